/*
 * Assigns the given AchievementView to the fragment's presenter field, replacing any earlier
 * value.
 */
package com.jaldavo.sdk.internal;

public final class ListenerBinder2 {

    public static void injectPresenter(AchievementsListFragment achievementsListFragment, AchievementView achievementView) {
        achievementsListFragment.presenter = achievementView;
    }
}
