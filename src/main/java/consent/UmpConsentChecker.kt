/*
 * Asks Google's User Messaging Platform whether ads may be requested, and suspends the caller
 * until a chain of UMP callbacks resumes it with a Boolean. The flow first updates consent info. A
 * failed update yields false. If consent is required and a form is available, the form is loaded.
 * Otherwise the result is canRequestAds at once. A loaded form goes through showConsentForm, which
 * sets the shared visibility state to true and sends a dialog-opened event. Dismissing the form
 * runs handleFormResult, which clears that state, resumes the caller and sends a dialog-closed
 * event with the same result.
 */
package consent

import android.app.Activity
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.evrito.feature.remotelogger.LogLevel2
import com.evrito.feature.remotelogger.RemoteLogger
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber

class UmpConsentChecker(
    val consentVisibilityProvider: ConsentVisibilityProvider,
    val logger: RemoteLogger,
    val evritoAnalyticsManager: EvritoAnalyticsManager
) : ConsentChecker {
    /**
     * Every branch of the callback chain ends by resuming emitter. suspendCoroutine allows only
     * one resume, so no branch may resume it a second time.
     */
    override suspend fun hasUserConsent(activity: Activity): Boolean {
        return suspendCoroutine { emitter ->
            val consentRequestParameters = ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build()
            val consentInformation = UserMessagingPlatform.getConsentInformation(activity)
            consentInformation.requestConsentInfoUpdate(
                activity,
                consentRequestParameters, ConsentInfoUpdateListener(
                    consentInformation,
                    activity,
                    emitter,
                    this
                ), object : ConsentInformation.OnConsentInfoUpdateFailureListener {
                    override fun onConsentInfoUpdateFailure(
                        formError: FormError
                    ) {
                        val message =
                            "GoogleUMP: failure  " + formError.errorCode + ": " + formError.message
                        Timber.tag("GDPR Consent").d(message)
                        logger.log(LogLevel2.ERROR, message)
                        // A failed update resolves as "no consent" instead of throwing, so callers
                        // always get a Boolean.
                        emitter.resume(false)
                    }
                })
        }
    }

    /**
     * Clears the consent state that UMP has stored, so the next hasUserConsent call evaluates
     * consent again from scratch.
     */
    override fun resetConsent(activity: Activity) {
        val consentInformation = UserMessagingPlatform.getConsentInformation(activity)
        consentInformation.reset()
    }

    /**
     * Holds the emitter and the owning checker so that the nested form listeners can hand a loaded
     * form back to showConsentForm.
     */
    private class ConsentInfoUpdateListener constructor(
        private val consentInformation: ConsentInformation,
        private val activity: Activity,
        private val emitter: Continuation<Boolean>,
        private val checker: UmpConsentChecker
    ) : ConsentInformation.OnConsentInfoUpdateSuccessListener {

        override fun onConsentInfoUpdateSuccess() {
            // Both conditions must hold. For example, a REQUIRED status with no form available
            // falls through to the else branch and returns canRequestAds.
            if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED
                && consentInformation.isConsentFormAvailable
            ) {
                UserMessagingPlatform.loadConsentForm(
                    activity, ConsentFormLoadSuccessListener(
                        checker,
                        activity,
                        emitter,
                        this.consentInformation
                    ),
                    ConsentFormLoadFailureListener(emitter)
                )
            } else {
                // Statuses other than REQUIRED (or REQUIRED with no form) resolve right away, with
                // no UI shown.
                emitter.resume(consentInformation.canRequestAds())
            }
        }

        private class ConsentFormLoadSuccessListener constructor(
            private val checker: UmpConsentChecker,
            private val activity: Activity,
            private val emitter: Continuation<Boolean>,
            private val consentInformation: ConsentInformation
        ) : UserMessagingPlatform.OnConsentFormLoadSuccessListener {
            override fun onConsentFormLoadSuccess(consentForm: ConsentForm?) {
                checker.showConsentForm(
                    activity,
                    consentForm!!,
                    emitter,
                    consentInformation
                )
            }
        }

        /**
         * A failed form load resolves as false. It is logged only to Timber, not to the remote
         * logger.
         */
        private class ConsentFormLoadFailureListener constructor(
            private val emitter: Continuation<Boolean>
        ) :
            UserMessagingPlatform.OnConsentFormLoadFailureListener {
            override fun onConsentFormLoadFailure(formError: FormError?) {
                Timber.tag("GDPR Consent")
                    .d("GoogleUMP: load form failed %s: %s", formError!!.errorCode, formError.message)
                emitter.resume(false)
            }
        }
    }

    private fun showConsentForm(
        activity: Activity,
        consentForm: ConsentForm,
        emitter: Continuation<Boolean>,
        consentInformation: ConsentInformation
    ) {
        // Mark the consent form as visible
        consentVisibilityProvider.apply {
            // Repeats compareAndSet against the value just read until it succeeds, so the write to
            // true takes effect even if another writer changes state between the read and the
            // swap.
            while (!state.compareAndSet(state.value, true)) {
            }
        }
        // The opened event is sent before show is called, so it comes before the matching closed
        // event from handleFormResult.
        evritoAnalyticsManager.sendDialogOpened("UMP")
        // The lambda runs when the form is dismissed, with a null error on a normal close.
        consentForm.show(activity) { formError: FormError? ->
            handleFormResult(
                this,
                emitter,
                consentInformation,
                formError
            )
        }
    }

    companion object {
        /**
         * Lives in the companion and takes the checker explicitly, so it reaches the visibility
         * provider and analytics through that argument. Visibility goes back to false before
         * emitter is resumed.
         */
        private fun handleFormResult(
            checker: UmpConsentChecker,
            emitter: Continuation<Boolean>,
            consentInformation: ConsentInformation,
            formError: FormError?
        ) {
            // The consent form has been dismissed
            checker.consentVisibilityProvider.apply {
                while (!state.compareAndSet(state.value, false)) {
                }
            }
            var result: Boolean
            // A dismissal error wins over consent status. With no error, the result is
            // canRequestAds, so true only when ads may now be requested.
            if (formError != null) {
                Timber.tag("GDPR Consent")
                    .d("GoogleUMP: failed %s: %s", formError.errorCode, formError.message)
                emitter.resume(false)
                result = false
            } else if (consentInformation.canRequestAds()) {
                Timber.tag("GDPR Consent").d("GoogleUMP: consent has been granted")
                emitter.resume(true)
                result = true
            } else {
                Timber.tag("GDPR Consent").d("GoogleUMP: canRequestAds = false")
                emitter.resume(false)
                result = false
            }
            // The closed event carries the same Boolean that was passed to emitter.
            checker.evritoAnalyticsManager.sendDialogClosed("UMP", result)
        }
    }

}
