package com.rentania.mpuzzle.android.game.fragments.qa;

import java.util.Collection;
import java.util.List;

import app.scene.ScaleMode;
import kotlin.Pair;
import moneybox.MoneyboxSettingsData;

/**
 * The QA screen as QaPresenterImpl drives it; QaFragment implements it. init mirrors the debug
 * settings into the screen's switches, in the order the presenter reads them.
 */
public interface QaView {
    void init(boolean hasUnlimitedEnergy, boolean hasSubscribe, boolean randombox_magiccard_every_time,
              boolean skip_video_ads, boolean offers_puzzles_count, boolean offers_timer,
              boolean offers_ignore_purchases, boolean obsaVexFastComplete, boolean ignoreStartConditionsReferral,
              boolean charityIntervalEnabled, boolean cr, boolean ass, boolean force, boolean ext,
              boolean code, boolean big, boolean neo, boolean non,
              MoneyboxSettingsData moneyboxSettings, Pair<Boolean, Long> debugOfferTimerEnabled,
              boolean nop, boolean pid, boolean posit, boolean grid, boolean fps, boolean redate,
              ScaleMode gameMenuStyle);

    void initPackageIds(List<String> packageIds);

    void setLoadingVisibility(boolean isVisible);

    void showInApps(Collection<String> skuIds);

    void showPurchaseSuccess();

    void showPurchaseError(Throwable throwable);

    void updateTopbar();

    void showToast(String msg);

    void showCollectEventPointsInfo(String points);
}
