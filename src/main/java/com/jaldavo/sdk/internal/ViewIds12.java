package com.jaldavo.sdk.internal;

public final class ViewIds12 {
  public static int accelerate = 2131427361;
  
  public static int accelerate_shimmer = 2131427362;
  
  public static int back = 2131427559;
  
  public static int back_unlocked = 2131427566;
  
  public static int background = 2131427567;
  
  public static int block_description = 2131427632;
  
  public static int boost_indicator = 2131427653;
  
  public static int boost_indicator_value = 2131427654;
  
  public static int boost_sign = 2131427655;
  
  public static int boost_unlocked_value = 2131427656;
  
  public static int boost_unlocked_value_shadow = 2131427657;
  
  public static int boost_value = 2131427658;
  
  public static int boost_value_bg = 2131427659;
  
  public static int boost_value_bg_big = 2131427660;
  
  public static int boost_value_big = 2131427661;
  
  public static int boost_value_shadow = 2131427662;
  
  public static int boost_value_shadow_big = 2131427663;
  
  public static int boost_value_x = 2131427664;
  
  public static int boost_value_x_big = 2131427665;
  
  public static int boost_value_x_shadow = 2131427666;
  
  public static int boost_value_x_shadow_big = 2131427667;
  
  public static int bottom_anchor = 2131427674;
  
  public static int bottom_card = 2131427675;
  
  public static int bottom_guideline = 2131427679;
  
  public static int bottom_progress_description = 2131427687;
  
  public static int bottom_timer_description = 2131427690;
  
  public static int buttons = 2131427800;
  
  public static int buttons_holder = 2131427803;
  
  public static int cards_anchor = 2131427870;
  
  public static int center = 2131427894;
  
  public static int central_card = 2131427906;
  
  public static int checkpoint_label_icon = 2131427920;
  
  public static int checkpoint_label_text = 2131427921;
  
  public static int close = 2131427950;
  
  public static int coin_icon = 2131427998;
  
  public static int coins_holder = 2131428009;
  
  public static int collectEventProgress = 2131428018;
  
  public static int collectEventProgressView = 2131428019;
  
  public static int collect_event_checkpointHint_anchor = 2131428020;
  
  public static int collect_event_checkpoint_1_image = 2131428021;
  
  public static int collect_event_checkpoint_1_image_blocked = 2131428022;
  
  public static int collect_event_checkpoint_1_progressbar = 2131428023;
  
  public static int collect_event_checkpoint_1_progressbar_bg = 2131428024;
  
  public static int collect_event_checkpoint_2_image = 2131428025;
  
  public static int collect_event_checkpoint_2_image_blocked = 2131428026;
  
  public static int collect_event_checkpoint_2_progressbar = 2131428027;
  
  public static int collect_event_checkpoint_2_progressbar_bg = 2131428028;
  
  public static int collect_event_checkpoint_3_image = 2131428029;
  
  public static int collect_event_checkpoint_3_image_blocked = 2131428030;
  
  public static int collect_event_checkpoint_3_progressbar = 2131428031;
  
  public static int collect_event_checkpoint_3_progressbar_bg = 2131428032;
  
  public static int collect_event_checkpoint_4_image = 2131428033;
  
  public static int collect_event_checkpoint_4_image_blocked = 2131428034;
  
  public static int collect_event_checkpoint_4_progressbar = 2131428035;
  
  public static int collect_event_checkpoint_4_progressbar_bg = 2131428036;
  
  public static int collect_event_checkpoint_glow_1 = 2131428037;
  
  public static int collect_event_checkpoint_glow_2 = 2131428038;
  
  public static int collect_event_checkpoint_glow_3 = 2131428039;
  
  public static int collect_event_checkpoint_glow_4 = 2131428040;
  
  public static int collect_event_checkpoint_hint = 2131428041;
  
  public static int collect_event_checkpoint_hint_glow = 2131428042;
  
  public static int collect_event_checkpoint_image_anchor = 2131428043;
  
  public static int collect_event_checkpoint_label_1 = 2131428044;
  
  public static int collect_event_checkpoint_label_2 = 2131428045;
  
  public static int collect_event_checkpoint_label_3 = 2131428046;
  
  public static int collect_event_checkpoint_label_4 = 2131428047;
  
  public static int collect_event_hint_anchor = 2131428050;
  
  public static int collect_event_hint_title = 2131428051;
  
  public static int collect_event_imageFlyTarget = 2131428052;
  
  public static int collect_event_progressbar_bg = 2131428054;
  
  public static int collect_event_progressbar_checkpoint_1 = 2131428055;
  
  public static int collect_event_progressbar_checkpoint_1_box = 2131428056;
  
  public static int collect_event_progressbar_checkpoint_1_center = 2131428057;
  
  public static int collect_event_progressbar_checkpoint_1_currency = 2131428058;
  
  public static int collect_event_progressbar_checkpoint_2 = 2131428059;
  
  public static int collect_event_progressbar_checkpoint_2_box = 2131428060;
  
  public static int collect_event_progressbar_checkpoint_2_center = 2131428061;
  
  public static int collect_event_progressbar_checkpoint_2_currency = 2131428062;
  
  public static int collect_event_progressbar_checkpoint_3 = 2131428063;
  
  public static int collect_event_progressbar_checkpoint_3_box = 2131428064;
  
  public static int collect_event_progressbar_checkpoint_3_center = 2131428065;
  
  public static int collect_event_progressbar_checkpoint_3_currency = 2131428066;
  
  public static int collect_event_progressbar_checkpoint_4 = 2131428067;
  
  public static int collect_event_progressbar_checkpoint_4_box = 2131428068;
  
  public static int collect_event_progressbar_checkpoint_4_currency = 2131428069;
  
  public static int collect_event_progressbar_front = 2131428070;
  
  public static int collect_event_rainbow = 2131428071;
  
  public static int collect_event_rainbow_anchor = 2131428072;
  
  public static int dark_frame = 2131428223;
  
  public static int description = 2131428256;
  
  public static int face = 2131428478;
  
  public static int frame_background = 2131428565;
  
  public static int free_item_bg = 2131428570;
  
  public static int gift = 2131428600;
  
  public static int gift_btn = 2131428602;
  
  public static int gift_card_front_img = 2131428604;
  
  public static int gift_coins_image = 2131428608;
  
  public static int gift_description_txt = 2131428609;
  
  public static int gift_pack_icon_img = 2131428612;
  
  public static int gift_puzzles_title_txt = 2131428614;
  
  public static int gradient = 2131428627;
  
  public static int header_anchor = 2131428661;
  
  public static int header_background = 2131428662;
  
  public static int item_description = 2131428885;
  
  public static int item_description_title = 2131428886;
  
  public static int left_card = 2131428938;
  
  public static int locked_icon = 2131428992;
  
  public static int main_background = 2131429011;
  
  public static int main_button = 2131429012;
  
  public static int main_button_progressbar = 2131429013;
  
  public static int main_button_shimmer = 2131429014;
  
  public static int main_frame = 2131429016;
  
  public static int multiplier = 2131429348;
  
  public static int multiplier_big = 2131429349;
  
  public static int multiplier_shadow = 2131429351;
  
  public static int multiplier_shadow_big = 2131429352;
  
  public static int pack_box_img = 2131429486;
  
  public static int pack_mark = 2131429491;
  
  public static int prize_loading_layout = 2131429583;
  
  public static int progress_bar = 2131429594;
  
  public static int progress_bar_frame = 2131429596;
  
  public static int purchase_button = 2131429618;
  
  public static int purchase_button_shimmer = 2131429619;
  
  public static int reward_holder = 2131429713;
  
  public static int reward_package_group = 2131429719;
  
  public static int ribbon_anchor = 2131429729;
  
  public static int right_card = 2131429736;
  
  public static int sale_caption = 2131429765;
  
  public static int sale_caption_shadow = 2131429766;
  
  public static int sale_sticker = 2131429771;
  
  public static int shield = 2131429829;
  
  public static int timer = 2131430059;
  
  public static int timer_bg = 2131430066;
  
  public static int timer_bg_progress = 2131430067;
  
  public static int timer_block = 2131430068;
  
  public static int timer_block_progress = 2131430069;
  
  public static int timer_clock = 2131430070;
  
  public static int timer_progress = 2131430074;
  
  public static int title = 2131430076;
  
  public static int title_anchor = 2131430079;
  
  public static int title_ribbon = 2131430086;
  
  public static int title_ribbon_text = 2131430087;
  
  public static int top_card = 2131430104;
  
  public static int unlocked_large_point = 2131430158;
  
  public static int unlocked_multiplier = 2131430159;
  
  public static int unlocked_multiplier_shadow = 2131430160;
  
  public static int unlocked_small_point = 2131430161;
}
