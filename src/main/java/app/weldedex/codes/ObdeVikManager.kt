package app.weldedex.codes

import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import obdevik.CodeOfferData
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.utils.CalendarUtils
import com.rentania.utils.TimeUtils
import com.rentania.utils.ValidationUtils
import com.evrito.api.ApiServers
import app.api.dto.ObdeVikResponse
import app.api.dto.OfferCode
import timber.log.Timber
import app.rewards.ActivityProvider
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ObdeVikManager(
	val evritoApi: ApiServers,
	val obdeVikSettings: ObdeVikSettings,
	val activity: ActivityProvider,
	val subscribeManager: SubscribeManager,
	val appSettings: GameSettings,
) : ObdeVik {

	private lateinit var billingSystem: BillingSystem
	/**
	 * This is a cache of obdeVikSettings, so every write must go through saveSettingsData,
	 * which reloads it.
	 */
	private lateinit var settingsData: ObdeVikSettingsData
	/**
	 * Recreated on each ON_START and disposed on ON_STOP, so subscriptions live only while
	 * started.
	 */
	private lateinit var disposables: CompositeDisposable
	/**
	 * Locale.US keeps the stored digits ASCII whatever the device locale is.
	 */
	private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)

	override fun getOfferCode(): CodeOfferData {
		val codeOfferData = CodeOfferData(
			obdeVikSettings.offerCode,
			obdeVikSettings.offerCodeExpireDate,
			obdeVikSettings.offerCodeValue,
			obdeVikSettings.offerCodeType
		)
		Timber.d("getOfferCode codeOfferData: $codeOfferData")
		return codeOfferData
	}

	override fun init(billingSystem: Any) {
		// Throws ClassCastException unless a BillingSystem is passed.
		this.billingSystem = billingSystem as BillingSystem
		// Settings must be loaded before the observer is added, because onStart reads
		// settingsData.
		loadSettingsData()
		observeLifecycle()
	}

	override fun isActiveObdeVik(): Boolean {
		return OfferCodeState.ACTIVE == settingsData.obdeVikState
	}

	override fun isNeedShowObdeVik(): Boolean {
		return settingsData.obdeVikState == OfferCodeState.CODES_RECEIVED || isRepeatConditionMet()
	}

	override fun onOfferShown() {
		changeObdeVikState(OfferCodeState.ACTIVE)
	}

	override fun onSubscriptionBought() {
		Timber.d("onSubscriptionBought")
		// Returning to UNDEFINED makes the next start wait on billing again.
		changeObdeVikState(OfferCodeState.UNDEFINED)
		clearOfferCodeData()
	}

	private fun observeLifecycle() {
		// Throws if no activity is available yet.
		activity.get()!!.lifecycle.addObserver(object : LifecycleObserver {
			@OnLifecycleEvent(Lifecycle.Event.ON_START)
			fun onStart() {
				disposables = CompositeDisposable()
				// UNDEFINED waits for billing, SUBSCRIPTION_EXPIRED fetches codes once the
				// intervals pass, and ACTIVE checks expiry.
				if (OfferCodeState.UNDEFINED == settingsData.obdeVikState) {
					subscribeOnBillingSetup()
				} else if (OfferCodeState.SUBSCRIPTION_EXPIRED == settingsData.obdeVikState && isRequestConditionMet()) {
					loadRemoteCodes()
				} else if (OfferCodeState.ACTIVE == settingsData.obdeVikState) {
					checkOfferCodeExpired()
				}
			}

			@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
			fun onStop() {
				disposables.dispose()
			}
		})
	}

	private fun checkOfferCodeExpired() {
		val offerCodeExpireDate = obdeVikSettings.offerCodeExpireDate
		// An empty date means there is no code, so nothing expires, while an unparsable date
		// throws ParseException.
		if (offerCodeExpireDate?.isNotEmpty() == true && dateFormat.parse(offerCodeExpireDate).time < System.currentTimeMillis()) {
			// Clear the code first, then reset the state and counters, then fetch a replacement.
			clearOfferCodeData()
			changeObdeVikState(OfferCodeState.SUBSCRIPTION_EXPIRED)
			loadRemoteCodes()
		}
	}

	private fun clearOfferCodeData() {
		obdeVikSettings.offerCode = ""
		obdeVikSettings.offerCodeExpireDate = ""
		obdeVikSettings.offerCodeValue = 0
		obdeVikSettings.offerCodeType = ""
		Timber.d("clearOfferCodeData")
	}

	private fun checkSubscriptionExpired() {
		// Only a subscription that was bought and has since lapsed counts, so users who never
		// subscribed stay UNDEFINED.
		if (subscribeManager.isSubscribeWasPurchased() && !subscribeManager.isSubscribeActive()) {
			changeObdeVikState(OfferCodeState.SUBSCRIPTION_EXPIRED)
		}
	}

	private fun isRepeatIntervalPassed(requestedDaysInterval: Int): Boolean {
		val dateStringOnStateChanged = settingsData.dateStringOnStateChanged
		// With no recorded date the interval never counts as passed.
		if (!ValidationUtils.isEmpty(dateStringOnStateChanged)) {
			val timeInMillis = dateFormat.parse(dateStringOnStateChanged).time
			val currentTimeInMillis = Calendar.getInstance().timeInMillis
			// The stored date is the start of the day after the change, so this stays negative
			// until that midnight.
			val diffInMillis = currentTimeInMillis - timeInMillis
			val passedDays = TimeUtils.getDay(diffInMillis)
			Timber.d("passedDays: $passedDays requestedDaysInterval: $requestedDaysInterval")
			if (passedDays >= requestedDaysInterval) {
				return true
			}
		}
		return false
	}

	private fun isSolvedPuzzlesConditionDone(actualRequestedPuzzlesAmount: Int): Boolean {
		val solvedPuzzlesAmountFromInstall = appSettings.solvedPuzzlesAmountFromInstall
		// This counts puzzles solved since the last state change, so 57 now minus 47 stored gives
		// 10, which meets the threshold of 10.
		val solvedPuzzlesAmount = solvedPuzzlesAmountFromInstall - settingsData.solvedPuzzlesAmountOnStateChanged
		val conditionDone = solvedPuzzlesAmount >= actualRequestedPuzzlesAmount
		Timber.d("isSolvedPuzzlesConditionDone: $conditionDone solvedPuzzlesAmount : $solvedPuzzlesAmount actualRequestedPuzzlesAmount: $actualRequestedPuzzlesAmount")
		return conditionDone
	}

	private fun isRepeatConditionMet(): Boolean {
		Timber.d("check Repeat condition state: " + settingsData.obdeVikState)
		// An active offer is shown again after 3 days and 10 puzzles since it became active.
		return OfferCodeState.ACTIVE == settingsData.obdeVikState && isRepeatIntervalPassed(3) && isSolvedPuzzlesConditionDone(10)
	}

	private fun isRequestConditionMet(): Boolean {
		Timber.d("check Request condition state: " + settingsData.obdeVikState)
		// New codes are requested after 10 days and 10 puzzles since the state change.
		return isRepeatIntervalPassed(10) && isSolvedPuzzlesConditionDone(10)
	}

	private fun loadRemoteCodes() {
		Timber.d("loadRemoteCodes")
		disposables.add(
			evritoApi.shopServer.getObdeVik()
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.subscribe { response ->
					onCodesLoaded(response)
				}
		)
	}

	private fun onCodesLoaded(response: ObdeVikResponse) {
		if (response.isSuccess()) {
			// Only the first code is used, and a failed or empty response leaves the state
			// untouched.
			response.offerCodes.firstOrNull()?.let { offerCode ->
				changeObdeVikState(OfferCodeState.CODES_RECEIVED)
				saveOfferCode(offerCode)
			}
		}
	}

	private fun loadSettingsData() {
		settingsData = ObdeVikSettingsData(
			OfferCodeState.getStateByString(obdeVikSettings.obdeVikStateString),
			obdeVikSettings.onStateChangedSolvedPuzzlesNumber,
			obdeVikSettings.onStateChangedDate
		)
		Timber.d("load settins data $settingsData")
	}

	private fun saveOfferCode(offerCode: OfferCode) {
		obdeVikSettings.offerCode = offerCode.code
		obdeVikSettings.offerCodeExpireDate = offerCode.expireDate
		val codeType = offerCode.type
		// Other code types leave the previous type and value in place.
		if (FREE_PERIOD == codeType) {
			obdeVikSettings.offerCodeType = codeType
			obdeVikSettings.offerCodeValue = offerCode.value
		}
		Timber.d("saveOfferCode code: " + offerCode.code + " : it.expireDate: " + offerCode.expireDate + " : it.value: " + offerCode.value + " : it.type : " + offerCode.type)
	}

	private fun saveSettingsData(
		state: OfferCodeState,
		solvedPuzzleNumber: Int,
		stateChangedDate: String
	) {
		Timber.d("save settings data state: $state : solvedPuzzleNumber: $solvedPuzzleNumber : stateChangedDate: $stateChangedDate")
		obdeVikSettings.obdeVikStateString = state.value
		obdeVikSettings.onStateChangedSolvedPuzzlesNumber = solvedPuzzleNumber
		obdeVikSettings.onStateChangedDate = stateChangedDate
		loadSettingsData()
	}

	private fun subscribeOnBillingSetup() {
		Timber.d("subscribeOnBillingSetup")
		disposables.add(
			billingSystem.getOnBillingSetupSubject()
				.subscribe { isSetup ->
					if (isSetup && OfferCodeState.UNDEFINED == settingsData.obdeVikState) {
						checkSubscriptionExpired()
					}
				}
		)
	}

	// The state change is dated to the start of the next day.
	private fun changeObdeVikState(state: OfferCodeState) {
		val tomorrowDate = Calendar.getInstance()
		CalendarUtils.addDay(tomorrowDate, 1)
		CalendarUtils.setStartOfDay(tomorrowDate)
		// This becomes the baseline for isSolvedPuzzlesConditionDone.
		val solvedPuzzlesAmountFromInstall = appSettings.solvedPuzzlesAmountFromInstall
		val stateChangedDate: String = dateFormat.format(tomorrowDate.time)
		saveSettingsData(state, solvedPuzzlesAmountFromInstall, stateChangedDate)
	}

	companion object {
		private const val FREE_PERIOD = "free_period"
	}
}
