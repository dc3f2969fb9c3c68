/*
 * Asks the system picker for a photo once, then stores a good pick in fun_Constant.uri and opens
 * the frame screen; every result, good or not, ends in finish().
 */
package com.selberix.pakistan.photoframe.editor2018;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;

/**
 * Start of the app: asks the system for a photo, then opens fun_FrameActivity on it.
 */
public class fun_MainActivity extends AppCompatActivity {
    /**
     * Request code checked in onActivityResult; a result under any other code starts nothing but
     * still finishes.
     */
    private static final int PICK_PHOTO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity is still waiting for the first pick.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_PHOTO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null) {
            // Set before the start, since the frame screen takes its photo from this field and not
            // from the Intent.
            fun_Constant.uri = data.getData();
            startActivity(new Intent(this, fun_FrameActivity.class));
        }
        // A cancelled pick closes the app.
        finish();
    }
}
