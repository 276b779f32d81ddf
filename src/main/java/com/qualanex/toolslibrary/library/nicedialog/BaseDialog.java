package com.qualanex.toolslibrary.library.nicedialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qualanex.toolslibrary.R;

/**
 * 布局由子类给出、居中显示的对话框
 */
public abstract class BaseDialog extends DialogFragment {

    private boolean outCancel = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.WidgetDialog);
    }

    public abstract int getLayoutId();

    public abstract void convert(ViewHolder holder, BaseDialog dialog);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        convert(new ViewHolder(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(outCancel);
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
