/*
 * Holds view ids as mutable static ints. Each is a literal number except recycler_view, which is
 * copied from R.id when the class initializes.
 */
package com.jaldavo.sdk.internal;

public final class ViewIdsPrimary {
    public static int preferences_sliding_pane_layout = 2131429570;
    public static int spinner = 2131429886;
    public static int icon_frame = 2131428799;
    public static int preferences_detail = 2131429568;
    public static int seekbar_value = 2131429808;
    public static int seekbar = 2131429807;
    public static int recycler_view = R.id.recycler_view;
    public static int switchWidget = 2131429982;
    public static int preferences_header = 2131429569;
}
