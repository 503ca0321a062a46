/*
 * Handles uncaught exceptions. It shows a toast on a separate thread, appends the stack trace to
 * log/hgr.txt under the disk cache folder and logs the message. It then waits two seconds and ends
 * the process with status 1. LocalApplication supplies it through getCrashHandler.
 */
package com.soltario.jinfans.modules.crash;

import android.content.Context;
import android.util.Log;

import com.soltario.jinfans.common.crash.base.BaseCrashHandler;
import com.soltario.jinfans.utils.CacheUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Date;

public class CrashHandler extends BaseCrashHandler {
    private static final String TAG = CrashHandler.class.getSimpleName();
    private Context context;

    public CrashHandler(Context ctx) {
        this.context = ctx;
    }

    /**
     * A null throwable is neither saved nor logged, but true is still returned, so
     * uncaughtException always waits and then ends the process.
     */
    public boolean handleException(Throwable ex) {
        if (ex != null) {
            // The toast needs its own thread because the crashing thread is about to sleep and
            // then exit.
            new ToastThread(this).start();
            saveCrashLog(ex);
            Log.i(TAG, String.valueOf(ex.getMessage()));
        }
        return true;
    }

    public void saveCrashLog(Throwable ex) {
        try {
            File file = new File(CacheUtils.getDiskCacheDir(context)
                   + "/log/hgr.txt");
            // Creating the parent folder here covers the case where onCreate never created the log
            // folder.
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            // true opens the file in append mode, so each crash is added after the earlier
            // entries.
            OutputStream out = new FileOutputStream(file, true);
            // Each entry starts with a separator line holding the current time, formatted with the
            // inherited dateFormat.
            String head = "\n\n-----------错误分割线  " + dateFormat.format(new Date())
                   + "-------------\n\n";
            out.write(head.getBytes());
            PrintStream print = new PrintStream(out);
            ex.printStackTrace(print);

            print.flush();
            out.flush();
            print.close();
            out.close();

        } catch (Exception e) {
            // A failure while writing the log is only printed, so crash handling still goes on to
            // exit.
            e.printStackTrace();
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (handleException(ex)) {
            try {
                Thread.sleep(2000);// 等待2秒，让提示显示出来
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.exit(1);
        }
    }

}
