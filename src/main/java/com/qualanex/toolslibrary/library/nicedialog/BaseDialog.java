/*
 * Base for centred dialogs whose layout and binding come from subclasses. onCreateView inflates
 * getLayoutId, remembers the root's layout params and hands a ViewHolder to convert; onStart then
 * sizes the window from those params and applies the outside-touch setting. The setter is
 * chainable and only takes effect at the next onStart.
 */
package com.qualanex.toolslibrary.library.nicedialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qualanex.toolslibrary.R;

/**
 * 布局由子类给出、居中显示的对话框
 */
public abstract class BaseDialog extends DialogFragment {

    private boolean outCancel = true;
    private ViewGroup.LayoutParams layoutParams;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the library's WidgetDialog style with no title bar.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.WidgetDialog);
    }

    public abstract int getLayoutId();

    public abstract void convert(ViewHolder holder, BaseDialog dialog);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 对话框没有容器：在一个 FrameLayout 下加载，留下布局根的尺寸给窗口
        View view = inflater.inflate(getLayoutId(), new FrameLayout(inflater.getContext()), false);
        // Kept for onStart, which runs after onCreateView, so it is set by then.
        layoutParams = view.getLayoutParams();
        convert(new ViewHolder(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(outCancel);
            // The window takes the root's declared size, e.g. layout_width match_parent with
            // layout_height wrap_content gives a full-width, content-height dialog.
            getDialog().getWindow().setLayout(layoutParams.width, layoutParams.height);
        }
    }

    /**
     * @param outCancel 点击外部是否关闭
     */
    public BaseDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }
}
