/*
 * Opens each list screen and compares its visible texts, in view order, with the title bar, six
 * formatted rows and any trailing texts. It then clicks the bar's first child and checks that the
 * screen starts finishing.
 */
package com.soltario.jinfans;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ListView;

import com.soltario.jinfans.modules.extension.activity.JoinMemberActivity;
import com.soltario.jinfans.modules.extension.activity.MyExtensionActivity;
import com.soltario.jinfans.modules.my.activity.CashActivity;
import com.soltario.jinfans.modules.my.activity.FriendActivity;
import com.soltario.jinfans.modules.my.activity.RecordActivity;
import com.soltario.jinfans.modules.red.activity.ReceivedRedActivity;
import com.soltario.jinfans.modules.red.activity.RedDetailActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    /** Checks the title bar, the six rows (row i as a format over i) and the texts after them. */
    private void screen(Class<? extends Activity> type, String title, String row, String... after) {
        Activity activity = Robolectric.buildActivity(type).setup().get();
        // Screens.texts includes empty texts, so the bar's right-hand buttons must be hidden for
        // these two entries to be the whole bar.
        List<String> expected = new ArrayList<>(Arrays.asList("返回", title));
        ListView list = activity.findViewById(R.id.mListView);
        // Example: the MyExtensionActivity pattern at i 3 gives "3", "超级玩家3" and "10元", three
        // separate texts.
        for (int i = 0; row != null && i < 6; i++) {
            // split takes a regex, so the bar is escaped to mean a literal separator.
            expected.addAll(Arrays.asList(String.format(row, i).split("\\|")));
        }
        // A null pattern means the screen has no list; a missing list view counts as zero rows.
        assertEquals(row == null ? 0 : 6, list == null ? 0 : list.getChildCount());
        expected.addAll(Arrays.asList(after));
        assertEquals(expected, Screens.texts(activity.getWindow().getDecorView()));
        assertFalse(activity.isFinishing());
        ((ViewGroup) activity.findViewById(R.id.title_bar)).getChildAt(0).performClick();
        // The click on child 0, the back button, must have reached finish.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void listScreensShowTheirTitleAndSixRows() {
        screen(MyExtensionActivity.class, "我的推广", "%1$d|超级玩家%1$d|10元", "提交");
        screen(JoinMemberActivity.class, "加入会员", "%1$d|超级玩家%1$d|10元", "立即加入");
        screen(ReceivedRedActivity.class, "我收到的红包", "第%1$d层|%1$d|10元");
        screen(RedDetailActivity.class, "红包详情", "张三%1$d|%1$d|2015-10-20 17:09:09");
        screen(FriendActivity.class, "我的好友", "%1$d|张三%1$d");
        screen(RecordActivity.class, "提现记录", "%1$d|2015-10-20 17:50:00|1000元");
        // CashActivity has no list and no texts after the bar.
        screen(CashActivity.class, "我要提现", null);
    }
}
