/*
 * Holds two R.integer ids in mutable static fields, read at run time.
 */
package com.jaldavo.sdk.internal;

public final class BelviBexValueIds {
    public static int next_puzzle_card_rotation = R.integer.next_puzzle_card_rotation;
    public static int next_puzzle_title_max_scale = R.integer.next_puzzle_title_max_scale;
}
