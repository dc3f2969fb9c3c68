/*
 * Tests fun_MainActivity by launching whatever the manifest names as launcher, then feeds the
 * pick's result back through Robolectric's ShadowActivity. One test returns a photo, the other a
 * cancel with no data.
 */
package com.selberix.pakistan.photoframe.editor2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class fun_MainActivityTest {

    /** Starts the app as Android does, from the manifest's launcher intent, and returns its pick. */
    private static Activity launch() throws ClassNotFoundException {
        String app = RuntimeEnvironment.getApplication().getPackageName();
        // Resolved from the manifest's launcher entry, so the activity under test is whichever one
        // the app really starts with.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(app);
        Class<? extends Activity> start = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity main = Robolectric.buildActivity(start, launcher).setup().get();
        // getNextStartedActivity consumes the intent it returns, so later calls see only what the
        // result starts.
        assertEquals(Intent.ACTION_PICK, shadowOf(main).getNextStartedActivity().getAction());
        return main;
    }

    @Test
    public void pickedPhotoOpensTheFrameScreenOnIt() throws Exception {
        Activity activity = launch();
        ShadowActivity main = shadowOf(activity);
        // Reuses the frame test's helper; only the Uri is compared here.
        Uri photo = fun_FrameActivityTest.makePhoto(64, 48);

        // receiveResult finds the request code the pick was started with and calls
        // onActivityResult with it.
        main.receiveResult(main.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(photo));

        assertEquals(fun_FrameActivity.class.getName(), main.getNextStartedActivity().getComponent().getClassName());
        assertEquals(photo, fun_Constant.uri);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelledPickClosesWithoutTheFrameScreen() throws ClassNotFoundException {
        Activity activity = launch();
        ShadowActivity main = shadowOf(activity);

        // A cancel with null data; onActivityResult checks the result code before it touches data.
        main.receiveResult(main.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);

        // Nothing is started after the pick, which launch already consumed.
        assertNull(main.getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
