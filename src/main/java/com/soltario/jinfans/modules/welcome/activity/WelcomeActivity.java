/*
 * Splash screen that waits two seconds and then hands control to WelcomeHandler, which picks the
 * next screen.
 */
package com.soltario.jinfans.modules.welcome.activity;

import android.os.Handler;

import com.soltario.jinfans.R;
import com.soltario.jinfans.common.activity.base.BaseActivity;

public class WelcomeActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.welcome;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The Handler is created on the main thread, so the empty message 0 reaches the callback
        // on the UI thread after 2000 ms.
        new Handler(new WelcomeHandler(this)).sendEmptyMessageDelayed(0, 2 * 1000);
    }

}
