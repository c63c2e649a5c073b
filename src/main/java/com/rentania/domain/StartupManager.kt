/*
 * Suspend contract for startup work: preparing a skin for a screen density, loading charity
 * subscription resources and texts, checking deeplinks, and deciding when to show the charity
 * subscription.
 */
package com.rentania.domain

import com.rentania.data.CharitySubscriptionResources
import com.rentania.data.SubscriptionTexts
import com.rentania.utils.ScreenDensity

interface StartupManager {
  suspend fun initSkin(resourcesScale: ScreenDensity)
  suspend fun setCharitySubscriptionByAFLink()
  suspend fun getResources(): CharitySubscriptionResources?
  suspend fun getLocalization(): SubscriptionTexts?
  suspend fun isSkinReady(): Boolean
  suspend fun onCharityShown()
  suspend fun checkDeeplink(deepLinkPath: String)
  suspend fun isTimeForCharitySubscription(): Boolean
}
