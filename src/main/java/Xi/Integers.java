/*
 * Holds four named integer values, read as Integers.feed_puzzle_rows and so on.
 */
package Xi;

public final class Integers {
	public static int feed_empty_buttons_count = 0x7f0c0032;
	public static int feed_picker_packages_rows = 0x7f0c0033;
	public static int feed_picker_puzzles_rows = 0x7f0c0034;
	public static int feed_puzzle_rows = 0x7f0c0035;
}
