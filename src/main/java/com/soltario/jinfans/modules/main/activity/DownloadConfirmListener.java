/*
 * Handles the update dialog's confirm button: it shows a horizontal progress dialog on
 * MainActivity, then starts the APK download through the activity's updater.
 */
package com.soltario.jinfans.modules.main.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.soltario.jinfans.R;

class DownloadConfirmListener implements DialogInterface.OnClickListener {
  final MainUpdateListener listener;

  DownloadConfirmListener(MainUpdateListener listener) {
    this.listener = listener;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Stored on the activity so MainUpdateListener can update and dismiss it; a new dialog
    // replaces any earlier one in the field.
    listener.activity.progressDialog = new ProgressDialog(listener.activity);
    listener.activity.progressDialog.setMessage(listener.activity.getText(R.string.dialog_downloading_msg));
    listener.activity.progressDialog.setIndeterminate(false);
    listener.activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    listener.activity.progressDialog.setMax(100);
    listener.activity.progressDialog.setProgress(0);
    listener.activity.progressDialog.show();
    // The download starts only after show(), so early progress callbacks find the dialog showing
    // and are not dropped.
    listener.activity.updater.downloadApk();
  }
}
