/*
 * Base for dialogs whose content and binding come from subclasses, shown either centred at content
 * width or full-width at the bottom. onCreateView inflates getLayoutId and passes a ViewHolder to
 * convertView; onStart then sets the window's width, height, gravity and outside-touch cancelling
 * from the two flags. Setters return this for chaining and apply from the next onStart on.
 */
package com.qualanex.toolslibrary.library.nicedialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.qualanex.toolslibrary.R;

/**
 * 布局由子类给出的对话框，可显示在底部
 */
public abstract class BaseNiceDialog extends DialogFragment {

    private boolean showBottom;
    private boolean cancelOutside = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // WidgetDialog style without a title bar.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.WidgetDialog);
    }

    public abstract int getLayoutId();

    public abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the given container, with attachment left to DialogFragment.
        View view = inflater.inflate(getLayoutId(), container, false);
        convertView(new ViewHolder(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is read only when a dialog exists, as with showsDialog false there is none to
        // style.
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            getDialog().setCanceledOnTouchOutside(cancelOutside);
            WindowManager.LayoutParams params = window.getAttributes();
            // With showBottom true the window is match_parent wide with bottom gravity, like a
            // bottom sheet; otherwise wrap_content and centred.
            params.width = showBottom ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
            // Height always follows the content.
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = showBottom ? Gravity.BOTTOM : Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    public BaseNiceDialog setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }

    public BaseNiceDialog setCancelOutside(boolean cancelOutside) {
        this.cancelOutside = cancelOutside;
        return this;
    }

    public BaseNiceDialog show(FragmentManager manager) {
        // Uses the class's simple name as the fragment tag, so dialogs of the same class share a
        // tag.
        show(manager, getClass().getSimpleName());
        return this;
    }
}
