/*
 * The operations the daily screen offers its presenter: show or hide progress, content and empty
 * states, page to a pack and select a day, report puzzle and bonus states, show coins, timers,
 * messages and errors, and open a puzzle with a callback. The only value read back is the
 * presenter state, through getState.
 */
package com.rentania.mpuzzle.android.game.fragments.daily;

import app.dialog.confirm.ConfirmPopupFragment;
import app.daily.DailyPackage;
import app.daily.DailyDayItem;
import app.daily.DailyPresenterState;
import com.rentania.mpuzzle.android.game.fragments.MvpView;

import java.util.List;
import app.daily.DailyElementStatus;

public interface DailyView extends MvpView<DailyView2> {
    void hideProgress2();

    void showPack(DailyPackage packInfo);

    void setPage(int selectedPosition);

    void setSelectedDay(int dayOfMonth);

    void setState(DailyPresenterState state);

    DailyPresenterState getState();

    void showContent();

    void setPuzzleState(DailyElementStatus state);

    void showBonus(int color, ConfirmPopupFragment.ConfirmResult choice);

    void showPuzzle(DailyDayItem puzzle, boolean isBonusClaimed, boolean show);
    void hideContent();
    void showEmpty();

    void showLoadingIndicator();

    void setPuzzleImages(List<String> urls);

    void setCoinsBalance(int balance);

    void showTimer2(long seconds2);
    void showCountdown(long time);

    void showError();
    void showMessage(String title, String message, int coins);

    void openPuzzle(long puzzleId, DailyView2.ReadyCallback callback);
}
