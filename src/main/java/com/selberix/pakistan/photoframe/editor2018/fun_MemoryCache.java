/*
 * Keeps one Bitmap for the whole process. get lazily creates a single instance, while setBitmap
 * and getBitmap write and read a static field under a shared lock, each set replacing the earlier
 * bitmap.
 */
package com.selberix.pakistan.photoframe.editor2018;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;

public class fun_MemoryCache {
    private static fun_MemoryCache sMemoryCache;
    private static final Object imageLock = new Object();
    private static Bitmap bitmap;

    private fun_MemoryCache() {

    }

    public static fun_MemoryCache get() {

        if (sMemoryCache == null) sMemoryCache = new fun_MemoryCache();

        return sMemoryCache;
    }

    public void setBitmap(Bitmap bitmap) {

        synchronized (imageLock) {
            fun_MemoryCache.bitmap = bitmap;

        }
    }

    /**
     * Returns null until setBitmap has been called with a bitmap.
     */
    @Nullable
    public Bitmap getBitmap() {

        synchronized (imageLock) {
            return bitmap;
        }
    }
}
