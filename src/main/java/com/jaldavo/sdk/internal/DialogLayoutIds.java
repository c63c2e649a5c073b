/*
 * Holds the fragment_dialog_share layout id in a mutable static field, read at run time.
 */
package com.jaldavo.sdk.internal;

public final class DialogLayoutIds {
    public static int fragment_dialog_share = R.layout.fragment_dialog_share;
}
