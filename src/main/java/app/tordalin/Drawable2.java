/*
 * Holds named int values; the five rate_it_smile_ fields run consecutively from 2131232409 to
 * 2131232413, so rate_it_smile_1 plus 4 equals rate_it_smile_5 while these literals stay
 * unchanged.
 */
package app.tordalin;

public final class Drawable2 {
    public static int feedback_bg = 2131231553;
    public static int rate_it_delimiter_bottom = 2131232399;
    public static int rate_it_delimiter_top = 2131232400;
    public static int rate_it_heart = 2131232407;
    public static int rate_it_heart_empty = 2131232408;
    public static int rate_it_smile_1 = 2131232409;
    public static int rate_it_smile_2 = 2131232410;
    public static int rate_it_smile_3 = 2131232411;
    public static int rate_it_smile_4 = 2131232412;
    public static int rate_it_smile_5 = 2131232413;
    public static int rate_it_smile_bg = 2131232414;
}
