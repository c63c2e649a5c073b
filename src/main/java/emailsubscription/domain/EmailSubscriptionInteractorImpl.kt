/*
 * Decides when the email subscription popup may appear and records its outcome in one long stored
 * in GameSettings. That long is 0 before any show, a millisecond timestamp after a show, -1 after
 * denial and -2 after registration, and each write overwrites the previous state.
 * needShowEmailSubscription requires the start conditions plus more than 10 days since the last
 * show. subscribeEmail sends the address, and a success response marks it registered and raises a
 * REGISTER_EMAIL mission event.
 */
package emailsubscription.domain

import io.reactivex.Single
import android.util.Patterns
import app.api.dto.BaseResponse
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.missions.ActionType
import com.rentania.mpuzzle.android.missions.MissionAction
import com.rentania.mpuzzle.android.missions.MissionEvent
import com.rentania.mpuzzle.android.missions.MissionEventBus
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.evrito.api.ApiServers
import java.util.concurrent.TimeUnit

class EmailSubscriptionInteractorImpl(
    private val appSettings: GameSettings,
    private val evritoApi: ApiServers,
    private val startConditionsInteractor: StartConditionsChecker,
    private val missionsNotifier: MissionEventBus
) : EmailSubscriptionInteractor {

    companion object {
        private const val DEFAULT_LAST_SHOWN = 0L
        private const val REGISTERED = -2L
        private const val DENIED = -1L
        /**
         * Ten days is 864,000,000 ms; the comparison in isPopupIntervalPassed is strict.
         */
        private val EMAIL_POPUP_INTERVAL = TimeUnit.DAYS.toMillis(10)
    }

    override fun subscribeEmail(email: String): Single<Boolean> {
        return evritoApi.shopServer.subscribeEmail(email)
            .map(::handleSubscribeResult)
    }

    override fun needShowEmailSubscription(): Single<Boolean> {
        return startConditionsInteractor.isEmailSubscriptionMet()
            .map(::shouldShowAfterMet)
    }

    override fun isPopupFirstShow(): Boolean {
        return appSettings.getEmailSubscriptionPopupLastShown(DEFAULT_LAST_SHOWN) == DEFAULT_LAST_SHOWN
    }

    override fun isValidEmail(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    override fun isEmailRegistered(): Boolean {
        return appSettings.getEmailSubscriptionPopupLastShown(DEFAULT_LAST_SHOWN) == REGISTERED
    }

    override fun setEmailRegistered() {
        appSettings.setEmailSubscriptionPopupLastShown(REGISTERED)
    }

    override fun onEmailSubscriptionShown() {
        appSettings.setEmailSubscriptionPopupLastShown(System.currentTimeMillis())
    }

    override fun onEmailSubscriptionDenied() {
        appSettings.setEmailSubscriptionPopupLastShown(DENIED)
    }

    private fun handleSubscribeResult(result: BaseResponse): Boolean {
        // Runs inside the Single's map, so the settings write and mission event happen only once a
        // success response arrives; a failed response leaves the stored state unchanged.
        val isSuccess = result.isSuccess()

        if (isSuccess) {
            setEmailRegistered()
            missionsNotifier.registerEvent(MissionEvent(MissionAction(ActionType.REGISTER_EMAIL)))
        }

        return isSuccess
    }

    private fun shouldShowAfterMet(isMet: Boolean): Boolean {
        return isMet && isPopupIntervalPassed()
    }

    private fun isPopupIntervalPassed(): Boolean {
        val lastShown = appSettings.getEmailSubscriptionPopupLastShown(DEFAULT_LAST_SHOWN)
        if (lastShown == REGISTERED || lastShown == DENIED) {
            return false
        }

        // A never-shown popup (0) gives an elapsed time equal to the current epoch millis, so it
        // passes at once. A popup shown at T and checked at exactly T plus 10 days stays hidden
        // because the comparison is strict.
        val timePassed = System.currentTimeMillis() - lastShown
        return timePassed > EMAIL_POPUP_INTERVAL
    }
}
