package subscription;

import com.rentania.mpuzzle.gp.R;

/**
 * View ids, read at run time: the fields are not final. A number is the one the resource table
 * pins (res/values/public.xml); the others are read from R.
 */
public final class SubscriptionIds {
    public static int annually_buy_btn = R.id.annually_buy_btn;
    public static int annually_description = R.id.annually_description;
    public static int annually_pb = 2131427503;
    public static int bg = 2131427625;
    public static int border = 2131427682;
    public static int buy_btn = 2131427822;
    public static int buy_description = R.id.buy_description;
    public static int buy_pb = 2131427827;
    public static int clock = 2131427959;
    public static int close_btn = 2131427968;
    public static int discount = R.id.discount;
    public static int discount_bottom = 2131428305;
    public static int discount_gl_bottom = 2131428308;
    public static int discount_gl_left = 2131428309;
    public static int discount_gl_right = 2131428310;
    public static int discount_gl_top = 2131428311;
    public static int discount_top = 2131428316;
    public static int info_bg = R.id.info_bg;
    public static int info_bottom_bg = 2131428850;
    public static int info_gl_bottom = R.id.info_gl_bottom;
    public static int info_gl_left = 2131428854;
    public static int info_gl_right = R.id.info_gl_right;
    public static int info_gl_top = R.id.info_gl_top;
    public static int info_top = R.id.info_top;
    public static int info_top_title = 2131428858;
    public static int monthly_buy_btn = 2131429313;
    public static int monthly_description = 2131429314;
    public static int monthly_pb = 2131429315;
    public static int subtitle = 2131430064;
    public static int timer = 2131430163;
    public static int title = 2131430181;
    public static int title_bg = 2131430185;
    public static int title_bottom = 2131430081;
    public static int title_top = 2131430091;
}
