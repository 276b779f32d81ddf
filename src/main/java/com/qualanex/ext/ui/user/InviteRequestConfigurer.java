/*
 * Kotlin function object, shared through INSTANCE, that sets a RequestBean's module to "User" and
 * its interface to "4000". invoke delegates to configure and returns Unit, and super(1) declares
 * an arity of one argument.
 */
package com.qualanex.ext.ui.user;

import com.qualanex.ext.bean.RequestBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class InviteRequestConfigurer extends Lambda<Unit> implements Function1<RequestBean, Unit> {
    public static final com.qualanex.ext.ui.user.InviteRequestConfigurer INSTANCE = new InviteRequestConfigurer();
    
    public final void configure(com.qualanex.ext.bean.RequestBean requestBean) {
        requestBean.module = "User";
        requestBean.interfaceString = "4000";
    }

    @java.lang.Override()
    public Unit invoke(RequestBean requestBean) {
        configure(requestBean);
        return Unit.INSTANCE;
    }
    
    InviteRequestConfigurer() {
        super(1);
    }
}
