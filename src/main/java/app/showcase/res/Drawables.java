/*
 * Named int values for showcase drawables, in name order with rising values. The static fields are
 * not final, so reads happen at run time and none can be a switch case label.
 */
package app.showcase.res;

/**
 * Shares its simple name with app.res.ids2.Drawables, so code that imports both must qualify one
 * of them.
 */
public final class Drawables {

	public static int bg_showcase_subscription = 2131230970;

	public static int bg_showcase_subscription_7_days = 2131230971;

	public static int bg_showcase_subscription_offer_caramel = 2131230972;

	public static int bg_showcase_subscription_offer_chocolate = 2131230973;

	public static int bg_showcase_subscription_offer_sweet = 2131230974;

	public static int block_anniversary_header_bg_center = 2131230982;

	public static int block_anniversary_header_bg_left = 2131230983;

	public static int block_anniversary_header_bg_right = 2131230984;

	public static int ic_showcase_subscription_thumbsup = 2131231721;

	public static int showcase_subscription_offer_icon_caramel = 2131232542;

	public static int showcase_subscription_offer_icon_chocolate = 2131232543;

	public static int showcase_subscription_offer_icon_sweet = 2131232544;
}
