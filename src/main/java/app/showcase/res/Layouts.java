/*
 * Named int values for showcase layouts, in name order with rising values, non-final like the
 * other classes in this package.
 */
package app.showcase.res;

/**
 * Shares its simple name with app.res.ids2.Layouts, so code that imports both must qualify one of
 * them.
 */
public final class Layouts {

	public static int fragment_showcase = 2131624242;

	public static int showcase_ads_category = 2131624725;

	public static int showcase_ads_product = 2131624726;

	public static int showcase_anniversary_banner = 2131624727;

	public static int showcase_anniversary_block_header = 2131624728;

	public static int showcase_cross_promo_playable_package = 2131624731;

	public static int showcase_promo_banner = 2131624732;

	public static int showcase_promo_block = 2131624733;

	public static int showcase_puzzle_item = 2131624734;

	public static int showcase_puzzle_social = 2131624735;

	public static int showcase_show_more = 2131624736;

	public static int showcase_started_puzzle = 2131624737;

	public static int showcase_subscription_item = 2131624738;

	public static int showcase_subscription_offer_discount = 2131624739;

	public static int showcase_subscription_offer_trial = 2131624740;
}
