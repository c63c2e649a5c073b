/*
 * Collects app-wide static settings: two debug flags, both off; the built-in puzzle source,
 * meaning its package path, first image URI and internal package type, with rotation on and
 * beginner as the default level; and three public mutable hooks that start as null and are not
 * assigned here.
 */
package com.zaldaren.mpuzzle.android;

import android.net.Uri;

import com.zaldaren.account.IAchiveManager;
import com.zaldaren.mpuzzle.RadioDifficultyLevel;
import com.zaldaren.mpuzzle.packages.TypePackage;

public class GlobalGameSettings {
    public static final boolean SHOW_GRID = false;
    public static final boolean SHOW_FPS = false;

    //Buildin
    public static final Uri packagePath        = Uri.parse("pk/animals");
    public static final Uri puzzleUri          = Uri.parse("pk/animals/0000/image.jpg");
    public static final boolean rotate                = true;
    public static final RadioDifficultyLevel defaultLevel   = RadioDifficultyLevel.BEGINNER;
    public static final TypePackage packageType       = TypePackage.INTERNAL;
    
    public static Class MARKET_CLASS = null;
    public static Class GAME_SELECTOR__CLASS = null;
    public static IAchiveManager ACHIEVE_MANAGER = null;
}
