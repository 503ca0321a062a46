/*
 * Handler given to AppApiClient; handleMessage only converts msg.obj to a string and logs the
 * exception message if that throws.
 */
package com.soltario.jinfans.modules.application;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class NetworkHandler extends Handler{
    final LocalApplication app;

    NetworkHandler(LocalApplication app){
        this.app = app;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            String.valueOf(msg.obj);
        } catch (Exception e) {
            Log.i("network===", e.getMessage());
        }
    }
}
