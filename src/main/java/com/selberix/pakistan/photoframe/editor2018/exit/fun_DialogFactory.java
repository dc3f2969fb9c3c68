/*
 * Builds a ProgressDialog with only its message set, so every other option keeps the platform
 * default and nothing is on screen yet.
 */
package com.selberix.pakistan.photoframe.editor2018.exit;

import android.app.ProgressDialog;
import android.content.Context;

public class fun_DialogFactory {

    /**
     * A progress dialog that shows the given message. The caller shows and dismisses it.
     */
    public static ProgressDialog createProgressDialog(Context context, String message) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        return progressDialog;
    }
}
