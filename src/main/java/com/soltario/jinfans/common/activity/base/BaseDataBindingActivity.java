/*
 * Data-binding variant of the activity base: onCreate sets a portrait, title-less window and
 * registers with AppManager. It then inflates the layout through DataBindingUtil into binding,
 * injects views and prepares netWorkUtils, localApplication and bitmapUtils for subclasses. The
 * first onResume after that runs initData and then initView once, and onDestroy closes the loading
 * dialogs and unregisters the activity.
 */
package com.soltario.jinfans.common.activity.base;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.soltario.jinfans.modules.application.LocalApplication;
import com.soltario.jinfans.utils.LoadingDialogHelper;
import com.soltario.jinfans.utils.updateversion.NetWorkUtils;
import com.soltario.jinfans.view.AppManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity的基类
 * 
 */
public abstract class BaseDataBindingActivity extends FragmentActivity {
	/** 这个类名 */
	protected final String className = getClass().getName();
	protected Dialog loadingDialog;// 加载框
	/** 判断ViewUtils.inject是否已经进行注入 */
	private boolean injected = false;
	protected ViewDataBinding binding;
	protected NetWorkUtils netWorkUtils;
	protected LocalApplication localApplication;
	protected BitmapUtils bitmapUtils;

	protected abstract int getLayoutId();

	protected abstract void initView();

	protected abstract void initData();

	/** 用于存放AsyncTask */
	protected List<AsyncTask<Void, Void, Boolean>> asyncTasks = new ArrayList<AsyncTask<Void, Void, Boolean>>();

	/**
	 * 关闭加载框
	 */
	public void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 软键盘弹出时平移布局
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		// 强制为竖屏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		AppManager.getInstance().addActivity(this);
		// DataBindingUtil both sets the content view and returns the binding; it runs after
		// requestWindowFeature, which must come before any content view.
		binding = DataBindingUtil.setContentView(this, getLayoutId());
		ViewUtils.inject(this); // inject是xUtils框架初始化控件
		injected = true;
		netWorkUtils = new NetWorkUtils(this);
		localApplication = LocalApplication.getInstance();
		// The bitmap loader is the application's shared field rather than a new instance, so
		// subclasses use the same loader as the rest of the app.
		bitmapUtils = localApplication.bitmapUtils;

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
		// injected is set only at the end of onCreate, so later resumes skip this block and the
		// setup methods run once per instance.
		if (injected) { //为了避免在onResume中执行两遍
			injected = false;
			this.initData();
			this.initView();
		}
	}
}
