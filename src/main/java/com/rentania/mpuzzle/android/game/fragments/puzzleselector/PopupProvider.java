/*
 * Decides which dialog, if any, the puzzle selector shows, and routes the user's answers back.
 * showPopup() runs a chain of guards: app start count, glow animation, another dialog on screen, a
 * pending puzzle continue and missing settings. It then tries the daily bonus. On every third
 * counted call it prefers rate-it, then the gold pack, then an interstitial; other calls only try
 * the interstitial. showPopup(int) maps POPUP_ ids to dialog classes and string resources, and
 * onQuestionPopupCallback turns the answer for that id into a IPopupEventListener call. The
 * counter and rate-it flag are static, so every instance in the process shares them.
 */
package com.rentania.mpuzzle.android.game.fragments.puzzleselector;

import android.support.v4.app.Fragment;
import android.util.Log;

import com.rentania.account.SessionManager;
import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.activities.transaction.DialogTransactionParams;
import com.rentania.mpuzzle.android.constansts.AppSettings;
import com.rentania.mpuzzle.android.game.fragments.BaseFragment;
import com.rentania.mpuzzle.android.game.fragments.WelcomeFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.BuyCoinsFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.BuyPackDialog;
import com.rentania.mpuzzle.android.game.fragments.dialog.CreditedCurrencyFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.DailyBonusDialog;
import com.rentania.mpuzzle.android.game.fragments.dialog.DifficultyPopup;
import com.rentania.mpuzzle.android.game.fragments.dialog.GoldDealFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.LevelUpDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.LoginFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.QuestionPopupFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.QuestionPopupVerticalFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.RateItPopupFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.RewardCoinsDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.RewardImagePackDialogFragment;
import com.rentania.utils.CommonPreferences;
import com.rentania.utils.ResUtils;
import com.rentania.utils.ad.AdBanner;

import java.util.concurrent.TimeUnit;

public class PopupProvider implements QuestionPopupFragment.IQuestionPopupCallback {

    /**
     * Each id is passed in the dialog bundle and returned as the type argument of
     * onQuestionPopupCallback, so the ids must stay distinct.
     */
    public static final int POPUP_RATE_IT = 2;
    public static final int POPUP_DELETE_ICON = 5;
    public static final int POPUP_DELETE_HISTORY = 7;
    public static final int POPUP_DELETE_CATEGORY = 8;
    public static final int POPUP_CREATE_PACKAGE = 9;
    public static final int POPUP_BUY_PICTURE_4_COINS = 10;
    public static final int POPUP_BUY_PICTURE_4_MONEY = 11;
    public static final int POPUP_CONTINUE_LAST_GAME = 12;

    /**
     * Starts at 1 and is incremented before the test, so counted calls 2, 5, 8 and so on reach the
     * popup branch.
     */
    private static int mPopupShowCount = 1;
    private static boolean mRateItWasActive;

    private FragmentLikeActivity mActivity;
    private IPopupEventListener mPopupEventListener;

    public PopupProvider(FragmentLikeActivity activity, IPopupEventListener listener) {
        mActivity = activity;
        mPopupEventListener = listener;
    }

    public void showGoldPackPopup() {
        mActivity.showGoldPackPopup();
    }

    /**
     * The counter advances only once every guard passes and no daily bonus was shown. Interstitial
     * preparation is cancelled before the settings check, so it is cancelled even when the method
     * returns early at that check.
     */
    public void showPopup() {
        if (AdBanner.getInstance().getCountStartApp() <6)
        {
            Log.v("Popup", "showPopup countStartApp");
            return;
        }
        if(isGlowAnimationPlaying()){
            Log.v("Popup", "showPopup isGlowAnimationPlaying");
            return;
        }

        if(isAnyPopupDisplayed(mActivity)) {
            Log.v("Popup", "showPopup break popup Displayed:");
            return;
        }

        if(CommonPreferences.getNeedPuzzleContinue(mActivity)) {
            Log.v("Popup", "showPopup need puzzle continue");
            return;
        }

        AdBanner.getInstance().cancelInterstitialPreparing();

        AppSettings settings = mActivity.getAppSettings();
        if(settings == null) {
            Log.v("Popup", " settings null");
            return;
        }

        if(showDailyBonus(mActivity)) {
            Log.v("Popup", " showDailyBonus ");
            return;
        }

        // Rate-it needs both the settings switch and more than a day since the stored rate date.
        final boolean showRateIt = settings.isShowRateIt() && isTimeForRateIt(mActivity);
        final boolean showGoldPack = settings.isShowGoldPack();

        boolean needActive = AdBanner.getInstance().isUseAd();
        boolean needShow = AdBanner.getInstance().isTimeShowAd();

        mPopupShowCount++;
        Log.v("Popup", "showPopupCount:" + mPopupShowCount);
        // every third call may show a popup instead of an interstitial
        if (mPopupShowCount % 3 == 0 || mPopupShowCount < 0) {
            if (showRateIt) {
                Log.v("Popup", "showPopup: showRateIt");

                mRateItWasActive = true;
                // Storing the time before showing makes isTimeForRateIt return false for the next
                // day.
                settings.setShowRateDate(System.currentTimeMillis());
                showPopup(POPUP_RATE_IT);
            } else if (showGoldPack) {
                Log.v("Popup", "showPopup: showGoldPack");
                mRateItWasActive = false;
                showGoldPackPopup();

            } else if (needShow && needActive) {
                Log.v("Popup", "showPopup: showInterstitial");

                // showInterstitial checks open dialogs and the glow animation again before
                // preparing the ad.
                showInterstitial(mActivity, "Menu", "Queue");
            }
        } else {
            if (needShow && needActive) {
                Log.v("Popup", "showPopup: showInterstitial");

                showInterstitial(mActivity, "Menu", "Queue");
            }
        }
    }

    /**
     * Unknown ids are ignored. Rate-it goes through the activity's default dialog manager; every
     * other id uses the private overload, which hosts the dialog under the listener's parent
     * fragment.
     */
    public void showPopup(int id) {
        switch (id) {
            case POPUP_RATE_IT: {
                DialogTransactionParams.Builder builder = new DialogTransactionParams.Builder();
                builder.setClass(RateItPopupFragment.class);
                mActivity.moveDialog(builder.build());
            } break;

            case POPUP_DELETE_ICON:
                showPopup(QuestionPopupFragment.class, id, R.string.popup_remove_icon, -1);
                break;

            case POPUP_DELETE_HISTORY:
                showPopup(QuestionPopupFragment.class, id, R.string.popup_remove_history, -1);
                break;

            case POPUP_DELETE_CATEGORY:
                showPopup(QuestionPopupFragment.class, id, R.string.popup_remove_package, -1);
                break;

            case POPUP_CREATE_PACKAGE:
                showPopup(QuestionPopupFragment.class, id, R.string.popup_create_package, -1);
                break;

            case POPUP_CONTINUE_LAST_GAME:
                showPopup(QuestionPopupVerticalFragment.class, id, R.string.continue_last_game_dialog, -1);
                break;

            case POPUP_BUY_PICTURE_4_COINS:
                showPopup(BuyPackDialog.class, id, R.string.extra_buy_4_coins_dialog, R.string.extra_open_for_coins);
                break;

            case POPUP_BUY_PICTURE_4_MONEY:
                showPopup(BuyPackDialog.class, id, R.string.extra_open_all_dialog, R.string.extra_open_all_button);
                break;
        }
    }

    /**
     * A buttonTextId above zero builds a BuyPackDialog bundle with a button label; -1 builds a
     * plain question bundle. For POPUP_BUY_PICTURE_4_MONEY the button string is formatted with the
     * argument "3$".
     */
    private void showPopup(Class<? extends QuestionPopupFragment> questionPopupFragmentClass, int id, int textId, int buttonTextId) {

        DialogTransactionParams.Builder builder = new DialogTransactionParams.Builder();

        builder.setClass(questionPopupFragmentClass);

        String popupText = ResUtils.getInstance().getString(textId);
        if (buttonTextId > 0) {
            if(id == POPUP_BUY_PICTURE_4_MONEY){
                builder.setBundle(BuyPackDialog.createBundle(popupText,
                        ResUtils.getInstance().getResources().getString(buttonTextId, "3$"), id));
            }
            else {
                builder.setBundle(BuyPackDialog.createBundle(popupText,
                        ResUtils.getInstance().getString(buttonTextId), id));
            }
        } else {
            builder.setBundle(QuestionPopupFragment.createBundle(popupText,
                    id));
        }

        // getParentFragment() must return an attached fragment here, or getting its child manager
        // fails.
        builder.setFragmentManager(mPopupEventListener.getParentFragment().getChildFragmentManager());
        mActivity.moveDialog(builder.build());
    }

    @Override
    public void onQuestionPopupCallback(int type, QuestionPopupFragment.QuestionPopupType popupType) {
        // Only YES, NO and CANCELED are handled; a cancel is treated the same as a no.
        switch (popupType) {
            case YES:
                handleYes(type);
                break;

            case NO:
            case CANCELED:
                handleNo(type);
        }
    }

    /**
     * The rate-it and buy ids have no yes action here.
     */
    private void handleYes(int type) {
        switch (type) {
            case POPUP_DELETE_ICON:
                mPopupEventListener.onDeleteIcon();
                break;

            case POPUP_DELETE_HISTORY:
                mPopupEventListener.onDeleteHistory();
                break;

            case POPUP_DELETE_CATEGORY:
                mPopupEventListener.onDeleteCategory();
                break;

            case POPUP_CREATE_PACKAGE:
                mPopupEventListener.onCreatePackage();
                break;


            case POPUP_CONTINUE_LAST_GAME:
                mPopupEventListener.onContinueLastGame();
                break;
        }
    }

    /**
     * Only the continue-last-game dialog reacts to a decline or cancel.
     */
    private void handleNo(int type) {
        switch (type) {
            case POPUP_CONTINUE_LAST_GAME:
                mPopupEventListener.onDiscardContinueLastGame();
                break;
        }
    }

    /**
     * True if any listed dialog, or the welcome screen (tagged through BaseFragment), is on
     * screen; the checks short-circuit at the first match.
     */
    public static boolean isAnyPopupDisplayed(FragmentLikeActivity activity){
      return  (activity.isDisplayedOn(BaseDialogFragment.getFragmentTag(GoldDealFragment.class))
                || activity.isDisplayedOn(BaseDialogFragment.getFragmentTag(RateItPopupFragment.class))
                || activity.isDisplayedOn(BaseDialogFragment.getFragmentTag(QuestionPopupFragment.class))
                || activity.isDisplayedOn(BaseDialogFragment.getFragmentTag(CreditedCurrencyFragment.class))
                || activity.isDisplayedOn(BaseDialogFragment.getFragmentTag(DailyBonusDialog.class))
                || activity.isDisplayedOn(BaseDialogFragment.getFragmentTag(LevelUpDialogFragment.class))
                || activity.isDisplayedOn(BaseDialogFragment.getFragmentTag(RewardCoinsDialogFragment.class))
                || activity.isDisplayedOn(BaseDialogFragment.getFragmentTag(RewardImagePackDialogFragment.class))
                || activity.isDisplayedOn(BaseDialogFragment.getFragmentTag(DifficultyPopup.class))
                || activity.isDisplayedOn(BaseDialogFragment.getFragmentTag(BuyCoinsFragment.class))
                || activity.isDisplayedOn(BaseDialogFragment.getFragmentTag(LoginFragment.class))
                || activity.isDisplayedOn(BaseFragment.getFragmentTag(WelcomeFragment.class)));
    }

    public static void showInterstitial(FragmentLikeActivity activity, String where, String whichAdType){

        if(isAnyPopupDisplayed(activity) || isGlowAnimationPlaying())
            return;
        else
            AdBanner.getInstance().prepareInterstitial(activity, where, whichAdType);
    }

    public static boolean isTimeForRateIt(FragmentLikeActivity activity){
        //show once per day
        long last = activity.getAppSettings().getShowRateDate();
        long current = System.currentTimeMillis();
        // The comparison is strict: after a show at time t, this first returns true at t plus
        // 86,400,001 ms.
        return current - last > TimeUnit.DAYS.toMillis(1);
    }

    /**
     * Shows nothing unless a rewarded video is available. A stored time below zero (the -1 default
     * when nothing was saved) shows the bonus at once; otherwise more than a day must have passed.
     * When it shows, it records the current time and returns true.
     */
    public static boolean showDailyBonus(FragmentLikeActivity activity){
        if(!AdBanner.getInstance().isRewardedVideoAvailable()){
            return false;
        }
        AppSettings settings = activity.getAppSettings();
        long currentTime = System.currentTimeMillis();
        long lastShowTime = settings.load("daily_bonus_show_time", -1L);
        boolean notTimeShow = currentTime - lastShowTime > TimeUnit.DAYS.toMillis(1);
        if(lastShowTime >= 0 && !notTimeShow){
            return false;
        }
        DialogTransactionParams.Builder builder = new DialogTransactionParams.Builder();
        builder.setClass(DailyBonusDialog.class);
        activity.moveDialog(builder.build());

        settings.setDailyBonusLastShowTime(currentTime);
        return true;
    }

    /**
     * True when no time was recorded (0) or the last one is more than two days old, and in that
     * case it saves the current time. So a second call within two days returns false; with the
     * last time three days ago it returns true and resets the clock.
     */
    public static boolean isTimeShowPremiumOffer(FragmentLikeActivity activity){
        long currentTime = System.currentTimeMillis();
        AdBanner.getInstance();
        long lastShowTime = AdBanner.getSettings().load("premium_offer_time", 0L);

        boolean notTimeShow = lastShowTime == 0 || lastShowTime < currentTime - TimeUnit.DAYS.toMillis(2);
        if(notTimeShow){
            AdBanner.getSettings().save("premium_offer_time", currentTime);
        }

        return notTimeShow;
    }

    private static boolean isGlowAnimationPlaying() {
        // A positive animation count is treated as the glow animation playing, which blocks both
        // popups and interstitials.
        return SessionManager.getAnimationPuzzle() > 0;
    }

    /**
     * getParentFragment supplies the fragment whose child manager hosts the question and buy
     * dialogs.
     */
    public interface IPopupEventListener {
        void onDeleteIcon();
        void onDiscardContinueLastGame();
        void onContinueLastGame();
        void onDeleteHistory();
        void onDeleteCategory();
        void onCreatePackage();
        Fragment getParentFragment();
    }

}
