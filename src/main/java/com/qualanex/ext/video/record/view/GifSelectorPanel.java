/*
 * Shows a horizontal strip of GIF thumbnails built from a fixed list of names and reports the file
 * path of a tapped thumbnail to a registered listener. The constructor inflates the panel layout
 * into itself and gives its RecyclerView an inner adapter. For each row, the adapter builds a path
 * from MediaPaths.GIF_DIR, the name and ".gif", loads that path with Glide and attaches a click
 * handler. The listener can be set at any time, because each click reads the field only when it
 * fires.
 */
package com.qualanex.ext.video.record.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.video.record.MediaPaths;

public class GifSelectorPanel extends LinearLayout {
    /**
     * These names are the adapter's whole data: the item count is the array length, and position n
     * shows gifNames[n].
     */
    private static String[] gifNames = {
            "test",
            "watermark"
    };

    private Context context;
    private RecyclerView recyclerView;
    private OnGifSelectedListener listener;

    public GifSelectorPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this panel as the root attaches the inflated views to it, so the RecyclerView
        // lookup below searches the panel's own children.
        View rootView = inflater.inflate(R.layout.panel_image_selector, this);
        recyclerView = rootView.findViewById(R.id.recycler_paint_image);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new GifAdapter());
    }

    public void setOnGifSelectedListener(OnGifSelectedListener listener) {
        this.listener = listener;
    }

    private class GifViewHolder extends RecyclerView.ViewHolder{

        public ImageView iconView;
        public TextView nameView;

        public GifViewHolder(View v) {
            super(v);
            iconView = v.findViewById(io.rong.imkit.R.id.icon);
            nameView = v.findViewById(R.id.name);
        }
    }

    private class GifAdapter extends RecyclerView.Adapter<GifViewHolder> {

        @Override
        public void onBindViewHolder(final GifViewHolder holder, int position) {
            // For example, position 1 yields GIF_DIR followed by "watermark.gif"; the same string
            // is both loaded and reported on click.
            final String path = MediaPaths.GIF_DIR + gifNames[position] + ".gif";
            holder.nameView.setText(gifNames[position]);
            Glide.with(context).load(path).into(holder.iconView);
            // The handler is set again on every bind, so a recycled holder reports the path of the
            // item it now shows.
            holder.iconView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps made before any listener is registered are ignored.
                    if (listener != null)
                        listener.onGifSelected(path);
                }
            });
        }

        @Override
        public int getItemCount() {
            return gifNames.length;
        }

        @Override
        public GifViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds item views to its parent itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_item, parent, false);
            return new GifViewHolder(v);
        }
    }

    public interface OnGifSelectedListener {
        void onGifSelected(String path);
    }

}
