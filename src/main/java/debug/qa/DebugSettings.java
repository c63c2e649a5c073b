/*
 * Holds the QA-mode switches in one process-wide object that mixes two kinds of storage. Some
 * getters and setters delegate straight to the qaSettings object obtained from MainComponent. The
 * others read and write plain fields on this instance, which return to their initializers whenever
 * a new instance is built. The debug offer timer is stored as a single Pair, so its enabled flag
 * and value are always written together, and the moneybox setters rebuild the whole
 * MoneyboxSettingsData while keeping the half they are not given.
 */
package debug.qa;

import app.di4.MainComponent;

import app.scene.ScaleMode;

import com.rentania.utils.AppContext;
import com.rentania.utils.AppUtils;

import moneybox.MoneyboxSettingsData;

import kotlin.Pair;

/**
 * Класс для хранения и управления настройками в QA режиме.
 */
public class DebugSettings {

    /**
     * Created lazily by getInstance and then reused, so the in-memory flags below last only as
     * long as this one object.
     */
    private static DebugSettings instance;

    /**
     * Fixed at construction, so every delegating accessor on the singleton reads and writes the
     * same qaSettings object.
     */
    private final DebugSettings2 qaSettings;

    private boolean belvaDorEnabled;
    private boolean nonPayedOfferEnabled;
    /**
     * The six flags initialised to true here start enabled on every new instance; all other
     * in-memory flags start false.
     */
    private boolean randomBoxDebugTimer = true;
    private boolean offersDebugTimer = true;
    private boolean randomBoxMagicCardEveryTime = true;
    private boolean showOffersAfterOnePuzzle = true;
    private boolean rateItEnabled = true;
    private boolean shortAssembledPacksList = true;
    private boolean braneDorNewEnabled;
    private boolean noAdsEnableIgnorePuzzles = false;
    private boolean obdeVikTest = false;

    private boolean needIgnoreReferralStartConditions = false;

    private boolean useMinuteIntervalSubscriptionCharity = false;

    private boolean unlimitedEnergyEnabled = false;

    private boolean subscribeEnabled = false;

    /**
     * Synchronized so that concurrent first calls create a single instance; AppUtils.checkIsDebug
     * runs on every call, before the null check, not only on the first.
     */
    public static synchronized DebugSettings getInstance() {
        AppUtils.checkIsDebug();
        if (instance == null)
            instance = new DebugSettings();
        return instance;
    }

    private DebugSettings() {
        // The application context from AppContext must be a MainComponent; otherwise the cast
        // throws ClassCastException, no instance is stored, and the next getInstance call tries
        // again.
        qaSettings = ((MainComponent) AppContext.getInstance().getAppContext())
                .getQaSettings();
    }

    public boolean isSkipVideoAds() {
        return qaSettings.isSkipVideoAds();
    }

    public void setSkipVideoAds(boolean skipVideoAds) {
        qaSettings.setSkipVideoAds(skipVideoAds);
    }

    public boolean isFPSEnabled() {
        return qaSettings.isFPSEnabled();
    }

    public void setFPSEnabled(boolean fpsEnabled) {
        qaSettings.setFPSEnabled(fpsEnabled);
    }

    public boolean isPiecePositionEnabled() {
        return qaSettings.isPiecePositionEnabled();
    }

    public void setPiecePositionEnabled(boolean enabled) {
        qaSettings.setPiecePositionEnabled(enabled);
    }

    public boolean isPieceIdEnabled() {
        return qaSettings.isPieceIdEnabled();
    }

    public void setPieceIdEnabled(boolean enabled) {
        qaSettings.setPieceIdEnabled(enabled);
    }

    public boolean isGridEnabled() {
        return qaSettings.isGridEnabled();
    }

    public void setGridEnabled(boolean enabled) {
        qaSettings.setGridEnabled(enabled);
    }

    public ScaleMode getGameMenuType() {
        return qaSettings.getGameMenuType();
    }

    public void setGameMenuType(ScaleMode gameMenuType) {
        qaSettings.setGameMenuType(gameMenuType);
    }

    /**
     * Maps to the FastMissionCompleteEnabled accessors of qaSettings despite the shorter name
     * here.
     */
    public boolean isFastMissionComplete() {
        return qaSettings.isFastMissionCompleteEnabled();
    }

    public void setFastMissionComplete(boolean fastMissionComplete) {
        qaSettings.setFastMissionCompleteEnabled(fastMissionComplete);
    }

    /**
     * The Pair's first element holds what setDebugOfferTimer received as isDebugTimerEnable and
     * its second holds debugOfferTimer.
     */
    public Pair<Boolean, Long> getDebugOfferTimer() {
        return qaSettings.getDebugOfferTimer();
    }

    public void setDebugOfferTimer(boolean isDebugTimerEnable, Long debugOfferTimer) {
        // Replaces both parts at once; the boolean is boxed, so first is never null from this
        // path, but a null debugOfferTimer is placed in the Pair unchanged.
        qaSettings.setDebugOfferTimer(new Pair<>(isDebugTimerEnable, debugOfferTimer));
    }

    public boolean isDebugOfferTimerEnabled() {
        // Unboxes the Pair's first element, which throws NullPointerException if that element is
        // null.
        return qaSettings.getDebugOfferTimer().getFirst();
    }

    public boolean isExactNotificationsEnabled() {
        return qaSettings.isExactNotificationsEnabled();
    }

    public void setExactNotificationsEnabled(boolean enabled) {
        qaSettings.setExactNotificationsEnabled(enabled);
    }

    public boolean isForceAdMediationTestConfigEnabled() {
        return qaSettings.isForceAdMediationTestConfigEnabled();
    }

    public void setForceAdMediationTestConfigEnabled(boolean enabled) {
        qaSettings.setForceAdMediationTestConfigEnabled(enabled);
    }

    /**
     * belvaDorEnabled and nonPayedOfferEnabled start false and are never written to qaSettings.
     */
    public boolean isBelvaDorEnabled() {
        return belvaDorEnabled;
    }

    public void setBelvaDorEnabled(boolean enabled) {
        belvaDorEnabled = enabled;
    }

    /**
     * Delegated to qaSettings and independent of the in-memory obdeVikTest flag; setting one
     * leaves the other unchanged.
     */
    public boolean isObdeVikConditionsEnabled() {
        return qaSettings.isObdeVikConditionsEnabled();
    }

    public void setObdeVikConditionsEnabled(boolean enabled) {
        qaSettings.setObdeVikConditionsEnabled(enabled);
    }

    public boolean isOffersIgnorePurchases() {
        return qaSettings.isOffersIgnorePurchases();
    }

    public void setOffersIgnorePurchases(boolean offersIgnorePurchases) {
        qaSettings.setOffersIgnorePurchases(offersIgnorePurchases);
    }

    public boolean isNonPayedOfferEnabled() {
        return nonPayedOfferEnabled;
    }

    public void setNonPayedOfferEnabled(boolean enabled) {
        nonPayedOfferEnabled = enabled;
    }

    public Long getDebugOfferTimerValue() {
        // Reads only the second element of the offer-timer Pair, which is null when
        // setDebugOfferTimer was given a null value.
        return qaSettings.getDebugOfferTimer().getSecond();
    }

    /**
     * This in-memory flag is separate from the enabled flag inside the qaSettings offer-timer
     * Pair, so this method and isDebugOfferTimerEnabled can return different values.
     */
    public boolean isOffersDebugTimer() {
        return offersDebugTimer;
    }

    public void setIsOffersDebugTimer(boolean offersDebugTimer) {
        this.offersDebugTimer = offersDebugTimer;
    }

    public boolean isRandomBoxDebugTimer() {
        return randomBoxDebugTimer;
    }

    public void setRandomBoxDebugTimer(boolean randomBoxDebugTimer) {
        this.randomBoxDebugTimer = randomBoxDebugTimer;
    }

    public boolean isRandomBoxMagicCardEveryTime() {
        return randomBoxMagicCardEveryTime;
    }

    public void setRandomBoxMagicCardEveryTime(boolean randomBoxMagicCardEveryTime) {
        this.randomBoxMagicCardEveryTime = randomBoxMagicCardEveryTime;
    }

    public boolean isShowOffersAfterOnePuzzle() {
        return showOffersAfterOnePuzzle;
    }

    public void setShowOffersAfterOnePuzzle(boolean showOffersAfterOnePuzzle) {
        this.showOffersAfterOnePuzzle = showOffersAfterOnePuzzle;
    }

    public boolean isRateItEnabled() {
        return rateItEnabled;
    }

    public void setIsRateItEnabled(boolean rateItEnabled) {
        this.rateItEnabled = rateItEnabled;
    }

    public boolean isShortAssembledPacksList() {
        return shortAssembledPacksList;
    }

    public void setShortAssembledPacksList(boolean isShort) {
        this.shortAssembledPacksList = isShort;
    }

    public boolean isBraneDorNewEnabled() {
        return braneDorNewEnabled;
    }

    public void setBraneDorNewEnabled(boolean braneDorField) {
        this.braneDorNewEnabled = braneDorField;
    }

    public boolean isNoAdsEnableIgnorePuzzles() {
        return noAdsEnableIgnorePuzzles;
    }

    public void setNoAdsEnableIgnorePuzzles(boolean noAdsEnableIgnorePuzzles) {
        this.noAdsEnableIgnorePuzzles = noAdsEnableIgnorePuzzles;
    }

    public boolean isRecipeEventDateChangeEnabled() {
        return qaSettings.isRecipeEventDateChangeEnabled();
    }

    public void setRecipeEventDateChangeEnabled(boolean recipeEventDateChangeEnabled) {
        qaSettings.setRecipeEventDateChangeEnabled(recipeEventDateChangeEnabled);
    }

    public boolean isObdeVikTest() {
        return obdeVikTest;
    }

    public void setIsObdeVikTest(boolean obdeVikTest) {
        this.obdeVikTest = obdeVikTest;
    }

    public boolean isUnlimitedEnergyEnabled() {
        return unlimitedEnergyEnabled;
    }

    public void setIsUnlimitedEnergyEnabled(boolean unlimitedEnergyEnabled) {
        this.unlimitedEnergyEnabled = unlimitedEnergyEnabled;
    }

    public boolean isNeedIgnoreReferralStartConditions() {
        return needIgnoreReferralStartConditions;
    }

    public void setIsNeedIgnoreReferralStartConditions(boolean needIgnoreReferralStartConditions) {
        this.needIgnoreReferralStartConditions = needIgnoreReferralStartConditions;
    }

    public boolean isUseMinuteIntervalSubscriptionCharity() {
        return useMinuteIntervalSubscriptionCharity;
    }

    public void setIsUseMinuteIntervalSubscriptionCharity(boolean useMinuteIntervalSubscriptionCharity) {
        this.useMinuteIntervalSubscriptionCharity = useMinuteIntervalSubscriptionCharity;
    }

    public boolean isSubscribeEnabled() {
        return subscribeEnabled;
    }

    public void setIsSubscribeEnabled(boolean subscribeEnabled) {
        this.subscribeEnabled = subscribeEnabled;
    }

    public MoneyboxSettingsData getMoneyboxOfferSettings() {
        return qaSettings.getMoneyboxOfferSettings();
    }

    public void setMoneyboxOfferSettings(boolean offerEnabled, Integer accumulatedCoins) {
        // Read-modify-write that keeps the multiplier fields; current settings must be non-null
        // because their fields are read. Example: current (offer false, coins 10, multiplier on,
        // 3) with arguments (true, 50) stores (true, 50, on, 3).
        MoneyboxSettingsData currentSettings = qaSettings.getMoneyboxOfferSettings();
        MoneyboxSettingsData moneyboxSettings = new MoneyboxSettingsData(
                offerEnabled,
                accumulatedCoins,
                currentSettings.isQAMultiplierEnabled(),
                currentSettings.getCoinsMultiplier()
        );
        qaSettings.setMoneyboxOfferSettings(moneyboxSettings);
    }

    public void setMoneyboxOfferMultiplierSettings(boolean qaMultiplierEnabled, Integer multiplierCoins) {
        // Mirrors setMoneyboxOfferSettings: the offer flag and accumulated coins are copied from
        // the current settings and only the multiplier pair changes, so (true, 50, on, 3) with
        // arguments (false, 5) becomes (true, 50, false, 5).
        MoneyboxSettingsData currentSettings = qaSettings.getMoneyboxOfferSettings();
        MoneyboxSettingsData moneyboxSettings = new MoneyboxSettingsData(
                currentSettings.isOfferEnabled(),
                currentSettings.getAccumulatedCoins(),
                qaMultiplierEnabled,
                multiplierCoins
        );
        qaSettings.setMoneyboxOfferSettings(moneyboxSettings);
    }
}
