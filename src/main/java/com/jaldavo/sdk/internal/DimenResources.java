package com.jaldavo.sdk.internal;

/**
 * Holds one int id per name. The fields are not final, so the compiler cannot inline them, and
 * each read gets the value set when the class is initialized.
 */
public final class DimenResources {

    /**
     * Entries are sorted by name, and the values rise in the same order. Keep both orders when
     * adding an entry.
     */
    public static int buy_ticket_bonus_gift_item_image_h = 2131165527;
    public static int buy_ticket_bonus_gift_item_image_text_ts = 2131165528;
    public static int buy_ticket_bonus_gift_item_image_text_w = 2131165529;
    public static int buy_ticket_bonus_gift_item_image_w = 2131165530;
    public static int buy_ticket_bonus_gift_item_offset = 2131165531;
    public static int buy_ticket_bonus_gift_panel_h = 2131165532;
    public static int buy_ticket_bonus_gift_panel_padding_t = 2131165533;
    public static int buy_ticket_bonus_gift_panel_r = 2131165534;
    public static int buy_ticket_bonus_gift_panel_w = 2131165535;
    public static int buy_ticket_bonus_gift_title_h = 2131165536;
    public static int buy_ticket_bonus_gift_title_padding_t = 2131165537;
    public static int buy_ticket_bonus_gift_title_ts = 2131165538;
    public static int buy_ticket_bonus_gift_title_w = 2131165539;
    public static int buy_ticket_confirm_btn_gold_ticket_h = 2131165540;
    public static int buy_ticket_confirm_btn_gold_ticket_padding_e = 2131165541;
    public static int buy_ticket_confirm_btn_gold_ticket_w = 2131165542;
    public static int buy_ticket_confirm_btn_h = 2131165543;
    public static int buy_ticket_confirm_btn_offsetY = 2131165544;
    public static int buy_ticket_confirm_btn_ts = 2131165545;
    public static int buy_ticket_confirm_btn_w = 2131165546;
    public static int buy_ticket_popup_character_h = 2131165547;
    public static int buy_ticket_popup_character_offset_y = 2131165548;
    public static int buy_ticket_popup_character_w = 2131165549;
    public static int buy_ticket_popup_description_padding_t = 2131165550;
    public static int buy_ticket_popup_description_ts = 2131165551;
    public static int buy_ticket_popup_description_w = 2131165552;
    public static int buy_ticket_popup_h = 2131165553;
    public static int buy_ticket_popup_plus_h = 2131165554;
    public static int buy_ticket_popup_plus_offset = 2131165555;
    public static int buy_ticket_popup_plus_w = 2131165556;
    public static int buy_ticket_popup_rewards_list_h = 2131165557;
    public static int buy_ticket_popup_rewards_list_padding_t = 2131165558;
    public static int buy_ticket_popup_rewards_list_w = 2131165559;
    public static int buy_ticket_popup_title_padding_top = 2131165560;
    public static int buy_ticket_popup_title_ts = 2131165561;
    public static int buy_ticket_popup_title_w = 2131165562;
    public static int buy_ticket_popup_w = 2131165563;
    /**
     * Values are not contiguous between groups. For example, 2131165563 above is followed by
     * 2131167255 here.
     */
    public static int how_to_3_texts_holder_padding_t = 2131167255;
    public static int how_to_3_texts_item_offset = 2131167256;
    public static int how_to_3_texts_item_sp = 2131167257;
    public static int how_to_3_texts_item_width = 2131167258;
    public static int how_to_bottom_text_padding_b = 2131167259;
    public static int how_to_bottom_text_sp = 2131167260;
    public static int how_to_final_reward_shine_h = 2131167261;
    public static int how_to_final_reward_shine_offset_x = 2131167262;
    public static int how_to_final_reward_shine_offset_y = 2131167263;
    public static int how_to_final_reward_shine_w = 2131167264;
    public static int how_to_gold_ticket_description_icon_h = 2131167265;
    public static int how_to_gold_ticket_description_icon_padding = 2131167266;
    public static int how_to_gold_ticket_description_icon_w = 2131167267;
    public static int how_to_gold_ticket_description_padding_t = 2131167268;
    public static int how_to_gold_ticket_description_ts = 2131167269;
    public static int how_to_gold_ticket_description_w = 2131167270;
    public static int how_to_gold_ticket_shine_h = 2131167271;
    public static int how_to_gold_ticket_shine_w = 2131167272;
    public static int how_to_main_img_h = 2131167273;
    public static int how_to_main_img_offset_t = 2131167274;
    public static int how_to_main_img_padding_t = 2131167275;
    public static int how_to_main_img_w = 2131167276;
    public static int how_to_title_padding_t = 2131167277;
    public static int how_to_title_ts = 2131167278;
    public static int main_grand_prize_bg_h = 2131167876;
    public static int main_grand_prize_bg_w = 2131167877;
    public static int main_grand_prize_check_s = 2131167878;
    public static int main_grand_prize_check_x = 2131167879;
    public static int main_grand_prize_check_y = 2131167880;
    public static int main_grand_prize_claim_btn_p_t = 2131167881;
    public static int main_grand_prize_description_fs = 2131167882;
    public static int main_grand_prize_description_w = 2131167883;
    public static int main_grand_prize_description_y = 2131167884;
    public static int main_grand_prize_icon_h = 2131167885;
    public static int main_grand_prize_icon_w = 2131167886;
    public static int main_grand_prize_icon_y = 2131167887;
    public static int main_grand_prize_item_w = 2131167888;
    public static int main_grand_prize_lock_h = 2131167889;
    public static int main_grand_prize_lock_w = 2131167890;
    public static int main_grand_prize_lock_x = 2131167891;
    public static int main_grand_prize_lock_y = 2131167892;
    public static int main_grand_prize_table_h = 2131167893;
    public static int main_grand_prize_table_w = 2131167894;
    public static int main_grand_prize_table_y = 2131167895;
    public static int main_grand_prize_title_fs = 2131167896;
    public static int main_grand_prize_title_w = 2131167897;
    public static int main_grand_prize_title_y = 2131167898;
    public static int main_grand_prize_y = 2131167899;
    public static int main_header_close_h = 2131167900;
    public static int main_header_close_p_e = 2131167901;
    public static int main_header_close_p_t = 2131167902;
    public static int main_header_close_w = 2131167903;
    public static int main_header_golden_ticket_buy_btn_min_w = 2131167904;
    public static int main_header_golden_ticket_decor_p_h = 2131167905;
    public static int main_header_golden_ticket_decor_p_t = 2131167906;
    public static int main_header_golden_ticket_decor_s = 2131167907;
    public static int main_header_golden_ticket_h = 2131167908;
    public static int main_header_golden_ticket_title_fs = 2131167909;
    public static int main_header_golden_ticket_w = 2131167910;
    public static int main_header_golden_ticket_y = 2131167911;
    public static int main_header_h = 2131167912;
    public static int main_header_icon_h = 2131167913;
    public static int main_header_icon_w = 2131167914;
    public static int main_header_icon_x = 2131167915;
    public static int main_header_icon_y = 2131167916;
    public static int main_header_index_h = 2131167917;
    public static int main_header_index_text_fs = 2131167918;
    public static int main_header_index_text_y = 2131167919;
    public static int main_header_index_w = 2131167920;
    public static int main_header_info_h = 2131167921;
    public static int main_header_info_p_s = 2131167922;
    public static int main_header_info_p_t = 2131167923;
    public static int main_header_info_space_w = 2131167924;
    public static int main_header_info_w = 2131167925;
    public static int main_header_progress_bar_bg_h = 2131167926;
    public static int main_header_progress_bar_bg_w = 2131167927;
    public static int main_header_progress_bar_h = 2131167928;
    public static int main_header_progress_bar_w = 2131167929;
    public static int main_header_progress_bar_x = 2131167930;
    public static int main_header_progress_bar_y = 2131167931;
    public static int main_header_progress_decor_s = 2131167932;
    public static int main_header_progress_decor_x = 2131167933;
    public static int main_header_progress_decor_y = 2131167934;
    public static int main_header_progress_index_p_s = 2131167935;
    public static int main_header_progress_text_fs = 2131167936;
    public static int main_header_progress_text_stroke = 2131167937;
    public static int main_header_progress_y = 2131167938;
    public static int main_header_shadow = 2131167939;
    /**
     * Gaps also occur inside a group. Here 2131167939 is followed by 2131167941, so a new value
     * cannot be worked out from its neighbours.
     */
    public static int main_header_timer_fs = 2131167941;
    public static int main_header_timer_h = 2131167942;
    public static int main_header_timer_radius = 2131167943;
    public static int main_header_timer_w = 2131167944;
    public static int main_header_timer_x = 2131167945;
    public static int main_header_timer_y = 2131167946;
    public static int main_header_title_fs = 2131167947;
    public static int main_header_title_line_h = 2131167948;
    public static int main_header_title_shadow = 2131167949;
    public static int main_header_title_y = 2131167950;
    public static int main_progress_bar_bg_h = 2131168024;
    public static int main_progress_bar_bg_offset = 2131168025;
    public static int main_progress_bar_h = 2131168026;
    public static int main_progress_bar_offset = 2131168027;
    public static int main_separator_knob_s = 2131168064;
    public static int main_separator_line_w = 2131168065;
    public static int main_separator_x = 2131168066;
    public static int main_side_pan_block_content_space = 2131168067;
    public static int main_side_pan_block_free_content_y = 2131168068;
    public static int main_side_pan_block_premium_content_y = 2131168069;
    public static int main_side_pan_block_shine_s = 2131168070;
    public static int main_side_pan_block_shine_y = 2131168071;
    public static int main_side_pan_block_ticket_free_h = 2131168072;
    public static int main_side_pan_block_ticket_free_w = 2131168073;
    public static int main_side_pan_block_ticket_premium_h = 2131168074;
    public static int main_side_pan_block_ticket_premium_w = 2131168075;
    public static int main_side_pan_block_title_fs = 2131168076;
    public static int main_side_pan_block_title_stroke = 2131168077;
    public static int main_side_pan_shadow = 2131168078;
    public static int main_side_pan_w = 2131168079;
    public static int main_step_index_bg_h = 2131168080;
    public static int main_step_index_bg_w = 2131168081;
    public static int main_step_index_fs = 2131168082;
    public static int main_step_index_locked_bg_h = 2131168083;
    public static int main_step_index_locked_bg_w = 2131168084;
    public static int main_step_index_locked_fs = 2131168085;
    public static int main_step_index_locked_stroke = 2131168086;
    public static int main_step_index_locked_y = 2131168087;
    public static int main_step_index_y = 2131168088;
    public static int main_step_reward_bg_h = 2131168089;
    public static int main_step_reward_bg_r = 2131168090;
    public static int main_step_reward_bg_w = 2131168091;
    public static int main_step_reward_check_s = 2131168092;
    public static int main_step_reward_check_x = 2131168093;
    public static int main_step_reward_check_y = 2131168094;
    public static int main_step_reward_claim_p_t = 2131168095;
    public static int main_step_reward_claim_w = 2131168096;
    public static int main_step_reward_fg_h = 2131168097;
    public static int main_step_reward_fg_w = 2131168098;
    public static int main_step_reward_free_y = 2131168099;
    public static int main_step_reward_h = 2131168100;
    public static int main_step_reward_icon_h = 2131168101;
    public static int main_step_reward_icon_w = 2131168102;
    public static int main_step_reward_icon_y = 2131168103;
    public static int main_step_reward_lock_h = 2131168104;
    public static int main_step_reward_lock_w = 2131168105;
    public static int main_step_reward_lock_x = 2131168106;
    public static int main_step_reward_lock_y = 2131168107;
    public static int main_step_reward_text_fs = 2131168108;
    public static int main_step_reward_text_max_w = 2131168109;
    public static int main_step_reward_text_stroke = 2131168110;
    public static int main_step_reward_text_y = 2131168111;
    public static int main_step_w = 2131168112;
    /**
     * More gaps: 2131168613 is followed by 2131168615, and 2131168666 by 2131168678.
     */
    public static int notification_content_offset_y = 2131168612;
    public static int notification_content_padding = 2131168613;
    public static int notification_content_w = 2131168615;
    public static int notification_reward_item_icon_h = 2131168662;
    public static int notification_reward_item_icon_w = 2131168663;
    public static int notification_reward_item_padding_h = 2131168664;
    public static int notification_reward_item_value_ts = 2131168665;
    public static int notification_rewards_padding_t = 2131168666;
    public static int notification_title_ts = 2131168678;
    public static int purchase_success_btn_offsetY = 2131168988;
    public static int purchase_success_btn_w = 2131168989;
    public static int purchase_success_desc_h = 2131168990;
    public static int purchase_success_desc_offset_top = 2131168991;
    public static int purchase_success_desc_text_size = 2131168992;
    public static int purchase_success_desc_w = 2131168993;
    public static int purchase_success_image_h = 2131168994;
    public static int purchase_success_image_offsetY = 2131168995;
    public static int purchase_success_image_w = 2131168996;
    public static int purchase_success_popup_h = 2131168997;
    public static int purchase_success_popup_w = 2131168998;
    public static int purchase_success_title_offset_top = 2131168999;
    public static int purchase_success_title_size = 2131169000;
    public static int purchase_success_title_w = 2131169001;
    public static int start_popup_character_h = 2131169675;
    public static int start_popup_character_offsetY = 2131169676;
    public static int start_popup_character_w = 2131169677;
    public static int start_popup_continue_offsetY = 2131169678;
    public static int start_popup_continue_w = 2131169679;
    public static int start_popup_description_h = 2131169680;
    public static int start_popup_description_padding_vertical = 2131169681;
    public static int start_popup_description_text = 2131169682;
    public static int start_popup_description_w = 2131169683;
    public static int start_popup_h = 2131169684;
    public static int start_popup_image_h = 2131169685;
    public static int start_popup_image_padding_top = 2131169686;
    public static int start_popup_image_w = 2131169687;
    public static int start_popup_timer_bg_corners = 2131169688;
    public static int start_popup_timer_bg_h = 2131169689;
    public static int start_popup_timer_bg_w = 2131169690;
    public static int start_popup_timer_fs = 2131169691;
    public static int start_popup_title_padding_top = 2131169692;
    public static int start_popup_title_text = 2131169693;
    public static int start_popup_title_w = 2131169694;
    public static int start_popup_w = 2131169695;
    /**
     * Likewise, 2131170147 is followed by 2131170150.
     */
    public static int tutorial_hand_size = 2131170146;
    public static int tutorial_hand_target_offset_y = 2131170147;
    public static int tutorial_movable_hand_offset_x = 2131170150;
    public static int tutorial_movable_hand_offset_y = 2131170151;
    public static int tutorial_movable_hand_ring_size = 2131170152;
    public static int tutorial_notification_offset = 2131170153;
    public static int tutorial_notification_padding_horizontal = 2131170154;
    public static int tutorial_notification_padding_vertical = 2131170155;
    public static int tutorial_notification_title_ts = 2131170156;
    public static int tutorial_notification_width_max = 2131170157;
}
