/*
 * Static toast entry points. showToast is an alias of show, and the toast uses
 * BaseApplication.context, so the application must be created first.
 */
package com.soltario.jinfans.view;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.soltario.jinfans.common.application.base.BaseApplication;

/**
 * Short toasts through the application's context; a thread without a Looper hands the toast to
 * the main thread.
 */
public class ToastHelper {

	public static void show(final String text) {
		// A thread that has its own looper, even a non-main one, toasts directly.
		if (Looper.myLooper() == null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					// This call runs on the main thread, which has a looper, so the method reposts
					// at most once.
					show(text);
				}
			});
			return;
		}
		Toast.makeText(BaseApplication.context, text, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(String text) {
		show(text);
	}
}
