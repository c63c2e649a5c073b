/*
 * Decides which single popup, if any, the main menu shows, by running showPopup through a fixed
 * chain of checks in which the first one that fires ends the call. It first bails out while the
 * app has not been started enough times, while the glow animation plays, while another popup is on
 * screen, or while a puzzle is waiting to be continued. It then tries, in order, the daily popup,
 * the daily bonus, the two extended promo popups, and finally the rate-it popup or an interstitial
 * ad. Timing state lives in AppSettings as stored show dates and counters, so limits survive
 * restarts, while mPopupShowCount lives only in memory. The static isAnyPopupDisplayed and
 * showInterstitial helpers take any FragmentLikeActivity and need no instance.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector;

import android.util.Log;

import androidx.fragment.app.Fragment;

import com.rentania.account.SessionManager;
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.transaction.DialogTransactionParams;
import com.rentania.mpuzzle.android.api.model.legacy.promo.PromoExtendedAction;
import com.rentania.mpuzzle.android.constansts.AppSettings;
import com.rentania.mpuzzle.android.entities.ExtendedLanviTecModel;
import com.rentania.mpuzzle.android.game.fragments.BaseFragment;
import com.rentania.mpuzzle.android.game.fragments.WelcomeFragment;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyHelperDataProvider;
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.BuyCoinsFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.CreditedCurrencyFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.DailyAdFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.DailyBonusDialog;
import com.rentania.mpuzzle.android.game.fragments.dialog.DifficultyPopup;
import com.rentania.mpuzzle.android.game.fragments.dialog.GoldDealFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupParamsBuilder;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.RateItPopupFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.lanvitec.LanviTecDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.lanvitec.ExtendedLanviTecDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.levelUp.LevelUpDialogFragment;
import com.rentania.utils.CommonPreferences;
import com.rentania.utils.DateUtils;
import com.rentania.utils.ad.AdBanner;
import com.rentania.utils.ad.LanviTec;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Initial popup behaviour on menu
 */

public class PopupProvider {
    /**
     * Minimum gap used for the daily popup, the daily bonus and rate-it, and the base step of the
     * started-promo schedule.
     */
    private static final long ONE_DAY_INTERVAL_MS = TimeUnit.DAYS.toMillis(1);
    private static final long GOLD_PACK_INTERVAL_MS = TimeUnit.MINUTES.toMillis(10);
    /**
     * Cap on automatic showings of the finished-but-unrewarded promo popup, compared with a stored
     * counter that nothing in this class resets.
     */
    private static final int EXTENDED_PROMO_FINISHED_POPUP_MAX_COUNT = 5;
    /**
     * The started-promo popup stops for good once its stored counter equals this value.
     */
    private static final int EXTENDED_PROMO_STARTED_POPUP_MAX_COUNT = 3;
    /**
     * Static, so it is shared by every PopupProvider for the life of the process and is not
     * persisted; it starts at 1 and is incremented before the modulo test, so qualifying calls see
     * 2, 3, 4, 5, 6 and the rate-it slot falls on the 2nd, 5th, 8th call.
     */
    private static int mPopupShowCount = 1;

    private MainActivity mActivity;

    public PopupProvider(MainActivity fragment) {
        mActivity = fragment;
    }

    public void showExtendedLanviTecPopup(ExtendedLanviTecModel model) {
        showExtendedLanviTecPopup(mActivity, model);
    }

    public void showPopup() {
        if (!AdBanner.getInstance().isAppWasStartedEnoughForShowAd()) {
            Log.v("Popup", "showPopup countStartApp");
            return;
        }
        if (SessionManager.isGlowAnimationPlaying()) {
            Log.v("Popup", "showPopup isGlowAnimationPlaying");
            return;
        }

        if (isAnyPopupDisplayed(mActivity)) {
            Log.v("Popup", "showPopup break popup Displayed:");
            return;
        }

        if (CommonPreferences.Companion.getNeedPuzzleContinue(mActivity)) {
            Log.v("Popup", "showPopup need puzzle continue");
            return;
        }

        // isDailyPopupNeedShow also stores the current time as the last daily popup date when it
        // returns true, so the daily popup counts as shown from this point on.
        if (isDailyPopupNeedShow(mActivity)) {
            Log.v("Popup", "showPopup need show daily");
            mActivity.showDailyPopup();
            return;
        }

        AdBanner banner = AdBanner.getInstance();
        // Any interstitial still being prepared is cancelled before the remaining candidates,
        // which may open their own dialog, are tried.
        banner.cancelInterstitialPreparing();

        // Every later step reads AppSettings, so the chain stops here when it is absent.
        if (mActivity.getAppSettings() == null) {
            Log.v("Popup", " settings null");
            return;
        }

        if (showDailyBonus(mActivity)) {
            Log.v("Popup", " showDailyBonus ");
            return;
        }

        if (showAwaitingRewardExtendedPromoPopup(mActivity)) {
            Log.v("Popup", " Extended Cross Promo auto popup ");
            return;
        }

        if (showStartedExtendedPromoPopup(mActivity)) {
            Log.v("Popup", " Extended Cross Promo auto popup ");
            return;
        }

        // Rate-it needs both the settings flag and at least a day since the stored rate date.
        boolean showRateIt = mActivity.getAppSettings().isShowRateIt()
                && isTimeForRateIt(mActivity);
        boolean useAd = AdBanner.getInstance().isUseAd();
        boolean isTimeToShow = AdBanner.getInstance().isTimeShowAd();

        mPopupShowCount++;
        Log.v("Popup", "showPopupCount:" + mPopupShowCount);
        // Every third increment gives rate-it priority over the interstitial; once the int counter
        // wraps past its maximum it turns negative, and then every call takes this branch.
        if (mPopupShowCount % 3 == 0 || mPopupShowCount < 0) {
            if (showRateIt) {
                Log.v("Popup", "showPopup: showRateIt");
                // The rate date is stored before the popup opens, so the one-day gate holds even
                // if the user dismisses it without rating.
                mActivity.getAppSettings().setShowRateDate(System.currentTimeMillis());
                showRateItPopup();
            } else if (isTimeToShow && useAd) {
                Log.v("Popup", "showPopup: showInterstitial");
                showInterstitial(mActivity, "Menu", "Queue");
            }
        } else if (isTimeToShow && useAd) {
            Log.v("Popup", "showPopup: showInterstitial");
            showInterstitial(mActivity, "Menu", "Queue");
        }
    }

    /**
     * Builds confirm parameters for the given request code and shows ConfirmPopupFragment through
     * the given fragment's child fragment manager.
     */
    public void showConfirmPopup(int requestCode, Fragment fragment) {
        ConfirmPopupParamsBuilder builder = ConfirmPopupParamsBuilder.createForRequest(requestCode);
        mActivity.showConfirmPopup(builder, ConfirmPopupFragment.class, fragment.getChildFragmentManager());
    }

    /**
     * Checks each known dialog and WelcomeFragment by its fragment tag; a dialog class left off
     * this list will not stop showPopup or showInterstitial from stacking a popup over it.
     */
    public static boolean isAnyPopupDisplayed(FragmentLikeActivity activity) {
        return activity.isDisplayedOn(BaseDialogFragment.getFragmentTag(LanviTecDialogFragment.class))
                || activity.isDisplayedOn(BaseDialogFragment.getFragmentTag(ExtendedLanviTecDialogFragment.class))
                || activity.isDisplayedOn(BaseDialogFragment.getFragmentTag(DailyAdFragment.class))
                || activity.isDisplayedOn(BaseDialogFragment.getFragmentTag(GoldDealFragment.class))
                || activity.isDisplayedOn(BaseDialogFragment.getFragmentTag(RateItPopupFragment.class))
                || activity.isDisplayedOn(BaseDialogFragment.getFragmentTag(ConfirmPopupFragment.class))
                || activity.isDisplayedOn(BaseDialogFragment.getFragmentTag(CreditedCurrencyFragment.class))
                || activity.isDisplayedOn(BaseDialogFragment.getFragmentTag(DailyBonusDialog.class))
                || activity.isDisplayedOn(BaseDialogFragment.getFragmentTag(LevelUpDialogFragment.class))
                || activity.isDisplayedOn(BaseDialogFragment.getFragmentTag(DifficultyPopup.class))
                || activity.isDisplayedOn(BaseDialogFragment.getFragmentTag(BuyCoinsFragment.class))
                || activity.isDisplayedOn(BaseFragment.getFragmentTag(WelcomeFragment.class));
    }

    /**
     * Only prepares the ad when no listed popup is shown and no glow animation plays; the display
     * and onClose labels are passed on to AdBanner unchanged.
     */
    public static void showInterstitial(FragmentLikeActivity activity, String display, String onClose) {
        if (!isAnyPopupDisplayed(activity) && !SessionManager.isGlowAnimationPlaying()) {
            AdBanner.getInstance().prepareInterstitial(activity, display, onClose);
        }
    }

    /**
     * Uses empty confirm parameters and passes no child fragment manager, unlike showConfirmPopup.
     */
    private void showRateItPopup() {
        mActivity.showConfirmPopup(new ConfirmPopupParamsBuilder(), RateItPopupFragment.class, null);
    }

    /**
     * Shows the daily bonus at most once per day, and only when a rewarded video is ready; a
     * stored time of -1 means it was never shown and shows it at once, for example a last show at
     * 10:00 blocks any call before 10:00 plus one millisecond the next day.
     */
    private boolean showDailyBonus(FragmentLikeActivity activity) {
        //not shown while no rewarded video is available
        if (!AdBanner.getInstance().isRewardedVideoAvailable()) {
            return false;
        }
        AppSettings appSettings = activity.getAppSettings();
        long curTime = System.currentTimeMillis();
        long bonusLastShowTime = appSettings.load("daily_bonus_show_time", -1L);
        boolean isTimeToShowBonus = curTime - bonusLastShowTime > ONE_DAY_INTERVAL_MS;
        if (bonusLastShowTime < 0 || isTimeToShowBonus) {
            DialogTransactionParams.Builder paramsBuilder = new DialogTransactionParams.Builder();
            paramsBuilder.setClass(DailyBonusDialog.class);
            activity.moveDialog(paramsBuilder.build());
            // The show time is saved right after the dialog is requested, so a second call within
            // a day returns false.
            appSettings.setDailyBonusLastShowTime(curTime);
            return true;
        }
        return false;
    }

    /**
     * Handles a promo that is finished but not yet completed, showing it automatically up to five
     * times in total; the counter is saved before the dialog opens, so each showing uses up one of
     * the five.
     */
    private boolean showAwaitingRewardExtendedPromoPopup(final FragmentLikeActivity activity) {
        LanviTec lanviTec = LanviTec.getInstance();
        PromoExtendedAction extendedAction = lanviTec.getExtendedActionForPopup();

        if (extendedAction == null
                || !extendedAction.isFinished()
                || extendedAction.isCompleted()) {
            return false;
        }

        AppSettings appSettings = activity.getAppSettings();
        int count = appSettings.load("extended_promo_finished_popup_counter", 0);

        if (count < EXTENDED_PROMO_FINISHED_POPUP_MAX_COUNT) {
            appSettings.save("extended_promo_finished_popup_counter", count + 1);
            showExtendedLanviTecPopup(activity, ExtendedLanviTecModel.create(extendedAction));
            return true;
        }

        return false;
    }

    /**
     * Handles a started promo on the schedule in isTimeForStartedExtendedPromoPopup, reading the
     * start date from stored settings that this class does not write itself.
     */
    private boolean showStartedExtendedPromoPopup(final FragmentLikeActivity activity) {
        LanviTec lanviTec = LanviTec.getInstance();
        PromoExtendedAction extendedAction = lanviTec.getExtendedActionForPopup();

        if (extendedAction == null || !extendedAction.isStarted()) {
            return false;
        }

        AppSettings appSettings = activity.getAppSettings();
        int count = appSettings.load("extended_promo_started_popup_counter", 0);
        long startedDate = appSettings.load("extended_promo_start_date", 0L);

        if (isTimeForStartedExtendedPromoPopup(count, startedDate)) {
            appSettings.save("extended_promo_started_popup_counter", count + 1);
            showExtendedLanviTecPopup(activity, ExtendedLanviTecModel.create(extendedAction));
            return true;
        }

        return false;
    }

    private void showExtendedLanviTecPopup(final FragmentLikeActivity activity, ExtendedLanviTecModel model) {
        activity.showExtendedLanviTecPopup(ExtendedLanviTecDialogFragment.createBundle(model));
    }

    private boolean isTimeForRateIt(FragmentLikeActivity activity) {
        long showDate = activity.getAppSettings().getShowRateDate();
        return DateUtils.isMoreMsThan(showDate, ONE_DAY_INTERVAL_MS);
    }

    private boolean isTimeForDailyPopup(FragmentLikeActivity activity) {
        long lastDailyPopupShowDate = activity.getAppSettings().getLastDailyPopupDate();
        return DateUtils.isMoreMsThan(lastDailyPopupShowDate, ONE_DAY_INTERVAL_MS);
    }

    private boolean isTimeForGoldPack(final FragmentLikeActivity activity) {
        long lastGoldPackPopupShowDate = activity.getAppSettings().getLastGoldPackPopupDate();
        return DateUtils.isMoreMsThan(lastGoldPackPopupShowDate, GOLD_PACK_INTERVAL_MS);
    }

    /**
     * Returns true only when a day has passed and no last daily pack exists; in that case it
     * stores the current time, so the caller must then show the daily popup.
     */
    private boolean isDailyPopupNeedShow(MainActivity activity) {
        if (!isTimeForDailyPopup(activity)) {
            return false;
        }
        if (DailyHelperDataProvider.isLastDailyPackExist()) {
            return false;
        }
        activity.getAppSettings().setLastDailyPopupDate(System.currentTimeMillis());
        return true;
    }

    /**
     * Counts showings from the stored promo start date, not from the last showing: count 0 shows
     * at once, count 1 waits one day after start, count 2 waits three days after start, and count
     * 3 never shows. For a start on day 0 the showings fall on day 0, day 1 or later, and day 3 or
     * later; a zero start date with count at least 1 blocks all later showings.
     */
    private boolean isTimeForStartedExtendedPromoPopup(int count, long startedDate) {
        if (count == 0) {
            return true;
        }

        if (startedDate == 0 || count == EXTENDED_PROMO_STARTED_POPUP_MAX_COUNT) {
            return false;
        }

        long curDate = new Date().getTime();
        long dif = curDate - startedDate;

        boolean isFirstTime = count == 1;
        return isFirstTime ? dif >= ONE_DAY_INTERVAL_MS : dif >= (3 * ONE_DAY_INTERVAL_MS);
    }
}
