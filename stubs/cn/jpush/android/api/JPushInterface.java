/*
 * Stand-in for the JPush SDK: its push servers can't be reached, so nothing ever registers this
 * device and the registration id stays empty.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private static boolean debugMode;

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    /**
     * Only logs here, while the real JPush SDK starts its push service and registration.
     */
    public static void init(Context context) {
        if (debugMode) {
            Log.d("JPush", "init: no push server here, this device is not registered");
        }
    }

    public static String getRegistrationID(Context context) {
        return "";
    }
}
