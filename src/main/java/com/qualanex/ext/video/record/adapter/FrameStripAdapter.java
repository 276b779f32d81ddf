/*
 * Shows a strip of bitmaps in a RecyclerView, one centre-cropped ImageView per bitmap. Callers
 * append bitmaps one at a time with addBitmap, which announces only the new last position.
 * onCreateViewHolder reads itemWidth only when it builds a view, so setItemWidth has to be called
 * before views are created. Holders built earlier keep their old width.
 */
package com.qualanex.ext.video.record.adapter;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class FrameStripAdapter extends RecyclerView.Adapter<FrameStripAdapter.FrameViewHolder> {

    private List<Bitmap> bitmaps;
    /**
     * Stays WRAP_CONTENT until setItemWidth changes it; the height is always MATCH_PARENT.
     */
    private int itemWidth = ViewGroup.LayoutParams.WRAP_CONTENT;

    public FrameStripAdapter() {
        bitmaps = new ArrayList<>();
    }

    public void addBitmap(Bitmap bitmap) {
        bitmaps.add(bitmap);
        // The new bitmap always goes at the end, so only that one index is reported as inserted
        // and existing rows are not rebound.
        notifyItemInserted(bitmaps.size() - 1);
    }

    @Override
    public int getItemCount() {
        return bitmaps.size();
    }

    @NonNull
    @Override
    public FrameViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        ImageView imageView = new ImageView(viewGroup.getContext());
        // A newly constructed ImageView has no layout params yet, so the null branch is the usual
        // path and the else branch only adjusts params that already exist.
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            lp.width = itemWidth;
        }
        imageView.setLayoutParams(lp);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new FrameViewHolder(imageView);
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    @Override
    public void onBindViewHolder(@NonNull FrameViewHolder viewHolder, int i) {
        // Adapter position i maps directly to index i of the bitmaps list; a null bitmap clears
        // the image.
        viewHolder.imageView.setImageBitmap(bitmaps.get(i));
    }

    public class FrameViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public FrameViewHolder(View itemView) {
            super(itemView);
            // The cast holds because onCreateViewHolder always builds a plain ImageView as the
            // item view.
            imageView = (ImageView) itemView;
        }
    }
}
