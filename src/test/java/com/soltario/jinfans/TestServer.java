/*
 * Static support shared by the test classes. start copies AppServer.DATA into a new temporary
 * directory and serves the copy, so tests that change server files leave the source data
 * untouched. data exposes that copy for checks, stop ends the server, and waitUntil polls a
 * condition while pumping the main looper.
 */
package com.soltario.jinfans;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;

import appserver.AppServer;

/** Runs the app-server stand-in on a copy of its data, and waits for the app's background work. */
public class TestServer {
    private static HttpServer server;
    public static File data;

    public static void start() throws Exception {
        data = Files.createTempDirectory("appserver").toFile();
        // walk visits a directory before its contents, and the root maps to the temporary
        // directory, which already exists and is skipped. Files.copy of a subdirectory makes it
        // empty, so later files find their parent in place.
        for (Path p : (Iterable<Path>) Files.walk(AppServer.DATA.toPath())::iterator) {
            // Example: DATA/category/9.json becomes data/category/9.json.
            Path copy = data.toPath().resolve(AppServer.DATA.toPath().relativize(p).toString());
            if (!Files.isDirectory(copy)) {
                Files.copy(p, copy);
            }
        }
        server = AppServer.start(data);
    }

    public static void stop() {
        server.stop(0);
    }

    /** Runs the main looper until the condition holds; fails after 10 seconds. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        // The deadline is ten seconds, polled every 20 ms, with the condition checked after each
        // idle so posted results are handled first.
        for (long end = System.nanoTime() + 10_000_000_000L; System.nanoTime() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
        }
        fail("timed out");
    }
}
