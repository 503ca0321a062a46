/*
 * Runs the whole app as one JUnit test, with the HTTP server started before the class and stopped
 * after it. Each pass builds the activity named by the package's launch intent and lets two
 * simulated seconds pass on the main looper. It then builds whatever that activity started and
 * pumps the looper for background results. Finally it prints the latest dialog if one is still
 * showing. Each screen is printed by a depth-first walk of its decor view.
 */
package com.soltario.jinfans;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.soltario.jinfans.utils.AvatarUrlUtils;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.time.Duration;

import appserver.AppServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Robolectric is the host. It starts the app-server stand-in, then the app as Android
 * does: LocalApplication from the manifest, the launcher activity, its 2 seconds, then the activity
 * that its intent names. It launches twice, as a first and a later launch, and prints each screen
 * that shows and the application's log.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Sends Log output to standard output, so it is interleaved with the printed screens.
        ShadowLog.stream = System.out;
        // the device's storage folders that the app writes to
        new File(AvatarUrlUtils.avatarDir).mkdirs();
        // Unlike TestServer, which serves a temporary copy, this serves AppServer.DATA itself.
        server = AppServer.start(AppServer.DATA);
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Test
    public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // This is null when the manifest declares no launcher activity, and show would then fail
        // at getComponent.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int launch = 1; launch <= 2; launch++) {
            Activity splash = show(launcher);
            // Advances the paused main looper's clock, so work posted with delays of up to two
            // seconds runs.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
            // getNextStartedActivity returns null if nothing was started, and show would then
            // throw.
            show(shadowOf(splash).getNextStartedActivity());
            // About three seconds of real time in 100 ms steps, idling after each step so that
            // results from background threads posted to the main looper are handled.
            for (int i = 0; i < 30; i++) {
                Thread.sleep(100);
                shadowOf(getMainLooper()).idle();
            }
            // Only the most recent dialog is checked; earlier ones are never printed.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("== dialog");
                print(dialog.getWindow().getDecorView());
            }
        }
    }

    private static Activity show(Intent intent) throws Exception {
        // The activity class is loaded by the name in the intent's component; a non-Activity class
        // fails asSubclass.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives create, start, postCreate, resume and visible, so the views are laid out
        // before printing.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("== screen " + type.getName() + " (" + activity.getTitle() + ")");
        print(activity.getWindow().getDecorView());
        return activity;
    }

    private static void print(View view) {
        // Only shown text views with at least one character are printed, each indented by three
        // spaces.
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        // The loop condition also checks the type, so views that are not groups end the recursion.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
