/*
 * Enumerates four placement kinds, each paired with a headerValue string, and sorts them into
 * rewarded or plain and icon or banner.
 */
package io.oblatec.sdk.internal.data.domain

import io.oblatec.sdk.AdUnit

enum class InternalPlacementType(val headerValue: String) {
  AudioBannerAd("banner"),
  RewardedAudioBannerAd("rewarded_banner"),
  AudioIconAd("icon"),
  RewardedAudioIconAd("rewarded_icon"),
  ;

  fun isRewardedAd() =
    this == RewardedAudioBannerAd ||
      this == RewardedAudioIconAd

  fun isPlainAd() = isRewardedAd().not()

  fun isIconAd() =
    this == AudioIconAd || this == RewardedAudioIconAd

  /**
   * Only rewarded types have their own pop-up; all other types fall back to IconPopUp, so
   * AudioBannerAd also gives IconPopUp.
   */
  fun getRewardedPopUpType(): AdUnit.PopUpType {
    return when (this) {
      RewardedAudioBannerAd -> AdUnit.PopUpType.BannerPopUp
      RewardedAudioIconAd -> AdUnit.PopUpType.IconPopUp
      else -> AdUnit.PopUpType.IconPopUp
    }
  }
}
