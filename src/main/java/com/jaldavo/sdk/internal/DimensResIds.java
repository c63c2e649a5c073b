/*
 * Exposes the dimension resource ids of the collect-event, boost and prize layouts as static int
 * fields, each copied from the matching R.dimen constant when the class is first initialized.
 * Callers read a field and pass the id to the Android resource system to get a size for the
 * current configuration. The fields are not final, so a write from any code replaces the id that
 * every later reader sees. Nothing in the class resolves, checks or groups the values.
 */
package com.jaldavo.sdk.internal;

/**
 * Holds only fields and declares no constructor, so Java supplies a public one; instances carry no
 * state, and callers use the static fields directly. Fields are kept in ASCII name order, with
 * capitals before underscores and underscores before lowercase letters, so a new entry goes where
 * its name sorts. Each field name matches its R.dimen name exactly, including mixed forms such as
 * marginTop next to margin_top, so renaming a resource means renaming the R reference here as
 * well.
 */
public final class DimensResIds {

  /**
   * Each value is a resource id, not a size, so reading it as pixels gives a meaningless number.
   * It must go through Resources.getDimension, getDimensionPixelSize or getDimensionPixelOffset;
   * the two pixel forms produce whole pixels, while the plain form keeps the fraction.
   */
  public static int boost_description_text_size = R.dimen.boost_description_text_size;

  /**
   * The sale text has a max entry and a min entry side by side. Which one applies, or whether text
   * is scaled between them, is decided by callers, since this class only stores the two ids.
   */
  public static int boost_sale_max_text_size = R.dimen.boost_sale_max_text_size;

  public static int boost_sale_min_text_size = R.dimen.boost_sale_min_text_size;

  public static int boost_title_text_size = R.dimen.boost_title_text_size;

  /**
   * The unlocked description has a base size and a _min entry. As everywhere in this class, a _min
   * id is just a separate resource, and nothing here guarantees that its value is smaller than the
   * base.
   */
  public static int boost_unlocked_description_text_size = R.dimen.boost_unlocked_description_text_size;

  public static int boost_unlocked_description_text_size_min =
      R.dimen.boost_unlocked_description_text_size_min;

  /**
   * The boost value size comes in four ids: plain, _big, _big_over_10 and _min. The
   * boost_value_x_text_size fields below repeat the same four suffixes one for one.
   */
  public static int boost_value_text_size = R.dimen.boost_value_text_size;

  public static int boost_value_text_size_big = R.dimen.boost_value_text_size_big;

  public static int boost_value_text_size_big_over_10 =
      R.dimen.boost_value_text_size_big_over_10;

  public static int boost_value_text_size_min = R.dimen.boost_value_text_size_min;

  /**
   * The unlocked scaler size and the unlocked value size are kept as two ids, so changing one
   * resource leaves the other unchanged.
   */
  public static int boost_value_unlocked_scaler_text_size =
      R.dimen.boost_value_unlocked_scaler_text_size;

  public static int boost_value_unlocked_value_text_size =
      R.dimen.boost_value_unlocked_value_text_size;

  public static int boost_value_x_text_size = R.dimen.boost_value_x_text_size;

  public static int boost_value_x_text_size_big = R.dimen.boost_value_x_text_size_big;

  public static int boost_value_x_text_size_big_over_10 =
      R.dimen.boost_value_x_text_size_big_over_10;

  public static int boost_value_x_text_size_min = R.dimen.boost_value_x_text_size_min;

  /**
   * The collect_event_boost group starts here. For offsets such as this delta_y,
   * getDimensionPixelOffset truncates toward zero, while getDimensionPixelSize rounds and turns
   * any non-zero value into at least one pixel of the same sign. The two calls can therefore
   * differ by a pixel for the same id.
   */
  public static int collect_event_boost_appearance_icon_delta_y =
      R.dimen.collect_event_boost_appearance_icon_delta_y;

  /**
   * The blocked text block has its own width, height and bottom margin, separate from the text
   * block ids further down, so the blocked and open forms are sized independently.
   */
  public static int collect_event_boost_blocked_text_block_height =
      R.dimen.collect_event_boost_blocked_text_block_height;

  public static int collect_event_boost_blocked_text_block_margin_bottom =
      R.dimen.collect_event_boost_blocked_text_block_margin_bottom;

  public static int collect_event_boost_blocked_text_block_width =
      R.dimen.collect_event_boost_blocked_text_block_width;

  /**
   * The bottom, central and top card offsets are spread through this group by name order rather
   * than by position; the top card offset sits near the end of the group.
   */
  public static int collect_event_boost_bottom_card_offset =
      R.dimen.collect_event_boost_bottom_card_offset;

  public static int collect_event_boost_button_margin_bottom =
      R.dimen.collect_event_boost_button_margin_bottom;

  public static int collect_event_boost_button_margin_left =
      R.dimen.collect_event_boost_button_margin_left;

  public static int collect_event_boost_button_min_width = R.dimen.collect_event_boost_button_min_width;

  /**
   * Three anchor bottom offsets, numbered 1 and 2 plus a full one, share one anchor height. The
   * numbers exist in the names only, and nothing here ties them to a count of cards.
   */
  public static int collect_event_boost_cards_anchor_1_bottom_offset =
      R.dimen.collect_event_boost_cards_anchor_1_bottom_offset;

  public static int collect_event_boost_cards_anchor_2_bottom_offset =
      R.dimen.collect_event_boost_cards_anchor_2_bottom_offset;

  public static int collect_event_boost_cards_anchor_full_bottom_offset =
      R.dimen.collect_event_boost_cards_anchor_full_bottom_offset;

  public static int collect_event_boost_cards_anchor_height =
      R.dimen.collect_event_boost_cards_anchor_height;

  public static int collect_event_boost_central_card_offset =
      R.dimen.collect_event_boost_central_card_offset;

  public static int collect_event_boost_close_margin_right =
      R.dimen.collect_event_boost_close_margin_right;

  public static int collect_event_boost_close_margin_top = R.dimen.collect_event_boost_close_margin_top;

  public static int collect_event_boost_coin_size = R.dimen.collect_event_boost_coin_size;

  public static int collect_event_boost_description_margin_right =
      R.dimen.collect_event_boost_description_margin_right;

  /**
   * The free background radius and the free gradient radius are separate ids. A radius read
   * through getDimension keeps fractional pixels, while the pixel forms round it.
   */
  public static int collect_event_boost_free_bg_radius = R.dimen.collect_event_boost_free_bg_radius;

  public static int collect_event_boost_free_gradient_radius =
      R.dimen.collect_event_boost_free_gradient_radius;

  public static int collect_event_boost_gradient_margin_bottom =
      R.dimen.collect_event_boost_gradient_margin_bottom;

  public static int collect_event_boost_gradient_margin_h = R.dimen.collect_event_boost_gradient_margin_h;

  public static int collect_event_boost_gradient_margin_top =
      R.dimen.collect_event_boost_gradient_margin_top;

  public static int collect_event_boost_indicator_margin_right =
      R.dimen.collect_event_boost_indicator_margin_right;

  public static int collect_event_boost_indicator_margin_top =
      R.dimen.collect_event_boost_indicator_margin_top;

  public static int collect_event_boost_indicator_value_guideline_bottom =
      R.dimen.collect_event_boost_indicator_value_guideline_bottom;

  /**
   * The item background size has plain, _big and _min variants. The item margins below use the
   * same suffixes, but not every margin has all three: text_margin_bottom and value_margin_right
   * add only _big, text_value_margin_bottom has all three, and value_margin_top has only the plain
   * form.
   */
  public static int collect_event_boost_item_bg_size = R.dimen.collect_event_boost_item_bg_size;

  public static int collect_event_boost_item_bg_size_big = R.dimen.collect_event_boost_item_bg_size_big;

  public static int collect_event_boost_item_bg_size_min = R.dimen.collect_event_boost_item_bg_size_min;

  public static int collect_event_boost_item_height = R.dimen.collect_event_boost_item_height;

  public static int collect_event_boost_item_margin_left = R.dimen.collect_event_boost_item_margin_left;

  public static int collect_event_boost_item_margin_top = R.dimen.collect_event_boost_item_margin_top;

  public static int collect_event_boost_item_text_margin_bottom =
      R.dimen.collect_event_boost_item_text_margin_bottom;

  public static int collect_event_boost_item_text_margin_bottom_big =
      R.dimen.collect_event_boost_item_text_margin_bottom_big;

  public static int collect_event_boost_item_text_value_margin_bottom =
      R.dimen.collect_event_boost_item_text_value_margin_bottom;

  public static int collect_event_boost_item_text_value_margin_bottom_big =
      R.dimen.collect_event_boost_item_text_value_margin_bottom_big;

  public static int collect_event_boost_item_text_value_margin_bottom_min =
      R.dimen.collect_event_boost_item_text_value_margin_bottom_min;

  public static int collect_event_boost_item_value_margin_right =
      R.dimen.collect_event_boost_item_value_margin_right;

  public static int collect_event_boost_item_value_margin_right_big =
      R.dimen.collect_event_boost_item_value_margin_right_big;

  public static int collect_event_boost_item_value_margin_top =
      R.dimen.collect_event_boost_item_value_margin_top;

  public static int collect_event_boost_item_width = R.dimen.collect_event_boost_item_width;

  public static int collect_event_boost_lock_height = R.dimen.collect_event_boost_lock_height;

  public static int collect_event_boost_lock_icon_margin_right =
      R.dimen.collect_event_boost_lock_icon_margin_right;

  public static int collect_event_boost_lock_width = R.dimen.collect_event_boost_lock_width;

  /**
   * The entries locked_bacK_margin_top and locked_z_traslation are spelled exactly as in R.dimen.
   * The Java name must keep that spelling as long as the resource does, or the R reference no
   * longer compiles.
   */
  public static int collect_event_boost_locked_bacK_margin_top =
      R.dimen.collect_event_boost_locked_bacK_margin_top;

  public static int collect_event_boost_locked_margin_top = R.dimen.collect_event_boost_locked_margin_top;

  public static int collect_event_boost_locked_z_traslation =
      R.dimen.collect_event_boost_locked_z_traslation;

  public static int collect_event_boost_margin_left = R.dimen.collect_event_boost_margin_left;

  /**
   * The sale label has a width, a height, margins, a rotation entry, and separate bottom margins
   * for the text and the text shadow. The shadow margin is its own id, so it can differ from the
   * text margin.
   */
  public static int collect_event_boost_sale_height = R.dimen.collect_event_boost_sale_height;

  public static int collect_event_boost_sale_margin_bottom =
      R.dimen.collect_event_boost_sale_margin_bottom;

  public static int collect_event_boost_sale_margin_left =
      R.dimen.collect_event_boost_sale_margin_left;

  public static int collect_event_boost_sale_margin_top =
      R.dimen.collect_event_boost_sale_margin_top;

  public static int collect_event_boost_sale_rotation = R.dimen.collect_event_boost_sale_rotation;

  public static int collect_event_boost_sale_text_margin_bottom =
      R.dimen.collect_event_boost_sale_text_margin_bottom;

  public static int collect_event_boost_sale_text_shadow_margin_bottom =
      R.dimen.collect_event_boost_sale_text_shadow_margin_bottom;

  public static int collect_event_boost_sale_text_width = R.dimen.collect_event_boost_sale_text_width;

  public static int collect_event_boost_sale_width = R.dimen.collect_event_boost_sale_width;

  public static int collect_event_boost_text_block_margin_right =
      R.dimen.collect_event_boost_text_block_margin_right;

  public static int collect_event_boost_text_block_margin_top =
      R.dimen.collect_event_boost_text_block_margin_top;

  public static int collect_event_boost_text_block_width = R.dimen.collect_event_boost_text_block_width;

  public static int collect_event_boost_text_title_margin_top =
      R.dimen.collect_event_boost_text_title_margin_top;

  public static int collect_event_boost_title_height = R.dimen.collect_event_boost_title_height;

  public static int collect_event_boost_title_ribbon_anchor_height =
      R.dimen.collect_event_boost_title_ribbon_anchor_height;

  public static int collect_event_boost_title_ribbon_anchor_width =
      R.dimen.collect_event_boost_title_ribbon_anchor_width;

  public static int collect_event_boost_title_side_margin =
      R.dimen.collect_event_boost_title_side_margin;

  public static int collect_event_boost_title_text_bottom =
      R.dimen.collect_event_boost_title_text_bottom;

  public static int collect_event_boost_title_width = R.dimen.collect_event_boost_title_width;

  public static int collect_event_boost_top_card_offset =
      R.dimen.collect_event_boost_top_card_offset;

  public static int collect_event_boost_unlocked_description_margin_side =
      R.dimen.collect_event_boost_unlocked_description_margin_side;

  public static int collect_event_boost_unlocked_description_margin_top =
      R.dimen.collect_event_boost_unlocked_description_margin_top;

  public static int collect_event_boost_unlocked_large_point =
      R.dimen.collect_event_boost_unlocked_large_point;

  public static int collect_event_boost_unlocked_large_point_margin_top =
      R.dimen.collect_event_boost_unlocked_large_point_margin_top;

  public static int collect_event_boost_unlocked_shadow_offset =
      R.dimen.collect_event_boost_unlocked_shadow_offset;

  public static int collect_event_boost_unlocked_sign_margin_bottom =
      R.dimen.collect_event_boost_unlocked_sign_margin_bottom;

  public static int collect_event_boost_unlocked_sign_margin_left =
      R.dimen.collect_event_boost_unlocked_sign_margin_left;

  public static int collect_event_boost_unlocked_small_point =
      R.dimen.collect_event_boost_unlocked_small_point;

  public static int collect_event_boost_unlocked_small_point_margin_left =
      R.dimen.collect_event_boost_unlocked_small_point_margin_left;

  public static int collect_event_boost_unlocked_small_point_margin_top =
      R.dimen.collect_event_boost_unlocked_small_point_margin_top;

  public static int collect_event_boost_unlocked_value_margin_bottom =
      R.dimen.collect_event_boost_unlocked_value_margin_bottom;

  public static int collect_event_boost_unlocked_value_margin_left =
      R.dimen.collect_event_boost_unlocked_value_margin_left;

  /**
   * Value rotation, text left margin, text top margin and text shadow top margin each come in
   * plain and _min forms. Rotation and both top margins also have a _big form, while the left
   * margin does not.
   */
  public static int collect_event_boost_value_rotation = R.dimen.collect_event_boost_value_rotation;

  public static int collect_event_boost_value_rotation_big =
      R.dimen.collect_event_boost_value_rotation_big;

  public static int collect_event_boost_value_rotation_min =
      R.dimen.collect_event_boost_value_rotation_min;

  public static int collect_event_boost_value_text_margin_left =
      R.dimen.collect_event_boost_value_text_margin_left;

  public static int collect_event_boost_value_text_margin_left_min =
      R.dimen.collect_event_boost_value_text_margin_left_min;

  public static int collect_event_boost_value_text_margin_top =
      R.dimen.collect_event_boost_value_text_margin_top;

  public static int collect_event_boost_value_text_margin_top_big =
      R.dimen.collect_event_boost_value_text_margin_top_big;

  public static int collect_event_boost_value_text_margin_top_min =
      R.dimen.collect_event_boost_value_text_margin_top_min;

  public static int collect_event_boost_value_text_shadow_margin_top =
      R.dimen.collect_event_boost_value_text_shadow_margin_top;

  public static int collect_event_boost_value_text_shadow_margin_top_big =
      R.dimen.collect_event_boost_value_text_shadow_margin_top_big;

  public static int collect_event_boost_value_text_shadow_margin_top_min =
      R.dimen.collect_event_boost_value_text_shadow_margin_top_min;

  /**
   * Button max width and button width padding are separate ids; any rule that combines them lives
   * with the callers.
   */
  public static int collect_event_button_max_width = R.dimen.collect_event_button_max_width;

  public static int collect_event_button_width_padding = R.dimen.collect_event_button_width_padding;

  /**
   * Checkpoint hint and checkpoint label ids follow. The four label top margins are numbered 1 to
   * 4; they match the four numbered progress segments and checkpoints further down only by name.
   */
  public static int collect_event_checkpointHint_anchor_height =
      R.dimen.collect_event_checkpointHint_anchor_height;

  public static int collect_event_checkpointHint_centerImg_marginBottom =
      R.dimen.collect_event_checkpointHint_centerImg_marginBottom;

  public static int collect_event_checkpoint_glow_size = R.dimen.collect_event_checkpoint_glow_size;

  public static int collect_event_checkpoint_hint_glow_transY =
      R.dimen.collect_event_checkpoint_hint_glow_transY;

  public static int collect_event_checkpoint_image_overlap =
      R.dimen.collect_event_checkpoint_image_overlap;

  public static int collect_event_checkpoint_label_1_marginTop =
      R.dimen.collect_event_checkpoint_label_1_marginTop;

  public static int collect_event_checkpoint_label_2_marginTop =
      R.dimen.collect_event_checkpoint_label_2_marginTop;

  public static int collect_event_checkpoint_label_3_marginTop =
      R.dimen.collect_event_checkpoint_label_3_marginTop;

  public static int collect_event_checkpoint_label_4_marginTop =
      R.dimen.collect_event_checkpoint_label_4_marginTop;

  /**
   * Label corner radius, stroke, padding, icon size, max width, min height, text size and text
   * left margin are single ids. None of them carries a number, so they are shared by the numbered
   * labels.
   */
  public static int collect_event_checkpoint_label_corner_radius =
      R.dimen.collect_event_checkpoint_label_corner_radius;

  public static int collect_event_checkpoint_label_icon_size =
      R.dimen.collect_event_checkpoint_label_icon_size;

  public static int collect_event_checkpoint_label_maxWidth =
      R.dimen.collect_event_checkpoint_label_maxWidth;

  public static int collect_event_checkpoint_label_minHeight =
      R.dimen.collect_event_checkpoint_label_minHeight;

  public static int collect_event_checkpoint_label_padding = R.dimen.collect_event_checkpoint_label_padding;

  public static int collect_event_checkpoint_label_stroke = R.dimen.collect_event_checkpoint_label_stroke;

  public static int collect_event_checkpoint_label_textSize =
      R.dimen.collect_event_checkpoint_label_textSize;

  public static int collect_event_checkpoint_label_text_marginLeft =
      R.dimen.collect_event_checkpoint_label_text_marginLeft;

  /**
   * The dialog boost indicator sign and value each have small, medium and large ids, six in all.
   * This differs from the _min and _big suffixes used in the boost group.
   */
  public static int collect_event_dialog_boost_indicator_sign_large =
      R.dimen.collect_event_dialog_boost_indicator_sign_large;

  public static int collect_event_dialog_boost_indicator_sign_medium =
      R.dimen.collect_event_dialog_boost_indicator_sign_medium;

  public static int collect_event_dialog_boost_indicator_sign_small =
      R.dimen.collect_event_dialog_boost_indicator_sign_small;

  public static int collect_event_dialog_boost_indicator_value_large =
      R.dimen.collect_event_dialog_boost_indicator_value_large;

  public static int collect_event_dialog_boost_indicator_value_medium =
      R.dimen.collect_event_dialog_boost_indicator_value_medium;

  public static int collect_event_dialog_boost_indicator_value_small =
      R.dimen.collect_event_dialog_boost_indicator_value_small;

  /**
   * The dialog description and title text sizes each pair a base id with a _min id, while the
   * three timer sizes have no _min form.
   */
  public static int collect_event_dialog_description_text_size =
      R.dimen.collect_event_dialog_description_text_size;

  public static int collect_event_dialog_description_text_size_min =
      R.dimen.collect_event_dialog_description_text_size_min;

  public static int collect_event_dialog_timer_description_text_size =
      R.dimen.collect_event_dialog_timer_description_text_size;

  public static int collect_event_dialog_timer_progress_description_text_size =
      R.dimen.collect_event_dialog_timer_progress_description_text_size;

  public static int collect_event_dialog_timer_text_size =
      R.dimen.collect_event_dialog_timer_text_size;

  public static int collect_event_dialog_title_text_size =
      R.dimen.collect_event_dialog_title_text_size;

  public static int collect_event_dialog_title_text_size_min =
      R.dimen.collect_event_dialog_title_text_size_min;

  /**
   * The hint box ids cover anchor height, border, corner radius, padding and width, five in all.
   */
  public static int collect_event_hint_anchor_height = R.dimen.collect_event_hint_anchor_height;

  public static int collect_event_hint_border = R.dimen.collect_event_hint_border;

  public static int collect_event_hint_corner_radius = R.dimen.collect_event_hint_corner_radius;

  public static int collect_event_hint_padding = R.dimen.collect_event_hint_padding;

  public static int collect_event_hint_width = R.dimen.collect_event_hint_width;

  public static int collect_event_imageFlyTarget_height = R.dimen.collect_event_imageFlyTarget_height;

  public static int collect_event_imageFlyTarget_marginBottom =
      R.dimen.collect_event_imageFlyTarget_marginBottom;

  public static int collect_event_imageFlyTarget_width = R.dimen.collect_event_imageFlyTarget_width;

  /**
   * The collect_event_main group holds frame, title, timer, clock, description, button and
   * progress bar spacing ids. Two of the entries carry a partial_solved suffix as a separate
   * variant.
   */
  public static int collect_event_main_bg_margin_top = R.dimen.collect_event_main_bg_margin_top;

  public static int collect_event_main_bg_width = R.dimen.collect_event_main_bg_width;

  public static int collect_event_main_button_description_margin_bottom =
      R.dimen.collect_event_main_button_description_margin_bottom;

  public static int collect_event_main_button_margin_bottom =
      R.dimen.collect_event_main_button_margin_bottom;

  public static int collect_event_main_buttons_padding_top =
      R.dimen.collect_event_main_buttons_padding_top;

  public static int collect_event_main_clock_margin_left = R.dimen.collect_event_main_clock_margin_left;

  public static int collect_event_main_clock_margin_top = R.dimen.collect_event_main_clock_margin_top;

  public static int collect_event_main_clock_width = R.dimen.collect_event_main_clock_width;

  public static int collect_event_main_description_height = R.dimen.collect_event_main_description_height;

  public static int collect_event_main_description_top_close_margin_right =
      R.dimen.collect_event_main_description_top_close_margin_right;

  public static int collect_event_main_description_top_close_margin_top =
      R.dimen.collect_event_main_description_top_close_margin_top;

  public static int collect_event_main_description_top_close_width =
      R.dimen.collect_event_main_description_top_close_width;

  public static int collect_event_main_description_top_partial_solved_side_margin =
      R.dimen.collect_event_main_description_top_partial_solved_side_margin;

  public static int collect_event_main_description_width = R.dimen.collect_event_main_description_width;

  public static int collect_event_main_frame_corners = R.dimen.collect_event_main_frame_corners;

  public static int collect_event_main_frame_height = R.dimen.collect_event_main_frame_height;

  public static int collect_event_main_frame_margin_top = R.dimen.collect_event_main_frame_margin_top;

  public static int collect_event_main_frame_width = R.dimen.collect_event_main_frame_width;

  public static int collect_event_main_header_anchor_height =
      R.dimen.collect_event_main_header_anchor_height;

  public static int collect_event_main_progress_bar_margin_bottom =
      R.dimen.collect_event_main_progress_bar_margin_bottom;

  public static int collect_event_main_scrollable_content_width =
      R.dimen.collect_event_main_scrollable_content_width;

  public static int collect_event_main_second_button_margin =
      R.dimen.collect_event_main_second_button_margin;

  public static int collect_event_main_text_margin_h = R.dimen.collect_event_main_text_margin_h;

  /**
   * The timer block top for partial_solved is a separate id from the plain timer margin top, so
   * changing one does not move the other.
   */
  public static int collect_event_main_timer_block_top_partial_solved =
      R.dimen.collect_event_main_timer_block_top_partial_solved;

  public static int collect_event_main_timer_height = R.dimen.collect_event_main_timer_height;

  public static int collect_event_main_timer_margin_left = R.dimen.collect_event_main_timer_margin_left;

  public static int collect_event_main_timer_margin_top = R.dimen.collect_event_main_timer_margin_top;

  public static int collect_event_main_timer_min_height = R.dimen.collect_event_main_timer_min_height;

  public static int collect_event_main_timer_padding_bottom =
      R.dimen.collect_event_main_timer_padding_bottom;

  public static int collect_event_main_timer_width = R.dimen.collect_event_main_timer_width;

  public static int collect_event_main_title_height = R.dimen.collect_event_main_title_height;

  public static int collect_event_main_title_margin_side =
      R.dimen.collect_event_main_title_margin_side;

  public static int collect_event_main_title_width = R.dimen.collect_event_main_title_width;

  /**
   * Prize text sizes cover amount, description and title; only the title has a _min form.
   */
  public static int collect_event_prize_amount_text_size =
      R.dimen.collect_event_prize_amount_text_size;

  public static int collect_event_prize_description_text_size =
      R.dimen.collect_event_prize_description_text_size;

  public static int collect_event_prize_title_text_size =
      R.dimen.collect_event_prize_title_text_size;

  public static int collect_event_prize_title_text_size_min =
      R.dimen.collect_event_prize_title_text_size_min;

  /**
   * Progress segments 1 to 4 each have a marginLeft and a width, and there is one shared empty
   * height. The count of four is fixed by the fields themselves, so a fifth segment needs new
   * resources and new fields.
   */
  public static int collect_event_progress_1_marginLeft = R.dimen.collect_event_progress_1_marginLeft;

  public static int collect_event_progress_1_width = R.dimen.collect_event_progress_1_width;

  public static int collect_event_progress_2_marginLeft = R.dimen.collect_event_progress_2_marginLeft;

  public static int collect_event_progress_2_width = R.dimen.collect_event_progress_2_width;

  public static int collect_event_progress_3_marginLeft = R.dimen.collect_event_progress_3_marginLeft;

  public static int collect_event_progress_3_width = R.dimen.collect_event_progress_3_width;

  public static int collect_event_progress_4_marginLeft = R.dimen.collect_event_progress_4_marginLeft;

  public static int collect_event_progress_4_width = R.dimen.collect_event_progress_4_width;

  public static int collect_event_progress_empty_height = R.dimen.collect_event_progress_empty_height;

  /**
   * Each of the four progress bar checkpoints has marginLeft, prize_size, prize_unblocked_size and
   * size, sixteen ids in all. Here, prize_unblocked_size is the only per-checkpoint id that
   * separates the unblocked form.
   */
  public static int collect_event_progressbar_checkpoint_1_marginLeft =
      R.dimen.collect_event_progressbar_checkpoint_1_marginLeft;

  public static int collect_event_progressbar_checkpoint_1_prize_size =
      R.dimen.collect_event_progressbar_checkpoint_1_prize_size;

  public static int collect_event_progressbar_checkpoint_1_prize_unblocked_size =
      R.dimen.collect_event_progressbar_checkpoint_1_prize_unblocked_size;

  public static int collect_event_progressbar_checkpoint_1_size =
      R.dimen.collect_event_progressbar_checkpoint_1_size;

  public static int collect_event_progressbar_checkpoint_2_marginLeft =
      R.dimen.collect_event_progressbar_checkpoint_2_marginLeft;

  public static int collect_event_progressbar_checkpoint_2_prize_size =
      R.dimen.collect_event_progressbar_checkpoint_2_prize_size;

  public static int collect_event_progressbar_checkpoint_2_prize_unblocked_size =
      R.dimen.collect_event_progressbar_checkpoint_2_prize_unblocked_size;

  public static int collect_event_progressbar_checkpoint_2_size =
      R.dimen.collect_event_progressbar_checkpoint_2_size;

  public static int collect_event_progressbar_checkpoint_3_marginLeft =
      R.dimen.collect_event_progressbar_checkpoint_3_marginLeft;

  public static int collect_event_progressbar_checkpoint_3_prize_size =
      R.dimen.collect_event_progressbar_checkpoint_3_prize_size;

  public static int collect_event_progressbar_checkpoint_3_prize_unblocked_size =
      R.dimen.collect_event_progressbar_checkpoint_3_prize_unblocked_size;

  public static int collect_event_progressbar_checkpoint_3_size =
      R.dimen.collect_event_progressbar_checkpoint_3_size;

  public static int collect_event_progressbar_checkpoint_4_marginLeft =
      R.dimen.collect_event_progressbar_checkpoint_4_marginLeft;

  public static int collect_event_progressbar_checkpoint_4_prize_size =
      R.dimen.collect_event_progressbar_checkpoint_4_prize_size;

  public static int collect_event_progressbar_checkpoint_4_prize_unblocked_size =
      R.dimen.collect_event_progressbar_checkpoint_4_prize_unblocked_size;

  public static int collect_event_progressbar_checkpoint_4_size =
      R.dimen.collect_event_progressbar_checkpoint_4_size;

  /**
   * The progress bar front width and height are separate from the overall bar width and height.
   * Radius, stroke, bottom margin and bottom padding are single ids.
   */
  public static int collect_event_progressbar_front_height =
      R.dimen.collect_event_progressbar_front_height;

  public static int collect_event_progressbar_front_width =
      R.dimen.collect_event_progressbar_front_width;

  public static int collect_event_progressbar_height = R.dimen.collect_event_progressbar_height;

  public static int collect_event_progressbar_marginBottom =
      R.dimen.collect_event_progressbar_marginBottom;

  public static int collect_event_progressbar_paddingBottom =
      R.dimen.collect_event_progressbar_paddingBottom;

  public static int collect_event_progressbar_radius = R.dimen.collect_event_progressbar_radius;

  public static int collect_event_progressbar_stroke =
      R.dimen.collect_event_progressbar_stroke;

  public static int collect_event_progressbar_width = R.dimen.collect_event_progressbar_width;

  /**
   * The rainbow has a width, a height, a left margin and its own distance-to-progress-bar id.
   */
  public static int collect_event_rainbow_distToProgressbar =
      R.dimen.collect_event_rainbow_distToProgressbar;

  public static int collect_event_rainbow_height = R.dimen.collect_event_rainbow_height;

  public static int collect_event_rainbow_marginLeft = R.dimen.collect_event_rainbow_marginLeft;

  public static int collect_event_rainbow_width = R.dimen.collect_event_rainbow_width;

  /**
   * The collect_prizes group is the last in the class and covers cards, gift, mark, shine and
   * title. The card rotations have left and right ids, and the second and third card translations
   * are separate entries.
   */
  public static int collect_prizes_anchor_width = R.dimen.collect_prizes_anchor_width;

  public static int collect_prizes_card_height = R.dimen.collect_prizes_card_height;

  public static int collect_prizes_card_margin_bottom = R.dimen.collect_prizes_card_margin_bottom;

  public static int collect_prizes_card_rotation_left = R.dimen.collect_prizes_card_rotation_left;

  public static int collect_prizes_card_rotation_right = R.dimen.collect_prizes_card_rotation_right;

  public static int collect_prizes_card_width = R.dimen.collect_prizes_card_width;

  public static int collect_prizes_central_card_z = R.dimen.collect_prizes_central_card_z;

  public static int collect_prizes_get_btn_margin_bottom = R.dimen.collect_prizes_get_btn_margin_bottom;

  /**
   * The gift final size is stored as separate x and y ids. The gift, the central card, the title
   * and the title background each have a z-named id.
   */
  public static int collect_prizes_gift_final_size_x = R.dimen.collect_prizes_gift_final_size_x;

  public static int collect_prizes_gift_final_size_y = R.dimen.collect_prizes_gift_final_size_y;

  public static int collect_prizes_gift_w = R.dimen.collect_prizes_gift_w;

  public static int collect_prizes_gift_z = R.dimen.collect_prizes_gift_z;

  public static int collect_prizes_mark_height = R.dimen.collect_prizes_mark_height;

  /**
   * The mark margins come in plain and _collection forms for both bottom and right, while the mark
   * width and height have one form each.
   */
  public static int collect_prizes_mark_margin_bottom = R.dimen.collect_prizes_mark_margin_bottom;

  public static int collect_prizes_mark_margin_bottom_collection =
      R.dimen.collect_prizes_mark_margin_bottom_collection;

  public static int collect_prizes_mark_margin_right = R.dimen.collect_prizes_mark_margin_right;

  public static int collect_prizes_mark_margin_right_collection =
      R.dimen.collect_prizes_mark_margin_right_collection;

  public static int collect_prizes_mark_width = R.dimen.collect_prizes_mark_width;

  public static int collect_prizes_pack_icon_margin_top = R.dimen.collect_prizes_pack_icon_margin_top;

  public static int collect_prizes_second_card_translation =
      R.dimen.collect_prizes_second_card_translation;

  public static int collect_prizes_shine_size = R.dimen.collect_prizes_shine_size;

  public static int collect_prizes_third_card_translation =
      R.dimen.collect_prizes_third_card_translation;

  public static int collect_prizes_title_bg_z = R.dimen.collect_prizes_title_bg_z;

  public static int collect_prizes_title_height = R.dimen.collect_prizes_title_height;

  public static int collect_prizes_title_image_margin_top =
      R.dimen.collect_prizes_title_image_margin_top;

  public static int collect_prizes_title_margin_top = R.dimen.collect_prizes_title_margin_top;

  public static int collect_prizes_title_width = R.dimen.collect_prizes_title_width;

  public static int collect_prizes_title_z = R.dimen.collect_prizes_title_z;

  /**
   * This is the last field. A new dimension goes in by name order, and its R.dimen entry must
   * exist, or the class fails to compile.
   */
  public static int collect_prizes_top_point = R.dimen.collect_prizes_top_point;
}
