/*
 * Crashes two threads in turn with uncaught exceptions and checks what the app's crash handling
 * does with each. Each crash must end the process with status 1, show a toast and append a
 * separated report to log/hgr.txt in the disk cache directory. A security manager turns each
 * System.exit into an exception and records its status, so the test JVM survives to inspect the
 * results.
 */
package com.soltario.jinfans.modules.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.soltario.jinfans.utils.CacheUtils;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void uncaughtExceptionIsToastedAppendedToTheLogAndEndsTheProcess() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File log = new File(CacheUtils.getDiskCacheDir(app) + "/log/hgr.txt");
        log.delete();
        // The assert needs the log folder to exist at the start, and deleting it then proves the
        // handler recreates the folder before writing.
        assertTrue(log.getParentFile().delete());
        // The logged date text has no milliseconds, so this start time is cut to whole seconds
        // before it is compared below.
        long before = System.currentTimeMillis();
        List<Integer> exits = new ArrayList<>();
        // checkPermission allows everything, so installing and later removing the manager still
        // work; checkExit records the status and throws, so System.exit does not end the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exits.add(status);
                throw new SecurityException();
            }
        });
        try {
            // Two crashes in order, so the log must hold two reports with the earlier one first.
            for (String message : new String[] {"earlier", "boom"}) {
                Thread crashing = new Thread(() -> {
                    throw new IllegalStateException(message);
                });
                crashing.start();
                // The 10 s limit keeps a hung handler from blocking the test forever.
                crashing.join(10_000);
            }
        } finally {
            // Removed in finally, so later tests run with normal exit behaviour even if a crash
            // thread misbehaved.
            System.setSecurityManager(null);
        }
        assertEquals(Arrays.asList(1, 1), exits);

        // The toast arrives asynchronously, so this polls up to 100 × 20 ms = 2 s for it.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
        }
        assertEquals("程序补充能量中...", ShadowToast.getTextOfLatestToast());
        String text = new String(Files.readAllBytes(log.toPath()), "UTF-8");
        Matcher m = Pattern.compile("\n\n-----------错误分割线  (.+)-------------\n\n").matcher(text);
        assertTrue(text, m.find());
        // The first separator sits at offset 0 because the file was fresh and a separator precedes
        // each report.
        assertEquals(0, m.start());
        assertTrue(text, text.substring(m.end()).startsWith("java.lang.IllegalStateException: earlier\n"));
        assertTrue(text, m.find());
        // Only the second report's timestamp is checked. With a start at 12:00:00.750, anything
        // from 12:00:00 up to now passes.
        Date date = DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.FULL).parse(m.group(1));
        assertTrue(date.getTime() >= before / 1000 * 1000 && date.getTime() <= System.currentTimeMillis());
        assertTrue(text, text.substring(m.end()).startsWith("java.lang.IllegalStateException: boom\n"));
    }
}
