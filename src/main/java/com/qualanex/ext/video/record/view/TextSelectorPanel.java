/*
 * Shows the caption styles as a four-column grid of StrokedTextView samples, built once in the
 * constructor. Samples 4 to 7 get a white 5-pixel outline. Samples 8 and up show white text with a
 * shadow in their own color. Tapping a sample hands that view to TextPanelListener, and the close
 * button calls onClose. When no listener is set, both actions do nothing.
 */
package com.qualanex.ext.video.record.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.qsystem.xingdongvideo.R;

public class TextSelectorPanel extends LinearLayout {
    private RecyclerView recyclerView;
    private ImageButton closeButton;
    private Context context;

    private TextPanelListener listener;

    public TextSelectorPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // context must be assigned before createTextStyles runs, because that method resolves
        // shadow colors through it.
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.panel_text_selector, this);
        recyclerView = view.findViewById(R.id.recycler_text);

        PanelTextStyle[] textStyles = createTextStyles();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(new TextPanelAdapter(textStyles));

        closeButton = view.findViewById(R.id.close_btn);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
    }

    public void setOnTextSelectorListener(TextPanelListener listener) {
        this.listener = listener;
    }

    private PanelTextStyle[] createTextStyles() {
        int count = textColors.length;
        PanelTextStyle[] styles = new PanelTextStyle[count];
        for (int i = 0; i < count; ++i) {
            PanelTextStyle panelTextStyle = new PanelTextStyle();
            panelTextStyle.text = "字幕";
            styles[i] = panelTextStyle;
            panelTextStyle.colorRes = textColors[i];
            // Example: i = 5 gives text6-colored text with a white outline 5 pixels wide.
            if (i >= 4 && i < 8) {
                panelTextStyle.strokeColor = Color.WHITE;
                panelTextStyle.strokeWidth = 5f;
            }
            if (i >= 8) {
                panelTextStyle.colorRes = R.color.whiteColor;
                panelTextStyle.shadowRadius = 20;
                panelTextStyle.shadowColor = context.getResources().getColor(textColors[i]);
            }
        }
        return styles;
    }

    private class PanelTextStyle {
        String text;
        Typeface typeface = Typeface.MONOSPACE;
        int textStyle = Typeface.BOLD;
        int colorRes;
        int shadowColor = 0;
        int shadowRadius;
        int shadowDx;
        int shadowDy;
        int strokeColor;
        float strokeWidth;
    }

    private class TextPanelAdapter extends RecyclerView.Adapter<StrokedTextHolder> {
        private PanelTextStyle[] styles;

        public TextPanelAdapter(PanelTextStyle[] styles) {
            this.styles = styles;
        }

        @Override
        public void onBindViewHolder(StrokedTextHolder holder, int position) {
            PanelTextStyle panelTextStyle = styles[position];
            holder.strokedTextView.setText(panelTextStyle.text);
            holder.strokedTextView.setTextColor(context.getResources().getColor(panelTextStyle.colorRes));
            holder.strokedTextView.setTypeface(panelTextStyle.typeface, panelTextStyle.textStyle);
            // Stroke values are set on every bind. Samples outside 4 to 7 have width 0, which
            // makes StrokedTextView.onDraw skip the outline.
            holder.strokedTextView.setStrokeWidth(panelTextStyle.strokeWidth);
            holder.strokedTextView.setStrokeColor(panelTextStyle.strokeColor);
            if (panelTextStyle.shadowRadius > 0) {
                holder.strokedTextView.setShadowLayer(
                        panelTextStyle.shadowRadius,
                        panelTextStyle.shadowDx,
                        panelTextStyle.shadowDy,
                        panelTextStyle.shadowColor);
            } else {
                // This adapter reuses holders across positions, so a shadow left over from a glow
                // sample must be cleared explicitly.
                holder.strokedTextView.setShadowLayer(0, 0, 0, 0);
            }
        }

        @Override
        public int getItemCount() {
            return styles.length;
        }

        @Override
        public StrokedTextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text, parent, false);
            return new StrokedTextHolder(view);
        }
    }


    private class StrokedTextHolder extends RecyclerView.ViewHolder {
        public StrokedTextView strokedTextView;

        public StrokedTextHolder(View itemView) {
            super(itemView);
            // R.id.TextView in item_text must be a StrokedTextView here, or this assignment fails
            // with a ClassCastException.
            strokedTextView = itemView.findViewById(R.id.TextView);
            strokedTextView.setClickable(true);
            strokedTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Passes the sample view itself, so the listener can read its text,
                        // colors, stroke and shadow.
                        listener.onTextSelected(strokedTextView);
                    }
                }
            });

        }
    }

    /**
     * The same twelve color resources as TextBottomView.textColors, in the same order.
     */
    public static int[] textColors = new int[]{R.color.text1, R.color.text2, R.color.text3, R.color.text4, R.color.text5,
            R.color.text6, R.color.text7, R.color.text8, R.color.text9, R.color.text10, R.color.text11, R.color.text12};

    public interface TextPanelListener {
        void onClose();
        void onTextSelected(StrokedTextView view);
    }
}
