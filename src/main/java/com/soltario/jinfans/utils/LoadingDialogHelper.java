/*
 * Holds a shared LoadingDialog in a static field and dismisses it if it is visible.
 */
package com.soltario.jinfans.utils;

import android.content.Context;

import com.soltario.jinfans.view.LoadingDialog;

/*******************************
 * LoadingDialog帮助类
 */
public class LoadingDialogHelper {
	
	public static LoadingDialog loadingDialog;
	private static Context context;

	
	/**
	 * Requires loadingDialog to be non-null; dismissIfDialogSet is the checked entry point.
	 */
	protected static void dismissLoadingDialog() {
		if(loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}
	
	/**
	 * Dismisses only when a loading dialog has been stored.
	 */
	public static void dismissIfDialogSet() {
		if (loadingDialog != null) {
			dismissLoadingDialog();
		}
	}

}
