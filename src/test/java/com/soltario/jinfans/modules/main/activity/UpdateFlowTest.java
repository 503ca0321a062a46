/*
 * Runs the update flow against a local HTTP server that is started once for the class. On start,
 * MainActivity's updater checks version.txt and shows a dialog for a newer version. Accepting it
 * downloads the package into a per-test temp folder under a horizontal progress dialog, and a
 * failure offers a retry. installApk keeps and opens only a package whose name and signatures
 * match the app. HTTP work happens off the main thread, so the tests wait with
 * TestServer.waitUntil and step the main looper one task at a time where order matters.
 */
package com.soltario.jinfans.modules.main.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;

import com.soltario.jinfans.R;
import com.soltario.jinfans.TestServer;
import com.soltario.jinfans.utils.updateversion.UpdateCallback;
import com.soltario.jinfans.utils.updateversion.UpdateManager;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import appserver.AppServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

/** The update job: version check, update dialog, download with progress, signature check, retry. */
@RunWith(RobolectricTestRunner.class)
public class UpdateFlowTest {
    /**
     * A temp folder per test, injected as the updater's saveDir, so downloads never land in the
     * app's own folder and each test starts empty.
     */
    private File saveDir;

    @BeforeClass
    public static void startServer() throws Exception {
        // One server for the whole class; noDialogForSameOrOlderVersionBrokenVersionFileOrNoAnswer
        // stops and restarts it in the middle.
        TestServer.start();
    }

    @AfterClass
    public static void stopServer() {
        TestServer.stop();
    }

    @Before
    public void setUp() throws Exception {
        // each test starts from the server's original data and its own download folder
        for (String name : new String[] {"version.txt", "apk/app.apk"}) {
            // REPLACE_EXISTING is needed because the copies are already there from earlier tests
            // and may have been changed or deleted by them.
            Files.copy(new File(AppServer.DATA, name).toPath(), new File(TestServer.data, name).toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
        }
        saveDir = Files.createTempDirectory("update").toFile();
    }

    private MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Set right after setup, because the download that writes to saveDir only begins once the
        // update dialog is clicked.
        ReflectionHelpers.setField(activity.updater, "saveDir", saveDir.getPath());
        return activity;
    }

    /**
     * The latest-dialog shadow keeps returning old dialogs, so this waits for one that differs
     * from previous; passing the progress dialog waits for whatever comes after it.
     */
    private static AlertDialog waitForDialog(AlertDialog previous) throws Exception {
        TestServer.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog() != previous);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void newerVersionIsDownloadedWithProgressAndUnsignedPackageIsDeleted() throws Exception {
        MainActivity activity = startMain();
        AlertDialog update = waitForDialog(null);
        // The server's version.txt names 1.0.2, and the dialog shows that name.
        assertTrue(shadowOf(update).getMessage().toString().contains("1.0.2"));

        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // run only the click: the progress dialog shows and the download starts
        shadowOf(getMainLooper()).runOneTask();
        // Only the click has run, so the progress dialog is checked before any loading callback.
        assertTrue(activity.progressDialog.isShowing());
        assertEquals(ProgressDialog.STYLE_HORIZONTAL,
                (int) ReflectionHelpers.getField(activity.progressDialog, "mProgressStyle"));
        // Max 100 means progress is shown as a percentage.
        assertEquals(100, activity.progressDialog.getMax());
        // The progress dialog closes once the download finishes.
        TestServer.waitUntil(() -> !activity.progressDialog.isShowing());

        assertTrue(activity.progressDialog.getProgress() >= 99);
        // The served package is not signed like the app, so installApk deletes it and starts no
        // installer. The progress dialog is still the latest dialog, so no error dialog appeared.
        assertFalse(new File(saveDir, "haoworker.apk").exists());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertSame(activity.progressDialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void noDialogForSameOrOlderVersionBrokenVersionFileOrNoAnswer() throws Exception {
        File version = new File(TestServer.data, "version.txt");
        // Every case below must report false: code 1 is the same version, code 0 is older despite
        // its longer name, the next body is not JSON, a deleted file gives 404, and a stopped
        // server gives no answer at all.
        Files.write(version.toPath(), "{\"verCode\": \"1\", \"verName\": \"1.0.1\"}".getBytes("UTF-8"));
        MainActivity activity = startMain();
        assertFalse(check(activity));
        Files.write(version.toPath(), "{\"verCode\": \"0\", \"verName\": \"1.0.0.1\"}".getBytes("UTF-8"));
        assertFalse(check(activity));
        Files.write(version.toPath(), "verName=1.0.2".getBytes("UTF-8"));
        assertFalse(check(activity));
        version.delete();
        assertFalse(check(activity));
        TestServer.stop();
        try {
            assertFalse(check(activity));
        } finally {
            // Restarted in finally, so @AfterClass and later tests still find a running server.
            TestServer.start();
        }
        // None of the checks above may show a dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Runs one check through the activity's listener; returns what it reported. */
    private static Boolean check(MainActivity activity) throws Exception {
        List<Object> checked = new ArrayList<>();
        // The proxy records the first argument of onVersionChecked and forwards every call to the
        // activity's own listener, so the activity still reacts as it would to its own check.
        UpdateCallback recorder = (UpdateCallback) Proxy.newProxyInstance(
                UpdateCallback.class.getClassLoader(), new Class<?>[] {UpdateCallback.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onVersionChecked")) {
                        checked.add(args[0]);
                    }
                    return method.invoke(activity.updateListener, args);
                });
        // A fresh UpdateManager per call gives one independent check each time; the wait ends at
        // its first report.
        new UpdateManager(activity, recorder).checkUpdate();
        TestServer.waitUntil(() -> !checked.isEmpty());
        return (Boolean) checked.get(0);
    }

    @Test
    public void failedDownloadShowsErrorWhoseRetryDownloadsAgain() throws Exception {
        File serverApk = new File(TestServer.data, "apk/app.apk");
        byte[] apk = Files.readAllBytes(serverApk.toPath());
        // With the package gone, the server answers 404 and the download fails into the error
        // dialog.
        serverApk.delete();
        MainActivity activity = startMain();
        AlertDialog update = waitForDialog(null);
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).runOneTask();
        // The progress dialog was the latest dialog, so waiting past it finds the error dialog.
        AlertDialog error = waitForDialog(activity.progressDialog);
        assertEquals(activity.getText(R.string.dialog_error_title), shadowOf(error).getTitle());
        assertFalse(activity.progressDialog.isShowing());

        Files.write(serverApk.toPath(), apk);
        // The file is restored before the retry, so the retried download succeeds.
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // run only the click, so the finished download is not yet handed to installApk
        shadowOf(getMainLooper()).runOneTask();
        File downloaded = new File(saveDir, "haoworker.apk");
        // Polls up to 500 × 20 ms = 10 s until every byte is on disk, then compares the content.
        for (int i = 0; i < 500 && downloaded.length() < apk.length; i++) {
            Thread.sleep(20);
        }
        assertArrayEquals(apk, Files.readAllBytes(downloaded.toPath()));
        // then the finished download goes to installApk, which deletes the unsigned package
        TestServer.waitUntil(() -> !downloaded.exists());
    }

    @Test
    public void installApkOpensOnlyAPackageOfTheAppSignedLikeIt() throws Exception {
        MainActivity activity = startMain();
        waitForDialog(null); // the activity's own check is over
        File apk = new File(saveDir, "haoworker.apk");
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        // The app's own package info gets this signature, giving installApk something to compare
        // the archive against.
        Signature appKey = new Signature("0a0b0c");
        packages.getInternalMutablePackageInfo(activity.getPackageName()).signatures = new Signature[] {appKey};

        // A wrong signature and a wrong package name are each rejected; only the matching pair
        // opens the installer.
        assertFalse(installs(activity, apk, activity.getPackageName(), new Signature("0d0e0f")));
        assertFalse(installs(activity, apk, "com.example.other", appKey));
        assertTrue(installs(activity, apk, activity.getPackageName(), appKey));
        // The installer is opened with ACTION_VIEW on the file URI and the Android package MIME
        // type.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.fromFile(apk), intent.getData());
        assertEquals("application/vnd.android.package-archive", intent.getType());
    }

    /** Gives the downloaded file this archive info; true if installApk kept it and opened an installer. */
    private static boolean installs(MainActivity activity, File apk, String packageName, Signature key)
            throws Exception {
        // A fresh copy each time, because a rejected package is deleted.
        Files.copy(new File(AppServer.DATA, "apk/app.apk").toPath(), apk.toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        PackageInfo archive = new PackageInfo();
        archive.packageName = packageName;
        archive.signatures = new Signature[] {key};
        // The shadow returns this info for the file's path, whatever the file actually holds.
        shadowOf(activity.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
        activity.updater.installApk();
        // peek leaves the intent queued, so the caller can still read it with
        // getNextStartedActivity.
        boolean opened = shadowOf(activity).peekNextStartedActivity() != null;
        // The file must survive exactly when an installer was opened.
        assertEquals(opened, apk.exists());
        return opened;
    }
}
