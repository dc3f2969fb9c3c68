/*
 * Tests MyGallery against real files in fun_GlobalConfig.FilePath, which it lists only in
 * onCreate, so every check builds a new activity after preparing the folder. emptyFolder leaves
 * the folder absent, and a test that needs it present makes it again.
 */
package com.selberix.pakistan.photoframe.editor2018.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.selberix.pakistan.photoframe.editor2018.R;
import com.selberix.pakistan.photoframe.editor2018.fun_GlobalConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class MyGalleryTest {

    /** The pictures' folder, emptied, for a test that counts what is saved there. */
    public static File emptyFolder() {
        File folder = new File(fun_GlobalConfig.FilePath);
        // list() only when the folder exists, as it gives null otherwise.
        for (String name : folder.exists() ? folder.list() : new String[0]) {
            // Removes plain files only; delete() fails on a non-empty subfolder, and then the
            // folder delete below fails too.
            new File(folder, name).delete();
        }
        folder.delete();
        return folder;
    }

    private static RecyclerView openList() {
        return Robolectric.buildActivity(MyGallery.class).setup().get().findViewById(R.id.recyclerview_gallery);
    }

    @Test
    public void listsTheSavedPictures() throws IOException {
        File folder = emptyFolder();
        folder.mkdirs();
        for (String name : new String[]{"Pic_1.png", "Pic_2.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                // Real PNGs written through Robolectric's Bitmap, so the gallery has something to
                // decode.
                Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }

        RecyclerView list = openList();

        assertEquals(2, list.getAdapter().getItemCount());
        // A drawable at position 1 shows the second file was decoded and bound.
        assertNotNull(((ImageView) list.findViewHolderForAdapterPosition(1).itemView).getDrawable());
    }

    @Test
    public void missingOrEmptyFolderGivesAnEmptyList() {
        File folder = emptyFolder();
        // First with no folder, then with an empty one.
        assertEquals(0, openList().getAdapter().getItemCount());
        folder.mkdirs();
        assertEquals(0, openList().getAdapter().getItemCount());
    }
}
