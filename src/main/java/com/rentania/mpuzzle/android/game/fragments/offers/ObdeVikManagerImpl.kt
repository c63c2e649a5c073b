/*
 * Tracks an offer state machine, caches it in settingsData and mirrors it in obdeVikSettings, and
 * moves the state on events or on each activity start. initialize loads the cached state and then
 * registers a lifecycle observer. On each ON_START the observer picks one action from the status:
 * it checks billing history, fetches remote codes, or checks whether the stored code has expired.
 * Each state change goes through updateState. That method records the new status, a date and the
 * current solved-puzzle count, and later day and puzzle checks are measured from those values. All
 * Rx work started by the observer lives in disposables, which is rebuilt on each start and
 * disposed on each stop.
 */
package com.rentania.mpuzzle.android.game.fragments.offers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import api.RemoteApi
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.billing.exception.QueryPurchaseHistoryException
import com.rentania.mpuzzle.android.constansts.AppSettings
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscriptionsRequestException
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.utils.CalendarUtils
import com.rentania.utils.DateUtils
import com.rentania.utils.StringUtils
import io.reactivex.disposables.CompositeDisposable
import errors.ErrorConsumer
import logging.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import offerdata.OfferCodeData
import app.api.dto.OfferCode
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ObdeVikManagerImpl(
    private val evritoApi: RemoteApi,
    private val obdeVikSettings: ObdeVikSettings,
    private val activity: FragmentLikeActivity,
    val subscribeManager: SubscribeManager,
    private val appSettings: AppSettings
) : ObdeVikManager {

    /**
     * Recreated on every ON_START because onStop disposes it, and a disposed CompositeDisposable
     * immediately disposes anything added later.
     */
    private lateinit var disposables: CompositeDisposable
    /**
     * In-memory copy of the persisted offer state; saveSettingsData reloads it after every write
     * so reads here match storage.
     */
    private lateinit var settingsData: OfferSettingsData
    private lateinit var billingSystem: BillingSystem

    /**
     * The same pattern formats dates in updateState and parses them in isDaysIntervalPassed and
     * checkOfferExpiry, so stored strings must follow it or parse throws ParseException.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)

    private fun isDaysIntervalPassed(requestedDaysInterval: Int): Boolean {
        val stateChangedDate = settingsData.stateChangedDate
        // With no stored state date, the interval counts as not passed, so both request and repeat
        // conditions stay false.
        if (!StringUtils.isEmpty(stateChangedDate)) {
            val changedDate = dateFormat.parse(stateChangedDate).time
            val currentTime = Calendar.getInstance().timeInMillis

            val passedDays = DateUtils.timeToDays(currentTime - changedDate)

            Logger.log("passedDays: $passedDays requestedDaysInterval: $requestedDaysInterval")
            return passedDays >= requestedDaysInterval
        }
        return false
    }

    private fun isSolvedPuzzlesConditionMet(actualRequestedPuzzlesAmount: Int): Boolean {
        val solvedPuzzleStateNumber = appSettings.getSolvedPuzzlesCount()
        // Counts puzzles solved since the last state change, e.g. a snapshot of 40 and a current
        // count of 52 gives 12, which meets a request of 10.
        val solvedPuzzlesAmount = solvedPuzzleStateNumber - settingsData.solvedPuzzleStateNumber
        val solvedPuzzlesConditionDone = solvedPuzzlesAmount >= actualRequestedPuzzlesAmount

        Logger.log("isSolvedPuzzlesConditionDone: $solvedPuzzlesConditionDone solvedPuzzlesAmount : $solvedPuzzlesAmount actualRequestedPuzzlesAmount: $actualRequestedPuzzlesAmount")
        return solvedPuzzlesConditionDone
    }

    private fun isRepeatConditionMet(): Boolean {
        Logger.log("check Repeat condition state: ${settingsData.offerStatus}")
        // Repeating only applies while ACTIVE, and then needs at least 3 days and 10 puzzles since
        // the state changed.
        return if (OfferStatus.ACTIVE == settingsData.offerStatus) {
            isDaysIntervalPassed(3) && isSolvedPuzzlesConditionMet(10)
        } else {
            false
        }
    }

    private fun isRequestConditionMet(): Boolean {
        Logger.log("check Request condition state: ${settingsData.offerStatus}")
        // Status is not checked here; the ON_START branch only calls this when the status is
        // SUBSCRIPTION_EXPIRED, and it needs 10 days and 10 puzzles.
        return isDaysIntervalPassed(10) && isSolvedPuzzlesConditionMet(10)
    }

    private fun loadRemoteCodes() {
        Logger.log("loadRemoteCodes")
        // Takes only the first emission. With no observeOn, the state update and code save below
        // run on the io scheduler thread.
        disposables.add(evritoApi.getOfferCodes().firstOrError()
            .subscribeOn(Schedulers.io())
            .subscribe { response ->
                if (response.isSuccess) {
                    // Only the first code is used, and the status becomes CODES_RECEIVED before
                    // the code itself is saved; an empty list changes nothing.
                    response.codes.firstOrNull()?.apply {
                        updateState(OfferStatus.CODES_RECEIVED)
                        saveOfferCode(this)
                    }
                }
            })
    }

    private fun loadSettingsData() {
        settingsData = OfferSettingsData(
            offerStatus = OfferStatus.fromValue(obdeVikSettings.getOfferStatus()),
            stateChangedDate = obdeVikSettings.getStateChangedDate(),
            solvedPuzzleStateNumber = obdeVikSettings.getSolvedPuzzleStateNumber()
        )
        Logger.log("load settins data $settingsData")
    }

    private fun saveOfferCode(it: OfferCode) {
        obdeVikSettings.setOfferCode(it.code)
        obdeVikSettings.setExpiryDate(it.expireDate)

        it.type.also {
            type ->
            if ("free_period" == type) {
                obdeVikSettings.setOfferType(type)
                obdeVikSettings.setKeykeeperValue(it.value)
            }
        }

        Logger.log(
            "saveOfferCode code: ${it.code} : it.expireDate: ${it.expireDate} : it.value: ${it.value} : it.type : ${it.type}"
        )
    }

    private fun saveSettingsData(
        status: OfferStatus,
        solvedPuzzleNumber: Int,
        stateChangedDate: String
    ) {
        Logger.log(
            "save settings data state: $status : solvedPuzzleNumber: $solvedPuzzleNumber : stateChangedDate: $stateChangedDate"
        )
        obdeVikSettings.setOfferStatus(status.value)
        obdeVikSettings.setSolvedPuzzleStateNumber(solvedPuzzleNumber)
        obdeVikSettings.setStateChangedDate(stateChangedDate)
        loadSettingsData()
    }

    private fun subscribeOnBillingSetup() {
        Logger.log("subscribeOnBillingSetup")
        disposables.add(billingSystem.observeBillingSetup()
            .subscribe { billingSystemIsReady ->
                if (billingSystemIsReady && OfferStatus.UNDEFINED == settingsData.offerStatus) {
                    handleSubscriptionInfo()
                }
            })
    }

    private fun updateState(status: OfferStatus) {
        // The stored change time is the current time passed through CalendarUtils.addHours by 1
        // and resetMinutes, not the raw current time.
        val stateChangedDate = Calendar.getInstance().apply {
            CalendarUtils.addHours(this, 1)
            CalendarUtils.resetMinutes(this)
        }
        // This snapshot is the baseline that isSolvedPuzzlesConditionMet subtracts from the later
        // count.
        val solvedPuzzleNumber = appSettings.getSolvedPuzzlesCount()
        saveSettingsData(
            status = status,
            solvedPuzzleNumber = solvedPuzzleNumber,
            stateChangedDate = dateFormat.format(stateChangedDate.time)
        )
    }

    private fun registerLifecycleObserver() {
        activity.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun onStart() {
                disposables = CompositeDisposable()
                // The first matching branch wins; CODES_RECEIVED, or SUBSCRIPTION_EXPIRED before
                // its day and puzzle condition is met, does nothing on this start.
                when {
                    OfferStatus.UNDEFINED == settingsData.offerStatus -> {
                        subscribeOnBillingSetup()
                    }
                    OfferStatus.SUBSCRIPTION_EXPIRED == settingsData.offerStatus && isRequestConditionMet() -> {
                        loadRemoteCodes()
                    }
                    OfferStatus.ACTIVE == settingsData.offerStatus -> {
                        checkOfferExpiry()
                    }
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            fun onStop() {
                disposables.dispose()
            }
        })
    }

    private fun checkOfferExpiry() {
        obdeVikSettings.getExpiryDate().apply {
            // An empty expiry string skips the check; once the expiry time has passed, the code is
            // cleared, the state becomes SUBSCRIPTION_EXPIRED and new codes are requested.
            if (length > 0 && dateFormat.parse(this).time < System.currentTimeMillis()) {
                clearOfferCodeData()
                updateState(OfferStatus.SUBSCRIPTION_EXPIRED)
                loadRemoteCodes()
            }
        }
    }

    private fun clearOfferCodeData() {
        // Empty strings and 0 are the "no code" values; the empty expiry makes checkOfferExpiry
        // skip its date parse.
        obdeVikSettings.setOfferCode("")
        obdeVikSettings.setExpiryDate("")
        obdeVikSettings.setKeykeeperValue(0)
        obdeVikSettings.setOfferType("")

        Logger.log("clearOfferCodeData")
    }

    private fun handleSubscriptionInfo() {
        Logger.log("handleSubscriptionInfo")
        disposables.add(billingSystem.querySubscriptionsHistory()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ historySubsList ->
                Logger.log("historySubsList : ${historySubsList.size} : isSubscribeActive : ${subscribeManager.isSubscribeActive}")
                // Past subscriptions with none currently active mark the user as expired, which
                // lets a later ON_START fetch codes once the request condition holds.
                if (historySubsList.isNotEmpty() && !subscribeManager.isSubscribeActive) {
                    updateState(OfferStatus.SUBSCRIPTION_EXPIRED)
                }
            }, fun(throwable: Throwable) {
                // Only QueryPurchaseHistoryException is logged; other errors reach this handler
                // without a log line.
                if (throwable is QueryPurchaseHistoryException) {
                    Logger.log("historySubsList error $throwable")
                }
                ErrorConsumer<Throwable>(
                    listOf(
                        SubscriptionsRequestException::class.java,
                        QueryPurchaseHistoryException::class.java
                    )
                )
            }))
    }

    override fun initialize(billingSystem: BillingSystem) {
        // Must run before the activity reaches ON_START, since the observer reads billingSystem
        // and settingsData, which are both lateinit.
        this.billingSystem = billingSystem

        loadSettingsData()
        // Registered after loading settings because Lifecycle replays past events to a new
        // observer, so an already started activity gets onStart at once.
        registerLifecycleObserver()
    }

    override fun isOfferAvailable(): Boolean {
        // True while received codes are waiting, or while ACTIVE once the 3-day and 10-puzzle
        // repeat condition holds.
        return OfferStatus.CODES_RECEIVED == settingsData.offerStatus || isRepeatConditionMet()
    }

    override fun getOfferCode(): OfferCodeData {
        // Reads straight from storage, so after clearOfferCodeData this returns empty strings and
        // a keykeeper value of 0.
        return OfferCodeData(
            offerCode = obdeVikSettings.getOfferCode(),
            expiryDate = obdeVikSettings.getExpiryDate(),
            offerType = obdeVikSettings.getOfferType(),
            keykeeperValue = obdeVikSettings.getKeykeeperValue()
        ).also {
            Logger.log("getOfferCode codeOfferData: $it")
        }
    }

    override fun onSubscriptionBought() {
        Logger.log("onSubscriptionBought")
        // Resetting to UNDEFINED makes the next ON_START wait for billing setup and check
        // subscription history again.
        updateState(OfferStatus.UNDEFINED)
        clearOfferCodeData()
    }

    override fun onSubscriptionActivated() {
        updateState(OfferStatus.ACTIVE)
    }

    override fun isSubscriptionActive(): Boolean {
        // Answers from the cached status, which updateState keeps in step with storage.
        return OfferStatus.ACTIVE == settingsData.offerStatus
    }

    companion object
}
