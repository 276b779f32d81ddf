/*
 * Tab button that inflates its own title-and-underline layout and reports its index to a
 * TabClickListener when clicked. Every setter that touches a color or the selected flag calls
 * updateColor. That method recolors and bolds the title and paints the underline.
 */
package com.qualanex.toolslibrary.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qualanex.toolslibrary.R;

/**
 * 底部导航按钮：标题、选中下划线和未读角标（id unread_chat_num）
 */
public class BottomTabButton extends FrameLayout {

    private TextView titleTv;
    private View bottomLine;
    /**
     * Passed to onTabClick; stays 0 until setIndex is called.
     */
    private int index;
    /**
     * These hold color resource ids, not color values; updateColor resolves them through
     * ContextCompat.getColor.
     */
    private int selectColor = android.R.color.black;
    private int unSelectColor = android.R.color.darker_gray;
    private boolean selected;
    private TabClickListener tabClickListener;

    public BottomTabButton(Context context) {
        this(context, null);
    }

    public BottomTabButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomTabButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.widget_bottom_tab_button, this, true);
        titleTv = findViewById(R.id.widget_tab_title);
        bottomLine = findViewById(R.id.widget_tab_line);
        // The click handler reads tabClickListener when the click happens, so the listener may be
        // set after construction.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tabClickListener != null) {
                    tabClickListener.onTabClick(index);
                }
            }
        });
        // Runs after both views are found; selected starts false, so the button first shows
        // unSelectColor.
        updateColor();
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * @param colorRes 选中时的颜色资源
     */
    public void setSelectColor(int colorRes) {
        this.selectColor = colorRes;
        updateColor();
    }

    /**
     * @param colorRes 未选中时的颜色资源
     */
    public void setUnSelectColor(int colorRes) {
        this.unSelectColor = colorRes;
        updateColor();
    }

    public void setBottomLineVisibility(int visibility) {
        bottomLine.setVisibility(visibility);
    }

    public void setOnTabClick(TabClickListener listener) {
        this.tabClickListener = listener;
    }

    public void setSelectedButton(boolean selected) {
        // Only this button changes; the caller has to deselect the other tabs itself.
        this.selected = selected;
        updateColor();
    }

    private void updateColor() {
        int color = ContextCompat.getColor(getContext(), selected ? selectColor : unSelectColor);
        titleTv.setTextColor(color);
        // Fake bold thickens the current font without swapping it. The invalidate is there because
        // changing the paint alone does not trigger a redraw.
        titleTv.getPaint().setFakeBoldText(selected);
        titleTv.invalidate();
        // The underline always takes selectColor whatever the state; whether it shows is left to
        // setBottomLineVisibility.
        bottomLine.setBackgroundColor(ContextCompat.getColor(getContext(), selectColor));
    }

    public interface TabClickListener {
        void onTabClick(int position);
    }
}
