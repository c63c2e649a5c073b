/*
 * Collects view identifiers as named public static int fields. None is final, so each use reads
 * the current value and any code can change it at run time.
 */
package app.ui.ids;

public final class ViewIds {
    public static int button_cancel = 2131427800;
    public static int button_flip_image = 2131427801;
    public static int button_rotate_image = 2131427811;
    public static int button_save = 2131427812;
    public static int buttons_panel = 2131427818;
    public static int decor_border = 2131428247;
    public static int edit_container = 2131428388;
    public static int edit_view = 2131428391;
    public static int progress = 2131429681;
}
