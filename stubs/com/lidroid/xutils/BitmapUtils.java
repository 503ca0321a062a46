/*
 * Stand-in for xUtils 2's BitmapUtils: the app's bitmap memory cache.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapUtils {
    private final LruCache<String, Bitmap> memoryCache;

    public BitmapUtils(Context context) {
        memoryCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount();
            }
        };
    }

    /**
     * Empties only the memory cache here, while xUtils also clears its disk cache.
     */
    public void clearCache() {
        memoryCache.evictAll();
    }
}
