/*
 * Exercises MainActivity under Robolectric, using a fresh activity that the controller field
 * builds for each test. The tests cover the area JSON it logs at start and the radio-button tabs
 * that swap fragments in main_content. They also cover the push-message receiver, which logs only
 * while the activity lives, and the double back press that finishes every activity and exits with
 * status 0. The static readStream and readJsonAsset helpers are checked last.
 */
package com.soltario.jinfans.modules.main.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.RadioButton;

import com.soltario.jinfans.R;
import com.soltario.jinfans.modules.extension.fragment.ExtensionFatherFragment;
import com.soltario.jinfans.modules.found.fragment.FoundFatherFragment;
import com.soltario.jinfans.modules.index.fragment.IndexFatherFragment;
import com.soltario.jinfans.modules.my.activity.FriendActivity;
import com.soltario.jinfans.modules.my.fragment.MyFatherFragment;
import com.soltario.jinfans.modules.red.fragment.RedFatherFragment;

import java.io.ByteArrayInputStream;
import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The receiver matches this action exactly; intents with any other action are ignored, as
     * messageReceiverLeavesOutEmptyExtrasAndOtherActions shows.
     */
    private static final String ACTION = "com.ky.ddyg.main.activity.MESSAGE_RECEIVED_ACTION";
    /**
     * The receiver logs under the activity's class name followed by msg===.
     */
    private static final String MSG_TAG = MainActivity.class.getName() + "msg===";

    /**
     * setup() creates, starts and resumes the activity and makes it visible, and JUnit builds a
     * new test instance, so every test gets its own resumed activity.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity main = controller.get();

    /**
     * Fragment transactions commit through the main looper, so pending tasks are run first; only
     * then does main_content hold the current fragment.
     */
    private Fragment shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    @Test
    public void mainScreenLogsTheAreasAndShowsEachTabsFragment() {
        // The first jsonObject log entry must hold the area data, which contains this city name.
        assertTrue(ShadowLog.getLogsForTag("jsonObject").get(0).msg.contains("北京"));
        assertTrue(((RadioButton) main.findViewById(R.id.main_home)).isChecked());
        assertTrue(shown() instanceof IndexFatherFragment);
        // The tabs are checked in this order, ending on home, so every step is a real switch; each
        // tab pairs with the fragment class at the same index.
        int[] tabs = {R.id.main_extension, R.id.main_red, R.id.main_found, R.id.main_my, R.id.main_home};
        Class<?>[] fragments = {ExtensionFatherFragment.class, RedFatherFragment.class, FoundFatherFragment.class,
                MyFatherFragment.class, IndexFatherFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            ((RadioButton) main.findViewById(tabs[i])).setChecked(true);
            assertEquals(fragments[i], shown().getClass());
        }
    }

    @Test
    public void tabsGoOnTheBackStackButNotTheFirstFragment() {
        shown();
        // The first home fragment is added without a back-stack entry, and the first tab switch
        // adds exactly one.
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
        ((RadioButton) main.findViewById(R.id.main_red)).setChecked(true);
        shown();
        assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void pushedMessageIsLoggedWhileTheScreenLives() {
        main.sendBroadcast(new Intent(ACTION).putExtra("message", "hi").putExtra("extras", "{\"k\":1}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("message : hi\nextras : {\"k\":1}\n", ShadowLog.getLogsForTag(MSG_TAG).get(0).msg);
        // After destroy the receiver must be unregistered: a later broadcast adds no log line, so
        // the count stays at 1.
        controller.pause().stop().destroy();
        main.getApplicationContext().sendBroadcast(new Intent(ACTION).putExtra("message", "late"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowLog.getLogsForTag(MSG_TAG).size());
    }

    @Test
    public void messageReceiverLeavesOutEmptyExtrasAndOtherActions() {
        MainActivity.MessageReceiver receiver = new MainActivity.MessageReceiver(main);
        // Calling onReceive directly checks the filtering itself. An empty extras string drops the
        // extras line, and the other action logs nothing, leaving the single entry "message :
        // a\n".
        receiver.onReceive(main, new Intent(ACTION).putExtra("message", "a").putExtra("extras", ""));
        receiver.onReceive(main, new Intent("other").putExtra("message", "b"));
        assertEquals(1, ShadowLog.getLogsForTag(MSG_TAG).size());
        assertEquals("message : a\n", ShadowLog.getLogsForTag(MSG_TAG).get(0).msg);
    }

    @Test
    public void backTwiceFinishesEveryActivityAndMenuIsConsumed() {
        // A second live activity lets the test show that the exit path finishes activities beyond
        // the main one.
        FriendActivity other = Robolectric.buildActivity(FriendActivity.class).setup().get();
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed and only shows the press-again toast, without
        // finishing.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The second press ends in System.exit(0); this manager turns that into a
        // SecurityException carrying the status, so the JVM survives and the status can be
        // checked.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            fail("the process should end");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        // Both activities were already finishing by the time exit was called.
        assertTrue(main.isFinishing());
        assertTrue(other.isFinishing());
    }

    @Test
    public void readStreamGivesEmptyTextForAnEmptyStreamAndAssetsMayBeMissing() {
        // readStream joins lines and drops their line breaks, so "a\nb\n" gives "ab" and an empty
        // stream gives "".
        assertEquals("", MainActivity.readStream(new ByteArrayInputStream(new byte[0])));
        assertEquals("ab", MainActivity.readStream(new ByteArrayInputStream("a\nb\n".getBytes())));
        // A missing asset and a null name both give null rather than an exception.
        assertNull(MainActivity.readJsonAsset(main, "missing.json"));
        assertNull(MainActivity.readJsonAsset(main, null));
    }
}
