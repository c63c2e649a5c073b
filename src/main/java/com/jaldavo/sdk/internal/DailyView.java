/*
 * Contract for a daily puzzle screen: a caller toggles loading, refreshes buttons and state for a
 * DailyPuzzleEntry, shows a reward dialog or a Callback11 error, and closes it.
 */
package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.game.fragments.daily.DailyView2;

public interface DailyView extends DailyView2.ReadyCallback {

    void setLoading(boolean z);

    void updateButtons(DailyPuzzleEntry puzzle, boolean trial, boolean success, boolean locked);

    void showRewardDialog(DailyPuzzleEntry puzzle, AskInfo asks);

    void updateState(DailyPuzzleEntry puzzle, boolean trial, boolean watching, boolean hasOffer, boolean locked);

    void showError(Callback11 error);

    void close();
}
