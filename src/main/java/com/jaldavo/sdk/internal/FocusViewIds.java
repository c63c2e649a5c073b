/*
 * Gathers view IDs for focus bubble and popup views as mutable static ints. Six come from R.id,
 * while focusBubble, focusView and focus_arrow are integer literals.
 */
package com.jaldavo.sdk.internal;

public final class FocusViewIds {
    public static int content = R.id.content;
    public static int focusBubble = 2131428550;
    public static int focusView = 2131428551;
    public static int focus_arrow = 2131428552;
    public static int left_monogram = R.id.left_monogram;
    public static int message = R.id.message;
    public static int message_layout = R.id.message_layout;
    public static int ok_btn = R.id.ok_btn;
    public static int right_monogram = R.id.right_monogram;
}
