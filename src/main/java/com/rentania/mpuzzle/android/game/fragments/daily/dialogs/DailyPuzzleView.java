/*
 * Lists the calls that drive the daily puzzle view: loading state, shown data, solved-card
 * refresh, extra-puzzle unlock results and closing.
 */
package com.rentania.mpuzzle.android.game.fragments.daily.dialogs;

import app.daily.DailyDayItem;
import app.model.unlock.UnlockInfo;

import com.rentania.mpuzzle.android.game.fragments.daily.DailyView2;
import com.rentania.utils.Action;

public interface DailyPuzzleView extends DailyView2.ReadyCallback {

    void showData(DailyDayItem dailyDayItem, boolean isFullyClosed, boolean isFinished, boolean isBigPuzzle);

    void setLoadingVisibility(boolean visible);

    void onExtraPuzzleUnlocked(DailyDayItem dailyDayItem, UnlockInfo unlockInfo);

    void doOnUiThread(Action method);

    void updateSolvedCard(DailyDayItem dailyDayItem, boolean isBigSize, boolean isFullyClosed, boolean isFinished, boolean isNextDay);

    void close();

    /**
     * Redeclares the close-with-callback method inherited from DailyView2.ReadyCallback, so this
     * view satisfies that callback too.
     */
    @Override
    void closeWithCallback(Action callback);
}
