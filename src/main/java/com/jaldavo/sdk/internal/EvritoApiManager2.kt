/*
 * Connects the Evrito client's clock to the app's session, device preferences, account storage and
 * analytics, and reports login results to subscribers. The init block registers a connectivity
 * check and a login listener. On success the listener copies the market id, xid and registration
 * time into preferences and the session, clears the login cache when the market id changes, and
 * publishes a LoginOutcome. Email confirmation and analytics run in a coroutine launched on the
 * injected scope, so they may finish after that outcome is published. Failures publish an error
 * outcome. Login, logout and session start or end delegate to the clock, and onResume either
 * retries login or clears the account while an email is unconfirmed.
 */
package com.jaldavo.sdk.internal

import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import retrofit2.HttpException
import kotlinx.coroutines.CoroutineScope
import api.LoginNetwork
import com.rentania.mpuzzle.android.constansts.Settings2
import com.evrito.api.loginserver.MultiLoginResult

class EvritoApiManager2(
    private val scope: CoroutineScope,
    private val evritoApi: EvritoApi,
    private val session: Settings2,
    private val loginData: DevicePreferences,
    private val appDataStore: AppDataStore,
    private val analyticsManager: AnalyticsManager,
    private val repository: AccountStorage
) : EvritoApiManager {

    companion object {
        /**
         * Three days in milliseconds, which is 259,200,000.
         */
        internal val CACHE_TTL = TimeUnit.DAYS.toMillis(3)
    }

    /**
     * A BehaviorSubject replays the latest outcome to each new subscriber, so late subscribers
     * still see the most recent login result.
     */
    private val events = BehaviorSubject.create<LoginOutcome>()

    init {
        evritoApi.clock.setConnectivityCheck(::isConnected)

        evritoApi.clock.setLoginListener(object : LoginListener {
            override fun onSuccess(loginResult: MultiLoginResult) {
                val marketId = loginResult.puzzlesMarketId
                val xid = loginResult.xid
                val registrationTime = loginResult.registrationTime
                val isFacebook = loginResult.loggedInNetworks.contains(LoginNetwork.FACEBOOK)

                // A null, empty or "unset" market id is never written to preferences, but it is
                // still passed to the session below.
                if (!marketId.isNullOrEmpty() && marketId != "unset") {
                    loginData.setMarketKey(marketId)
                }
                if (!xid.isNullOrEmpty()) {
                    loginData.setZaldarenId(xid)
                }
                if (registrationTime != null) {
                    loginData.setRegistrationTime(registrationTime)
                }
                loginData.setPreviousRegistrationType(if (isFacebook) "FB" else "MJP ID")

                // This comparison must run before session.setMarketId overwrites the stored id;
                // otherwise it would always be true.
                val wasLoggedIn = session.marketId == marketId
                val isNewSession = !wasLoggedIn

                session.setMarketId(marketId)
                session.setXid(xid)
                session.setFacebookSession(isFacebook)

                // A different account logged in, so the cached login data is stale
                if (!wasLoggedIn) {
                    evritoApi.loginCache.clear()
                }

                // This work is launched rather than awaited, so events.onNext below does not wait
                // for it.
                scope.launch {
                    if (loginResult.loggedInNetworks.contains(LoginNetwork.EMAIL)) {
                        val alreadyConfirmed = repository.isEmailConfirmed()
                        if (!alreadyConfirmed) {
                            repository.setEmailConfirmed(true)
                        }
                    }

                    sendSuccessfulLoginEvent(loginResult.loggedInNetworks)
                }

                events.onNext(LoginOutcome(loginResult, isNewSession, isFacebook))
            }

            override fun onError(throwable: Throwable) {
                events.onNext(LoginOutcome(throwable))
            }
        })
    }

    private fun isConnected(): Boolean {
        return NetworkState.isConnected()
    }

    private suspend fun sendSuccessfulLoginEvent(networks: List<LoginNetwork>) {
        // Only networks for which appDataStore.isNetworkLogged returns true are marked and
        // tracked, and DEVICE logins are marked but never reported to analytics.
        networks.forEach { network ->
            val isNetworkLogged = appDataStore.isNetworkLogged(network)
            if (isNetworkLogged) {
                appDataStore.markNetworkLogged(network)
                if (network != LoginNetwork.DEVICE) {
                    analyticsManager.trackSuccessfulLogin(network)
                }
            }
        }
    }

    override fun login() {
        // The Boolean from isLoggedIn is discarded; callers get no result from this method.
        ApiConfig.scope.launch(DefaultConfigs.fallbackDefault) {
            isLoggedIn()
        }
    }

    override fun isLoggedIn(): Boolean {
        // Holding the clock's lock means only one login attempt through this method runs at a
        // time.
        synchronized(evritoApi.clock.lock) {
            val loginResponse = try {
                evritoApi.clock.loginSync()
            } catch (exception: Exception) {
                // Any exception from loginSync is logged and reported as not logged in, rather
                // than thrown.
                Logger5.logger.d("loginSync error: $exception")
                return false
            }
            if (loginResponse != null) {
                val marketKey = loginResponse.token
                // It returns true only when the response is the main one and carries a non-empty
                // token.
                if (loginResponse.isMain && !marketKey.isNullOrEmpty()) {
                    return true
                }
            } else {
                // A null response clears the Settings2 singleton instance, not the injected
                // session.
                Settings2.instance.clear()
            }
            return false
        }
    }

    override fun logout() {
        evritoApi.clock.logout()
    }

    override fun sessionStart() {
        ApiConfig.scope.launch {
            // HttpException is a RuntimeException, so its clause must stay before the
            // RuntimeException clause or HTTP failures would be rethrown. Cancellation and other
            // runtime exceptions propagate, while the remaining throwables are ignored.
            try {
                evritoApi.clock.startSession()
            } catch (e: CancellationException) {
                throw e
            } catch (e: HttpException) {
                // Handle only success
            } catch (e: RuntimeException) {
                throw e
            } catch (e: Throwable) {
                // Handle only success
            }
        }
    }

    override fun sessionEnd() {
        ApiConfig.scope.launch {
            try {
                evritoApi.clock.endSession()
            } catch (e: CancellationException) {
                throw e
            } catch (e: HttpException) {
                // Handle only success
            } catch (e: RuntimeException) {
                throw e
            } catch (e: Throwable) {
                // Handle only success
            }
        }
    }

    override fun onResume() {
        scope.launch {
            val sentAt = repository.getEmailSentTime()

            // It does nothing unless a confirmation email was sent.
            if (sentAt == null) {
                return@launch
            }

            val confirmed = repository.isEmailConfirmed()

            if (!confirmed) {
                // For example, if the email was sent four days ago the elapsed time exceeds three
                // days and the account is cleared, but if it was sent one day ago login is
                // retried.
                val ttlExceeded = System.currentTimeMillis() - sentAt > CACHE_TTL
                if (ttlExceeded) {
                    repository.clearAccount()
                } else {
                    login()
                }
            }
        }
    }

    override fun getLoginEvents(): BehaviorSubject<LoginOutcome> {
        return events
    }
}
