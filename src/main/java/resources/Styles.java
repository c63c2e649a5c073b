/*
 * Integer identifiers for the dialog theme and three styles, kept in mutable static fields.
 */
package resources;

public final class Styles {
	public static int GameDescriptionDialogFragmentTheme = 2132083071;
	public static int description_close = 2132084134;
	public static int puzzleselector_subtitle = 2132084272;
	public static int solve_button = 2132084324;
}
