/*
 * Declares 66 static int fields, each set to its own literal. In declaration order the values rise
 * by one from field to field, from 2132017942 to 2132018007.
 */
package com.jaldavo.sdk.internal;

public final class MaterialStrings {
  /**
   * The fields are not final, so they are not compile-time constants: any code that reads one
   * fetches the field's current value, and any assignment elsewhere changes what later readers
   * get.
   */
  public static int m3c_bottom_sheet_collapse_description = 2132017942;

  public static int m3c_bottom_sheet_dismiss_description = 2132017943;

  public static int m3c_bottom_sheet_drag_handle_description = 2132017944;

  public static int m3c_bottom_sheet_expand_description = 2132017945;

  public static int m3c_bottom_sheet_pane_title = 2132017946;

  /**
   * The values are separate literals, not derived from a neighbour. Inserting a field here would
   * not renumber the fields after it; the run stays contiguous only if the later literals are
   * edited too.
   */
  public static int m3c_date_input_headline = 2132017947;

  public static int m3c_date_input_headline_description = 2132017948;

  public static int m3c_date_input_invalid_for_pattern = 2132017949;

  public static int m3c_date_input_invalid_not_allowed = 2132017950;

  public static int m3c_date_input_invalid_year_range = 2132017951;

  public static int m3c_date_input_label = 2132017952;

  public static int m3c_date_input_no_input_description = 2132017953;

  public static int m3c_date_input_title = 2132017954;

  public static int m3c_date_picker_headline = 2132017955;

  public static int m3c_date_picker_headline_description = 2132017956;

  public static int m3c_date_picker_navigate_to_year_description = 2132017957;

  public static int m3c_date_picker_no_selection_description = 2132017958;

  public static int m3c_date_picker_scroll_to_earlier_years = 2132017959;

  public static int m3c_date_picker_scroll_to_later_years = 2132017960;

  public static int m3c_date_picker_switch_to_calendar_mode = 2132017961;

  public static int m3c_date_picker_switch_to_day_selection = 2132017962;

  public static int m3c_date_picker_switch_to_input_mode = 2132017963;

  public static int m3c_date_picker_switch_to_next_month = 2132017964;

  public static int m3c_date_picker_switch_to_previous_month = 2132017965;

  public static int m3c_date_picker_switch_to_year_selection = 2132017966;

  public static int m3c_date_picker_title = 2132017967;

  public static int m3c_date_picker_today_description = 2132017968;

  public static int m3c_date_picker_year_picker_pane_title = 2132017969;

  public static int m3c_date_range_input_invalid_range_input = 2132017970;

  public static int m3c_date_range_input_title = 2132017971;

  public static int m3c_date_range_picker_day_in_range = 2132017972;

  public static int m3c_date_range_picker_end_headline = 2132017973;

  public static int m3c_date_range_picker_scroll_to_next_month = 2132017974;

  public static int m3c_date_range_picker_scroll_to_previous_month = 2132017975;

  public static int m3c_date_range_picker_start_headline = 2132017976;

  public static int m3c_date_range_picker_title = 2132017977;

  /**
   * m3c_dialog keeps the step of one: the previous field's 2132017977 plus one gives 2132017978,
   * even though the name breaks from the date range group.
   */
  public static int m3c_dialog = 2132017978;

  public static int m3c_dropdown_menu_collapsed = 2132017979;

  public static int m3c_dropdown_menu_expanded = 2132017980;

  public static int m3c_dropdown_menu_toggle = 2132017981;

  public static int m3c_floating_toolbar_collapse = 2132017982;

  public static int m3c_floating_toolbar_expand = 2132017983;

  public static int m3c_search_bar_search = 2132017984;

  public static int m3c_snackbar_dismiss = 2132017985;

  public static int m3c_snackbar_pane_title = 2132017986;

  public static int m3c_suggestions_available = 2132017987;

  /**
   * The time picker fields run on from here without a gap: 2132017988 for this field, then
   * 2132017989 through 2132018003 for the fields that follow.
   */
  public static int m3c_time_input_dialog_title = 2132017988;

  public static int m3c_time_picker_am = 2132017989;

  public static int m3c_time_picker_dialog_title = 2132017990;

  public static int m3c_time_picker_hour = 2132017991;

  public static int m3c_time_picker_hour_24h_suffix = 2132017992;

  public static int m3c_time_picker_hour_selection = 2132017993;

  public static int m3c_time_picker_hour_suffix = 2132017994;

  public static int m3c_time_picker_hour_text_field = 2132017995;

  public static int m3c_time_picker_minute = 2132017996;

  public static int m3c_time_picker_minute_selection = 2132017997;

  public static int m3c_time_picker_minute_suffix = 2132017998;

  public static int m3c_time_picker_minute_text_field = 2132017999;

  public static int m3c_time_picker_period_toggle_description = 2132018000;

  public static int m3c_time_picker_pm = 2132018001;

  public static int m3c_time_picker_toggle_keyboard = 2132018002;

  public static int m3c_time_picker_toggle_touch = 2132018003;

  public static int m3c_tooltip_long_press_label = 2132018004;

  public static int m3c_tooltip_pane_description = 2132018005;

  public static int m3c_wide_navigation_rail_close_rail = 2132018006;

  /**
   * Last and highest value: 2132018007 is 65 above the first field's 2132017942, which matches the
   * 66 fields declared in this class.
   */
  public static int m3c_wide_navigation_rail_pane_title = 2132018007;
}
