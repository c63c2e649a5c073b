/*
 * Keeps one public static int per string id, with no methods, so it is a shared table that any
 * class can read or overwrite. A write replaces the id for every later reader, since each caller
 * reads the field itself rather than keeping its own copy, and nothing here orders or synchronizes
 * writes from different threads.
 */
package com.jaldavo.sdk.internal;

/**
 * String resource ids, read at run time: the fields are not final. A number is the one the
 * resource table pins (res/values/public.xml); the others are read from R.
 */
public final class StringResources {
    /**
     * Fields are declared in alphabetical order of name, and their ids rise strictly in that same
     * order. An id added out of place breaks this pattern without any error.
     */
    public static int common_error_message = 2132017473;
    public static int conversion_offer_price_error = 2132017509;
    /**
     * Eleven fields share the ps_photo_my_photo suffix and differ only in their leading prefix.
     * Each holds its own id, so a caller must pick the field by prefix.
     */
    public static int de_ps_photo_my_photo = 2132017545;
    public static int decor_event_how_to_description = 2132017549;
    public static int default_channel_description = 2132017551;
    public static int default_channel_name = 2132017552;
    /**
     * The seven difficulty_selector ids run without a gap, from 2132017580 to 2132017586, with
     * 41_29 first and professional last.
     */
    public static int difficulty_selector_41_29 = 2132017580;
    public static int difficulty_selector_advanced = 2132017581;
    public static int difficulty_selector_beginner = 2132017582;
    public static int difficulty_selector_grandmaster = 2132017583;
    public static int difficulty_selector_kids = 2132017584;
    public static int difficulty_selector_master = 2132017585;
    public static int difficulty_selector_professional = 2132017586;
    public static int download_channel_description = 2132017609;
    public static int download_channel_name = 2132017610;
    public static int en_ps_photo_my_photo = 2132017655;
    public static int es_ps_photo_my_photo = 2132017663;
    public static int fr_ps_photo_my_photo = 2132017791;
    public static int get_vip = 2132017829;
    public static int it_ps_photo_my_photo = 2132017896;
    public static int ja_ps_photo_my_photo = 2132017898;
    public static int ko_ps_photo_my_photo = 2132017903;
    public static int pack_as_gift_send = 2132018380;
    public static int pack_as_gift_send_description_can_download_one_friend = 2132018381;
    public static int pack_as_gift_send_description_can_send_gift = 2132018382;
    public static int pack_as_gift_send_description_top = 2132018383;
    public static int pack_as_gift_share_description = 2132018389;
    public static int pack_as_gift_share_title = 2132018390;
    public static int play = 2132018425;
    public static int popup_difficult_continue = 2132018476;
    public static int ps_photo_create_album = 2132018524;
    public static int pt_ps_photo_my_photo = 2132018532;
    public static int replay = 2132018635;
    public static int ru_ps_photo_my_photo = 2132018657;
    public static int shop_gift_share_image_puzzles_description = 2132018705;
    public static int showcase_title = 2132018729;
    public static int showcase_title_vip = 2132018730;
    public static int tournament_leaderboard_league_down = 2132018892;
    public static int tournament_leaderboard_league_up = 2132018893;
    public static int tournament_notification_result_message = 2132018902;
    public static int tournament_notification_result_title = 2132018903;
    public static int tr_ps_photo_my_photo = 2132018932;
    public static int tutorial_pieces_rotation_moved_to_menu_hint = 2132019068;
    public static int tutorial_puzzles_difficulty_selector_hint = 2132019069;
    /**
     * The four welcome_agreements ids are also consecutive, from 2132019093 to 2132019096.
     */
    public static int welcome_agreements_privacy_policy = 2132019093;
    public static int welcome_agreements_terms_of_use = 2132019094;
    public static int welcome_agreements_text = 2132019095;
    public static int welcome_agreements_text_for_landscape_phone = 2132019096;
    /**
     * This is the largest id in the table, 2132019110.
     */
    public static int zh_ps_photo_my_photo = 2132019110;
}
