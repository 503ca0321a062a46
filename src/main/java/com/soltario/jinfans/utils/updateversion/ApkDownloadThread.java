/*
 * Background thread that downloads the update APK into the UpdateManager's save directory. It
 * reports through the manager's handler: message 2 after each read with the percentage in
 * manager.progress, 4 when the stream ends, 5 when stopped by the cancelled flag and 3 with the
 * error text on URL or I/O failure.
 */
package com.soltario.jinfans.utils.updateversion;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class ApkDownloadThread extends Thread {
	final UpdateManager manager;

	ApkDownloadThread(UpdateManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		try {

			// 设置apk地址
			URL updateUrl = new URL("http://www.appserver.example/apk/app.apk");
			HttpURLConnection conn = (HttpURLConnection) updateUrl
					.openConnection();
			conn.connect();

			// 文件大小
			int length = conn.getContentLength();
			InputStream is = conn.getInputStream();

			// Same file name that UpdateManager.installApk later opens.
			File apkFile = new File(manager.saveDir, "haoworker.apk");
			// Any earlier download is removed so the new file starts empty.
			if (apkFile.exists()) {
				apkFile.delete();
			}

			FileOutputStream fos = new FileOutputStream(apkFile);
			int count = 0;
			byte[] buffer = new byte[512];
			while (true) {
				int numread = is.read(buffer);
				count += numread;
				// Percentage of bytes read against the announced length; for a 1024-byte file the
				// first 512-byte read gives 50.
				manager.progress = (int) (((float) count / length) * 100);
				// 更新进度
				manager.handler
						.sendMessage(manager.handler.obtainMessage(2));
				if (numread <= 0) {
					manager.handler.sendEmptyMessage(4);
					break; // 下载完成
				}
				// 写入文件
				fos.write(buffer, 0, numread);

				// Cancellation is checked only after a chunk is written, so at most one more chunk
				// lands after the flag is set.
				if (manager.cancelled) {
					break;
				}
			}
			if (manager.cancelled)
				manager.handler.sendEmptyMessage(5);
			fos.close();
			is.close();
		} catch (MalformedURLException e) {
			e.printStackTrace();
			manager.handler
					.sendMessage(manager.handler.obtainMessage(3,
							e.getMessage()));
		} catch (IOException e) {
			e.printStackTrace();
			manager.handler
					.sendMessage(manager.handler.obtainMessage(3,
							e.getMessage()));
		} catch (Exception e) {
			// Exceptions other than URL and I/O errors are only logged; no message reaches the
			// handler.
			Log.e(UpdateManager.TAG, e.getMessage());
		}
	}
}
