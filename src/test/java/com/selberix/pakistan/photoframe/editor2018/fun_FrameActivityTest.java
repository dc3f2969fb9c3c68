/*
 * Tests fun_FrameActivity under Robolectric, each test opening it on a fresh 200 by 120 photo
 * placed in fun_Constant.uri. The tests cover the frame strip, how a tapped frame reshapes the
 * picture's layout, dragging and pinching the photo, the back button, and saving. Frame taps and
 * the save are checked only after the main looper runs what was posted. The save test rests on the
 * InterstitialAd stub, whose show() posts onAdClosed for the looper's next turn.
 */
package com.selberix.pakistan.photoframe.editor2018;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.selberix.pakistan.photoframe.editor2018.gallery.MyGallery;
import com.selberix.pakistan.photoframe.editor2018.gallery.MyGalleryTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class fun_FrameActivityTest {

    /** A photo as a plain path, the form that ImageView.setImageURI decodes here. */
    static Uri makePhoto(int width, int height) throws IOException {
        // Fixed name in the cache dir: each call overwrites the photo of the one before.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // A new TYPE_INT_RGB image is all black, which is enough since only its size is checked.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", photo);
        return Uri.parse(photo.getPath());
    }

    private static fun_FrameActivity open() throws IOException {
        // Must precede the build, as the activity takes its photo from this field; setup() runs
        // create, start and resume and makes the activity visible, so views get laid out.
        fun_Constant.uri = makePhoto(200, 120);
        return Robolectric.buildActivity(fun_FrameActivity.class).setup().get();
    }

    private static int shownWidth(fun_FrameActivity activity, int id) {
        // Width of the drawable's own picture, not of the view, so it tells which bitmap is shown.
        return ((ImageView) activity.findViewById(id)).getDrawable().getIntrinsicWidth();
    }

    @Test
    public void opensWithThePhotoAndAStripOfFortyFrames() throws IOException {
        fun_FrameActivity activity = open();

        assertEquals(200, shownWidth(activity, R.id.iv_image));
        RecyclerView strip = activity.findViewById(R.id.recyclerview_frames);
        assertEquals(40, strip.getAdapter().getItemCount());
        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) strip.getLayoutManager()).getOrientation());
        // Position 0 is laid out after setup, so its holder exists without scrolling.
        ImageView first = (ImageView) strip.findViewHolderForAdapterPosition(0).itemView;
        // 300 is frame 0's width, the portrait 300x450 frame of the next test.
        assertEquals(300, first.getDrawable().getIntrinsicWidth());
    }

    private static void tapFrame(fun_FrameActivity activity, int position) {
        RecyclerView strip = activity.findViewById(R.id.recyclerview_frames);
        strip.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Moves the looper clock 600 ms ahead, so work the tap posted with a delay up to that runs
        // before the checks.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void tappedFrameShowsOverThePhotoAndShapesTheLayout() throws IOException {
        fun_FrameActivity activity = open();
        View parent = activity.findViewById(R.id.main_frame_layout);
        // Sizes from the first layout, before any frame changes them.
        int width = parent.getWidth(), height = parent.getHeight();

        // Frame 0 is portrait (300x450): the height stays and the width follows.
        tapFrame(activity, 0);
        assertEquals(300, shownWidth(activity, R.id.img_frame));
        assertEquals(height, parent.getLayoutParams().height);
        // Example: a height of 900 gives a width of 600, the float product truncated by the cast.
        assertEquals((int) (height * 300f / 450f), parent.getLayoutParams().width);

        // Frame 1 is landscape (450x300): the first measured width stays and the height follows.
        tapFrame(activity, 1);
        assertEquals(450, shownWidth(activity, R.id.img_frame));
        assertEquals(width, parent.getLayoutParams().width);
        // The width used is the one measured before frame 0 narrowed the layout; a width of 600
        // would give a height of 400.
        assertEquals((int) (width * 300f / 450f), parent.getLayoutParams().height);

        // An asset that can't be opened leaves both as they are.
        activity.selectedFrame("frames/40.png");
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(450, shownWidth(activity, R.id.img_frame));
    }

    /** Sends a touch through the window, with x, y for each finger. */
    private static void touch(fun_FrameActivity activity, int action, float... xy) {
        // Two values per finger; an odd last value is dropped by the integer division.
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < properties.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Ids match indexes, so pointer index 1 in an action code means the finger with id 1.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Sent through the activity so the window hit-tests it and hands the photo's listener
        // local coordinates; after the coords come meta state, button state, x and y precision,
        // device, edge flags, source and flags.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, properties.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void draggingMovesThePhotoAndPinchingScalesIt() throws IOException {
        fun_FrameActivity activity = open();
        View photo = activity.findViewById(R.id.iv_image);
        int[] at = new int[2];
        photo.getLocationInWindow(at);
        // The photo's centre in window coordinates, so the touches land on it.
        float x = at[0] + photo.getWidth() / 2f, y = at[1] + photo.getHeight() / 2f;

        // The photo follows the finger step by step.
        touch(activity, MotionEvent.ACTION_DOWN, x, y);
        touch(activity, MotionEvent.ACTION_MOVE, x + 15, y + 10);
        // The view has already moved 15, so this point reads 15 from downX in local units and adds
        // 15 more.
        touch(activity, MotionEvent.ACTION_MOVE, x + 30, y + 20);
        assertEquals(30f, photo.getTranslationX(), 0.01f);
        assertEquals(20f, photo.getTranslationY(), 0.01f);

        // Fingers 40 apart move to 80 apart: twice the size, held while they stay.
        int secondDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        // The first finger stays where the drag left it; the second is 40 to its right.
        touch(activity, secondDown, x + 30, y + 20, x + 70, y + 20);
        touch(activity, MotionEvent.ACTION_MOVE, x + 10, y + 20, x + 90, y + 20);
        // Same spread after scaling: the local span is now 40, times scale 2 gives 80 again, so
        // the scale holds at 2.
        touch(activity, MotionEvent.ACTION_MOVE, x + 10, y + 20, x + 90, y + 20);
        assertEquals(2f, photo.getScaleX(), 0.01f);
        assertEquals(2f, photo.getScaleY(), 0.01f);
        // Pinching leaves the drag's translation alone.
        assertEquals(30f, photo.getTranslationX(), 0.01f);
    }

    @Test
    public void backClosesTheScreen() throws IOException {
        fun_FrameActivity activity = open();
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void doneSavesThePictureAfterTheAdAndOpensTheGallery() throws IOException {
        // Emptied before the activity opens, so the one file counted is this save.
        File folder = MyGalleryTest.emptyFolder();
        fun_FrameActivity activity = open();

        activity.findViewById(R.id.ic_frame_done).performClick();
        // Runs the onAdClosed that the InterstitialAd stub posted from show(), then whatever that
        // posts in turn.
        shadowOf(getMainLooper()).idle();

        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        // No ':' in the name, which shared storage may refuse.
        assertTrue(saved[0].getName().matches("Pic_[0-9_-]+\\.png") && saved[0].length() > 0);
        assertEquals("Image Saved Successfully", ShadowToast.getTextOfLatestToast());
        // An exception logged under this tag during the save would fail here.
        assertTrue(ShadowLog.getLogsForTag("Exception in Image").isEmpty());
        assertEquals(MyGallery.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
