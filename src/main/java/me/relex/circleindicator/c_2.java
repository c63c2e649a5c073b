/*
 * Maps names to int values through public static fields that are not final. The fields are sorted
 * by name, and their values rise strictly in the same order, so no two fields share a value.
 * Because nothing is final, any code that can see the class can overwrite a value, and every later
 * reader sees the change.
 */
package me.relex.circleindicator;

public final class c_2 {
  /**
   * The first run is consecutive: the 63 fields from here through
   * abc_spinner_textfield_background_material hold 2131230792 to 2131230854, each one higher than
   * the last.
   */
  public static int abc_ab_share_pack_mtrl_alpha = 2131230792;

  public static int abc_action_bar_item_background_material = 2131230793;

  public static int abc_btn_borderless_material = 2131230794;

  public static int abc_btn_check_material = 2131230795;

  public static int abc_btn_check_material_anim = 2131230796;

  public static int abc_btn_check_to_on_mtrl_000 = 2131230797;

  public static int abc_btn_check_to_on_mtrl_015 = 2131230798;

  public static int abc_btn_colored_material = 2131230799;

  public static int abc_btn_default_mtrl_shape = 2131230800;

  public static int abc_btn_radio_material = 2131230801;

  public static int abc_btn_radio_material_anim = 2131230802;

  public static int abc_btn_radio_to_on_mtrl_000 = 2131230803;

  public static int abc_btn_radio_to_on_mtrl_015 = 2131230804;

  public static int abc_btn_switch_to_on_mtrl_00001 = 2131230805;

  public static int abc_btn_switch_to_on_mtrl_00012 = 2131230806;

  public static int abc_cab_background_internal_bg = 2131230807;

  public static int abc_cab_background_top_material = 2131230808;

  public static int abc_cab_background_top_mtrl_alpha = 2131230809;

  public static int abc_control_background_material = 2131230810;

  public static int abc_dialog_material_background = 2131230811;

  public static int abc_edit_text_material = 2131230812;

  public static int abc_ic_ab_back_material = 2131230813;

  public static int abc_ic_arrow_drop_right_black_24dp = 2131230814;

  public static int abc_ic_clear_material = 2131230815;

  public static int abc_ic_commit_search_api_mtrl_alpha = 2131230816;

  public static int abc_ic_go_search_api_material = 2131230817;

  public static int abc_ic_menu_copy_mtrl_am_alpha = 2131230818;

  public static int abc_ic_menu_cut_mtrl_alpha = 2131230819;

  public static int abc_ic_menu_overflow_material = 2131230820;

  public static int abc_ic_menu_paste_mtrl_am_alpha = 2131230821;

  public static int abc_ic_menu_selectall_mtrl_alpha = 2131230822;

  public static int abc_ic_menu_share_mtrl_alpha = 2131230823;

  public static int abc_ic_search_api_material = 2131230824;

  public static int abc_ic_voice_search_api_material = 2131230825;

  public static int abc_item_background_holo_dark = 2131230826;

  public static int abc_item_background_holo_light = 2131230827;

  public static int abc_list_divider_material = 2131230828;

  public static int abc_list_divider_mtrl_alpha = 2131230829;

  public static int abc_list_focused_holo = 2131230830;

  public static int abc_list_longpressed_holo = 2131230831;

  public static int abc_list_pressed_holo_dark = 2131230832;

  public static int abc_list_pressed_holo_light = 2131230833;

  public static int abc_list_selector_background_transition_holo_dark = 2131230834;

  public static int abc_list_selector_background_transition_holo_light = 2131230835;

  public static int abc_list_selector_disabled_holo_dark = 2131230836;

  public static int abc_list_selector_disabled_holo_light = 2131230837;

  public static int abc_list_selector_holo_dark = 2131230838;

  public static int abc_list_selector_holo_light = 2131230839;

  public static int abc_menu_hardkey_panel_mtrl_mult = 2131230840;

  public static int abc_popup_background_mtrl_mult = 2131230841;

  public static int abc_ratingbar_indicator_material = 2131230842;

  public static int abc_ratingbar_material = 2131230843;

  public static int abc_ratingbar_small_material = 2131230844;

  public static int abc_scrubber_control_off_mtrl_alpha = 2131230845;

  public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230846;

  public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230847;

  public static int abc_scrubber_primary_mtrl_alpha = 2131230848;

  public static int abc_scrubber_track_mtrl_alpha = 2131230849;

  public static int abc_seekbar_thumb_material = 2131230850;

  public static int abc_seekbar_tick_mark_material = 2131230851;

  public static int abc_seekbar_track_material = 2131230852;

  public static int abc_spinner_mtrl_am_alpha = 2131230853;

  public static int abc_spinner_textfield_background_material = 2131230854;

  /**
   * The run breaks here: 2131230855 and 2131230856 belong to no field, so this value is
   * 2131230857.
   */
  public static int abc_switch_thumb_material = 2131230857;

  public static int abc_switch_track_mtrl_alpha = 2131230858;

  public static int abc_tab_indicator_material = 2131230859;

  public static int abc_tab_indicator_mtrl_alpha = 2131230860;

  public static int abc_text_cursor_material = 2131230861;

  /**
   * Another gap: abc_text_cursor_material holds 2131230861 and this field jumps to 2131230865, so
   * three values in between go unused.
   */
  public static int abc_textfield_activated_mtrl_alpha = 2131230865;

  public static int abc_textfield_default_mtrl_alpha = 2131230866;

  public static int abc_textfield_search_activated_mtrl_alpha = 2131230867;

  public static int abc_textfield_search_default_mtrl_alpha = 2131230868;

  public static int abc_textfield_search_material = 2131230869;

  public static int abc_vector_test = 2131230870;

  /**
   * Values leap from 2131230870 to 2131230960 here, while the names keep their alphabetical order.
   */
  public static int avd_hide_password = 2131230960;

  public static int avd_show_password = 2131230961;

  /**
   * Two runs of four follow: these fields hold 2131231032 to 2131231035, and the btn_radio fields
   * hold 2131231049 to 2131231052.
   */
  public static int btn_checkbox_checked_mtrl = 2131231032;

  public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231033;

  public static int btn_checkbox_unchecked_mtrl = 2131231034;

  public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231035;

  public static int btn_radio_off_mtrl = 2131231049;

  public static int btn_radio_off_to_on_mtrl_animation = 2131231050;

  public static int btn_radio_on_mtrl = 2131231051;

  public static int btn_radio_on_to_off_mtrl_animation = 2131231052;

  /**
   * Five consecutive values, 2131231366 to 2131231370, for the design_ fields.
   */
  public static int design_fab_background = 2131231366;

  public static int design_ic_visibility = 2131231367;

  public static int design_ic_visibility_off = 2131231368;

  public static int design_password_eye = 2131231369;

  public static int design_snackbar_background = 2131231370;

  /**
   * The ic_mtrl fields form one unbroken run of four, 2131231702 to 2131231705.
   */
  public static int ic_mtrl_checked_circle = 2131231702;

  public static int ic_mtrl_chip_checked_black = 2131231703;

  public static int ic_mtrl_chip_checked_circle = 2131231704;

  public static int ic_mtrl_chip_close_circle = 2131231705;

  /**
   * The material_ fields run from 2131231813 to 2131231816, then skip 2131231817 and 2131231818
   * before 2131231819.
   */
  public static int material_ic_calendar_black_24dp = 2131231813;

  public static int material_ic_clear_black_24dp = 2131231814;

  public static int material_ic_edit_black_24dp = 2131231815;

  public static int material_ic_keyboard_arrow_left_black_24dp = 2131231816;

  public static int material_ic_keyboard_arrow_right_black_24dp = 2131231819;

  public static int material_ic_menu_arrow_down_black_24dp = 2131231820;

  public static int material_ic_menu_arrow_up_black_24dp = 2131231821;

  /**
   * The mtrl_ fields hold 2131232158 to 2131232162 in a row, then the scattered values 2131232166,
   * 2131232169 and 2131232183.
   */
  public static int mtrl_dialog_background = 2131232158;

  public static int mtrl_dropdown_arrow = 2131232159;

  public static int mtrl_ic_arrow_drop_down = 2131232160;

  public static int mtrl_ic_arrow_drop_up = 2131232161;

  public static int mtrl_ic_cancel = 2131232162;

  public static int mtrl_ic_error = 2131232166;

  public static int mtrl_popupmenu_background = 2131232169;

  public static int mtrl_tabs_default_indicator = 2131232183;

  public static int navigation_empty_icon = 2131232187;

  public static int notification_action_background = 2131232237;

  /**
   * The six notification_bg fields are consecutive, 2131232243 to 2131232248, five above
   * notification_action_background.
   */
  public static int notification_bg = 2131232243;

  public static int notification_bg_low = 2131232244;

  public static int notification_bg_low_normal = 2131232245;

  public static int notification_bg_low_pressed = 2131232246;

  public static int notification_bg_normal = 2131232247;

  public static int notification_bg_normal_pressed = 2131232248;

  public static int notification_icon_background = 2131232254;

  public static int notification_template_icon_bg = 2131232267;

  public static int notification_template_icon_low_bg = 2131232268;

  public static int notification_tile_bg = 2131232269;

  public static int notify_panel_notification_icon_bg = 2131232275;

  /**
   * The tooltip pair are adjacent, 2131232674 and 2131232675.
   */
  public static int tooltip_frame_dark = 2131232674;

  public static int tooltip_frame_light = 2131232675;

  /**
   * The last field by name holds the largest value, 2131232860, which keeps the whole table in
   * ascending order.
   */
  public static int white_radius = 2131232860;
}
