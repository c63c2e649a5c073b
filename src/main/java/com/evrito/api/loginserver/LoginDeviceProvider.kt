/*
 * Supplies device identity, a persisted device key and the social login credentials.
 */
package com.evrito.api.loginserver

import api.ClientInfo
import java.io.IOException

interface LoginDeviceProvider {
  val clientInfo: ClientInfo

  fun getDeviceId(): String

  suspend fun getSocialLoginData(): List<SocialLoginData>

  fun getDeviceKey(): String
  /**
   * Saving the key may throw IOException, which callers must handle.
   */
  @Throws(IOException::class)
  fun saveDeviceKey(deviceKey: String)

  fun getMarketIdKey(): String
}
