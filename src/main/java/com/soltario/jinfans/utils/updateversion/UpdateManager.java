/*
 * Coordinates version checking, APK download and installation for the running app. The constructor
 * reads the installed version; checkUpdate starts a VersionCheckThread and downloadApk an
 * ApkDownloadThread. Both write results into the package-private fields and post codes to the
 * handler, which forwards them to the callback. installApk opens the downloaded file only if its
 * signatures match the installed package.
 */
package com.soltario.jinfans.utils.updateversion;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class UpdateManager {

	static final String TAG = UpdateManager.class.getSimpleName();
	private Context context;
	/**
	 * The no-argument Handler binds to the constructing thread's Looper, so callbacks run there
	 * and that thread must have a Looper.
	 */
	Handler handler = new UpdateHandler(this);

	String saveDir = "/sdcard/";

	String currentVersionName;
	private int currentVersionCode;
	String latestVersionCode;
	String latestVersionName;
	
	String updateDescription;
	Boolean hasUpdate;
	int progress;
	Boolean cancelled;
	UpdateCallback callback;

	public UpdateManager(Context context, UpdateCallback callback) {
		this.context = context;
		this.callback = callback;
		this.cancelled = false;
		loadCurrentVersion();
	}

	private void loadCurrentVersion() {
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo packageInfo = pm.getPackageInfo(
					context.getPackageName(), 0);
			this.currentVersionName=packageInfo.versionName;
			this.currentVersionCode = packageInfo.versionCode;
			Log.i("curVersion==",this.currentVersionName+"====="+this.currentVersionCode);
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("update", e.getMessage());
			// Used when the package cannot be found, so comparisons still have a version to work
			// with.
			this.currentVersionName = "1.0.1";
			this.currentVersionCode=1;
		}
	}

	public void checkUpdate() {
		// Reset before the thread starts, so the callback reports false unless a newer version is
		// found.
		hasUpdate = false;
		new VersionCheckThread(this).start();
	}

	public void installApk() {
		File apkFile = new File(saveDir, "haoworker.apk");
		if (!isSignedLikeInstalledPackage(apkFile)) {
			Log.e(TAG, "downloaded apk does not match the installed package signature");
			// A file that fails the check is deleted, so a retry must download again.
			apkFile.delete();
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(
				Uri.fromFile(apkFile),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	private boolean isSignedLikeInstalledPackage(File apkFile) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo archiveInfo = pm.getPackageArchiveInfo(
					apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			PackageInfo installedInfo = pm.getPackageInfo(
					context.getPackageName(), PackageManager.GET_SIGNATURES);
			if (archiveInfo == null || archiveInfo.signatures == null
					|| archiveInfo.signatures.length == 0
					|| installedInfo.signatures == null
					|| !context.getPackageName().equals(archiveInfo.packageName)) {
				return false;
			}
			// Order-independent set comparison: archive {A} against installed {A} passes, {A, B}
			// against {A} fails.
			return new HashSet<Signature>(Arrays.asList(archiveInfo.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(installedInfo.signatures)));
		} catch (Exception e) {
			Log.e(TAG, String.valueOf(e.getMessage()));
			return false;
		}
	}

	public void downloadApk() {
		new ApkDownloadThread(this).start();
	}

}
