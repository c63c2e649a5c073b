/*
 * Holds one named int per field, with no two fields sharing a value; in this table alphabetical
 * name order and ascending value order agree, from buttons_barrier at 2131427814 to title_txt at
 * 2131430197.
 */
package app.tordalin;

public final class Id {
    public static int buttons_barrier = 2131427814;
    public static int cancel_btn = 2131427852;
    /**
     * close and close_btn are separate fields with different values, 2131427963 and 2131427968, as
     * are description and description_txt and title and title_txt.
     */
    public static int close = 2131427963;
    public static int close_btn = 2131427968;
    public static int delimiter_1_bottom = 2131428257;
    public static int delimiter_1_top = 2131428258;
    public static int delimiter_2_bottom = 2131428259;
    public static int delimiter_2_top = 2131428260;
    public static int description = 2131428270;
    public static int description_txt = 2131428284;
    public static int feedback_edt = 2131428536;
    public static int guidelineBorderLeft = 2131428681;
    public static int guidelineBorderRight = 2131428682;
    public static int guidelineBottom = 2131428683;
    public static int guidelineLeft = 2131428684;
    public static int guidelineRight = 2131428685;
    public static int guidelineTop = 2131428686;
    public static int hand = 2131428689;
    public static int loading_layout = 2131429064;
    public static int rate_it_button = 2131429765;
    public static int rating_bar = 2131429768;
    public static int root_container = 2131429847;
    public static int send_btn = 2131429912;
    public static int smile = 2131429962;
    public static int smile_bg = 2131429963;
    public static int title = 2131430181;
    public static int title_txt = 2131430197;
}
