/*
 * Feeds the horizontal list with dataset_size frame thumbnails, each loaded from the asset named
 * generic_path plus its position plus ".png". Each bound image stores its asset path as its tag,
 * and one shared click listener passes that tag to fun_FrameActivity.selectedFrame. The context
 * given to the constructor must therefore be that activity.
 */
package com.selberix.pakistan.photoframe.editor2018;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class fun_FramesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    String generic_path;
    int dataset_size;
    /**
     * One listener serves every item, because it reads the path from the clicked view's tag and
     * not from a stored position.
     */
    private ImageClick mImageClick = new ImageClick();

    public fun_FramesAdapter(Context c, int size, String path) {
        this.context = c;
        this.dataset_size = size;
        this.generic_path = path;

    }

    @Override
    public int getItemCount() {
        return dataset_size;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so rows are not recycled across
        // positions; onCreateViewHolder ignores the type and inflates the same layout.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sfrm_frame_item, parent, false);
        return new ImageHolder(v);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ImageHolder imageHolder = (ImageHolder) holder;

        // With the activity's prefix, position 0 maps to "frames/0.png" and position 39 to
        // "frames/39.png".
        String path = generic_path + (position) + ".png";

        imageHolder.image.setImageBitmap(fun_BitmapUtils.loadBitmapFromAssets(context, path));

        imageHolder.image.setTag(path);
        imageHolder.image.setOnClickListener(mImageClick);


    }

    private final class ImageClick implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            String data = (String) view.getTag();
            // This cast throws ClassCastException if the adapter was built with any other context.
            fun_FrameActivity acFrame = (fun_FrameActivity) context;
            acFrame.selectedFrame(data);
        }
    }

    public class ImageHolder extends RecyclerView.ViewHolder {

        ImageView image;

        public ImageHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img);
        }
    }

}
