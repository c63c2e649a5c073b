package com.jaldavo.sdk.internal;

/**
 * Attribute arrays and indexes, read at run time: the fields are not final. A number is the one
 * the resource table pins (res/values/public.xml); the others are read from R.
 */
public final class Styleables {
    public static int[] AchievementDifficulty = R.styleable.AchievementDifficulty;
    public static int AchievementDifficulty_difficulty = R.styleable.AchievementDifficulty_difficulty;
    public static int[] AchievementLevel = R.styleable.AchievementLevel;
    public static int AchievementLevel_currentLevel = R.styleable.AchievementLevel_currentLevel;
    public static int AchievementLevel_maxLevel = R.styleable.AchievementLevel_maxLevel;
    public static int[] BoostShieldView = R.styleable.BoostShieldView;
    public static int BoostShieldView_isMinified = R.styleable.BoostShieldView_isMinified;
    public static int[] ChamomileIndicator = R.styleable.ChamomileIndicator;
    public static int ChamomileIndicator_petalSrc = R.styleable.ChamomileIndicator_petalSrc;
    public static int ChamomileIndicator_tint = R.styleable.ChamomileIndicator_tint;
    public static int[] ChestShine = R.styleable.ChestShine;
    public static int ChestShine_chestShineSrc = R.styleable.ChestShine_chestShineSrc;
    public static int[] CirclePageIndicator = R.styleable.CirclePageIndicator;
    public static int CirclePageIndicator_pageColor = R.styleable.CirclePageIndicator_pageColor;
    public static int CirclePageIndicator_radius = R.styleable.CirclePageIndicator_radius;
    public static int CirclePageIndicator_selectedPageColor = R.styleable.CirclePageIndicator_selectedPageColor;
    public static int CirclePageIndicator_snap = R.styleable.CirclePageIndicator_snap;
    public static int CirclePageIndicator_strokeColor = R.styleable.CirclePageIndicator_strokeColor;
    public static int CirclePageIndicator_strokeWidth = R.styleable.CirclePageIndicator_strokeWidth;
}
