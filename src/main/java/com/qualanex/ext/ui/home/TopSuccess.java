/*
 * Updates local state after the request sent for a top flag other than 1 succeeds. It sets the
 * item's flag to 1 and shows a toast. It swaps the icon and label to the look updateManageButtons
 * uses for flag 1, then sets the model's hasMore to true. Because the flag changes, the next tap
 * on the same button takes the other branch of ZhidingClickListener. The response string is only
 * null-checked.
 */
package com.qualanex.ext.ui.home;

import com.qsystem.xingdongvideo.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TopSuccess extends Lambda implements Function1 {
    final ZhidingClickListener clickListener;

    public final void onResult(String $this$onResult) {
        Intrinsics.checkParameterIsNotNull($this$onResult, "$receiver");
        HomeVideoItemFragment.getItem(this.clickListener.fragment).setTop(1);
        this.clickListener.fragment.showToast("已置顶");
        HomeVideoItemFragment.getZhidingIv(this.clickListener.fragment).setImageResource(R.drawable.video_cancel_zhiding_btn);
        HomeVideoItemFragment.getZhidingTv(this.clickListener.fragment).setText("取消置顶");
        HomeVideoItemFragment.getViewModel(this.clickListener.fragment).getHasMore().setValue(true);
    }

    @Override
    public Object invoke(Object value) {
        this.onResult((String)value);
        return Unit.INSTANCE;
    }

    TopSuccess(ZhidingClickListener clickListener) {
        super(1);
        this.clickListener = clickListener;
    }
}
