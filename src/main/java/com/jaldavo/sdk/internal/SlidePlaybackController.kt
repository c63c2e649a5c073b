/*
 * Plays a promo slide as up to three stages, in order: the first playable URL, the main slide when
 * needShowInstallCustomPopup is set, and the second playable URL. Missing stages are skipped.
 * showSlide resets the state and starts the first available stage. advance moves on when the
 * current stage ends. When nothing is left, the fallback action runs.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.dialog.lanvitec.LanviTecView
import app.puzzle.model.PromoActionSlide

class SlidePlaybackController(
    private val slideView: LanviTecView?,
    private val musicEnabled: Boolean
) {
    private enum class PlaybackState { PLAYABLE1, MAIN_SLIDE, PLAYABLE2 }

    private var currentSlide: PromoActionSlide? = null
    /**
     * Null means no stage is playing, either before the first stage or after PLAYABLE2 has
     * finished.
     */
    private var playbackState: PlaybackState? = null
    private var bundleId: String? = null
    private var onFirstPlayableAction: () -> Unit = {}
    private var onFallbackAction: () -> Unit = {}

    fun setBundleId(bundleId: String?) {
        this.bundleId = bundleId
    }

    fun setOnFirstPlayableAction(action: () -> Unit) {
        onFirstPlayableAction = action
    }

    fun setOnFallbackAction(action: () -> Unit) {
        onFallbackAction = action
    }

    fun showSlide(slide: PromoActionSlide) {
        currentSlide = slide
        playbackState = null
        val played = tryPlayNext()
        if (!played) onFallbackAction()
    }

    fun advance() {
        when (playbackState) {
            PlaybackState.PLAYABLE1 -> {
                // The first-playable action runs after either playable stage ends, never after the
                // main slide.
                onFirstPlayableAction()
                if (!tryPlayNext()) onFallbackAction()
            }
            PlaybackState.MAIN_SLIDE -> {
                if (!tryPlayNext()) onFallbackAction()
            }
            PlaybackState.PLAYABLE2 -> {
                onFirstPlayableAction()
                // Resetting to null makes any further advance do nothing until showSlide is called
                // again.
                playbackState = null
                onFallbackAction()
            }
            // advance before showSlide, or after the last stage, has no effect.
            null -> {}
        }
    }

    // Starts the next stage of the current slide; returns false when nothing is left to play.
    private fun tryPlayNext(): Boolean {
        if (playbackState == null) {
            currentSlide?.urlPlayable1?.let { url ->
                playbackState = PlaybackState.PLAYABLE1
                slideView?.playUrl(url)
                return true
            }
        }
        // Entered from null or PLAYABLE1; from MAIN_SLIDE only the PLAYABLE2 check below applies.
        if (playbackState == null || playbackState == PlaybackState.PLAYABLE1) {
            currentSlide?.let { slide ->
                if (slide.needShowInstallCustomPopup) {
                    playbackState = PlaybackState.MAIN_SLIDE
                    slideView?.playSlide(slide, autoSkip = false, fromCache = musicEnabled)
                    return true
                }
            }
        }
        // Example: a slide with only urlPlayable2 and no custom popup skips the first two checks
        // and starts PLAYABLE2 straight away.
        if (playbackState != PlaybackState.PLAYABLE2) {
            currentSlide?.urlPlayable2?.let { url ->
                playbackState = PlaybackState.PLAYABLE2
                slideView?.playUrl(url)
                return true
            }
        }
        return false
    }
}
