/*
 * Checks what LocalApplication.onCreate sets up and how the application reacts to stored users,
 * network type and category answers, against the HTTP server on a temporary data copy. Several
 * tests change preferences, the database or simulated connectivity, then call onCreate again on
 * the same application and pump the main looper until background work posts back. Avatar files go
 * to a per-test temporary folder, and the static avatar path is restored after each test.
 */
package com.soltario.jinfans.modules.application;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.LruCache;

import com.lidroid.xutils.db.sqlite.Selector;
import com.soltario.jinfans.TestServer;
import com.soltario.jinfans.common.application.base.BaseApplication;
import com.soltario.jinfans.modules.crash.CrashHandler;
import com.soltario.jinfans.modules.model.User;
import com.soltario.jinfans.utils.AvatarUrlUtils;
import com.soltario.jinfans.utils.CacheUtils;
import com.soltario.jinfans.utils.http.AppApiClient;
import com.soltario.jinfans.utils.updateversion.NetWorkUtils.NetWorkState;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * Captured when the class loads, so the static path can be restored after tests that redirect
     * it.
     */
    private static final String AVATAR_DIR = AvatarUrlUtils.avatarDir;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Robolectric creates the manifest's application for each test, and the cast checks its class.
     */
    private final LocalApplication app = (LocalApplication) RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @AfterClass
    public static void stopServer() {
        TestServer.stop();
    }

    @Before
    public void missingImagesDoNotDecode() {
        // as on a device: downloadThumb only fetches when no bitmap decodes from the avatar path
        ShadowBitmapFactory.setAllowInvalidImageData(false);
    }

    @After
    public void restoreAvatarDir() {
        // Restored after each test because the field is static and would otherwise carry into the
        // next one.
        AvatarUrlUtils.avatarDir = AVATAR_DIR;
    }

    @Test
    public void onCreateSetsUpTheApplication() throws Exception {
        assertSame(app, BaseApplication.context);
        assertSame(app, LocalApplication.getInstance());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        // The two preference files are compared by identity, since the platform returns the same
        // object for the same name.
        assertSame(app.getSharedPreferences("haoworker_share", Context.MODE_PRIVATE), app.sharedPrefs);
        assertSame(app.getSharedPreferences("local_jinfans_kv", Context.MODE_PRIVATE), app.preferences);
        assertTrue(app.getDatabasePath("jinfans.db").isFile());
        assertNotNull(app.httpUtils);
        assertNotNull(app.bitmapUtils);
        assertTrue(new File(CacheUtils.getDiskCacheDir(app), "log").isDirectory());
        DisplayMetrics dm = app.getResources().getDisplayMetrics();
        assertEquals(dm.widthPixels, app.screenWidth);
        assertEquals(dm.heightPixels, app.screenHeight);
        // The API client's handler, read by reflection, must be the application's own handler.
        assertSame(app.handler, ReflectionHelpers.getField(app.apiClient, "handler"));
        assertNotNull(app.networkUtils);
        assertEquals("", app.registrationId);
        // onCreate queues exactly one async task, an InitTask.
        assertEquals(1, app.asyncTasks.size());
        assertTrue(app.asyncTasks.get(0) instanceof InitTask);
    }

    @Test
    public void categoryAnswersReachTheApplicationHandler() throws Exception {
        // The test never sends 160 or 170, so these answers come from work the application starts
        // on its own.
        Map<Integer, Message> sent = awaitMessages(app.apiClient, 160, 170);
        // Each body equals category/<mid>.json in the served copy; the answer to 160 is 9.json and
        // the answer to 170 is 8.json.
        assertEquals(category("9"), sent.get(160).obj);
        assertEquals(category("8"), sent.get(170).obj);
        // The target shows the messages were built from the application's handler.
        assertSame(app.handler, sent.get(160).getTarget());
        assertSame(app.handler, sent.get(170).getTarget());
    }

    @Test
    public void failedCategoryRequestReachesTheHandlerWithTheFailure() throws Exception {
        // The server answers 404 for this mid, so the failure message, not a body, is the
        // delivered object.
        app.apiClient.getCategory("7", 71);
        Message failed = awaitMessages(app.apiClient, 71).get(71);
        assertEquals("java.io.IOException: 404 Not Found", failed.obj);
        assertSame(app.handler, failed.getTarget());
    }

    @Test
    public void restoresLastUserAndDownloadsItsThumbOnWifi() throws Exception {
        // The trailing slash makes the path a prefix, so the avatar file becomes the temporary
        // root plus the name plus ".png".
        AvatarUrlUtils.avatarDir = tmp.getRoot() + "/";
        // The user is saved before onCreate so the restore finds it.
        saveUser("zhangsan");
        setNetwork(true, false);
        // onCreate runs a second time on the already created application.
        app.onCreate();
        assertEquals("zhangsan", app.currentUser.getUsername());
        assertEquals("zhangsan", app.username);
        LruCache<String, Bitmap> cache = ReflectionHelpers.getField(app.bitmapUtils, "memoryCache");
        // A bitmap put in the memory cache shows that the download empties the cache, which the
        // final check expects to be 0.
        cache.put("old", Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // Waits until the thumb path is written to the user's database row.
        TestServer.waitUntil(() -> thumbInDb("zhangsan") != null);
        File thumb = new File(tmp.getRoot(), "zhangsan.png");
        assertEquals(thumb.getPath(), thumbInDb("zhangsan"));
        // The downloaded bytes must equal the server's thumb file for this user.
        assertArrayEquals(Files.readAllBytes(new File(TestServer.data, "file/upload/thumb/zhangsan.png").toPath()),
                Files.readAllBytes(thumb.toPath()));
        assertEquals(0, cache.size());
    }

    @Test
    public void unknownUserIsNotRestoredAndNoThumbIsFetchedOffWifi() throws Exception {
        AvatarUrlUtils.avatarDir = tmp.getRoot() + "/";
        setNetwork(true, false);
        // A cookie name with no saved user: nothing is restored and username stays empty.
        app.sharedPrefs.edit().putString("cookieName", "nobody").commit();
        app.onCreate();
        assertNull(app.currentUser);
        assertEquals("", app.username);

        saveUser("zhangsan");
        // Mobile data only: the user is restored, but no thumb may be fetched.
        setNetwork(false, true);
        app.onCreate();
        assertEquals("zhangsan", app.username);
        // Half a second of pumping gives any download that did start time to land before the
        // negative checks.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertFalse(new File(tmp.getRoot(), "zhangsan.png").exists());
        assertNull(thumbInDb("zhangsan"));
    }

    @Test
    public void networkStateFollowsConnectivity() {
        setNetwork(true, true);
        assertEquals(NetWorkState.WIFI, app.networkUtils.getNetWorkState());
        setNetwork(false, true);
        assertEquals(NetWorkState.MOBILE, app.networkUtils.getNetWorkState());
        setNetwork(false, false);
        assertEquals(NetWorkState.NONE, app.networkUtils.getNetWorkState());
        // a device without a mobile radio
        setNetwork(true, false);
        // Removing the mobile entry models a device without a mobile radio; Wi-Fi must still be
        // detected.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        assertEquals(NetWorkState.WIFI, app.networkUtils.getNetWorkState());
    }

    /** Steps the main looper one task at a time, copying the client's last message before it is dispatched. */
    private static Map<Integer, Message> awaitMessages(AppApiClient client, int... whats) throws Exception {
        Map<Integer, Message> seen = new HashMap<>();
        for (long end = System.nanoTime() + 10_000_000_000L; ; ) {
            // Each callback overwrites this field, which is why the looper is stepped one task at
            // a time.
            Message last = ReflectionHelpers.getField(client, "message");
            // what 0 is ignored, and only the first message for each what is kept.
            if (last != null && last.what != 0 && !seen.containsKey(last.what)) {
                // Message.obtain copies the message, since the original can be recycled after
                // dispatch.
                seen.put(last.what, Message.obtain(last));
            }
            boolean all = true;
            for (int what : whats) {
                all &= seen.containsKey(what);
            }
            if (all) {
                return seen;
            }
            // Fails once the ten-second deadline passes.
            assertTrue("timed out", System.nanoTime() < end);
            // When idle, the loop sleeps so HTTP threads can post; otherwise it runs a single
            // task, so each message is seen before the next one overwrites it.
            if (shadowOf(getMainLooper()).isIdle()) {
                Thread.sleep(10);
            } else {
                shadowOf(getMainLooper()).runOneTask();
            }
        }
    }

    private static String category(String mid) throws Exception {
        // Reads the expected JSON from the served copy as UTF-8.
        return new String(Files.readAllBytes(new File(TestServer.data, "category/" + mid + ".json").toPath()), "UTF-8");
    }

    private void saveUser(String name) throws Exception {
        User user = new User();
        // username is set by reflection because User has no setter for it.
        ReflectionHelpers.setField(user, "username", name);
        app.dbUtils.saveOrUpdate(user);
        // cookieName names the last user, whom onCreate restores.
        app.sharedPrefs.edit().putString("cookieName", name).commit();
    }

    private String thumbInDb(String name) throws Exception {
        // A missing user makes the reflective read below fail; thumb is read by reflection because
        // User has no getter for it.
        User user = app.dbUtils.findFirst(Selector.from(User.class).where("username", "=", name));
        return ReflectionHelpers.getField(user, "thumb");
    }

    private void setNetwork(boolean wifi, boolean mobile) {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Both types are set on every call, so state from an earlier call never carries over.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, info(ConnectivityManager.TYPE_WIFI, wifi));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, info(ConnectivityManager.TYPE_MOBILE, mobile));
    }

    private static NetworkInfo info(int type, boolean connected) {
        // The arguments are detailed state, type, subtype 0, available true, and the coarse state.
        return ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }
}
