package com.rentania.mpuzzle.android;

/**
 * Font resource ids in the same non-final static form as the color ids.
 */
public final class FontResourceIds
{
    public static int el_messiri = R.font.el_messiri;

    public static int el_messiri_bold = R.font.el_messiri_bold;

    public static int el_messiri_bold_italic = R.font.el_messiri_bold_italic;

    public static int el_messiri_regular = R.font.el_messiri_regular;

    public static int el_messiri_regular_italic = R.font.el_messiri_regular_italic;

    public static int segoe_condensed = R.font.segoe_condensed;

    public static int segoe_condensed_bold = R.font.segoe_condensed_bold;
}
