/*
 * Exposes three array resource IDs as public static, non-final int literals.
 */
package com.rentania.mpuzzle.android;

public final class ArrayResources {

    public static int months_short = 0x7f030001;
    public static int top_bar_coins_gradient = 0x7f030002;
    public static int top_bar_level_gradient = 0x7f030003;

}
