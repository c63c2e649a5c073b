/*
 * Holds two style resource ids as public, non-final static ints.
 */
package com.jaldavo.sdk.internal;

public final class StyleResources {
    public static int focus_dialog_animation_style = 2132084124;
    public static int focus_dialog_fragment_theme = 2132084125;
}
