/*
 * Global application object that sets up shared services when the process starts. onCreate builds,
 * in order: the preferences, the jinfans.db database, HttpUtils, BitmapUtils, the log folder, the
 * static instance, the screen size, the API client and the network utility. It then starts JPush,
 * runs InitTask in the background, restores the last user from preferences and the database, and
 * fetches that user's thumbnail. The order matters because restoreLogin needs dbUtils and
 * sharedPrefs, and downloadThumb needs networkUtils, httpUtils and the user set by restoreLogin.
 */
package com.soltario.jinfans.modules.application;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.soltario.jinfans.common.application.base.BaseApplication;
import com.soltario.jinfans.common.crash.base.BaseCrashHandler;
import com.soltario.jinfans.modules.crash.CrashHandler;
import com.soltario.jinfans.modules.model.User;
import com.soltario.jinfans.utils.AvatarUrlUtils;
import com.soltario.jinfans.utils.CacheUtils;
import com.soltario.jinfans.utils.http.AppApiClient;
import com.soltario.jinfans.utils.updateversion.NetWorkUtils;
import com.soltario.jinfans.utils.updateversion.NetWorkUtils.NetWorkState;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用全局变量
 */
public class LocalApplication extends BaseApplication {

    // 数据访问类
    public DbUtils dbUtils = null;

    /**
     * Set up in onCreate with a 10 second socket timeout and used for thumbnail downloads.
     */
    public HttpUtils httpUtils = null;

    public BitmapUtils bitmapUtils;

    // 当前用户
    public User currentUser = null;

    // 用户名
    public String username = "";

    public Integer count=0;

    // 配置文件
    public SharedPreferences sharedPrefs = null;

    // 屏幕宽和高
    public int screenWidth = 0;
    public int screenHeight = 0;
    /**
     * Assigned in onCreate, partway through setup.
     */
    private static LocalApplication instance;

    public boolean enabled = true;

    // 异步任务存储处
    public List<AsyncTask<Void, Void, String>> asyncTasks = new ArrayList<AsyncTask<Void, Void, String>>();
    /**
     * Package-private so InitTask can call it; it is built in onCreate around the NetworkHandler
     * below.
     */
    AppApiClient apiClient;

    public String registrationId;// 推送Id

    public NetWorkUtils networkUtils;// 网络管理工具

    /**
     * Passed to AppApiClient in onCreate.
     */
    Handler handler = new NetworkHandler(this);

    /**
     * 下载缩略图
     * 
     * @param user
     */
    private void downloadThumb(User user) {
        // A null user, for example when no login was restored, skips the download entirely.
        if (user != null) {
            // Downloads only on WiFi; on other networks the existing file, if any, is left as is.
            if (NetWorkState.WIFI == networkUtils.getNetWorkState()) {
                String username = user.getUsername();
                String path = AvatarUrlUtils.getAvatarPath(username);
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (bitmap == null) {// 当手机中不存在图片的时候，才下载图片
                    // Saves the thumbnail to the local avatar path; ThumbDownloadCallback then
                    // stores that path on the user and saves the user.
                    httpUtils.download(AvatarUrlUtils.getThumbUrl(username),
                            path, true, true, new ThumbDownloadCallback(this,
                                    user));
                }
            }
        }
    }

    /**
     * Once onCreate has run, this returns the application object stored there.
     */
    public static LocalApplication getInstance() {
        if (instance == null) {
            instance = new LocalApplication();
        }
        return instance;
    }

    // 异步执行初始化任务
    private void runInitTask() {
        // Goes through executeTask so that the started task is recorded in asyncTasks.
        executeTask(new InitTask(this));
    }

    private void initJPush() {
        Log.i("initJpush", "pushMessage");
        JPushInterface.setDebugMode(true);
        JPushInterface.init(getApplicationContext());
        // Keeps the JPush registration id in registrationId.
        registrationId = JPushInterface.getRegistrationID(this);
    }

    // 恢复上次登录的用户
    private void restoreLogin() {
        try {
            // A stored name is needed before the database is searched; with no stored name,
            // currentUser stays null.
            String username = sharedPrefs.getString("cookieName", null);
            sharedPrefs.getString("cookiePassword", null);
            if (username != null) {
                // Takes the first User row whose username column equals the stored name; any
                // exception during the lookup is caught and printed.
                User user = dbUtils.findFirst(Selector.from(User.class).where(
                        "username", "=", username));
                currentUser = user;
                this.username = currentUser.getUsername();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public BaseCrashHandler getCrashHandler() {
        // CrashHandler appends stack traces under the log folder that onCreate creates.
        return new CrashHandler(context);
    }

    // 加入异步线程
    public void executeTask(AsyncTask<Void, Void, String> task) {
        // AsyncTask.execute returns the task itself, so the list holds the tasks that have been
        // started.
        asyncTasks.add(task.execute());
    }

    @Override
    public void onCreate() {
        try {
            super.onCreate();
            Log.i("init====", "===================初始化====================");

            // 初始化配置
            sharedPrefs = getSharedPreferences("haoworker_share",
                    Context.MODE_PRIVATE);

            // 初始化处理类
            dbUtils = DbUtils.create(this.getApplicationContext(),
                    "jinfans.db");
            httpUtils = new HttpUtils();
            // 10 * 1000 = 10000 ms.
            httpUtils.configSoTimeout(10 * 1000);// 超时时间
            bitmapUtils = new BitmapUtils(this);

            // 创建日志文件夹
            File log = new File(CacheUtils.getDiskCacheDir(this) + "/log");
            // The same log folder that CrashHandler writes hgr.txt into.
            if (!log.exists())
                log.mkdirs();
            // If an exception occurs before this point, instance stays unset.
            instance = this;

            // 屏幕尺寸
            DisplayMetrics dm = getResources().getDisplayMetrics();
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;

            // 初始化提交工具
            apiClient = new AppApiClient(handler);

            // Must exist before downloadThumb, which checks its network state.
            networkUtils = new NetWorkUtils(this);// 网络处理中心

            // 初始化操作
            initJPush();
            // InitTask runs off the main thread, so restoreLogin goes ahead without waiting for
            // the category requests.
            runInitTask();
            restoreLogin();

            // 在初始化的时候更新缩略图
            downloadThumb(currentUser);

        } catch (Exception e) {
            // Only the message is logged, and every setup step after the one that threw is
            // skipped.
            Log.i("init===", String.valueOf(e.getMessage()));
        }
    }
}
