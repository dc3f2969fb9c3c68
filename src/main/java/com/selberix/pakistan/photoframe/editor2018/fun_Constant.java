/*
 * Carries one value between activities through a static field, which lasts as long as the app's
 * process.
 */
package com.selberix.pakistan.photoframe.editor2018;

import android.net.Uri;

public class fun_Constant {
    /**
     * The photo that fun_FrameActivity shows. fun_MainActivity sets it from the user's pick.
     */
    public static Uri uri;
}
