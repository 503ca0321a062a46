/*
 * Receives UpdateManager callbacks for MainActivity. A new version opens an update dialog whose
 * confirm button runs DownloadConfirmListener, and progress is pushed into the activity's progress
 * dialog. A finished download either installs the APK or offers a retry.
 */
package com.soltario.jinfans.modules.main.activity;

import com.soltario.jinfans.R;
import com.soltario.jinfans.utils.DialogUtils;
import com.soltario.jinfans.utils.updateversion.UpdateCallback;

class MainUpdateListener implements UpdateCallback {
  final MainActivity activity;

  MainUpdateListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDownloadComplete() {
  }

  @Override
  public void onProgressChanged(int progress) {
    // Skips updates while no dialog exists or after it has been dismissed, which includes
    // downloads restarted by RetryDownloadListener.
    if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
      activity.progressDialog.setProgress(progress);
    }
  }

  @Override
  public void onDownloadResult(Boolean result, CharSequence info) {
    if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
      activity.progressDialog.dismiss();
    }
    if(result)
      activity.updater.installApk();
    else
      DialogUtils.showAlertDialogRes(activity, R.string.dialog_error_title,
          R.string.dialog_downfailed_msg,
          R.string.dialog_retry, new RetryDownloadListener(this), R.string.dialog_downfailed_btnnext, null);
  }

  @Override
  public void onVersionChecked(Boolean hasNew, CharSequence info) {
    if (hasNew) {//有新版本执行更新
      // The message is the first resource text, then info, then the second resource text; the
      // cancel button is given a null listener.
      DialogUtils.showAlertDialog(activity, activity.getText(R.string.dialog_update_title), 
          activity.getText(R.string.dialog_update_msg).toString() + info + activity.getText(R.string.dialog_update_msg2).toString(), 
          activity.getText(R.string.dialog_update_btnupdate), 
          new DownloadConfirmListener(this), 
          activity.getText(R.string.dialog_update_btnnext), null);
    }
  }
}
