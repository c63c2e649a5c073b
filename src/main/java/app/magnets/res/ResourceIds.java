package app.magnets.res;

import com.rentania.mpuzzle.gp.R;

/**
 * View ids, read at run time: the fields are not final. A number is the one the resource table
 * pins (res/values/public.xml); the others are read from R.
 */
public final class ResourceIds {
    public static int amount_bg = 2131427487;
    public static int amount_txt = 2131427490;
    public static int badge_free = 2131427585;
    public static int badge_sale = R.id.badge_sale;
    public static int bg = 2131427625;
    public static int cards_anchor = 2131427883;
    public static int close_btn = 2131427968;
    public static int coins_layout = 2131428023;
    public static int content_space = R.id.content_space;
    public static int icon = 2131428829;
    public static int price_btn = R.id.price_btn;
    public static int price_pb = R.id.price_pb;
    public static int top_bar = 2131430209;
}
