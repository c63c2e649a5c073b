/*
 * Relays ad lifecycle callbacks to whatever AdListener the provider returns at the time of each
 * event, and logs every event first. The listener is looked up again on each call, so swapping or
 * clearing it takes effect on the next event, and a null result drops the event without error.
 * Impressions have the current custom tag written into them, and a close also runs the injected
 * close action.
 */
package io.oblatec.internal.adcontrol

import io.oblatec.internal.logging.SdkLoggerImpl
import io.oblatec.sdk.AdListener
import io.oblatec.sdk.AdUnit
import io.oblatec.sdk.ForceUpdateProvider
import io.oblatec.sdk.callbackData.ImpressionData

/**
 * All three constructor arguments are functions called on each event rather than stored values, so
 * the forwarder itself keeps no listener or tag state.
 */
class AdListenerForwarder(
  private val adListenerProvider: () -> AdListener?,
  private val customTagProvider: () -> String,
  private val onCloseAction: () -> Unit
) :
  ForceUpdateProvider {

  override fun onClick(placementID: String) {
    SdkLoggerImpl.d("onClick placementID: $placementID")
    adListenerProvider.invoke()?.onClick(placementID)
  }

  override fun onClose(placementID: String, adResultData: AdUnit.CloseReason) {
    SdkLoggerImpl.d("onClose adResultData: $adResultData")
    adListenerProvider.invoke()?.onClose(placementID, adResultData)
    // Runs after the listener has been told, and also when no listener is present, so the owner's
    // close handling does not depend on the app having registered one.
    onCloseAction.invoke()
  }

  override fun onImpression(placementID: String, data: ImpressionData) {
    // The incoming data is copied with customTag replaced by the provider's current value, so the
    // listener sees the provider's tag whatever tag the data arrived with.
    val impressionData = data.copy(customTag = customTagProvider.invoke())
    SdkLoggerImpl.d("onImpression placementID: $placementID, data: $impressionData")
    adListenerProvider.invoke()?.onImpression(placementID, impressionData)
  }

  override fun onMute(placementID: String, isEnabled: Boolean) {
    SdkLoggerImpl.d("onMute placementID: $placementID, isEnabled: $isEnabled")
    adListenerProvider.invoke()?.onMute(placementID, isEnabled)
  }

  override fun onPause(placementID: String, pauseReason: AdUnit.StateChangeReason) {
    SdkLoggerImpl.d("onPause placementID: $placementID, pauseReason: $pauseReason")
    adListenerProvider.invoke()?.onPause(placementID, pauseReason)
  }

  override fun onResume(placementID: String, resumeReason: AdUnit.StateChangeReason) {
    SdkLoggerImpl.d("onResume placementID: $placementID, resumeReason: $resumeReason")
    adListenerProvider.invoke()?.onResume(placementID, resumeReason)
  }

  override fun onReward(placementID: String, value: Float) {
    SdkLoggerImpl.d("onReward placementID: $placementID, value: $value")
    adListenerProvider.invoke()?.onReward(placementID, value)
  }

  override fun onRewardedPopupAppear(placementID: String) {
    SdkLoggerImpl.d("onRewardedPopupAppear placementID: $placementID")
    adListenerProvider.invoke()?.onRewardedPopupAppear(placementID)
  }

  override fun onRewardedPopupClosed(placementID: String, closeReason: AdUnit.CloseReason) {
    SdkLoggerImpl.d("onRewardedPopupClosed placementID: $placementID, closeReason: $closeReason")
    adListenerProvider.invoke()?.onRewardedPopupClosed(placementID, closeReason)
  }

  override fun onShow(placementID: String) {
    // Unlike the other callbacks, only the event name is logged here, without the placement ID.
    SdkLoggerImpl.d("onShow")
    adListenerProvider.invoke()?.onShow(placementID)
  }

  override fun onShowFailed(placementID: String, reason: AdUnit.ErrorShowReason, description: String?) {
    // Logged at warning level, while every other event is logged at debug level.
    SdkLoggerImpl.w("onShowFailed placementID: $placementID, reason: $reason, description: $description")
    adListenerProvider.invoke()?.onShowFailed(placementID, reason, description)
  }
}
