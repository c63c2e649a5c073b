/*
 * Turns playback, banner, clickthrough and mute callbacks from the UI, playback and clickthrough
 * managers into tracking events. Each event is passed to local listeners, and every tracking URL
 * the stored ad has for it is sent as a network request. The constructor registers these
 * callbacks, and unsubscribeCallbacks cancels the coroutine scope and removes them. The ad whose
 * URLs are used is stored when playback reports it ready and is cleared after a completion event.
 * An event equal to the last remembered one is dropped.
 */
package com.evtavio.sdk.managers

import android.view.View
import com.evtavio.sdk.data.enums.AdPlaybackResult
import com.evtavio.sdk.data.enums.PauseAdEnum
import com.evtavio.sdk.data.enums.TrackingEvent
import com.evtavio.sdk.data.models.InternalAudioAd
import com.evtavio.sdk.data.network.Resource
import com.evtavio.sdk.data.responses.PlayBackEventResponse
import com.evtavio.sdk.interfaces.managers.ITrackingEventManager
import com.evtavio.sdk.interfaces.utility.ISafeCall
import com.evtavio.sdk.repositories.SessionRepository
import com.evtavio.sdk.utility.ApplicationUtility
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * scope defaults to IO with a SupervisorJob, so one failing request coroutine does not cancel its
 * siblings. mainDispatcher is used only to launch the Pause event.
 */
class TrackingEventManager(
  val evtavioSettings: EvtavioSettings,
  private val clickthroughManager: ClickthroughManager,
  private val networkModule: NetworkModule,
  private val playbackManager: PlaybackManager,
  private val uiManager: UiManager,
  private val sessionRepository: SessionRepository,
  private val scope: CoroutineScope = CoroutineScope(IO + SupervisorJob()),
  private val mainDispatcher: CoroutineDispatcher = Main
) : ISafeCall,
  ITrackingEventManager {
  /**
   * Holds the last event that passed the repeat filter in fireTrackingEvent. Stopped and Cancel
   * are stored as null.
   */
  private var previousTrackingEvent: TrackingEvent? = null

  /**
   * Called synchronously, in list order, for every event that passes the repeat filter, before its
   * requests are launched.
   */
  override var onTrackingEventFired: MutableList<(TrackingEvent) -> Unit> = mutableListOf()

  /**
   * While this is null, events still reach listeners but send no requests.
   */
  private var internalAudioAd: InternalAudioAd? = null

  /**
   * Only the first argument is used. The banner view counts only when its content loaded.
   */
  private val bannerDisplayedListener: (Boolean, View?, InternalAudioAd?, View?, View?, View?, View?, View?, View?, View?) -> Unit =
    { contentLoaded, _, _, _, _, _, _, _, _, _ ->
      onBannerImageDisplayed(contentLoaded)
    }
  /**
   * Clearing the previous event first lets Start through even if the last remembered event was
   * Start, for example on a replay with no completion event in between.
   */
  private val adPlaybackStartedListener: (InternalAudioAd) -> Unit =
    {
      previousTrackingEvent = null
      onTrackingEventReceived(TrackingEvent.Start)
      onTrackingEventReceived(TrackingEvent.Impression)
    }
  /**
   * The String argument is ignored.
   */
  private val adPlaybackCompletedListener: (AdPlaybackResult, String) -> Unit =
    { adPlaybackResult, _ ->
      fireAdPlaybackCompleted(adPlaybackResult)
    }
  private val adResumeListener: () -> Unit =
    {
      onTrackingEventReceived(TrackingEvent.Resume)
    }
  private val adPausedListener: (PauseAdEnum) -> Unit =
    {
      fireAdPausedTrackingEvent(it)
    }
  private val clickthroughPerformedListener: (String?) -> Unit =
    {
      onTrackingEventReceived(TrackingEvent.Clickthrough)
    }
  /**
   * Start and Impression send requests only if this has run before playback starts.
   */
  private val adReadyToPlayListener: (InternalAudioAd) -> Unit =
    {
      internalAudioAd = it
    }
  private val adMuteStateChangedListener: (Boolean) -> Unit =
    {
      if (it) {
        onTrackingEventReceived(TrackingEvent.Muted)
      } else {
        onTrackingEventReceived(TrackingEvent.Unmuted)
      }
    }

  /**
   * The lambdas are stored in fields, so unsubscribeCallbacks can remove these same references.
   */
  init {
    uiManager.onBannerDisplayed.add(bannerDisplayedListener)
    playbackManager.onAdPlaybackStarted.add(adPlaybackStartedListener)
    playbackManager.onAdPlaybackCompleted.add(adPlaybackCompletedListener)
    playbackManager.onAdResume.add(adResumeListener)
    playbackManager.onAdPaused.add(adPausedListener)
    clickthroughManager.onClickthroughPerformed.add(clickthroughPerformedListener)
    playbackManager.onAdReadyToPlay.add(adReadyToPlayListener)
    playbackManager.onMuteStateChanged.add(adMuteStateChangedListener)
  }

  /**
   * Yields null inside safeApiCall when there is no apiKey. Otherwise it builds a fresh API
   * instance for each request, using the session's request timeout. Callers launch this and
   * discard the result.
   */
  private suspend fun doFireTrackingEvent(
    baseUrl: String,
    pathUrl: String
  ): Resource<Response<PlayBackEventResponse>?> =
    safeApiCall {
      evtavioSettings.apiKey?.let {
        val apiInstance =
          networkModule.provideAdsApi(baseUrl, sessionRepository.requestTimeout)
        apiInstance.sendPlaybackIntervalEvents(pathUrl)
      } ?: null
    }

  private fun fireAdPausedTrackingEvent(pauseAdEnum: PauseAdEnum) {
    // Standard ads don't report a pause caused by the phone volume being lowered
    playbackManager.audioAd?.let {
      // A standard ad paused for PhoneVolumeLowered is skipped. A non-standard ad, or any other
      // reason, fires Pause.
      if (!it.isStandard() || pauseAdEnum != PauseAdEnum.PhoneVolumeLowered) {
        scope.launch(mainDispatcher) { fireTrackingEvent(TrackingEvent.Pause) }
      }
    }
  }

  private fun fireAdPlaybackCompleted(adPlaybackResult: AdPlaybackResult) {
    // FINISHED and FINISHED_MUTED both map to Complete. Any other result fires nothing.
    when (adPlaybackResult) {
      AdPlaybackResult.FINISHED -> onTrackingEventReceived(TrackingEvent.Complete)
      AdPlaybackResult.SKIPPED -> onTrackingEventReceived(TrackingEvent.Skip)
      AdPlaybackResult.STOPPED -> onTrackingEventReceived(TrackingEvent.Stopped)
      AdPlaybackResult.CANCELED -> onTrackingEventReceived(TrackingEvent.Cancel)
      AdPlaybackResult.FINISHED_MUTED -> onTrackingEventReceived(TrackingEvent.Complete)
      else -> {}
    }
  }

  /**
   * Order matters here: listeners are notified, the repeat memory is updated, and requests are
   * launched. Only then is the ad cleared, so the completion event's own URLs are still read. For
   * example, Pause then Pause sends once, while Stopped then Stopped sends twice.
   */
  private fun fireTrackingEvent(trackingEvent: TrackingEvent) {
    if (trackingEvent != previousTrackingEvent) {
      notifyTrackingEventListeners(trackingEvent)
      updatePreviousTrackingEvent(trackingEvent)
      getTrackingUrls(trackingEvent)?.forEach { url ->
        val (baseUrl, pathUrl) = ApplicationUtility.splitURL(url)
        scope.launch { doFireTrackingEvent(baseUrl, pathUrl) }
      }
      if(isPlaybackCompletionEvent(trackingEvent)) {
        internalAudioAd = null
      }
    }
  }

  private fun getTrackingUrls(eventType: TrackingEvent): List<String>? {
    // Returns null when no ad is stored. Banner events read the companion banner and give null if
    // there is none. Acknowledged reads the ad-level events rather than the creative's.
    val audioAdToUse = internalAudioAd ?: return null

    return when (eventType) {
      TrackingEvent.Stopped ->
        audioAdToUse.creative.trackingEvents.stop

      TrackingEvent.Cancel ->
        audioAdToUse.creative.trackingEvents.cancel

      TrackingEvent.Impression ->
        audioAdToUse.creative.trackingEvents.impression

      TrackingEvent.Start ->
        audioAdToUse.creative.trackingEvents.start

      TrackingEvent.BannerView ->
        audioAdToUse.creative.companionBanner?.trackingEvents?.impression

      TrackingEvent.FirstQuartile ->
        audioAdToUse.creative.trackingEvents.firstQuartile

      TrackingEvent.Midpoint ->
        audioAdToUse.creative.trackingEvents.midpoint

      TrackingEvent.ThirdQuartile ->
        audioAdToUse.creative.trackingEvents.thirdQuartile

      TrackingEvent.Complete ->
        audioAdToUse.creative.trackingEvents.complete

      TrackingEvent.Pause ->
        audioAdToUse.creative.trackingEvents.pause

      TrackingEvent.Resume ->
        audioAdToUse.creative.trackingEvents.resume

      TrackingEvent.Skip ->
        audioAdToUse.creative.trackingEvents.skip

      TrackingEvent.Clickthrough ->
        audioAdToUse.creative.companionBanner?.trackingEvents?.click

      TrackingEvent.Acknowledged ->
        audioAdToUse.trackingEvents.acknowledged

      TrackingEvent.AttemptStart ->
        audioAdToUse.creative.trackingEvents.attemptStart

      TrackingEvent.Muted ->
        audioAdToUse.creative.trackingEvents.mute

      TrackingEvent.Unmuted ->
        audioAdToUse.creative.trackingEvents.unmute
    }
  }

  /**
   * These four events end playback, and firing any of them clears the stored ad, so later events
   * send no requests until another ad is ready.
   */
  private fun isPlaybackCompletionEvent(event: TrackingEvent): Boolean {
    return when (event) {
      TrackingEvent.Stopped -> true
      TrackingEvent.Cancel -> true
      TrackingEvent.Complete -> true
      TrackingEvent.Skip -> true
      else -> false
    }
  }


  private fun notifyTrackingEventListeners(trackingEvent: TrackingEvent) {
    onTrackingEventFired.forEach { it.invoke(trackingEvent) }
  }

  private fun onBannerImageDisplayed(contentLoaded: Boolean) {
    if (!contentLoaded) return
    onTrackingEventReceived(TrackingEvent.BannerView)
  }

  /**
   * Every event source funnels through here into the repeat filter.
   */
  private fun onTrackingEventReceived(trackingEvent: TrackingEvent) {
    fireTrackingEvent(trackingEvent)
  }

  // Stopped and Cancel are not remembered, so they are never filtered as repeats
  private fun updatePreviousTrackingEvent(trackingEvent: TrackingEvent) {
    previousTrackingEvent = when (trackingEvent) {
      TrackingEvent.Stopped,
      TrackingEvent.Cancel -> null

      else -> trackingEvent
    }
  }

  /**
   * Progress events, such as quartiles, pass the same repeat filter. The same quartile reported
   * twice in a row is sent once.
   */
  fun adProgressUpdate(trackingEvent: TrackingEvent) {
    onTrackingEventReceived(trackingEvent)
  }

  /**
   * Sends the given URLs directly, bypassing listeners, the repeat filter and the stored ad.
   */
  fun sendTrackingRequests(urls: List<String>) {
    urls.forEach { url ->
      val (baseUrl, pathUrl) = ApplicationUtility.splitURL(url)
      scope.launch { doFireTrackingEvent(baseUrl, pathUrl) }
    }
  }

  fun unsubscribeCallbacks() {
    // The scope is cancelled first, so in-flight requests stop. Because the scope cannot be
    // restarted, later launches from this manager never run.
    scope.cancel()
    uiManager.onBannerDisplayed.remove(bannerDisplayedListener)
    playbackManager.onAdPlaybackStarted.remove(adPlaybackStartedListener)
    playbackManager.onAdPlaybackCompleted.remove(adPlaybackCompletedListener)
    playbackManager.onAdResume.remove(adResumeListener)
    playbackManager.onAdPaused.remove(adPausedListener)
    clickthroughManager.onClickthroughPerformed.remove(clickthroughPerformedListener)
    playbackManager.onMuteStateChanged.remove(adMuteStateChangedListener)
    playbackManager.onAdReadyToPlay.remove(adReadyToPlayListener)
  }
}
