/*
 * Named int values for showcase views, in name order with rising values. The static fields are not
 * final, so each read happens at run time, any code can reassign one, and none can be a switch
 * case label.
 */
package app.showcase.res;

/**
 * Shares its simple name with app.res.ids2.Ids, so code that uses both must qualify one of them.
 */
public final class Ids {

	public static int actual_btn_content = 2131427428;

	public static int ads_category_image = 2131427462;

	public static int badge_coins = 2131427583;

	public static int badge_free = 2131427585;

	public static int badge_new = 2131427587;

	public static int badge_shop = 2131427589;

	public static int badge_vip = 2131427590;

	public static int bg = 2131427625;

	public static int border = 2131427682;

	public static int btn_bg = 2131427746;

	public static int btn_delete = 2131427751;

	public static int chamomile_indicator = 2131427923;

	public static int clickableArea = 2131427955;

	public static int completed_img = 2131428119;

	public static int cover_image = 2131428201;

	public static int frameSolved = 2131428600;

	public static int glow_mask = 2131428658;

	/**
	 * Holds the same value as icon in app.res.ids2.Ids, so either constant matches the same id.
	 */
	public static int icon = 2131428829;

	public static int icon_subscription = 2131428853;

	public static int image = 2131428864;

	public static int item_bg = 2131428956;

	public static int item_holder = 2131428962;

	public static int label_corner = 2131428988;

	public static int labels_container = 2131428993;

	public static int middle = 2131429367;

	public static int name = 2131429443;

	public static int name_substrate = 2131429447;

	public static int package_image = 2131429590;

	public static int package_item_bg = 2131429591;

	public static int package_name = 2131429592;

	public static int package_puzzles_count = 2131429593;

	public static int package_ribbon = 2131429594;

	public static int product_info_group = 2131429678;

	public static int puzzle_image = 2131429725;

	public static int puzzle_progress = 2131429728;

	/**
	 * Differs in value from recyclerView in app.res.ids2.Ids, so the two names are not
	 * interchangeable.
	 */
	public static int recycler_view = 2131429782;

	public static int right = 2131429830;

	public static int show_more_arrow = 2131429942;

	public static int show_more_text = 2131429943;

	public static int text = 2131430128;

	public static int text_subscription = 2131430145;

	public static int timer = 2131430163;

	public static int title_text = 2131430194;

	public static int view_pager = 2131430313;
}
