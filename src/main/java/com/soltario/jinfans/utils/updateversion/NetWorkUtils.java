/*
 * Classifies the connection as Wi-Fi, mobile or none from the ConnectivityManager states of those
 * two network types. The last states read are kept in the fields.
 */
package com.soltario.jinfans.utils.updateversion;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtils {

	public enum NetWorkState {
		WIFI, MOBILE, NONE
	};

	private Context context;
	private NetworkInfo.State wifiState = null;
	private NetworkInfo.State mobileState = null;
	/**
	 * @category 判断网络状况
	 */
	public NetWorkUtils(Context context) {
		this.context = context;
	}

	public NetWorkState getNetWorkState() {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		manager.getActiveNetworkInfo();
		NetWorkState netWorkState;
		NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		wifiState = wifi == null ? null : wifi.getState();//wifi
		mobileState = mobile == null ? null : mobile.getState();//3g
		// Order decides the result: a connected Wi-Fi always yields WIFI, MOBILE needs both infos
		// present, Wi-Fi not connected and mobile connected. When the Wi-Fi info is null, the
		// result is NONE even if mobile is connected.
		if (wifiState != null &&mobileState != null && NetworkInfo.State.CONNECTED != wifiState && NetworkInfo.State.CONNECTED == mobileState) {
			// 手机网络连接
			netWorkState = NetWorkState.MOBILE;
		} else if (wifiState != null &&mobileState != null && NetworkInfo.State.CONNECTED != wifiState && NetworkInfo.State.CONNECTED != mobileState) {
			// 无网络
			netWorkState = NetWorkState.NONE;

		} else if (wifiState != null && NetworkInfo.State.CONNECTED == wifiState) {
			// 无线网络
			netWorkState = NetWorkState.WIFI;

		} else {
			netWorkState = NetWorkState.NONE;
		}
		return netWorkState;
	}
}
