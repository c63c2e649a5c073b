/*
 * Runs a promo popup through up to three stages in a fixed order: a first playable, the main slide
 * and a second playable. A stage is skipped when its URL is missing or, for the main slide, when
 * the slide does not ask for it. showSlide stores the slide and shows the first stage that
 * applies, and each close click moves on to the next one. When nothing is left, the popup close
 * action runs, and closing either playable also runs the playable close action first.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.lanvitec

import app.puzzle.model.PromoActionSlide

class LanviTecPopupPresenter(
    val mView: LanviTecView?,
    private val musicEnabled: Boolean
) {
    /**
     * Declared in the order the stages are shown; showNextContent only moves forward through them.
     */
    private enum class PopupStage {
        PLAYABLE1, MAIN_SLIDE, PLAYABLE2
    }

    val isMusicEnabled: Boolean get() = musicEnabled
    private var slide: PromoActionSlide? = null
    private var currentStage: PopupStage? = null
    private var bundleId: String? = null

    private var onPlayableCloseAction: () -> Unit = {}
    private var onPopupCloseAction: () -> Unit = {}

    private fun closePopupIfNoNext() {
        if (!showNextContent()) {
            onPopupCloseAction()
        }
    }

    private fun onPlayable1Closed() {
        onPlayableCloseAction()
        if (!showNextContent()) {
            onPopupCloseAction()
        }
    }

    private fun onPlayable2Closed() {
        onPlayableCloseAction()
        currentStage = null
        onPopupCloseAction()
    }

    /**
     * Chooses the stage after the current one, tells the view to show it and returns true, or
     * returns false when no stage is left. For example, a slide with only urlPlayable2 set,
     * starting from null, skips the first two checks and shows PLAYABLE2.
     */
    private fun showNextContent(): Boolean {
        if (currentStage == null && slide?.urlPlayable1 != null) {
            currentStage = PopupStage.PLAYABLE1
            mView?.showPlayable(slide!!.urlPlayable1!!)
            return true
        }
        // The main slide can come only at the start or after the first playable, so it is never
        // shown twice in one run.
        if (currentStage == null || currentStage == PopupStage.PLAYABLE1) {
            val currentSlide = slide
            if (currentSlide != null && currentSlide.needShowInstallCustomPopup) {
                currentStage = PopupStage.MAIN_SLIDE
                mView?.showSlide(currentSlide, false, musicEnabled)
                return true
            }
        }
        if (currentStage != PopupStage.PLAYABLE2) {
            if (slide?.urlPlayable2 != null) {
                currentStage = PopupStage.PLAYABLE2
                mView?.showPlayable(slide!!.urlPlayable2!!)
                return true
            }
        }
        return false
    }

    /**
     * A null stage means nothing is on screen, or the second playable has already closed, so the
     * click is ignored.
     */
    fun onCloseClicked() {
        when (currentStage) {
            PopupStage.PLAYABLE1 -> onPlayable1Closed()
            PopupStage.MAIN_SLIDE -> closePopupIfNoNext()
            PopupStage.PLAYABLE2 -> onPlayable2Closed()
            null -> {}
        }
    }

    fun setBundleId(bundleId: String?) {
        this.bundleId = bundleId
    }

    fun setOnPlayableCloseAction(action: () -> Unit) {
        onPlayableCloseAction = action
    }

    fun setPopupCloseAction(action: () -> Unit) {
        onPopupCloseAction = action
    }

    fun showSlide(slide: PromoActionSlide) {
        this.slide = slide
        // Each slide starts its own run, so a stage left from the previous slide skips nothing.
        currentStage = null
        if (!showNextContent()) {
            onPopupCloseAction()
        }
    }
}
