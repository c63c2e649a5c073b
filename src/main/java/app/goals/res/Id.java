/*
 * Maps 94 names to int values. The values ascend with name order, but with uneven gaps, so no
 * value can be worked out from a field's position and each one must be read from its own field. As
 * elsewhere, the fields are static but not final, so they are read at run time and cannot be
 * switch case labels. Short generic names such as bg, background, text, title, value and icon are
 * single fields, and each name here maps to exactly one int.
 */
package app.goals.res;

public final class Id {
    /**
     * The gaps are uneven from the first pair on: ad_btn is 2131427431 and ad_message is seven
     * above it.
     */
    public static int ad_btn                           = 2131427431;
    public static int ad_message                       = 2131427438;
    public static int background                     = 2131427578;
    public static int bg                             = 2131427625;
    public static int body_space                     = 2131427661;
    public static int border                         = 2131427682;
    public static int border_separator               = 2131427684;
    public static int bottom_guideline               = 2131427693;
    public static int card_shine                     = 2131427876;
    public static int cards_anchor                   = 2131427883;
    public static int cards_gl                       = 2131427886;
    public static int cards_layout                  = 2131427887;
    public static int cards_scroll                   = 2131427889;
    public static int checkpoints_layout             = 2131427935;
    public static int chest                         = 2131427936;
    public static int chest_open                    = 2131427939;
    /**
     * claim_btn, claim_btn_shimmer and claim_shimmer hold three adjacent values, 2131427945 to
     * 2131427947. The two shimmer names are separate fields with separate values.
     */
    public static int claim_btn                      = 2131427945;
    public static int claim_btn_shimmer             = 2131427946;
    public static int claim_shimmer                 = 2131427947;
    public static int clock                        = 2131427959;
    public static int close_btn                    = 2131427968;
    public static int clouds                       = 2131427978;
    public static int coins_value                    = 2131428029;
    /**
     * complete_check is 2131428110, while complete_text and complete_title follow at 2131428114
     * and 2131428115, so only the last two are adjacent.
     */
    public static int complete_check                = 2131428110;
    public static int complete_text                 = 2131428114;
    public static int complete_title                = 2131428115;
    public static int content                     = 2131428142;
    public static int content_bottom_gl          = 2131428152;
    public static int content_left_gl           = 2131428161;
    public static int content_right_gl          = 2131428164;
    public static int content_top_gl             = 2131428168;
    public static int description               = 2131428270;
    public static int difficulty                  = 2131428299;
    public static int difficulty_text               = 2131428303;
    public static int divider_gl                 = 2131428358;
    public static int end_guideline               = 2131428415;
    public static int front_bg                    = 2131428614;
    public static int gradient_bg                   = 2131428665;
    public static int header                      = 2131428691;
    public static int icon                        = 2131428829;
    public static int icon_shimmer           = 2131428851;
    public static int info_area              = 2131428889;
    public static int info_btn               = 2131428893;
    public static int key_target             = 2131428982;
    public static int key_value              = 2131428983;
    public static int left_gl                = 2131429021;
    public static int level                 = 2131429028;
    public static int level_text            = 2131429037;
    public static int list                 = 2131429047;
    public static int loading             = 2131429062;
    public static int magnets_value      = 2131429089;
    public static int mark_locked       = 2131429105;
    public static int mark_notification = 2131429106;
    /**
     * pb holds 2131429618 and is used as the name stands.
     */
    public static int pb               = 2131429618;
    public static int play_btn        = 2131429629;
    public static int progress       = 2131429681;
    public static int progress_text = 2131429697;
    public static int reward_title       = 2131429820;
    public static int reward_value       = 2131429821;
    public static int right_gl          = 2131429836;
    /**
     * ruby_1 to ruby_4 hold four adjacent values, 2131429858 to 2131429861, so for n from 1 to 4
     * the value of ruby_n equals ruby_1 + n - 1. For n = 3 that gives 2131429858 + 2 = 2131429860.
     * No field holds 2131429862; the next field, shine, is 2131429930.
     */
    public static int ruby_1           = 2131429858;
    public static int ruby_2           = 2131429859;
    public static int ruby_3           = 2131429860;
    public static int ruby_4           = 2131429861;
    public static int shine           = 2131429930;
    public static int start_guideline        = 2131430010;
    /**
     * The super_mission_ fields form the longest adjacent run in this class: fourteen values from
     * 2131430065 to 2131430078, from checkpoints_layout through timer_bg.
     */
    public static int super_mission_checkpoints_layout = 2131430065;
    public static int super_mission_checkpoints_marks_layout = 2131430066;
    public static int super_mission_clock               = 2131430067;
    public static int super_mission_description        = 2131430068;
    public static int super_mission_group              = 2131430069;
    public static int super_mission_key_icon          = 2131430070;
    public static int super_mission_keys             = 2131430071;
    public static int super_mission_keys_bg          = 2131430072;
    public static int super_mission_progress       = 2131430073;
    public static int super_mission_progress_bg   = 2131430074;
    public static int super_mission_progress_glow = 2131430075;
    public static int super_mission_progress_space = 2131430076;
    public static int super_mission_timer           = 2131430077;
    public static int super_mission_timer_bg       = 2131430078;
    public static int swipe_panel                = 2131430083;
    public static int tab_layout                  = 2131430087;
    public static int tabs_bg                   = 2131430093;
    public static int tabs_holder              = 2131430094;
    public static int text                    = 2131430128;
    public static int timer                  = 2131430163;
    public static int timer_bg               = 2131430170;
    public static int title                  = 2131430181;
    public static int top_guideline         = 2131430214;
    public static int touch_to_continue     = 2131430222;
    public static int value                 = 2131430285;
    public static int wait_message         = 2131430327;
    /**
     * water and wave close the class with the adjacent values 2131430330 and 2131430331. Dimen
     * uses water_ and wave_ only inside longer goals_missions_ names, whose values are different
     * ints.
     */
    public static int water               = 2131430330;
    public static int wave               = 2131430331;
}
