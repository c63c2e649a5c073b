/*
 * Holds two public non-final ints: one a literal value, one an R.layout resource ID.
 */
package com.jaldavo.sdk.internal;

public final class FocusIds {
    public static int bubble_focus=2131624002;
    public static int dialog_focus=R.layout.dialog_focus;
}
