/*
 * Named int values for drawables, in name order with rising values. The fields are static but not
 * final, so any code can reassign them and none can serve as a switch case label.
 */
package app.res.ids2;

public final class Drawables {

	public static int buy_coins_no_ads = 2131231089;

	public static int coins_icon_11_000 = 2131231178;

	public static int coins_icon_200_000 = 2131231179;

	public static int coins_icon_24_000 = 2131231180;

	public static int coins_icon_3_000 = 2131231181;

	public static int coins_icon_50 = 2131231182;

	public static int coins_icon_5_000 = 2131231184;

	public static int moneybox_offer_coins_bank_img = 2131232120;
}
