/*
 * Gives named int values to two families of fields, one prefixed feedback_ and one prefixed
 * rate_it_; nothing is computed, and class initialization stores each literal on first access. The
 * fields are non-final, so readers get whatever value was last stored rather than a number fixed
 * into their own code at compile time.
 */
package app.tordalin;

public final class Dimen {
    public static int feedback_border_guide_horizontal_offset = 2131166904;
    public static int feedback_border_guide_vertical_offset = 2131166905;
    public static int feedback_description_margin_top = 2131166906;
    public static int feedback_dialog_height = 2131166907;
    public static int feedback_dialog_width = 2131166908;
    public static int feedback_feedback_margin_vertical = 2131166909;
    public static int feedback_text_size = 2131166910;
    /**
     * The rate_it_ values run without a break from 2131169345 to 2131169359, one per field in
     * declaration order.
     */
    public static int rate_it_border_guide_horizontal_offset = 2131169345;
    public static int rate_it_border_guide_vertical_offset = 2131169346;
    public static int rate_it_caption_margin_top = 2131169347;
    public static int rate_it_delimiter_1_margin_top = 2131169348;
    public static int rate_it_delimiter_2_margin_top = 2131169349;
    public static int rate_it_description_margin_top = 2131169350;
    public static int rate_it_dialog_top_icon_margin = 2131169351;
    public static int rate_it_dialog_width = 2131169352;
    public static int rate_it_divider_height = 2131169353;
    public static int rate_it_guide_horizontal_offset = 2131169354;
    public static int rate_it_hand_fall_height = 2131169355;
    public static int rate_it_hand_init_translation_x = 2131169356;
    public static int rate_it_hand_margin_left = 2131169357;
    public static int rate_it_hand_margin_top = 2131169358;
    public static int rate_it_smile_margin_top = 2131169359;
}
