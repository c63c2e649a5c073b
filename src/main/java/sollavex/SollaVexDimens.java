/*
 * Declares the decor event module's dimension ids as static int fields, grouped by the name parts
 * action, how_to, reward and room. Checked field by field, the 86 values run from 2131166276 to
 * 2131166361 with no gaps and no repeats. Each value is higher than the field above it, so name
 * order and value order match.
 */
package sollavex;

@SuppressWarnings("unused")
public final class SollaVexDimens {
    /**
     * The decor_event_action_ block takes 21 fields, with values from 2131166276 to 2131166296.
     */
    public static int decor_event_action_action_m_b = 2131166276;
    public static int decor_event_action_action_min_w = 2131166277;
    public static int decor_event_action_bg_h = 2131166278;
    public static int decor_event_action_bg_m_t = 2131166279;
    public static int decor_event_action_bg_w = 2131166280;
    /**
     * This name also exists in SollaVexStrings with another value, 2131099946 against 2131166281
     * here. The two are different ids, so the class prefix must stay with the name.
     */
    public static int decor_event_action_description = 2131166281;
    public static int decor_event_action_description_m_h = 2131166282;
    public static int decor_event_action_header_corner_radius = 2131166283;
    public static int decor_event_action_header_h = 2131166284;
    public static int decor_event_action_header_m_h = 2131166285;
    public static int decor_event_action_header_m_t = 2131166286;
    public static int decor_event_action_info_m_l = 2131166287;
    public static int decor_event_action_info_m_t = 2131166288;
    public static int decor_event_action_loading_s = 2131166289;
    public static int decor_event_action_timer_m_t = 2131166290;
    public static int decor_event_action_timer_w = 2131166291;
    /**
     * This is the same name-clash case as decor_event_action_description:
     * SollaVexStrings.decor_event_action_title is 2131099947, while this one is 2131166292.
     */
    public static int decor_event_action_title = 2131166292;
    public static int decor_event_action_title_bg_h = 2131166293;
    public static int decor_event_action_title_bg_w = 2131166294;
    public static int decor_event_action_title_m_h = 2131166295;
    public static int decor_event_action_title_m_t = 2131166296;
    /**
     * The nine how_to fields fill 2131166297 to 2131166305. Their _ts, padding and max_w variants
     * of one element are separate ids, so each must be looked up on its own.
     */
    public static int decor_event_how_to_bottom_text_padding_b = 2131166297;
    public static int decor_event_how_to_bottom_text_padding_t = 2131166298;
    public static int decor_event_how_to_bottom_text_ts = 2131166299;
    public static int decor_event_how_to_description_max_w = 2131166300;
    public static int decor_event_how_to_description_padding_b = 2131166301;
    public static int decor_event_how_to_description_padding_t = 2131166302;
    public static int decor_event_how_to_description_ts = 2131166303;
    public static int decor_event_how_to_images_offset = 2131166304;
    public static int decor_event_how_to_title_ts = 2131166305;
    /**
     * The reward fields take twenty-one ids, 2131166306 to 2131166326, with separate entries for
     * the card, ribbon, shine, coin, image and title.
     */
    public static int decor_event_reward_bottom_text_offset = 2131166306;
    public static int decor_event_reward_btn_h = 2131166307;
    public static int decor_event_reward_btn_w = 2131166308;
    public static int decor_event_reward_card_content_padding_b = 2131166309;
    public static int decor_event_reward_card_content_padding_t = 2131166310;
    public static int decor_event_reward_card_content_w = 2131166311;
    public static int decor_event_reward_card_description_padding_t = 2131166312;
    public static int decor_event_reward_card_description_ts = 2131166313;
    public static int decor_event_reward_card_h = 2131166314;
    public static int decor_event_reward_card_ribbon_p_t = 2131166315;
    public static int decor_event_reward_card_ribbon_text_p_b = 2131166316;
    public static int decor_event_reward_card_ribbon_text_p_h = 2131166317;
    public static int decor_event_reward_card_ribbon_ts = 2131166318;
    /**
     * decor_event_reward_card_shine and decor_event_reward_card_shine_white are adjacent but
     * distinct ids, 2131166319 and 2131166320, not one value read two ways.
     */
    public static int decor_event_reward_card_shine = 2131166319;
    public static int decor_event_reward_card_shine_white = 2131166320;
    public static int decor_event_reward_card_w = 2131166321;
    public static int decor_event_reward_coin_size = 2131166322;
    public static int decor_event_reward_image_h = 2131166323;
    public static int decor_event_reward_image_w = 2131166324;
    public static int decor_event_reward_title_h = 2131166325;
    public static int decor_event_reward_title_w = 2131166326;
    /**
     * The room fields, 2131166327 to 2131166361, fill the rest of the range: the confirm button,
     * item selector, play control, progress items and lines, and the timer.
     */
    public static int decor_event_room_confirm_item_btn_m_l = 2131166327;
    public static int decor_event_room_confirm_item_btn_m_t = 2131166328;
    public static int decor_event_room_item_selector_item_bg_s = 2131166329;
    public static int decor_event_room_item_selector_item_icon_m_t = 2131166330;
    public static int decor_event_room_item_selector_item_icon_s = 2131166331;
    public static int decor_event_room_item_selector_m_b = 2131166332;
    public static int decor_event_room_item_selector_m_t = 2131166333;
    public static int decor_event_room_play_loading_s = 2131166334;
    public static int decor_event_room_play_m_b = 2131166335;
    public static int decor_event_room_play_min_w = 2131166336;
    /**
     * decor_event_room_progress_container_m and decor_event_room_progress_hint_text_max_width sort
     * before the item fields because c and h precede i. That is why their values, 2131166337 and
     * 2131166338, come first.
     */
    public static int decor_event_room_progress_container_m = 2131166337;
    public static int decor_event_room_progress_hint_text_max_width = 2131166338;
    public static int decor_event_room_progress_item_current_action_m_r = 2131166339;
    public static int decor_event_room_progress_item_current_action_m_t = 2131166340;
    public static int decor_event_room_progress_item_current_action_w = 2131166341;
    public static int decor_event_room_progress_item_current_bg_m_t = 2131166342;
    public static int decor_event_room_progress_item_current_index_m_t = 2131166343;
    public static int decor_event_room_progress_item_current_index_ts = 2131166344;
    /**
     * For the current progress item, the _progress_s, _progress_stroke_w and _s fields are three
     * ids, 2131166345 to 2131166347, and one does not stand in for another.
     */
    public static int decor_event_room_progress_item_current_progress_s = 2131166345;
    public static int decor_event_room_progress_item_current_progress_stroke_w = 2131166346;
    public static int decor_event_room_progress_item_current_s = 2131166347;
    public static int decor_event_room_progress_item_h = 2131166348;
    public static int decor_event_room_progress_item_m_b = 2131166349;
    public static int decor_event_room_progress_item_m_r = 2131166350;
    public static int decor_event_room_progress_item_m_t = 2131166351;
    public static int decor_event_room_progress_item_next_index_m_t = 2131166352;
    public static int decor_event_room_progress_item_next_index_ts = 2131166353;
    /**
     * The three shadow fields are ordered b, h, t by name, so the values 2131166354, 2131166355
     * and 2131166356 follow that letter order rather than any layout order.
     */
    public static int decor_event_room_progress_item_shadow_b = 2131166354;
    public static int decor_event_room_progress_item_shadow_h = 2131166355;
    public static int decor_event_room_progress_item_shadow_t = 2131166356;
    public static int decor_event_room_progress_item_w = 2131166357;
    public static int decor_event_room_progress_line_m_l = 2131166358;
    public static int decor_event_room_progress_line_m_t = 2131166359;
    /**
     * These two room timer ids mirror the action timer pair at 2131166290 and 2131166291. The
     * suffixes are the same but the values differ, so the ids are not interchangeable.
     */
    public static int decor_event_room_timer_m_t = 2131166360;
    public static int decor_event_room_timer_w = 2131166361;
}
