// Stand-in for XPopup's CenterListPopupView.
// An optional title over a list of choices; a tap closes the popup and reports the choice.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * The library lists the choices in a scrolling RecyclerView; this stub stacks them in a plain
 * LinearLayout that does not scroll, so rows below the window's bottom cannot be reached.
 */
public class CenterListPopupView extends CenterPopupView {
    private CharSequence title;
    private String[] data;
    private int[] iconIds;
    private OnSelectListener selectListener;

    public CenterListPopupView(Context context) {
        super(context);
    }

    public CenterListPopupView setStringData(CharSequence title, String[] data, int[] iconIds) {
        this.title = title;
        this.data = data;
        this.iconIds = iconIds;
        return this;
    }

    public CenterListPopupView setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        list.setMinimumWidth((int) (getResources().getDisplayMetrics().widthPixels * 0.7f));
        if (!TextUtils.isEmpty(title)) {
            list.addView(row(title, Color.GRAY));
        }
        for (int i = 0; data != null && i < data.length; i++) {
            TextView item = row(data[i], Color.BLACK);
            if (iconIds != null && i < iconIds.length) {
                item.setCompoundDrawablesWithIntrinsicBounds(iconIds[i], 0, 0, 0);
            }
            final int position = i;
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (selectListener != null) {
                        selectListener.onSelect(position, data[position]);
                    }
                }
            });
            list.addView(item);
        }
        contentView.addView(list);
    }

    private TextView row(CharSequence text, int color) {
        TextView row = new TextView(getContext());
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        row.setPadding(pad, pad, pad, pad);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setTextColor(color);
        row.setText(text);
        return row;
    }
}
