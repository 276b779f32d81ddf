/*
 * Provides a single shared zero-argument function that always returns ResultObserver's NO_LOADING
 * mode, for callers that take a loading-mode supplier.
 */
package com.qualanex.ext.ui.home;

import com.qualanex.ext.api.ResultObserver;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoLoadingSupplier extends Lambda<ResultObserver.LoadingMode> implements Function0<ResultObserver.LoadingMode>{
    public static final NoLoadingSupplier INSTANCE = new NoLoadingSupplier();

    NoLoadingSupplier() {
        // The argument 0 is the function's arity: it takes no parameters.
        super(0);
    }

    @Override
    public final ResultObserver.LoadingMode invoke() {
        return ResultObserver.LoadingMode.NO_LOADING;
    }
}
