/*
 * Declares a flat table of named int values, one public static field per name, with no methods,
 * logic or behaviour of its own. Each field gets its value from its initializer when the class is
 * initialized, and the fields share no state beyond living in the same class. None is final, so
 * any code that can see the class may read or reassign a field, and every read sees the latest
 * assignment rather than a number fixed at compile time. Fields appear in ascending value order,
 * which tracks the character-code order of their names. As a result, related names sit side by
 * side while related meanings can land far apart.
 */
package com.rentania.mpuzzle.android;

/**
 * Marked final so it cannot be subclassed. No constructor is declared, so Java supplies an
 * implicit public no-argument one: new StringResourceIds() compiles and yields an object with no
 * instance fields. All data lives in the static fields, so access goes through
 * StringResourceIds.name. The first such read triggers class initialization, which runs every
 * initializer below in declaration order before any value is returned.
 */
public final class StringResourceIds {
    /**
     * This field and every one below are static but not final, so none is a constant variable
     * under Java's rules. javac therefore does not inline 2132017153 into callers; each use loads
     * the field at runtime. Two consequences follow. An assignment anywhere changes what all later
     * reads return. These names also cannot be case labels in a switch statement or annotation
     * element values, since both require constant expressions, so dispatching on them needs
     * if/else chains or a map keyed by value.
     */
    public static int Login_Popup_Connect_Facebook_Text = 2132017153;
    /**
     * The _Text and _Title variants differ by exactly 1 (2132017153 and 2132017154), because their
     * names match up to the last word and "Te" sorts before "Ti". Each value here is above half of
     * Integer.MAX_VALUE, so adding any two overflows. For example, 2132017153 + 2132017154 is
     * 4264034307, which wraps to -30932989 in int arithmetic. Any hash or checksum built from
     * these IDs must use long arithmetic or tolerate wraparound.
     */
    public static int Login_Popup_Connect_Facebook_Title = 2132017154;
    public static int PZUserProfileAgidTitle = 2132017155;
    /**
     * The UI_BeldaVex_ prefix covers 31 fields, from this one down to Tutorial_Text2, with values
     * 2132017156 to 2132017186. Each value is exactly one above the previous one. Together with
     * the three fields above, that makes 34 consecutive values starting at 2132017153. Inside the
     * group, names sort by the word after the prefix: Button, EventIcon, FarewellPopup,
     * FutureReward, GTPurchaseSuccess, GTSalePopup, InfoPopup, PopupButton, PopupTitle,
     * RewardIcon, StartPopupDesc, Tutorial. Value order follows that sequence, not any screen or
     * flow order.
     */
    public static int UI_BeldaVex_Button_BuyGT = 2132017156;
    public static int UI_BeldaVex_Button_ClaimGT = 2132017157;
    public static int UI_BeldaVex_EventIcon_Bubble = 2132017158;
    public static int UI_BeldaVex_FarewellPopup_Description = 2132017159;
    public static int UI_BeldaVex_FutureReward_FreeTrack_Bubble = 2132017160;
    public static int UI_BeldaVex_FutureReward_PaidTrack_Bubble = 2132017161;
    /**
     * The three GTPurchaseSuccessItem fields run Caption, Desc, Title at 2132017162 to 2132017164.
     * The two GTPurchaseSuccessPopup fields follow at 2132017165 and 2132017166 with Desc before
     * Title. Item sorts before Popup because "I" precedes "P", so the item strings get the lower
     * values even though the shorter Popup group might be expected first.
     */
    public static int UI_BeldaVex_GTPurchaseSuccessItem_Caption = 2132017162;
    public static int UI_BeldaVex_GTPurchaseSuccessItem_Desc = 2132017163;
    public static int UI_BeldaVex_GTPurchaseSuccessItem_Title = 2132017164;
    public static int UI_BeldaVex_GTPurchaseSuccessPopup_Desc = 2132017165;
    public static int UI_BeldaVex_GTPurchaseSuccessPopup_Title = 2132017166;
    /**
     * GTSalePopup_Desc and GTSalePopup_Desc2 are adjacent (2132017167 and 2132017168), and the
     * Title follows at 2132017169. The unnumbered Desc sorts before Desc2 because a name that is a
     * prefix of another always sorts first. For the same reason, Desc2 is one above Desc here
     * rather than two.
     */
    public static int UI_BeldaVex_GTSalePopup_Desc = 2132017167;
    public static int UI_BeldaVex_GTSalePopup_Desc2 = 2132017168;
    public static int UI_BeldaVex_GTSalePopup_Title = 2132017169;
    /**
     * InfoPopup_Desc1 through Desc4 hold 2132017170 to 2132017173, so as initialized Desc1 plus k
     * equals the value of Desc(k+1) for k from 0 to 3. InfoPopup_Title takes 2132017174 only
     * because "T" sorts after the digits. A loop that steps one past Desc4 therefore reaches the
     * title, not a fifth description.
     */
    public static int UI_BeldaVex_InfoPopup_Desc1 = 2132017170;
    public static int UI_BeldaVex_InfoPopup_Desc2 = 2132017171;
    public static int UI_BeldaVex_InfoPopup_Desc3 = 2132017172;
    public static int UI_BeldaVex_InfoPopup_Desc4 = 2132017173;
    public static int UI_BeldaVex_InfoPopup_Title = 2132017174;
    public static int UI_BeldaVex_PopupButton_Pickup = 2132017175;
    public static int UI_BeldaVex_PopupTitle = 2132017176;
    /**
     * The seven RewardIcon_*_Bubble fields run from Avatar at 2132017177 to Picture at 2132017183.
     * They follow the alphabetical order of the middle word: Avatar, Background, Bundle, End,
     * Frame, Melody, Picture. Any table mapping a reward kind to its bubble text has to pair the
     * two by name, because the numeric order carries no ranking beyond spelling.
     */
    public static int UI_BeldaVex_RewardIcon_Avatar_Bubble = 2132017177;
    public static int UI_BeldaVex_RewardIcon_Background_Bubble = 2132017178;
    public static int UI_BeldaVex_RewardIcon_Bundle_Bubble = 2132017179;
    public static int UI_BeldaVex_RewardIcon_End_Bubble = 2132017180;
    public static int UI_BeldaVex_RewardIcon_Frame_Bubble = 2132017181;
    public static int UI_BeldaVex_RewardIcon_Melody_Bubble = 2132017182;
    public static int UI_BeldaVex_RewardIcon_Picture_Bubble = 2132017183;
    public static int UI_BeldaVex_StartPopupDesc = 2132017184;
    public static int UI_BeldaVex_Tutorial_Text1 = 2132017185;
    public static int UI_BeldaVex_Tutorial_Text2 = 2132017186;
    /**
     * The step from UI_BeldaVex_Tutorial_Text2 (2132017186) to this field (2132017214) is 28, the
     * first of several jumps in the table. The 34 fields above are consecutive, but values across
     * the class do not form a dense range. Subtracting the first value therefore does not give a
     * compact array index. For example, this field would map to 61 even though it is only the 35th
     * field.
     */
    public static int abort_download = 2132017214;
    public static int about_check_out = 2132017215;
    public static int about_created_by = 2132017216;
    public static int about_title_gp = 2132017217;
    public static int access_to_all_functions = 2132017218;
    public static int account_login_btn = 2132017219;
    public static int account_login_description = 2132017220;
    public static int account_login_email = 2132017221;
    public static int account_login_facebook_btn = 2132017222;
    public static int account_login_google_btn = 2132017223;
    /**
     * The four account_pack_ fields run 2132017224 to 2132017227 in the order download,
     * downloading, installed, subscribe. That is pure name order. download precedes downloading
     * because the shorter name is a prefix of the longer, so the value sequence says nothing about
     * the order in which these states might occur.
     */
    public static int account_pack_download = 2132017224;
    public static int account_pack_downloading = 2132017225;
    public static int account_pack_installed = 2132017226;
    public static int account_pack_subscribe = 2132017227;
    public static int account_restore = 2132017228;
    /**
     * The ring-count fields show character-wise sorting. 10_rings is 2132017229 and 12_rings is
     * 2132017232, both below 4_rings at 2132017233, because "1" sorts before "4" regardless of the
     * numbers' size. The 1200 pair also lands between 10 and 12, since "120" sorts after "10_" and
     * before "12_". Code that needs ring counts in numeric order must keep its own mapping from
     * count to field.
     */
    public static int account_stats_10_rings = 2132017229;
    /**
     * Each account_stats_ name that has a _rotate twin is followed directly by that twin, so the
     * twin's value is the plain value plus 1. Examples: 1200 is 2132017230 and 1200_rotate is
     * 2132017231; beginner is 2132017242 and 2132017243; professional is 2132017252 and
     * 2132017253. The +1 holds only because nothing sorts between a name and the same name plus
     * _rotate. The entries ageId, all, completed_title, marketId and time_title sit between pairs,
     * not inside them.
     */
    public static int account_stats_1200 = 2132017230;
    public static int account_stats_1200_rotate = 2132017231;
    public static int account_stats_12_rings = 2132017232;
    public static int account_stats_4_rings = 2132017233;
    public static int account_stats_5_rings = 2132017234;
    public static int account_stats_6_rings = 2132017235;
    public static int account_stats_7_rings = 2132017236;
    public static int account_stats_8_rings = 2132017237;
    public static int account_stats_advanced = 2132017238;
    public static int account_stats_advanced_rotate = 2132017239;
    public static int account_stats_ageId = 2132017240;
    public static int account_stats_all = 2132017241;
    public static int account_stats_beginner = 2132017242;
    public static int account_stats_beginner_rotate = 2132017243;
    public static int account_stats_completed_title = 2132017244;
    public static int account_stats_grandmaster = 2132017245;
    public static int account_stats_grandmaster_rotate = 2132017246;
    public static int account_stats_kids = 2132017247;
    public static int account_stats_kids_rotate = 2132017248;
    public static int account_stats_marketId = 2132017249;
    public static int account_stats_master = 2132017250;
    public static int account_stats_master_rotate = 2132017251;
    public static int account_stats_professional = 2132017252;
    public static int account_stats_professional_rotate = 2132017253;
    public static int account_stats_time_title = 2132017254;
    public static int account_subscribe_btn_not_vip = 2132017255;
    public static int account_subscribe_btn_vip = 2132017256;
    public static int account_subscribe_description = 2132017257;
    /**
     * achievement_difficulty_1 to _4 take 2132017258 to 2132017261, so as initialized _n is
     * 2132017257 plus n for n from 1 to 4. achievement_notification_header follows at 2132017262
     * and breaks the pattern for n equal to 5. Any arithmetic on n has to stop at 4.
     */
    public static int achievement_difficulty_1 = 2132017258;
    public static int achievement_difficulty_2 = 2132017259;
    public static int achievement_difficulty_3 = 2132017260;
    public static int achievement_difficulty_4 = 2132017261;
    public static int achievement_notification_header = 2132017262;
    public static int achievement_unique = 2132017263;
    public static int action_apply = 2132017264;
    public static int action_confirm = 2132017265;
    /**
     * The three ad_delay_ fields take 2132017266 to 2132017268, button_watch first and title last.
     * The next field, add_to_favoretes, jumps to 2132017272. The last ad_delay_ value plus one is
     * therefore not any field declared here.
     */
    public static int ad_delay_button_watch = 2132017266;
    public static int ad_delay_subtitle = 2132017267;
    public static int ad_delay_title = 2132017268;
    public static int add_to_favoretes = 2132017272;
    /**
     * addisable_offer_0 through _4 are consecutive, 2132017273 to 2132017277. As initialized,
     * addisable_offer_0 plus i equals addisable_offer_i for i from 0 to 4. The numeric suffix
     * starts at 0, unlike most numbered groups in this table. That zero base is what makes the
     * offset equal to the suffix itself.
     */
    public static int addisable_offer_0 = 2132017273;
    public static int addisable_offer_1 = 2132017274;
    public static int addisable_offer_2 = 2132017275;
    public static int addisable_offer_3 = 2132017276;
    public static int addisable_offer_4 = 2132017277;
    public static int age_verification = 2132017281;
    public static int all_solved_packs_here = 2132017282;
    public static int annually_summ = 2132017285;
    /**
     * The 21 anti_addiction_ fields are consecutive, 2132017286 to 2132017306. They split by the
     * word after the prefix into block (3), info (9), intro (3) and warning (6). Inside info, each
     * field with a _hint twin is followed by that twin, so the hint is the base plus 1. For
     * example, info_id is 2132017289 and info_id_hint is 2132017290.
     */
    public static int anti_addiction_block_description = 2132017286;
    public static int anti_addiction_block_edit_name = 2132017287;
    public static int anti_addiction_block_title = 2132017288;
    public static int anti_addiction_info_id = 2132017289;
    public static int anti_addiction_info_id_hint = 2132017290;
    public static int anti_addiction_info_incorrect = 2132017291;
    public static int anti_addiction_info_name = 2132017292;
    public static int anti_addiction_info_name_hint = 2132017293;
    public static int anti_addiction_info_phone = 2132017294;
    public static int anti_addiction_info_phone_hint = 2132017295;
    public static int anti_addiction_info_submit = 2132017296;
    public static int anti_addiction_info_title = 2132017297;
    public static int anti_addiction_intro_description = 2132017298;
    public static int anti_addiction_intro_register = 2132017299;
    public static int anti_addiction_intro_title = 2132017300;
    /**
     * The hour warnings 1_hour, 2_hours, 3_hours and 5_hours hold 2132017301 to 2132017304.
     * more_than_3_hours comes after them at 2132017305 because "m" sorts after digits. A lookup
     * keyed by hour count cannot derive the field from the number: the 5-hour entry sits at offset
     * 3 from the 1-hour entry, not 4.
     */
    public static int anti_addiction_warning_1_hour = 2132017301;
    public static int anti_addiction_warning_2_hours = 2132017302;
    public static int anti_addiction_warning_3_hours = 2132017303;
    public static int anti_addiction_warning_5_hours = 2132017304;
    public static int anti_addiction_warning_more_than_3_hours = 2132017305;
    public static int anti_addiction_warning_title = 2132017306;
    /**
     * app_name and its three suffixed variants take 2132017308 to 2132017311. main_logo_title
     * carries the same four suffixes at 2132018030 to 2132018033, so the two sets align by
     * position. For these values, main_logo_title_X minus app_name_X is 722 for every suffix X.
     * For example, 2132018033 minus 2132017311 is 722.
     */
    public static int app_name = 2132017308;
    public static int app_name_aero = 2132017309;
    public static int app_name_appicplay = 2132017310;
    public static int app_name_gp = 2132017311;
    /**
     * The twelve *_short month fields are spread through the table by name, so calendar order and
     * value order disagree. april_short (2132017328) < august_short (2132017331) < december_short
     * (2132017548) < february_short (2132017743), and september_short (2132018686) is the largest.
     * Turning a month number into one of these IDs needs an explicit twelve-entry mapping, not an
     * offset.
     */
    public static int april_short = 2132017328;
    public static int august_short = 2132017331;
    public static int back_reward_description = 2132017333;
    public static int back_reward_notification_message = 2132017334;
    public static int back_reward_notification_title = 2132017335;
    public static int back_reward_pack_notification_message = 2132017336;
    public static int back_reward_pack_notification_title = 2132017337;
    public static int begin = 2132017338;
    public static int big_offer_benefit = 2132017339;
    public static int big_offer_title_long = 2132017340;
    public static int big_offer_title_short = 2132017341;
    public static int billing_error = 2132017342;
    /**
     * The seven black_friday_ fields are consecutive, 2132017343 to 2132017349. Within offers,
     * description_annual and description_monthly precede title_annual and title_monthly, so each
     * title is its description plus 2. black_friday_title_2 sorts last because "t" follows "o".
     */
    public static int black_friday_double_offer_packs_description = 2132017343;
    public static int black_friday_double_offer_packs_title = 2132017344;
    public static int black_friday_offers_description_annual = 2132017345;
    public static int black_friday_offers_description_monthly = 2132017346;
    public static int black_friday_offers_title_annual = 2132017347;
    public static int black_friday_offers_title_monthly = 2132017348;
    public static int black_friday_title_2 = 2132017349;
    public static int block_preinstalled_single_puzzles = 2132017350;
    /**
     * bonus_mission_button_ and bonus_mission_description_ share the task words buy_pack,
     * invite_friend, register_email and register_fb, but the offset between matching pairs varies.
     * buy_pack goes from 2132017351 to 2132017356 (+5). invite_friend goes from 2132017353 to
     * 2132017357 (+4). The difference exists because complete_cross_promo sits only among the
     * button fields.
     */
    public static int bonus_mission_button_buy_pack = 2132017351;
    public static int bonus_mission_button_complete_cross_promo = 2132017352;
    public static int bonus_mission_button_invite_friend = 2132017353;
    public static int bonus_mission_button_register_email = 2132017354;
    public static int bonus_mission_button_register_fb = 2132017355;
    public static int bonus_mission_description_buy_pack = 2132017356;
    public static int bonus_mission_description_invite_friend = 2132017357;
    public static int bonus_mission_description_register_email = 2132017358;
    public static int bonus_mission_description_register_fb = 2132017359;
    public static int boost_sale_caption = 2132017360;
    public static int btn_back = 2132017368;
    public static int butt = 2132017374;
    /**
     * button_cancel (2132017375) and cancel (2132017386) are separate entries with different
     * values. Comparing an ID against one never matches the other, so code checking for "any
     * cancel text" must test both fields.
     */
    public static int button_cancel = 2132017375;
    public static int cancel = 2132017386;
    public static int candy_info_button_finished = 2132017387;
    public static int candy_info_description_started = 2132017388;
    public static int change_birthdate_invitation = 2132017389;
    public static int change_consent_settings = 2132017390;
    public static int charity_event_notification_start = 2132017394;
    public static int charity_event_progress_action_solve = 2132017395;
    public static int charity_event_progress_action_start = 2132017396;
    public static int charity_event_share = 2132017397;
    public static int charity_event_share_facebook = 2132017398;
    public static int charity_event_share_instagram = 2132017399;
    /**
     * The nine christmas_advent_ fields are consecutive, 2132017400 to 2132017408. They group by
     * the word after the prefix: congrats (4), notification (2) and progress (3).
     * notification_complete_hurry_up follows notification_complete directly because the longer
     * name extends the shorter one.
     */
    public static int christmas_advent_congrats_action = 2132017400;
    public static int christmas_advent_congrats_description = 2132017401;
    public static int christmas_advent_congrats_reward_description = 2132017402;
    public static int christmas_advent_congrats_title = 2132017403;
    public static int christmas_advent_notification_complete = 2132017404;
    public static int christmas_advent_notification_complete_hurry_up = 2132017405;
    public static int christmas_advent_progress_action = 2132017406;
    public static int christmas_advent_progress_description = 2132017407;
    public static int christmas_advent_progress_title = 2132017408;
    public static int churn_offer_reward_description = 2132017409;
    public static int churn_offer_reward_description_vip = 2132017410;
    public static int churn_offer_reward_title = 2132017411;
    public static int circle_game_tutorial_message = 2132017412;
    public static int claim = 2132017413;
    public static int clear = 2132017414;
    public static int code_offer_expire_description = 2132017420;
    public static int codes_offer_description = 2132017421;
    public static int codes_offer_price_description = 2132017422;
    public static int codes_offer_title = 2132017423;
    public static int coin_reward_to_buy_pack_subtitle = 2132017424;
    public static int coin_reward_to_buy_pack_title = 2132017425;
    /**
     * coins_bank is 2132017426, and its numbered variants come in adjacent _1/_2 pairs. best_price
     * is 2132017427 and 2132017428, most_popular is 2132017430 and 2132017431, and sale is
     * 2132017432 and 2132017433. coins_bank_free sits at 2132017429 between the first two pairs.
     * For every pair, _2 is _1 plus 1, but the pairs themselves are not evenly spaced.
     */
    public static int coins_bank = 2132017426;
    public static int coins_bank_best_price_1 = 2132017427;
    public static int coins_bank_best_price_2 = 2132017428;
    public static int coins_bank_free = 2132017429;
    public static int coins_bank_most_popular_1 = 2132017430;
    public static int coins_bank_most_popular_2 = 2132017431;
    public static int coins_bank_sale_1 = 2132017432;
    public static int coins_bank_sale_2 = 2132017433;
    /**
     * The suffixes few, many, one, other and two are five of the CLDR plural category names.
     * Character order puts them in the sequence few, many, one, other, two, so these coins_ values
     * 2132017434 to 2132017438 run in that order. The same five-suffix layout repeats for pieces_,
     * rings_, stars_, packs_in_one_purchase_ and several plural_ and puzzle_of_ groups. In each,
     * _one is always the third value, for example coins_one at 2132017436.
     */
    public static int coins_few = 2132017434;
    public static int coins_many = 2132017435;
    public static int coins_one = 2132017436;
    public static int coins_other = 2132017437;
    public static int coins_two = 2132017438;
    public static int collect_event_boost_blocked_title = 2132017439;
    public static int collect_event_boost_description_text = 2132017440;
    public static int collect_event_boost_description_title = 2132017441;
    public static int collect_event_boost_new = 2132017442;
    public static int collect_event_boost_x = 2132017443;
    public static int collect_event_great = 2132017444;
    public static int collect_event_hint = 2132017445;
    /**
     * coming_soon at 2132017472 is 27 above collect_event_hint at 2132017445. This is another jump
     * that rules out treating values as a dense index. common_error_message follows at 2132017473,
     * and complete_missions_open_boxes then jumps again to 2132017492.
     */
    public static int coming_soon = 2132017472;
    public static int common_error_message = 2132017473;
    public static int complete_missions_open_boxes = 2132017492;
    public static int completed_pack_congrats = 2132017494;
    public static int completed_pack_congrats_title = 2132017495;
    public static int completed_packs = 2132017496;
    public static int congrats = 2132017498;
    public static int connect = 2132017499;
    public static int cont = 2132017500;
    public static int continue_without_bonus = 2132017502;
    /**
     * conversion_offer_description_timer (2132017505) and its _finished twin (2132017506) are
     * adjacent. title_timer (2132017513) and title_timer_finished (2132017514) are also adjacent.
     * Each finished variant is therefore its base plus 1. The plain conversion_offer_timer sits at
     * 2132017512 between the two pairs, and matching title and description entries are 8 apart.
     */
    public static int conversion_offer_buy = 2132017503;
    public static int conversion_offer_coins = 2132017504;
    public static int conversion_offer_description_timer = 2132017505;
    public static int conversion_offer_description_timer_finished = 2132017506;
    public static int conversion_offer_new_description = 2132017507;
    public static int conversion_offer_new_title = 2132017508;
    public static int conversion_offer_price_error = 2132017509;
    public static int conversion_offer_puzzles = 2132017510;
    public static int conversion_offer_refuse = 2132017511;
    public static int conversion_offer_timer = 2132017512;
    public static int conversion_offer_title_timer = 2132017513;
    public static int conversion_offer_title_timer_finished = 2132017514;
    public static int copy_id = 2132017516;
    public static int cross_bonus_choose_game_title = 2132017518;
    public static int cross_promo_congrats = 2132017519;
    public static int cross_promo_done = 2132017520;
    public static int cross_promo_get_reward = 2132017521;
    public static int cross_promo_install_game = 2132017522;
    public static int cross_promo_progress = 2132017523;
    public static int cut_pieces = 2132017526;
    public static int cut_the_rope_coming_soon = 2132017527;
    public static int cut_the_rope_december = 2132017528;
    public static int cut_the_rope_notification_start = 2132017529;
    public static int cut_the_rope_november = 2132017530;
    public static int cut_the_rope_october = 2132017531;
    /**
     * daily_bonus_main_title and its _phone variant are adjacent at 2132017532 and 2132017533. The
     * three daily_bonus_title_ fields follow in the order day, day_number, today. day_number lands
     * between day and today because a name extended by a suffix sorts directly after its prefix
     * and before any name that differs earlier.
     */
    public static int daily_bonus_main_title = 2132017532;
    public static int daily_bonus_main_title_phone = 2132017533;
    public static int daily_bonus_title_day = 2132017534;
    public static int daily_bonus_title_day_number = 2132017535;
    public static int daily_bonus_title_today = 2132017536;
    /**
     * The six daily_card_ fields are consecutive, 2132017537 to 2132017542. daily_puzzle
     * (2132017543) and daily_puzzle_not_loaded (2132017544) continue the run without a gap. The
     * two prefixes together occupy eight consecutive values.
     */
    public static int daily_card_open_all = 2132017537;
    public static int daily_card_open_for_ad = 2132017538;
    public static int daily_card_open_now = 2132017539;
    public static int daily_card_play_without_ad = 2132017540;
    public static int daily_card_subscription_buy = 2132017541;
    public static int daily_card_will_open_at = 2132017542;
    public static int daily_puzzle = 2132017543;
    public static int daily_puzzle_not_loaded = 2132017544;
    /**
     * Eleven fields share the suffix _ps_photo_my_photo and differ only in a two-letter prefix:
     * de, en, es, fr, it, ja, ko, pt, ru, tr and zh. Because sorting is by that prefix, they sit
     * far apart. This one is 2132017545, en_ is 2132017655 and zh_ is 2132019110. No arithmetic
     * connects them, so choosing among them by prefix needs a lookup keyed by the prefix text.
     */
    public static int de_ps_photo_my_photo = 2132017545;
    public static int december_short = 2132017548;
    public static int decor_event_how_to_description = 2132017549;
    public static int decor_event_next_puzzle_title = 2132017550;
    public static int default_channel_description = 2132017551;
    public static int default_channel_name = 2132017552;
    public static int delete_account = 2132017559;
    public static int delete_account_confirmation_btn = 2132017560;
    public static int delete_account_confirmation_description = 2132017561;
    public static int delete_account_confirmation_title = 2132017562;
    public static int delete_account_in_process_description = 2132017563;
    public static int delete_account_information_description = 2132017564;
    public static int delete_account_information_title = 2132017565;
    public static int delete_download = 2132017566;
    public static int delete_from_collection = 2132017567;
    public static int delete_package = 2132017568;
    public static int delete_package_description = 2132017569;
    public static int delete_package_or_puzzles_description = 2132017570;
    public static int description_hidden_body = 2132017571;
    public static int description_hidden_title = 2132017572;
    public static int device_type = 2132017573;
    /**
     * The difficulty_selector_ level names match the account_stats_ level names, but no fixed
     * offset links the two sets. advanced goes from 2132017238 to 2132017581 (+343), beginner from
     * 2132017242 to 2132017582 (+340), and professional from 2132017252 to 2132017586 (+334). The
     * gaps shrink because the stats side interleaves _rotate twins and other entries, while the
     * selector side is packed.
     */
    public static int dialog_difficulty_selection_check_box_rotate_text = 2132017574;
    public static int dialog_difficulty_selection_difficulty_text = 2132017575;
    public static int dialog_difficulty_selection_warning = 2132017576;
    public static int dialog_guess_card_choose_present = 2132017577;
    public static int dialog_guess_card_skip = 2132017578;
    public static int different_pieces_forms = 2132017579;
    public static int difficulty_selector_41_29 = 2132017580;
    public static int difficulty_selector_advanced = 2132017581;
    public static int difficulty_selector_beginner = 2132017582;
    public static int difficulty_selector_grandmaster = 2132017583;
    public static int difficulty_selector_kids = 2132017584;
    public static int difficulty_selector_master = 2132017585;
    public static int difficulty_selector_professional = 2132017586;
    public static int disable_ads = 2132017588;
    public static int discount_offer_dialog_button = 2132017589;
    public static int discount_offer_dialog_price = 2132017590;
    public static int discount_offer_dialog_title_first_line = 2132017591;
    public static int discount_offer_dialog_title_second_line = 2132017592;
    /**
     * The ten dots_eco_event_ fields are consecutive, 2132017596 to 2132017605. The four
     * notification_ entries run elephant, lion, start, tiger at 2132017598 to 2132017601. start
     * sits between lion and tiger purely by spelling, so the group gives no reliable order for
     * which notification comes first.
     */
    public static int dots_eco_event_congrats_description = 2132017596;
    public static int dots_eco_event_description = 2132017597;
    public static int dots_eco_event_notification_elephant = 2132017598;
    public static int dots_eco_event_notification_lion = 2132017599;
    public static int dots_eco_event_notification_start = 2132017600;
    public static int dots_eco_event_notification_tiger = 2132017601;
    public static int dots_eco_event_progress_action = 2132017602;
    public static int dots_eco_event_share_message = 2132017603;
    public static int dots_eco_event_start_action = 2132017604;
    public static int dots_eco_event_title = 2132017605;
    public static int double_back_exit_description = 2132017606;
    public static int download = 2132017607;
    public static int download_and_play = 2132017608;
    public static int download_channel_description = 2132017609;
    public static int download_channel_name = 2132017610;
    /**
     * download_in_free_shop, download_pictures and download_pictures_for_play_offline take
     * 2132017611 to 2132017613. They follow download, download_and_play and the two
     * download_channel_ fields without a break. All seven download* fields therefore form one run
     * from 2132017607 to 2132017613.
     */
    public static int download_in_free_shop = 2132017611;
    public static int download_pictures = 2132017612;
    public static int download_pictures_for_play_offline = 2132017613;
    public static int drag_tutorial_description_to_place = 2132017614;
    public static int earn_stars_get_prizes = 2132017633;
    /**
     * edge_off (2132017634) precedes edge_on (2132017635) because "f" sorts before "n". The same
     * off/on adjacency holds for menu_snow_off/on (2132018116 and 2132018117) and
     * popup_edges_off/on (2132018477 and 2132018478). In each pair, on equals off plus 1 as
     * initialized.
     */
    public static int edge_off = 2132017634;
    public static int edge_on = 2132017635;
    public static int email_sent = 2132017636;
    public static int email_sent_click_link = 2132017637;
    /**
     * The 17 email_subscription_ fields are consecutive, 2132017638 to 2132017654. The numbered
     * entries keep pairs together: bonus_1 and bonus_2 are 2132017639 and 2132017640, and
     * description_promocode_1, _2 and _full are 2132017644 to 2132017646. _full sorts after the
     * digits because "f" follows "2".
     */
    public static int email_subscription_banner_line = 2132017638;
    public static int email_subscription_bonus_1 = 2132017639;
    public static int email_subscription_bonus_2 = 2132017640;
    public static int email_subscription_bonuses_title = 2132017641;
    public static int email_subscription_btn_apply = 2132017642;
    public static int email_subscription_btn_deny = 2132017643;
    public static int email_subscription_description_promocode_1 = 2132017644;
    public static int email_subscription_description_promocode_2 = 2132017645;
    public static int email_subscription_description_promocode_full = 2132017646;
    public static int email_subscription_error_empty_email = 2132017647;
    public static int email_subscription_error_invalid_email = 2132017648;
    public static int email_subscription_error_sent_email = 2132017649;
    public static int email_subscription_input_field = 2132017650;
    public static int email_subscription_success_check_email_info = 2132017651;
    public static int email_subscription_success_sent_info = 2132017652;
    public static int email_subscription_text_line = 2132017653;
    public static int email_subscription_title = 2132017654;
    public static int en_ps_photo_my_photo = 2132017655;
    public static int enter_date_birthdate = 2132017657;
    public static int enter_your_age = 2132017658;
    public static int error = 2132017659;
    public static int error_filter = 2132017661;
    public static int es_ps_photo_my_photo = 2132017663;
    public static int event_accel = 2132017664;
    public static int exit_confirm_popup_button_cancel = 2132017665;
    public static int exit_confirm_popup_button_ok = 2132017666;
    public static int exit_confirm_popup_description = 2132017667;
    public static int exit_game_popup_description = 2132017668;
    /**
     * extra_button_solve at 2132017725 is 57 above exit_game_popup_description at 2132017668, the
     * largest jump so far. The five extra_ fields that start here are consecutive up to
     * 2132017729.
     */
    public static int extra_button_solve = 2132017725;
    public static int extra_buy_4_coins_dialog = 2132017726;
    public static int extra_open_for_coins = 2132017727;
    public static int extra_show_video_and_play = 2132017728;
    public static int extra_solve_first = 2132017729;
    public static int facebook_app_id = 2132017732;
    public static int facebook_client_token = 2132017733;
    public static int facebook_community = 2132017734;
    public static int facebook_debug_app_id = 2132017735;
    public static int facebook_debug_client_token = 2132017736;
    public static int facebook_invite_friend_message = 2132017737;
    public static int february_short = 2132017743;
    /**
     * The feed_ group spans 36 fields, but its values run from 2132017744 to 2132017780, a range
     * of 37. The extra slot falls between feed_picker_camera_title (2132017757) and
     * feed_picker_create_puzzle (2132017759). Even inside one prefix group, a field's position in
     * the list and its offset from the first value can differ by one or more.
     */
    public static int feed_btn_delete = 2132017744;
    public static int feed_choose_to_delete = 2132017745;
    public static int feed_comments_add_comment_hint = 2132017746;
    public static int feed_comments_list_empty = 2132017747;
    public static int feed_comments_title = 2132017748;
    public static int feed_confirm_delete = 2132017749;
    public static int feed_enter_puzzle_name = 2132017750;
    public static int feed_filter_best_alltime = 2132017751;
    public static int feed_filter_best_month = 2132017752;
    public static int feed_filter_best_week = 2132017753;
    public static int feed_filter_newest = 2132017754;
    public static int feed_group_today = 2132017755;
    public static int feed_login_popup_title = 2132017756;
    public static int feed_picker_camera_title = 2132017757;
    public static int feed_picker_create_puzzle = 2132017759;
    public static int feed_picker_gallery_title = 2132017760;
    public static int feed_picker_title_new = 2132017761;
    public static int feed_publish_btn_title = 2132017762;
    public static int feed_publish_finish_btn_title = 2132017763;
    public static int feed_publish_more_btn_title = 2132017764;
    public static int feed_publish_succeeded_title = 2132017765;
    public static int feed_published_for_all_title = 2132017766;
    public static int feed_published_for_friends_title = 2132017767;
    public static int feed_share_agreement_text = 2132017768;
    public static int feed_share_only_friends_title = 2132017769;
    public static int feed_tab_best = 2132017770;
    public static int feed_tab_downloaded_title = 2132017771;
    public static int feed_tab_downloads_new = 2132017772;
    public static int feed_tab_friends = 2132017773;
    public static int feed_tab_friends_title = 2132017774;
    public static int feed_tab_my_puzzles_new = 2132017775;
    public static int feed_tab_my_puzzles_title = 2132017776;
    public static int feed_text_facebook = 2132017777;
    public static int feed_text_invite_friends = 2132017778;
    public static int feed_text_publish_photos = 2132017779;
    public static int feed_user_zero_puzzles = 2132017780;
    public static int feedback_help_us = 2132017782;
    public static int feedback_hint = 2132017783;
    public static int feedback_write_feedback = 2132017784;
    public static int for_one_time_payment = 2132017786;
    public static int force_update_attention_title = 2132017787;
    public static int force_update_message = 2132017788;
    /**
     * Each *_for_one_price field is followed by its _port variant, so the _port value is the base
     * plus 1. four_for_one_price is 2132017789 and 2132017790, three_for_one_price is 2132018857
     * and 2132018858, and two_for_one_price is 2132019076 and 2132019077. The three bases are far
     * apart because their first words sort into different regions of the table.
     */
    public static int four_for_one_price = 2132017789;
    public static int four_for_one_price_port = 2132017790;
    public static int fr_ps_photo_my_photo = 2132017791;
    public static int free = 2132017792;
    public static int free_by_promocode = 2132017793;
    public static int free_trial_button_title = 2132017794;
    public static int friends_picker_invite_btn_title = 2132017795;
    public static int game_checkpoint_reward = 2132017796;
    /**
     * game_checkpoint_title1 to title3 are 2132017797 to 2132017799, directly after
     * game_checkpoint_reward at 2132017796. As initialized, titleN is 2132017796 plus N for N from
     * 1 to 3.
     */
    public static int game_checkpoint_title1 = 2132017797;
    public static int game_checkpoint_title2 = 2132017798;
    public static int game_checkpoint_title3 = 2132017799;
    /**
     * game_menu (2132017800) comes first, then audio_ad_text (2132017801). The eleven btn_ fields
     * follow from 2132017802 to 2132017812, in alphabetical order from border to upload.
     * now_playing and popup_preview close the group at 2132017813 and 2132017814, giving 15
     * consecutive values in all.
     */
    public static int game_menu = 2132017800;
    public static int game_menu_audio_ad_text = 2132017801;
    public static int game_menu_btn_border = 2132017802;
    public static int game_menu_btn_clean_up = 2132017803;
    public static int game_menu_btn_edge = 2132017804;
    public static int game_menu_btn_home = 2132017805;
    public static int game_menu_btn_magnet = 2132017806;
    public static int game_menu_btn_preview = 2132017807;
    public static int game_menu_btn_scale = 2132017808;
    public static int game_menu_btn_send = 2132017809;
    public static int game_menu_btn_settings = 2132017810;
    public static int game_menu_btn_story = 2132017811;
    public static int game_menu_btn_upload = 2132017812;
    public static int game_menu_now_playing = 2132017813;
    public static int game_menu_popup_preview = 2132017814;
    public static int game_share_gallery_error = 2132017815;
    public static int game_share_gallery_success = 2132017816;
    public static int games = 2132017817;
    public static int gdpr_body_text_1_agree = 2132017819;
    public static int gdpr_learn_more = 2132017820;
    public static int gdpr_new_body_text_1 = 2132017821;
    public static int gdpr_new_title = 2132017822;
    public static int get = 2132017823;
    /**
     * getCoins sits between get (2132017823) and get_all_rewards (2132017825) because uppercase
     * "C" (code 67) sorts before "_" (code 95). This single camelCase name shows that ordering is
     * by character code, not by case-insensitive alphabet.
     */
    public static int getCoins = 2132017824;
    public static int get_all_rewards = 2132017825;
    public static int get_gift = 2132017826;
    public static int get_more_coins = 2132017827;
    public static int get_package_info_error = 2132017828;
    public static int get_vip = 2132017829;
    public static int get_vip_for_download_pictures = 2132017830;
    public static int get_vip_for_prev_days = 2132017831;
    public static int gift_product_popup_btn = 2132017832;
    public static int gifts_category_description = 2132017833;
    public static int goals_missions_mission_complete_title = 2132017834;
    public static int goals_missions_mission_reward_title = 2132017835;
    public static int goals_missions_mission_wait_ad_message = 2132017836;
    public static int goals_missions_mission_wait_message = 2132017837;
    public static int goals_missions_rules_description = 2132017838;
    public static int goals_missions_rules_title = 2132017839;
    public static int goals_missions_start_condition = 2132017840;
    public static int goals_missions_start_info_message = 2132017841;
    public static int goals_missions_super_mission_description = 2132017842;
    public static int goals_missions_super_mission_description_completed = 2132017843;
    public static int goals_tab_achievements = 2132017844;
    public static int goals_tab_achievements_item_claim = 2132017845;
    public static int goals_tab_achievements_item_complete = 2132017846;
    public static int goals_tab_missions = 2132017847;
    public static int goals_title = 2132017848;
    public static int gp_games_app_id = 2132017853;
    public static int instagram_not_installed = 2132017890;
    public static int install = 2132017891;
    public static int it_ps_photo_my_photo = 2132017896;
    public static int ja_ps_photo_my_photo = 2132017898;
    public static int january_short = 2132017899;
    public static int join_us = 2132017900;
    public static int july_short = 2132017901;
    public static int june_short = 2132017902;
    public static int ko_ps_photo_my_photo = 2132017903;
    /**
     * The level names show "_" (95) sorting before lowercase letters. level (2132017907) comes
     * first, then level_up_pack_reward and level_up_title, then the levels_ fields from 2132017910
     * to 2132017917. levelup_your_reward is last at 2132017918, because "u" follows "s".
     */
    public static int level = 2132017907;
    public static int level_up_pack_reward = 2132017908;
    public static int level_up_title = 2132017909;
    public static int levels_focus_message = 2132017910;
    public static int levels_list_level_locked_hint = 2132017911;
    public static int levels_list_title = 2132017912;
    public static int levels_tutorial_finish_btn = 2132017913;
    public static int levels_tutorial_next_btn = 2132017914;
    public static int levels_tutorial_step_1 = 2132017915;
    public static int levels_tutorial_step_2 = 2132017916;
    public static int levels_tutorial_step_3 = 2132017917;
    public static int levelup_your_reward = 2132017918;
    public static int low_memory_message = 2132017932;
    /**
     * magic_bonus_claim_reward at 2132018021 is 89 above low_memory_message at 2132017932. This is
     * one of the widest jumps in the table, after which the magic_bonus_ and magic_solitare_
     * fields run consecutively to 2132018029.
     */
    public static int magic_bonus_claim_reward = 2132018021;
    public static int magic_bonus_continue_collect_bonus = 2132018022;
    public static int magic_bonus_continue_play = 2132018023;
    public static int magic_bonus_from_the_game = 2132018024;
    public static int magic_bonus_load_game = 2132018025;
    public static int magic_bonus_open_game = 2132018026;
    public static int magic_bonus_title = 2132018027;
    public static int magic_solitare_collection = 2132018028;
    public static int magic_solitare_collection_bonus = 2132018029;
    public static int main_logo_title = 2132018030;
    public static int main_logo_title_aero = 2132018031;
    public static int main_logo_title_appicplay = 2132018032;
    public static int main_logo_title_gp = 2132018033;
    public static int main_screen_social_puzzles_block_title = 2132018034;
    public static int march_short = 2132018035;
    public static int max_level = 2132018058;
    public static int may_short = 2132018059;
    public static int media_file_save_name = 2132018104;
    /**
     * The menu_ fields run consecutively from 2132018107 to 2132018120. menu_no_ads (2132018113)
     * and menu_noads (2132018114) are distinct values despite the similar names, and no_ads
     * further down is a third value, 2132018312. A check meant to cover all of these has to
     * compare against each field separately.
     */
    public static int menu_about = 2132018107;
    public static int menu_account = 2132018108;
    public static int menu_google_play = 2132018109;
    public static int menu_invite_friend = 2132018110;
    public static int menu_music = 2132018111;
    public static int menu_navigation_bar = 2132018112;
    public static int menu_no_ads = 2132018113;
    public static int menu_noads = 2132018114;
    public static int menu_pieces_rotation = 2132018115;
    public static int menu_snow_off = 2132018116;
    public static int menu_snow_on = 2132018117;
    public static int menu_sound = 2132018118;
    public static int menu_support = 2132018119;
    public static int menu_vibration = 2132018120;
    public static int mission_complete = 2132018123;
    public static int mission_cross_promo_item_name = 2132018124;
    /**
     * mission_difficulty_easy, _hard and _normal are 2132018125, 2132018126 and 2132018127.
     * Alphabetical order puts hard before normal, so comparing these values numerically does not
     * rank difficulty. Any ordering of difficulties must come from an explicit list rather than
     * from the IDs.
     */
    public static int mission_difficulty_easy = 2132018125;
    public static int mission_difficulty_hard = 2132018126;
    public static int mission_difficulty_normal = 2132018127;
    public static int mission_package_download = 2132018128;
    public static int mission_package_download_title = 2132018129;
    public static int missions = 2132018130;
    public static int moneybox_break_action = 2132018167;
    public static int moneybox_completed_icon_title = 2132018168;
    public static int moneybox_label_accumulate_coins = 2132018169;
    public static int moneybox_label_maximum_benefits = 2132018170;
    public static int moneybox_label_profitable = 2132018171;
    public static int moneybox_popup_checkpoint_description = 2132018172;
    public static int moneybox_popup_checkpoint_description_template = 2132018173;
    public static int moneybox_popup_completed_description = 2132018174;
    public static int moneybox_popup_invitation_description = 2132018175;
    public static int moneybox_popup_invitation_description_template = 2132018176;
    public static int moneybox_popup_title = 2132018177;
    /**
     * month (2132018178), monthly (2132018179) and montly_summ (2132018180) are adjacent. The
     * differently spelled third name still sorts right after the other two, because "month" and
     * "montl" split only at their fifth letter and "h" precedes "l".
     */
    public static int month = 2132018178;
    public static int monthly = 2132018179;
    public static int montly_summ = 2132018180;
    public static int more_info = 2132018181;
    public static int more_puzzles = 2132018182;
    public static int more_puzzles_single_line = 2132018183;
    public static int mothers_day_double_offer_packs_subtitle = 2132018184;
    public static int mothers_day_double_offer_packs_title = 2132018185;
    public static int mothers_day_double_offer_special_offer = 2132018186;
    public static int mothers_day_subscription_description_month = 2132018187;
    public static int mothers_day_subscription_description_year = 2132018188;
    public static int mothers_day_subscription_title_month = 2132018189;
    public static int mothers_day_subscription_title_year = 2132018190;
    public static int mothers_day_title_1 = 2132018191;
    public static int mothers_day_title_2 = 2132018192;
    public static int mothers_day_title_full = 2132018193;
    public static int mpi_copied_to_clipboard = 2132018194;
    public static int name_empty = 2132018258;
    /**
     * The 14 navigation_tab_ fields are consecutive, 2132018263 to 2132018276. navigation_tab_365
     * comes first because digits sort before letters. my, my_collection and packages then follow
     * in prefix order, so a tab's value reflects its name, not its place on screen.
     */
    public static int navigation_tab_365 = 2132018263;
    public static int navigation_tab_competition = 2132018264;
    public static int navigation_tab_daily = 2132018265;
    public static int navigation_tab_feed = 2132018266;
    public static int navigation_tab_goals = 2132018267;
    public static int navigation_tab_home = 2132018268;
    public static int navigation_tab_missions = 2132018269;
    public static int navigation_tab_my = 2132018270;
    public static int navigation_tab_my_collection = 2132018271;
    public static int navigation_tab_packages = 2132018272;
    public static int navigation_tab_randombox = 2132018273;
    public static int navigation_tab_shop = 2132018274;
    public static int navigation_tab_showcase = 2132018275;
    public static int navigation_tab_social = 2132018276;
    /**
     * The 20 new_local_notification_ fields are consecutive, 2132018277 to 2132018296, in five
     * groups of four: 10, 12, 16, 18 and 20. As initialized, a field's value is 2132018277 + 4g +
     * (n - 1), where g is the group's index (0 to 4) and n is 1 to 4. For 16_3, g is 2 and n is 3,
     * giving 2132018277 + 8 + 2 = 2132018287. This works only because every group number has two
     * digits.
     */
    public static int new_local_notification_10_1 = 2132018277;
    public static int new_local_notification_10_2 = 2132018278;
    public static int new_local_notification_10_3 = 2132018279;
    public static int new_local_notification_10_4 = 2132018280;
    public static int new_local_notification_12_1 = 2132018281;
    public static int new_local_notification_12_2 = 2132018282;
    public static int new_local_notification_12_3 = 2132018283;
    public static int new_local_notification_12_4 = 2132018284;
    public static int new_local_notification_16_1 = 2132018285;
    public static int new_local_notification_16_2 = 2132018286;
    public static int new_local_notification_16_3 = 2132018287;
    public static int new_local_notification_16_4 = 2132018288;
    public static int new_local_notification_18_1 = 2132018289;
    public static int new_local_notification_18_2 = 2132018290;
    public static int new_local_notification_18_3 = 2132018291;
    public static int new_local_notification_18_4 = 2132018292;
    public static int new_local_notification_20_1 = 2132018293;
    public static int new_local_notification_20_2 = 2132018294;
    public static int new_local_notification_20_3 = 2132018295;
    public static int new_local_notification_20_4 = 2132018296;
    public static int new_mission_push_text = 2132018297;
    public static int new_mission_push_title = 2132018298;
    public static int new_missions_will_appear_tomorrow = 2132018299;
    public static int news = 2132018300;
    public static int next = 2132018301;
    /**
     * next_offer_conversion_2_1, 3_1 and 4_1 are consecutive at 2132018303 to 2132018305. The run
     * continues through cross_promo, no_ads, non_payed_offer and pack, so all eight next_offer_
     * fields occupy 2132018302 to 2132018309.
     */
    public static int next_offer_big_offer = 2132018302;
    public static int next_offer_conversion_2_1 = 2132018303;
    public static int next_offer_conversion_3_1 = 2132018304;
    public static int next_offer_conversion_4_1 = 2132018305;
    public static int next_offer_cross_promo = 2132018306;
    public static int next_offer_no_ads = 2132018307;
    public static int next_offer_non_payed_offer = 2132018308;
    public static int next_offer_pack = 2132018309;
    public static int next_puzzle = 2132018310;
    public static int no_ads = 2132018312;
    public static int no_ads_coins = 2132018313;
    public static int no_ads_pack_2000_coins = 2132018314;
    public static int no_ads_pack_play_without_ads = 2132018315;
    public static int no_ads_pack_puzzle_from_own_photo = 2132018316;
    public static int no_ads_pack_second_tray = 2132018317;
    public static int no_internet = 2132018319;
    public static int no_internet_connection = 2132018320;
    public static int no_internet_connection_description = 2132018321;
    public static int not_enough_coins = 2132018323;
    /**
     * notification_back_active_user_1 to _3 are 2132018327 to 2132018329, and churn_user_1 to _3
     * are 2132018330 to 2132018332. As initialized, churn_user_n equals active_user_n plus 3 for n
     * from 1 to 3.
     */
    public static int notification_back_active_user_1 = 2132018327;
    public static int notification_back_active_user_2 = 2132018328;
    public static int notification_back_active_user_3 = 2132018329;
    public static int notification_back_churn_user_1 = 2132018330;
    public static int notification_back_churn_user_2 = 2132018331;
    public static int notification_back_churn_user_3 = 2132018332;
    public static int notification_complete_first_puzzle_content = 2132018333;
    public static int notification_download_complete = 2132018334;
    public static int notification_feed_friend_was_registered = 2132018335;
    public static int notification_feed_item_like = 2132018336;
    public static int notification_feed_item_like_merged = 2132018337;
    public static int notification_feed_item_share = 2132018338;
    public static int notification_invitation_button = 2132018339;
    public static int notification_invitation_description = 2132018340;
    public static int notification_invitation_title = 2132018341;
    public static int notification_list_empty = 2132018342;
    public static int notification_login_fb = 2132018343;
    public static int notification_new_daily_puzzle_is_activated_content = 2132018344;
    public static int notification_new_task_is_activated_content = 2132018345;
    public static int notification_puzzle_became_best = 2132018346;
    public static int notification_super_discount_offer = 2132018347;
    public static int notification_title_discount = 2132018348;
    public static int notification_title_package = 2132018349;
    public static int notification_title_text = 2132018350;
    public static int notification_title_week_best = 2132018351;
    public static int notifications_clear_all = 2132018352;
    public static int notifications_read_more = 2132018356;
    public static int notifications_see_more = 2132018357;
    public static int november_short = 2132018358;
    public static int october_short = 2132018359;
    /**
     * ok (2132018368) and popup_ok (2132018483) are separate values, as are popup_no (2132018482)
     * and popup_yes (2132018488). popup_yes is not popup_no plus 1, because popup_ok and four
     * other popup_ names sort between them.
     */
    public static int ok = 2132018368;
    public static int one_more_bonus = 2132018369;
    /**
     * The 19 pack_as_gift_ fields are consecutive, 2132018372 to 2132018390. They group by
     * received, send, sender and share. Within received, the _btn and _btn_error pair and the
     * _pack and _pack_tutorial pair are each adjacent, with the error or tutorial variant one
     * above its base.
     */
    public static int pack_as_gift_buy_for_present = 2132018372;
    public static int pack_as_gift_received_already_exists = 2132018373;
    public static int pack_as_gift_received_already_used = 2132018374;
    public static int pack_as_gift_received_btn = 2132018375;
    public static int pack_as_gift_received_btn_error = 2132018376;
    public static int pack_as_gift_received_pack = 2132018377;
    public static int pack_as_gift_received_pack_tutorial = 2132018378;
    public static int pack_as_gift_received_title = 2132018379;
    public static int pack_as_gift_send = 2132018380;
    public static int pack_as_gift_send_description_can_download_one_friend = 2132018381;
    public static int pack_as_gift_send_description_can_send_gift = 2132018382;
    public static int pack_as_gift_send_description_top = 2132018383;
    public static int pack_as_gift_send_title = 2132018384;
    public static int pack_as_gift_sender_description_exists = 2132018385;
    public static int pack_as_gift_sender_description_received = 2132018386;
    public static int pack_as_gift_sender_title_not_received = 2132018387;
    public static int pack_as_gift_sender_title_received = 2132018388;
    public static int pack_as_gift_share_description = 2132018389;
    public static int pack_as_gift_share_title = 2132018390;
    public static int pack_bought = 2132018391;
    public static int pack_single_images = 2132018392;
    public static int packages_removing = 2132018393;
    public static int packages_sort_changed_popup_description = 2132018394;
    public static int packages_sort_changed_popup_title = 2132018395;
    public static int packs_in_one_purchase_few = 2132018396;
    public static int packs_in_one_purchase_many = 2132018397;
    public static int packs_in_one_purchase_one = 2132018398;
    public static int packs_in_one_purchase_other = 2132018399;
    public static int packs_in_one_purchase_two = 2132018400;
    public static int participate = 2132018401;
    public static int per_week = 2132018407;
    public static int percent = 2132018408;
    public static int permission_btn_settings = 2132018409;
    public static int permission_denied_post_notifications = 2132018410;
    public static int permission_for_create_puzzle_from_gallery = 2132018411;
    public static int permission_for_post_notifications = 2132018412;
    public static int permission_for_save_assembled_picture = 2132018413;
    public static int permission_text_choose_from_gallery = 2132018414;
    public static int personal_rewards_description_coins = 2132018416;
    public static int personal_rewards_description_magnets = 2132018417;
    public static int personal_rewards_description_package = 2132018418;
    public static int personal_rewards_description_subscription = 2132018419;
    public static int pieces_few = 2132018420;
    public static int pieces_many = 2132018421;
    public static int pieces_one = 2132018422;
    public static int pieces_other = 2132018423;
    public static int pieces_two = 2132018424;
    public static int play = 2132018425;
    public static int play_offline = 2132018427;
    public static int play_random_puzzle = 2132018428;
    public static int plural_day_few = 2132018430;
    public static int plural_day_many = 2132018431;
    public static int plural_day_one = 2132018432;
    public static int plural_day_other = 2132018433;
    public static int plural_day_two = 2132018434;
    public static int plural_event_few = 2132018435;
    public static int plural_event_many = 2132018436;
    public static int plural_event_one = 2132018437;
    public static int plural_event_other = 2132018438;
    public static int plural_event_two = 2132018439;
    public static int plural_hour_few = 2132018440;
    public static int plural_hour_many = 2132018441;
    public static int plural_hour_one = 2132018442;
    public static int plural_hour_other = 2132018443;
    public static int plural_hour_two = 2132018444;
    /**
     * Each plural_pack_ category is followed by its _short variant, so the pack fields alternate
     * base and short. few is 2132018445 and few_short is 2132018446, and the pattern ends with two
     * at 2132018453 and two_short at 2132018454. As initialized, the short variant is always the
     * base plus 1 and spans ten values, not five.
     */
    public static int plural_pack_few = 2132018445;
    public static int plural_pack_few_short = 2132018446;
    public static int plural_pack_many = 2132018447;
    public static int plural_pack_many_short = 2132018448;
    public static int plural_pack_one = 2132018449;
    public static int plural_pack_one_short = 2132018450;
    public static int plural_pack_other = 2132018451;
    public static int plural_pack_other_short = 2132018452;
    public static int plural_pack_two = 2132018453;
    public static int plural_pack_two_short = 2132018454;
    /**
     * plural_puzzle_few (2132018455) and plural_puzzle_many (2132018461) are six apart. The five
     * plural_puzzle_free_ fields fall between them, since "free" sorts after "few" and before
     * "many". The plain plural_puzzle_ categories are therefore not consecutive, unlike the
     * separate plural_puzzles_ set that follows at 2132018465 to 2132018469.
     */
    public static int plural_puzzle_few = 2132018455;
    public static int plural_puzzle_free_few = 2132018456;
    public static int plural_puzzle_free_many = 2132018457;
    public static int plural_puzzle_free_one = 2132018458;
    public static int plural_puzzle_free_other = 2132018459;
    public static int plural_puzzle_free_two = 2132018460;
    public static int plural_puzzle_many = 2132018461;
    public static int plural_puzzle_one = 2132018462;
    public static int plural_puzzle_other = 2132018463;
    public static int plural_puzzle_two = 2132018464;
    public static int plural_puzzles_few = 2132018465;
    public static int plural_puzzles_many = 2132018466;
    public static int plural_puzzles_one = 2132018467;
    public static int plural_puzzles_other = 2132018468;
    public static int plural_puzzles_two = 2132018469;
    public static int plus = 2132018470;
    public static int plus_vip_account_cards = 2132018471;
    public static int popup_ad_pack_get = 2132018472;
    public static int popup_create_package = 2132018473;
    public static int popup_credited_coins_btn = 2132018474;
    public static int popup_credited_coins_btn_view_more = 2132018475;
    public static int popup_difficult_continue = 2132018476;
    public static int popup_edges_off = 2132018477;
    public static int popup_edges_on = 2132018478;
    public static int popup_load_ads_fail = 2132018479;
    public static int popup_load_ads_loader_text = 2132018480;
    public static int popup_load_ads_title = 2132018481;
    public static int popup_no = 2132018482;
    public static int popup_ok = 2132018483;
    public static int popup_rate_it_btn_later = 2132018484;
    public static int popup_remove_icon = 2132018485;
    public static int popup_remove_package = 2132018486;
    public static int popup_remove_package_title = 2132018487;
    public static int popup_yes = 2132018488;
    public static int premium_backgrounds = 2132018490;
    public static int privacy_policy = 2132018491;
    public static int prize = 2132018492;
    public static int probability_prizes_coins = 2132018493;
    public static int probability_prizes_label = 2132018494;
    public static int probability_prizes_magnets = 2132018495;
    public static int probability_prizes_stars = 2132018496;
    public static int probability_prizes_text = 2132018497;
    public static int product_buy_for_coins = 2132018498;
    public static int product_buy_for_money = 2132018499;
    public static int product_buy_subscribe_pack = 2132018500;
    public static int product_download_hint = 2132018501;
    public static int product_lock_hint = 2132018502;
    public static int product_vip_only = 2132018503;
    public static int progress_template = 2132018504;
    public static int promo_bonus_coins = 2132018506;
    public static int promo_code = 2132018507;
    public static int promo_subscription_text = 2132018508;
    public static int ps_gallery_from_gallery = 2132018511;
    public static int ps_gallery_get_more = 2132018512;
    public static int ps_gallery_take_photo = 2132018513;
    public static int ps_hint_rename = 2132018514;
    public static int ps_item_ads_dialog_get = 2132018515;
    public static int ps_item_ads_dialog_title = 2132018516;
    public static int ps_item_all_puzzles_completed = 2132018517;
    public static int ps_item_btn_camera = 2132018518;
    public static int ps_item_btn_gallery = 2132018519;
    public static int ps_item_my_photos = 2132018520;
    public static int ps_item_puzzles_progress = 2132018521;
    public static int ps_item_single_puzzles = 2132018522;
    public static int ps_item_started = 2132018523;
    public static int ps_photo_create_album = 2132018524;
    public static int ps_popup_album_title = 2132018525;
    public static int ps_popup_delete_package = 2132018526;
    public static int ps_popup_edit_puzzle = 2132018527;
    public static int ps_popup_remove_started_puzzle = 2132018528;
    public static int ps_popup_rename_package = 2132018529;
    public static int ps_title_collection = 2132018530;
    public static int ps_title_collection_vip = 2132018531;
    public static int pt_ps_photo_my_photo = 2132018532;
    /**
     * Times sort by their digits, not their numeric value, so the sequence is 10, 12, 120, 180,
     * 20, 24, 300, 360, 40, 5, 60, 600. The _min offset also varies. 10_min is 10 plus 1
     * (2132018533 and 2132018534). 12_min is 12 plus 3 (2132018535 and 2132018538), because 120
     * and 120_min fall between. 60_min is likewise 60 plus 3 because of 600 and 600_min.
     */
    public static int puzzle_assemble_time_10 = 2132018533;
    public static int puzzle_assemble_time_10_min = 2132018534;
    public static int puzzle_assemble_time_12 = 2132018535;
    public static int puzzle_assemble_time_120 = 2132018536;
    public static int puzzle_assemble_time_120_min = 2132018537;
    public static int puzzle_assemble_time_12_min = 2132018538;
    public static int puzzle_assemble_time_180 = 2132018539;
    public static int puzzle_assemble_time_180_min = 2132018540;
    public static int puzzle_assemble_time_20 = 2132018541;
    public static int puzzle_assemble_time_20_min = 2132018542;
    public static int puzzle_assemble_time_24 = 2132018543;
    public static int puzzle_assemble_time_24_min = 2132018544;
    public static int puzzle_assemble_time_300 = 2132018545;
    public static int puzzle_assemble_time_300_min = 2132018546;
    public static int puzzle_assemble_time_360 = 2132018547;
    public static int puzzle_assemble_time_360_min = 2132018548;
    public static int puzzle_assemble_time_40 = 2132018549;
    public static int puzzle_assemble_time_40_min = 2132018550;
    public static int puzzle_assemble_time_5 = 2132018551;
    public static int puzzle_assemble_time_5_min = 2132018552;
    public static int puzzle_assemble_time_60 = 2132018553;
    public static int puzzle_assemble_time_600 = 2132018554;
    public static int puzzle_assemble_time_600_min = 2132018555;
    public static int puzzle_assemble_time_60_min = 2132018556;
    public static int puzzle_count = 2132018557;
    public static int puzzle_in_message_info_description = 2132018558;
    public static int puzzle_in_message_info_description_unavailable = 2132018559;
    public static int puzzle_in_message_info_title = 2132018560;
    public static int puzzle_in_message_info_title_unavailable = 2132018561;
    /**
     * Each puzzle_of_*_pattern and puzzle_of_difficulty set is a five-value plural block in few,
     * many, one, other, two order. classic starts at 2132018562, difficulty at 2132018567,
     * difficulty_with_rotation at 2132018572, floral at 2132018577 and radial at 2132018582.
     * Consecutive blocks start exactly five apart, so within these values a block's _one is always
     * its start plus 2.
     */
    public static int puzzle_of_classic_pattern_few = 2132018562;
    public static int puzzle_of_classic_pattern_many = 2132018563;
    public static int puzzle_of_classic_pattern_one = 2132018564;
    public static int puzzle_of_classic_pattern_other = 2132018565;
    public static int puzzle_of_classic_pattern_two = 2132018566;
    public static int puzzle_of_difficulty_few = 2132018567;
    public static int puzzle_of_difficulty_many = 2132018568;
    public static int puzzle_of_difficulty_one = 2132018569;
    public static int puzzle_of_difficulty_other = 2132018570;
    public static int puzzle_of_difficulty_two = 2132018571;
    public static int puzzle_of_difficulty_with_rotation_few = 2132018572;
    public static int puzzle_of_difficulty_with_rotation_many = 2132018573;
    public static int puzzle_of_difficulty_with_rotation_one = 2132018574;
    public static int puzzle_of_difficulty_with_rotation_other = 2132018575;
    public static int puzzle_of_difficulty_with_rotation_two = 2132018576;
    public static int puzzle_of_floral_pattern_few = 2132018577;
    public static int puzzle_of_floral_pattern_many = 2132018578;
    public static int puzzle_of_floral_pattern_one = 2132018579;
    public static int puzzle_of_floral_pattern_other = 2132018580;
    public static int puzzle_of_floral_pattern_two = 2132018581;
    public static int puzzle_of_radial_pattern_few = 2132018582;
    public static int puzzle_of_radial_pattern_many = 2132018583;
    public static int puzzle_of_radial_pattern_one = 2132018584;
    public static int puzzle_of_radial_pattern_other = 2132018585;
    public static int puzzle_of_radial_pattern_two = 2132018586;
    /**
     * The six puzzle_pattern_ fields, animal through radial, are consecutive at 2132018587 to
     * 2132018592. The five puzzle_with_rotation_ plural fields follow directly at 2132018593 to
     * 2132018597.
     */
    public static int puzzle_pattern_animal = 2132018587;
    public static int puzzle_pattern_circle = 2132018588;
    public static int puzzle_pattern_default = 2132018589;
    public static int puzzle_pattern_floral = 2132018590;
    public static int puzzle_pattern_mandala = 2132018591;
    public static int puzzle_pattern_radial = 2132018592;
    public static int puzzle_with_rotation_few = 2132018593;
    public static int puzzle_with_rotation_many = 2132018594;
    public static int puzzle_with_rotation_one = 2132018595;
    public static int puzzle_with_rotation_other = 2132018596;
    public static int puzzle_with_rotation_two = 2132018597;
    public static int puzzles_from_your_photo = 2132018598;
    public static int randombox_choose_card = 2132018599;
    public static int randombox_timer_30days_text = 2132018600;
    public static int randombox_timer_30days_title = 2132018601;
    public static int randombox_watch_video = 2132018602;
    public static int rate_it_do_you_like_mjp = 2132018605;
    public static int rate_it_feedback = 2132018606;
    public static int rate_it_heart_rate = 2132018607;
    public static int rate_it_on_google_play = 2132018608;
    public static int recipe_event_end_bye = 2132018609;
    public static int recipe_event_end_continue = 2132018610;
    public static int recipe_event_end_victory = 2132018611;
    public static int recipe_event_get_ing_received = 2132018612;
    public static int recipe_event_get_reward = 2132018613;
    public static int recipe_event_ingredients_sell_error = 2132018614;
    public static int recipe_event_main_item_recipe_reward = 2132018615;
    public static int recipe_event_main_item_save = 2132018616;
    public static int recipe_event_main_item_shop_title = 2132018617;
    public static int recipe_event_more_ingredients_buy_in_shop = 2132018618;
    public static int recipe_event_reward_title = 2132018619;
    public static int recipe_event_welcome_confirm = 2132018620;
    public static int referral_invitation_btn = 2132018621;
    public static int referral_invitation_description = 2132018622;
    public static int referral_invitation_title = 2132018623;
    public static int referral_message_text = 2132018624;
    public static int referral_reward_btn = 2132018625;
    public static int referral_reward_description = 2132018626;
    public static int referral_reward_title = 2132018627;
    public static int register_change_email = 2132018628;
    public static int register_email_exist = 2132018629;
    public static int register_email_title = 2132018630;
    public static int register_privacy_marketing_consent = 2132018631;
    public static int register_privacy_policy_hint = 2132018632;
    public static int register_privacy_policy_info = 2132018633;
    public static int remove_from_favorites = 2132018634;
    public static int replay = 2132018635;
    public static int request_save_progress_dialog_description = 2132018636;
    public static int request_save_progress_dialog_title = 2132018637;
    public static int required_levelup_dialog_btn = 2132018638;
    public static int required_levelup_dialog_message = 2132018639;
    public static int resource_amount_template = 2132018640;
    public static int reward = 2132018641;
    public static int reward_multiplier_hint_message = 2132018642;
    public static int reward_multiplier_template = 2132018643;
    public static int reward_multiplier_title = 2132018644;
    public static int rings_few = 2132018647;
    public static int rings_many = 2132018648;
    public static int rings_one = 2132018649;
    public static int rings_other = 2132018650;
    public static int rings_two = 2132018651;
    public static int ru_ps_photo_my_photo = 2132018657;
    public static int sale_amount_decimal = 2132018665;
    public static int sale_off = 2132018666;
    public static int samsung_pay_ok = 2132018667;
    public static int save_progress_btn_login_email = 2132018668;
    public static int save_progress_subsubtitle = 2132018669;
    public static int save_progress_subtitle = 2132018670;
    public static int save_progress_title = 2132018671;
    public static int secret_puzzle = 2132018680;
    public static int see_you = 2132018681;
    public static int sell = 2132018683;
    public static int selling = 2132018684;
    public static int send = 2132018685;
    public static int september_short = 2132018686;
    public static int server_connection_error = 2132018687;
    public static int share = 2132018689;
    public static int share_error_message = 2132018690;
    public static int share_sent = 2132018691;
    public static int share_subject = 2132018692;
    public static int share_text = 2132018693;
    public static int share_title = 2132018694;
    public static int shop_categories_header = 2132018695;
    public static int shop_category_gifts = 2132018696;
    public static int shop_category_purchased = 2132018697;
    public static int shop_category_search = 2132018698;
    public static int shop_category_search_empty_more = 2132018699;
    public static int shop_category_wishes = 2132018700;
    public static int shop_category_wishes_amount = 2132018701;
    public static int shop_favorites_header = 2132018702;
    public static int shop_gift_received = 2132018703;
    public static int shop_gift_send = 2132018704;
    public static int shop_gift_share_image_puzzles_description = 2132018705;
    public static int shop_inner_btn_free_download = 2132018706;
    public static int shop_inner_btn_paid_download = 2132018707;
    public static int shop_inner_btn_special_offer = 2132018708;
    public static int shop_inner_label_download = 2132018709;
    public static int shop_inner_pictures = 2132018710;
    public static int shop_item_category_header_subtitle = 2132018711;
    public static int shop_products_header = 2132018712;
    public static int shop_promocode_already_used = 2132018713;
    public static int shop_promocode_expired = 2132018714;
    public static int shop_promocode_not_found = 2132018715;
    public static int shop_ribbon_sale = 2132018716;
    public static int shop_search_empty = 2132018717;
    public static int shop_search_hint_closed = 2132018718;
    public static int shop_search_hint_open = 2132018719;
    public static int shop_search_offer = 2132018720;
    public static int shop_search_result = 2132018721;
    public static int shop_title = 2132018722;
    public static int showcase_show_more = 2132018723;
    public static int showcase_started_block_title = 2132018724;
    public static int showcase_subscription_7_days_btn = 2132018725;
    public static int showcase_subscription_offer_discount = 2132018726;
    public static int showcase_subscription_offer_trial = 2132018727;
    public static int showcase_subscription_sale_btn = 2132018728;
    public static int showcase_title = 2132018729;
    public static int showcase_title_vip = 2132018730;
    public static int social_download = 2132018737;
    public static int social_play = 2132018738;
    public static int solve = 2132018739;
    public static int solve_puzzle = 2132018740;
    public static int stars_few = 2132018742;
    public static int stars_many = 2132018743;
    public static int stars_one = 2132018744;
    public static int stars_other = 2132018745;
    public static int stars_two = 2132018746;
    public static int start_with_trial = 2132018747;
    public static int statistic_played_time = 2132018751;
    public static int subscribe = 2132018753;
    public static int subscribe_buy_product = 2132018754;
    public static int subscribe_continue = 2132018755;
    public static int subscribe_description = 2132018756;
    public static int subscribe_ending = 2132018757;
    public static int subscribe_ending_renew = 2132018758;
    /**
     * subscribe_granted_text_1, _3, _4 and _5 are consecutive, 2132018759 to 2132018762. The
     * numeric suffix therefore does not equal the offset from _1: _3 is _1 plus 1, and _5 is _1
     * plus 3.
     */
    public static int subscribe_granted_text_1 = 2132018759;
    public static int subscribe_granted_text_3 = 2132018760;
    public static int subscribe_granted_text_4 = 2132018761;
    public static int subscribe_granted_text_5 = 2132018762;
    public static int subscribe_item = 2132018763;
    public static int subscribe_name25k = 2132018764;
    public static int subscribe_name40k = 2132018765;
    public static int subscribe_promocode_rejected_text = 2132018766;
    public static int subscribe_sale_month = 2132018767;
    public static int subscribe_thank_you = 2132018768;
    public static int subscribe_trial = 2132018769;
    public static int subscribe_try_to_free = 2132018770;
    public static int subscribe_weekly = 2132018771;
    public static int subscription = 2132018772;
    public static int subscription_charity_achievement_description = 2132018773;
    public static int subscription_charity_achievement_title = 2132018774;
    public static int subscription_charity_avatars_description = 2132018775;
    public static int subscription_charity_avatars_title = 2132018776;
    public static int subscription_charity_category_description = 2132018777;
    public static int subscription_charity_category_title = 2132018778;
    public static int subscription_charity_popup_title = 2132018779;
    public static int subscription_charity_report_description = 2132018780;
    public static int subscription_charity_report_title = 2132018781;
    public static int subscription_charity_vip_only_title = 2132018782;
    /**
     * In subscription_discount_offer_, each subtitle_ flavour (caramel, chocolate, sweet at
     * 2132018788 to 2132018790) is four below the matching title_top_ entry (2132018792 to
     * 2132018794). title_bottom at 2132018791 sits between the two sets. For example,
     * title_top_sweet minus subtitle_sweet is 2132018794 minus 2132018790, which is 4.
     */
    public static int subscription_discount_offer_buy_btn_annually = 2132018783;
    public static int subscription_discount_offer_buy_btn_monthly = 2132018784;
    public static int subscription_discount_offer_buy_description_annually = 2132018785;
    public static int subscription_discount_offer_buy_description_monthly = 2132018786;
    public static int subscription_discount_offer_discount = 2132018787;
    public static int subscription_discount_offer_subtitle_caramel = 2132018788;
    public static int subscription_discount_offer_subtitle_chocolate = 2132018789;
    public static int subscription_discount_offer_subtitle_sweet = 2132018790;
    public static int subscription_discount_offer_title_bottom = 2132018791;
    public static int subscription_discount_offer_title_top_caramel = 2132018792;
    public static int subscription_discount_offer_title_top_chocolate = 2132018793;
    public static int subscription_discount_offer_title_top_sweet = 2132018794;
    public static int subscription_new_connect_VIP = 2132018795;
    /**
     * Each subscription_new_description_ topic with a _description and _title pair has the title
     * at the description plus 1. For example, 1200pieces is 2132018796 and 2132018797, and tray is
     * 2132018811 and 2132018812. Two topics lack such pairs: month (2132018804) breaks the run
     * between daily and noads, and year closes it at 2132018813.
     */
    public static int subscription_new_description_1200pieces_description = 2132018796;
    public static int subscription_new_description_1200pieces_title = 2132018797;
    public static int subscription_new_description_40k_description = 2132018798;
    public static int subscription_new_description_40k_title = 2132018799;
    public static int subscription_new_description_backgrounds_description = 2132018800;
    public static int subscription_new_description_backgrounds_title = 2132018801;
    public static int subscription_new_description_daily_description = 2132018802;
    public static int subscription_new_description_daily_title = 2132018803;
    public static int subscription_new_description_month = 2132018804;
    public static int subscription_new_description_noads_description = 2132018805;
    public static int subscription_new_description_noads_title = 2132018806;
    public static int subscription_new_description_photos_description = 2132018807;
    public static int subscription_new_description_photos_title = 2132018808;
    public static int subscription_new_description_shapes_description = 2132018809;
    public static int subscription_new_description_shapes_title = 2132018810;
    public static int subscription_new_description_tray_description = 2132018811;
    public static int subscription_new_description_tray_title = 2132018812;
    public static int subscription_new_description_year = 2132018813;
    public static int subscription_new_popup_title = 2132018814;
    public static int subscription_new_show_plans = 2132018815;
    public static int subscription_offer_item_discount = 2132018816;
    public static int subscription_offer_item_free_vip = 2132018817;
    public static int subscription_plan_btn = 2132018818;
    public static int subscription_sale_offer_duration = 2132018819;
    public static int subscription_sale_offer_price_description = 2132018820;
    public static int subscription_short_description_40k_description = 2132018821;
    public static int subscription_short_description_40k_title = 2132018822;
    public static int subscription_trial_offer_buy_btn = 2132018823;
    public static int subscription_trial_offer_buy_description = 2132018824;
    public static int subscription_trial_offer_info_bottom_message = 2132018825;
    public static int subscription_trial_offer_info_top_message = 2132018826;
    public static int subscription_trial_offer_info_top_title = 2132018827;
    public static int subscription_trial_offer_title = 2132018828;
    public static int super_mission_counter_delimiter = 2132018830;
    public static int support = 2132018831;
    public static int take = 2132018836;
    public static int tell = 2132018842;
    public static int terms_of_use = 2132018844;
    public static int terms_of_use_confirmation_privacy_policy = 2132018845;
    public static int terms_of_use_confirmation_terms_of_use = 2132018846;
    public static int terms_of_use_confirmation_text = 2132018847;
    public static int terms_of_use_confirmation_title = 2132018848;
    public static int text_buy = 2132018849;
    public static int text_more = 2132018850;
    public static int text_shop_free_plate = 2132018851;
    public static int text_shop_level_plate = 2132018852;
    public static int text_shop_menu_category = 2132018853;
    public static int text_shop_puzzles = 2132018854;
    public static int thanks = 2132018855;
    public static int thousand_pieces_mode = 2132018856;
    public static int three_for_one_price = 2132018857;
    public static int three_for_one_price_port = 2132018858;
    public static int time_is_over = 2132018859;
    /**
     * timer_hour_min_sec_format and timer_min_sec_format are adjacent (2132018860 and 2132018861).
     * timer_view_days then starts at 2132018863, two higher. In the timer_view_ block, _ultrashort
     * is the base plus 2 for days, because days_short sits between them. For hours, minutes and
     * seconds, _ultrashort is the base plus 1.
     */
    public static int timer_hour_min_sec_format = 2132018860;
    public static int timer_min_sec_format = 2132018861;
    public static int timer_view_days = 2132018863;
    public static int timer_view_days_short = 2132018864;
    public static int timer_view_days_ultrashort = 2132018865;
    public static int timer_view_hours = 2132018866;
    public static int timer_view_hours_ultrashort = 2132018867;
    public static int timer_view_minutes = 2132018868;
    public static int timer_view_minutes_ultrashort = 2132018869;
    public static int timer_view_seconds = 2132018870;
    public static int timer_view_seconds_ultrashort = 2132018871;
    public static int title_feature_masks = 2132018872;
    public static int too_slow = 2132018873;
    public static int too_slow_description = 2132018874;
    public static int top_bar_back = 2132018877;
    public static int top_bar_level = 2132018878;
    public static int top_bar_search_hint = 2132018879;
    public static int top_bar_zero_level = 2132018880;
    public static int touch_to_continue = 2132018881;
    /**
     * The 50 tournament_ fields are consecutive, 2132018882 to 2132018931. The result_ entries
     * pair each outcome word with _button and _message_title: down is 2132018916 and 2132018917,
     * same is 2132018918 and 2132018919, and up is 2132018921 and 2132018922. result_title at
     * 2132018920 separates same from up.
     */
    public static int tournament_account_edit = 2132018882;
    public static int tournament_announcement_join_level = 2132018883;
    public static int tournament_announcement_join_title = 2132018884;
    public static int tournament_announcement_message = 2132018885;
    public static int tournament_announcement_title = 2132018886;
    public static int tournament_info_league_item_title = 2132018887;
    public static int tournament_info_message = 2132018888;
    public static int tournament_info_message_bonus = 2132018889;
    public static int tournament_info_message_place = 2132018890;
    public static int tournament_info_message_title = 2132018891;
    public static int tournament_leaderboard_league_down = 2132018892;
    public static int tournament_leaderboard_league_up = 2132018893;
    public static int tournament_leaderboard_league_up_message = 2132018894;
    public static int tournament_leaderboard_loading = 2132018895;
    public static int tournament_leaderboard_player_item_points = 2132018896;
    public static int tournament_locked_avatar_prompt = 2132018897;
    public static int tournament_navigation_tab_title = 2132018898;
    public static int tournament_navigation_tab_title_end = 2132018899;
    public static int tournament_notification_finish_message = 2132018900;
    public static int tournament_notification_finish_title = 2132018901;
    public static int tournament_notification_result_message = 2132018902;
    public static int tournament_notification_result_title = 2132018903;
    public static int tournament_profile_editor_apply = 2132018904;
    public static int tournament_profile_editor_avatars = 2132018905;
    public static int tournament_profile_editor_frames = 2132018906;
    public static int tournament_profile_editor_title = 2132018907;
    public static int tournament_profile_name_edit_hint = 2132018908;
    public static int tournament_profile_name_title = 2132018909;
    public static int tournament_registration_confirm = 2132018910;
    public static int tournament_registration_edit = 2132018911;
    public static int tournament_registration_message = 2132018912;
    public static int tournament_registration_message_title = 2132018913;
    public static int tournament_registration_message_with_title = 2132018914;
    public static int tournament_result_claim_reward_button = 2132018915;
    public static int tournament_result_down_button = 2132018916;
    public static int tournament_result_down_message_title = 2132018917;
    public static int tournament_result_same_button = 2132018918;
    public static int tournament_result_same_message_title = 2132018919;
    public static int tournament_result_title = 2132018920;
    public static int tournament_result_up_button = 2132018921;
    public static int tournament_result_up_message_title = 2132018922;
    public static int tournament_start_join_button = 2132018923;
    public static int tournament_start_join_message = 2132018924;
    public static int tournament_start_message_title = 2132018925;
    public static int tournament_start_next_button = 2132018926;
    public static int tournament_start_next_message = 2132018927;
    public static int tournament_start_next_message_title = 2132018928;
    public static int tournament_title = 2132018929;
    public static int tournament_tutorial_message = 2132018930;
    public static int tournament_tutorial_message_title = 2132018931;
    public static int tr_ps_photo_my_photo = 2132018932;
    public static int try_vip_for_free = 2132018933;
    /**
     * tutorial_continue at 2132019066 is 133 above try_vip_for_free at 2132018933. This is the
     * largest jump between neighbouring fields anywhere in the table. The eight tutorial_ fields
     * after it are consecutive to 2132019073.
     */
    public static int tutorial_continue = 2132019066;
    public static int tutorial_menu_invitation = 2132019067;
    public static int tutorial_pieces_rotation_moved_to_menu_hint = 2132019068;
    public static int tutorial_puzzles_difficulty_selector_hint = 2132019069;
    public static int tutorial_puzzles_selector_hint = 2132019070;
    public static int tutorial_rotation = 2132019071;
    public static int tutorial_user_photo = 2132019072;
    public static int tutorial_zoom = 2132019073;
    public static int tutorial_zoom_button_message = 2132019074;
    public static int tutorial_zoom_pinch_message = 2132019075;
    public static int two_for_one_price = 2132019076;
    public static int two_for_one_price_port = 2132019077;
    public static int two_piece_trays = 2132019078;
    public static int unlimited_daily_puzzles = 2132019079;
    public static int unlock_puzzle_for_coins = 2132019080;
    public static int update_button = 2132019082;
    public static int view = 2132019086;
    public static int wait_more = 2132019089;
    public static int watch_ad = 2132019090;
    public static int week = 2132019092;
    public static int welcome_agreements_privacy_policy = 2132019093;
    public static int welcome_agreements_terms_of_use = 2132019094;
    public static int welcome_agreements_text = 2132019095;
    public static int welcome_agreements_text_for_landscape_phone = 2132019096;
    public static int welcome_agreements_text_new = 2132019097;
    public static int welcome_back = 2132019098;
    /**
     * welcome_motivation_1 to _3 are 2132019099 to 2132019101, so _n is 2132019098 plus n.
     * welcome_back takes 2132019098 itself, just before them. The preceding welcome_agreements_
     * fields end at 2132019097.
     */
    public static int welcome_motivation_1 = 2132019099;
    public static int welcome_motivation_2 = 2132019100;
    public static int welcome_motivation_3 = 2132019101;
    public static int welcome_save_progress_button_title = 2132019102;
    public static int year = 2132019107;
    public static int your_star_level = 2132019109;
    /**
     * This last and largest value, 2132019110, is 15464537 below Integer.MAX_VALUE (2147483647).
     * All 1174 fields, from 2132017153 upward, therefore fit as positive ints. They span 1958
     * possible values with 1174 used. Because every initial value is positive, 0 and -1 never
     * equal any field as initialized.
     */
    public static int zh_ps_photo_my_photo = 2132019110;
}
