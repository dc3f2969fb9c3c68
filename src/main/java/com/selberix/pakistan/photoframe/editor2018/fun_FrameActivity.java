/*
 * Lets the user place a photo behind a frame image chosen from the assets "frames/" folder, then
 * saves the combined view as a PNG. onCreate starts the ads, builds a horizontal frame list
 * through fun_FramesAdapter and shows the photo from fun_Constant.uri. Tapping a frame calls
 * selectedFrame, which loads that asset and resizes the parent layout to the frame's aspect ratio.
 * The done button shows a loaded interstitial and saves when it closes, or saves at once if no ad
 * is loaded. Saving renders rlParentView to a file under fun_GlobalConfig.FilePath, scans it and
 * opens MyGallery.
 */
package com.selberix.pakistan.photoframe.editor2018;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.selberix.pakistan.photoframe.editor2018.exit.fun_DialogFactory;
import com.selberix.pakistan.photoframe.editor2018.gallery.MyGallery;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class fun_FrameActivity extends AppCompatActivity implements View.OnClickListener {
    RecyclerView recyclerViewFrames;
    ImageButton btn_back, btn_done;
    AppCompatImageView mFrame, mImage;
    RelativeLayout rlParentView;
    /**
     * The adapter appends the position and ".png" to this prefix, so position 3 names the asset
     * "frames/3.png".
     */
    public static String generic_path = "frames/";
    LinearLayoutManager linearLayoutManager;
    public static RelativeLayout.LayoutParams layoutParams1;
    ProgressDialog progressDialog;
    /**
     * These hold the parent layout's size from the first time a frame is chosen; zero means it has
     * not been measured yet.
     */
    float parentHeight, parentWidth;
    private AdView mAdView;
    InterstitialAd mInterstitialAd;
    private InterstitialAd newInterstitial;
    String message = "Image Save Successfully";
    Handler handler = new Handler();
    Runnable runnable;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView, or the window rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.myrf_frames_activity);
        newInterstitial = createInterstitialAd();

        progressDialog = fun_DialogFactory.createProgressDialog(this, "Saving Image...");
        // The done button uses this interstitial, which is loaded here so it may be ready by the
        // time the user taps.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // initViews must run before the next line, because mImage is only assigned inside it.
        initViews();
        mImage.setImageURI(fun_Constant.uri);

        mAdView = findViewById(R.id.adViewm);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);



    }

    private void initViews() {
        mImage = findViewById(R.id.iv_image);
        mImage.setOnTouchListener(new fun_MultiTouchListener());
        mFrame = findViewById(R.id.img_frame);
        recyclerViewFrames = findViewById(R.id.recyclerview_frames);
        btn_back = findViewById(R.id.btn_back);
        btn_done = findViewById(R.id.ic_frame_done);
        rlParentView = findViewById(R.id.main_frame_layout);

        btn_back.setOnClickListener(this);
        btn_done.setOnClickListener(this);

        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        recyclerViewFrames.setLayoutManager(linearLayoutManager);
        // The adapter is told there are 40 items, so the assets frames/0.png through frames/39.png
        // are read.
        fun_FramesAdapter framesAdapter = new fun_FramesAdapter(this, 40, generic_path);
        recyclerViewFrames.setAdapter(framesAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.ic_frame_done:
                // An ad that is still loading is skipped and the image is saved at once; a shown
                // ad defers the save to onAdClosed below.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    saveImage();
                }

                // The listener is set again on each tap. When the shown ad closes, it saves the
                // image and then loads a fresh ad for the next tap.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        saveImage();
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    }
                });
                break;
        }
    }

    private InterstitialAd createInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        return interstitialAd;
    }

    /**
     * fun_FramesAdapter's click listener calls this with the tapped item's asset path, such as
     * "frames/3.png".
     */
    public void selectedFrame(String url) {
        frameselected(url);
    }

    /**
     * This asks the media scanner to index the file so it appears in gallery apps; the callback
     * only writes a log line.
     */
    private void scanner(String path) {
        MediaScannerConnection.scanFile(this, new String[]{path}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("TAG", "Finished scanning " + path);

                    }
                });
    }

    /**
     * Renders rlParentView, which holds the photo and the frame overlay, exactly as it shows on
     * screen. It writes the result as Pic_ plus the time to the second plus ".png", then moves on
     * to MyGallery.
     */
    void saveImage() {
        SimpleDateFormat s = new SimpleDateFormat(
                "yyyy-MM-dd_HH-mm-ss");

        // getDrawingCache returns the rendered bitmap only once the cache is enabled and built;
        // the finally block destroys it so the next save renders fresh.
        rlParentView.setDrawingCacheEnabled(true);

        rlParentView.buildDrawingCache();

        Bitmap bm = rlParentView
                .getDrawingCache();
        try {
            File file = new File(fun_GlobalConfig.FilePath);
            if (!file.exists()) {
                // mkdir creates only the last folder, one level below the external storage root.
                file.mkdir();
            }
            File fileWithinMyDir = new File(fun_GlobalConfig.FilePath + "/Pic_"
                    + s.format(new Date()) + ".png");
            try (FileOutputStream out = new FileOutputStream(fileWithinMyDir)) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bm.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            }
            MediaScannerConnection.scanFile(this, new String[]{fileWithinMyDir.getAbsolutePath()}, null, null);
            Intent intent = new Intent(fun_FrameActivity.this, MyGallery.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            overridePendingTransition(0, 0);
            startActivity(intent);
            // The activity finishes after starting the gallery, so pressing back from the gallery
            // does not return to this screen.
            finish();
            Toast.makeText(this, "Image Saved Successfully", Toast.LENGTH_SHORT).show();
            scanner(fileWithinMyDir.getAbsolutePath());
            progressDialog.dismiss();
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 0);
        } catch (Exception e) {
            // Any failure is logged and told to the user, who stays on this screen.
            Log.e("Exception in Image", e.toString());
            Toast.makeText(this, "Image not saved", Toast.LENGTH_SHORT).show();
        } finally {
            // This runs on success and on failure, and frees the cached bitmap either way.
            rlParentView.destroyDrawingCache();
        }
    }

    /**
     * Shows the asset frame over the photo, then resizes rlParentView to the frame's aspect ratio.
     * Delayed posts let the layout be measured before the resize.
     */
    void frameselected(final String url) {

        // After 100 ms this records the parent's size, but only while the size is still zero.
        // Later resizes then start from the original size, not from a size already shrunk by an
        // earlier frame.
        rlParentView.postDelayed(() -> {

            if (parentWidth == 0)
                parentWidth = rlParentView.getWidth();
            if (parentHeight == 0)
                parentHeight = rlParentView.getHeight();
        }, 100);


        InputStream is;
        try {
            is = getAssets().open(url);
            Drawable d = Drawable.createFromStream(is, null);
            is.close();

            // The cast expects the stream to decode as a BitmapDrawable, which is what a PNG image
            // stream gives.
            final Bitmap bitmap = ((BitmapDrawable) d).getBitmap();

            // A square frame counts as portrait, because equal sides fail this test.
            final boolean isLandscape = bitmap.getHeight() < bitmap.getWidth();
            rlParentView.requestLayout();
            // The 500 ms delay lets the 100 ms size capture above run first.
            rlParentView.postDelayed(() -> {
                mFrame.setImageBitmap(bitmap);

                // Resize the parent layout to the frame's aspect ratio
                mImage.post(() -> {

                    float mFrameDrawableHeight;
                    float mFrameDrawableWidth;

                    // These are read inside mImage.post, after setImageBitmap, so the frame's
                    // drawable is already in place.
                    mFrameDrawableHeight = mFrame.getDrawable().getIntrinsicHeight();
                    mFrameDrawableWidth = mFrame.getDrawable().getIntrinsicWidth();

                    // A landscape frame keeps the parent's width and scales its height. A 1000x500
                    // frame on a 720-wide parent gives a ratio of 0.5 and a height of 360.
                    if (isLandscape) {
                        float ratio = mFrameDrawableHeight / mFrameDrawableWidth;

                        rlParentView.getLayoutParams().height = (int) (parentWidth * ratio);
                        rlParentView.getLayoutParams().width = (int) parentWidth;

                        rlParentView.requestLayout();


                    } else {

                        // A portrait frame keeps the parent's height and scales its width. A
                        // 500x1000 frame in a 1200-high parent gives a ratio of 0.5 and a width of
                        // 600.
                        float ratio = (mFrameDrawableWidth / mFrameDrawableHeight);

                        rlParentView.getLayoutParams().width = (int) (parentHeight * ratio);
                        rlParentView.getLayoutParams().height = (int) parentHeight;

                        rlParentView.requestLayout();


                    }


                });

            }, 500);


        } catch (IOException ex) {
            // If the asset cannot be opened, the current frame and layout stay unchanged.
            return;
        }

    }

}
