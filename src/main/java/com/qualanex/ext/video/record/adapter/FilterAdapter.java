/*
 * Binds the recorder's built-in filters to color swatches and titles and keeps one row
 * highlighted. A click stores the position, rebinds every row so the highlight moves, then reports
 * the filter's name and display title to the listener.
 */
package com.qualanex.ext.video.record.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qiniu.pili.droid.shortvideo.PLBuiltinFilter;
import com.qsystem.xingdongvideo.R;

import java.util.List;

/**
 * 拍摄页的滤镜列表：录制器的内置滤镜与同序的显示名一一对应，点选即告诉监听者
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterHolder> {
    /**
     * 每个滤镜的示意色块（无、暖色、冷色、黑白、鲜艳），多出的滤镜循环使用
     */
    private static final int[] SWATCHES = {Color.LTGRAY, Color.rgb(0xFF, 0xB3, 0x66), Color.rgb(0x66, 0xA3, 0xFF), Color.DKGRAY, Color.rgb(0xE0, 0x30, 0x90)};
    private final Context context;
    private final List<PLBuiltinFilter> filters;
    /**
     * Matched to filters by index; this list may be shorter than filters.
     */
    private final List<String> titles;
    private FilterSelectListener listener;
    /**
     * Starts on the first filter, so row 0 is highlighted before any click.
     */
    private int selected = 0;

    public FilterAdapter(Context context, List<PLBuiltinFilter> filters, List<String> titles) {
        this.context = context;
        this.filters = filters;
        this.titles = titles;
    }

    public void setOnFilterSelectListener(FilterSelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public FilterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FilterHolder(LayoutInflater.from(context).inflate(R.layout.filter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FilterHolder holder, final int position) {
        final String name = filters.get(position).getName();
        // Rows past the end of titles show the filter's own name instead.
        final String title = position < titles.size() ? titles.get(position) : name;
        // Swatches repeat every five rows: row 7 uses 7 % 5 = 2, the cool color.
        holder.icon.setImageDrawable(new ColorDrawable(SWATCHES[position % SWATCHES.length]));
        holder.name.setText(title);
        holder.name.setTextColor(position == selected ? Color.parseColor("#FFB300") : Color.WHITE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the position captured at bind time, so the list must not change without
                // a rebind.
                selected = position;
                // Rebinds all rows, because the previously highlighted row isn't tracked
                // separately.
                notifyDataSetChanged();
                if (listener != null) {
                    // filterName comes from the filter itself; filterTitle comes from titles or
                    // falls back to that name.
                    listener.onFilterSelected(name, title);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows filters, not titles.
        return filters.size();
    }

    static class FilterHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        FilterHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
        }
    }

    public interface FilterSelectListener {
        void onFilterSelected(String filterName, String filterTitle);
    }
}
