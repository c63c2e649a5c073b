/*
 * Holds one named integer value, 0x7f14025e, read as Counts.feed_picker_cells_on_page_count.
 */
package Xi;

public final class Counts {
	public static int feed_picker_cells_on_page_count = 0x7f14025e;
}
