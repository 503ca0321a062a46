/*
 * Turns the numeric messages posted by the update threads into UpdateCallback calls on the
 * handler's thread. Codes: 1 version check done, 2 progress, 3 download failed with the error text
 * in msg.obj, 4 download succeeded, 5 download stopped by cancellation.
 */
package com.soltario.jinfans.utils.updateversion;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {
	final UpdateManager manager;

	UpdateHandler(UpdateManager manager) {
		this.manager = manager;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Reads hasUpdate and latestVersionName from the manager, which VersionCheckThread
			// fills before posting 1.
			manager.callback.onVersionChecked(manager.hasUpdate,
					manager.latestVersionName);
			break;
		case 2:
			manager.callback.onProgressChanged(manager.progress);
			break;
		case 3:
			manager.callback.onDownloadResult(false, msg.obj.toString());
			break;
		case 4:
			manager.callback.onDownloadResult(true, "");
			break;
		case 5:
			manager.callback.onDownloadComplete();
			break;
		}
	}
}
