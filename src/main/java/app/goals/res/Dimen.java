/*
 * Maps 227 names to int values, one public static field per name, split into an achievement_ block
 * and a goals_ block. Inside each block the fields are in name order and each value is exactly one
 * above the value before it. A single jump separates the two blocks. Nothing here computes or
 * links the values; callers read a field by name and pass the int along. Every field is static but
 * not final, so each read happens at run time and any reassignment is seen by every later reader.
 */
package app.goals.res;

/**
 * The class is final, so it cannot be extended, but none of its fields are final. They are
 * therefore not compile-time constants: a switch statement cannot use them as case labels, so
 * callers must compare them with == instead. Any code in the program may also assign to them,
 * which would change the value for every user of that field.
 */
public final class Dimen {
    /**
     * The achievement_ block starts here at 2131165283 and ends at achievement_timer_text_m_t with
     * 2131165345: 63 fields with no gaps. Each value is therefore this one plus the field's
     * position counted from zero. For example, achievement_difficulty_text_size is ninth, so its
     * value is 2131165283 + 8 = 2131165291.
     */
    public static int achievement_difficulty_height                    = 2131165283;
    public static int achievement_difficulty_ruby_height               = 2131165284;
    public static int achievement_difficulty_ruby_margin_bottom        = 2131165285;
    public static int achievement_difficulty_ruby_margin_top           = 2131165286;
    public static int achievement_difficulty_ruby_width                = 2131165287;
    public static int achievement_difficulty_text_margin_bottom        = 2131165288;
    public static int achievement_difficulty_text_margin_end           = 2131165289;
    public static int achievement_difficulty_text_margin_start         = 2131165290;
    public static int achievement_difficulty_text_size                 = 2131165291;
    /**
     * The five achievement_level_text_ fields take the adjacent values 2131165292 to 2131165296,
     * between the difficulty fields and the list_item fields, purely by name order.
     */
    public static int achievement_level_text_padding_bottom            = 2131165292;
    public static int achievement_level_text_padding_end               = 2131165293;
    public static int achievement_level_text_padding_start             = 2131165294;
    public static int achievement_level_text_padding_top               = 2131165295;
    public static int achievement_level_text_size                      = 2131165296;
    /**
     * The achievement_list_item_ fields run from here to achievement_list_item_w: 23 fields valued
     * 2131165297 to 2131165319, with the same one-step rule as the rest of the block.
     */
    public static int achievement_list_item_complete_text_margin_start = 2131165297;
    public static int achievement_list_item_complete_text_margin_top   = 2131165298;
    public static int achievement_list_item_decor_margin               = 2131165299;
    public static int achievement_list_item_decor_margin_bottom        = 2131165300;
    public static int achievement_list_item_decor_margin_top           = 2131165301;
    public static int achievement_list_item_description_margin_top     = 2131165302;
    public static int achievement_list_item_description_text_size      = 2131165303;
    public static int achievement_list_item_difficulty_margin_top      = 2131165304;
    public static int achievement_list_item_icon_height                = 2131165305;
    public static int achievement_list_item_icon_margin_bottom         = 2131165306;
    public static int achievement_list_item_icon_margin_start          = 2131165307;
    public static int achievement_list_item_icon_width                 = 2131165308;
    public static int achievement_list_item_level_margin_top           = 2131165309;
    public static int achievement_list_item_min_h                      = 2131165310;
    public static int achievement_list_item_progress_margin_top        = 2131165311;
    /**
     * This longer name breaks the column alignment of the equals signs but not the value sequence:
     * it holds 2131165312, one above the field before it.
     */
    public static int achievement_list_item_progress_text_margin_bottom = 2131165312;
    public static int achievement_list_item_progress_text_margin_end   = 2131165313;
    public static int achievement_list_item_progress_text_margin_start = 2131165314;
    public static int achievement_list_item_progress_text_size         = 2131165315;
    public static int achievement_list_item_title_margin_end           = 2131165316;
    public static int achievement_list_item_title_margin_start         = 2131165317;
    public static int achievement_list_item_title_text_size            = 2131165318;
    public static int achievement_list_item_w                          = 2131165319;
    /**
     * The achievement_notification_ fields run from here to achievement_notification_width: 19
     * fields valued 2131165320 to 2131165338. The four guide_ fields take 2131165323 to 2131165326
     * in the alphabetical order bottom, end, start, top.
     */
    public static int achievement_notification_description_margin_bottom = 2131165320;
    public static int achievement_notification_description_margin_top   = 2131165321;
    public static int achievement_notification_description_text_size    = 2131165322;
    public static int achievement_notification_guide_bottom            = 2131165323;
    public static int achievement_notification_guide_end               = 2131165324;
    public static int achievement_notification_guide_start             = 2131165325;
    public static int achievement_notification_guide_top               = 2131165326;
    public static int achievement_notification_header_margin_end        = 2131165327;
    public static int achievement_notification_header_margin_start      = 2131165328;
    public static int achievement_notification_header_margin_top       = 2131165329;
    public static int achievement_notification_header_text_size         = 2131165330;
    public static int achievement_notification_icon_margin_bottom       = 2131165331;
    public static int achievement_notification_icon_margin_start        = 2131165332;
    public static int achievement_notification_icon_margin_top         = 2131165333;
    public static int achievement_notification_level_margin_top         = 2131165334;
    public static int achievement_notification_margin_top               = 2131165335;
    public static int achievement_notification_title_margin_top         = 2131165336;
    public static int achievement_notification_title_text_size          = 2131165337;
    public static int achievement_notification_width                    = 2131165338;
    /**
     * The bare name achievement_timer holds 2131165339, and the six achievement_timer_ fields
     * below take 2131165340 to 2131165345. Layout2 also has a field named achievement_timer,
     * valued 2131623969. The same simple name therefore means two different ints, and each
     * reference must be qualified by its class.
     */
    public static int achievement_timer                                = 2131165339;
    public static int achievement_timer_clock_m_l                      = 2131165340;
    public static int achievement_timer_clock_m_t                      = 2131165341;
    public static int achievement_timer_clock_s                        = 2131165342;
    public static int achievement_timer_m_t                            = 2131165343;
    public static int achievement_timer_text_m_r                       = 2131165344;
    public static int achievement_timer_text_m_t                       = 2131165345;
    /**
     * The goals_ block starts here at 2131167187, which is 1842 above achievement_timer_text_m_t's
     * 2131165345; no field holds any value in between. From here the values again rise by one per
     * field, up to goals_title at 2131167350, across 164 fields. Position arithmetic therefore
     * holds only within one block. The goals_fragment_ fields occupy the first 25 values, up to
     * goals_fragment_width at 2131167211.
     */
    public static int goals_fragment_border_padding_end                = 2131167187;
    public static int goals_fragment_border_padding_start              = 2131167188;
    public static int goals_fragment_border_separator_margin_top       = 2131167189;
    public static int goals_fragment_content_margin_end                = 2131167190;
    public static int goals_fragment_content_margin_start              = 2131167191;
    public static int goals_fragment_content_margin_top                = 2131167192;
    public static int goals_fragment_gradient_bg_corner_radius         = 2131167193;
    public static int goals_fragment_gradient_bg_margin_bottom         = 2131167194;
    public static int goals_fragment_gradient_bg_margin_end            = 2131167195;
    public static int goals_fragment_gradient_bg_margin_start          = 2131167196;
    public static int goals_fragment_gradient_bg_margin_top            = 2131167197;
    public static int goals_fragment_height                            = 2131167198;
    /**
     * The singular goals_fragment_tab_ names take 2131167199 to 2131167206, and the plural
     * goals_fragment_tabs_ names follow at 2131167207 to 2131167210. Name order places both before
     * goals_fragment_width.
     */
    public static int goals_fragment_tab_bg_margin_top                 = 2131167199;
    public static int goals_fragment_tab_height                        = 2131167200;
    public static int goals_fragment_tab_margin_end                    = 2131167201;
    public static int goals_fragment_tab_margin_start                  = 2131167202;
    public static int goals_fragment_tab_mark_locked_margin_end        = 2131167203;
    public static int goals_fragment_tab_mark_notification_margin_top  = 2131167204;
    public static int goals_fragment_tab_text_margin_top               = 2131167205;
    public static int goals_fragment_tab_width                         = 2131167206;
    public static int goals_fragment_tabs_bg_padding_end               = 2131167207;
    public static int goals_fragment_tabs_bg_padding_start             = 2131167208;
    public static int goals_fragment_tabs_margin_bottom                = 2131167209;
    public static int goals_fragment_tabs_margin_top                   = 2131167210;
    public static int goals_fragment_width                             = 2131167211;
    /**
     * The goals_missions_ prefix is the largest group: it runs from here at 2131167212 to
     * goals_missions_touch_to_continue_m_b at 2131167348, which is 137 fields. Its mission_,
     * reward_, rules_ and super_mission_ parts all follow on with no gaps.
     */
    public static int goals_missions_cards_m_b                         = 2131167212;
    public static int goals_missions_cards_margin_top                  = 2131167213;
    public static int goals_missions_clouds_m_t                        = 2131167214;
    /**
     * The goals_missions_mission_ fields run from 2131167215 to
     * goals_missions_mission_wait_timer_bg_m_t at 2131167255, which is 41 adjacent values.
     */
    public static int goals_missions_mission_active_description_h      = 2131167215;
    public static int goals_missions_mission_active_description_m_t    = 2131167216;
    public static int goals_missions_mission_active_description_w      = 2131167217;
    public static int goals_missions_mission_active_progress_m_t       = 2131167218;
    public static int goals_missions_mission_active_progress_w         = 2131167219;
    public static int goals_missions_mission_active_timer_bg_m_t       = 2131167220;
    public static int goals_missions_mission_btn_max_w                 = 2131167221;
    public static int goals_missions_mission_btn_min_w                 = 2131167222;
    public static int goals_missions_mission_clock_m_l                 = 2131167223;
    public static int goals_missions_mission_clock_m_t                 = 2131167224;
    public static int goals_missions_mission_clock_size                = 2131167225;
    public static int goals_missions_mission_complete_check_m_t        = 2131167226;
    /**
     * The shorter names in this part are fields of their own, not shortcuts for their suffixed
     * siblings. For example, goals_missions_mission_complete_title and
     * goals_missions_mission_complete_title_m_t hold the adjacent values 2131167227 and
     * 2131167228. The same holds for description, reward, timer and wait_message.
     */
    public static int goals_missions_mission_complete_title           = 2131167227;
    public static int goals_missions_mission_complete_title_m_t       = 2131167228;
    public static int goals_missions_mission_confirm_btn_m_t          = 2131167229;
    public static int goals_missions_mission_content_m_b               = 2131167230;
    public static int goals_missions_mission_content_m_l               = 2131167231;
    public static int goals_missions_mission_content_m_r               = 2131167232;
    public static int goals_missions_mission_description               = 2131167233;
    public static int goals_missions_mission_h                         = 2131167234;
    public static int goals_missions_mission_pb_s                      = 2131167235;
    public static int goals_missions_mission_reward                    = 2131167236;
    public static int goals_missions_mission_reward_m_l                = 2131167237;
    public static int goals_missions_mission_reward_m_t                = 2131167238;
    public static int goals_missions_mission_reward_title              = 2131167239;
    public static int goals_missions_mission_reward_title_m_t          = 2131167240;
    public static int goals_missions_mission_timer                     = 2131167241;
    public static int goals_missions_mission_timer_m_l                 = 2131167242;
    public static int goals_missions_mission_timer_m_r                 = 2131167243;
    public static int goals_missions_mission_timer_m_t                 = 2131167244;
    public static int goals_missions_mission_w                         = 2131167245;
    /**
     * The wait_ad_ fields (2131167246 to 2131167250) come before the wait_message fields
     * (2131167251 to 2131167254) because "ad" sorts before "message". wait_timer_bg_m_t then
     * closes the mission_ part at 2131167255.
     */
    public static int goals_missions_mission_wait_ad_icon_size         = 2131167246;
    public static int goals_missions_mission_wait_ad_message           = 2131167247;
    public static int goals_missions_mission_wait_ad_message_h         = 2131167248;
    public static int goals_missions_mission_wait_ad_message_m_t       = 2131167249;
    public static int goals_missions_mission_wait_ad_message_w         = 2131167250;
    public static int goals_missions_mission_wait_message              = 2131167251;
    public static int goals_missions_mission_wait_message_h            = 2131167252;
    public static int goals_missions_mission_wait_message_m_t          = 2131167253;
    public static int goals_missions_mission_wait_message_w            = 2131167254;
    public static int goals_missions_mission_wait_timer_bg_m_t         = 2131167255;
    /**
     * The seven goals_missions_reward_ fields hold 2131167256 to 2131167262, between the mission_
     * part and the rules_ part.
     */
    public static int goals_missions_reward_card_left_m_r              = 2131167256;
    public static int goals_missions_reward_card_right_m_l             = 2131167257;
    public static int goals_missions_reward_chest_open_w               = 2131167258;
    public static int goals_missions_reward_chest_w                    = 2131167259;
    public static int goals_missions_reward_icon_w                     = 2131167260;
    public static int goals_missions_reward_shadow_m_b                 = 2131167261;
    public static int goals_missions_reward_shadow_w                   = 2131167262;
    /**
     * The goals_missions_rules_ fields run from here to goals_missions_rules_title: 19 fields
     * valued 2131167263 to 2131167281.
     */
    public static int goals_missions_rules_checkpoint_chest_m_l        = 2131167263;
    public static int goals_missions_rules_checkpoint_chest_w          = 2131167264;
    public static int goals_missions_rules_checkpoint_m_t              = 2131167265;
    public static int goals_missions_rules_checkpoint_water_m_l        = 2131167266;
    public static int goals_missions_rules_checkpoint_water_m_t        = 2131167267;
    public static int goals_missions_rules_checkpoint_water_w          = 2131167268;
    public static int goals_missions_rules_checkpoint_wave_m_t         = 2131167269;
    public static int goals_missions_rules_checkpoint_wave_w           = 2131167270;
    public static int goals_missions_rules_checkpoints_layout_m_t      = 2131167271;
    public static int goals_missions_rules_clouds_m_t                  = 2131167272;
    public static int goals_missions_rules_clouds_w                    = 2131167273;
    public static int goals_missions_rules_description                 = 2131167274;
    public static int goals_missions_rules_description_m_t             = 2131167275;
    public static int goals_missions_rules_description_max_w           = 2131167276;
    public static int goals_missions_rules_reward_info                 = 2131167277;
    public static int goals_missions_rules_reward_info_coins_m_t       = 2131167278;
    public static int goals_missions_rules_reward_info_icon_p          = 2131167279;
    public static int goals_missions_rules_stroke_w                    = 2131167280;
    public static int goals_missions_rules_title                       = 2131167281;
    /**
     * goals_missions_shine_size, at 2131167282, sits alone between the rules_ and super_mission_
     * fields only because of name order.
     */
    public static int goals_missions_shine_size                        = 2131167282;
    /**
     * The super_mission_checkpoint_ fields come in three sets, big, medium and small. Each set has
     * the same nine suffixes: chest_m_l, chest_w, offset_x, offset_y, and three water_ and two
     * wave_ names. Name order puts the five complete_offset_, jump_h and mark_ fields between big
     * and medium, so the sets do not start nine apart. For example, big_chest_m_l is 2131167283,
     * medium_chest_m_l is 2131167283 + 9 + 5 = 2131167297, and small_chest_m_l is 2131167297 + 9 =
     * 2131167306.
     */
    public static int goals_missions_super_mission_checkpoint_big_chest_m_l = 2131167283;
    public static int goals_missions_super_mission_checkpoint_big_chest_w = 2131167284;
    public static int goals_missions_super_mission_checkpoint_big_offset_x = 2131167285;
    public static int goals_missions_super_mission_checkpoint_big_offset_y = 2131167286;
    public static int goals_missions_super_mission_checkpoint_big_water_m_l = 2131167287;
    public static int goals_missions_super_mission_checkpoint_big_water_m_t = 2131167288;
    public static int goals_missions_super_mission_checkpoint_big_water_w = 2131167289;
    public static int goals_missions_super_mission_checkpoint_big_wave_m_t = 2131167290;
    public static int goals_missions_super_mission_checkpoint_big_wave_w = 2131167291;
    public static int goals_missions_super_mission_checkpoint_complete_offset_x = 2131167292;
    public static int goals_missions_super_mission_checkpoint_complete_offset_y = 2131167293;
    /**
     * jump_h, mark_h and mark_w are single fields shared by all three checkpoint sets, at
     * 2131167294 to 2131167296.
     */
    public static int goals_missions_super_mission_checkpoint_jump_h   = 2131167294;
    public static int goals_missions_super_mission_checkpoint_mark_h   = 2131167295;
    public static int goals_missions_super_mission_checkpoint_mark_w   = 2131167296;
    public static int goals_missions_super_mission_checkpoint_medium_chest_m_l = 2131167297;
    public static int goals_missions_super_mission_checkpoint_medium_chest_w = 2131167298;
    public static int goals_missions_super_mission_checkpoint_medium_offset_x = 2131167299;
    public static int goals_missions_super_mission_checkpoint_medium_offset_y = 2131167300;
    public static int goals_missions_super_mission_checkpoint_medium_water_m_l = 2131167301;
    public static int goals_missions_super_mission_checkpoint_medium_water_m_t = 2131167302;
    public static int goals_missions_super_mission_checkpoint_medium_water_w = 2131167303;
    public static int goals_missions_super_mission_checkpoint_medium_wave_m_t = 2131167304;
    public static int goals_missions_super_mission_checkpoint_medium_wave_w = 2131167305;
    public static int goals_missions_super_mission_checkpoint_small_chest_m_l = 2131167306;
    public static int goals_missions_super_mission_checkpoint_small_chest_w = 2131167307;
    public static int goals_missions_super_mission_checkpoint_small_offset_x = 2131167308;
    public static int goals_missions_super_mission_checkpoint_small_offset_y = 2131167309;
    public static int goals_missions_super_mission_checkpoint_small_water_m_l = 2131167310;
    public static int goals_missions_super_mission_checkpoint_small_water_m_t = 2131167311;
    public static int goals_missions_super_mission_checkpoint_small_water_w = 2131167312;
    public static int goals_missions_super_mission_checkpoint_small_wave_m_t = 2131167313;
    public static int goals_missions_super_mission_checkpoint_small_wave_w = 2131167314;
    /**
     * After the checkpoint sets, the remaining super_mission_ fields run from chest_jump_h at
     * 2131167315 to value at 2131167347.
     */
    public static int goals_missions_super_mission_chest_jump_h       = 2131167315;
    public static int goals_missions_super_mission_click_area_height  = 2131167316;
    public static int goals_missions_super_mission_click_area_width   = 2131167317;
    public static int goals_missions_super_mission_description        = 2131167318;
    public static int goals_missions_super_mission_description_m_t    = 2131167319;
    public static int goals_missions_super_mission_info_m_b            = 2131167320;
    public static int goals_missions_super_mission_info_m_l            = 2131167321;
    public static int goals_missions_super_mission_key_h               = 2131167322;
    public static int goals_missions_super_mission_key_m_l             = 2131167323;
    public static int goals_missions_super_mission_key_m_t             = 2131167324;
    public static int goals_missions_super_mission_key_w               = 2131167325;
    public static int goals_missions_super_mission_keys_bg_m_l         = 2131167326;
    public static int goals_missions_super_mission_keys_bg_m_t         = 2131167327;
    public static int goals_missions_super_mission_keys_bg_w           = 2131167328;
    public static int goals_missions_super_mission_keys_m_t            = 2131167329;
    /**
     * The eight progress_ fields hold 2131167330 to 2131167337. Name order places progress_bg_ and
     * progress_glow_w before progress_h, progress_m_h, progress_m_t and progress_w.
     */
    public static int goals_missions_super_mission_progress_bg_m_l     = 2131167330;
    public static int goals_missions_super_mission_progress_bg_m_t     = 2131167331;
    public static int goals_missions_super_mission_progress_bg_w       = 2131167332;
    public static int goals_missions_super_mission_progress_glow_w     = 2131167333;
    public static int goals_missions_super_mission_progress_h          = 2131167334;
    public static int goals_missions_super_mission_progress_m_h        = 2131167335;
    public static int goals_missions_super_mission_progress_m_t        = 2131167336;
    public static int goals_missions_super_mission_progress_w          = 2131167337;
    /**
     * The timer_bg_, timer_clock_ and plain timer_ fields take 2131167338 to 2131167346 in that
     * order.
     */
    public static int goals_missions_super_mission_timer_bg_m_r        = 2131167338;
    public static int goals_missions_super_mission_timer_bg_m_t        = 2131167339;
    public static int goals_missions_super_mission_timer_bg_w          = 2131167340;
    public static int goals_missions_super_mission_timer_clock_m_l     = 2131167341;
    public static int goals_missions_super_mission_timer_clock_m_t     = 2131167342;
    public static int goals_missions_super_mission_timer_clock_size    = 2131167343;
    public static int goals_missions_super_mission_timer_m_l           = 2131167344;
    public static int goals_missions_super_mission_timer_m_r           = 2131167345;
    public static int goals_missions_super_mission_timer_m_t           = 2131167346;
    public static int goals_missions_super_mission_value               = 2131167347;
    /**
     * touch_to_continue_m_b, at 2131167348, is the last goals_missions_ field.
     */
    public static int goals_missions_touch_to_continue_m_b             = 2131167348;
    /**
     * goals_tab and goals_title close the class at 2131167349 and 2131167350. Layout2 also has a
     * field named goals_tab, valued 2131624275, so the simple name must be read from the right
     * class.
     */
    public static int goals_tab                                       = 2131167349;
    public static int goals_title                                     = 2131167350;
}
