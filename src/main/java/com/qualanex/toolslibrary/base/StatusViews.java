/*
 * Lays a loading spinner or an error page over the content of a FrameLayout and removes it again.
 * At most one overlay is tracked at a time: each show call first clears whatever was there. The
 * error page's reload button hides the overlay and then runs the caller's retry. Both overlays
 * accept a top margin so a title bar above them stays visible.
 */
package com.qualanex.toolslibrary.base;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qualanex.toolslibrary.R;
import com.qualanex.toolslibrary.net.ErrorMsgBean;

/**
 * 页面内的加载和错误状态，盖在内容之上
 */
class StatusViews {

    private final FrameLayout parent;
    private View loadingView;
    private View errorView;

    StatusViews(FrameLayout parent) {
        this.parent = parent;
    }

    /**
     * Adds a centred ProgressBar; marginTop shifts the centring area down so the spinner stays
     * below any top bar.
     */
    void showLoading(int marginTop) {
        // Clears both overlays first so repeated calls never stack spinners or leave an old error
        // page under the new one.
        hide();
        ProgressBar progressBar = new ProgressBar(parent.getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        params.topMargin = marginTop;
        parent.addView(progressBar, params);
        loadingView = progressBar;
    }

    /**
     * 显示错误页，可重试时点击"重新加载"执行 retry
     */
    void showError(ErrorMsgBean bean, int marginTop, final Runnable retry) {
        hide();
        errorView = LayoutInflater.from(parent.getContext()).inflate(R.layout.no_network_layout, parent, false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.topMargin = marginTop;
        //盖住内容，点击不穿透
        errorView.setClickable(true);
        parent.addView(errorView, params);
        TextView msgView = errorView.findViewById(R.id.net_tv);
        // The layout's default message is kept when the view is missing or the bean's message is
        // empty or null.
        if (msgView != null && !TextUtils.isEmpty(bean.getErrorMsg())) {
            msgView.setText(bean.getErrorMsg());
        }
        View reloadView = errorView.findViewById(R.id.re_load);
        if (reloadView != null) {
            // Non-retryable errors hide the button entirely, so the retry callback can only run
            // when isCanRetry is true.
            reloadView.setVisibility(bean.isCanRetry() ? View.VISIBLE : View.GONE);
            reloadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The error page is removed before retry runs, so the retry can show a fresh
                    // loading overlay without this page still sitting on top.
                    hide();
                    retry.run();
                }
            });
        }
    }

    void hideLoading() {
        if (loadingView != null) {
            parent.removeView(loadingView);
            loadingView = null;
        }
    }

    /**
     * Safe to call repeatedly: each overlay is removed only if present and its field is nulled.
     */
    void hide() {
        hideLoading();
        if (errorView != null) {
            parent.removeView(errorView);
            errorView = null;
        }
    }
}
