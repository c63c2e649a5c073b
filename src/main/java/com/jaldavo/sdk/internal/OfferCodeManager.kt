/*
 * Runs a persisted offer-code state machine tied to an activity's lifecycle. setBillingSystem must
 * run first, because it loads settingsData and registers the observer, and isReady and isConnected
 * read settingsData. On each ON_START the stored state picks the work: UNDEFINED waits for billing
 * setup, SUBSCRIPTION_EXPIRED fetches codes once the day and puzzle thresholds are met, and ACTIVE
 * checks whether the saved code has lapsed. Every state change goes through saveSettings, which
 * writes obdeVikSettings and then reloads settingsData so the two match.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.constansts.GameSettings
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import androidx.lifecycle.LifecycleObserver
import timber.log.Timber
import app.rewards.ActivityProvider
import obdevik.CodeOfferData
import app.weldedex.codes.ObdeVikSettings
import app.api.dto.OfferCode
import app.weldedex.codes.ObdeVikSettingsData

internal class OfferCodeManager(
    private val evritoApi: RemoteApi,
    private val obdeVikSettings: ObdeVikSettings,
    private val activity: ActivityProvider,
    private val subscribeManager: SubscriptionManager,
    private val appSettings: GameSettings
) : BillingController {

    /**
     * One format serves both the state-change dates and the expire dates, so stored expire dates
     * must match it or parse throws.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    /**
     * Recreated on each ON_START and disposed on ON_STOP, so billing and network subscriptions
     * live only while the activity is started.
     */
    private lateinit var disposables: CompositeDisposable
    /**
     * In-memory copy of the persisted state, refreshed only by loadSettings; all state checks read
     * this copy, not obdeVikSettings.
     */
    private lateinit var settingsData: ObdeVikSettingsData
    private lateinit var billingSystem: BillingSystem2

    companion object {}

    private fun loadSettings() {
        settingsData = ObdeVikSettingsData(
            obdeVikState = (SubscriptionStatus.fromValue(obdeVikSettings.getOfferState())),
            solvedPuzzlesAmountOnStateChanged = obdeVikSettings.getSolvedPuzzlesAmount(),
            dateStringOnStateChanged = obdeVikSettings.getStateChangedDate()
        ).also { Timber.d("load settins data $it") }
    }

    /**
     * Empties code, expiry, value and type; the empty expiry then makes checkOfferExpired treat
     * the offer as absent.
     */
    private fun clearOfferCode() {
        obdeVikSettings.setCode("")
        obdeVikSettings.setExpireDate("")
        obdeVikSettings.setValue(0)
        obdeVikSettings.setType("")
        Timber.d("clearOfferCodeData")
    }

    /**
     * Stores the new state together with the current solved-puzzle total and the calendar-derived
     * date, which become the baselines for the later day and puzzle interval checks.
     */
    private fun setStateNow(state: SubscriptionStatus) {
        val cal = Calendar.getInstance().apply {
            addDays(1)
            truncateToDay()
        }

        val solvedPuzzleNumber = appSettings.solvedPuzzlesAmountFromInstall
        val time = dateFormat.format(cal.time)
        saveSettings(state, solvedPuzzleNumber, time)
    }

    private fun registerLifecycleObserver() {
        activity.get()!!.lifecycle.addObserver(object : LifecycleObserver {

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun onStart() {
                // A new container is needed on each start because a disposed CompositeDisposable
                // disposes anything added to it afterward.
                disposables = CompositeDisposable()

                // Other states, such as CODES_RECEIVED, do nothing on start, and
                // SUBSCRIPTION_EXPIRED also waits until checkRequestCondition passes.
                when {
                    SubscriptionStatus.UNDEFINED == settingsData.obdeVikState -> {
                        subscribeOnBillingSetup()
                    }
                    SubscriptionStatus.SUBSCRIPTION_EXPIRED == settingsData.obdeVikState && checkRequestCondition() -> {
                        loadRemoteCodes()
                    }
                    SubscriptionStatus.ACTIVE == settingsData.obdeVikState -> {
                        checkOfferExpired()
                    }
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            fun onStop() {
                disposables.dispose()
            }
        })
    }

    /**
     * Subscribes to billing setup and, while the state is still undefined,
     * marks the subscription as expired if it is no longer active.
     */
    private fun subscribeOnBillingSetup() {
        Timber.d("subscribeOnBillingSetup")

        disposables.add(
            billingSystem.observeBillingSetup().subscribe { available ->
                if (available && SubscriptionStatus.UNDEFINED == settingsData.obdeVikState) {
                    expireIfUnsubscribed()
                }
            })
    }

    private fun expireIfUnsubscribed() {
        if (subscribeManager.isRenewalNeeded() && !subscribeManager.hasAccess())
            setStateNow(SubscriptionStatus.SUBSCRIPTION_EXPIRED)
    }

    /**
     * Checks if offer time expired,
     * and clears data if true. SetNow Expired state and loads new codes.
     */
    private fun checkOfferExpired() {
        val currentTime = System.currentTimeMillis()
        val expireDate = obdeVikSettings.getExpireDate()
        if (expireDate.isNotEmpty() && dateFormat.parse(expireDate).time < currentTime) {
            clearOfferCode()
            setStateNow(SubscriptionStatus.SUBSCRIPTION_EXPIRED)
            loadRemoteCodes()
        }
    }

    /**
     * checks that repeat delay interval is passed.
     */
    private fun isRepeatIntervalPassed(requestedDaysInterval: Int): Boolean {
        val dateString = settingsData.dateStringOnStateChanged
        // A null or empty state-change date never counts as passed, so both the request check and
        // the repeat check fail until a state has been saved.
        if (!InputValidator.isNullOrEmpty(dateString)) {
            val stateChangedDate = dateFormat.parse(dateString).time
            val todayCalendar = Calendar.getInstance()
            val passedDays = (todayCalendar.timeInMillis - stateChangedDate).millisToDays()
            Timber.d("passedDays: $passedDays requestedDaysInterval: $requestedDaysInterval")
            if (passedDays >= requestedDaysInterval) {
                return true
            }
        }
        return false
    }

    /**
     * checks if enough puzzles solved compared to [settingsData.solvedPuzzlesAmountOnStateChanged].
     * [requestedPuzzlesAmount] - amount of puzzles to compare.
     */
    private fun isPuzzleConditionMet(requestedPuzzlesAmount: Int): Boolean {
        val totalPuzzlesAmount = appSettings.solvedPuzzlesAmountFromInstall
        // Example: 25 puzzles solved at the state change and 35 now gives 10, which meets a
        // requirement of 10; 34 would not.
        val isSolvedPuzzlesConditionDone =
            (totalPuzzlesAmount - settingsData.solvedPuzzlesAmountOnStateChanged) >= requestedPuzzlesAmount
        Timber.d("isSolvedPuzzlesConditionDone: $isSolvedPuzzlesConditionDone solvedPuzzlesAmount : ${totalPuzzlesAmount - settingsData.solvedPuzzlesAmountOnStateChanged} actualRequestedPuzzlesAmount: $requestedPuzzlesAmount")
        return isSolvedPuzzlesConditionDone
    }

    /**
     * Checks days interval and solved puzzles interval to repeat the offer.
     */
    private fun isRepeatConditionMet(): Boolean {
        Timber.d("check Repeat condition state: ${settingsData.obdeVikState}")
        // Only the ACTIVE state can repeat the offer, after 3 days and 10 puzzles; every other
        // state returns false without parsing any date.
        return if (SubscriptionStatus.ACTIVE == settingsData.obdeVikState) {
             isRepeatIntervalPassed(3) && isPuzzleConditionMet(10)
        } else {
            false
        }
    }

    /**
     * Checks days interval and solved puzzles interval to make up request.
     */
    private fun checkRequestCondition(): Boolean {
        Timber.d("check Request condition state: ${settingsData.obdeVikState}")

        // Needs 10 days and 10 puzzles since the last state change; ON_START calls this only in
        // SUBSCRIPTION_EXPIRED.
        return isRepeatIntervalPassed(10) && isPuzzleConditionMet(10)
    }

    /**
     * Loads offer codes remotely and saves the first received one.
     */
    private fun loadRemoteCodes() {
        Timber.d("loadRemoteCodes")
        disposables.add(
            evritoApi.settings.loadOfferCodes().subscribeOn(Schedulers.io()).subscribe {
                if (it.success) {
                    val code = it.codes.firstOrNull()
                    if (code != null) {
                        setStateNow(SubscriptionStatus.CODES_RECEIVED)
                        saveOfferCode(code)
                    }
                }
            })
    }

    private fun saveSettings(
        state: SubscriptionStatus,
        solvedPuzzleNumber: Int,
        stateChangedDate: String
    ) {
        Timber.d("save settings data state: $state : solvedPuzzleNumber: $solvedPuzzleNumber : stateChangedDate: $stateChangedDate")
        obdeVikSettings.setOfferState(state.value)
        obdeVikSettings.setSolvedPuzzlesAmount(solvedPuzzleNumber)
        obdeVikSettings.setStateChangedDate(stateChangedDate)

        loadSettings()
    }

    private fun saveOfferCode(it: OfferCode) {
        // code
        obdeVikSettings.setCode(it.code)
        // expire date
        obdeVikSettings.setExpireDate(it.expireDate)
        val type = it.type
        // Type and value are stored only for free_period codes; other types leave the previously
        // stored type and value in place.
        if ("free_period" == type) {
            obdeVikSettings.setType(type)
            obdeVikSettings.setValue(it.value)
        }
        Timber.d("saveOfferCode code: ${it.code} : it.expireDate: ${it.expireDate} : it.value: ${it.value} : it.type : ${it.type}")
    }

    override fun isReady(): Boolean {
        return SubscriptionStatus.CODES_RECEIVED == settingsData.obdeVikState
                || isRepeatConditionMet()
    }

    /**
     * Reads obdeVikSettings directly, so it returns the last saved or cleared code whatever the
     * current state.
     */
    override fun getProducts(): CodeOfferData {
        return CodeOfferData(
            code = obdeVikSettings.getCode(),
            expireDate = obdeVikSettings.getExpireDate(),
            value = obdeVikSettings.getValue(),
            type = obdeVikSettings.getType()
        ).also {
            Timber.d("getOfferCode codeOfferData: $it")
        }
    }

    /**
     * Resets to UNDEFINED and wipes the code, so the next ON_START waits on billing setup again.
     */
    override fun startConnection() {
        Timber.d("onSubscriptionBought")

        setStateNow(SubscriptionStatus.UNDEFINED)
        clearOfferCode()
    }

    /**
     * Must be called before the other overrides; the cast throws unless the argument is a
     * BillingSystem2, and activity.get() must be non-null at this point.
     */
    override fun setBillingSystem(billingSystem: Any) {
        this.billingSystem = billingSystem as BillingSystem2
        loadSettings()
        registerLifecycleObserver()
    }

    /**
     * Marks the offer ACTIVE, which makes isConnected true and makes the next ON_START check the
     * saved code's expiry.
     */
    override fun endConnection() {
        setStateNow(SubscriptionStatus.ACTIVE)
    }

    override fun isConnected(): Boolean {
        return SubscriptionStatus.ACTIVE == settingsData.obdeVikState
    }
}
