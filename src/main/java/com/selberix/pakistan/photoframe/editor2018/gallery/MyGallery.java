/*
 * Reads the folder once in onCreate into a sorted array that an anonymous adapter serves by
 * position, so a picture saved while the screen is open shows only after it is created again. Each
 * bind decodes the whole file at full size into the item's ImageView.
 */
package com.selberix.pakistan.photoframe.editor2018.gallery;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selberix.pakistan.photoframe.editor2018.R;
import com.selberix.pakistan.photoframe.editor2018.exit.fun_BaseItemHolder;
import com.selberix.pakistan.photoframe.editor2018.fun_GlobalConfig;

import java.io.File;
import java.util.Arrays;

/**
 * Lists the pictures saved under fun_GlobalConfig.FilePath with their thumbnails, oldest first. A
 * missing or empty folder gives an empty list.
 */
public class MyGallery extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myrf_gallery_activity);

        // listFiles gives null for a missing path or one that is not a directory, so both become
        // an empty array.
        File[] listed = new File(fun_GlobalConfig.FilePath).listFiles();
        // Final so the anonymous adapter below can read it.
        final File[] pictures = listed == null ? new File[0] : listed;
        // Names carry the save time, so name order is save order.
        Arrays.sort(pictures);

        RecyclerView recyclerView = findViewById(R.id.recyclerview_gallery);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new RecyclerView.Adapter<PictureHolder>() {
            @Override
            public PictureHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // attachToRoot is false because RecyclerView adds item views itself; true would
                // attach the item to the parent before the adapter hands it over.
                return new PictureHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.sfrm_frame_item, parent, false));
            }

            @Override
            public void onBindViewHolder(PictureHolder holder, int position) {
                holder.bindData(pictures[position], position, pictures.length);
            }

            @Override
            public int getItemCount() {
                return pictures.length;
            }
        });
    }

    static class PictureHolder extends fun_BaseItemHolder<File> {
        ImageView image;

        PictureHolder(View view) {
            super(view);
            image = view.findViewById(R.id.img);
        }

        @Override
        public void bindData(File file, int position, int size) {
            super.bindData(file, position, size);
            // decodeFile gives null for a file that is not a readable image, which leaves the cell
            // empty; every file in the folder gets a cell, image or not.
            image.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
        }
    }
}
