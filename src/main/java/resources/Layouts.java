/*
 * Integer identifiers for the two dialog layouts, kept in mutable static fields.
 */
package resources;

public final class Layouts {
	public static int dialog_puzzleselector_description = 2131624160;
	public static int fragment_dialog_show_description = 2131624211;
}
