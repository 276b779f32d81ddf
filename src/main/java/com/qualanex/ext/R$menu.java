/*
 * Holds one menu resource ID, 0x7f0d0000, as a compile-time int constant.
 */
package com.qualanex.ext;

public final class R$menu {
  public static final int ucrop_menu_activity = 0x7f0d0000;

  private R$menu() {}
}
