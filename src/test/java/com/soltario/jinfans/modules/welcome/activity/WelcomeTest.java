/*
 * Checks the splash screen, which waits two seconds, finishes, and opens the guide on first launch
 * and the main screen after that, recording the first launch in WelcomePrefs. It also checks that
 * the flag can be cleared and that the four-page guide shows its button only on the last page,
 * where the button opens the main screen.
 */
package com.soltario.jinfans.modules.welcome.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.soltario.jinfans.modules.main.activity.MainActivity;
import com.soltario.jinfans.utils.WelcomePrefs;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    /**
     * Nothing has started at 1900 ms and the next activity is there by 2000 ms, which pins the
     * delay between the two.
     */
    private Intent splashAfterTwoSeconds() {
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void splashStartsTheGuideOnTheFirstLaunchAndTheMainScreenLater() {
        // The order matters: the first splash sets the welcome-shown flag, so the second splash in
        // the same test goes to MainActivity.
        assertEquals(WelcomeGuideActivity.class.getName(), splashAfterTwoSeconds().getComponent().getClassName());
        assertTrue(WelcomePrefs.isWelcomeShown(RuntimeEnvironment.getApplication()));
        assertEquals(MainActivity.class.getName(), splashAfterTwoSeconds().getComponent().getClassName());
    }

    @Test
    public void welcomePrefsKeepTheFlagEitherWay() {
        WelcomePrefs.setWelcomeShown(RuntimeEnvironment.getApplication(), true);
        // Setting false after true must really clear the flag, not leave it set once written.
        WelcomePrefs.setWelcomeShown(RuntimeEnvironment.getApplication(), false);
        assertFalse(WelcomePrefs.isWelcomeShown(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void guideShowsFourPagesAndItsButtonOnlyOnTheLast() {
        WelcomeGuideActivity guide = Robolectric.buildActivity(WelcomeGuideActivity.class).setup().get();
        android.support.v4.view.ViewPager pager = guide.findViewById(com.soltario.jinfans.R.id.welcome_pager);
        assertEquals(4, pager.getAdapter().getCount());
        for (int page = 0; page < 4; page++) {
            pager.setCurrentItem(page, false);
            assertEquals(page == 3 ? View.VISIBLE : View.GONE, guide.guideButton.getVisibility());
        }
        // Going back from the last page hides the button again.
        pager.setCurrentItem(2, false);
        assertEquals(View.GONE, guide.guideButton.getVisibility());
        pager.setCurrentItem(3, false);
        // The button opens MainActivity and finishes the guide.
        guide.guideButton.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
