/*
 * Thread that prepares a Looper, which Toast needs, shows the crash message and keeps looping
 * until the process exits.
 */
package com.soltario.jinfans.modules.crash;

import android.os.Looper;

import com.soltario.jinfans.view.ToastHelper;

class ToastThread extends Thread{
    final CrashHandler handler;

    ToastThread(CrashHandler handler){
        this.handler = handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        ToastHelper.show("程序补充能量中...");
        Looper.loop();
    }
}
