/*
 * Holds a fixed set of integer attribute identifiers for card-style views, grouped as card
 * appearance values and content padding values. They are public static but not final, so they take
 * their values from the static initializer when the class loads, and any caller can still reassign
 * them.
 */
package com.jaldavo.sdk.internal;

public final class CardViewAttrs {
    public static int cardBackgroundColor;
    public static int cardCornerRadius;
    public static int cardElevation;
    public static int cardMaxElevation;
    public static int cardPreventCornerOverlap;
    public static int cardUseCompatPadding;
    public static int cardViewStyle;
    public static int contentPadding;
    public static int contentPaddingBottom;
    public static int contentPaddingLeft;
    public static int contentPaddingRight;
    public static int contentPaddingTop;

    static {
        cardBackgroundColor = 2130968764;
        cardCornerRadius = 2130968765;
        cardElevation = 2130968766;
        cardMaxElevation = 2130968768;
        cardPreventCornerOverlap = 2130968769;
        cardUseCompatPadding = 2130968770;
        cardViewStyle = 2130968771;
        contentPadding = 2130968968;
        contentPaddingBottom = 2130968969;
        contentPaddingLeft = 2130968971;
        contentPaddingRight = 2130968972;
        contentPaddingTop = 2130968974;
    }

}
