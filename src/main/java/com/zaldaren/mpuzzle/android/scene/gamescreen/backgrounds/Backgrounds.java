/*
 * Enumerates the backgrounds a player can pick, each holding a display name and three drawable
 * ids: a small preview, the full game background and a panel container image. Constants use either
 * the four-argument constructor or, for the last three, the five-argument one with the gold flag
 * set. Both delegate to the full constructor with -1 for the two color fields. Declaration order
 * is the order values() returns, so reordering constants reorders any list built from it.
 */
package com.zaldaren.mpuzzle.android.scene.gamescreen.backgrounds;

import com.zaldaren.mpuzzle.android.gamelibrary.R;

public enum Backgrounds implements IBackground {
    DEFAULT("Magic Puzzles", R.drawable.preview_game_background_1, R.drawable.game_background_1,
            R.drawable.game_screen_panel_bg_for_b1),
    MILK("Milk Oak", R.drawable.preview_game_background_2, R.drawable.game_background_2,
            R.drawable.game_screen_panel_bg_for_b2),
    BLUE("Dark Wood", R.drawable.preview_game_background_3, R.drawable.game_background_3,
            R.drawable.game_screen_panel_bg_for_b3),
    DARK_WOOD("Gunny", R.drawable.preview_game_background_4, R.drawable.game_background_4,
            R.drawable.game_screen_panel_bg_for_b4),
    GUNNY("Gunny", R.drawable.preview_game_background_5, R.drawable.game_background_5,
            R.drawable.game_screen_panel_bg_for_b5),
    LINEN("Linen", R.drawable.preview_game_background_6, R.drawable.game_background_6,
            R.drawable.game_screen_panel_bg_for_b6),
    WOOD("Wood", R.drawable.preview_game_background_7, R.drawable.game_background_7,
            R.drawable.game_screen_panel_bg_for_b7),
    GREEN("Green Grass", R.drawable.preview_game_background_8, R.drawable.game_background_8,
            R.drawable.game_screen_panel_bg_for_b8),

    /**
     * This constant and the two after it pass true for forGold, so they are the only ones whose
     * isGold returns true.
     */
    GRANGE("Grange", R.drawable.preview_game_background_9, R.drawable.game_background_9,
            R.drawable.game_screen_panel_bg_for_b9, true),
    VINTAGE("Vintage", R.drawable.preview_game_background_10, R.drawable.game_background_10,
            R.drawable.game_screen_panel_bg_for_b10, true),
    MAGIC_LIGHTS("Magic Lights", R.drawable.preview_game_background_11, R.drawable.game_background_11,
            R.drawable.game_screen_panel_bg_for_b11, true);

    private final String mName;
    private final int mPreview,
            mBackground,
            /**
             * mColor and mContainerColor are -1 for every constant, because no constant calls the
             * seven-argument constructor directly.
             */
            mColor, mContainer, mContainerColor;
    private final boolean mGold;

    Backgrounds(final String name, final int preview, final int background, final int container) {
        this(name, preview, background, -1, container, -1, false);
    }

    Backgrounds(final String name, final int preview, final int background, final int container, boolean forGold) {
        this(name, preview, background, -1, container, -1, forGold);
    }

    /**
     * Sole place the fields are set; the other two constructors pass -1 for both colors, and the
     * four-argument one also passes false for gold.
     */
    Backgrounds(final String name,
                final int preview,
                final int background,
                final int color,
                final int container,
                final int containerColor,
                final boolean gold) {
        mName = name;
        mPreview = preview;
        mBackground = background;
        mColor = color;
        mContainer = container;
        mGold = gold;
        mContainerColor = containerColor;
    }

    @Override
    public int getBackground() {
        return mBackground;
    }

    @Override
    public int getColor() {
        return mColor;
    }

    @Override
    public int getContainer() {
        return mContainer;
    }

    @Override
    public int getContainerColor() {
        return mContainerColor;
    }

    /**
     * Derived from the constant name rather than mName, so it is unique per constant; MAGIC_LIGHTS
     * gives "magic_lights".
     */
    @Override
    public String getId() {
        return this.name().toLowerCase();
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public int getPreview() {
        return mPreview;
    }

    @Override
    public boolean isGold() {
        return mGold;
    }
}
