// Stand-in for XPopup's BasePopupView.
// A popup laid over the activity's window on a dimmed background. show() inflates getImplLayoutId()
// once, then calls onCreate() and onShow(); dismiss() removes it and calls onDismiss().
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.lxj.xpopup.util.KeyboardUtils;

import java.util.List;

/**
 * XPopup fades the dimmed background and animates the content in and out, calling onDismiss only
 * once the exit animation ends; this stub adds and removes the popup at once, so onDismiss runs
 * inside dismiss() itself.
 */
public class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    protected final FrameLayout contentView;
    private boolean created;
    private boolean showing;
    private int keyboardHeight;
    private ViewGroup decorView;

    private final ViewTreeObserver.OnGlobalLayoutListener keyboardWatcher = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect frame = new Rect();
            decorView.getWindowVisibleDisplayFrame(frame);
            int height = decorView.getHeight() - frame.bottom;
            // Smaller gaps are system bars, not a keyboard.
            if (height < 100 * getResources().getDisplayMetrics().density) {
                height = 0;
            }
            if (height != keyboardHeight) {
                keyboardHeight = height;
                // The content moves up to stay above the keyboard.
                boolean bottom = (((LayoutParams) contentView.getLayoutParams()).gravity & Gravity.BOTTOM) == Gravity.BOTTOM;
                contentView.setTranslationY(bottom ? -height : -height / 2f);
                onKeyboardHeightChange(height);
            }
        }
    };

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(0x7F000000);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupInfo == null || popupInfo.dismissOnTouchOutside) {
                    dismiss();
                }
            }
        });
        contentView = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int max = getMaxHeight();
                if (max > 0) {
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(max, MeasureSpec.getSize(heightMeasureSpec)), MeasureSpec.AT_MOST);
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        // Touches on the content do not reach the dimmed background.
        contentView.setClickable(true);
        addView(contentView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** 0 leaves the content's height unbounded. */
    protected int getMaxHeight() {
        return 0;
    }

    /** Simple class names of fragments shown inside the popup; they are removed on dismiss. */
    protected List<String> getInternalFragmentNames() {
        return null;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected void onKeyboardHeightChange(int height) {
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public BasePopupView show() {
        Activity activity = findActivity(getContext());
        if (showing || activity == null) {
            return this;
        }
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), contentView, true);
            }
            onCreate();
        }
        decorView = (ViewGroup) activity.getWindow().getDecorView();
        decorView.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardWatcher);
        showing = true;
        setFocusableInTouchMode(true);
        requestFocus();
        onShow();
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        KeyboardUtils.hideSoftInput(this);
        decorView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardWatcher);
        decorView.removeView(this);
        removeInternalFragments();
        onDismiss();
    }

    private void removeInternalFragments() {
        List<String> names = getInternalFragmentNames();
        Activity activity = findActivity(getContext());
        if (names == null || !(activity instanceof FragmentActivity)) {
            return;
        }
        FragmentTransaction transaction = ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (names.contains(fragment.getClass().getSimpleName())) {
                transaction.remove(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && showing && popupInfo.dismissOnBackPressed) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
