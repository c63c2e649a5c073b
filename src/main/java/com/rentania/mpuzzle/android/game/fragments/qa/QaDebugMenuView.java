/*
 * Declares the operations behind the QA debug screen, bound to a QaView through the MvpView attach
 * and detach pair. Every method returns void, so any outcome has to reach the screen through the
 * attached view rather than a return value. Most of the other methods take one boolean for a
 * switch's checked state, a string, an int count, or a value from ScaleMode, Flavor or
 * CollectEventState. Parsing and checking those values is left to the implementing class.
 */
package com.rentania.mpuzzle.android.game.fragments.qa;

import app.scene.ScaleMode;

import com.rentania.mpuzzle.android.game.fragments.MvpView;
import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.CollectEventState;

import subscription.offers.Flavor;

public interface QaDebugMenuView extends MvpView<QaView> {

    /**
     * Re-declared from MvpView, on the QA screen's view (QaFragment).
     */
    @Override
    void attachView(QaView view);

    @Override
    void detachView();

    /**
     * The cron expression arrives as raw text together with the checked flag; the interface puts
     * no format on it, so validation belongs to the implementation.
     */
    void setDebugOfferTimer(boolean checked, String cron);

    /**
     * baseXp is passed as a String, and the multiplier below follows the same pattern, so a
     * non-numeric entry reaches the implementation unparsed.
     */
    void setMoneyboxSettings(boolean isTest, String baseXp);

    void setMoneyboxMultiplierSettings(boolean isTest, String multiplier);

    void setCollectEventPopupState(CollectEventState state);

    void onSwitchPiecePosition(boolean checked);

    void onSwitchPieceId(boolean checked);

    void onSwitchGrid(boolean checked);

    void onOffersDebugTimer(boolean checked);

    void buyInapp(String product);

    void writeFeedback(int rating);

    void switchExactNotifications(boolean checked);

    void switchSubscribe(boolean checked);

    void switchSubscriptionCharityShowInterval(boolean checked);

    void switchFastMissionCompete(boolean checked);

    /**
     * All three inputs come straight from the screen, with the position given as text rather than
     * a number.
     */
    void onClickBtnSolvePackage(String packCode, String pos, boolean err);

    void switchUnlimitedEnergy(boolean checked);

    void onDownloadFreePackagesClicked(int num);

    void onRandomBoxMagicCardEveryTime(boolean b);

    void onObsaVexAddKeysClick(int num);

    void handleSendFeedback();

    void handleShowRateIt();

    void switchBelvaDorEnabling(boolean b);

    void switchNonPayedOfferEnabling(boolean b);

    void buyCheap();

    void switchObdeVikConditionsEnabling(boolean checked);

    void logOut();

    void buyZero();

    void buyGoldPack();

    void onSwitchFPS(boolean b);

    void clickShowDecoratedPush();

    void resetOffers();

    void ignoreOfferPurchases(boolean isChecked);

    void setGameMenuType(ScaleMode scaleMode);

    void clickViewInApps();

    void clickConsumeInApps();

    void consumeAndClearNoAdsData();

    void showReferralPopupReward();

    void switchIgnoreStartConditionsReferral(boolean checked);

    void buyPremium();

    void onCrashClick();

    void onSwitchRecipeEventDateChange(boolean b);

    void onSubscriptionTrialOfferClick();

    void onSubscriptionDiscountOfferClick(Flavor flavor);

    void increaseProgressExtendedLanviTec();

    void switchRateIt(boolean checked);

    void switchForceAdMediationTestConfig(boolean checked);

    void buyPackWithDiscount(String packId);

    void switchAssembledPacksListSize(boolean checked);

    void onAddSeasonPointsClick();

    void switchOffersPuzzlesCount(boolean checked);

    void showSubscriptionCharityPopup();

    void onNorsaVelClick();

    void resetBraneDorNew();

    void onClickShowEventProgress();

    void showCollectionDiscountDialog();

    void onClickApplovinDebugger();

    /**
     * Duration is a long and amplitude an int, passed through with no range limits at this level.
     */
    void playCustomVibration(long mainDuration, int vibrationAmplitude);

    void onShowSyneZaBtnClicked();

    void onShowObdeVikClicked();

    void switchBraneDorNewEnabled(boolean b);

    void onSendLogsFileClicked();

    void onSkipVideoAds(boolean b);

    void onNorsaVelPackClick();

    void switchNoAdsEnableIgnorePuzzles(boolean b);

    void showCollectEventDialog();

    void onClickAddCollectPoints();

    void onShowNoAdsClicked();

    void onClickBtnRewardVideo();

    void onClickBtnInterstitial();
}
