/*
 * Holds one string resource id as a mutable static int.
 */
package com.jaldavo.sdk.internal;

public final class SnackbarStrings {
    public static int mc2_snackbar_pane_title = 2132018096;
}
