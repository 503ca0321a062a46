/*
 * Checks small helpers against the app's real resources and the HTTP server, which TestServer
 * starts once for the class on a temporary data copy. One test walks through several helpers in
 * turn: dialog texts, cache directory, URL text, a fade animation and an empty adapter. The other
 * tests each cover one edge case, such as failure inputs, a null title, closing a screen, or a
 * button's id.
 */
package com.soltario.jinfans;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.TextView;

import com.soltario.jinfans.common.dialog.base.GenericDialog;
import com.soltario.jinfans.modules.common.adapter.TableCellAdapter;
import com.soltario.jinfans.modules.common.model.TableCellModel;
import com.soltario.jinfans.modules.welcome.activity.WelcomeActivity;
import com.soltario.jinfans.utils.AnimationUtils;
import com.soltario.jinfans.utils.CacheUtils;
import com.soltario.jinfans.utils.DialogUtils;
import com.soltario.jinfans.utils.LoadingDialogHelper;
import com.soltario.jinfans.utils.updateversion.UrlTextFetcher;
import com.soltario.jinfans.view.LoadingDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @AfterClass
    public static void stopServer() {
        TestServer.stop();
    }

    @Test
    public void helpersDoWhatTheirCommentsSay() {
        // A real activity supplies the window context the alert dialog needs.
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Both listeners are null; only the texts on the title and buttons are checked.
        DialogUtils.showAlertDialogRes(activity, R.string.dialog_error_title, R.string.dialog_downfailed_msg,
                R.string.dialog_retry, null, R.string.dialog_downfailed_btnnext, null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The expected texts are the values of the string resources passed above.
        assertEquals("提示", shadowOf(dialog).getTitle().toString());
        assertEquals("重试", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("下次再说", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        Application app = RuntimeEnvironment.getApplication();
        // Under Robolectric's default storage state, the helper returns the external cache
        // directory.
        assertEquals(app.getExternalCacheDir().getAbsolutePath(), CacheUtils.getDiskCacheDir(app));

        // readUrlText ends every line with the platform separator, the last one included, so a
        // one-line file gives its text plus one separator.
        String sep = System.getProperty("line.separator");
        assertEquals("{\"verCode\": \"2\", \"verName\": \"1.0.2\"}" + sep,
                UrlTextFetcher.readUrlText("http://www.appserver.example/version.txt"));

        // The cast fails if the helper returns a single animation instead of a set; the second
        // animation carries the requested 300 ms.
        AnimationSet left = (AnimationSet) AnimationUtils.createFadeInFromLeft(300);
        assertEquals(2, left.getAnimations().size());
        assertEquals(300, left.getAnimations().get(1).getDuration());

        TableCellAdapter adapter = new TableCellAdapter(app, new ArrayList<TableCellModel>());
        assertEquals(0, adapter.getCount());
        // An out-of-range position on an empty list gives null rather than throwing.
        assertNull(adapter.getItem(0));
    }

    @Test
    public void cacheDirFallsBackToInternalStorageWhenTheCardIsRemovable() {
        Application app = RuntimeEnvironment.getApplication();
        // The shadow environment is reset between tests, so this removed, removable card affects
        // only this case.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        ShadowEnvironment.setExternalStorageRemovable(Environment.getExternalStorageDirectory(), true);
        assertEquals(app.getCacheDir().getAbsolutePath(), CacheUtils.getDiskCacheDir(app));
    }

    @Test
    public void urlTextFetcherGivesEmptyTextOnFailure() {
        // Port 1 refuses the connection and the second argument is not a URL; both errors are
        // swallowed and the result is empty text.
        assertEquals("", UrlTextFetcher.readUrlText("http://www.appserver.example:1/version.txt"));
        assertEquals("", UrlTextFetcher.readUrlText("not a url"));
    }

    @Test
    public void alertWithoutTitleStillShowsItsMessage() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // With a null title the dialog still builds, and its message and buttons show.
        DialogUtils.showAlertDialog(activity, null, "msg", "ok", null, "no", null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The message view is found by the framework id android.R.id.message.
        assertEquals("msg", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // String.valueOf turns a null title into "null", so this expects an empty title, not a
        // missing one.
        assertEquals("", String.valueOf(shadowOf(dialog).getTitle()));
    }

    @Test
    public void loadingDialogIsDismissedWhenItsScreenCloses() {
        // Keeping the controller lets the test drive the lifecycle on to destroy.
        ActivityController<WelcomeActivity> screen = Robolectric.buildActivity(WelcomeActivity.class).setup();
        LoadingDialog dialog = new LoadingDialog(screen.get());
        // The helper's static field outlives the test, so it is set before the screen closes and
        // cleared afterwards, leaving later tests with no dialog.
        LoadingDialogHelper.loadingDialog = dialog;
        dialog.show();
        screen.pause().stop().destroy();
        LoadingDialogHelper.loadingDialog = null;
        assertFalse(dialog.isShowing());
    }

    @Test
    public void genericDialogHandsItselfToTheClickedButtonsListener() {
        List<Object> clicked = new ArrayList<>();
        // The empty braces make an anonymous subclass, built on the application context.
        GenericDialog dialog = new GenericDialog(RuntimeEnvironment.getApplication()) {};
        // The listener is written by field name through reflection, so renaming button3Listener
        // breaks this test.
        ReflectionHelpers.setField(dialog, "button3Listener",
                (DialogInterface.OnClickListener) (d, which) -> clicked.add(d + " " + which));
        View button = new View(dialog.getContext());
        // A bare View with the button3 id is enough, since the dispatch shown here depends only on
        // the view's id.
        button.setId(R.id.dialog_generic_btn_button3);
        dialog.onClick(button);
        // The listener receives the dialog itself and which 2 for button3, so the one recorded
        // entry is the dialog's toString followed by " 2".
        assertEquals(Arrays.asList(dialog + " 2"), clicked);
    }
}
