/*
 * Holds named int values as public static fields that are not final, so any code can reassign them
 * at runtime. Values rise with the alphabetical order of the names, from 2130837504 to 2130837542.
 * The runs have gaps, for example from 2130837506 straight to 2130837527, and no two fields share
 * a value.
 */
package me.relex.circleindicator;

public final class b_2 {
  public static int design_appbar_state_list_animator = 2130837504;

  public static int design_fab_hide_motion_spec = 2130837505;

  public static int design_fab_show_motion_spec = 2130837506;

  public static int mtrl_btn_state_list_anim = 2130837527;

  public static int mtrl_btn_unelevated_state_list_anim = 2130837528;

  public static int mtrl_card_state_list_anim = 2130837529;

  public static int mtrl_chip_state_list_anim = 2130837530;

  public static int mtrl_extended_fab_hide_motion_spec = 2130837533;

  public static int mtrl_extended_fab_show_motion_spec = 2130837534;

  public static int mtrl_extended_fab_state_list_animator = 2130837535;

  public static int mtrl_fab_hide_motion_spec = 2130837536;

  public static int mtrl_fab_show_motion_spec = 2130837537;

  public static int mtrl_fab_transformation_sheet_collapse_spec = 2130837538;

  public static int mtrl_fab_transformation_sheet_expand_spec = 2130837539;

  public static int scale_with_alpha = 2130837542;
}
