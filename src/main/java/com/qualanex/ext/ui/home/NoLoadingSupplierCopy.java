/*
 * Exposes one reusable zero-argument function whose every call yields
 * ResultObserver.LoadingMode.NO_LOADING, for call sites that ask for a loading-mode supplier.
 */
package com.qualanex.ext.ui.home;

import com.qualanex.ext.api.ResultObserver;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoLoadingSupplierCopy extends Lambda<ResultObserver.LoadingMode> implements Function0<ResultObserver.LoadingMode>{
    public static final NoLoadingSupplierCopy INSTANCE = new NoLoadingSupplierCopy();

    NoLoadingSupplierCopy() {
        // Arity 0 matches Function0, the no-argument invoke.
        super(0);
    }

    @Override
    public final ResultObserver.LoadingMode invoke() {
        return ResultObserver.LoadingMode.NO_LOADING;
    }
}
