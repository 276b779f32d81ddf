/*
 * Routes activity results to the picture helper and supplies empty picture-result callbacks that
 * subclasses can override.
 */
package com.qualanex.ext.kt;

import android.content.Intent;

import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.base.BasePresenter;
import com.qualanex.toolslibrary.base.BaseView;
import com.qualanex.toolslibrary.library.picture.PictureHelper;

import java.util.List;

public abstract class BaseActivityKt extends BaseActivity<BasePresenter<BaseView>> implements PictureHelper.ResultCallback {


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The helper may be absent, so results are forwarded only when one exists; passing this
        // makes onResult or onFailure receive the outcome.
        if (null != getPictureHelper()) {
            getPictureHelper().onActivityResult(requestCode, resultCode, data, this);
        }
    }

    @Override
    public void onResult(List<String> path) {

    }

    @Override
    public void onFailure() {
    }
}
