package com.jaldavo.sdk.internal;

/**
 * Dimension resource ids, read at run time: the fields are not final. A number is the one the
 * resource table pins (res/values/public.xml); the others are read from R.
 */
public final class SollaVexRewardRes {
    public static int decor_event_how_to_bottom_text_ts = 2131166299;
    public static int decor_event_reward_btn_w = 2131166308;
    public static int decor_event_reward_card_content_padding_b = 2131166309;
    public static int decor_event_reward_card_content_padding_t = 2131166310;
    public static int decor_event_reward_card_content_w = 2131166311;
    public static int decor_event_reward_card_description_ts = 2131166313;
    public static int decor_event_reward_card_h = 2131166314;
    public static int decor_event_reward_card_ribbon_p_t = 2131166315;
    public static int decor_event_reward_card_ribbon_text_p_b = 2131166316;
    public static int decor_event_reward_card_ribbon_text_p_h = 2131166317;
    public static int decor_event_reward_card_ribbon_ts = 2131166318;
    public static int decor_event_reward_card_shine = 2131166319;
    public static int decor_event_reward_card_shine_white = 2131166320;
    public static int decor_event_reward_card_w = 2131166321;
    public static int decor_event_reward_coin_size = 2131166322;
    public static int decor_event_reward_image_h = 2131166323;
    public static int decor_event_reward_image_w = 2131166324;
    public static int decor_event_reward_title_h = 2131166325;
    public static int decor_event_reward_title_w = 2131166326;
}
