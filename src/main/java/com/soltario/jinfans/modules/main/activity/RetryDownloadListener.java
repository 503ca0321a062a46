/*
 * Retry button of the download-failed dialog: it restarts the APK download through the activity's
 * updater without showing a new progress dialog.
 */
package com.soltario.jinfans.modules.main.activity;

import android.content.DialogInterface;

class RetryDownloadListener implements DialogInterface.OnClickListener {
  final MainUpdateListener listener;

  RetryDownloadListener(MainUpdateListener listener) {
    this.listener = listener;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    listener.activity.updater.downloadApk();
  }
}
