/*
 * Exposes two mutable static int resource ids, assigned once when the class is initialized.
 */
package com.jaldavo.sdk.internal;

public final class ColorResources
{
    public static int card_text_color;

    public static int reward_bottom_text_color;

    static
    {
        card_text_color = 2131099795;
        reward_bottom_text_color = 2131101041;
    }
}
