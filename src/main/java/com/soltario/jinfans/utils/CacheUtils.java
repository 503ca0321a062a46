/*
 * Picks the directory path for disk caches, preferring the app's external cache and falling back
 * to internal storage.
 */
package com.soltario.jinfans.utils;

import android.content.Context;
import android.os.Environment;

public class CacheUtils {
	/**
	 * @param context
	 *            传入上下文即可,存储路径的判断
	 * @return 全路径
	 */
	public static String getDiskCacheDir(Context context) {
		String cachePath = null;
		try {
			/*
			 * 当SD卡存在或者SD卡不可被移除的时候， 就调用getExternalCacheDir()方法来获取缓存路径， 否则就调用getCacheDir()方法来获取缓存路径
			 */
			if (Environment.MEDIA_MOUNTED.equals(Environment
					.getExternalStorageState())
					|| !Environment.isExternalStorageRemovable()) {
				// getExternalCacheDir can return null; the resulting exception lands in the catch
				// below, which uses the internal cache instead.
				cachePath = context.getExternalCacheDir().getAbsolutePath();
			} else {
				cachePath = context.getCacheDir().getAbsolutePath();
			}
		} catch (Exception e) {
			e.printStackTrace();
			cachePath = context.getCacheDir().getAbsolutePath();
		}
		return cachePath;
	}
}
