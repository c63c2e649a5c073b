/*
 * Carries ad info, custom tag and placement ID into impression mapping.
 */
package io.oblatec.internal.ads

import io.oblatec.sdk.internal.data.AdInfo

data class DisplayBannerTrackingData(
  val adInfo: AdInfo,
  val customTag: String,
  val placementId: String,
)
