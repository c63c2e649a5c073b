/*
 * Holds a single layout identifier in a public static int field that is not final and can be
 * reassigned at run time.
 */
package app.ui.ids;

public final class LayoutIds {
    public static int fragment_edit_puzzle = 2131624214;
}
