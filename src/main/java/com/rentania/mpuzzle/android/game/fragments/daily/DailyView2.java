/*
 * View contract that DailyPresenter drives for the daily screen: the pack list and pack info, the
 * download panel and its progress, the advent timer, and puzzle offers. It extends
 * DailyEventsListener.
 */
package com.rentania.mpuzzle.android.game.fragments.daily;

import com.rentania.utils.Action;
import app.daily.DailyPackage;
import app.daily.DailyDayItem;
import com.jaldavo.sdk.internal.DailyEventsListener;
import java.util.List;
import app.daily.DailyElementStatus;

public interface DailyView2 extends DailyEventsListener {
    void closeDeleteMode();
    void refreshPuzzles();
    void hideAdventTimer();
    void hideDownloadState();
    void showPackInfo(boolean showEmptyState, boolean animate, DailyPackage selectedPack, boolean showSinglePack);
    void showPuzzleState(DailyElementStatus s);
    void showLoadError();
    void showRetryError();
    void setPacks(List<DailyPackage> packs, int atIndex);
    /**
     * DailyPresenter.showProgress fills these in order: its notification flag, whether the pack
     * has no puzzles, whether its product code is downloading, and the scaled progress.
     */
    void showDownloadState(boolean isDownloadingPack, boolean canBuy, boolean isBuying, int progress);
    void hideDownloadProgress();
    void showAdventTimer(long y);
    void refreshSelection();
    void showNorsaTia(DailyDayItem entry);
    void requestFreePuzzle(long v1, ReadyCallback v2);
    void showFreeOffer(DailyDayItem next);
    void showDownloadStart();
    void showPacks(List<DailyPackage> all, boolean animate, DailyPackage selectedPack, int scrollTo);
    void showSelection(int selectableDays, int day);
    void updatePack(DailyPackage pack);

    /**
     * DailyPresenter.openPuzzle hands closeWithCallback the action that opens the offered puzzle.
     */
    interface ReadyCallback {
        void closeWithCallback(Action action);
    }
}
