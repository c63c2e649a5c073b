package resources;

/**
 * Plain static ints. Because they are not final, the compiler does not inline them into callers.
 */
public final class Strings {
	public static int popup_description_close = 2131951712;
	public static int popup_description_hidden = 2131951713;
	public static int popup_description_unlocked = 2131951714;
	public static int server_lang = com.rentania.mpuzzle.gp.R.string.server_lang;
}
