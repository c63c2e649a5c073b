/*
 * Decides whether user data may be collected by combining a Google UMP consent result with a
 * backend GDPR status, both persisted in GameSettings. sync requests UMP consent first, then
 * queries the backend. The UMP result is saved and pushed through the consent subject. The
 * backend's state and EEA flag are stored in the settings. canCollectUserData reads only those
 * stored settings, so its answer changes only after sync or a reset. Revocation from either source
 * goes through onConsentRevoked. The callback set via setCallback runs only for non-EEA users
 * whose backend state is UNSET.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.constansts.GameSettings
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.CancellationException
import retrofit2.HttpException
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import com.rentania.mpuzzle.android.activities.GoogleUmpStatusUseCase
import com.evrito.api.ApiServers
import com.evrito.api.xcfserver.AdvertisingIdProvider

class GdprManagerImpl(
    private val backendApi: ApiServers,
    private val advertisingIdRepository: AdvertisingIdProvider,
    private val googleUmp: GoogleUmpConsent,
    private val analyticsManager: AnalyticsManager,
    private val appSettings: GameSettings,
    private val googleUmpStatusUseCase: GoogleUmpStatusUseCase,
) : Repository2 {

    /**
     * BehaviorSubject replays its latest value to new subscribers, but it starts empty, so nothing
     * is emitted before the first UMP result or revocation.
     */
    private val consentSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    private val disposables = CompositeDisposable()

    override fun getConsentSubject(): BehaviorSubject<Boolean> {
        return consentSubject
    }

    override fun hasUserConsentForAds(): Boolean {
        return canCollectUserData().apply {
            Logger5.tag("GDPR Consent").debug("hasUserConsentForAds= $this")
        }
    }

    override fun resetConsent(activity: FragmentActivity) {
        googleUmp.reset(activity)
        Logger5.tag("GDPR Consent").debug("reset GoogleUMP consent")
    }

    override fun canCollectUserData(): Boolean {
        // isEEAUser is checked first, so a stored backend state is ignored for EEA users. For
        // example, isEEAUser true and no UMP consent gives false even when gdprState allows
        // collection.
        return when {
            appSettings.isEEAUser -> {
                appSettings.hasGoogleUMPConsent()
            }
            // When no backend state was ever stored, collection is allowed by default.
            appSettings.gdprState == null -> {
                true
            }
            else -> {
                appSettings.gdprState!!.allowsDataCollection()
            }
        }.apply {
            Logger5.tag("GDPR Consent").debug("canCollectUserData= $this")
        }
    }

    override suspend fun sync(activity: FragmentActivity) {
        // The backend check runs after UMP and may change isEEAUser, which switches the branch
        // canCollectUserData takes on its next call.
        checkUmpConsent(activity)
        checkBackendGdpr()
    }

    override fun setCallback(callback: Action2?) {
        this.callback = callback
    }

    private var callback: Action2? = null

    fun getCallback(): Action2? {
        return callback
    }

    private suspend fun checkUmpConsent(activity: FragmentActivity) {
        googleUmp.requestConsent(activity)
            .also { consent ->
                Logger5.tag("GDPR Consent").debug("GoogleUMP: consent = $consent")
                // The flag is saved before publishing, so a subscriber that calls
                // canCollectUserData for an EEA user already sees the new value.
                appSettings.saveHasGoogleUMPConsent(consent)
                getConsentSubject().onNext(consent)
                // On refusal, onConsentRevoked pushes false again, so subscribers receive false
                // twice.
                if (!consent) {
                    onConsentRevoked()
                }
            }
    }

    private suspend fun checkBackendGdpr() {
        // cancellation and runtime errors other than HttpException are rethrown, other failures are ignored
        val response = try {
            Result.success(backendApi.networkClient.getGdprStatus())
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            Result.failure(e)
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }.getOrNull()
        if (response != null && response.isSuccess) {
            // body and data are required here; !! throws if either is null, and that exception
            // leaves sync.
            val data = response.body!!.data!!
            processGdprAnswer(
                gdprStatus = data.gdprStatus,
                isEEAUser = data.isEeaUser,
            )
        }
    }

    private suspend fun processGdprAnswer(gdprStatus: String, isEEAUser: Boolean) {
        Logger5.tag("GDPR Consent").debug("gdprStatus= $gdprStatus; is_eea_user= $isEEAUser")
        // An unrecognised status string returns before anything is stored, keeping the previous
        // state and EEA flag.
        val gdprState = GdprState.fromValue(gdprStatus) ?: return
        appSettings.gdprState = gdprState
        appSettings.setIsEEAUser(isEEAUser)

        // The GAID is registered at most until the backend accepts it: the sent flag is set only
        // on acceptance, so a failed or rejected attempt is retried on a later sync.
        if (!appSettings.isIdfaSended && gdprState == GdprState.ALLOWED) {
            sendGaidToBackend()
        }

        // For EEA users UMP governs consent, so UNSET or revoked backend states trigger neither
        // the callback nor revocation.
        if (!isEEAUser) {
            if (gdprState == GdprState.UNSET) {
                getCallback()?.perform()
            }
            if (gdprState.isRevoked()) {
                onConsentRevoked()
            }
        }
    }

    private suspend fun sendGaidToBackend() {
        val gaid = advertisingIdRepository.getAdvertisingId()
        if (gaid == null) {
            Logger5.tag("GDPR Consent").debug("gaid = null")
            return
        }
        val result = try {
            Result.success(backendApi.getSettings().registerGaid(gaid))
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            Result.failure(e)
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        // The let block always yields Unit, so the elvis log runs only when the request failed. A
        // rejected response leaves the flag unset silently.
        result.getOrNull()
            ?.let { response ->
                if (response.isAccepted) {
                    appSettings.setIdfaSended()
                }
            }
            ?: Logger5.tag("GDPR Consent").debug("gaid = null")
    }

    fun onConsentRevoked() {
        Logger5.tag("GDPR Consent").debug("onConsentRevoked")
        // Crash collection and analytics consent are switched off before subscribers are told. The
        // use case's status, when non-null, is then sent as analytics attributes.
        CrashReporter.setCollectionEnabled(false)
        AnalyticsLogger2.setAnalyticsConsent(false)
        getConsentSubject().onNext(false)
        googleUmpStatusUseCase.invoke()?.let {
            analyticsManager.trackUpdateAttributes(it)
        }
    }

}
