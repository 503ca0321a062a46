package com.soltario.jinfans.utils.updateversion;

/**
 * All methods are called on the UpdateManager handler's thread.
 */
public interface UpdateCallback {

	/*******************************
	 * 检查结束
	 * 
	 * @param hasNewVersion
	 * @param newVersionName
	 */
	void onVersionChecked(Boolean hasNewVersion, CharSequence newVersionName);

	/*******************************
	 * 下载过程中进度改变
	 * 
	 * @param cur
	 */
	void onProgressChanged(int cur);

	/*******************************
	 * 下载结束
	 * 
	 * @param isSucceed
	 * @param error
	 */
	void onDownloadResult(Boolean isSucceed, CharSequence error);

	/*******************************
	 * 下载被取消后调用
	 */
	void onDownloadComplete();

}
