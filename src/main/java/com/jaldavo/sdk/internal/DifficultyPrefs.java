/*
 * Process-wide store in the default SharedPreferences for difficulty level, pattern type, rotation
 * and two wish-list popup flags. A difficulty read first looks for a legacy difficulty_level
 * value, converts it, saves it as difficulty_level_index and deletes the legacy key, so each
 * legacy value is converted once.
 */
package com.jaldavo.sdk.internal;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.Nullable;
import app.pattern.DifficultyLevel;
import com.rentania.utils.AppContext;

public class DifficultyPrefs {

    private static DifficultyPrefs instance;

    /**
     * Set when the singleton is first built, so AppContext must already hold the application
     * context before the first getInstance call.
     */
    private SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance().getAppContext());

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized DifficultyPrefs getInstance() {
        if (instance == null) {
            instance = new DifficultyPrefs();
        }
        return instance;
    }

    private DifficultyPrefs() {
    }

    @Nullable
    public DifficultyLevel getDifficultyLevel() {
        int i = this.prefs.getInt("difficulty_level", -1);
        // With legacy value 3 stored, migration saves and returns 2 and byId gets 2; with neither
        // key stored, byId gets -1.
        return DifficultyLevel.byId(i != -1 ? migrateDifficultyLevel(i) : this.prefs.getInt("difficulty_level_index", -1));
    }

    @Nullable
    public PatternType getPatternType() {
        return PatternType.fromId(this.prefs.getInt("pattern_type", -1));
    }

    public boolean isRotationEnabled() {
        return this.prefs.getBoolean("rotation_option", false);
    }

    public boolean isAddToWishListPopupShown() {
        return this.prefs.getBoolean("is_add_to_wish_list_popup_shown", false);
    }

    public boolean isRemoveFromWishListPopupShown() {
        return this.prefs.getBoolean("is_remove_from_wish_list_popup_shown", false);
    }

    /**
     * The popup flags only ever become true here; no method in this class clears them.
     */
    public void setAddToWishListPopupShown() {
        this.prefs.edit().putBoolean("is_add_to_wish_list_popup_shown", true).apply();
    }

    public void setDifficultyLevel(DifficultyLevel difficultyLevel) {
        saveDifficultyIndex(difficultyLevel.getId());
    }

    public void setPatternType(PatternType patternType) {
        this.prefs.edit().putInt("pattern_type", patternType.getId()).apply();
    }

    public void setRotationEnabled(boolean enabled) {
        this.prefs.edit().putBoolean("rotation_option", enabled).apply();
    }

    public void setRemoveFromWishListPopupShown() {
        this.prefs.edit().putBoolean("is_remove_from_wish_list_popup_shown", true).apply();
    }

    private void saveDifficultyIndex(int index) {
        this.prefs.edit().putInt("difficulty_level_index", index).apply();
    }

    // Replaces the legacy "difficulty_level" value with the stored index.
    private int migrateDifficultyLevel(int i) {
        // Removing the legacy key makes later reads find -1 there and go straight to
        // difficulty_level_index.
        this.prefs.edit().remove("difficulty_level").apply();
        // Values without a case, such as 0, 1 or 7, stay at index 0.
        int index = 0;
        switch (i) {
            case 2:
                index = 1;
                break;
            case 3:
                index = 2;
                break;
            case 4:
                index = 3;
                break;
            case 5:
                index = 4;
                break;
            case 6:
                index = 6;
                break;
        }
        saveDifficultyIndex(index);
        return index;
    }
}
