/*
 * Index constants and attribute arrays for four styleable groups; each constant is the position of
 * its attribute in the array of the same group.
 */
package com.jaldavo.sdk.internal;

public final class StyleableAttrs {
    /**
     * Example: GameTextView_android_gravity is 4 and GameTextView[4] is android.R.attr.gravity, so
     * a TypedArray obtained with GameTextView holds gravity at index 4.
     */
    public static int GameTextView_android_fontFamily = 5;
    public static int GameTextView_android_gravity = 4;
    public static int GameTextView_android_textColor = 3;
    public static int GameTextView_android_textSize = 0;
    public static int GameTextView_android_textStyle = 2;
    public static int GameTextView_android_typeface = 1;
    public static int Margins_android_layout_margin = 0;
    public static int Margins_android_layout_marginBottom = 4;
    public static int Margins_android_layout_marginLeft = 1;
    public static int Margins_android_layout_marginRight = 3;
    public static int Margins_android_layout_marginTop = 2;
    public static int Padding_android_padding = 0;
    public static int Padding_android_paddingBottom = 4;
    public static int Padding_android_paddingLeft = 1;
    public static int Padding_android_paddingRight = 3;
    public static int Padding_android_paddingTop = 2;
    public static int TypefaceView_fontName = 0;
    public static int TypefaceView_rotation = 1;
    /**
     * Reordering an array means changing the matching index constants above, or lookups read the
     * wrong attribute.
     */
    public static int[] GameTextView = {android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle, android.R.attr.textColor, android.R.attr.gravity, android.R.attr.fontFamily};
    public static int[] Margins = {android.R.attr.layout_margin, android.R.attr.layout_marginLeft, android.R.attr.layout_marginTop, android.R.attr.layout_marginRight, android.R.attr.layout_marginBottom};
    public static int[] Padding = {android.R.attr.padding, android.R.attr.paddingLeft, android.R.attr.paddingTop, android.R.attr.paddingRight, android.R.attr.paddingBottom};
    /**
     * Unlike the other arrays, these entries are literal ints; index 0 pairs with
     * TypefaceView_fontName and index 1 with TypefaceView_rotation.
     */
    public static int[] TypefaceView = {2130969225, 2130969781};
}
