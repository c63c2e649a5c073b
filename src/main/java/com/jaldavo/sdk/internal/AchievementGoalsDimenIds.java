package com.jaldavo.sdk.internal;

/**
 * Holds only static int fields and no methods, so every use reads a field directly. The fields are
 * not final, so Java does not copy their values into callers at compile time. Each read gets
 * whatever the field holds at that moment.
 */
public final class AchievementGoalsDimenIds {
   /**
    * Values in this block rise by exactly one per field, in the same order as the names, from
    * 2131165283 here to 2131165345 at achievement_timer_text_m_t. Adding, dropping or reordering a
    * field therefore leaves this pattern broken unless every later value is renumbered.
    */
   public static int achievement_difficulty_height = 2131165283;
   public static int achievement_difficulty_ruby_height = 2131165284;
   public static int achievement_difficulty_ruby_margin_bottom = 2131165285;
   public static int achievement_difficulty_ruby_margin_top = 2131165286;
   public static int achievement_difficulty_ruby_width = 2131165287;
   public static int achievement_difficulty_text_margin_bottom = 2131165288;
   public static int achievement_difficulty_text_margin_end = 2131165289;
   public static int achievement_difficulty_text_margin_start = 2131165290;
   public static int achievement_difficulty_text_size = 2131165291;
   public static int achievement_level_text_padding_bottom = 2131165292;
   public static int achievement_level_text_padding_end = 2131165293;
   public static int achievement_level_text_padding_start = 2131165294;
   public static int achievement_level_text_padding_top = 2131165295;
   public static int achievement_level_text_size = 2131165296;
   public static int achievement_list_item_complete_text_margin_start = 2131165297;
   public static int achievement_list_item_complete_text_margin_top = 2131165298;
   public static int achievement_list_item_decor_margin = 2131165299;
   public static int achievement_list_item_decor_margin_bottom = 2131165300;
   public static int achievement_list_item_decor_margin_top = 2131165301;
   public static int achievement_list_item_description_margin_top = 2131165302;
   public static int achievement_list_item_description_text_size = 2131165303;
   public static int achievement_list_item_difficulty_margin_top = 2131165304;
   public static int achievement_list_item_icon_height = 2131165305;
   public static int achievement_list_item_icon_margin_bottom = 2131165306;
   public static int achievement_list_item_icon_margin_start = 2131165307;
   public static int achievement_list_item_icon_width = 2131165308;
   public static int achievement_list_item_level_margin_top = 2131165309;
   public static int achievement_list_item_min_h = 2131165310;
   public static int achievement_list_item_progress_margin_top = 2131165311;
   public static int achievement_list_item_progress_text_margin_bottom = 2131165312;
   public static int achievement_list_item_progress_text_margin_end = 2131165313;
   public static int achievement_list_item_progress_text_margin_start = 2131165314;
   public static int achievement_list_item_progress_text_size = 2131165315;
   public static int achievement_list_item_title_margin_end = 2131165316;
   public static int achievement_list_item_title_margin_start = 2131165317;
   public static int achievement_list_item_title_text_size = 2131165318;
   public static int achievement_list_item_w = 2131165319;
   public static int achievement_notification_description_margin_bottom = 2131165320;
   public static int achievement_notification_description_margin_top = 2131165321;
   public static int achievement_notification_description_text_size = 2131165322;
   public static int achievement_notification_guide_bottom = 2131165323;
   public static int achievement_notification_guide_end = 2131165324;
   public static int achievement_notification_guide_start = 2131165325;
   public static int achievement_notification_guide_top = 2131165326;
   public static int achievement_notification_header_margin_end = 2131165327;
   public static int achievement_notification_header_margin_start = 2131165328;
   public static int achievement_notification_header_margin_top = 2131165329;
   public static int achievement_notification_header_text_size = 2131165330;
   public static int achievement_notification_icon_margin_bottom = 2131165331;
   public static int achievement_notification_icon_margin_start = 2131165332;
   public static int achievement_notification_icon_margin_top = 2131165333;
   public static int achievement_notification_level_margin_top = 2131165334;
   public static int achievement_notification_margin_top = 2131165335;
   public static int achievement_notification_title_margin_top = 2131165336;
   public static int achievement_notification_title_text_size = 2131165337;
   public static int achievement_notification_width = 2131165338;
   /**
    * achievement_timer sits between the notification and the timer-detail fields. Its value,
    * 2131165339, follows 2131165338 only because of where it falls in the name order.
    */
   public static int achievement_timer = 2131165339;
   public static int achievement_timer_clock_m_l = 2131165340;
   public static int achievement_timer_clock_m_t = 2131165341;
   public static int achievement_timer_clock_s = 2131165342;
   public static int achievement_timer_m_t = 2131165343;
   public static int achievement_timer_text_m_r = 2131165344;
   public static int achievement_timer_text_m_t = 2131165345;
   /**
    * The numbering jumps here from 2131165345 to 2131167081, a gap of 1736. This second run cannot
    * be derived from the first and must be kept as written.
    */
   public static int goals_fragment_border_padding_end = 2131167081;
   public static int goals_fragment_border_padding_start = 2131167082;
   public static int goals_fragment_border_separator_margin_top = 2131167083;
   public static int goals_fragment_content_margin_end = 2131167084;
   public static int goals_fragment_content_margin_start = 2131167085;
   public static int goals_fragment_content_margin_top = 2131167086;
   public static int goals_fragment_gradient_bg_corner_radius = 2131167087;
   public static int goals_fragment_gradient_bg_margin_bottom = 2131167088;
   public static int goals_fragment_gradient_bg_margin_end = 2131167089;
   public static int goals_fragment_gradient_bg_margin_start = 2131167090;
   public static int goals_fragment_gradient_bg_margin_top = 2131167091;
   public static int goals_fragment_height = 2131167092;
   public static int goals_fragment_tab_bg_margin_top = 2131167093;
   public static int goals_fragment_tab_height = 2131167094;
   public static int goals_fragment_tab_margin_end = 2131167095;
   public static int goals_fragment_tab_margin_start = 2131167096;
   public static int goals_fragment_tab_mark_locked_margin_end = 2131167097;
   public static int goals_fragment_tab_mark_notification_margin_top = 2131167098;
   public static int goals_fragment_tab_text_margin_top = 2131167099;
   public static int goals_fragment_tab_width = 2131167100;
   public static int goals_fragment_tabs_bg_padding_end = 2131167101;
   public static int goals_fragment_tabs_bg_padding_start = 2131167102;
   public static int goals_fragment_tabs_margin_bottom = 2131167103;
   public static int goals_fragment_tabs_margin_top = 2131167104;
   public static int goals_fragment_width = 2131167105;
   /**
    * The goals_missions fields continue the same run without a break: 2131167105 for
    * goals_fragment_width, then 2131167106 here.
    */
   public static int goals_missions_cards_m_b = 2131167106;
   public static int goals_missions_cards_margin_top = 2131167107;
   public static int goals_missions_clouds_m_t = 2131167108;
   public static int goals_missions_mission_active_description_h = 2131167109;
   public static int goals_missions_mission_active_description_m_t = 2131167110;
   public static int goals_missions_mission_active_description_w = 2131167111;
   public static int goals_missions_mission_active_progress_m_t = 2131167112;
   public static int goals_missions_mission_active_progress_w = 2131167113;
   public static int goals_missions_mission_active_timer_bg_m_t = 2131167114;
   public static int goals_missions_mission_btn_max_w = 2131167115;
   public static int goals_missions_mission_btn_min_w = 2131167116;
   public static int goals_missions_mission_clock_m_l = 2131167117;
   public static int goals_missions_mission_clock_m_t = 2131167118;
   public static int goals_missions_mission_clock_size = 2131167119;
   public static int goals_missions_mission_complete_check_m_t = 2131167120;
   public static int goals_missions_mission_complete_title = 2131167121;
   public static int goals_missions_mission_complete_title_m_t = 2131167122;
   public static int goals_missions_mission_confirm_btn_m_t = 2131167123;
   public static int goals_missions_mission_content_m_b = 2131167124;
   public static int goals_missions_mission_content_m_l = 2131167125;
   public static int goals_missions_mission_content_m_r = 2131167126;
   public static int goals_missions_mission_description = 2131167127;
   public static int goals_missions_mission_h = 2131167128;
   public static int goals_missions_mission_pb_s = 2131167129;
   public static int goals_missions_mission_reward = 2131167130;
   public static int goals_missions_mission_reward_m_l = 2131167131;
   public static int goals_missions_mission_reward_m_t = 2131167132;
   public static int goals_missions_mission_reward_title = 2131167133;
   public static int goals_missions_mission_reward_title_m_t = 2131167134;
   public static int goals_missions_mission_timer = 2131167135;
   public static int goals_missions_mission_timer_m_l = 2131167136;
   public static int goals_missions_mission_timer_m_r = 2131167137;
   public static int goals_missions_mission_timer_m_t = 2131167138;
   public static int goals_missions_mission_w = 2131167139;
   public static int goals_missions_mission_wait_ad_icon_size = 2131167140;
   public static int goals_missions_mission_wait_ad_message = 2131167141;
   public static int goals_missions_mission_wait_ad_message_h = 2131167142;
   public static int goals_missions_mission_wait_ad_message_m_t = 2131167143;
   public static int goals_missions_mission_wait_ad_message_w = 2131167144;
   public static int goals_missions_mission_wait_message = 2131167145;
   public static int goals_missions_mission_wait_message_h = 2131167146;
   public static int goals_missions_mission_wait_message_m_t = 2131167147;
   public static int goals_missions_mission_wait_message_w = 2131167148;
   public static int goals_missions_mission_wait_timer_bg_m_t = 2131167149;
   public static int goals_missions_reward_card_left_m_r = 2131167150;
   public static int goals_missions_reward_card_right_m_l = 2131167151;
   public static int goals_missions_reward_chest_open_w = 2131167152;
   public static int goals_missions_reward_chest_w = 2131167153;
   public static int goals_missions_reward_icon_w = 2131167154;
   public static int goals_missions_reward_shadow_m_b = 2131167155;
   public static int goals_missions_reward_shadow_w = 2131167156;
   public static int goals_missions_rules_checkpoint_chest_m_l = 2131167157;
   public static int goals_missions_rules_checkpoint_chest_w = 2131167158;
   public static int goals_missions_rules_checkpoint_m_t = 2131167159;
   public static int goals_missions_rules_checkpoint_water_m_l = 2131167160;
   public static int goals_missions_rules_checkpoint_water_m_t = 2131167161;
   public static int goals_missions_rules_checkpoint_water_w = 2131167162;
   public static int goals_missions_rules_checkpoint_wave_m_t = 2131167163;
   public static int goals_missions_rules_checkpoint_wave_w = 2131167164;
   public static int goals_missions_rules_checkpoints_layout_m_t = 2131167165;
   public static int goals_missions_rules_clouds_m_t = 2131167166;
   public static int goals_missions_rules_clouds_w = 2131167167;
   public static int goals_missions_rules_description = 2131167168;
   public static int goals_missions_rules_description_m_t = 2131167169;
   public static int goals_missions_rules_description_max_w = 2131167170;
   public static int goals_missions_rules_reward_info = 2131167171;
   public static int goals_missions_rules_reward_info_coins_m_t = 2131167172;
   public static int goals_missions_rules_reward_info_icon_p = 2131167173;
   public static int goals_missions_rules_stroke_w = 2131167174;
   public static int goals_missions_rules_title = 2131167175;
   public static int goals_missions_shine_size = 2131167176;
   /**
    * The small, medium and big checkpoint groups each take nine consecutive values. They are
    * listed in name order (big, then medium, then small), not in size order.
    */
   public static int goals_missions_super_mission_checkpoint_big_chest_m_l = 2131167177;
   public static int goals_missions_super_mission_checkpoint_big_chest_w = 2131167178;
   public static int goals_missions_super_mission_checkpoint_big_offset_x = 2131167179;
   public static int goals_missions_super_mission_checkpoint_big_offset_y = 2131167180;
   public static int goals_missions_super_mission_checkpoint_big_water_m_l = 2131167181;
   public static int goals_missions_super_mission_checkpoint_big_water_m_t = 2131167182;
   public static int goals_missions_super_mission_checkpoint_big_water_w = 2131167183;
   public static int goals_missions_super_mission_checkpoint_big_wave_m_t = 2131167184;
   public static int goals_missions_super_mission_checkpoint_big_wave_w = 2131167185;
   public static int goals_missions_super_mission_checkpoint_complete_offset_x = 2131167186;
   public static int goals_missions_super_mission_checkpoint_complete_offset_y = 2131167187;
   public static int goals_missions_super_mission_checkpoint_jump_h = 2131167188;
   public static int goals_missions_super_mission_checkpoint_mark_h = 2131167189;
   public static int goals_missions_super_mission_checkpoint_mark_w = 2131167190;
   public static int goals_missions_super_mission_checkpoint_medium_chest_m_l = 2131167191;
   public static int goals_missions_super_mission_checkpoint_medium_chest_w = 2131167192;
   public static int goals_missions_super_mission_checkpoint_medium_offset_x = 2131167193;
   public static int goals_missions_super_mission_checkpoint_medium_offset_y = 2131167194;
   public static int goals_missions_super_mission_checkpoint_medium_water_m_l = 2131167195;
   public static int goals_missions_super_mission_checkpoint_medium_water_m_t = 2131167196;
   public static int goals_missions_super_mission_checkpoint_medium_water_w = 2131167197;
   public static int goals_missions_super_mission_checkpoint_medium_wave_m_t = 2131167198;
   public static int goals_missions_super_mission_checkpoint_medium_wave_w = 2131167199;
   public static int goals_missions_super_mission_checkpoint_small_chest_m_l = 2131167200;
   public static int goals_missions_super_mission_checkpoint_small_chest_w = 2131167201;
   public static int goals_missions_super_mission_checkpoint_small_offset_x = 2131167202;
   public static int goals_missions_super_mission_checkpoint_small_offset_y = 2131167203;
   public static int goals_missions_super_mission_checkpoint_small_water_m_l = 2131167204;
   public static int goals_missions_super_mission_checkpoint_small_water_m_t = 2131167205;
   public static int goals_missions_super_mission_checkpoint_small_water_w = 2131167206;
   public static int goals_missions_super_mission_checkpoint_small_wave_m_t = 2131167207;
   public static int goals_missions_super_mission_checkpoint_small_wave_w = 2131167208;
   public static int goals_missions_super_mission_chest_jump_h = 2131167209;
   public static int goals_missions_super_mission_click_area_height = 2131167210;
   public static int goals_missions_super_mission_click_area_width = 2131167211;
   public static int goals_missions_super_mission_description = 2131167212;
   public static int goals_missions_super_mission_description_m_t = 2131167213;
   public static int goals_missions_super_mission_info_m_b = 2131167214;
   public static int goals_missions_super_mission_info_m_l = 2131167215;
   public static int goals_missions_super_mission_key_h = 2131167216;
   public static int goals_missions_super_mission_key_m_l = 2131167217;
   public static int goals_missions_super_mission_key_m_t = 2131167218;
   public static int goals_missions_super_mission_key_w = 2131167219;
   public static int goals_missions_super_mission_keys_bg_m_l = 2131167220;
   public static int goals_missions_super_mission_keys_bg_m_t = 2131167221;
   public static int goals_missions_super_mission_keys_bg_w = 2131167222;
   public static int goals_missions_super_mission_keys_m_t = 2131167223;
   public static int goals_missions_super_mission_progress_bg_m_l = 2131167224;
   public static int goals_missions_super_mission_progress_bg_m_t = 2131167225;
   public static int goals_missions_super_mission_progress_bg_w = 2131167226;
   public static int goals_missions_super_mission_progress_glow_w = 2131167227;
   public static int goals_missions_super_mission_progress_h = 2131167228;
   public static int goals_missions_super_mission_progress_m_h = 2131167229;
   public static int goals_missions_super_mission_progress_m_t = 2131167230;
   public static int goals_missions_super_mission_progress_w = 2131167231;
   public static int goals_missions_super_mission_timer_bg_m_r = 2131167232;
   public static int goals_missions_super_mission_timer_bg_m_t = 2131167233;
   public static int goals_missions_super_mission_timer_bg_w = 2131167234;
   public static int goals_missions_super_mission_timer_clock_m_l = 2131167235;
   public static int goals_missions_super_mission_timer_clock_m_t = 2131167236;
   public static int goals_missions_super_mission_timer_clock_size = 2131167237;
   public static int goals_missions_super_mission_timer_m_l = 2131167238;
   public static int goals_missions_super_mission_timer_m_r = 2131167239;
   public static int goals_missions_super_mission_timer_m_t = 2131167240;
   public static int goals_missions_super_mission_value = 2131167241;
   public static int goals_missions_touch_to_continue_m_b = 2131167242;
   /**
    * The last two values, 2131167243 and 2131167244, close the second run. A field added after
    * them would take 2131167245 only if the one-step pattern is meant to hold.
    */
   public static int goals_tab = 2131167243;
   public static int goals_title = 2131167244;
}
