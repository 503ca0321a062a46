/*
 * Hosts the bottom-tab shell: the radio group swaps in a new tab fragment on each check, starting
 * with the index fragment. initData also logs a bundled JSON asset, registers a broadcast receiver
 * for pushed messages and starts a version check. MainUpdateListener, DownloadConfirmListener and
 * RetryDownloadListener share the package-private updater and progressDialog fields through
 * back-references to this activity. The back key needs two presses within two seconds to exit, and
 * onDestroy undoes the receiver registration.
 */
package com.soltario.jinfans.modules.main.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.soltario.jinfans.R;
import com.soltario.jinfans.common.activity.base.BaseActivity;
import com.soltario.jinfans.modules.extension.fragment.ExtensionFatherFragment;
import com.soltario.jinfans.modules.found.fragment.FoundFatherFragment;
import com.soltario.jinfans.modules.index.fragment.IndexFatherFragment;
import com.soltario.jinfans.modules.my.fragment.MyFatherFragment;
import com.soltario.jinfans.modules.red.fragment.RedFatherFragment;
import com.soltario.jinfans.utils.FragmentUtils;
import com.soltario.jinfans.utils.StringUtils;
import com.soltario.jinfans.utils.updateversion.UpdateCallback;
import com.soltario.jinfans.utils.updateversion.UpdateManager;
import com.soltario.jinfans.view.AppManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @ViewInject(R.id.main_bottom_tabs)
    private RadioGroup bottomTabs;// 底部导航栏
    @ViewInject(R.id.main_home)
    private RadioButton homeButton;// 首页

    private FragmentManager fragmentManager;
    /**
     * for receiver
     */
    private MessageReceiver messageReceiver;
    /**
     * 上次返回键被按的时间
     */
    private long lastBackPressTime;
    /**
     * 是否正在运行中
     */
    public static boolean isRunning = false;
    /**
     * Created in initData; the update listeners call downloadApk and installApk on it, so they
     * rely on the version check having been started.
     */
    UpdateManager updater;
    /**
     * Null until the user confirms a download; DownloadConfirmListener sets it and
     * MainUpdateListener dismisses it when the download ends.
     */
    ProgressDialog progressDialog;
    /**
     * Built at field initialization, before initData, so it already exists when UpdateManager is
     * constructed with it.
     */
    UpdateCallback updateListener = new MainUpdateListener(this);

    /**
     * Reads an asset from the json folder as one string: for "area.json" it opens
     * "json/area.json". A null name, or an IOException from open or reading, returns null.
     */
    public static String readJsonAsset(Context cxt, String file) {
        String ret = null;
        if (file != null) {
            file = "json/" + file;
            InputStream inputStream = null;
            try {
                inputStream = cxt.getAssets().open(file);
                ret = readStream(inputStream);
            } catch (IOException e) {
                // the stream is closed below and the result stays null
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException error) {
                        Log.e("io", error.getMessage());
                    }
                }
            }
        }

        return ret;
    }

    /**
     * Decodes the stream as UTF-8 and joins lines without their line breaks, so the content "a\nb"
     * yields "ab". It closes the stream itself and returns null on an IOException; an empty stream
     * gives an empty string.
     */
    public static String readStream(InputStream is) {
        String ret = "";
        String line = "";
        try {
            InputStreamReader reader = new InputStreamReader(is, "UTF-8");
            BufferedReader bReader = new BufferedReader(reader);

            while ((line = bReader.readLine()) != null) {
                ret += line;
            }

            bReader.close();
            is.close();

        } catch (UnsupportedEncodingException error) {
            ret = null;
        } catch (IOException error) {
            ret = null;
        }

        return ret;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        // Any exception stops the remaining steps here, including receiver registration and the
        // update check, and is only printed.
        try {
            // The asset is only logged; its content is not kept.
            String jsonString = readJsonAsset(this.getApplicationContext(), "area.json");
            Log.i("jsonObject", "" + jsonString);

            fragmentManager = this.getSupportFragmentManager();
            // Checked before the listener is attached, so this does not trigger onCheckedChanged;
            // the index fragment is added directly two lines below instead.
            homeButton.setChecked(true);
            bottomTabs.setOnCheckedChangeListener(this);
            // 引入父层首页
            FragmentUtils.replaceFragment(this, new IndexFatherFragment(), false);
            // for receiver
            registerMessageReceiver();
            Log.i("registrationId===", JPushInterface.getRegistrationID(this));

            updater = new UpdateManager(this, updateListener);
            updater.checkUpdate();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {

    }

    /**
     * Registers at priority 1000 for the action that MessageReceiver.onReceive tests.
     * The two strings must stay equal. onDestroy unregisters messageReceiver unconditionally, so
     * this must have run first.
     */
    public void registerMessageReceiver() {
        messageReceiver = new MessageReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction("com.ky.ddyg.main.activity.MESSAGE_RECEIVED_ACTION");
        registerReceiver(messageReceiver, filter);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each check builds a new fragment instance, and IndexFatherFragment's shortcuts also land
        // here by checking these same tab ids. Unknown ids are ignored.
        switch (checkedId) {
            case R.id.main_home:// 首页
                FragmentUtils.replaceFragment(this, new IndexFatherFragment(), true);
                break;
            case R.id.main_extension:// 推广
                FragmentUtils.replaceFragment(this, new ExtensionFatherFragment(), true);
                break;
            case R.id.main_red:// 红包
                FragmentUtils.replaceFragment(this, new RedFatherFragment(), true);
                break;
            case R.id.main_found:// 发现
                FragmentUtils.replaceFragment(this, new FoundFatherFragment(), true);
                break;
            case R.id.main_my:// 我的
                FragmentUtils.replaceFragment(this, new MyFatherFragment(), true);
                break;
        }
    }

    @Override
    protected synchronized void onDestroy() {
        unregisterReceiver(messageReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // lastBackPressTime starts at 0, so the first press always shows the toast. Example:
            // toast at t, then a press at t+1500 exits, while a press at t+2500 shows the toast
            // again and restarts the window.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                AppManager.getInstance().exitApp();
                System.exit(0);
            }
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            // the menu key is consumed
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * Static, so it reaches the activity only through this field, and it hands pushed messages to
     * the activity's log method.
     */
    public static class MessageReceiver extends BroadcastReceiver {
        final MainActivity activity;

        public MessageReceiver(MainActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again here, so a broadcast with any other action is ignored.
            if ("com.ky.ddyg.main.activity.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
                String message = intent.getStringExtra("message");
                String extras = intent.getStringExtra("extras");
                // For message "hi" and no extras the logged text is "message : hi\n"; a missing
                // message extra prints as "message : null".
                StringBuffer showMsg = new StringBuffer();
                showMsg.append("message : " + message + "\n");
                if (!StringUtils.isEmpty(extras)) {
                    showMsg.append("extras : " + extras + "\n");
                }
                activity.log("msg===", showMsg.toString());
            }
        }
    }

}
