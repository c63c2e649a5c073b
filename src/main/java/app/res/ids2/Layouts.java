/*
 * Named int values for layouts, non-final and static like the other classes in this package.
 */
package app.res.ids2;

public final class Layouts {

	public static int coins_badge = 2131624023;

	public static int fragment_buy_coins = 2131624188;

	public static int fragment_buy_coins_header = 2131624189;

	public static int item_buy_coins = 2131624315;
}
