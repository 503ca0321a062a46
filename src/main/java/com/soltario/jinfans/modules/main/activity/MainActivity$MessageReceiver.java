package com.soltario.jinfans.modules.main.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltario.jinfans.utils.StringUtils;

/**
 * Keeps its MainActivity so received messages are logged through it.
 */
public class MainActivity$MessageReceiver extends BroadcastReceiver {
    final MainActivity activity;

    public MainActivity$MessageReceiver(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the action registered in registerMessageReceiver is handled. A null message prints
        // as "message : null", and the extras line is added only when extras is non-empty.
        if ("com.ky.ddyg.main.activity.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
            String messge = intent.getStringExtra("message");
            String extras = intent.getStringExtra("extras");
            StringBuffer showMsg = new StringBuffer();
            showMsg.append("message : " + messge + "\n");
            if (!StringUtils.isEmpty(extras)) {
                showMsg.append("extras : " + extras + "\n");
            }
            activity.log("msg===", showMsg.toString());
        }
    }
}
