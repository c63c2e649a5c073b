/*
 * Exposes the compose popup height and width dimension IDs from R.dimen.
 */
package com.jaldavo.sdk.internal;

public final class SyneZaDimens {
    public static int compose_popup_height = R.dimen.compose_popup_height;
    public static int compose_popup_width = R.dimen.compose_popup_width;
}
