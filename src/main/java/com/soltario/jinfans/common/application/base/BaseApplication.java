/*
 * Application base that, in onCreate, stores the application context statically, installs the
 * default uncaught-exception handler and opens the private preferences file local_jinfans_kv.
 */
package com.soltario.jinfans.common.application.base;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.soltario.jinfans.common.crash.base.BaseCrashHandler;
import com.soltario.jinfans.modules.crash.CrashHandler;

/**
 * 全局参数设置<br>
 * 
 */
public abstract class BaseApplication extends Application {
	public static Context context;
	public SharedPreferences preferences;

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
		// A subclass that returns null gets the module's CrashHandler; any other result is
		// installed instead.
		if (getCrashHandler() == null) {
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(context));
		} else {
			Thread.setDefaultUncaughtExceptionHandler(getCrashHandler());
		}
		preferences = getSharedPreferences("local_jinfans_kv", Context.MODE_PRIVATE);

	}

	abstract public BaseCrashHandler getCrashHandler();
}
