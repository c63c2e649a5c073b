/*
 * Decides whether to ask for email registration and records the user's answer in one timestamp
 * setting. A stored 0 means never checked, -1 postponed, -2 dismissed, and any other value is when
 * saveCheckTime last ran. observeRegisterEmailNeeded requires the start conditions plus a due
 * reminder, while isEmailRegistered asks the backend settings endpoint for the given email.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.constansts.GameSettings
import android.util.Patterns
import java.util.concurrent.TimeUnit
import io.reactivex.Single
import com.rentania.mpuzzle.android.missions.ActionType
import com.evrito.api.ApiServers

internal class RegistrationGate(
    private val appSettings: GameSettings,
    private val backendApi: ApiServers,
    private val startConditionsInteractor: StartConditionsInteractor,
    private val missionsNotifier: EventBus3
) : EmailSubscriptionManager {
    override fun isEmailRegistered(email: String): Single<Boolean> =
        backendApi
            .service()
            .getSettings(email)
            .map(::onVerificationResult)

    override fun saveCheckTime() {
        appSettings.setEmailSubscriptionPopupLastShown(System.currentTimeMillis())
    }

    override fun isNotChecked(): Boolean = appSettings.getEmailSubscriptionPopupLastShown(DEFAULT_TIMESTAMP) == DEFAULT_TIMESTAMP

    override fun isDismissed(): Boolean = appSettings.getEmailSubscriptionPopupLastShown(DEFAULT_TIMESTAMP) == STATE_DISMISSED

    override fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /**
     * After postpone or dismiss, isReminderDue stays false until saveCheckTime stores a real
     * timestamp again.
     */
    override fun postpone() {
        appSettings.setEmailSubscriptionPopupLastShown(STATE_LATER)
    }

    override fun dismiss() {
        appSettings.setEmailSubscriptionPopupLastShown(STATE_DISMISSED)
    }

    override fun observeRegisterEmailNeeded(): Single<Boolean> =
        startConditionsInteractor.checkConditionsMet().map { isMet ->
            isMetAndDue(isMet)
        }

    private fun isReminderDue(): Boolean {
        val last = appSettings.getEmailSubscriptionPopupLastShown(DEFAULT_TIMESTAMP)
        // A check 11 days ago counts as due, 9 days does not; a stored 0 is always due because its
        // age is the whole clock value.
        return last != STATE_DISMISSED && last != STATE_LATER &&
                System.currentTimeMillis() - last > REMINDER_INTERVAL_MILLIS
    }

    /**
     * The result equals response.hasError(); when true, the popup is also dismissed and a
     * REGISTER_EMAIL mission event is posted.
     */
    private fun onVerificationResult(response: StatusResponse): Boolean {
        val hasError = response.hasError()
        if (hasError) {
            dismiss()
            missionsNotifier.post(MissionEvent(ActionType(ActionType.REGISTER_EMAIL)))
        }
        return hasError
    }

    private fun isMetAndDue(isMet: Boolean): Boolean =
        isMet && isReminderDue()

    companion object {
        private const val DEFAULT_TIMESTAMP = 0L
        private val REMINDER_INTERVAL_MILLIS = TimeUnit.DAYS.toMillis(10)
        private const val STATE_LATER = -1L
        private const val STATE_DISMISSED = -2L
    }
}
