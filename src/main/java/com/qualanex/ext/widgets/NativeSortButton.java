/*
 * Sort button with a title, an optional count and an arrow showing the sort direction. A click
 * only reports the button's index to the SortListener. Colour and sort state change only through
 * setSelectedButton, which recolours the text and, when an arrow is shown, advances or resets
 * sortState. getSort returns the direction string, and getOrder returns the string stored by
 * setOrder(String).
 */
package com.qualanex.ext.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.qsystem.xingdongvideo.R;

/**
 * 商品搜索排序按钮
 */
public class NativeSortButton extends FrameLayout {

    public interface SortListener {
        void onSortClick(int index);
    }


    private String order;


    public NativeSortButton(Context context) {
        this(context, null);
    }

    public NativeSortButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Set through setHasArrow; while it is false, setOrder(boolean) leaves sortState unchanged.
     */
    private boolean hasArrow;

    private android.widget.TextView titleText;
    private android.widget.TextView numberText;


    private android.widget.ImageView arrowImage;

    public NativeSortButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A click changes neither sortState nor the colours; it only passes index to the listener,
        // and only when a listener is set.
        OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onSortClick(index);
            }
        };
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.shop_weight_search_sort_button, this, true);

        this.arrowImage = ((ImageView) findViewById(R.id.sort_arrow));
        this.titleText = ((TextView) findViewById(R.id.sort_text));
        this.numberText = ((TextView) findViewById(R.id.sort_number));
        setOnClickListener(clickListener);
    }

    public String getOrder() {
        return this.order;
    }

    public String getSort() {
        // Only ASC gives an empty string; both DESC and DEFAULT give "desc".
        return sortState == SORT_STATE_ASC ? "" : "desc";
    }

    public void setHasArrow(boolean hasArrow) {
        this.hasArrow = hasArrow;
        this.arrowImage.setVisibility(hasArrow ? VISIBLE : GONE);
    }

    /**
     * Value passed to onSortClick, so one listener can tell several buttons apart.
     */
    private int index;

    public void setIndex(int index) {
        this.index = index;
    }

    private SortListener listener;

    public SortListener getListener() {
        return listener;
    }

    public void setListener(SortListener listener) {
        this.listener = listener;
    }


    /**
     * 默认状态
     */
    private final static int SORT_STATE_DEFAULT = 0;

    /**
     * 降序排序
     */
    private static final int SORT_STATE_DESC = 1;

    /**
     * 升序排序
     */
    private static final int SORT_STATE_ASC = 2;

    private int sortState;

    public void setOrder(boolean isSelected) {
        if (!hasArrow) return;
        // Selecting cycles the state: DEFAULT goes to DESC, and each further selection toggles
        // between ASC and DESC, so three selections give DESC, ASC, DESC.
        if (isSelected) {
            switch (sortState) {
                case SORT_STATE_DEFAULT:
                    sortState = SORT_STATE_DESC;
                    arrowImage.setImageResource(R.drawable.shop_search_sort_bottom);
                    break;
                case SORT_STATE_DESC:
                    sortState = SORT_STATE_ASC;
                    arrowImage.setImageResource(R.drawable.shop_search_sort_top);
                    break;
                case SORT_STATE_ASC:
                    sortState = SORT_STATE_DESC;
                    arrowImage.setImageResource(R.drawable.shop_search_sort_bottom);
                    break;
            }
        } else {
            // Deselecting resets the arrow and the state, so the next selection starts again at
            // DESC.
            arrowImage.setImageResource(R.drawable.shop_search_sort_default);
            sortState = SORT_STATE_DEFAULT;
        }
    }

    /**
     * Unrelated to the boolean overload; it only stores the string that getOrder returns.
     */
    public void setOrder(String order) {
        this.order = order;
    }

    public void setSelectedButton(Boolean isSelected) {
        // Sets the colour first, then the sort state; both follow the same flag.
        setSelectedColor(isSelected);
        setOrder(isSelected);
    }

    private void setSelectedColor(Boolean isSelected) {
        if (isSelected) {
            titleText.setTextColor(getResources().getColor(R.color.primaryColor));
            numberText.setTextColor(getResources().getColor(R.color.primaryColor));
        } else {
            titleText.setTextColor(getResources().getColor(R.color.deepColor));
            numberText.setTextColor(getResources().getColor(R.color.deepColor));
        }
    }

    public void setSortImage(int resId) {
        this.arrowImage.setImageResource(resId);
    }

    public void setSortNumber(String number) {
        // The number text becomes visible on first use and stays visible afterwards.
        this.numberText.setVisibility(VISIBLE);
        this.numberText.setText(number);
    }

    public void setTitle(String title) {
        this.titleText.setText(title);
    }

    public void setTitleSize(int size) {
        this.titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

}
