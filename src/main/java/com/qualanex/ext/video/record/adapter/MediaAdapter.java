/*
 * Lists media files in a RecyclerView with Glide thumbnails, each sized to a quarter of the screen
 * width less a fixed margin. Items of type 0 also get a duration label, and every item gets a
 * delete button when the adapter is built with mode 1. The adapter keeps its own list, which
 * setSingleItem, appendMediaFiles and the delete buttons change before they notify the view. An
 * item click records the position captured at bind time and passes the item and that position to
 * the registered listener.
 */
package com.qualanex.ext.video.record.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.bean.MediaFile;

import java.util.ArrayList;
import java.util.List;

public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MediaViewHolder> {

    /**
     * The mode value that shows a delete button on every item; any other mode leaves the buttons
     * as the layout defines them.
     */
    private static final int POS_DELETE = 1;
    private int deleteMode;
    /**
     * -1 until the first item click, then the position captured when the clicked holder was last
     * bound.
     */
    private int selectedPosition = -1;
    private ArrayList<MediaFile> mediaFiles;
    private RequestOptions requestOptions;
    private Context context;
    private OnItemClickListener listener;

    /**
     * Starts with an empty list.
     */
    public MediaAdapter(Context context, int flag) {
        this(context, flag, null);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public MediaAdapter(Context context, int mode, List<MediaFile> mediaFiles) {
        this.context = context;
        deleteMode = mode;
        // The elements are copied into a list the adapter owns, so the caller's list object itself
        // is not kept.
        this.mediaFiles = new ArrayList<>();
        if (mediaFiles != null) {
            this.mediaFiles.addAll(mediaFiles);
        }
        // The thumbnail size is computed once here and is baked into the shared request options
        // that every bind uses.
        int itemSize = computeItemSize();
        requestOptions = new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .override(itemSize, itemSize);

    }

    private int computeItemSize() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();
        // Screen width minus 41 px, split into four columns with integer division: a width of 1080
        // gives (1080 - 41) / 4 = 259 px.
        return (screenWidth - 20 - 6 - 15) / 4;
    }

    @NonNull
    @Override
    public MediaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_file, parent, false);
        return new MediaViewHolder(itemView);
    }

    public void setSingleItem(MediaFile mediaFile) {
        if (mediaFiles == null) {
            mediaFiles = new ArrayList<>();
        }
        // The list is cleared and then gets exactly one item, and a full data-set change is
        // announced because every row may differ.
        mediaFiles.clear();
        mediaFiles.add(mediaFile);
        notifyDataSetChanged();
    }

    private String formatTwoDigits(int v) {
        // Pads 0 to 9 with a leading zero, so 7 becomes "07"; values of 10 or more and negative
        // values are left unchanged.
        boolean showZero = v >= 0 && v < 10;
        return showZero ? "0" + Integer.toString(v) : "" + v;
    }

    public void appendMediaFiles(List<MediaFile> mediaFiles) {
        if (this.mediaFiles != null) {
            // The inserted range starts at the old size, so only the new rows are announced; a
            // null argument throws from addAll.
            int start = this.mediaFiles.size();
            this.mediaFiles.addAll(mediaFiles);
            notifyItemRangeInserted(start, mediaFiles.size());
        }
    }

    public ArrayList<MediaFile> getMediaFiles() {
        // Returns the adapter's live list; any change made through it is not reported to the
        // RecyclerView.
        return mediaFiles;
    }

    @Override
    public void onBindViewHolder(@NonNull final MediaViewHolder holder, final int position) {
        final MediaFile mediaFile = mediaFiles.get(position);
        Glide.with(context)
                .load(mediaFile.getThumbPath())
                .placeholder(R.drawable.ic_placeholder)
                .apply(requestOptions)
                .into(holder.thumbnail);
        // Type 0 is the type MediaQuery gives to videos, so only those items show a duration.
        if (mediaFile.getType() == 0) {
            holder.durationText.setVisibility(View.VISIBLE);
            holder.durationText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            holder.durationText.getPaint().setAntiAlias(true);
            // The duration in milliseconds becomes whole seconds, with a floor of 1: 450 ms shows
            // "00:01" and 65400 ms gives 65 s, shown as "01:05".
            int time = (int) (mediaFile.getDuration() / 1000) < 1 ? 1 : (int) (mediaFile.getDuration() / 1000);
            holder.durationText.setText(formatDuration(time));
        }
        if (deleteMode == POS_DELETE) {
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is looked up by identity instead of the bound position, because
                    // earlier deletions shift positions; an item that is already gone returns
                    // early.
                    int i = mediaFiles.indexOf(mediaFile);
                    if (i < 0) {
                        return;
                    }
                    mediaFiles.remove(mediaFile);
                    notifyItemRemoved(i);
                    // Rows from i onward are rebound, so their click listeners capture their new
                    // positions.
                    notifyItemRangeChanged(i, mediaFiles.size());
                }
            });
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position was captured when this holder was bound, so it is only current if the
                // holder was rebound after the list last changed.
                selectedPosition = position;
                if (listener != null) {
                    listener.onItemClick(mediaFile,selectedPosition);
                }
            }
        });
    }

    /**
     * Under one hour the result is mm:ss; otherwise it is hh:mm:ss, capped at "99:59:59" from 100
     * hours on. For example, 3725 s: 3725 / 60 = 62, which is not below 60, so hours = 1, minutes
     * = 62 - 60 = 2, seconds = 3725 - 3600 - 120 = 5, giving "01:02:05".
     */
    private String formatDuration(int duration) {
        if (duration <= 0) {
            return "00:00";
        } else if (duration / 60 < 60) {
            int secondTime = duration % 60;
            int minuteTime = duration / 60;
            return formatTwoDigits(minuteTime) + ":" + formatTwoDigits(secondTime);
        } else {
            int hourTime = duration / 60 / 60;
            if (hourTime > 99) {
                return "99:59:59";
            }
            int minuteTime = duration / 60 - hourTime * 60;
            int secondTime = duration - hourTime * 3600 - minuteTime * 60;
            return formatTwoDigits(hourTime) + ":" + formatTwoDigits(minuteTime) + ":" + formatTwoDigits(secondTime);
        }
    }

    @Override
    public int getItemCount() {
        return mediaFiles.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a recycled holder is only reused for the same
        // position it showed before.
        return position;
    }

    class MediaViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbnail;
        TextView durationText;
        ImageView deleteButton;

        public MediaViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.video_thumbnail);
            durationText = itemView.findViewById(R.id.duration_text);
            deleteButton = itemView.findViewById(R.id.delete_btn);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(MediaFile media,int position);
    }
}
