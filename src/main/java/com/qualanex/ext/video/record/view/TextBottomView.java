/*
 * Shows a horizontal row of sample caption styles. Tapping a sample creates a StickerTextView that
 * copies the sample's typeface, color, shadow and alpha. It also adds a timeline range bar that
 * starts at currentTimeMs and lasts 2000 ms, and reports the new sticker through TextEditListener.
 * stickerRanges links each sticker to its range bar, so later select, delete and range-change
 * callbacks on that sticker can find its bar. currentSticker holds the sticker selected most
 * recently.
 */
package com.qualanex.ext.video.record.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.video.record.view.layer.StickerOperateListener;
import com.qualanex.ext.video.record.view.layer.StickerTextView;
import com.qualanex.ext.video.record.view.thumbline.TimelineRangeBar;

import java.util.HashMap;
import java.util.Map;

/**
 * Bottom panel for choosing a text style and adding text stickers to the timeline.
 */
public class TextBottomView extends StickerBottomView {

    private TextEditListener listener;

    /**
     * Twelve color resources, one per sample. From index 8 on, the color is used as a glow around
     * white text rather than as the text color.
     */
    public static int[] textColors = new int[]{R.color.text1, R.color.text2, R.color.text3, R.color.text4, R.color.text5,
            R.color.text6, R.color.text7, R.color.text8, R.color.text9, R.color.text10, R.color.text11, R.color.text12};



    /**
     * Null until the first sticker is added. This is why onSelected checks it before use.
     */
    private Map<StickerTextView, TimelineRangeBar> stickerRanges;
    /**
     * Set in onSelected. It lets the previously selected sticker's range bar be refreshed when
     * another sticker is chosen.
     */
    private StickerTextView currentSticker;

    public TextBottomView(@NonNull Context context, PLMediaFile mediaFile) {
        super(context, mediaFile);
    }

    private class TextBottomStyle {
        String text;
        Typeface typeface = Typeface.MONOSPACE;
        int textStyle = Typeface.BOLD;
        int colorRes;
        int shadowColor = 0;
        int shadowRadius;
        int shadowDx;
        int shadowDy;
    }

    /**
     * Builds one style per color. For example, i = 2 gives text3-colored text with no shadow, and
     * i = 9 gives white text with a radius-20 shadow in the text10 color.
     */
    private TextBottomStyle[] createTextStyles() {
        int count = textColors.length;
        TextBottomStyle[] styles = new TextBottomStyle[count];
        for (int i = 0; i < count; ++i) {
            TextBottomStyle panelTextStyle = new TextBottomStyle();
            panelTextStyle.text = "字幕";
            styles[i] = panelTextStyle;
            panelTextStyle.colorRes = textColors[i];
            if (i >= 8) {
                panelTextStyle.colorRes = R.color.whiteColor;
                panelTextStyle.shadowRadius = 20;
                // The shadow needs a resolved color value, while colorRes stays a resource id that
                // is resolved when the item is bound.
                panelTextStyle.shadowColor = context.getResources().getColor(textColors[i]);
            }
        }
        return styles;
    }

    @Override
    protected void initView() {
        super.initView();
        titleView.setText("文字特效");

        TextBottomStyle[] textStyles = createTextStyles();
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new TextStyleAdapter(textStyles));

    }

    public void setOnTextSelectorListener(TextEditListener listener) {
        this.listener = listener;
    }


    private class TextStyleAdapter extends RecyclerView.Adapter<TextItemHolder> {
        private TextBottomStyle[] styles;

        public TextStyleAdapter(TextBottomStyle[] styles) {
            this.styles = styles;
        }

        @Override
        public void onBindViewHolder(TextItemHolder holder, int position) {
            TextBottomStyle panelTextStyle = styles[position];
            holder.textView.setText(panelTextStyle.text);
            holder.textView.setTextColor(context.getResources().getColor(panelTextStyle.colorRes));
            holder.textView.setTypeface(panelTextStyle.typeface, panelTextStyle.textStyle);
            // A shadow is only ever added here, never cleared. Because getItemViewType gives each
            // position its own type, a holder is only rebound to the same style.
            if (panelTextStyle.shadowRadius > 0) {
                holder.textView.setShadowLayer(
                        panelTextStyle.shadowRadius,
                        panelTextStyle.shadowDx,
                        panelTextStyle.shadowDy,
                        panelTextStyle.shadowColor);
            }
        }

        @Override
        public int getItemCount() {
            return styles.length;
        }

        @Override
        public TextItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text, parent, false);
            return new TextItemHolder(view);
        }

        @Override
        public int getItemViewType(int position) {
            // Using the position as the view type stops RecyclerView from reusing a holder across
            // styles.
            return position;
        }
    }


    private class TextItemHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public TextItemHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.TextView);
            textView.setClickable(true);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An edit already in progress is finished before a new sticker is added.
                    if (editing) {
                        finishEditing();
                    }
                    // Each tap inflates a fresh widget_range_bar. Its head, tail and middle views
                    // are looked up once, when this anonymous object is built.
                    final TimelineRangeBar.RangeBarViews rangeBarViews = new TimelineRangeBar.RangeBarViews() {
                        View layout = LayoutInflater.from(context).inflate(R.layout.widget_range_bar, null);
                        View headView = layout.findViewById(R.id.head_view);
                        View tailView = layout.findViewById(R.id.tail_view);
                        View middleView = layout.findViewById(R.id.middle_view);

                        @Override
                        public View getTailView() {
                            return tailView;
                        }

                        @Override
                        public View getHeadView() {
                            return headView;
                        }

                        @Override
                        public ViewGroup getContainer() {
                            return (ViewGroup) layout;
                        }

                        @Override
                        public View getMiddleView() {
                            return middleView;
                        }
                    };


                    //添加StickerTextView View
                    final StickerTextView stickerText = (StickerTextView) View.inflate(context,R.layout.sticker_text_view,null);
                    // The new sticker takes its look from the tapped sample view, not from the
                    // style array.
                    stickerText.setTypeface(textView.getTypeface());
                    stickerText.setTextColor(textView.getCurrentTextColor());
                    stickerText.setShadowLayer(textView.getShadowRadius(), textView.getShadowDx(), textView.getShadowDy(), textView.getShadowColor());
                    stickerText.setAlpha(textView.getAlpha());
                    stickerText.setOnStickerOperateListener(new StickerOperateListener() {
                        @Override
                        public void onMove() {
                        }

                        @Override
                        public void onSelected() {

                            // Both range bars are refreshed: the newly selected sticker's bar, and
                            // the previous sticker's bar if that sticker is still active. Only
                            // then is currentSticker replaced.
                            finishEditing();
                            if (stickerRanges != null) {
                                timelineBar.updateRangeBar(stickerRanges.get(stickerText));
                            }

                            if (stickerRanges != null && currentSticker != null && currentSticker.isActive()) {
                                TimelineRangeBar stickerRangeBar = stickerRanges.get(currentSticker);
                                timelineBar.updateRangeBar(stickerRangeBar);
                            }

                            currentSticker = stickerText;

                            if (listener != null) {
                                listener.onTextSelected(stickerText);
                            }
                        }

                        @Override
                        public void onEdit() {
                            if (listener != null) {
                                listener.onTextEdit();
                            }
                        }

                        @Override
                        public void onDelete() {
                            // Removes the deleted sticker's range bar from the timeline and drops
                            // its map entry. The listener is told afterwards.
                            TimelineRangeBar stickerRangeBar = stickerRanges.get(stickerText);
                            removeRangeBar(stickerRangeBar);
                            stickerRanges.remove(stickerText);

                            if (listener != null) {
                                listener.onTextDeleted();
                            }
                        }
                    });
                    // Clears the timeline selection before the new range bar is added.
                    timelineBar.clearSelection();

                    if (listener != null) {
                        // The start time and 2000 ms duration reported here match the values given
                        // to the new TimelineRangeBar below.
                        listener.onTextAdded(stickerText, currentTimeMs, 2000L);
                    }

                    // The bar starts at the current playback time, uses the same 2000 ms values,
                    // and receives the media file's total duration.
                    TimelineRangeBar rangeBar = new TimelineRangeBar(timelineBar, currentTimeMs, 2000L, 2000L, mediaFile.getDurationMs(), rangeBarViews, new TimelineRangeBar.RangeBarListener() {
                        @Override
                        public void onRangeChanged(long inPointTimeMS, long outPointTimeMS) {
                            if (listener != null) {
                                // Range edits are forwarded together with the sticker they belong
                                // to, so the listener can update that sticker's time span.
                                listener.onTimeRangeChanged(stickerText, inPointTimeMS, outPointTimeMS);
                            }
                        }

                        @Override
                        public void onRangeBarSelected(TimelineRangeBar rangeBar) {

                        }
                    });


                    if (stickerRanges == null) {
                        stickerRanges = new HashMap<>();
                    }
                    // The map entry is stored before the bar is shown, so the sticker's callbacks
                    // can find its bar.
                    stickerRanges.put(stickerText, rangeBar);
                    addRangeBar(rangeBar);




                }
            });
        }
    }

    /**
     * Callbacks for sticker lifecycle events. The boolean results of onTextDeleted and onTextEdit
     * are not read by this view.
     */
    public interface TextEditListener {
        void onTextSelected(StickerTextView v);

        void onTimeRangeChanged(StickerTextView v, long inPointTimeMs, long outPointTimeMs);

        void onTextAdded(StickerTextView v, long startTimeMs, long durationMs);

        boolean onTextDeleted();

        boolean onTextEdit();
    }

    @Override
    public boolean hasChanges() {
        // Reports no pending changes, whatever stickers have been added.
        return false;
    }
}
