/*
 * Backs a QA debug screen. It inflates one root layout and binds each section's views to it. It
 * restores checkbox, text and selection state from the values passed into init. It then routes
 * clicks and switches to the injected presenter, the navigation helper or an explicit activity
 * intent. Data comes back in through the QaView callbacks (package ids, loading flag, in-app ids,
 * toasts, event points). The presenter is injected in onCreate, attached in onViewCreated and
 * detached in onDestroyView. Restored values are written before each listener is registered, so
 * restoring state does not echo back to the presenter.
 */
package com.rentania.mpuzzle.android.game.fragments.qa;

import app.qa.QaAdsBinding;
import app.qa.QaNorsaVelBinding;
import app.qa.QaSyneZaBinding;
import app.qa.QaEventBinding;
import app.qa.QaExtendedLanviTecBinding;
import app.qa.QaFragmentBinding;
import app.qa.QaGameBinding;
import app.qa.QaInappBinding;
import app.qa.QaMissionsBinding;
import app.qa.MopubBinding;
import app.qa.OfferBinding;
import app.qa.RecipeEventBinding;
import app.qa.ReferralBinding;
import app.qa.SolvePackageBinding;
import app.qa.SubscriptionCharityBinding;
import app.qa.PremiumBinding;
import com.jaldavo.sdk.internal.CustomVibrationBinding;
import qabinding.QaSubscriptionBinding;

import app.qa.di.QaComponentFactory;
import app.qa.di.QaModule;

import app.scene.ScaleMode;

import seldeto.SeldeToListener;

import app.checkpoint2.CheckpointReward;
import app.checkpoint2.CheckpointRewardCoins;
import app.checkpoint2.CheckpointRewardPack;

import timber.log.Timber;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwnerKt;

import com.rentania.mpuzzle.android.game.fragments.BaseFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.CollectEventState;
import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.CollectEventListener;
import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItFeedbackListener;
import com.rentania.utils.Position;
import com.rentania.utils.Toaster;

import feedback.FeedbackListener;

import moneybox.MoneyboxSettingsData;

import resource.ids.LayoutIds;

import subscription.offers.Flavor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

/**
 * Serves as the presenter's QaView and also as the listener for rate-it feedback, feedback,
 * SeldeTo and collect events, so dialogs opened from here can report back to this same instance.
 */
public class QaFragment extends BaseFragment implements QaView, RateItFeedbackListener, FeedbackListener, SeldeToListener, CollectEventListener {

    /**
     * Assigned by QaFragmentMembersInjector during onCreate; it is package-private so that
     * injector, in the same package, can write it. It is null until injection, so no handler here
     * may run before onCreate.
     */
    QaDebugMenuView presenter;

    private QaFragmentBinding rootBinding;
    /**
     * Each section binding is bound onto the same root view in getContentView, so its views belong
     * to the single inflated hierarchy rather than to separate inflations.
     */
    private QaAdsBinding adsBinding;
    private QaInappBinding rateItBinding;
    private SolvePackageBinding packageBinding;
    private QaEventBinding collectEventBinding;
    private MopubBinding accountBinding;
    private QaSyneZaBinding composeBinding;
    private RecipeEventBinding recipeEventBinding;
    private QaGameBinding gameMenuBinding;
    private CustomVibrationBinding vibrationBinding;
    private QaMissionsBinding obsaVexBinding;
    private PremiumBinding shopBinding;
    private OfferBinding offersBinding;
    private QaSubscriptionBinding subscriptionBinding;
    private QaNorsaVelBinding norsaVelBinding;
    private ReferralBinding assembledPacksBinding;
    private SubscriptionCharityBinding charityBinding;
    private QaExtendedLanviTecBinding lanviTecBinding;

    /**
     * Inflates the root layout with attachToParent false, which leaves adding the returned view to
     * the container to the fragment host. It then binds every section to that root. All of these
     * fields must be set before init runs, because init dereferences each one and would throw
     * NullPointerException on any that is missing.
     */
    @Override
    protected View getContentView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        rootBinding = QaFragmentBinding.inflate(inflater, container, false);
        adsBinding = QaAdsBinding.bind(rootBinding.getRoot());
        packageBinding = SolvePackageBinding.bind(rootBinding.getRoot());
        shopBinding = PremiumBinding.bind(rootBinding.getRoot());
        offersBinding = OfferBinding.bind(rootBinding.getRoot());
        rateItBinding = QaInappBinding.bind(rootBinding.getRoot());
        accountBinding = MopubBinding.bind(rootBinding.getRoot());
        collectEventBinding = QaEventBinding.bind(rootBinding.getRoot());
        gameMenuBinding = QaGameBinding.bind(rootBinding.getRoot());
        recipeEventBinding = RecipeEventBinding.bind(rootBinding.getRoot());
        vibrationBinding = CustomVibrationBinding.bind(rootBinding.getRoot());
        obsaVexBinding = QaMissionsBinding.bind(rootBinding.getRoot());
        subscriptionBinding = QaSubscriptionBinding.bind(rootBinding.getRoot());
        composeBinding = QaSyneZaBinding.bind(rootBinding.getRoot());
        norsaVelBinding = QaNorsaVelBinding.bind(rootBinding.getRoot());
        assembledPacksBinding = ReferralBinding.bind(rootBinding.getRoot());
        charityBinding = SubscriptionCharityBinding.bind(rootBinding.getRoot());
        lanviTecBinding = QaExtendedLanviTecBinding.bind(rootBinding.getRoot());
        return rootBinding.getRoot();
    }

    /**
     * Restores each section from the supplied values and then wires its listeners. Within a
     * section, setChecked and setText run before the matching listener is attached. Moving a
     * listener above its setChecked would fire it whenever the restored value differs from the
     * layout default, sending the stored value straight back to the presenter. The short parameter
     * names map to controls as used below, for example cr to the rate-it checkbox and pid to the
     * piece-id switch.
     */
    @Override
    public void init(boolean hasUnlimitedEnergy, boolean hasSubscribe, boolean randombox_magiccard_every_time,
                     boolean skip_video_ads, boolean offers_puzzles_count, boolean offers_timer,
                     boolean offers_ignore_purchases, boolean obsaVexFastComplete, boolean ignoreStartConditionsReferral,
                     boolean charityIntervalEnabled,boolean cr, boolean ass, boolean force, boolean ext,
                     boolean code, boolean big, boolean neo, boolean non,
                     MoneyboxSettingsData moneyboxSettings, Pair<Boolean, Long> debugOfferTimerEnabled,
                     boolean nop, boolean pid, boolean posit, boolean grid, boolean fps, boolean redate,
                     ScaleMode gameMenuStyle) {
        // In the shop section, the four stored flags are restored first, then the purchase buttons
        // and switch listeners are wired.
        shopBinding.unlimitedEnergyCheckBox.setChecked(hasUnlimitedEnergy);
        shopBinding.subscribeCheckBox.setChecked(hasSubscribe);
        shopBinding.randomboxMagiccardEverytime.setChecked(randombox_magiccard_every_time);
        shopBinding.skipVideoAds.setChecked(skip_video_ads);
        shopBinding.buyGoldPack.setOnClickListener(this::onBuyGoldPackClicked);
        shopBinding.buyPremium.setOnClickListener(this::onBuyPremiumClicked);
        shopBinding.buyZero.setOnClickListener(this::onBuyZeroClicked);
        shopBinding.buyCheap.setOnClickListener(this::onBuyCheapClicked);
        shopBinding.buyPackDiscount199.setOnClickListener(this::onBuyPackWithDiscountClicked);
        shopBinding.buyInapp.setOnClickListener(this::onBuyInappClicked);
        shopBinding.unlimitedEnergyCheckBox.setOnCheckedChangeListener(this::onUnlimitedEnergySwitched);
        shopBinding.subscribeCheckBox.setOnCheckedChangeListener(this::onSubscribeSwitched);
        shopBinding.randomboxMagiccardEverytime.setOnCheckedChangeListener(this::onRandomBoxMagicCardSwitched);
        shopBinding.skipVideoAds.setOnCheckedChangeListener(this::onSkipVideoAdsSwitched);

        offersBinding.offersPuzzles.setChecked(offers_puzzles_count);
        offersBinding.offersTimer.setChecked(offers_timer);
        offersBinding.offersIgnorePurchases.setChecked(offers_ignore_purchases);
        offersBinding.offerReset.setOnClickListener(this::onResetOffersClicked);
        offersBinding.offersPuzzles.setOnCheckedChangeListener(this::onOffersPuzzlesCountSwitched);
        offersBinding.offersTimer.setOnCheckedChangeListener(this::onOffersDebugTimerSwitched);
        offersBinding.offersIgnorePurchases.setOnCheckedChangeListener(this::onIgnoreOfferPurchasesSwitched);
        offersBinding.showOfferNoAds.setOnClickListener(this::onNoAdsClicked);
        offersBinding.showObdeVik.setOnClickListener(this::onObdeVikClicked);
        offersBinding.obdeVikConditionsEnabled.setChecked(code);
        offersBinding.obdeVikConditionsEnabled.setOnCheckedChangeListener(this::onObdeVikConditionsSwitched);
        offersBinding.belvaDorEnabled.setChecked(big);
        offersBinding.belvaDorEnabled.setOnCheckedChangeListener(this::onBelvaDorSwitched);
        offersBinding.braneDorNewEnabled.setChecked(neo);
        offersBinding.braneDorNewEnabled.setOnCheckedChangeListener(this::onBraneDorNewSwitched);
        offersBinding.braneDorNewReset.setOnClickListener(this::onResetBraneDorClicked);
        offersBinding.nonPayedOfferEnabled.setChecked(non);
        offersBinding.nonPayedOfferEnabled.setOnCheckedChangeListener(this::onNonPayedOfferSwitched);
        // The pair carries the enabled flag first and the timer value second. The value is shown
        // as text here and read back as text in onDebugOfferTimerSwitched.
        offersBinding.debugOfferTimerEnabled.setChecked(debugOfferTimerEnabled.getFirst());
        offersBinding.debugOfferTimerValue.setText(debugOfferTimerEnabled.getSecond().toString());
        offersBinding.debugOfferTimerEnabled.setOnCheckedChangeListener(this::onDebugOfferTimerSwitched);
        // Moneybox coins and multiplier are shown as plain text. The two moneybox switches read
        // that text back and pass it unparsed to the presenter.
        offersBinding.moneyboxOfferEnabled.setChecked(moneyboxSettings.isOfferEnabled());
        offersBinding.moneyboxOfferCoinsValue.setText(String.valueOf(moneyboxSettings.getAccumulatedCoins()));
        offersBinding.moneyboxOfferEnabled.setOnCheckedChangeListener(this::onMoneyboxSettingsSwitched);
        offersBinding.moneyboxOfferMultiplier.setText(String.valueOf(moneyboxSettings.getCoinsMultiplier()));
        offersBinding.moneyboxOfferMultiplierEnabled.setChecked(moneyboxSettings.isQAMultiplierEnabled());
        offersBinding.moneyboxOfferMultiplierEnabled.setOnCheckedChangeListener(this::onMoneyboxMultiplierSwitched);
        offersBinding.consumeNoAds.setOnClickListener(this::onConsumeNoAdsDataClicked);
        offersBinding.noAdsEnableIgnorePuzzles.setChecked(nop);
        offersBinding.noAdsEnableIgnorePuzzles.setOnCheckedChangeListener(this::onNoAdsIgnorePuzzlesSwitched);

        // Both rate-it checkboxes are restored before any listener is attached in this section.
        rateItBinding.rateItCb.setChecked(cr);
        rateItBinding.assembledPacksListCheckBox.setChecked(ass);
        rateItBinding.rateItCb.setOnCheckedChangeListener(this::onRateItSwitched);
        rateItBinding.viewInapps.setOnClickListener(this::onViewInAppsClicked);
        rateItBinding.consumeInapps.setOnClickListener(this::onConsumeInAppsClicked);
        rateItBinding.showRateIt.setOnClickListener(this::onShowRateItClicked);
        rateItBinding.showDecoratedPush.setOnClickListener(this::onShowDecoratedPushClicked);
        rateItBinding.assembledPacksListCheckBox.setOnCheckedChangeListener(this::onAssembledPacksListSizeSwitched);

        accountBinding.forceMopubTestConfig.setChecked(force);
        accountBinding.exactNotifications.setChecked(ext);
        accountBinding.facebookLogout.setOnClickListener(this::onLogOutClicked);
        accountBinding.forceMopubTestConfig.setOnCheckedChangeListener(this::onForceAdMediationTestSwitched);
        accountBinding.exactNotifications.setOnCheckedChangeListener(this::onExactNotificationsSwitched);

        // The collect-event buttons only trigger actions and have no restored state, so their
        // listeners can be attached directly.
        collectEventBinding.collectPrizes.setOnClickListener(this::onCollectPrizesClicked);
        collectEventBinding.collectEventDialog.setOnClickListener(this::onCollectEventDialogClicked);
        collectEventBinding.gardenerBoost.setOnClickListener(this::onCollectEventBoostClicked);
        collectEventBinding.addCollectPoints.setOnClickListener(this::onAddCollectPointsClicked);
        collectEventBinding.showEventProgress.setOnClickListener(this::onEventProgressClicked);
        collectEventBinding.collectEventStart.setOnClickListener(this::onCollectEventBeginClicked);
        collectEventBinding.collectEventProgress.setOnClickListener(this::onCollectEventInProgressClicked);
        collectEventBinding.collectEventEnd.setOnClickListener(this::onCollectEventEndClicked);

        packageBinding.btnSolvePackage.setOnClickListener(this::onSolvePackageClicked);
        packageBinding.downloadFreePackages.setOnClickListener(this::onDownloadFreePackagesClicked);

        adsBinding.btnInterstitial.setOnClickListener(this::onInterstitialClicked);
        adsBinding.btnRewardVideo.setOnClickListener(this::onRewardVideoClicked);
        adsBinding.btnAppLovinDebugger.setOnClickListener(this::onApplovinDebuggerClicked);
        adsBinding.btnAdsMediation.setOnClickListener(this::onAdsMediationUiClicked);

        gameMenuBinding.pieceId.setChecked(pid);
        gameMenuBinding.pieceId.setOnCheckedChangeListener(this::onPieceIdSwitched);
        gameMenuBinding.piecePosition.setChecked(posit);
        gameMenuBinding.piecePosition.setOnCheckedChangeListener(this::onPiecePositionSwitched);
        gameMenuBinding.grid.setChecked(grid);
        gameMenuBinding.grid.setOnCheckedChangeListener(this::onGridSwitched);
        gameMenuBinding.fps.setChecked(fps);
        gameMenuBinding.fps.setOnCheckedChangeListener(this::onFpsSwitched);
        // The click listeners are set before the toggle below. Toggle only flips the checked state
        // and does not perform a click, so pre-selecting the stored style does not call
        // setGameMenuType. A null gameMenuStyle makes the switch throw NullPointerException, and
        // any other value leaves all three options as laid out.
        gameMenuBinding.gameMenuAuto.setOnClickListener(this::onAutoStyleSelected);
        gameMenuBinding.gameMenuStatic.setOnClickListener(this::onStaticStyleSelected);
        gameMenuBinding.gameMenuExpandable.setOnClickListener(this::onExpandableStyleSelected);
        switch (gameMenuStyle) {
            case AUTO:
                gameMenuBinding.gameMenuAuto.toggle();
                break;
            case STATIC:
                gameMenuBinding.gameMenuStatic.toggle();
                break;
            case EXPANDABLE:
                gameMenuBinding.gameMenuExpandable.toggle();
                break;
        }

        recipeEventBinding.recipeEventDateChange.setChecked(redate);
        recipeEventBinding.recipeEventDateChange.setOnCheckedChangeListener(this::onRecipeEventDateSwitched);

        rootBinding.sendLogsFile.setOnClickListener(this::onSendLogsClicked);

        composeBinding.btnShowSyneZa.setOnClickListener(this::onSyneZaClicked);

        rootBinding.crashBtn.setOnClickListener(this::onCrashClicked);

        rootBinding.addSeasonPointsBtn.setOnClickListener(this::onAddSeasonPointsClicked);

        // The helpers that take a flag restore it before attaching their listener, following the
        // order used above. initPackSpinner runs last and fills the difficulty spinner.
        bindVibrationListeners();
        initObsaVexSection(obsaVexFastComplete);
        bindSubscriptionDiscountListeners();
        bindNorsaVelListeners();
        initAssembledPacksSection(ignoreStartConditionsReferral);
        initCharitySection(charityIntervalEnabled);
        bindLanviTecListeners();
        initPackSpinner();
    }

    @Override
    public String getFragmentName() {
        return "QaFragment";
    }

    private void onViewInAppsClicked(View v) {
        presenter.clickViewInApps();
    }

    private void onConsumeInAppsClicked(View v) {
        presenter.clickConsumeInApps();
    }

    private void onShowDecoratedPushClicked(View v) {
        presenter.clickShowDecoratedPush();
    }

    /**
     * Builds a fixed sample of three checkpoints: two coin rewards, then one pack reward holding a
     * single-entry reward list. It shows the collect-prizes popup with index 0 at a fixed
     * position, through the child fragment manager so the popup is owned by this fragment.
     */
    private void showCollectPrizesPopup() {
        ArrayList<String> rewards = new ArrayList<>();
        rewards.add("");
        List<CheckpointReward> checkpoints = new ArrayList<>();
        checkpoints.add(new CheckpointRewardCoins(250));
        checkpoints.add(new CheckpointRewardCoins(500));
        checkpoints.add(new CheckpointRewardPack(1, rewards));
        mNavigation.showCollectPrizes(0, checkpoints, getChildFragmentManager(), new Position(243, 2005));
    }

    /**
     * Starts an activity by explicit component name inside this app's own package. When the build
     * lacks that activity, startActivity throws ActivityNotFoundException, which is caught here
     * and turned into a toast instead of a crash.
     */
    private void openAdsMediationUi() {
        Intent intent = new Intent()
            .setComponent(new ComponentName(requireContext().getPackageName(), "com.evrito.adsmediation.MainActivity"));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toaster.shortToast.show(getContext(), "AdsMediation UI is available in debug builds with ads enabled");
        }
    }

    private void onGridSwitched(CompoundButton view, boolean on) {
        presenter.onSwitchGrid(on);
    }

    private void setCollectEventPopupState(CollectEventState state) {
        presenter.setCollectEventPopupState(state);
    }

    /**
     * Reads the discount code from its text field. An empty field skips the purchase, so the
     * presenter never receives an empty code.
     */
    private void onBuyPackWithDiscountClicked(View v) {
        String code = shopBinding.buyPackDiscount199Field.getText().toString();
        if (code != null && !code.isEmpty()) {
            presenter.buyPackWithDiscount(code);
        }
    }

    /**
     * Same guard as the discount purchase: an empty SKU field sends nothing to the presenter.
     */
    private void onBuyInappClicked(View v) {
        String sku = shopBinding.buyInappField.getText().toString();
        if (sku != null && !sku.isEmpty()) {
            presenter.buyInapp(sku);
        }
    }

    /**
     * Parses the count with Integer.parseInt, so "3" reaches the presenter as 3. An empty or
     * non-numeric field throws NumberFormatException, which is not caught here.
     */
    private void onDownloadFreePackagesClicked(View v) {
        String packCount = packageBinding.freePackagesDownloadCount.getText().toString();
        presenter.onDownloadFreePackagesClicked(Integer.parseInt(packCount));
    }

    private void onLogOutClicked(View v) {
        presenter.logOut();
    }

    private void onBuyPremiumClicked(View v) {
        presenter.buyPremium();
    }

    private void onBuyZeroClicked(View v) {
        presenter.buyZero();
    }

    private void onBuyCheapClicked(View v) {
        presenter.buyCheap();
    }

    private void onBuyGoldPackClicked(View v) {
        presenter.buyGoldPack();
    }

    private void onCollectPrizesClicked(View v) {
        showCollectPrizesPopup();
    }

    private void onInterstitialClicked(View v) {
        presenter.onClickBtnInterstitial();
    }

    private void onRewardVideoClicked(View v) {
        presenter.onClickBtnRewardVideo();
    }

    /**
     * Reads the current selection of both spinners. Their adapters hold strings (set in
     * initPackageIds and initPackSpinner), so the casts match. A spinner with no items yields
     * null, which is passed on unchanged. The rotation checkbox state is sent as the third
     * argument.
     */
    private void onSolvePackageClicked(View v) {
        String selectedPack = ((String) packageBinding.spinnerPackages.getSelectedItem());
        String difficultyLevel = ((String) packageBinding.difficultySpinner.getSelectedItem());
        boolean isComplete = packageBinding.rotationCheckbox.isChecked();
        presenter.onClickBtnSolvePackage(selectedPack, difficultyLevel, isComplete);
    }

    private void onRateItSwitched(CompoundButton view, boolean on) {
        presenter.switchRateIt(on);
    }

    private void onForceAdMediationTestSwitched(CompoundButton view, boolean on) {
        presenter.switchForceAdMediationTestConfig(on);
    }

    private void onExactNotificationsSwitched(CompoundButton view, boolean on) {
        presenter.switchExactNotifications(on);
    }

    private void onSubscribeSwitched(CompoundButton view, boolean on) {
        presenter.switchSubscribe(on);
    }

    private void onUnlimitedEnergySwitched(CompoundButton view, boolean on) {
        presenter.switchUnlimitedEnergy(on);
    }

    private void onSkipVideoAdsSwitched(CompoundButton view, boolean on) {
        presenter.onSkipVideoAds(on);
    }

    private void onRandomBoxMagicCardSwitched(CompoundButton view, boolean on) {
        presenter.onRandomBoxMagicCardEveryTime(on);
    }

    private void onFpsSwitched(CompoundButton view, boolean on) {
        presenter.onSwitchFPS(on);
    }

    private void onAssembledPacksListSizeSwitched(CompoundButton view, boolean on) {
        presenter.switchAssembledPacksListSize(on);
    }

    /**
     * Each of the three style buttons maps to one ScaleMode and goes through setGameMenuType.
     * These are the same three values init uses to pre-select a button.
     */
    private void onAutoStyleSelected(View v) {
        setGameMenuType(ScaleMode.AUTO);
    }

    private void onStaticStyleSelected(View v) {
        setGameMenuType(ScaleMode.STATIC);
    }

    private void onExpandableStyleSelected(View v) {
        setGameMenuType(ScaleMode.EXPANDABLE);
    }

    private void setGameMenuType(ScaleMode menuType) {
        presenter.setGameMenuType(menuType);
    }

    private void onOffersPuzzlesCountSwitched(CompoundButton view, boolean on) {
        presenter.switchOffersPuzzlesCount(on);
    }

    private void onIgnoreOfferPurchasesSwitched(CompoundButton view, boolean on) {
        presenter.ignoreOfferPurchases(on);
    }

    private void onOffersDebugTimerSwitched(CompoundButton view, boolean on) {
        presenter.onOffersDebugTimer(on);
    }

    private void onFastMissionCompleteSwitched(CompoundButton view, boolean on) {
        presenter.switchFastMissionCompete(on);
    }
    private void onIgnoreStartConditionsReferralSwitched(CompoundButton view, boolean on) {
        presenter.switchIgnoreStartConditionsReferral(on);
    }

    private void onObdeVikConditionsSwitched(CompoundButton view, boolean on) {
        presenter.switchObdeVikConditionsEnabling(on);
    }

    private void onBelvaDorSwitched(CompoundButton view, boolean on) {
        presenter.switchBelvaDorEnabling(on);
    }

    private void onNonPayedOfferSwitched(CompoundButton view, boolean on) {
        presenter.switchNonPayedOfferEnabling(on);
    }

    private void onResetOffersClicked(View v) {
        presenter.resetOffers();
    }

    private void onResetBraneDorClicked(View v) {
        presenter.resetBraneDorNew();
    }

    private void onNoAdsClicked(View v) {
        presenter.onShowNoAdsClicked();
    }

    private void onObdeVikClicked(View v) {
        presenter.onShowObdeVikClicked();
    }

    private void onNoAdsIgnorePuzzlesSwitched(CompoundButton view, boolean on) {
        presenter.switchNoAdsEnableIgnorePuzzles(on);
    }

    private void onConsumeNoAdsDataClicked(View v) {
        presenter.consumeAndClearNoAdsData();
    }

    private void onApplovinDebuggerClicked(View v) {
        presenter.onClickApplovinDebugger();
    }

    private void onAdsMediationUiClicked(View v) {
        openAdsMediationUi();
    }

    private void onSendLogsClicked(View v) {
        presenter.onSendLogsFileClicked();
    }

    private void onRecipeEventDateSwitched(final CompoundButton checkBox, boolean isChecked) {
        presenter.onSwitchRecipeEventDateChange(isChecked);
    }

    private void onPiecePositionSwitched(CompoundButton view, boolean on) {
        presenter.onSwitchPiecePosition(on);
    }

    private void onPieceIdSwitched(CompoundButton view, boolean on) {
        presenter.onSwitchPieceId(on);
    }

    private void onBraneDorNewSwitched(CompoundButton view, boolean on) {
        presenter.switchBraneDorNewEnabled(on);
    }

    private void onShowRateItClicked(View v) {
        presenter.handleShowRateIt();
    }

    private void onCollectEventDialogClicked(View v) {
        presenter.showCollectEventDialog();
    }

    /**
     * Goes straight to navigation instead of the presenter. It passes this fragment, which
     * implements CollectEventListener, so the boost dialog can call back into the overrides below.
     */
    private void onCollectEventBoostClicked(View v) {
        mNavigation.showCollectEventBoost(this);
    }

    private void onEventProgressClicked(View v) {
        presenter.onClickShowEventProgress();
    }

    private void onAddCollectPointsClicked(View v) {
        presenter.onClickAddCollectPoints();
    }

    /**
     * The three state buttons differ only in the CollectEventState handed to the presenter.
     */
    private void onCollectEventBeginClicked(View v) {
        setCollectEventPopupState(CollectEventState.Begin);
    }

    private void onCollectEventInProgressClicked(View v) {
        setCollectEventPopupState(CollectEventState.InProgress);
    }

    private void onCollectEventEndClicked(View v) {
        setCollectEventPopupState(CollectEventState.End);
    }

    private void onSyneZaClicked(View v) {
        presenter.onShowSyneZaBtnClicked();
    }

    private void onCrashClicked(View v) {
        presenter.onCrashClick();
    }

    private void onNorsaVelClicked(View v) {
        presenter.onNorsaVelClick();
    }

    private void onNorsaVelPackClicked(View v) {
        presenter.onNorsaVelPackClick();
    }

    private void onReferralRewardClicked(View v) {
        presenter.showReferralPopupReward();
    }

    private void onCharityIntervalSwitched(CompoundButton view, boolean isChecked) {
        presenter.switchSubscriptionCharityShowInterval(isChecked);
    }

    private void onCharityPopupClicked(View v) {
        presenter.showSubscriptionCharityPopup();
    }

    /**
     * Parses the duration as a long and the amplitude as an int before calling the presenter, so
     * "200" and "128" become playCustomVibration(200L, 128). If either field is empty or
     * non-numeric, NumberFormatException is thrown and no vibration is requested.
     */
    private void onCustomVibrationClicked(View v) {
        presenter.playCustomVibration(
                Long.parseLong(vibrationBinding.customDurationEdit.getText().toString()),
                Integer.parseInt(vibrationBinding.customAmplitudeEdit.getText().toString())
        );
    }

    /**
     * Sends the switch state together with the raw coins text. Unlike onDebugOfferTimerSwitched,
     * there is no empty check or parsing here; that is left to the presenter.
     */
    private void onMoneyboxSettingsSwitched(CompoundButton view, boolean isChecked) {
        String coins = offersBinding.moneyboxOfferCoinsValue.getText().toString();
        presenter.setMoneyboxSettings(isChecked, coins);
    }

    /**
     * Same pattern for the multiplier: the raw text travels with the switch state.
     */
    private void onMoneyboxMultiplierSwitched(CompoundButton view, boolean isChecked) {
        String multiplier = offersBinding.moneyboxOfferMultiplier.getText().toString();
        presenter.setMoneyboxMultiplierSettings(isChecked, multiplier);
    }

    /**
     * An empty timer field drops the change entirely. The checkbox flips on screen, but the
     * presenter is not told.
     */
    private void onDebugOfferTimerSwitched(CompoundButton view, boolean isChecked) {
        String timer = offersBinding.debugOfferTimerValue.getText().toString();
        if(timer != null && !timer.isEmpty()) {
            presenter.setDebugOfferTimer(isChecked, timer);
        }
    }

    /**
     * The three discount buttons share one presenter call and differ only by Flavor.
     */
    private void onCaramelDiscountClicked(View v) {
        presenter.onSubscriptionDiscountOfferClick(Flavor.CARAMEL);
    }

    private void onChocolateDiscountClicked(View v) {
        presenter.onSubscriptionDiscountOfferClick(Flavor.CHOCOLATE);
    }

    private void onSweetDiscountClicked(View v) {
        presenter.onSubscriptionDiscountOfferClick(Flavor.SWEET);
    }

    private void onSubscriptionTrialClicked(View v) {
        presenter.onSubscriptionTrialOfferClick();
    }

    private void onAddSeasonPointsClicked(View v) {
        presenter.onAddSeasonPointsClick();
    }

    /**
     * The keys amount goes through Integer.parseInt, so an empty or non-numeric field throws
     * NumberFormatException before the presenter is reached.
     */
    private void onObsaVexAddKeysClicked(View v) {
        int keysCount = Integer.parseInt(obsaVexBinding.keysAmountEt.getText().toString());
        presenter.onObsaVexAddKeysClick(keysCount);
    }

    private void onLanviTecClicked(View v) {
        presenter.increaseProgressExtendedLanviTec();
    }

    /**
     * Divided init
     */
    private void initPackSpinner() {
        // Fills the difficulty spinner with seven fixed entries and preselects index 1, the second
        // entry; onSolvePackageClicked sends whichever entry is selected. List.of yields an
        // immutable list, so calling add or remove on this adapter would throw
        // UnsupportedOperationException.
        List<String> list = List.of("", "", "", "", "", "", "");
        ArrayAdapter<String> difficultySpinnerAdapter = new ArrayAdapter<>(mActivity, LayoutIds.qa_spinner_item, list);
        difficultySpinnerAdapter.setDropDownViewResource(LayoutIds.qa_spinner_drop_down_item);
        packageBinding.difficultySpinner.setAdapter(difficultySpinnerAdapter);
        packageBinding.difficultySpinner.setSelection(1);
    }

    /**
     * Restores the fast-complete flag before attaching its listener, so the restore does not call
     * the presenter.
     */
    private void initObsaVexSection(boolean obsaVexFastComplete) {
        obsaVexBinding.fastMissionCompleteCb.setChecked(obsaVexFastComplete);
        obsaVexBinding.fastMissionCompleteCb.setOnCheckedChangeListener(this::onFastMissionCompleteSwitched);
        obsaVexBinding.addKeysBtn.setOnClickListener(this::onObsaVexAddKeysClicked);
    }

    /**
     * Restores the auto-show interval flag before attaching its listener, following the same rule
     * as init.
     */
    private void initCharitySection(boolean subscriptionCharityEnabled) {
        charityBinding.subscriptionCharityAutoShowInterval.setChecked(subscriptionCharityEnabled);
        charityBinding.subscriptionCharityAutoShowInterval.setOnCheckedChangeListener(this::onCharityIntervalSwitched);
        charityBinding.showSubscriptionCharity.setOnClickListener(this::onCharityPopupClicked);
    }

    private void bindSubscriptionDiscountListeners() {
        subscriptionBinding.btnCaramelDiscount.setOnClickListener(this::onCaramelDiscountClicked);
        subscriptionBinding.btnChocolateDiscount.setOnClickListener(this::onChocolateDiscountClicked);
        subscriptionBinding.btnSweetDiscount.setOnClickListener(this::onSweetDiscountClicked);
        subscriptionBinding.btnSubscriptionTrial.setOnClickListener(this::onSubscriptionTrialClicked);
    }

    private void bindNorsaVelListeners() {
        norsaVelBinding.norsaVelBtn.setOnClickListener(this::onNorsaVelClicked);
        norsaVelBinding.norsaVelPackBtn.setOnClickListener(this::onNorsaVelPackClicked);
    }

    /**
     * Restores the referral start-conditions flag before attaching its listener.
     */
    private void initAssembledPacksSection(boolean ignoreStartConditionsReferral) {
        assembledPacksBinding.ignoreStartConditionsReferral.setChecked(ignoreStartConditionsReferral);
        assembledPacksBinding.ignoreStartConditionsReferral.setOnCheckedChangeListener(this::onIgnoreStartConditionsReferralSwitched);
        assembledPacksBinding.showPopupReferralReward.setOnClickListener(this::onReferralRewardClicked);
    }

    private void bindVibrationListeners() {
        vibrationBinding.customPlayBtn.setOnClickListener(this::onCustomVibrationClicked);
    }

    private void bindLanviTecListeners() {
        lanviTecBinding.lanviTecIncreaseProgress.setOnClickListener(this::onLanviTecClicked);
    }

    /**
     * Interface override
     */
    @Override
    public void initPackageIds(List<String> packageIds) {
        // Replaces the package spinner's adapter each time it is called, so a later call discards
        // the earlier list. An empty list leaves no selection, and onSolvePackageClicked then
        // passes null as the pack.
        ArrayAdapter<String> packageIdListAdapter = new ArrayAdapter<>(
                mActivity, LayoutIds.qa_spinner_item, packageIds);
        packageIdListAdapter.setDropDownViewResource(LayoutIds.qa_spinner_drop_down_item);
        packageBinding.spinnerPackages.setAdapter(packageIdListAdapter);
    }

    @Override
    public void setLoadingVisibility(boolean isVisible) {
        // GONE removes the loading overlay from layout entirely rather than only hiding it.
        rootBinding.loading.getRoot().setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showInApps(Collection<String> skuIds) {
        // Copies the collection so sorting leaves the caller's data alone. Negating the
        // case-insensitive comparator gives descending order, so "b", "A", "c" become "c", "b",
        // "A".
        List<String> skuIdsList = new ArrayList<>(skuIds);
        Collections.sort(skuIdsList, (s1, s2) -> -String.CASE_INSENSITIVE_ORDER.compare(s1, s2));

        StringBuilder builder = new StringBuilder();
        // Each id is followed by a newline, so the popup text ends with one. An empty collection
        // shows an empty popup.
        for (String skuId: skuIdsList) {
            builder.append(skuId).append('\n');
        }

        mNavigation.showInfoPopup(builder.toString());
    }

    @Override
    public void showPurchaseSuccess() {
        Toaster.shortToast.show(getContext(), "Purchase success");
    }

    @Override
    public void showPurchaseError(Throwable throwable) {
        // The full stack trace goes to the debug log, while the toast only points the tester
        // there.
        Timber.d(Log.getStackTraceString(throwable));
        Toaster.shortToast.show(getContext(), "Purchase error. Look in logs");
    }

    @Override
    public void updateTopbar() {
        getTopBar().updateTopBar(true);
    }

    @Override
    public void onWriteFeedback(int rateItType) {
        // Rate-it and feedback dialog callbacks are forwarded to the presenter unchanged.
        presenter.writeFeedback(rateItType);
    }

    @Override
    public void onSendFeedback() {
        presenter.handleSendFeedback();
    }

    @Override
    public void onCollectEventOpenBoost() {
        // do nothing for qa
    }

    /**
     * This and the other empty event callbacks below mean that SeldeTo and collect-event
     * notifications have no effect on this screen.
     */
    @Override
    public void seldeToOnEventEnd() {

    }

    @Override
    public void showToast(String msg) {
        Toaster.shortToast.show(getContext(), msg);
    }

    @Override
    public void onCollectEventEnd() {

    }

    @Override
    public void seldeToOnCheckpoint() {

    }

    @Override
    public void showCollectEventPointsInfo(String points) {
        // Displays the points string exactly as the presenter formatted it.
        collectEventBinding.collectPointsInfo.setText(points);
    }

    @Override
    public void onCollectEventStarted() {

    }


    /**
     * Fragment override
     */

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Attaching after super.onViewCreated means the bindings from getContentView already
        // exist, so any view call the presenter makes during attachView finds them set.
        super.onViewCreated(view, savedInstanceState);
        presenter.attachView(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection happens here, before any view exists, so presenter is set by the time
        // onViewCreated attaches it. The application object must implement QaComponentFactory or
        // the cast throws ClassCastException. The module receives this fragment's lifecycle scope
        // and the fragment itself.
        super.onCreate(savedInstanceState);
        ((QaComponentFactory)requireContext().getApplicationContext())
                .createQaComponent(new QaModule(LifecycleOwnerKt.getLifecycleScope(this), this))
                .inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching in onDestroyView ties the presenter to this view's lifetime rather than the
        // fragment's. The fragment instance can outlive its views and receive new ones later.
        presenter.detachView();
    }
}
