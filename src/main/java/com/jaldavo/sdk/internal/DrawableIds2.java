/*
 * Mirrors R.drawable ids into public static int fields that have the same names, so code can reach
 * these drawables through this class. Each field is copied from R.drawable when the class
 * initializes. The fields are not final, so any caller can overwrite one, every later reader then
 * sees the new value, and the compiler never inlines them as constants.
 */
package com.jaldavo.sdk.internal;

public final class DrawableIds2 {
  /**
   * Each field is evaluated once, in declaration order, during class initialization, by reading
   * the R.drawable field with the same name.
   */
  public static int abc_ab_share_pack_mtrl_alpha = R.drawable.abc_ab_share_pack_mtrl_alpha;

  public static int abc_action_bar_item_background_material = R.drawable.abc_action_bar_item_background_material;

  public static int abc_btn_borderless_material = R.drawable.abc_btn_borderless_material;

  public static int abc_btn_check_material = R.drawable.abc_btn_check_material;

  public static int abc_btn_check_material_anim = R.drawable.abc_btn_check_material_anim;

  /**
   * The _000 and _015 suffixed entries are distinct drawables, each with its own id, and their
   * names are copied as they stand.
   */
  public static int abc_btn_check_to_on_mtrl_000 = R.drawable.abc_btn_check_to_on_mtrl_000;

  public static int abc_btn_check_to_on_mtrl_015 = R.drawable.abc_btn_check_to_on_mtrl_015;

  public static int abc_btn_colored_material = R.drawable.abc_btn_colored_material;

  public static int abc_btn_default_mtrl_shape = R.drawable.abc_btn_default_mtrl_shape;

  public static int abc_btn_radio_material = R.drawable.abc_btn_radio_material;

  public static int abc_btn_radio_material_anim = R.drawable.abc_btn_radio_material_anim;

  public static int abc_btn_radio_to_on_mtrl_000 = R.drawable.abc_btn_radio_to_on_mtrl_000;

  public static int abc_btn_radio_to_on_mtrl_015 = R.drawable.abc_btn_radio_to_on_mtrl_015;

  /**
   * The switch frames with _00001 and _00012 suffixes are likewise two separate ids, and nothing
   * here relates one to the other.
   */
  public static int abc_btn_switch_to_on_mtrl_00001 = R.drawable.abc_btn_switch_to_on_mtrl_00001;

  public static int abc_btn_switch_to_on_mtrl_00012 = R.drawable.abc_btn_switch_to_on_mtrl_00012;

  public static int abc_cab_background_internal_bg = R.drawable.abc_cab_background_internal_bg;

  public static int abc_cab_background_top_material = R.drawable.abc_cab_background_top_material;

  public static int abc_cab_background_top_mtrl_alpha = R.drawable.abc_cab_background_top_mtrl_alpha;

  public static int abc_control_background_material = R.drawable.abc_control_background_material;

  public static int abc_dialog_material_background = R.drawable.abc_dialog_material_background;

  public static int abc_edit_text_material = R.drawable.abc_edit_text_material;

  /**
   * The abc_ic_ entries keep the alphabetical order that the whole class follows, which makes an
   * extra or missing alias easy to spot when compared with R.drawable.
   */
  public static int abc_ic_ab_back_material = R.drawable.abc_ic_ab_back_material;

  public static int abc_ic_arrow_drop_right_black_24dp = R.drawable.abc_ic_arrow_drop_right_black_24dp;

  public static int abc_ic_clear_material = R.drawable.abc_ic_clear_material;

  public static int abc_ic_commit_search_api_mtrl_alpha = R.drawable.abc_ic_commit_search_api_mtrl_alpha;

  public static int abc_ic_go_search_api_material = R.drawable.abc_ic_go_search_api_material;

  public static int abc_ic_menu_copy_mtrl_am_alpha = R.drawable.abc_ic_menu_copy_mtrl_am_alpha;

  public static int abc_ic_menu_cut_mtrl_alpha = R.drawable.abc_ic_menu_cut_mtrl_alpha;

  public static int abc_ic_menu_overflow_material = R.drawable.abc_ic_menu_overflow_material;

  public static int abc_ic_menu_paste_mtrl_am_alpha = R.drawable.abc_ic_menu_paste_mtrl_am_alpha;

  public static int abc_ic_menu_selectall_mtrl_alpha = R.drawable.abc_ic_menu_selectall_mtrl_alpha;

  public static int abc_ic_menu_share_mtrl_alpha = R.drawable.abc_ic_menu_share_mtrl_alpha;

  public static int abc_ic_search_api_material = R.drawable.abc_ic_search_api_material;

  public static int abc_ic_voice_search_api_material = R.drawable.abc_ic_voice_search_api_material;

  /**
   * The _dark and _light variants are separate resources with separate ids, and choosing between
   * them is left to the caller.
   */
  public static int abc_item_background_holo_dark = R.drawable.abc_item_background_holo_dark;

  public static int abc_item_background_holo_light = R.drawable.abc_item_background_holo_light;

  public static int abc_list_divider_material = R.drawable.abc_list_divider_material;

  public static int abc_list_divider_mtrl_alpha = R.drawable.abc_list_divider_mtrl_alpha;

  public static int abc_list_focused_holo = R.drawable.abc_list_focused_holo;

  public static int abc_list_longpressed_holo = R.drawable.abc_list_longpressed_holo;

  public static int abc_list_pressed_holo_dark = R.drawable.abc_list_pressed_holo_dark;

  public static int abc_list_pressed_holo_light = R.drawable.abc_list_pressed_holo_light;

  /**
   * The transition, disabled and plain selector variants that follow are three distinct ids per
   * theme, not one id shared between them.
   */
  public static int abc_list_selector_background_transition_holo_dark = R.drawable.abc_list_selector_background_transition_holo_dark;

  public static int abc_list_selector_background_transition_holo_light = R.drawable.abc_list_selector_background_transition_holo_light;

  public static int abc_list_selector_disabled_holo_dark = R.drawable.abc_list_selector_disabled_holo_dark;

  public static int abc_list_selector_disabled_holo_light = R.drawable.abc_list_selector_disabled_holo_light;

  public static int abc_list_selector_holo_dark = R.drawable.abc_list_selector_holo_dark;

  public static int abc_list_selector_holo_light = R.drawable.abc_list_selector_holo_light;

  public static int abc_menu_hardkey_panel_mtrl_mult = R.drawable.abc_menu_hardkey_panel_mtrl_mult;

  public static int abc_popup_background_mtrl_mult = R.drawable.abc_popup_background_mtrl_mult;

  public static int abc_ratingbar_indicator_material = R.drawable.abc_ratingbar_indicator_material;

  public static int abc_ratingbar_material = R.drawable.abc_ratingbar_material;

  public static int abc_ratingbar_small_material = R.drawable.abc_ratingbar_small_material;

  public static int abc_scrubber_control_off_mtrl_alpha = R.drawable.abc_scrubber_control_off_mtrl_alpha;

  public static int abc_scrubber_control_to_pressed_mtrl_000 = R.drawable.abc_scrubber_control_to_pressed_mtrl_000;

  public static int abc_scrubber_control_to_pressed_mtrl_005 = R.drawable.abc_scrubber_control_to_pressed_mtrl_005;

  public static int abc_scrubber_primary_mtrl_alpha = R.drawable.abc_scrubber_primary_mtrl_alpha;

  public static int abc_scrubber_track_mtrl_alpha = R.drawable.abc_scrubber_track_mtrl_alpha;

  public static int abc_seekbar_thumb_material = R.drawable.abc_seekbar_thumb_material;

  public static int abc_seekbar_tick_mark_material = R.drawable.abc_seekbar_tick_mark_material;

  public static int abc_seekbar_track_material = R.drawable.abc_seekbar_track_material;

  public static int abc_spinner_mtrl_am_alpha = R.drawable.abc_spinner_mtrl_am_alpha;

  public static int abc_spinner_textfield_background_material = R.drawable.abc_spinner_textfield_background_material;

  public static int abc_switch_thumb_material = R.drawable.abc_switch_thumb_material;

  public static int abc_switch_track_mtrl_alpha = R.drawable.abc_switch_track_mtrl_alpha;

  public static int abc_tab_indicator_material = R.drawable.abc_tab_indicator_material;

  public static int abc_tab_indicator_mtrl_alpha = R.drawable.abc_tab_indicator_mtrl_alpha;

  public static int abc_text_cursor_material = R.drawable.abc_text_cursor_material;

  public static int abc_textfield_activated_mtrl_alpha = R.drawable.abc_textfield_activated_mtrl_alpha;

  public static int abc_textfield_default_mtrl_alpha = R.drawable.abc_textfield_default_mtrl_alpha;

  public static int abc_textfield_search_activated_mtrl_alpha = R.drawable.abc_textfield_search_activated_mtrl_alpha;

  public static int abc_textfield_search_default_mtrl_alpha = R.drawable.abc_textfield_search_default_mtrl_alpha;

  public static int abc_textfield_search_material = R.drawable.abc_textfield_search_material;

  /**
   * This is the last abc_ entry; the aliases that follow have no common prefix.
   */
  public static int abc_vector_test = R.drawable.abc_vector_test;

  /**
   * The field type is plain int, so nothing here checks what kind of drawable an id refers to,
   * whether animated or static.
   */
  public static int avd_hide_password = R.drawable.avd_hide_password;

  public static int avd_show_password = R.drawable.avd_show_password;

  /**
   * The checkbox and radio entries pair each static state with the transition drawables between
   * states, each as a separate id.
   */
  public static int btn_checkbox_checked_mtrl = R.drawable.btn_checkbox_checked_mtrl;

  public static int btn_checkbox_checked_to_unchecked_mtrl_animation = R.drawable.btn_checkbox_checked_to_unchecked_mtrl_animation;

  public static int btn_checkbox_unchecked_mtrl = R.drawable.btn_checkbox_unchecked_mtrl;

  public static int btn_checkbox_unchecked_to_checked_mtrl_animation = R.drawable.btn_checkbox_unchecked_to_checked_mtrl_animation;

  public static int btn_radio_off_mtrl = R.drawable.btn_radio_off_mtrl;

  public static int btn_radio_off_to_on_mtrl_animation = R.drawable.btn_radio_off_to_on_mtrl_animation;

  public static int btn_radio_on_mtrl = R.drawable.btn_radio_on_mtrl;

  public static int btn_radio_on_to_off_mtrl_animation = R.drawable.btn_radio_on_to_off_mtrl_animation;

  /**
   * The design_ entries are copied the same way as the rest, with no grouping other than their
   * names.
   */
  public static int design_fab_background = R.drawable.design_fab_background;

  public static int design_ic_visibility = R.drawable.design_ic_visibility;

  public static int design_ic_visibility_off = R.drawable.design_ic_visibility_off;

  public static int design_password_eye = R.drawable.design_password_eye;

  public static int design_snackbar_background = R.drawable.design_snackbar_background;

  public static int ic_mtrl_checked_circle = R.drawable.ic_mtrl_checked_circle;

  public static int ic_mtrl_chip_checked_black = R.drawable.ic_mtrl_chip_checked_black;

  public static int ic_mtrl_chip_checked_circle = R.drawable.ic_mtrl_chip_checked_circle;

  public static int ic_mtrl_chip_close_circle = R.drawable.ic_mtrl_chip_close_circle;

  /**
   * The _24dp suffix is part of the resource name and is copied as it stands.
   */
  public static int material_ic_calendar_black_24dp = R.drawable.material_ic_calendar_black_24dp;

  public static int material_ic_clear_black_24dp = R.drawable.material_ic_clear_black_24dp;

  public static int material_ic_edit_black_24dp = R.drawable.material_ic_edit_black_24dp;

  public static int material_ic_keyboard_arrow_left_black_24dp = R.drawable.material_ic_keyboard_arrow_left_black_24dp;

  public static int material_ic_keyboard_arrow_right_black_24dp = R.drawable.material_ic_keyboard_arrow_right_black_24dp;

  public static int material_ic_menu_arrow_down_black_24dp = R.drawable.material_ic_menu_arrow_down_black_24dp;

  public static int material_ic_menu_arrow_up_black_24dp = R.drawable.material_ic_menu_arrow_up_black_24dp;

  public static int mtrl_dialog_background = R.drawable.mtrl_dialog_background;

  public static int mtrl_dropdown_arrow = R.drawable.mtrl_dropdown_arrow;

  public static int mtrl_ic_arrow_drop_down = R.drawable.mtrl_ic_arrow_drop_down;

  public static int mtrl_ic_arrow_drop_up = R.drawable.mtrl_ic_arrow_drop_up;

  public static int mtrl_ic_cancel = R.drawable.mtrl_ic_cancel;

  public static int mtrl_ic_error = R.drawable.mtrl_ic_error;

  public static int mtrl_popupmenu_background = R.drawable.mtrl_popupmenu_background;

  public static int mtrl_tabs_default_indicator = R.drawable.mtrl_tabs_default_indicator;

  public static int navigation_empty_icon = R.drawable.navigation_empty_icon;

  /**
   * The notification_ and notify_ entries are independent ids, and the shared prefix implies no
   * relation in this code.
   */
  public static int notification_action_background = R.drawable.notification_action_background;

  public static int notification_bg = R.drawable.notification_bg;

  public static int notification_bg_low = R.drawable.notification_bg_low;

  public static int notification_bg_low_normal = R.drawable.notification_bg_low_normal;

  public static int notification_bg_low_pressed = R.drawable.notification_bg_low_pressed;

  public static int notification_bg_normal = R.drawable.notification_bg_normal;

  public static int notification_bg_normal_pressed = R.drawable.notification_bg_normal_pressed;

  public static int notification_icon_background = R.drawable.notification_icon_background;

  public static int notification_template_icon_bg = R.drawable.notification_template_icon_bg;

  public static int notification_template_icon_low_bg = R.drawable.notification_template_icon_low_bg;

  public static int notification_tile_bg = R.drawable.notification_tile_bg;

  public static int notify_panel_notification_icon_bg = R.drawable.notify_panel_notification_icon_bg;

  public static int tooltip_frame_dark = R.drawable.tooltip_frame_dark;

  public static int tooltip_frame_light = R.drawable.tooltip_frame_light;

  /**
   * This is the last alias. Any field added here needs a same-named entry in R.drawable, or the
   * class no longer compiles.
   */
  public static int white_radius = R.drawable.white_radius;
}
