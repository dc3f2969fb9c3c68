/*
 * Decodes pictures from the app's assets into bitmaps, with try-with-resources closing the asset
 * stream whether decoding succeeds or throws.
 */
package com.selberix.pakistan.photoframe.editor2018;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class fun_BitmapUtils {

    /**
     * Decodes an asset such as "frames/7.png". An asset that can't be opened gives null.
     */
    public static Bitmap loadBitmapFromAssets(Context context, String path) {
        try (InputStream is = context.getAssets().open(path)) {
            // decodeStream gives null for bytes it can't decode, so callers get null for both
            // kinds of failure.
            return BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            return null;
        }
    }
}
