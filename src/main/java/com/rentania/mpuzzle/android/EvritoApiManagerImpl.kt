/*
 * Connects the login server in ApiServers to local login storage, the user session and analytics.
 * On construction it registers callbacks with the login server. A successful login result is
 * written into LoginDataStorage and UserSession, and cookies are cleared when the market id
 * changes. Email verification and first-login analytics then run in the injected scope, and a
 * LoginState is pushed to loginListener; an error pushes a LoginState wrapping the throwable.
 * login, loginSync and the session calls forward to the login server, and onResume retries login
 * while a registration email is unverified and still valid.
 */
package com.rentania.mpuzzle.android

import api.LoginNetwork
import api.response.LoginResponse
import com.rentania.data.registeremail.RegisterEmailRepository
import com.rentania.mpuzzle.android.activities.ActivityTracker
import com.rentania.mpuzzle.android.api.LoginDataStorage
import com.rentania.mpuzzle.android.api.LoginState
import com.rentania.mpuzzle.android.api.UserSession
import com.rentania.mpuzzle.android.constansts.AsyncSettings
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.runCatchingCancelable
import com.evrito.api.ApiServers
import com.evrito.api.LoginCallback
import com.evrito.api.coroutineScope
import com.evrito.api.loginserver.MultiLoginResult
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.concurrent.TimeUnit

class EvritoApiManagerImpl(
    private val scope: CoroutineScope,
    private val evritoApi: ApiServers,
    private val session: UserSession,
    private val loginData: LoginDataStorage,
    private val appDataStore: AsyncSettings,
    private val analyticsManager: EvritoAnalyticsManager,
    private val repository: RegisterEmailRepository
) : ApiSessionManager {

    /**
     * Being a PublishSubject, it gives subscribers only the states emitted after they subscribe;
     * earlier login results are not replayed.
     */
    override var loginListener: PublishSubject<LoginState?> = PublishSubject.create()

    init {
        evritoApi.loginServer.setAppRunningCallback { ActivityTracker.isAppRunning() }
        evritoApi.loginServer.setLoginResponseCallback(object : LoginCallback {
            override fun onSuccess(loginResult: MultiLoginResult) {
                val mpid = loginResult.puzzlesMarketId
                val xid = loginResult.xid
                val registrationTime = loginResult.registrationTime
                val isFacebook = loginResult.loggedInNetworks.contains(LoginNetwork.FACEBOOK)
                // Empty ids and the literal "unset" are not stored, so a previously saved market
                // id is kept.
                if (!mpid.isNullOrEmpty() && mpid != "unset") {
                    loginData.marketIdKey = mpid
                }
                if (!xid.isNullOrEmpty()) {
                    loginData.zaldarenId = xid
                }
                registrationTime?.let {
                    loginData.registrationTime = it.toLong()
                }
                loginData.previousLoginType = if (isFacebook) "FB" else "MJP ID"

                // Compared before assignment, so a session holding "A" that receives "B" clears
                // cookies. The session takes mpid even when it is null or "unset", unlike
                // loginData.
                val isMarketChanged = session.marketId != mpid
                session.marketId = mpid
                session.zaldarenId = xid
                session.isFbSession = isFacebook
                if (isMarketChanged) {
                    evritoApi.xsfServer.clearCookies()
                }

                // This runs asynchronously, so loginListener may emit before the email flag and
                // analytics are done.
                scope.launch {
                    if (loginResult.loggedInNetworks.contains(LoginNetwork.EMAIL)) {
                        if (!repository.isEmailVerified()) {
                            repository.setEmailVerified(true)
                        }
                    }
                    sendSuccessfulLoginEvent(loginResult.loggedInNetworks)
                }

                val state = LoginState(loginResult, isMarketChanged, isFacebook)
                loginListener.onNext(state)
            }

            override fun onError(throwable: Throwable) {
               loginListener.onNext(LoginState(throwable))
            }
        })
    }

    private suspend fun sendSuccessfulLoginEvent(networks: List<LoginNetwork>) {
        networks.forEach {
            // Each network is checked and then marked, so analytics fires only on its first login.
            // DEVICE is marked but never reported.
            if (appDataStore.isFirstLogin(it)) {
                appDataStore.setFirstLogin(it)
                if (it != LoginNetwork.DEVICE) analyticsManager.sendSuccessfulLogin(it)
            }
        }
    }

    override fun clearToken() {
        evritoApi.loginServer.clearToken()
    }

    override fun login() {
        // Runs on the IO dispatcher of the library's coroutineScope, not the injected scope, and
        // discards loginSync's result.
        coroutineScope.launch(Dispatchers.IO) {
            loginSync()
        }
    }

    /**
     * Returns true only for a main response with a non-empty token. It returns false on an
     * exception or a null response, and a null response also clears the UserSession singleton.
     * Holding loginLock serializes concurrent callers.
     */
    override fun loginSync(): Boolean {
        var needCreateMarket = false
        synchronized(evritoApi.loginServer.loginLock) {
            var loginResponse: LoginResponse? = null
            var token: String?
            try {
                loginResponse = evritoApi.loginServer.loginSync()
            } catch (t: Exception) {
                Timber.e("loginSync error: $t")
                return false
            }
            if (loginResponse != null) {
                token = loginResponse.token
                if (loginResponse.main && !token.isNullOrEmpty()) needCreateMarket = true
            } else {
                UserSession.getInstance().clear()
            }
            return needCreateMarket
        }
    }

    override fun onResume() {
        scope.launch {
            // No stored send time means no pending registration email, so nothing is done.
            val emailSentTime: Long = repository.getEmailSentTime() ?: return@launch
            if (!repository.isEmailVerified()) {
                // The bound is inclusive. An email sent 2 days ago triggers login, and one sent 4
                // days ago has its data cleared.
                if (System.currentTimeMillis() - emailSentTime <= REGISTRATION_EMAIL_VALID_TIME) {
                    login()
                } else {
                    repository.clearEmailData()
                }
            }
        }
    }

    override fun sessionEnd() {
        coroutineScope.launch {
            runCatchingCancelable {
                evritoApi.loginServer.sessionEndAsync()
            }
        }
    }

    override fun sessionStart() {
        coroutineScope.launch {
            runCatchingCancelable {
                evritoApi.loginServer.sessionStartAsync()
            }
        }
    }

    companion object {
        /**
         * 3 days, which is 259,200,000 ms.
         */
        val REGISTRATION_EMAIL_VALID_TIME = TimeUnit.DAYS.toMillis(3)
    }
}
