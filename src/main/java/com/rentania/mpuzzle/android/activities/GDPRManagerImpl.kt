/*
 * Tracks user consent from two sources, Google UMP and the backend agreements endpoint, and stores
 * the results in GameSettings. sync first asks UMP and publishes the answer through
 * umpConsentSubject, then fetches agreements and saves the GDPR state and EEA flag.
 * canCollectUserData and hasUserConsentForAds read only these stored values, so they answer from
 * whatever the last sync saved. When consent is missing or not allowed, onConsentRevoked turns off
 * crash logs and analytics collection and emits false.
 */
package com.rentania.mpuzzle.android.activities

import androidx.fragment.app.FragmentActivity
import com.rentania.utils.CrashLogger
import com.rentania.utils.ad.provider.ConsentStatus
import com.rentania.utils.analytics.FirebaseAnalyticsHelper
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.evrito.api.ApiServers
import com.evrito.api.xcfserver.AdvertisingIdProvider
import consent.ConsentChecker
import app.response.GetAgreementsResponse
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber
import io.reactivex.disposables.CompositeDisposable
import com.rentania.utils.runCatchingCancelable

class GDPRManagerImpl(
    val evritoApi: ApiServers,
    val advertisingIdRepository: AdvertisingIdProvider,
    val googleUMP: ConsentChecker,
    val analyticsManager: EvritoAnalyticsManager,
    val appSettings: GameSettings,
    private val googleUmpStatusUseCase: GoogleUmpStatusUseCase,
) : GdprConsentManager {

    /**
     * Keeps the latest consent value for late subscribers; it holds nothing until the first UMP
     * check or revocation.
     */
    override val umpConsentSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    override var gdprCallback: GdprCallback? = null
    val disposables = CompositeDisposable()

    private suspend fun checkUMPConsent(activity: FragmentActivity) {
        val hasConcent = googleUMP.hasUserConsent(activity)
        Timber.tag(TAG).d("GoogleUMP: consent = $hasConcent")
        appSettings.saveHasGoogleUMPConsent(hasConcent)
        umpConsentSubject.onNext(hasConcent)
        // A missing UMP consent emits false twice: once here and again inside onConsentRevoked.
        if (!hasConcent) onConsentRevoked()
    }

    private suspend fun checkEvritoGdpr() {
        // A failed request becomes null, so this step is skipped and the stored GDPR settings stay
        // unchanged.
        val response = runCatchingCancelable {
            evritoApi.favouriteServer.getAgreementsAsync()
        }.getOrNull()

        if (response != null && response.isSuccess()) {
            val responseCommand = response.responseCommand!!
            val getAgreementsResponse = responseCommand.body!! as GetAgreementsResponse
            processGPDRAnswer(
                getAgreementsResponse.gdprStatus,
                getAgreementsResponse.isEEAUser
            )
        }
    }

    private suspend fun processGPDRAnswer(gdprStatus: String, isEEAUser: Boolean) {
        Timber.tag(TAG)
            .d("gdprStatus= $gdprStatus; is_eea_user= $isEEAUser")

        // When enumOf gives null, nothing is saved and no later step runs.
        val newState = ConsentStatus.enumOf(gdprStatus) ?: return
        appSettings.setGDPRState(newState)
        appSettings.setIsEEAUser(isEEAUser)

        // Once an upload succeeds, the flag stops further sends; a failed upload leaves it unset,
        // so a later ALLOWED answer tries again.
        if (!appSettings.isIdfaSended && newState == ConsentStatus.ALLOWED) {
            sendGaidToBackend()
        }

        // EEA users get no popup or revocation here; their consent comes from the UMP check
        // instead.
        if (!isEEAUser) {
            if (newState == ConsentStatus.UNSET) {
                gdprCallback?.showGDPRpopup()
            }
            if (newState.isNotAllowed) {
                onConsentRevoked()
            }
        }
    }

    private suspend fun sendGaidToBackend() {
        val gaid = advertisingIdRepository.getAdvertisingId()
        if (gaid == null) {
            Timber.tag(TAG).d("gaid = null")
            return
        }
        val response = runCatchingCancelable {
            evritoApi.shopServer.gaidAdd(gaid)
        }.getOrNull()
        if (response == null) {
            Timber.tag(TAG).d("gaid = null")
        } else if (response.isSuccess()) {
            appSettings.setIdfaSended()
        }
    }

    override fun canCollectUserData(): Boolean {
        // A non-EEA user with no saved state gets true; EEA users are judged only by the stored
        // UMP answer.
        val hasConsent = if (appSettings.isEEAUser) {
            appSettings.hasGoogleUMPConsent()
        } else if (appSettings.getGDPRState() == null) {
            true
        } else {
            appSettings.getGDPRState()!!.canCollectUserData
        }
        Timber.tag(TAG)
            .d("canCollectUserData= $hasConsent")
        return hasConsent
    }

    override fun hasUserConsentForAds(): Boolean {
        val hasConcent = canCollectUserData()
        Timber.tag(TAG).d("hasUserConsentForAds= $hasConcent")
        return hasConcent
    }

    override fun onConsentRevoked() {
        Timber.tag(TAG).d("onConsentRevoked")
        CrashLogger.setLogsEnabled(false)
        FirebaseAnalyticsHelper.setAnalyticsCollectionEnabled(false)
        umpConsentSubject.onNext(false)
        // Local collection is already off by now; only the attribute update depends on the use
        // case returning a mode.
        val consentMode = googleUmpStatusUseCase.invoke() ?: return
        analyticsManager.sendEventUpdateAttributes(consentMode)
    }

    override fun resetUserConsent(activity: FragmentActivity) {
        googleUMP.resetConsent(activity)
        Timber.tag(TAG).d("reset GoogleUMP consent")
    }

    override suspend fun sync(activity: FragmentActivity) {
        // UMP runs first, so its answer is saved even when the backend request later fails.
        checkUMPConsent(activity)
        checkEvritoGdpr()
    }

    companion object {
        private const val TAG = "GDPR Consent"
    }
}
