package com.jaldavo.sdk.internal;

/**
 * Resource ids kept as non-final statics, so callers read them at run time.
 */
public final class BelviBexValueIds {
    public static int next_puzzle_card_rotation = 2131493012;
    public static int next_puzzle_title_max_scale = 2131493013;
}
