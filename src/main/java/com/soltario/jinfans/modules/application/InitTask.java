/*
 * Background task that asks the API client for two categories, "9" and "8", at startup. Any
 * exception is only printed, and the task's result is always an empty string.
 */
package com.soltario.jinfans.modules.application;

import android.os.AsyncTask;

class InitTask extends AsyncTask<Void, Void, String> {
    final LocalApplication app;

    InitTask(LocalApplication app){
        this.app = app;
    }

    protected String doWork(Void... params) {
        try {
            // 只初始化两个
            app.apiClient.getCategory("9", 160);
            app.apiClient.getCategory("8", 170);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected String doInBackground(Void... params) {
        return doWork(params);
    }
}
