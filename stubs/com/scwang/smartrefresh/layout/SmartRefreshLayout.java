// Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (SmartRefreshLayout 1.1.0).
// A layout that holds its content child, shows the default header while refreshing and the default
// footer while loading more, and calls the listeners on a pull or on autoRefresh/autoLoadMore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    private RefreshHeader header;
    private int[] primaryColors;
    private RefreshFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private float downY;
    private final int touchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // With no creator set, this stub adds no header or footer at all, while SmartRefreshLayout
        // falls back to default ones of its own.
        if (headerCreator != null) {
            // The creator may set the primary colours on this layout before the header exists.
            header = headerCreator.createRefreshHeader(context, this);
            addIndicator(header.getView(), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        }
        if (footerCreator != null) {
            footer = footerCreator.createRefreshFooter(context, this);
            addIndicator(footer.getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        }
        if (primaryColors != null) {
            applyPrimaryColors();
        }
    }

    private void addIndicator(View view, int gravity) {
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
    }

    private void showIndicator(View view, boolean show) {
        view.setVisibility(show ? VISIBLE : GONE);
        if (show) {
            view.bringToFront();
        }
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        primaryColors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColors.length; i++) {
            primaryColors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        applyPrimaryColors();
        return this;
    }

    private void applyPrimaryColors() {
        if (header != null) {
            header.setPrimaryColors(primaryColors);
        }
        if (footer != null) {
            footer.setPrimaryColors(primaryColors);
        }
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshHeader getRefreshHeader() {
        return header;
    }

    /** Starts a refresh as a pull would; false when refresh is off or one is already running. */
    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading) {
            return false;
        }
        refreshing = true;
        noMoreData = false;
        if (header != null) {
            showIndicator(header.getView(), true);
        }
        if (refreshListener != null) {
            // The listener runs at once here, inside autoRefresh; SmartRefreshLayout first
            // animates the header open and only then calls it.
            refreshListener.onRefresh(this);
        }
        return true;
    }

    /** Starts loading more; false when load-more is off, busy, or all data has been loaded. */
    @Override
    public boolean autoLoadMore() {
        if (!enableLoadMore || noMoreData || refreshing || loading) {
            return false;
        }
        loading = true;
        if (footer != null) {
            showIndicator(footer.getView(), true);
        }
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // The header is hidden at once here, whereas SmartRefreshLayout closes it after a short
        // delay with the header's finish animation.
        refreshing = false;
        if (header != null) {
            showIndicator(header.getView(), false);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed, final boolean success, final boolean noMoreData) {
        // A handler, not View.post: a detached view would hold the task until it is attached.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                loading = false;
                SmartRefreshLayout.this.noMoreData = success && noMoreData;
                if (footer != null) {
                    showIndicator(footer.getView(), false);
                }
            }
        }, Math.max(delayed, 0));
        return this;
    }

    private View content() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if ((header == null || child != header.getView()) && (footer == null || child != footer.getView())) {
                return child;
            }
        }
        return null;
    }

    // A pull down at the content's top refreshes; a pull up at its end loads more.
    private boolean canPull(float dy) {
        View content = content();
        if (dy > touchSlop) {
            return enableRefresh && (content == null || !content.canScrollVertically(-1));
        }
        return dy < -touchSlop && enableLoadMore && !noMoreData && (content == null || !content.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return canPull(ev.getY() - downY);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Nothing follows the finger here: only a release past four touch slops starts a refresh
        // or load-more, while SmartRefreshLayout drags the header and content along with the pull.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            if (Math.abs(dy) > touchSlop * 4 && canPull(dy)) {
                if (dy > 0) {
                    autoRefresh();
                } else {
                    autoLoadMore();
                }
            }
        }
        return true;
    }
}
