/*
 * Callback that runs when the splash delay ends and decides the next screen from a stored
 * first-launch flag. A returning user goes to MainActivity, while a first launch goes to the guide
 * and records that it has been shown. In both cases the splash is then finished.
 */
package com.soltario.jinfans.modules.welcome.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.soltario.jinfans.modules.main.activity.MainActivity;
import com.soltario.jinfans.utils.WelcomePrefs;

class WelcomeHandler implements Handler.Callback {

    final WelcomeActivity activity;

    WelcomeHandler(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The splash was left with Back before the wait ended: no next screen.
        if (activity.isFinishing()) {
            return false;
        }

        // 非首次启动
        if (WelcomePrefs.isWelcomeShown(activity.getBaseContext())) {
            activity.startActivity(new Intent(activity.getBaseContext(), MainActivity.class));
        } else {
            // The flag is set right after the guide starts, so every later launch skips the guide,
            // even if this one leaves it early.
            activity.startActivity(new Intent(activity.getBaseContext(), WelcomeGuideActivity.class));
            WelcomePrefs.setWelcomeShown(activity.getBaseContext(), true);
        }

        // Finishing the splash keeps Back from returning to it.
        activity.finish();
        // Returning false lets the Handler go on to its own handleMessage, which a plain Handler
        // does not override, so nothing more happens.
        return false;
    }
}
