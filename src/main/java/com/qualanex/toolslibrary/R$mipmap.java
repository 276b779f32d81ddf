/*
 * Holds one mipmap resource id, toolslib_draglayout_shadow, as a constant.
 */
package com.qualanex.toolslibrary;

public final class R$mipmap {
    public static final int toolslib_draglayout_shadow = 2131623981;

    private R$mipmap() {
    }
}
