/*
 * Maps 61 dimension names for the levels list to int ids. The fields appear in alphabetical name
 * order, and the values climb by one from field to field. For example,
 * levels_list_avatar_corner_radius is 2131167496 and each following field adds one, ending at
 * 2131167556 for the 61st. As in the other classes of this package, the fields are static and not
 * final.
 */
package levelslist.res;

public final class LevelsListDimens {
  /**
   * Avatar entries cover size, corner radius and layout placement; the avatar drawable and the
   * avatar view id live in LevelsListDrawables and LevelsListIds under their own values.
   */
  public static int levels_list_avatar_corner_radius = 2131167496;
  public static int levels_list_avatar_layout_margin_left = 2131167497;
  public static int levels_list_avatar_layout_offset_v = 2131167498;
  public static int levels_list_avatar_size = 2131167499;
  /**
   * Placement values for the close control; the matching drawables are levels_list_close and its
   * pressed and selector variants.
   */
  public static int levels_list_close_margin_right = 2131167500;
  public static int levels_list_close_margin_top = 2131167501;
  public static int levels_list_frame_size = 2131167502;
  public static int levels_list_item_width = 2131167503;
  public static int levels_list_level_item_completed_icon_m_b = 2131167504;
  public static int levels_list_level_item_connection_margin_left = 2131167505;
  public static int levels_list_level_item_connection_margin_top = 2131167506;
  public static int levels_list_level_item_corner_radius = 2131167507;
  public static int levels_list_level_item_difficulty_pieces_amount = 2131167508;
  public static int levels_list_level_item_height = 2131167509;
  public static int levels_list_level_item_image_margin = 2131167510;
  public static int levels_list_level_item_image_radius = 2131167511;
  /**
   * levels_list_level_item_level and levels_list_level_item_name also exist in LevelsListColors
   * with other values (2131100178 and 2131100179), so the class qualifier decides which id is
   * read.
   */
  public static int levels_list_level_item_level = 2131167512;
  public static int levels_list_level_item_level_bg_corner_radius = 2131167513;
  public static int levels_list_level_item_level_bg_height = 2131167514;
  public static int levels_list_level_item_level_bg_margin_top = 2131167515;
  public static int levels_list_level_item_level_bg_width = 2131167516;
  public static int levels_list_level_item_level_margin_top = 2131167517;
  public static int levels_list_level_item_level_number = 2131167518;
  public static int levels_list_level_item_level_number_margin_top = 2131167519;
  public static int levels_list_level_item_medal_rotation_margin_bottom = 2131167520;
  public static int levels_list_level_item_medal_rotation_margin_left = 2131167521;
  public static int levels_list_level_item_name = 2131167522;
  public static int levels_list_level_item_offset_bottom = 2131167523;
  public static int levels_list_level_item_reward_icon_jump_height = 2131167524;
  /**
   * The levels_list_level_locked_hint_ entries, including four separate shadow sides, are distinct
   * from the levels_list_level_locked_item_ entries that follow.
   */
  public static int levels_list_level_locked_hint_content_margin_v = 2131167525;
  public static int levels_list_level_locked_hint_margin_top = 2131167526;
  public static int levels_list_level_locked_hint_message_margin_h = 2131167527;
  public static int levels_list_level_locked_hint_message_width = 2131167528;
  public static int levels_list_level_locked_hint_monogram_margin_h = 2131167529;
  public static int levels_list_level_locked_hint_shadow_bottom = 2131167530;
  public static int levels_list_level_locked_hint_shadow_left = 2131167531;
  public static int levels_list_level_locked_hint_shadow_right = 2131167532;
  public static int levels_list_level_locked_hint_shadow_top = 2131167533;
  public static int levels_list_level_locked_item_box_w = 2131167534;
  public static int levels_list_level_locked_item_chest_w = 2131167535;
  public static int levels_list_level_locked_item_height = 2131167536;
  public static int levels_list_level_locked_item_level_margin_top = 2131167537;
  public static int levels_list_level_locked_item_level_number = 2131167538;
  public static int levels_list_level_locked_item_level_number_margin_top = 2131167539;
  /**
   * levels_list_level_locked_item_progress shares its name with a LevelsListColors field whose
   * value is 2131100180, not 2131167540.
   */
  public static int levels_list_level_locked_item_progress = 2131167540;
  public static int levels_list_level_locked_item_progress_bg_margin_left = 2131167541;
  public static int levels_list_level_locked_item_progress_bg_margin_top = 2131167542;
  public static int levels_list_level_locked_item_progress_bg_width = 2131167543;
  public static int levels_list_level_locked_item_progress_margin = 2131167544;
  public static int levels_list_level_locked_item_progress_text_margin_bottom = 2131167545;
  public static int levels_list_level_locked_item_progress_ticket_margin_bottom = 2131167546;
  public static int levels_list_level_locked_item_progress_ticket_marin_right = 2131167547;
  public static int levels_list_level_locked_item_separator_margin_left = 2131167548;
  public static int levels_list_margin_top = 2131167549;
  /**
   * Pack title entries share the levels_list_pack_title_item prefix with a layout id in
   * LevelsListLayouts and a color in LevelsListColors, each with its own value.
   */
  public static int levels_list_pack_title_item_height = 2131167550;
  public static int levels_list_pack_title_item_icon_margin_right = 2131167551;
  public static int levels_list_pack_title_item_name = 2131167552;
  public static int levels_list_pack_title_item_offset_vertical = 2131167553;
  /**
   * levels_list_title here is 2131167554, while LevelsListColors.levels_list_title is 2131100183.
   */
  public static int levels_list_title = 2131167554;
  public static int levels_list_title_bg_margin_top = 2131167555;
  public static int levels_list_title_margin_top = 2131167556;
}
