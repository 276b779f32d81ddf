/*
 * Collects a promotion quantity and an amount in a dialog and hands both, as typed, to a callback
 * the caller supplies. Factory.newInstance stores the two starting values in the arguments Bundle.
 * convertView copies them into the edit fields and wires the release button, and withConfirmAction
 * attaches the callback. A tap on release checks the quantity, then the amount, and stops at the
 * first failure with a toast. Otherwise it invokes the callback once, clears it and dismisses the
 * dialog.
 */
package com.qualanex.ext.ui.release;

import android.os.Bundle;
import android.view.View;

import com.qsystem.xingdongvideo.R;
import com.qualanex.toolslibrary.library.nicedialog.BaseNiceDialog;
import com.qualanex.toolslibrary.library.nicedialog.ViewHolder;
import com.qualanex.toolslibrary.utils.ToastUtils;
import com.qualanex.toolslibrary.widget.ClearEditText;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PromoteNumberDialog extends BaseNiceDialog {
    private static final String MONEY = "money";
    private static final String NUMBER = "number";
    /**
     * The single shared factory; its constructor is private, so dialogs are built only through
     * newInstance.
     */
    public static final Factory factory = new Factory();
    /**
     * The caller's callback, taking the quantity and amount strings; it is null until
     * withConfirmAction or setConfirmAction sets it, and is set back to null after a confirm
     * passes the checks.
     */
    private Function2<? super String, ? super String, Unit> confirmAction;
    private HashMap viewCache;

    public static final class Factory {
        private Factory() {
        }

        /**
         * number fills the quantity field and money the amount field. A tap outside dismisses the
         * dialog without calling the confirm action.
         */
        public final PromoteNumberDialog newInstance(String number, String money) {
            Bundle bundle = new Bundle();
            bundle.putString(PromoteNumberDialog.NUMBER, number);
            bundle.putString(PromoteNumberDialog.MONEY, money);
            PromoteNumberDialog promoteNumberDialog = new PromoteNumberDialog();
            promoteNumberDialog.setArguments(bundle);
            promoteNumberDialog.setCancelOutside(true);
            return promoteNumberDialog;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.custom_promote_number_dialog;
    }

    @Override
    public void convertView(ViewHolder viewHolder, BaseNiceDialog dialog) {
        ClearEditText numberEt = (ClearEditText) viewHolder.getView(R.id.numberEt);
        ClearEditText moneyEt = (ClearEditText) viewHolder.getView(R.id.moneyEt);
        // getArguments is read each time and may be null, in which case the field gets null text;
        // a dialog built by newInstance always carries both keys.
        Bundle arguments = getArguments();
        numberEt.setText(arguments != null ? arguments.getString(NUMBER) : null);
        arguments = getArguments();
        moneyEt.setText(arguments != null ? arguments.getString(MONEY) : null);
        viewHolder.setOnClickListener(R.id.release_tv, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String number = numberEt.getText().toString();
                String money = moneyEt.getText().toString();
                // Checks run in a fixed order, quantity before amount and empty before positive,
                // so only the first problem is reported. Text that does not parse counts as 0, so
                // "abc" or "-2" fails the positive check while "1.5" passes.
                if (number.length() == 0) {
                    ToastUtils.showToast("请输入数量");
                    return;
                }
                if (parseOrZero(number) <= 0) {
                    ToastUtils.showToast("数量必须大于0");
                    return;
                }
                if (money.length() == 0) {
                    ToastUtils.showToast("请输入贝壳数量");
                    return;
                }
                if (parseOrZero(money) <= 0) {
                    ToastUtils.showToast("贝壳数量必须大于0");
                    return;
                }
                // The callback receives the raw field text, not the parsed numbers; clearing it
                // afterwards drops the dialog's reference to it.
                Function2<String, String, Unit> action = getConfirmAction();
                if (action != null) {
                    action.invoke(number, money);
                }
                setConfirmAction(null);
                dismiss();
            }
        });
    }

    /**
     * Turns a field's text into a double for the positive checks; any text that Double.parseDouble
     * rejects yields 0.
     */
    private static double parseOrZero(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Returns this so the callback can be chained onto Factory.newInstance before the dialog is
     * shown.
     */
    public final PromoteNumberDialog withConfirmAction(Function2<? super String, ? super String, Unit> action) {
        this.confirmAction = action;
        return this;
    }

    @SuppressWarnings("unchecked")
    public final Function2<String, String, Unit> getConfirmAction() {
        return (Function2<String, String, Unit>) this.confirmAction;
    }

    public final void setConfirmAction(Function2<? super String, ? super String, Unit> action) {
        this.confirmAction = action;
    }

    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }
}
