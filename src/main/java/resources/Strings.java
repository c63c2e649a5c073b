/*
 * Copies string ids from fields of other R classes when this class is initialized, instead of
 * holding literal numbers.
 */
package resources;

public final class Strings {
	public static int popup_description_close = R.raw.popup_description_close;
	public static int popup_description_hidden = R.raw.popup_description_hidden;
	public static int popup_description_unlocked = R.raw.popup_description_unlocked;
	public static int server_lang = com.rentania.mpuzzle.gp.R.string.server_lang;
}
