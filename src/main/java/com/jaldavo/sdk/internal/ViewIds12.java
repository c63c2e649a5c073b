/*
 * Exposes view ids as non-final static ints, each set from the R.id entry with the same name when
 * the class is first loaded. The fields are listed in ASCII order of their names, so a new id
 * belongs at the position its name sorts to. Because the fields can be reassigned, a change made
 * at runtime is seen by every later reader instead of the R.id value.
 */
package com.jaldavo.sdk.internal;

public final class ViewIds12 {
  public static int accelerate = R.id.accelerate;
  
  public static int accelerate_shimmer = R.id.accelerate_shimmer;
  
  public static int back = R.id.back;
  
  public static int back_unlocked = R.id.back_unlocked;
  
  public static int background = R.id.background;
  
  public static int block_description = R.id.block_description;
  
  public static int boost_indicator = R.id.boost_indicator;
  
  public static int boost_indicator_value = R.id.boost_indicator_value;
  
  public static int boost_sign = R.id.boost_sign;
  
  public static int boost_unlocked_value = R.id.boost_unlocked_value;
  
  public static int boost_unlocked_value_shadow = R.id.boost_unlocked_value_shadow;
  
  public static int boost_value = R.id.boost_value;
  
  public static int boost_value_bg = R.id.boost_value_bg;
  
  public static int boost_value_bg_big = R.id.boost_value_bg_big;
  
  public static int boost_value_big = R.id.boost_value_big;
  
  public static int boost_value_shadow = R.id.boost_value_shadow;
  
  public static int boost_value_shadow_big = R.id.boost_value_shadow_big;
  
  public static int boost_value_x = R.id.boost_value_x;
  
  public static int boost_value_x_big = R.id.boost_value_x_big;
  
  public static int boost_value_x_shadow = R.id.boost_value_x_shadow;
  
  public static int boost_value_x_shadow_big = R.id.boost_value_x_shadow_big;
  
  public static int bottom_anchor = R.id.bottom_anchor;
  
  public static int bottom_card = R.id.bottom_card;
  
  public static int bottom_guideline = R.id.bottom_guideline;
  
  public static int bottom_progress_description = R.id.bottom_progress_description;
  
  public static int bottom_timer_description = R.id.bottom_timer_description;
  
  public static int buttons = R.id.buttons;
  
  public static int buttons_holder = R.id.buttons_holder;
  
  public static int cards_anchor = R.id.cards_anchor;
  
  public static int center = R.id.center;
  
  public static int central_card = R.id.central_card;
  
  public static int checkpoint_label_icon = R.id.checkpoint_label_icon;
  
  public static int checkpoint_label_text = R.id.checkpoint_label_text;
  
  public static int close = R.id.close;
  
  public static int coin_icon = R.id.coin_icon;
  
  public static int coins_holder = R.id.coins_holder;
  
  /**
   * collectEventProgress and collectEventProgressView come before the collect_event_ group because
   * an uppercase E sorts ahead of an underscore in ASCII.
   */
  public static int collectEventProgress = R.id.collectEventProgress;
  
  public static int collectEventProgressView = R.id.collectEventProgressView;
  
  /**
   * collect_event_checkpointHint_anchor comes before the numbered checkpoint ids for the same
   * reason, since an uppercase H sorts ahead of an underscore.
   */
  public static int collect_event_checkpointHint_anchor = R.id.collect_event_checkpointHint_anchor;
  
  public static int collect_event_checkpoint_1_image = R.id.collect_event_checkpoint_1_image;
  
  public static int collect_event_checkpoint_1_image_blocked = R.id.collect_event_checkpoint_1_image_blocked;
  
  public static int collect_event_checkpoint_1_progressbar = R.id.collect_event_checkpoint_1_progressbar;
  
  public static int collect_event_checkpoint_1_progressbar_bg = R.id.collect_event_checkpoint_1_progressbar_bg;
  
  public static int collect_event_checkpoint_2_image = R.id.collect_event_checkpoint_2_image;
  
  public static int collect_event_checkpoint_2_image_blocked = R.id.collect_event_checkpoint_2_image_blocked;
  
  public static int collect_event_checkpoint_2_progressbar = R.id.collect_event_checkpoint_2_progressbar;
  
  public static int collect_event_checkpoint_2_progressbar_bg = R.id.collect_event_checkpoint_2_progressbar_bg;
  
  public static int collect_event_checkpoint_3_image = R.id.collect_event_checkpoint_3_image;
  
  public static int collect_event_checkpoint_3_image_blocked = R.id.collect_event_checkpoint_3_image_blocked;
  
  public static int collect_event_checkpoint_3_progressbar = R.id.collect_event_checkpoint_3_progressbar;
  
  public static int collect_event_checkpoint_3_progressbar_bg = R.id.collect_event_checkpoint_3_progressbar_bg;
  
  public static int collect_event_checkpoint_4_image = R.id.collect_event_checkpoint_4_image;
  
  public static int collect_event_checkpoint_4_image_blocked = R.id.collect_event_checkpoint_4_image_blocked;
  
  public static int collect_event_checkpoint_4_progressbar = R.id.collect_event_checkpoint_4_progressbar;
  
  public static int collect_event_checkpoint_4_progressbar_bg = R.id.collect_event_checkpoint_4_progressbar_bg;
  
  public static int collect_event_checkpoint_glow_1 = R.id.collect_event_checkpoint_glow_1;
  
  public static int collect_event_checkpoint_glow_2 = R.id.collect_event_checkpoint_glow_2;
  
  public static int collect_event_checkpoint_glow_3 = R.id.collect_event_checkpoint_glow_3;
  
  public static int collect_event_checkpoint_glow_4 = R.id.collect_event_checkpoint_glow_4;
  
  public static int collect_event_checkpoint_hint = R.id.collect_event_checkpoint_hint;
  
  public static int collect_event_checkpoint_hint_glow = R.id.collect_event_checkpoint_hint_glow;
  
  public static int collect_event_checkpoint_image_anchor = R.id.collect_event_checkpoint_image_anchor;
  
  public static int collect_event_checkpoint_label_1 = R.id.collect_event_checkpoint_label_1;
  
  public static int collect_event_checkpoint_label_2 = R.id.collect_event_checkpoint_label_2;
  
  public static int collect_event_checkpoint_label_3 = R.id.collect_event_checkpoint_label_3;
  
  public static int collect_event_checkpoint_label_4 = R.id.collect_event_checkpoint_label_4;
  
  public static int collect_event_hint_anchor = R.id.collect_event_hint_anchor;
  
  public static int collect_event_hint_title = R.id.collect_event_hint_title;
  
  public static int collect_event_imageFlyTarget = R.id.collect_event_imageFlyTarget;
  
  public static int collect_event_progressbar_bg = R.id.collect_event_progressbar_bg;
  
  public static int collect_event_progressbar_checkpoint_1 = R.id.collect_event_progressbar_checkpoint_1;
  
  public static int collect_event_progressbar_checkpoint_1_box = R.id.collect_event_progressbar_checkpoint_1_box;
  
  public static int collect_event_progressbar_checkpoint_1_center = R.id.collect_event_progressbar_checkpoint_1_center;
  
  public static int collect_event_progressbar_checkpoint_1_currency = R.id.collect_event_progressbar_checkpoint_1_currency;
  
  public static int collect_event_progressbar_checkpoint_2 = R.id.collect_event_progressbar_checkpoint_2;
  
  public static int collect_event_progressbar_checkpoint_2_box = R.id.collect_event_progressbar_checkpoint_2_box;
  
  public static int collect_event_progressbar_checkpoint_2_center = R.id.collect_event_progressbar_checkpoint_2_center;
  
  public static int collect_event_progressbar_checkpoint_2_currency = R.id.collect_event_progressbar_checkpoint_2_currency;
  
  public static int collect_event_progressbar_checkpoint_3 = R.id.collect_event_progressbar_checkpoint_3;
  
  public static int collect_event_progressbar_checkpoint_3_box = R.id.collect_event_progressbar_checkpoint_3_box;
  
  public static int collect_event_progressbar_checkpoint_3_center = R.id.collect_event_progressbar_checkpoint_3_center;
  
  public static int collect_event_progressbar_checkpoint_3_currency = R.id.collect_event_progressbar_checkpoint_3_currency;
  
  public static int collect_event_progressbar_checkpoint_4 = R.id.collect_event_progressbar_checkpoint_4;
  
  public static int collect_event_progressbar_checkpoint_4_box = R.id.collect_event_progressbar_checkpoint_4_box;
  
  public static int collect_event_progressbar_checkpoint_4_currency = R.id.collect_event_progressbar_checkpoint_4_currency;
  
  public static int collect_event_progressbar_front = R.id.collect_event_progressbar_front;
  
  public static int collect_event_rainbow = R.id.collect_event_rainbow;
  
  public static int collect_event_rainbow_anchor = R.id.collect_event_rainbow_anchor;
  
  public static int dark_frame = R.id.dark_frame;
  
  public static int description = R.id.description;
  
  public static int face = R.id.face;
  
  public static int frame_background = R.id.frame_background;
  
  public static int free_item_bg = R.id.free_item_bg;
  
  public static int gift = R.id.gift;
  
  public static int gift_btn = R.id.gift_btn;
  
  public static int gift_card_front_img = R.id.gift_card_front_img;
  
  public static int gift_coins_image = R.id.gift_coins_image;
  
  public static int gift_description_txt = R.id.gift_description_txt;
  
  public static int gift_pack_icon_img = R.id.gift_pack_icon_img;
  
  public static int gift_puzzles_title_txt = R.id.gift_puzzles_title_txt;
  
  public static int gradient = R.id.gradient;
  
  public static int header_anchor = R.id.header_anchor;
  
  public static int header_background = R.id.header_background;
  
  public static int item_description = R.id.item_description;
  
  public static int item_description_title = R.id.item_description_title;
  
  public static int left_card = R.id.left_card;
  
  public static int locked_icon = R.id.locked_icon;
  
  public static int main_background = R.id.main_background;
  
  public static int main_button = R.id.main_button;
  
  public static int main_button_progressbar = R.id.main_button_progressbar;
  
  public static int main_button_shimmer = R.id.main_button_shimmer;
  
  public static int main_frame = R.id.main_frame;
  
  public static int multiplier = R.id.multiplier;
  
  public static int multiplier_big = R.id.multiplier_big;
  
  public static int multiplier_shadow = R.id.multiplier_shadow;
  
  public static int multiplier_shadow_big = R.id.multiplier_shadow_big;
  
  public static int pack_box_img = R.id.pack_box_img;
  
  public static int pack_mark = R.id.pack_mark;
  
  public static int prize_loading_layout = R.id.prize_loading_layout;
  
  public static int progress_bar = R.id.progress_bar;
  
  public static int progress_bar_frame = R.id.progress_bar_frame;
  
  public static int purchase_button = R.id.purchase_button;
  
  public static int purchase_button_shimmer = R.id.purchase_button_shimmer;
  
  public static int reward_holder = R.id.reward_holder;
  
  public static int reward_package_group = R.id.reward_package_group;
  
  public static int ribbon_anchor = R.id.ribbon_anchor;
  
  public static int right_card = R.id.right_card;
  
  public static int sale_caption = R.id.sale_caption;
  
  public static int sale_caption_shadow = R.id.sale_caption_shadow;
  
  public static int sale_sticker = R.id.sale_sticker;
  
  public static int shield = R.id.shield;
  
  public static int timer = R.id.timer;
  
  public static int timer_bg = R.id.timer_bg;
  
  public static int timer_bg_progress = R.id.timer_bg_progress;
  
  public static int timer_block = R.id.timer_block;
  
  public static int timer_block_progress = R.id.timer_block_progress;
  
  public static int timer_clock = R.id.timer_clock;
  
  public static int timer_progress = R.id.timer_progress;
  
  public static int title = R.id.title;
  
  public static int title_anchor = R.id.title_anchor;
  
  public static int title_ribbon = R.id.title_ribbon;
  
  public static int title_ribbon_text = R.id.title_ribbon_text;
  
  public static int top_card = R.id.top_card;
  
  public static int unlocked_large_point = R.id.unlocked_large_point;
  
  public static int unlocked_multiplier = R.id.unlocked_multiplier;
  
  public static int unlocked_multiplier_shadow = R.id.unlocked_multiplier_shadow;
  
  public static int unlocked_small_point = R.id.unlocked_small_point;
}
