package com.jaldavo.sdk.internal;

/**
 * Fields are public static but not final, so they are not compile-time constants: they cannot
 * serve as switch case labels and can be reassigned at runtime.
 */
public final class DrawableIds2 {
  /**
   * All values share the 0x7f08 prefix, but the sequence has gaps, so never derive one ID from
   * another by adding an offset.
   */
  public static int abc_ab_share_pack_mtrl_alpha = 0x7f080044;

  public static int abc_action_bar_item_background_material = 0x7f080045;

  public static int abc_btn_borderless_material = 0x7f080046;

  public static int abc_btn_check_material = 0x7f080047;

  public static int abc_btn_check_material_anim = 0x7f080048;

  public static int abc_btn_check_to_on_mtrl_000 = 0x7f080049;

  public static int abc_btn_check_to_on_mtrl_015 = 0x7f08004a;

  public static int abc_btn_colored_material = 0x7f08004b;

  public static int abc_btn_default_mtrl_shape = 0x7f08004c;

  public static int abc_btn_radio_material = 0x7f08004d;

  public static int abc_btn_radio_material_anim = 0x7f08004e;

  public static int abc_btn_radio_to_on_mtrl_000 = 0x7f08004f;

  public static int abc_btn_radio_to_on_mtrl_015 = 0x7f080050;

  public static int abc_btn_switch_to_on_mtrl_00001 = 0x7f080051;

  public static int abc_btn_switch_to_on_mtrl_00012 = 0x7f080052;

  public static int abc_cab_background_internal_bg = 0x7f080053;

  public static int abc_cab_background_top_material = 0x7f080054;

  public static int abc_cab_background_top_mtrl_alpha = 0x7f080055;

  public static int abc_control_background_material = 0x7f080056;

  public static int abc_dialog_material_background = 0x7f080057;

  public static int abc_edit_text_material = 0x7f080058;

  public static int abc_ic_ab_back_material = 0x7f080059;

  public static int abc_ic_arrow_drop_right_black_24dp = 0x7f08005a;

  public static int abc_ic_clear_material = 0x7f08005b;

  public static int abc_ic_commit_search_api_mtrl_alpha = 0x7f08005c;

  public static int abc_ic_go_search_api_material = 0x7f08005d;

  public static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08005e;

  public static int abc_ic_menu_cut_mtrl_alpha = 0x7f08005f;

  public static int abc_ic_menu_overflow_material = 0x7f080060;

  public static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080061;

  public static int abc_ic_menu_selectall_mtrl_alpha = 0x7f080062;

  public static int abc_ic_menu_share_mtrl_alpha = 0x7f080063;

  public static int abc_ic_search_api_material = 0x7f080064;

  public static int abc_ic_voice_search_api_material = 0x7f080065;

  public static int abc_item_background_holo_dark = 0x7f080066;

  public static int abc_item_background_holo_light = 0x7f080067;

  public static int abc_list_divider_material = 0x7f080068;

  public static int abc_list_divider_mtrl_alpha = 0x7f080069;

  public static int abc_list_focused_holo = 0x7f08006a;

  public static int abc_list_longpressed_holo = 0x7f08006b;

  public static int abc_list_pressed_holo_dark = 0x7f08006c;

  public static int abc_list_pressed_holo_light = 0x7f08006d;

  public static int abc_list_selector_background_transition_holo_dark = 0x7f08006e;

  public static int abc_list_selector_background_transition_holo_light = 0x7f08006f;

  public static int abc_list_selector_disabled_holo_dark = 0x7f080070;

  public static int abc_list_selector_disabled_holo_light = 0x7f080071;

  public static int abc_list_selector_holo_dark = 0x7f080072;

  public static int abc_list_selector_holo_light = 0x7f080073;

  public static int abc_menu_hardkey_panel_mtrl_mult = 0x7f080074;

  public static int abc_popup_background_mtrl_mult = 0x7f080075;

  public static int abc_ratingbar_indicator_material = 0x7f080076;

  public static int abc_ratingbar_material = 0x7f080077;

  public static int abc_ratingbar_small_material = 0x7f080078;

  public static int abc_scrubber_control_off_mtrl_alpha = 0x7f080079;

  public static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08007a;

  public static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08007b;

  public static int abc_scrubber_primary_mtrl_alpha = 0x7f08007c;

  public static int abc_scrubber_track_mtrl_alpha = 0x7f08007d;

  public static int abc_seekbar_thumb_material = 0x7f08007e;

  public static int abc_seekbar_tick_mark_material = 0x7f08007f;

  public static int abc_seekbar_track_material = 0x7f080080;

  public static int abc_spinner_mtrl_am_alpha = 0x7f080081;

  public static int abc_spinner_textfield_background_material = 0x7f080082;

  /**
   * Gap here: 0x7f080082 jumps to 0x7f080085, so 0x7f080083 and 0x7f080084 belong to no field in
   * this class.
   */
  public static int abc_switch_thumb_material = 0x7f080085;

  public static int abc_switch_track_mtrl_alpha = 0x7f080086;

  public static int abc_tab_indicator_material = 0x7f080087;

  public static int abc_tab_indicator_mtrl_alpha = 0x7f080088;

  public static int abc_text_cursor_material = 0x7f080089;

  /**
   * Another gap: 0x7f080089 jumps to 0x7f08008d.
   */
  public static int abc_textfield_activated_mtrl_alpha = 0x7f08008d;

  public static int abc_textfield_default_mtrl_alpha = 0x7f08008e;

  public static int abc_textfield_search_activated_mtrl_alpha = 0x7f08008f;

  public static int abc_textfield_search_default_mtrl_alpha = 0x7f080090;

  public static int abc_textfield_search_material = 0x7f080091;

  public static int abc_vector_test = 0x7f080092;

  /**
   * Large jump from 0x7f080092 to 0x7f0800de; the listed names are a sparse subset of one ID
   * range.
   */
  public static int avd_hide_password = 0x7f0800de;

  public static int avd_show_password = 0x7f0800df;

  public static int btn_checkbox_checked_mtrl = 0x7f080125;

  public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080126;

  public static int btn_checkbox_unchecked_mtrl = 0x7f080127;

  public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080128;

  public static int btn_radio_off_mtrl = 0x7f080136;

  public static int btn_radio_off_to_on_mtrl_animation = 0x7f080137;

  public static int btn_radio_on_mtrl = 0x7f080138;

  public static int btn_radio_on_to_off_mtrl_animation = 0x7f080139;

  public static int design_fab_background = 0x7f080268;

  public static int design_ic_visibility = 0x7f080269;

  public static int design_ic_visibility_off = 0x7f08026a;

  public static int design_password_eye = 0x7f08026b;

  public static int design_snackbar_background = 0x7f08026c;

  public static int ic_mtrl_checked_circle = 0x7f0803b9;

  public static int ic_mtrl_chip_checked_black = 0x7f0803ba;

  public static int ic_mtrl_chip_checked_circle = 0x7f0803bb;

  public static int ic_mtrl_chip_close_circle = 0x7f0803bc;

  public static int material_ic_calendar_black_24dp = 0x7f08042b;

  public static int material_ic_clear_black_24dp = 0x7f08042c;

  public static int material_ic_edit_black_24dp = 0x7f08042d;

  public static int material_ic_keyboard_arrow_left_black_24dp = 0x7f08042e;

  /**
   * Gap: 0x7f08042e jumps to 0x7f080431, skipping two IDs.
   */
  public static int material_ic_keyboard_arrow_right_black_24dp = 0x7f080431;

  public static int material_ic_menu_arrow_down_black_24dp = 0x7f080432;

  public static int material_ic_menu_arrow_up_black_24dp = 0x7f080433;

  public static int mtrl_dialog_background = 0x7f080523;

  public static int mtrl_dropdown_arrow = 0x7f080524;

  public static int mtrl_ic_arrow_drop_down = 0x7f080525;

  public static int mtrl_ic_arrow_drop_up = 0x7f080526;

  public static int mtrl_ic_cancel = 0x7f080527;

  public static int mtrl_ic_error = 0x7f08052b;

  public static int mtrl_popupmenu_background = 0x7f08052e;

  public static int mtrl_tabs_default_indicator = 0x7f08053c;

  public static int navigation_empty_icon = 0x7f08053f;

  public static int notification_action_background = 0x7f080571;

  public static int notification_bg = 0x7f080577;

  public static int notification_bg_low = 0x7f080578;

  public static int notification_bg_low_normal = 0x7f080579;

  public static int notification_bg_low_pressed = 0x7f08057a;

  public static int notification_bg_normal = 0x7f08057b;

  public static int notification_bg_normal_pressed = 0x7f08057c;

  public static int notification_icon_background = 0x7f080582;

  public static int notification_template_icon_bg = 0x7f08058f;

  public static int notification_template_icon_low_bg = 0x7f080590;

  public static int notification_tile_bg = 0x7f080591;

  public static int notify_panel_notification_icon_bg = 0x7f080597;

  public static int tooltip_frame_dark = 0x7f080719;

  public static int tooltip_frame_light = 0x7f08071a;

  /**
   * Highest value in the class; the fields run in ascending ID order, which matches alphabetical
   * name order.
   */
  public static int white_radius = 0x7f0807d1;
}
