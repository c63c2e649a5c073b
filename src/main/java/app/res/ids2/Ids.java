/*
 * Named int values for views, with values rising in declaration order. The fields are static but
 * not final, so each read happens at run time and none can be a switch case label.
 */
package app.res.ids2;

public final class Ids {

	public static int badge = 2131427580;

	public static int badgeRightSide = 2131427581;

	public static int badgeTopSide = 2131427582;

	public static int blackout = 2131427644;

	public static int button = 2131427791;

	public static int cardBackground = 2131427860;

	public static int closeIcon = 2131427965;

	public static int coinsBadgeBg = 2131428014;

	public static int coinsBadgeSingleText = 2131428015;

	public static int coinsBadgeText1 = 2131428016;

	public static int coinsBadgeText2 = 2131428017;

	public static int contentLeftGL = 2131428144;

	public static int contentPanel = 2131428145;

	public static int contentRightGL = 2131428146;

	public static int header = 2131428691;

	/**
	 * Holds the same value as icon in app.showcase.res.Ids, so the two constants compare equal.
	 */
	public static int icon = 2131428829;

	/**
	 * Differs in value from recycler_view in app.showcase.res.Ids despite the similar name.
	 */
	public static int recyclerView = 2131429780;

	public static int title = 2131430181;
}
