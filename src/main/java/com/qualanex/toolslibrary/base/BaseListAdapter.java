/*
 * Supplies ListView rows from a list of T. getView inflates a row from the layout id that
 * getLayoutId returns for the row's view type and keeps a CommonViewHolder in the row's tag for
 * reuse. It then hands the holder, item and position to the subclass's convert. A null list counts
 * as zero rows.
 */
package com.qualanex.toolslibrary.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用的ListView适配器
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> data;
    protected LayoutInflater inflater;

    public BaseListAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list gives a count of zero, so the ListView asks for no rows at all.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data == null ? 0 : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // BaseAdapter's default is type 0 for every row, so getLayoutId receives 0 unless a
        // subclass overrides this together with getViewTypeCount.
        return super.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return super.getViewTypeCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder cvh;
        // A recycled row already carries its holder in the tag, so only fresh rows are inflated
        // and wrapped.
        if (convertView == null) {
            convertView = inflater.inflate(getLayoutId(getItemViewType(position)), null);
            cvh = new CommonViewHolder(context, convertView);
            convertView.setTag(cvh);
        } else {
            cvh = (CommonViewHolder) convertView.getTag();
        }
        T item;
        try {
            item = data.get(position);
        } catch (Exception e) {
            item = null;
        }
        convert(cvh, item, position);
        return convertView;
    }

    /**
     * 获取item对应的布局id
     *
     * @param type item对应的类型
     * @return 布局id
     */
    public abstract int getLayoutId(int type);

    /**
     * 填充View
     *
     * @param holder     ViewHolder
     * @param data     数据
     * @param position 位置
     */
    public abstract void convert(CommonViewHolder holder, T data, int position);

}
