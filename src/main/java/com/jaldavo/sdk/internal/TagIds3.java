/*
 * Exposes three view tag ids as non-final static ints; the first is a fixed literal, while the
 * other two are read from R.id.
 */
package com.jaldavo.sdk.internal;

public final class TagIds3 {
  public static int fragment_container_view_tag = 2131428561;
  
  public static int special_effects_controller_view_tag = R.id.special_effects_controller_view_tag;
  
  public static int visible_removing_fragment_view_tag = R.id.visible_removing_fragment_view_tag;
}
