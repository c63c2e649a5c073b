package com.jaldavo.sdk.internal;

/**
 * Layout resource ids. The fields are not final: each is read at run time from R.
 */
public final class GoalsLayoutIds {
    public static int goals_achievements_tab_fragment = com.jaldavo.sdk.internal.R.layout.goals_achievements_tab_fragment;
}
