package com.rentania.mpuzzle.android;

/**
 * Font resource ids in the same non-final static form as the color ids. Values rise with the
 * names.
 */
public final class FontResourceIds
{
    public static int el_messiri = 2131296256;

    public static int el_messiri_bold = 2131296257;

    public static int el_messiri_bold_italic = 2131296258;

    public static int el_messiri_regular = 2131296259;

    public static int el_messiri_regular_italic = 2131296260;

    public static int segoe_condensed = 2131296271;

    public static int segoe_condensed_bold = 2131296272;
}
