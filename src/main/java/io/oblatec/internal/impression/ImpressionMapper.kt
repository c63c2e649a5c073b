/*
 * Turns display-banner tracking data into an ImpressionData record for a display banner placement,
 * adding the current session ID, the user's country and the transaction ID from the cached
 * placement config.
 */
package io.oblatec.internal.impression

import io.oblatec.internal.ads.DisplayBannerTrackingData
import io.oblatec.internal.config.PlacementConfigCache
import io.oblatec.internal.personalinfo.PersonalInfo
import io.oblatec.internal.session.SessionManager
import io.oblatec.sdk.AdUnit
import io.oblatec.sdk.callbackData.ImpressionData
import io.oblatec.sdk.internal.data.domain.PlacementId

interface ImpressionMapper {
  fun mapToImpressionData(data: DisplayBannerTrackingData): ImpressionData

  class ImpressionMapperImpl(
    val sessionManager: SessionManager,
    val personalInfoManager: PersonalInfo,
  ) : ImpressionMapper {
    /**
     * Session ID, country and transaction ID are read at call time, so mapping the same data later
     * can give different values.
     */
    override fun mapToImpressionData(data: DisplayBannerTrackingData) =
      ImpressionData(
        placementType = AdUnit.PlacementType.DisplayBannerAd,
        placementId = data.placementId,
        sessionId = sessionManager.getSessionID(),
        country = personalInfoManager.country,
        transactionId =
          PlacementConfigCache.getPlacementConfig(
            PlacementId(data.placementId),
          ).transactionId,
        ecpmEuro = (data.adInfo.pricing / 1000),
        ecpmRaw = data.adInfo.pricing,
        customTag = data.customTag,
      )
  }
}
