/*
 * Assigns an integer identifier to each element name, one mutable public static int per name. The
 * fields are declared in order of character code, so back_unlocked comes before background because
 * '_' sorts before 'g'. Values rise strictly in that same order, from 2131427360 for accelerate to
 * 2131430270 for unlocked_small_point. A new field placed in its sorted slot with a value between
 * its neighbours keeps both orders in step.
 */
package app.collectevent.res;

public final class ViewIds {

    /**
     * accelerate and accelerate_shimmer take consecutive values 2131427360 and 2131427361;
     * main_button and purchase_button further down follow the same base-plus-shimmer pairing.
     */
    public static int accelerate = 2131427360;
    public static int accelerate_shimmer = 2131427361;
    public static int back = 2131427570;
    public static int back_unlocked = 2131427577;
    public static int background = 2131427578;
    public static int block_description = 2131427645;
    /**
     * The fifteen boost_ names, from boost_indicator to boost_value_x_shadow_big, combine a base
     * with _x, _shadow and _big forms, and each combination is its own field, holding the fifteen
     * consecutive values 2131427667 to 2131427681.
     */
    public static int boost_indicator = 2131427667;
    public static int boost_indicator_value = 2131427668;
    public static int boost_sign = 2131427669;
    public static int boost_unlocked_value = 2131427670;
    public static int boost_unlocked_value_shadow = 2131427671;
    public static int boost_value = 2131427672;
    public static int boost_value_bg = 2131427673;
    public static int boost_value_bg_big = 2131427674;
    public static int boost_value_big = 2131427675;
    public static int boost_value_shadow = 2131427676;
    public static int boost_value_shadow_big = 2131427677;
    public static int boost_value_x = 2131427678;
    public static int boost_value_x_big = 2131427679;
    public static int boost_value_x_shadow = 2131427680;
    public static int boost_value_x_shadow_big = 2131427681;
    /**
     * Names ending in _anchor, such as bottom_anchor and cards_anchor, header_anchor,
     * ribbon_anchor and title_anchor below, are ordinary entries; the suffix gives them no
     * separate value range.
     */
    public static int bottom_anchor = 2131427688;
    public static int bottom_card = 2131427689;
    public static int bottom_guideline = 2131427693;
    public static int bottom_progress_description = 2131427701;
    public static int bottom_timer_description = 2131427704;
    public static int buttons = 2131427813;
    public static int buttons_holder = 2131427816;
    public static int cards_anchor = 2131427883;
    public static int center = 2131427907;
    public static int central_card = 2131427919;
    public static int checkpoint_label_icon = 2131427933;
    public static int checkpoint_label_text = 2131427934;
    public static int close = 2131427963;
    public static int coin_icon = 2131428011;
    public static int coins_holder = 2131428022;
    /**
     * collectEventProgress and collectEventProgressView are written in camel case, unlike their
     * neighbours; they sort before every collect_event_ name because 'E' has a lower character
     * code than '_'.
     */
    public static int collectEventProgress = 2131428031;
    public static int collectEventProgressView = 2131428032;
    public static int collect_event_checkpointHint_anchor = 2131428033;
    /**
     * Checkpoints 1 to 4 each own four ids, image, image_blocked, progressbar and progressbar_bg,
     * in one consecutive block from 2131428034 to 2131428049, so checkpoint n's image is
     * 2131428034 plus 4 times (n minus 1), e.g. 2131428046 for checkpoint 4.
     */
    public static int collect_event_checkpoint_1_image = 2131428034;
    public static int collect_event_checkpoint_1_image_blocked = 2131428035;
    public static int collect_event_checkpoint_1_progressbar = 2131428036;
    public static int collect_event_checkpoint_1_progressbar_bg = 2131428037;
    public static int collect_event_checkpoint_2_image = 2131428038;
    public static int collect_event_checkpoint_2_image_blocked = 2131428039;
    public static int collect_event_checkpoint_2_progressbar = 2131428040;
    public static int collect_event_checkpoint_2_progressbar_bg = 2131428041;
    public static int collect_event_checkpoint_3_image = 2131428042;
    public static int collect_event_checkpoint_3_image_blocked = 2131428043;
    public static int collect_event_checkpoint_3_progressbar = 2131428044;
    public static int collect_event_checkpoint_3_progressbar_bg = 2131428045;
    public static int collect_event_checkpoint_4_image = 2131428046;
    public static int collect_event_checkpoint_4_image_blocked = 2131428047;
    public static int collect_event_checkpoint_4_progressbar = 2131428048;
    public static int collect_event_checkpoint_4_progressbar_bg = 2131428049;
    /**
     * The four glow ids follow directly at 2131428050 to 2131428053, and the four label ids at
     * 2131428057 to 2131428060, each keeping the numbering 1 to 4 in value order.
     */
    public static int collect_event_checkpoint_glow_1 = 2131428050;
    public static int collect_event_checkpoint_glow_2 = 2131428051;
    public static int collect_event_checkpoint_glow_3 = 2131428052;
    public static int collect_event_checkpoint_glow_4 = 2131428053;
    public static int collect_event_checkpoint_hint = 2131428054;
    public static int collect_event_checkpoint_hint_glow = 2131428055;
    public static int collect_event_checkpoint_image_anchor = 2131428056;
    public static int collect_event_checkpoint_label_1 = 2131428057;
    public static int collect_event_checkpoint_label_2 = 2131428058;
    public static int collect_event_checkpoint_label_3 = 2131428059;
    public static int collect_event_checkpoint_label_4 = 2131428060;
    public static int collect_event_hint_anchor = 2131428063;
    public static int collect_event_hint_title = 2131428064;
    public static int collect_event_imageFlyTarget = 2131428065;
    public static int collect_event_progressbar_bg = 2131428067;
    /**
     * Checkpoints 1 to 3 of the progress bar each have a base, box, center and currency id, with
     * the bases four apart at 2131428068, 2131428072 and 2131428076.
     */
    public static int collect_event_progressbar_checkpoint_1 = 2131428068;
    public static int collect_event_progressbar_checkpoint_1_box = 2131428069;
    public static int collect_event_progressbar_checkpoint_1_center = 2131428070;
    public static int collect_event_progressbar_checkpoint_1_currency = 2131428071;
    public static int collect_event_progressbar_checkpoint_2 = 2131428072;
    public static int collect_event_progressbar_checkpoint_2_box = 2131428073;
    public static int collect_event_progressbar_checkpoint_2_center = 2131428074;
    public static int collect_event_progressbar_checkpoint_2_currency = 2131428075;
    public static int collect_event_progressbar_checkpoint_3 = 2131428076;
    public static int collect_event_progressbar_checkpoint_3_box = 2131428077;
    public static int collect_event_progressbar_checkpoint_3_center = 2131428078;
    public static int collect_event_progressbar_checkpoint_3_currency = 2131428079;
    public static int collect_event_progressbar_checkpoint_4 = 2131428080;
    public static int collect_event_progressbar_checkpoint_4_box = 2131428081;
    public static int collect_event_progressbar_checkpoint_4_currency = 2131428082;
    public static int collect_event_progressbar_front = 2131428083;
    public static int collect_event_rainbow = 2131428084;
    public static int collect_event_rainbow_anchor = 2131428085;
    public static int dark_frame = 2131428236;
    public static int description = 2131428270;
    public static int face = 2131428512;
    public static int frame_background = 2131428601;
    public static int free_item_bg = 2131428606;
    /**
     * The gift names span 2131428636 to 2131428650 with gaps between them, so values are not
     * consecutive even within one prefix.
     */
    public static int gift = 2131428636;
    public static int gift_btn = 2131428638;
    public static int gift_card_front_img = 2131428640;
    public static int gift_coins_image = 2131428644;
    public static int gift_description_txt = 2131428645;
    public static int gift_pack_icon_img = 2131428648;
    public static int gift_puzzles_title_txt = 2131428650;
    public static int gradient = 2131428664;
    public static int header_anchor = 2131428698;
    public static int header_background = 2131428699;
    public static int item_description = 2131428958;
    public static int item_description_title = 2131428959;
    public static int left_card = 2131429020;
    public static int locked_icon = 2131429077;
    public static int main_background = 2131429095;
    /**
     * main_button, main_button_progressbar and main_button_shimmer are consecutive at 2131429096
     * to 2131429098, while main_frame skips to 2131429100.
     */
    public static int main_button = 2131429096;
    public static int main_button_progressbar = 2131429097;
    public static int main_button_shimmer = 2131429098;
    public static int main_frame = 2131429100;
    /**
     * multiplier and multiplier_big are 2131429436 and 2131429437, and their shadows 2131429439
     * and 2131429440; the unlocked_multiplier pair near the end has only plain and shadow forms.
     */
    public static int multiplier = 2131429436;
    public static int multiplier_big = 2131429437;
    public static int multiplier_shadow = 2131429439;
    public static int multiplier_shadow_big = 2131429440;
    public static int pack_box_img = 2131429576;
    public static int pack_mark = 2131429581;
    public static int prize_loading_layout = 2131429674;
    public static int progress_bar = 2131429685;
    public static int progress_bar_frame = 2131429687;
    public static int purchase_button = 2131429709;
    public static int purchase_button_shimmer = 2131429710;
    public static int reward_holder = 2131429810;
    public static int reward_package_group = 2131429817;
    public static int ribbon_anchor = 2131429827;
    public static int right_card = 2131429834;
    public static int sale_caption = 2131429864;
    public static int sale_caption_shadow = 2131429865;
    public static int sale_sticker = 2131429870;
    public static int shield = 2131429928;
    /**
     * The timer names mix plain and _progress variants, e.g. timer_bg at 2131430170 and
     * timer_bg_progress at 2131430171, with timer_progress further on at 2131430178.
     */
    public static int timer = 2131430163;
    public static int timer_bg = 2131430170;
    public static int timer_bg_progress = 2131430171;
    public static int timer_block = 2131430172;
    public static int timer_block_progress = 2131430173;
    public static int timer_clock = 2131430174;
    public static int timer_progress = 2131430178;
    public static int title = 2131430181;
    public static int title_anchor = 2131430184;
    public static int title_ribbon = 2131430191;
    public static int title_ribbon_text = 2131430192;
    public static int top_card = 2131430212;
    /**
     * unlocked_small_point, at 2131430270, is both the last field and the largest value, as the
     * shared ordering implies.
     */
    public static int unlocked_large_point = 2131430267;
    public static int unlocked_multiplier = 2131430268;
    public static int unlocked_multiplier_shadow = 2131430269;
    public static int unlocked_small_point = 2131430270;
}
