/*
 * Gives the login server the client description, the stored device identifiers and credentials for
 * each social login that is currently available. The device id is read from GameSettings, while
 * the device key and market key come from LoginDataStorage. getSocialLoginData builds zero to
 * three entries, in the order Facebook, Google, email.
 */
package com.rentania.mpuzzle.android.api

import android.content.Context
import android.os.Build
import app.auth.AuthProvider
import com.appsflyer.AppsFlyerLib
import com.rentania.data.registeremail.RegisterEmailRepository
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.utils.AppContext
import com.rentania.utils.AppInfo
import com.rentania.utils.Language
import com.rentania.utils.TimeUtils
import com.evrito.api.loginserver.LoginDeviceProvider
import com.evrito.api.loginserver.LoginEmailData
import com.evrito.api.loginserver.LoginFacebookData
import com.evrito.api.loginserver.LoginGoogleData
import com.evrito.api.loginserver.SocialLoginData
import app.di4.MainComponent
import api.ClientInfo
import api.LoginNetwork

class LoginServerRepositoryImpl(
    val context: Context, val appSettings: GameSettings, val loginData: LoginDataStorage,
    val googleGames: AuthProvider, val registerEmailRepository: RegisterEmailRepository
) :
    LoginDeviceProvider {
    /**
     * A getter, so a new ClientInfo is built on every read and reflects the current language, time
     * zone and stored device id.
     */
    override val clientInfo: ClientInfo
        get() = ClientInfo(
        "android",
        AppInfo.getBuildVersionName(),
        AppsFlyerLib.getInstance().getAppsFlyerUID(context),
        Build.VERSION.RELEASE,
        Build.VERSION.SDK_INT,
        "${Build.MANUFACTURER} ${Build.MODEL}",
        getDeviceId(),
        Language.current().code,
        TimeUtils.getTimeZoneOffsetInMinutes()
    )

    override fun getDeviceId(): String {
        return appSettings.deviceId
    }

    override fun getDeviceKey(): String {
        return loginData.deviceKey
    }

    override fun getMarketIdKey(): String {
        return loginData.marketIdKey
    }

    override fun saveDeviceKey(deviceKey: String) {
        loginData.deviceKey = deviceKey
    }

    override suspend fun getSocialLoginData(): List<SocialLoginData> {
        val list = ArrayList<SocialLoginData>()
        // Throws ClassCastException if the application context does not implement
        // MainComponent.
        val socialHelper = (AppContext.getInstance().appContext as MainComponent).socialHelper
        // Facebook is added only when it is the active network and both the token and the user id
        // are present, and missing names become empty strings.
        if (socialHelper.networkName == LoginNetwork.FACEBOOK.code) {
            val fbToken = socialHelper.token
            val fbId: String? = socialHelper.profile?.userId
            if (fbToken != null && fbId != null) {
                list.add(
                    LoginFacebookData(
                        fbToken,
                        fbId,
                        socialHelper.profile?.firstName ?: "",
                        socialHelper.profile?.lastName ?: "",
                        socialHelper.profile?.name ?: ""
                    )
                )
            }
        }
        // Google is checked independently of Facebook, so both can appear.
        val googleToken = googleGames.token
        if (googleToken != null) {
            list.add(LoginGoogleData(googleToken))
        }
        val email = registerEmailRepository.getEmail()
        if (email != null) {
            // A stored email is expected to have a uuid; if it does not, this throws
            // NullPointerException.
            val emailUuid = registerEmailRepository.getUuid()!!
            list.add(LoginEmailData(email, emailUuid))
        }
        // Returns an empty list when no login is available.
        return list
    }
}
