package com.jaldavo.sdk.internal;

/**
 * Drawable resource ids. The fields are not final: each is read at run time from R.
 */
public final class PuzzleMaskRes {
    public static int puzzle_mask_animal = com.jaldavo.sdk.internal.R.drawable.puzzle_mask_animal;

    public static int puzzle_mask_circle = com.jaldavo.sdk.internal.R.drawable.puzzle_mask_circle;

    public static int puzzle_mask_default = com.jaldavo.sdk.internal.R.drawable.puzzle_mask_default;

    public static int puzzle_mask_floral = com.jaldavo.sdk.internal.R.drawable.puzzle_mask_floral;

    public static int puzzle_mask_mandala = com.jaldavo.sdk.internal.R.drawable.puzzle_mask_mandala;

    public static int puzzle_mask_radial = com.jaldavo.sdk.internal.R.drawable.puzzle_mask_radial;
}
