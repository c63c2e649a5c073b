/*
 * Stores game settings and one-time popup flags in the app's default SharedPreferences through a
 * lazily created singleton, which needs AppContext to be initialised before the first getInstance
 * call. Writes use apply, so later reads see them at once while the disk write happens in the
 * background. Difficulty moves from the old key difficulty_level to difficulty_level_index: the
 * first read that finds the old key converts its value, stores the new index and deletes the old
 * key, so later reads go straight to the new key.
 */
package com.rentania.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.Nullable;

import app.pattern.DifficultyLevel;
import app.pattern.PatternType;

public class GamePreferences {

    private static GamePreferences instance;
    private SharedPreferences preferences;

    private GamePreferences() {
        preferences = PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance().getAppContext());
    }

    /**
     * Synchronized so concurrent first calls cannot create two instances.
     */
    public static synchronized GamePreferences getInstance() {
        if (instance == null) {
            instance = new GamePreferences();
        }
        return instance;
    }

    /**
     * Maps old ids to new indexes: 6 stays 6, 5 becomes 4, 4 becomes 3, 3 becomes 2, 2 becomes 1,
     * and anything else, including 1, becomes 0. For example a stored 5 is returned and saved as
     * 4.
     */
    private int migrateDifficultyLevel(int difficultyId) {
        preferences
                .edit()
                .remove("difficulty_level")
                .apply();

        int newDifficultyId = 0;
        switch (difficultyId) {
            case 6:
                newDifficultyId = 6;
                break;
            case 5:
                newDifficultyId = 4;
                break;
            case 4:
                newDifficultyId = 3;
                break;
            case 3:
                newDifficultyId = 2;
                break;
            case 2:
                newDifficultyId = 1;
                break;
            default:
                newDifficultyId = 0;
                break;
        }
        saveDifficultyIndex(newDifficultyId);
        return newDifficultyId;
    }

    private void saveDifficultyIndex(int index) {
        preferences
                .edit()
                .putInt("difficulty_level_index", index)
                .apply();
    }

    public void setLastRotation(boolean state) {
        preferences
                .edit()
                .putBoolean("rotation_option", state)
                .apply();
    }

    public void setLastDifficultyLevel(DifficultyLevel level) {
        saveDifficultyIndex(level.getId());
    }

    public void setLastPatternType(PatternType type) {
        preferences
                .edit()
                .putInt("pattern_type", type.getId())
                .apply();
    }

    public void setAddToWishListPopupIsShown() {
        preferences
                .edit()
                .putBoolean("is_add_to_wish_list_popup_shown", true)
                .apply();
    }

    public void setRemoveFromWishListPopupIsShown() {
        preferences
                .edit()
                .putBoolean("is_remove_from_wish_list_popup_shown", true)
                .apply();
    }

    public boolean getLastRotation() {
        return preferences.getBoolean("rotation_option", false);
    }

    @Nullable
    public DifficultyLevel getLastDifficultyLevel() {
        // -1 marks an absent key; when neither key is set, -1 is passed to DifficultyLevel.byId.
        int oldDifficultyId = preferences.getInt("difficulty_level", -1);
        int level = oldDifficultyId != -1 ? migrateDifficultyLevel(oldDifficultyId)
                : preferences.getInt("difficulty_level_index", -1);
        return DifficultyLevel.byId(level);
    }

    @Nullable
    public PatternType getLastPatternType() {
        // An unset pattern type reaches PatternType.fromId as -1.
        int patternTypeId = preferences.getInt("pattern_type", -1);
        return PatternType.fromId(patternTypeId);
    }

    public boolean isAddToWishListPopupShown() {
        return preferences.getBoolean("is_add_to_wish_list_popup_shown", false);
    }

    public boolean isRemoveFromWishListPopupShown() {
        return preferences.getBoolean("is_remove_from_wish_list_popup_shown", false);
    }
}
