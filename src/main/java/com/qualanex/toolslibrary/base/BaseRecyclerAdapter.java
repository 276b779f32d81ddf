/*
 * Backs a RecyclerView with a list of T, plus an optional header row, an optional footer row and
 * one placeholder row. The placeholder shows only when the list is empty and an empty state has
 * been chosen. getItemCount and getItemViewType lay out the rows as header, then data or
 * placeholder, then footer. onCreateViewHolder builds the matching holder, and onBindViewHolder
 * sends data rows to the subclass's convert with the header offset removed. headerCount, emptyType
 * and the list are shared by these methods, so a header or empty state should be set before layout
 * or be followed by a notify call.
 */
package com.qualanex.toolslibrary.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qualanex.toolslibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 基于RecyclerView.Adapter的基类
 *
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    @SuppressWarnings("WeakerAccess")
    protected List<T> data;
    @SuppressWarnings("WeakerAccess")
    protected LayoutInflater inflater;
    private View headerView;
    private int headerCount = 0;
    private View footerView;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private OnErrorClickListener onErrorClickListener;
    /**
     * 数据源外的附加布局类型
     */
    private final static int ADDITIONAL_TYPE_HEADER = 273;
    private final static int ADDITIONAL_TYPE_FOOTER = 546;
    private final static int NODATA = 819;
    private final static int NONETWORK = 1092;
    private View noDataView;
    private int emptyType;
    private View noNetworkView;

    /**
     * 构造方法
     *
     * @param data 数据源
     */
    public BaseRecyclerAdapter(List<T> data) {
        // A null list is replaced with an empty ArrayList, so data is non-null unless a subclass
        // assigns null.
        this.data = data == null ? new ArrayList<T>() : data;
    }

    @Override
    public int getItemCount() {
        // Example: 3 items with header and footer set and no empty state gives 3 + 1 + 1 = 5 rows.
        // An empty list with emptyType 1 gives 0 + 1 placeholder, plus any header and footer.
        int size = getDataCount();
        int state = getEmptyType();
        if(state == 1 || state == 2) {
            size = size+1;
        }
        if (footerView != null) {
            size++;
        }
        if (headerView != null) {
            size++;
        }
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        // Header and footer are checked first so they win over the placeholder and data types. The
        // footer is taken to be the last position.
        if (headerView != null && position == 0) {
            return ADDITIONAL_TYPE_HEADER;
        } else if (footerView != null && position >= getItemCount() - 1) {
            return ADDITIONAL_TYPE_FOOTER;
        }
        int  state = getEmptyType();
        if(state == 1){
            return NODATA;
        }else if(state == 2){
            return NONETWORK;
        }
        // Data rows are typed by their list index; for example, adapter position 4 with a header
        // asks getDataItemType(3).
        return getDataItemType(position - headerCount);
    }

    /**
     * 设置点击事件
     *
     * @param onItemClickListener 点击事件
     */
    public final void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 设置长按事件
     *
     * @param onItemLongClickListener 长按事件
     */
    public final void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public final void setOnErrorClickListener(OnErrorClickListener onErrorClickListener) {
        this.onErrorClickListener = onErrorClickListener;
    }


    @Override
    public void onBindViewHolder(final BaseViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Routing follows the holder's view type, so only data rows get listeners and convert.
        // Header, footer and no-network rows get no binding here, and the no-data row only gets
        // onBindNoDataViewHolder.
        int itemType = holder.getItemViewType();
        switch (itemType) {
            case NODATA:
                onBindNoDataViewHolder(holder);
                break;
            case NONETWORK:
                break;
            case ADDITIONAL_TYPE_FOOTER:
            case ADDITIONAL_TYPE_HEADER:
                break;
            default:
                if (onItemClickListener != null) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read at click time because the bound position can be
                            // stale after items move; NO_POSITION means the holder is being
                            // removed.
                            int pos = holder.getAdapterPosition();
                            if (pos != RecyclerView.NO_POSITION) {
                                if (data != null && !data.isEmpty()) {
                                    // The reported index has the header removed, so with a header,
                                    // adapter position 3 reports 2.
                                    onItemClickListener.onItemClick(holder.itemView, pos - headerCount);
                                }
                            }
                        }
                    });
                }
                if (onItemLongClickListener != null) {
                    holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            int pos = holder.getAdapterPosition();
                            if (pos != RecyclerView.NO_POSITION) {
                                if (data != null && !data.isEmpty()) {
                                    // Only positions that map into the list are reported.
                                    if (pos - headerCount < getDataCount()) {
                                        onItemLongClickListener.onItemLongClick(holder.itemView, pos - headerCount);
                                    }
                                }
                            }
                            // Returning true consumes the long press, so no click follows it.
                            return true;
                        }
                    });
                }
                // Positions that do not map into the list are skipped rather than indexing past
                // its end.
                if (position - headerCount < getDataCount()) {
                    convert(holder, data.get(position - headerCount), position - headerCount);
                }
                break;
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        BaseViewHolder holder;
        switch (viewType) {
            case ADDITIONAL_TYPE_HEADER:
                holder = new BaseViewHolder(context, headerView);
                break;
            case ADDITIONAL_TYPE_FOOTER:
                holder = new BaseViewHolder(context, footerView);
                break;
            case NODATA:
                // Placeholder views are built once and cached in fields, so each later holder of
                // that type wraps the same view.
                if (noDataView == null) {
                    noDataView = createNoDataView(parent);
                }
                holder = new BaseViewHolder(context, noDataView);
                break;
            case NONETWORK:
                if(noNetworkView == null){
                    noNetworkView = createNoNetworkView(parent);
                    // The retry listener is attached only to a view built here; a view passed to
                    // showNoNetwork is used as given.
                    noNetworkView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(onErrorClickListener != null){
                                onErrorClickListener.onErrorClick();
                            }
                        }
                    });
                }
                holder = new BaseViewHolder(context,noNetworkView);
                break;
            default:
                // Data rows are inflated against the parent with attachToRoot false, so their
                // layout params come from the parent while RecyclerView does the attaching.
                holder = new BaseViewHolder(context, LayoutInflater.from(context).inflate(getItemLayoutId(viewType), parent, false));
                break;
        }
        return holder;
    }

    /**
     * 获取数据源
     *
     * @return 数据源
     */
    public List<T> getData() {
        return data;
    }

    /**
     * 获取数据源的长度
     *
     * @return 数据源的长度
     */
    public int getDataCount() {
        return data == null ? 0 : data.size();
    }


    /**
     * 获取item布局的id
     *
     * @param viewType viewType
     * @return item布局的id
     */
    protected abstract int getItemLayoutId(int viewType);

    /**
     * 返回数据源对应位置（此位置已经除去header的偏移量）的类型
     *
     * @param position 位置
     * @return 类型
     */
    @SuppressWarnings("WeakerAccess")
    protected int getDataItemType(int position) {
        // RecyclerView.Adapter's default returns 0, so all data rows share one layout unless this
        // is overridden.
        return super.getItemViewType(position);
    }

    /**
     * 填充View
     *
     * @param holder    ViewHolder
     * @param data     数据
     * @param position 位置
     */
    protected abstract void convert(BaseViewHolder holder, T data, int position);

    /**
     * 点击回调接口
     */
    public interface OnItemClickListener {
        /**
         * The position is the index into the data list, with the header already subtracted.
         */
        void onItemClick(View itemView, int position);
    }

    /**
     * 长按回调接口
     */
    public interface OnItemLongClickListener {
        void onItemLongClick(View itemView, int position);
    }

    public interface OnErrorClickListener {
        /**
         * Called when the no-network placeholder built by this adapter is tapped.
         */
        void onErrorClick();
    }


    /**
     * 绑定没数据视图
     */
    protected void onBindNoDataViewHolder(BaseViewHolder holder){

    }

    /**
     * 创建没数据的布局
     */
    public View createNoDataView(ViewGroup viewGroup) {
        if (inflater == null) {
            // The constructor never sets inflater, so it is created lazily from the parent's
            // context on first use.
            inflater = LayoutInflater.from(viewGroup.getContext());
        }
        return inflater.inflate(R.layout.no_data_layout, viewGroup,false);
    }

    private View createNoNetworkView(ViewGroup viewGroup){
        if (inflater == null) {
            inflater = LayoutInflater.from(viewGroup.getContext());
        }
        return inflater.inflate(R.layout.no_network_layout_list, viewGroup,false);
    }

    public int getEmptyType(){
        // Example: emptyType 2 with an empty list returns 2, while a list holding any items
        // returns 0 whatever emptyType holds.
        int listSize = 0;
        if (data != null && !data.isEmpty()) {
            listSize = getDataCount();
        }
        int isEmpty = 0;
        if(listSize == 0){
            isEmpty = 1;
        }
        if(emptyType == 1 && isEmpty == 1){
            return 1;
        }else if(emptyType == 2 && isEmpty == 1){
            return 2;
        }
       return 0;
    }

    public void  showNoData(){
        // This only sets the flag; the placeholder appears on the next notify or layout pass.
        emptyType = 1;
    }

    public void showNoNetwork(View networkView){
        noNetworkView = networkView;
        emptyType = 2;
        // Refreshes the list at once, so the placeholder replaces whatever was shown.
        notifyDataSetChanged();
    }

    public void setHeaderView(View headerView) {
        // headerCount is the offset subtracted from adapter positions wherever data is read, and
        // it stays 1 once a header is set.
        headerCount = 1;
        this.headerView = headerView;
    }

}
