package com.jaldavo.sdk.internal;

public final class TagIds3 {
  public static int fragment_container_view_tag = 2131428561;
  
  public static int special_effects_controller_view_tag = 2131429883;
  
  public static int visible_removing_fragment_view_tag = 2131430208;
}
