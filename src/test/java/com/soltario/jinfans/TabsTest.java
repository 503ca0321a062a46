/*
 * Drives MainActivity's bottom tabs, home-page areas and grid cells. Each test checks which
 * fragment sits in main_content and which activity a cell starts. JUnit makes a new instance per
 * test method, so every test gets a freshly built activity.
 */
package com.soltario.jinfans;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.GridView;
import android.widget.RadioButton;

import com.makeramen.roundedimageview.RoundedImageView;
import com.soltario.jinfans.modules.extension.activity.JoinMemberActivity;
import com.soltario.jinfans.modules.extension.activity.MyExtensionActivity;
import com.soltario.jinfans.modules.extension.fragment.ExtensionFatherFragment;
import com.soltario.jinfans.modules.found.fragment.FoundFatherFragment;
import com.soltario.jinfans.modules.main.activity.MainActivity;
import com.soltario.jinfans.modules.my.activity.CashActivity;
import com.soltario.jinfans.modules.my.activity.FriendActivity;
import com.soltario.jinfans.modules.my.activity.RecordActivity;
import com.soltario.jinfans.modules.my.fragment.MyFatherFragment;
import com.soltario.jinfans.modules.red.activity.ReceivedRedActivity;
import com.soltario.jinfans.modules.red.activity.RedDetailActivity;
import com.soltario.jinfans.modules.red.fragment.RedFatherFragment;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    private Fragment shown() {
        // Fragment transactions run on the main looper, so it is idled before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    private void tab(int id) {
        ((RadioButton) main.findViewById(id)).setChecked(true);
        // Called only for its idle, which runs the transaction the checked tab queued; the
        // returned fragment is unused.
        shown();
    }

    /** Taps each cell of the shown grid and checks the screen that it opens, or none. */
    private void cellsOpen(String title, Class<?>... screens) {
        // The title among the fragment's texts shows that the expected tab is on screen.
        assertTrue(Screens.texts(shown().getView()).contains(title));
        GridView grid = main.findViewById(R.id.gvType);
        // The count must match the number of entries, so a null entry still stands for a real
        // cell.
        assertEquals(screens.length, grid.getAdapter().getCount());
        for (int i = 0; i < screens.length; i++) {
            // Position and id are both passed as i.
            grid.performItemClick(grid.getChildAt(i), i, i);
            // getNextStartedActivity removes the intent it returns, so each cell sees only what it
            // started; it is null when the cell starts nothing.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i] == null ? null : screens[i].getName(),
                    started == null ? null : started.getComponent().getClassName());
        }
    }

    @Test
    public void homePageAreasShowTheirTabs() {
        assertTrue(main.findViewById(R.id.imageView1) instanceof RoundedImageView);
        int[] areas = {R.id.ll_extension, R.id.iv_red, R.id.iv_found, R.id.ll_my};
        Class<?>[] fragments = {ExtensionFatherFragment.class, RedFatherFragment.class, FoundFatherFragment.class,
                MyFatherFragment.class};
        for (int i = 0; i < areas.length; i++) {
            // Returns to the home tab each time, because an area's click leaves that tab's
            // fragment showing.
            tab(R.id.main_home);
            // Example: areas[1], iv_red, must bring up RedFatherFragment.
            main.findViewById(areas[i]).performClick();
            assertEquals(fragments[i], shown().getClass());
        }
    }

    @Test
    public void extensionCellsOpenTheirScreens() {
        tab(R.id.main_extension);
        // The last two extension cells start nothing.
        cellsOpen("推广", MyExtensionActivity.class, JoinMemberActivity.class, null, null);
        GridView grid = main.findViewById(R.id.gvType);
        // Cell 0 shows exactly one text, its name.
        assertEquals(Arrays.asList("我的推广"), Screens.texts(grid.getChildAt(0)));
    }

    @Test
    public void redCellsOpenTheirScreens() {
        tab(R.id.main_red);
        cellsOpen("红包", ReceivedRedActivity.class, RedDetailActivity.class);
    }

    @Test
    public void foundCellsOpenTheirScreens() {
        tab(R.id.main_found);
        // Three of the four cells open the same screen.
        cellsOpen("发现", MyExtensionActivity.class, JoinMemberActivity.class, JoinMemberActivity.class,
                JoinMemberActivity.class);
    }

    @Test
    public void myCellsOpenTheirScreens() {
        tab(R.id.main_my);
        // Each of the three cells opens a different screen.
        cellsOpen("我的", FriendActivity.class, CashActivity.class, RecordActivity.class);
    }
}
