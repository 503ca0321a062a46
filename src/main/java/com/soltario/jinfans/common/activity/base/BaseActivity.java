/*
 * Base for portrait, title-less activities: onCreate loads the layout from getLayoutId, injects
 * views with xUtils and registers the activity with AppManager. The injected flag acts as a
 * one-shot gate, so the first onResume after that setup calls initData and then initView exactly
 * once. onDestroy closes the loading dialogs and unregisters the activity before the framework
 * teardown.
 */
package com.soltario.jinfans.common.activity.base;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.lidroid.xutils.ViewUtils;
import com.soltario.jinfans.utils.LoadingDialogHelper;
import com.soltario.jinfans.view.AppManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity的基类
 * 
 */
public abstract class BaseActivity extends FragmentActivity {
	/** 这个类名 */
	protected final String className = getClass().getName();
	protected Dialog loadingDialog;// 加载框
	/** 判断ViewUtils.inject是否已经进行注入 */
	private boolean injected = false;

	protected abstract int getLayoutId();

	protected abstract void initView();

	protected abstract void initData();

	/** 用于存放AsyncTask */
	public List<AsyncTask<Void, Void, String>> asyncTasks = new ArrayList<AsyncTask<Void, Void, String>>();

	/**
	 * 关闭加载框
	 */
	public void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * 打印log
	 * 
	 * @param tag
	 * @param info
	 */
	public void log(String tag, String info) {
		// The tag is the class name with the given tag appended directly, so tag "Net" from a
		// class named a.b.Main logs under "a.b.MainNet".
		Log.i(className + tag, info);
	}

	/**
	 * 屏幕窗口
	 */
	protected void initWindow() {
		// 去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 软键盘弹出时平移布局
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		// 强制为竖屏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		AppManager.getInstance().addActivity(this);
		// Window features must be requested before a content view is set, so the layout is applied
		// only after the calls above; injection needs the inflated views, so it comes last.
		initContentView();
		ViewUtils.inject(this); // inject是xUtils框架初始化控件
		injected = true;
	}

	/**
	 * 设置界面布局
	 */
	protected void initContentView() {
		setContentView(getLayoutId());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Any exception from setup is printed and swallowed; if it happens before injected becomes
		// true, onResume never calls initData or initView.
		try {
			super.onCreate(savedInstanceState);
			initWindow();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected synchronized void onDestroy() {
		dismissLoading();
		LoadingDialogHelper.dismissIfDialogSet();
		AppManager.getInstance().removeActivity(this);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (injected) { //为了避免在onResume中执行两遍
			injected = false;
			this.initData();
			this.initView();
		}
	}

}
