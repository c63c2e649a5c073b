/*
 * Builds the media player and the placement-specific ad unit objects. create works in two stages:
 * it first builds an icon view or a banner view from the placement type through the position
 * controller, then picks one of four ad unit classes for the same type and casts the view to the
 * kind the first stage produced. Both stages switch on the same four placement types, so a new
 * type has to be added to both when blocks together. Non-rewarded units are also registered with
 * AdPlaybackStateManager as the plain ad unit, and rewarded ones are returned without that
 * registration.
 */
package io.oblatec.internal.adcontrol

import android.app.Activity
import android.content.Context
import android.os.Looper
import io.oblatec.internal.config.OblatecSDKParameters
import io.oblatec.internal.config.PlacementConfigCache
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import io.oblatec.internal.adunit.AdPositionController
import io.oblatec.internal.adunit.AudioVisualizationController
import io.oblatec.internal.rewardpopup.BannerView
import io.oblatec.internal.rewardpopup.IconView
import io.oblatec.internal.tracking.EventTrackingManager
import io.oblatec.sdk.AdUnit
import io.oblatec.sdk.ForceUpdateProvider
import io.oblatec.sdk.internal.ad.AdPlaybackStateManager
import io.oblatec.sdk.internal.ad.AdUnitBase
import io.oblatec.sdk.internal.ad.AudioAd
import io.oblatec.sdk.internal.data.domain.InternalPlacementType
import io.oblatec.sdk.internal.data.domain.PlacementId
import io.oblatec.sdk.internal.data.placement.RewardedAdData

internal class AdUnitFactory(
  private val eventTrackingManager: EventTrackingManager,
  private val oblatecSDKParameters: OblatecSDKParameters,
  private val context: Context
) {

  /**
   * Uses the application context so the player keeps no reference to an Activity, and binds the
   * player to the main looper, which makes the main thread the one the player must be called from.
   */
  internal fun buildExoPlayer(): ExoPlayer {
    val renderersFactory = DefaultRenderersFactory(context.applicationContext)
    // Lets the player try another decoder when the preferred one fails to initialise, instead of
    // failing playback outright.
    renderersFactory.setEnableDecoderFallback(true)
    val player = ExoPlayer.Builder(context.applicationContext, renderersFactory)
      .setLooper(Looper.getMainLooper())
      .build()
    return player
  }

  fun create(
    placementId: PlacementId,
    adRequestType: InternalPlacementType,
    audioListener: ForceUpdateProvider,
    oblatecViewModel: AdMediation,
    activity: Activity,
    audioAd: AudioAd,
    positionManager: AdPositionController,
    visualizationManager: AudioVisualizationController,
    sizeIcon: Int,
    actionButtonType: AdUnit.ActionButtonType,
    actionButtonDelayMillis: Float,
    actionButtonCountdownSeconds: Int?,
    rewardedData: RewardedAdData,
    onPageLoadedFunc: () -> Unit
  ): AdUnitBase<*> {
    // Every ad unit receives the activity's root view, and the window flags passed to the view
    // builders come from the same activity.
    val rootView = activity.window.decorView.rootView
    // Only the transaction ID is read from the cached config, and it is passed unchanged to
    // whichever unit is built.
    val placementConfig = PlacementConfigCache.getPlacementConfig(placementId)
    val view = when (adRequestType) {
      // Icon views take a size, a resolved button position and an optional countdown, and banner
      // views take none of these, so sizeIcon and actionButtonCountdownSeconds only matter for the
      // two icon types.
      InternalPlacementType.RewardedAudioIconAd, InternalPlacementType.AudioIconAd -> positionManager.createIconView(
        activity,
        sizeIcon,
        visualizationManager.visualizationData.progressBarColor.value,
        actionButtonType,
        actionButtonDelayMillis,
        activity.window.attributes.flags,
        // The mute button defaults to the top right corner, any other button to the top left
        positionManager.getEffectiveActionButtonPosition {
          if (actionButtonType == AdUnit.ActionButtonType.Mute) {
            AdUnit.ActionButtonPosition.TopRight
          } else {
            AdUnit.ActionButtonPosition.TopLeft
          }
        },
        rewardedData,
        actionButtonCountdownSeconds
      )

      InternalPlacementType.RewardedAudioBannerAd, InternalPlacementType.AudioBannerAd ->
        positionManager.createBannerView(
          activity,
          visualizationManager.visualizationData.progressBarColor.value,
          actionButtonType,
          actionButtonDelayMillis,
          activity.window.attributes.flags,
          rewardedData
        )
    }
    // Each branch casts the view built above, and the casts hold only while both when blocks send
    // the banner types to createBannerView and the icon types to createIconView.
    return when (adRequestType) {
      InternalPlacementType.AudioBannerAd -> {
        val bannerView = view as BannerView
        BehavioursResponse(
          oblatecViewModel,
          audioAd,
          bannerView,
          audioListener,
          rootView,
          placementId,
          placementConfig.transactionId,
          eventTrackingManager,
          oblatecSDKParameters,
          onPlayerReady = onPageLoadedFunc
        ).also {
          // Only the two non-rewarded branches register their unit, and they do so before the unit
          // is returned to the caller.
          AdPlaybackStateManager.setPlainAdUnit(it)
        }
      }

      InternalPlacementType.RewardedAudioBannerAd -> {
        val bannerView = view as BannerView
        BraneDorPresenter(
          oblatecViewModel,
          audioAd,
          bannerView,
          audioListener,
          rootView,
          placementId,
          placementConfig.transactionId,
          eventTrackingManager,
          oblatecSDKParameters,
          onPlayerReady = onPageLoadedFunc
        )
      }

      InternalPlacementType.AudioIconAd -> {
        val iconView = view as IconView
        AdParams(
          oblatecViewModel,
          audioAd,
          iconView,
          audioListener,
          rootView,
          placementId,
          placementConfig.transactionId,
          eventTrackingManager,
          oblatecSDKParameters,
          onPlayerReady = onPageLoadedFunc
        ).also {
          AdPlaybackStateManager.setPlainAdUnit(it)
        }
      }

      InternalPlacementType.RewardedAudioIconAd -> {
        val iconView = view as IconView
        CategoryType(
          oblatecViewModel,
          audioAd,
          iconView,
          audioListener,
          rootView,
          placementId,
          placementConfig.transactionId,
          eventTrackingManager,
          oblatecSDKParameters,
          onPlayerReady = onPageLoadedFunc
        )
      }
    }
  }
}
