/*
 * Receives the outcome of the thumbnail download started by LocalApplication.downloadThumb. Start
 * and progress are only logged, a failure prints its stack trace, and a success stores the file's
 * path on the user.
 */
package com.soltario.jinfans.modules.application;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.soltario.jinfans.modules.model.User;

import java.io.File;

class ThumbDownloadCallback extends RequestCallBack<File> {
    final LocalApplication app;
    final User user;

    ThumbDownloadCallback(LocalApplication app, User user){
        super();
        this.app=app;
        this.user=user;
    }
    @Override
    public void onFailure(HttpException e, String msg) {
        e.printStackTrace();
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        Log.i("下载中", current + "/" + total);
    }

    @Override
    public void onStart() {
        Log.i("文件", "开始下载....");
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        try {
            // Stores the downloaded file's path as the user's thumb and writes the user back with
            // saveOrUpdate. It then clears bitmapUtils' cache so that an image cached earlier is
            // not reused.
            user.setThumb(responseInfo.result.getPath());
            app.dbUtils.saveOrUpdate(user);
            app.bitmapUtils.clearCache();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
