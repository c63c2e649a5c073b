/*
 * Supplies the login server with device keys, social login credentials and client details, drawing
 * on device preferences, account storage, a Google games service and the app's social session.
 * getSocialLoginData collects every credential currently on hand into one list, and getClientInfo
 * describes the device from build properties, app info and the AppsFlyer id.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.utils.TimeUtils
import android.content.Context
import android.os.Build
import com.appsflyer.AppsFlyerLib
import api.LoginNetwork
import com.rentania.mpuzzle.android.api.LoginData
import com.rentania.utils.AppInfo
import com.rentania.utils.AppContext
import com.evrito.api.loginserver.LoginEmailData
import com.rentania.utils.Language
import com.evrito.api.loginserver.LoginDeviceProvider

internal class SessionRepositoryImpl(private val context: Context,
                                     private val appSettings: GameSettings,
                                     private val loginData: DevicePreferences,
                                     private val googleGames: GoogleGamesService,
                                     private val registerEmailRepository: AccountStorage
): LoginDeviceProvider {
  override fun setDeviceKey(deviceKey: String) {
    loginData.setDeviceKey(deviceKey)
  }

  override suspend fun getSocialLoginData(): List<LoginData> {
    val result = mutableListOf<LoginData>()

    // Casts the application context to LegacyDIProvider; a context of any other type makes this
    // cast throw ClassCastException.
    val socialSession = (AppContext.getInstance().appContext as LegacyDIProvider).socialSession
    // A Facebook entry is added only when the session network is Facebook and both a token and a
    // profile user id exist; missing name fields become empty strings.
    if (socialSession.networkName == LoginNetwork.FACEBOOK.networkName) {
      socialSession.token?.let { token ->
        socialSession.profile?.userId?.let { userId ->
          result.add(FacebookLoginData(accessToken = token, id = userId, firstName = socialSession.profile?.firstName ?: "", lastName = socialSession.profile?.lastName ?: "", name = socialSession.profile?.name ?: ""))
        }
      }
    }

    googleGames.getToken()?.let { token ->
      result.add(GoogleLoginData(idToken = token))
    }

    // The email entry needs a stored uuid: when getEmail returns an email but getUuid returns
    // null, the !! throws NullPointerException.
    registerEmailRepository.getEmail()?.let { email ->
      result.add(LoginEmailData(email = email, emailCode = registerEmailRepository.getUuid()!!))
    }

    return result
  }

  /**
   * The user id comes from the device key and the session token from the market key, both from the
   * same device preferences.
   */
  override fun getUserId(): String = loginData.getDeviceKey()

  override fun getSessionToken(): String = loginData.getMarketKey()

  fun getDeviceId2(): String = appSettings.getDeviceId()

  override fun getClientInfo(): ClientInfo {
    return ClientInfo(
      platform = "android",
      appVersion = AppInfo.instance.appVersion,
      appsFlyerId = AppsFlyerLib.getInstance().getAppsFlyerUID(context),
      osVersion = Build.VERSION.RELEASE,
      osApi = Build.VERSION.SDK_INT,
      device = "${Build.MANUFACTURER} ${Build.MODEL}",
      deviceId = getDeviceId2(),
      language = Language.current().code,
      timezoneOffsetMinutes = TimeUtils.getTimeZoneOffsetInMinutes()
    )
  }
}
