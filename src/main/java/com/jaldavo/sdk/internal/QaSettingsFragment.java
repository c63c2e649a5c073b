/*
 * A settings screen fragment that acts as the view of a QaPresenter. It inflates one root layout,
 * binds all section bindings onto that same view tree, and passes most switch and button events to
 * a presenter call. The presenter is injected in onCreate, attached in onViewCreated and detached
 * in onDestroyView, so the view methods it calls run between those two points. renderState pushes
 * a full settings snapshot into the widgets, then wires all listeners and rebuilds the price
 * spinner. The other view methods update single widgets, show toasts, or hand text and popups to
 * the inherited navigation helper.
 */
package com.jaldavo.sdk.internal;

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

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

/**
 * Implements the QaView contract plus several listener interfaces; their callbacks either forward
 * to the presenter or have empty bodies.
 */
public class QaSettingsFragment
    extends BaseFragment2
    implements QaView, RatingListener2, Callback5, SeldeToListener, CollectEventListener {
    /**
     * Package-private and never assigned in this class; it must be non-null by the time
     * onViewCreated calls attachView.
     */
    QaPresenter presenter;

    /**
     * Binding for the inflated root layout; every other binding below wraps this same root view.
     */
    private FragmentQaBinding       rootBinding;
    private AdsMediationDebuggerBinding headerBinding;
    private SolvePackageViewBinding purchaseBinding;
    private BuyDialogBinding  inputBinding;
    private QaSettingsBinding      settingsBinding;
    private QaToggleBinding     toggleBinding;
    private QaFlagsBinding       flagsBinding;
    private CollectEventBinding    statusBinding;
    private GameMenuBinding       modeBinding;
    private CheckBoxBinding      extraBinding;
    private CustomVibrationBinding       timeoutBinding;
    private AddKeysDialogBinding parseBinding;
    private FlavorButtonsBinding    actionsBinding;
    private SyneZaBinding     footerBinding;
    private NavButtonsBinding        navBinding;
    private QaDebugBinding debugBinding;
    private QaLogBinding      logBinding;
    private LanviTecViewBinding        fabBinding;

    @Override
    protected View createView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Passing false leaves attaching the view to whoever receives it from createView; the
        // container only supplies layout params.
        rootBinding = FragmentQaBinding.inflate(inflater, container, false);
        // Each bind call looks up its section's views by id inside the one root hierarchy, so
        // those ids must exist in the inflated layout; generated ViewBinding bind methods throw
        // when a required view is missing.
        headerBinding = AdsMediationDebuggerBinding.bind(rootBinding.getRoot());
        purchaseBinding = SolvePackageViewBinding.bind(rootBinding.getRoot());
        inputBinding = BuyDialogBinding.bind(rootBinding.getRoot());
        settingsBinding = QaSettingsBinding.bind(rootBinding.getRoot());
        toggleBinding = QaToggleBinding.bind(rootBinding.getRoot());
        flagsBinding = QaFlagsBinding.bind(rootBinding.getRoot());
        statusBinding = CollectEventBinding.bind(rootBinding.getRoot());
        modeBinding = GameMenuBinding.bind(rootBinding.getRoot());
        extraBinding = CheckBoxBinding.bind(rootBinding.getRoot());
        timeoutBinding = CustomVibrationBinding.bind(rootBinding.getRoot());
        parseBinding = AddKeysDialogBinding.bind(rootBinding.getRoot());
        actionsBinding = FlavorButtonsBinding.bind(rootBinding.getRoot());
        footerBinding = SyneZaBinding.bind(rootBinding.getRoot());
        navBinding = NavButtonsBinding.bind(rootBinding.getRoot());
        debugBinding = QaDebugBinding.bind(rootBinding.getRoot());
        logBinding = QaLogBinding.bind(rootBinding.getRoot());
        fabBinding = LanviTecViewBinding.bind(rootBinding.getRoot());

        return rootBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attaching only once the view exists lets the presenter call renderState and the other
        // view methods, which dereference the bindings set in createView.
        presenter.attachView(this);
    }

    /**
     * Injection runs after super.onCreate and before any view is created, so presenter is filled
     * before onViewCreated attaches it; the application object must implement ModuleFactory or the
     * cast throws ClassCastException.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The application context provides the component that injects this fragment
        ((ModuleFactory) requireContext().getApplicationContext())
                .createModule(
                        new ScreenComponentFactory2(
                                ComponentFactory2.create(this),
                                this))
                .inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with attachView in onViewCreated, so attach and detach happen once per view
        // lifetime; the binding fields stay assigned after this.
        presenter.detachView();
    }

    @Override
    public void onDone() {
        // onDone and onRatingChanged keep no view-side state and forward straight to the
        // presenter.
        presenter.done();
    }

    @Override
    public void onRatingChanged(int ratingValue) {
        presenter.setRating(ratingValue);
    }

    /**
     * These callbacks have empty bodies and have no effect on this screen.
     */
    @Override
    public void onDetachStub() {

    }

    @Override
    public void onStartedNoop() {

    }

    @Override
    public void onHiddenNoop() {

    }

    @Override
    public void onResumeNoop() {

    }

    @Override
    public void onPauseNoop() {

    }

    @Override
    public String getScreenName() {
        return "QaFragment";
    }

    @Override
    public void onNavigateBack() {
        getRouter().back(true);
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden loading view takes no layout space.
        rootBinding.loadingView.getRoot().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setStatusText(String text) {
        statusBinding.statusText.setText(text);
    }

    @Override
    public void displayLogLines(Collection<String> sortedLines) {
        // Copying into a new list means sorting never reorders the caller's collection;
        // Collections.sort is stable, so entries equal ignoring case keep their copied order.
        List<String> logList = new ArrayList<>(sortedLines);
        // Reverse case-insensitive order
        Collections.sort(logList, (a, b) -> String.CASE_INSENSITIVE_ORDER.compare(b, a));

        // Each entry is followed by a newline, so the text ends with one. For example, apple,
        // Banana, cherry become cherry, Banana, apple on separate lines, and an empty collection
        // yields an empty string.
        StringBuilder buffer = new StringBuilder();
        for (String entry : logList) {
            buffer.append(entry);
            buffer.append('\n');
        }
        navigation.showText(buffer.toString());
    }

    @Override
    public void showProductList(List<String> products) {
        // Backs the product spinner with the given list, using the spinner item and drop-down
        // layouts shared with the price spinner.
        ArrayAdapter<String> adapter;
        adapter =
                new ArrayAdapter<String>(activity, LayoutIds.qa_spinner_item, products);
        adapter.setDropDownViewResource(LayoutIds.qa_spinner_drop_down_item);
        purchaseBinding.productSpinner.setAdapter(adapter);
    }

    @Override
    public void showToast(String message) {
        ToastPresenter.SHORT.show(getContext(), message);
    }

    @Override
    public void showPurchaseSuccess() {
        showToast("Purchase success");
    }

    @Override
    public void showPurchaseError(Throwable t) {
        // Only the stack trace goes to the log; the toast shows a fixed message that points there.
        Logger5.d(Log.getStackTraceString(t));
        showToast("Purchase error. Look in logs");
    }

    /**
     * Receives the whole settings snapshot. Each switch gets its checked state before its listener
     * is attached, so when no listener is set yet, these setChecked calls do not report back to
     * the presenter. Each call also reassigns every click and check listener, runs the section
     * helpers and rebuilds the price spinner adapter.
     */
    @Override
    public void
    renderState(
            boolean         showBannerRibbon,
            boolean         showInterstitialBadge,
            boolean         showRewardedBadge,
            boolean         showSideBadge,
            boolean         showBottomBadge,
            boolean         showVerticalLabel,
            boolean         showBottomLabel,
            boolean         showCornerIndicator,
            boolean         useNewBackend,
            boolean         vibrationSetting,
            boolean         showTrialIndicator,
            boolean         parseKitActive,
            boolean         enableDebugLogging,
            boolean         darkModeActive,
            boolean         enableKoinNotifications,
            boolean         activateLottieAnimations,
            boolean         enableYouTubeVisibility,
            boolean         hideSdkLogcatMessages,
            MoneyboxSettingsData moneyboxSettings,
            Pair<Boolean, Long> giftBoxState,
            boolean         skipGratitudePopup,
            boolean         disableExitConfirmDialog,
            boolean         enableNativeLoadingOverlay,
            boolean         enableUnitySplashReplacement,
            boolean         enableNavBubbleTimerState,
            boolean         adjustFullscreenAspectRatio,
            CoinDialogType  coinDialogType) {
        inputBinding.bannerRibbonSwitch.setChecked(showBannerRibbon);
        inputBinding.interstitialBadgeSwitch.setChecked(showInterstitialBadge);
        inputBinding.rewardedBadgeSwitch.setChecked(showRewardedBadge);
        inputBinding.sideBadgeSwitch.setChecked(showSideBadge);

        inputBinding.requestButton.setOnClickListener(this::onRequestClick);
        inputBinding.nextButton.setOnClickListener(this::onNextClick);
        inputBinding.refreshButton.setOnClickListener(this::onRefreshClick);
        inputBinding.startButton.setOnClickListener(this::onStartClick);
        inputBinding.submitTextButton.setOnClickListener(this::onSubmitTextClick);
        inputBinding.submitEditButton.setOnClickListener(this::onSubmitEditClick);

        inputBinding.bannerRibbonSwitch.setOnCheckedChangeListener(this::onOptionMChanged);
        inputBinding.interstitialBadgeSwitch.setOnCheckedChangeListener(this::onOptionLChanged);
        inputBinding.rewardedBadgeSwitch.setOnCheckedChangeListener(this::onOptionJChanged);
        inputBinding.sideBadgeSwitch.setOnCheckedChangeListener(this::onOptionNChanged);

        settingsBinding.bottomBadgeSwitch.setChecked(showBottomBadge);
        settingsBinding.verticalLabelSwitch.setChecked(showVerticalLabel);
        settingsBinding.bottomLabelSwitch.setChecked(showBottomLabel);

        settingsBinding.showHelpButton.setOnClickListener(this::onShowHelpClick);

        settingsBinding.bottomBadgeSwitch.setOnCheckedChangeListener(this::onOptionRChanged);
        settingsBinding.verticalLabelSwitch.setOnCheckedChangeListener(this::onOptionSChanged);
        settingsBinding.bottomLabelSwitch.setOnCheckedChangeListener(this::onOptionQChanged);

        settingsBinding.updateButton.setOnClickListener(this::onUpdateClick);
        settingsBinding.deleteButton.setOnClickListener(this::onDeleteClick);


        settingsBinding.koinNotificationsSwitch.setChecked(enableKoinNotifications);
        settingsBinding.koinNotificationsSwitch.setOnCheckedChangeListener(this::onOptionXChanged);

        settingsBinding.lottieAnimationsSwitch.setChecked(activateLottieAnimations);
        settingsBinding.lottieAnimationsSwitch.setOnCheckedChangeListener(this::onOptionBChanged);

        settingsBinding.youTubeVisibilitySwitch.setChecked(enableYouTubeVisibility);
        settingsBinding.youTubeVisibilitySwitch.setOnCheckedChangeListener(this::onOptionEChanged);
        settingsBinding.settingsExtraButton.setOnClickListener(this::onSettingsExtraClick);
        settingsBinding.sdkLogcatSwitch.setChecked(hideSdkLogcatMessages);
        settingsBinding.sdkLogcatSwitch.setOnCheckedChangeListener(this::onSettingsCheckChanged);

        // The host-name switch takes giftBoxState.e(), and the input shows giftBoxState.g()
        // through toString, so g() must be non-null here.
        settingsBinding.hostNameSwitch.setChecked(giftBoxState.e());
        settingsBinding.hostNameInput.setText(giftBoxState.g().toString());
        settingsBinding.hostNameSwitch.setOnCheckedChangeListener(this::onHostNameToggled);

        // The appId row mirrors the moneybox offer flag and shows the accumulated coin count as
        // text; a later toggle sends the switch state with whatever text the input then holds.
        settingsBinding.appIdSwitch.setChecked(moneyboxSettings.isOfferEnabled());
        settingsBinding.appIdInput.setText(String.valueOf(moneyboxSettings.getAccumulatedCoins()));
        settingsBinding.appIdSwitch.setOnCheckedChangeListener(this::onAppIdToggled);

        // keyInput shows the coin multiplier as text and keySwitch mirrors the QA-multiplier flag;
        // for this pair the text is set before the checked state.
        settingsBinding.keyInput.setText(String.valueOf(moneyboxSettings.getCoinsMultiplier()));
        settingsBinding.keySwitch.setChecked(moneyboxSettings.isQAMultiplierEnabled());
        settingsBinding.keySwitch.setOnCheckedChangeListener(this::onKeyToggled);
        settingsBinding.resetButton.setOnClickListener(this::onResetClick);

        settingsBinding.gratitudePopupSwitch.setChecked(skipGratitudePopup);
        settingsBinding.gratitudePopupSwitch.setOnCheckedChangeListener(this::onFlagOneChanged);

        toggleBinding.trialIndicatorSwitch.setChecked(showTrialIndicator);
        toggleBinding.parseKitSwitch.setChecked(parseKitActive);
        toggleBinding.trialIndicatorSwitch.setOnCheckedChangeListener(this::onFlagTwoChanged);

        toggleBinding.infoButton.setOnClickListener(this::onInfoClick);
        toggleBinding.refreshPurchasesButton.setOnClickListener(this::onRefreshPurchasesClick);
        toggleBinding.closeButton.setOnClickListener(this::onCloseClick);
        toggleBinding.restoreButton.setOnClickListener(this::onRestoreClick);

        // parseKitSwitch got its state earlier, before trialIndicatorSwitch's listener; it reports
        // through onLoggingChanged to setParseKitActive.
        toggleBinding.parseKitSwitch.setOnCheckedChangeListener(this::onLoggingChanged);

        // debugLoggingSwitch reports to setDebugLoggingEnabled through onAutoSyncChanged, and
        // darkModeSwitch reports to setDarkModeActive through onNotificationsChanged.
        flagsBinding.debugLoggingSwitch.setChecked(enableDebugLogging);
        flagsBinding.darkModeSwitch.setChecked(darkModeActive);

        flagsBinding.checkUpdateButton.setOnClickListener(this::onCheckUpdateClick);

        flagsBinding.debugLoggingSwitch.setOnCheckedChangeListener(this::onAutoSyncChanged);
        flagsBinding.darkModeSwitch.setOnCheckedChangeListener(this::onNotificationsChanged);

        // The picker button builds a local sample rewards popup and openDocs goes through
        // navigation; the other status buttons call the presenter.
        statusBinding.pickerButton.setOnClickListener(this::onPickerClick);
        statusBinding.testButton.setOnClickListener(this::onTestClick);
        statusBinding.openDocsButton.setOnClickListener(this::onOpenDocsClick);
        statusBinding.retryButton.setOnClickListener(this::onRetryClick);
        statusBinding.reloadButton.setOnClickListener(this::onReloadClick);
        statusBinding.beginButton.setOnClickListener(this::onBeginClick);
        statusBinding.inProgressButton.setOnClickListener(this::onInProgressClick);
        statusBinding.endButton.setOnClickListener(this::onEndClick);

        purchaseBinding.submitSpinnersButton.setOnClickListener(this::onSubmitSpinnersClick);
        purchaseBinding.submitNumberButton.setOnClickListener(this::onSubmitNumberClick);

        // purchaseButton starts an activity directly instead of calling the presenter.
        headerBinding.syncButton.setOnClickListener(this::onSyncClick);
        headerBinding.clearDataButton.setOnClickListener(this::onClearDataClick);
        headerBinding.cancelButton.setOnClickListener(this::onCancelClick);
        headerBinding.purchaseButton.setOnClickListener(this::onPurchaseClick);

        // In order, exitConfirmSwitch, nativeLoadingSwitch, unitySplashSwitch and
        // navBubbleTimerSwitch report to setExitConfirmDisabled, setNativeLoadingOverlayEnabled,
        // setUnitySplashReplaced and setNavBubbleTimerEnabled.
        modeBinding.exitConfirmSwitch.setChecked(disableExitConfirmDialog);
        modeBinding.exitConfirmSwitch.setOnCheckedChangeListener(this::onPrimaryFlagChanged);
        modeBinding.nativeLoadingSwitch.setChecked(enableNativeLoadingOverlay);
        modeBinding.nativeLoadingSwitch.setOnCheckedChangeListener(this::onFlagThreeChanged);
        modeBinding.unitySplashSwitch.setChecked(enableUnitySplashReplacement);
        modeBinding.unitySplashSwitch.setOnCheckedChangeListener(this::onFlagFourChanged);
        modeBinding.navBubbleTimerSwitch.setChecked(enableNavBubbleTimerState);
        modeBinding.navBubbleTimerSwitch.setOnCheckedChangeListener(this::onFlagFiveChanged);

        modeBinding.autoModeButton.setOnClickListener(this::onAutoModeClick);
        modeBinding.staticModeButton.setOnClickListener(this::onStaticModeClick);
        modeBinding.expandableModeButton.setOnClickListener(this::onExpandableModeClick);

        // Marks the button for the current dialog type with toggle(), which does not run the click
        // listeners set just above, so rendering does not call applyMode. A null coinDialogType
        // makes this enum switch throw NullPointerException.
        switch (coinDialogType) {
            case AUTO:
                modeBinding.autoModeButton.toggle();
                break;
            case STATIC:
                modeBinding.staticModeButton.toggle();
                break;
            case EXPANDABLE:
                modeBinding.expandableModeButton.toggle();
                break;
        }
        extraBinding.aspectRatioSwitch.setChecked(adjustFullscreenAspectRatio);
        extraBinding.aspectRatioSwitch.setOnCheckedChangeListener(this::onExtraFlagChanged);

        rootBinding.footerActionButton.setOnClickListener(this::onFooterActionClick);
        footerBinding.footerSecondaryButton.setOnClickListener(this::onFooterSecondaryClick);
        rootBinding.footerTertiaryButton.setOnClickListener(this::onFooterTertiaryClick);
        rootBinding.topActionButton.setOnClickListener(this::onTopActionClick);

        // The helpers wire the remaining sections and set the corner-indicator, new-backend and
        // vibration switch states with the same state-before-listener order; the spinner is
        // rebuilt last.
        bindTimeoutButton();
        bindPrimarySection(showCornerIndicator);
        bindActionButtons();
        bindNavButtons();
        bindHeaderSection(useNewBackend);
        bindSecondarySection(vibrationSetting);
        bindFabListener();

        setupSpinnerAdapter();
    }

    private void bindTimeoutButton() {
        timeoutBinding.timeoutSubmitButton.setOnClickListener(this::onTimeoutSubmitClick);
    }

    /**
     * Sets the corner-indicator switch before attaching its listener and wires the button that
     * parses durationInput.
     */
    private void bindPrimarySection(boolean value) {
        parseBinding.cornerIndicatorSwitch.setChecked(value);
        parseBinding.cornerIndicatorSwitch.setOnCheckedChangeListener(this::onAdsToggleChanged);
        parseBinding.applyTimeoutButton.setOnClickListener(this::onApplyTimeoutClick);
    }

    private void bindActionButtons() {
        actionsBinding.caramelButton.setOnClickListener(this::onCaramelClick);
        actionsBinding.chocolateButton.setOnClickListener(this::onChocolateClick);
        actionsBinding.sweetButton.setOnClickListener(this::onSweetClick);
        actionsBinding.clearCacheButton.setOnClickListener(this::onClearCacheClick);
    }

    private void bindNavButtons() {
        navBinding.leftButton.setOnClickListener(this::onLeftClick);
        navBinding.rightButton.setOnClickListener(this::onRightClick);
    }

    private void bindHeaderSection(boolean value) {
        debugBinding.newBackendSwitch.setChecked(value);
        debugBinding.newBackendSwitch.setOnCheckedChangeListener(this::onFlagSixChanged);
        debugBinding.copyButton.setOnClickListener(this::onCopyClick);
    }

    private void bindSecondarySection(boolean value) {
        logBinding.vibrationSwitch.setChecked(value);
        logBinding.vibrationSwitch.setOnCheckedChangeListener(this::onSecondaryToggleChanged);
        logBinding.sectionDismissButton.setOnClickListener(this::onSectionDismissClick);
    }

    private void bindFabListener() {
        fabBinding.openSettingsButton.setOnClickListener(this::onOpenSettingsClick);
    }

    /**
     * Fixed price options held as strings. setSelection(1) preselects the second entry, "35", on
     * every renderState, replacing any earlier choice.
     */
    private void setupSpinnerAdapter() {
        ArrayAdapter<String> adapter;
        List<String> items = ListUtils.listOf("12", "35", "70", "140", "280", "630", "1200");
        adapter = new ArrayAdapter<String>(activity, LayoutIds.qa_spinner_item, items);
        adapter.setDropDownViewResource(LayoutIds.qa_spinner_drop_down_item);
        purchaseBinding.priceSpinner.setAdapter(adapter);
        purchaseBinding.priceSpinner.setSelection(1);
    }


    private void onNextClick(View view) {
        presenter.next();
    }

    private void onShowHelpClick(View view) {
        presenter.showHelp();
    }

    /**
     * Each check-change handler below passes the new checked state to one presenter setter. Trace
     * a handler from its wiring in renderState: for example, onOptionXChanged serves
     * koinNotificationsSwitch and onOptionMChanged serves bannerRibbonSwitch.
     */
    private void onOptionXChanged(CompoundButton view, boolean checked) {
        presenter.setKoinNotificationsEnabled(checked);
    }

    private void onOptionBChanged(CompoundButton view, boolean checked) {
        presenter.setLottieAnimationsActive(checked);
    }

    private void onOptionEChanged(CompoundButton view, boolean checked) {
        presenter.setYouTubeVisibilityEnabled(checked);
    }

    private void onOptionRChanged(CompoundButton view, boolean checked) {
        presenter.setBottomBadgeShown(checked);
    }

    private void onOptionSChanged(CompoundButton view, boolean checked) {
        presenter.setVerticalLabelShown(checked);
    }

    private void onOptionQChanged(CompoundButton view, boolean checked) {
        presenter.setBottomLabelShown(checked);
    }

    private void onOptionJChanged(CompoundButton view, boolean checked) {
        presenter.setRewardedBadgeShown(checked);
    }

    private void onOptionMChanged(CompoundButton view, boolean checked) {
        presenter.setBannerRibbonShown(checked);
    }

    private void onOptionNChanged(CompoundButton view, boolean checked) {
        presenter.setSideBadgeShown(checked);
    }

    private void onOptionLChanged(CompoundButton view, boolean checked) {
        presenter.setInterstitialBadgeShown(checked);
    }

    private void onDeleteClick(View view) {
        presenter.delete();
    }

    private void onUpdateClick(View view) {
        presenter.update();
    }

    private void onFooterActionClick(View view) {
        presenter.footerAction();
    }

    private void onFooterSecondaryClick(View view) {
        presenter.footerSecondaryAction();
    }

    private void onFooterTertiaryClick(View view) {
        presenter.footerTertiaryAction();
    }

    private void onTopActionClick(View view) {
        presenter.topAction();
    }

    private void onLeftClick(View view) {
        presenter.navigateLeft();
    }

    private void onRightClick(View view) {
        presenter.navigateRight();
    }

    private void onExtraFlagChanged(CompoundButton view, boolean checked) {
        presenter.setFullscreenAspectAdjusted(checked);
    }

    private void onClearCacheClick(View view) {
        presenter.clearCache();
    }

    private void onFlagSixChanged(CompoundButton view, boolean checked) {
        presenter.setNewBackendUsed(checked);
    }

    private void onFlagFiveChanged(CompoundButton view, boolean checked) {
        presenter.setNavBubbleTimerEnabled(checked);
    }

    private void onFlagFourChanged(CompoundButton view, boolean checked) {
        presenter.setUnitySplashReplaced(checked);
    }

    private void onFlagThreeChanged(CompoundButton view, boolean checked) {
        presenter.setNativeLoadingOverlayEnabled(checked);
    }

    private void onPrimaryFlagChanged(CompoundButton view, boolean checked) {
        presenter.setExitConfirmDisabled(checked);
    }

    private void onCheckUpdateClick(View view) {
        presenter.checkUpdate();
    }

    private void onNotificationsChanged(CompoundButton view, boolean checked) {
        presenter.setDarkModeActive(checked);
    }

    private void onAutoSyncChanged(CompoundButton view, boolean checked) {
        presenter.setDebugLoggingEnabled(checked);
    }

    private void onRestoreClick(View view) {
        presenter.restorePurchases();
    }

    private void onCloseClick(View view) {
        presenter.close();
    }

    private void onRefreshPurchasesClick(View view) {
        presenter.refreshPurchases();
    }

    private void onInfoClick(View view) {
        presenter.showInfo();
    }

    private void onFlagTwoChanged(CompoundButton view, boolean checked) {
        presenter.setTrialIndicatorShown(checked);
    }

    private void onLoggingChanged(CompoundButton view, boolean checked) {
        presenter.setParseKitActive(checked);
    }

    private void onFlagOneChanged(CompoundButton view, boolean checked) {
        presenter.setGratitudePopupSkipped(checked);
    }

    private void onResetClick(View view) {
        presenter.reset();
    }

    private void onKeyToggled(CompoundButton view, boolean checked) {
        // Sends the switch state with the raw keyInput text, which may be empty; no parsing
        // happens here.
        String keyValue = settingsBinding.keyInput.getText().toString();
        presenter.setKey(checked, keyValue);
    }

    private void onAppIdToggled(CompoundButton view, boolean checked) {
        // Same pattern as onKeyToggled: the raw appIdInput text goes with the checked state,
        // unparsed and unchecked.
        String appId = settingsBinding.appIdInput.getText().toString();
        presenter.setAppId(checked, appId);
    }

    private void onHostNameToggled(CompoundButton view, boolean checked) {
        String hostName = settingsBinding.hostNameInput.getText().toString();
        // An empty host name skips the presenter call entirely, although the switch itself keeps
        // its new checked state.
        if (hostName == null || hostName.isEmpty()) {
            return;
        }
        presenter.setHostName(checked, hostName);
    }

    private void onSettingsCheckChanged(CompoundButton view, boolean checked) {
        presenter.setSdkLogcatHidden(checked);
    }

    private void onSettingsExtraClick(View view) {
        presenter.openSettingsExtra();
    }

    private void onApplyTimeoutClick(View view) {
        // durationInput must hold a decimal int, or Integer.parseInt throws NumberFormatException;
        // for example, "15" gives applyDuration(15).
        int duration = Integer.parseInt(parseBinding.durationInput.getText().toString());
        presenter.applyDuration(duration);
    }

    private void onRefreshClick(View view) {
        presenter.refresh();
    }

    private void onAdsToggleChanged(CompoundButton view, boolean checked) {
        presenter.setCornerIndicatorShown(checked);
    }

    private void onSecondaryToggleChanged(CompoundButton view, boolean checked) {
        presenter.setVibrationEnabled(checked);
    }

    /**
     * Each flavor button passes its own Flavor constant to selectFlavor; otherwise the three
     * handlers are the same.
     */
    private void onChocolateClick(View view) {
        presenter.selectFlavor(Flavor.CHOCOLATE);
    }

    private void onSectionDismissClick(View view) {
        presenter.dismissSection();
    }

    private void onCaramelClick(View view) {
        presenter.selectFlavor(Flavor.CARAMEL);
    }

    private void onTimeoutSubmitClick(View view) {
        // Both fields are parsed before the presenter call, so "30000" and "3" give
        // setAdTimeout(30000L, 3); if either parse throws NumberFormatException, setAdTimeout is
        // never reached.
        long adTimeout = Long.parseLong(timeoutBinding.adTimeoutInput.getText().toString());
        int adsPerSession = Integer.parseInt(timeoutBinding.adsPerSessionInput.getText().toString());

        presenter.setAdTimeout(adTimeout, adsPerSession);
    }

    private void onOpenSettingsClick(View view) {
        presenter.openSettings();
    }

    private void onSweetClick(View view) {
        presenter.selectFlavor(Flavor.SWEET);
    }

    private void onCopyClick(View view) {
        presenter.copy();
    }

    private void onCancelClick(View view) {
        presenter.cancel();
    }

    private void onClearDataClick(View view) {
        presenter.clearData();
    }

    private void onPurchaseClick(View view) {
        // Opens the mediation debug activity bundled into the host app, if present
        Intent launchIntent = new Intent()
                .setComponent(
                        new ComponentName(
                                requireContext().getPackageName(),
                                "com.evrito.adsmediation.MainActivity"));
        // The explicit component in this app's own package resolves only when that activity is
        // declared in the app's manifest; otherwise startActivity throws
        // ActivityNotFoundException, which is turned into a toast.
        try {
            startActivity(launchIntent);
        } catch (ActivityNotFoundException exception) {
            showToast(
                    "AdsMediation UI is available in debug builds with ads enabled");
        }
    }

    private void onSubmitNumberClick(View view) {
        String numberInput = purchaseBinding.numberInput.getText().toString();
        // numberInput must hold a decimal int, or parseInt throws NumberFormatException before the
        // presenter is called.
        presenter.submitNumber(Integer.parseInt(numberInput));
    }

    private void onSyncClick(View view) {
        presenter.sync();
    }

    private void onSubmitSpinnersClick(View view) {
        // getSelectedItem returns null when a spinner has nothing selected, for example after an
        // empty product list, so either value may reach submitSelection as null; the casts rely on
        // both adapters holding strings.
        String selectedProduct = (String) purchaseBinding.productSpinner.getSelectedItem();
        String priceOption = (String) purchaseBinding.priceSpinner.getSelectedItem();
        boolean includeBonus = purchaseBinding.bonusCheckBox.isChecked();

        presenter.submitSelection(selectedProduct, priceOption, includeBonus);
    }

    private void onOpenDocsClick(View view) {
        // Passes the fragment itself, not a context, to openDocs.
        navigation.openDocs(this);
    }

    private void onPickerClick(View view) {
        showPickerDialog();
    }

    private void onTestClick(View view) {
        presenter.runTest();
    }

    private void onReloadClick(View view) {
        presenter.reload();
    }

    /**
     * The three mode buttons go through this helper, each with a fixed CoinDialogType constant.
     */
    private void applyMode(CoinDialogType mode) {
        presenter.applyMode(mode);
    }

    private void onAutoModeClick(View view) {
        applyMode(CoinDialogType.AUTO);
    }

    private void onStaticModeClick(View view) {
        applyMode(CoinDialogType.STATIC);
    }

    private void onExpandableModeClick(View view) {
        applyMode(CoinDialogType.EXPANDABLE);
    }

    private void onRetryClick(View view) {
        presenter.retry();
    }

    /**
     * The Begin, InProgress and End buttons each pass a fixed PopupState through applyStatus.
     */
    private void onBeginClick(View view) {
        applyStatus(PopupState.Begin);
    }

    private void onInProgressClick(View view) {
        applyStatus(PopupState.InProgress);
    }

    private void onEndClick(View view) {
        applyStatus(PopupState.End);
    }

    private void applyStatus(PopupState status) {
        presenter.applyStatus(status);
    }

    /**
     * Builds a fixed sample list in this order: a CoinReward2 of 250, a CoinReward2 of 500, then a
     * CheckpointRewardPack built from a one-element id list. It shows the list through navigation,
     * using the child fragment manager and a fixed PopupPosition.
     */
    private void showPickerDialog() {
        ArrayList<String> shardIds = new ArrayList<>();
        shardIds.add("00001755");
        List<CheckpointReward2> rewards =
                new ArrayList<>();

        rewards.add(new CoinReward2(250));
        rewards.add(new CoinReward2(500));
        rewards.add(new CheckpointRewardPack(1, shardIds));

        navigation.showRewardsPopup(
                0,
                rewards,
                getChildFragmentManager(),
                new PopupPosition(243, 2005));
    }

    private void onStartClick(View view) {
        presenter.start();
    }

    private void onSubmitTextClick(View view) {
        String text = inputBinding.textInput.getText().toString();
        // Text is not trimmed: only a truly empty string is ignored, so a lone space is still
        // submitted.
        if (text == null || text.isEmpty()) {
            return;
        }

        presenter.submitText(text);
    }

    private void onSubmitEditClick(View view) {
        String text = inputBinding.editInput.getText().toString();
        // Same empty-text guard as onSubmitTextClick, applied to editInput.
        if (text == null || text.isEmpty()) {
            return;
        }

        presenter.submitEdit(text);
    }

    private void onRequestClick(View view) {
        presenter.request();
    }
}
