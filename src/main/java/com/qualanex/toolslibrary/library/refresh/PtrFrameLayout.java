/*
 * Pull-to-refresh and load-more container. A downward drag, once the PtrHandler allows it, moves
 * the content and a text header by half the finger distance; releasing past the header height
 * starts a refresh that stays open until refreshComplete. Load more finds the first RecyclerView
 * inside the content and starts a load when it is scrolled to the bottom, with the footer shown
 * through HeaderRecyclerAdapter. The flags refreshing, loadingMore and hasMore gate both paths and
 * are reset only by the completion methods, so callers must call refreshComplete and
 * loadMoreComplete, loadMoreFail or hideLoadMore when their work ends.
 */
package com.qualanex.toolslibrary.library.refresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qualanex.toolslibrary.library.refresh.adapter.HeaderRecyclerAdapter;
import com.qualanex.toolslibrary.library.refresh.loadmore.OnLoadMoreListener;

/**
 * 下拉刷新、上拉加载更多的容器。布局里的第一个子View是内容；
 * 加载更多作用在内容里的RecyclerView上，其适配器为HeaderRecyclerAdapter时显示footer
 */
public class PtrFrameLayout extends FrameLayout {

    private final TextView headerView;
    private final TextView footerView;
    private final int headerHeight;
    private final int touchSlop;
    private View contentView;
    private PtrHandler ptrHandler;
    private OnLoadMoreListener onLoadMoreListener;
    private RecyclerView recyclerView;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    private float offset;
    private boolean loadMoreEnable;
    private boolean loadingMore;
    private boolean hasMore = true;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 60dp sets the header height, the footer height and the pull distance needed to trigger a
        // refresh.
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        // Minimum downward movement before a drag is taken over from the content.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerView = createStateView(context);
        // Hidden until setOffset moves the content down.
        headerView.setVisibility(View.INVISIBLE);
        footerView = createStateView(context);
        // RecyclerView layout params because the adapter inserts the footer as a RecyclerView
        // item.
        footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
        // Lets a tap retry, e.g. after loadMoreFail, but never while loading or once hasMore is
        // false.
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!loadingMore && hasMore) {
                    startLoadMore();
                }
            }
        });
    }

    private static TextView createStateView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF999999);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first child is taken before the header is added, so contentView is always the
        // layout's own content.
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
        // Added last, so the header draws above the content.
        addView(headerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        this.ptrHandler = ptrHandler;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
        // Needs contentView, which exists only after inflation; an earlier call finds nothing and
        // setLoadMoreEnable can try again.
        attachRecyclerView();
    }

    /**
     * 开始刷新，不需要手势
     */
    public void autoRefresh() {
        // Ignored while refreshing or without a handler, since startRefresh calls the handler.
        if (refreshing || ptrHandler == null) {
            return;
        }
        startRefresh();
    }

    public void refreshComplete() {
        refreshing = false;
        // Slides content and header back to rest; the next pull can then refresh again.
        setOffset(0);
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
        attachRecyclerView();
        // The footer appears only if the RecyclerView already has a HeaderRecyclerAdapter.
        showFooter(enable);
    }

    /**
     * 一页加载结束
     *
     * @param hasMore 是否还有下一页
     */
    public void loadMoreComplete(boolean hasMore) {
        loadingMore = false;
        this.hasMore = hasMore;
        // A false hasMore also stops scroll-triggered and tap-triggered loads.
        footerView.setText(hasMore ? "上拉加载更多" : "没有更多了");
    }

    public void loadMoreFail() {
        loadingMore = false;
        footerView.setText("加载失败，点击重试");
    }

    public void hideLoadMore() {
        loadingMore = false;
        // Clears loadingMore too, so a later re-enable does not stay stuck in the loading state.
        showFooter(false);
    }

    private void showFooter(boolean show) {
        if (recyclerView != null && recyclerView.getAdapter() instanceof HeaderRecyclerAdapter) {
            ((HeaderRecyclerAdapter) recyclerView.getAdapter()).setFooterView(show ? footerView : null);
        }
    }

    private void startRefresh() {
        refreshing = true;
        headerView.setText("正在刷新...");
        // Holding the offset at headerHeight keeps the header fully visible for the whole refresh.
        setOffset(headerHeight);
        ptrHandler.onRefreshBegin(this);
    }

    private void startLoadMore() {
        loadingMore = true;
        footerView.setText("正在加载...");
        if (onLoadMoreListener != null) {
            onLoadMoreListener.loadMore();
        }
    }

    private void attachRecyclerView() {
        if (recyclerView != null) {
            // Attaches at most once; later calls keep the first RecyclerView found.
            return;
        }
        recyclerView = findRecyclerView(contentView);
        if (recyclerView == null) {
            return;
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Fires only while scrolling down (dy > 0) when the list cannot scroll further
                // down, and not during a refresh or another load.
                if (dy > 0 && loadMoreEnable && hasMore && !loadingMore && !refreshing
                        && onLoadMoreListener != null && !view.canScrollVertically(1)) {
                    startLoadMore();
                }
            }
        });
    }

    /**
     * Depth-first search that returns the first RecyclerView in child order, or null for a null
     * view.
     */
    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void setOffset(float value) {
        offset = value;
        if (contentView != null) {
            contentView.setTranslationY(value);
        }
        // The header sits one header height above the content: at offset 0 it is just off the top,
        // at headerHeight it fills the top.
        headerView.setTranslationY(value - headerHeight);
        headerView.setVisibility(value > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Takes over only a downward move past the slop that the handler approves;
                // resetting downY makes the pull start from zero.
                if (!refreshing && ptrHandler != null && ev.getY() - downY > touchSlop
                        && ptrHandler.checkCanDoRefresh(this, contentView, headerView)) {
                    dragging = true;
                    downY = ev.getY();
                }
                break;
            default:
                break;
        }
        // Once true, later events of this gesture go to onTouchEvent instead of the content.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Half the finger distance gives resistance: a 300px pull moves the content 150px,
                // and upward moves clamp at 0.
                setOffset(Math.max(0, (event.getY() - downY) / 2));
                headerView.setText(offset >= headerHeight ? "释放立即刷新" : "下拉刷新");
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Past the threshold on release the offset snaps to headerHeight and refresh
                // begins; otherwise it springs back to 0.
                if (offset >= headerHeight) {
                    startRefresh();
                } else {
                    setOffset(0);
                }
                return true;
            default:
                // Other actions of a captured drag are consumed so the content never sees them.
                return true;
        }
    }
}
