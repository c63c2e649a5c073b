/*
 * Holds three integer resource values as mutable static fields, given as literal numbers.
 */
package com.jaldavo.sdk.internal;

public final class MagnetsIds {
    public static int magnets_shop_anim_out_offset_duration_down = 2131492977;
    public static int magnets_shop_anim_out_offset_duration_up = 2131492978;
    public static int magnets_shop_card_rotation = 2131492979;
}
