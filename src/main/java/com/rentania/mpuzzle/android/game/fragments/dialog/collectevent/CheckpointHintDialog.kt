/*
 * Shows an enlarged copy of a checkpoint image in a popup window, moving it from the checkpoint's
 * on-screen rect into place and later back again. The constructor loads the image file, sizes the
 * hint to the rect and shows the popup at once; show() then runs the show sequence. In that
 * sequence the hint moves and scales while the dark frame fades in, and then the glow fades in
 * while rotating. When the show sequence ends, HideAnimationListener starts the hide, and a click
 * on the hint can start it earlier. The hide fades out the glow and dark frame, moves the hint
 * back, restores the clicked checkpoint and dismisses the popup. The hideStarted flag lets the
 * hide run only once, and the animating flag blocks clicks while the hint is moving.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.collectevent

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import app.collectevent.res.DimenIds
import app.collectevent.res.Layouts
import app.collectevent.res.ViewIds
import app.device.ScreenUtils
import com.rentania.mpuzzle.android.game.popupwindow.BasePopupWindow
import com.rentania.utils.Rect2
import com.rentania.utils.ViewAnimators
import com.rentania.utils.ViewUtils2
import java.io.File

/**
 * checkpointViewRect is subtracted from getLocationInWindow results, so its x and y must be window
 * coordinates; clickedCheckpointImage is made invisible while the hint is shown and visible again
 * after the hide.
 */
class CheckpointHintDialog(
        val context: Activity,
        val checkpointImage: File,
        val darkFrameView: View,
        val anchorView: View,
        val checkpointViewRect: Rect2,
        val clickedCheckpointImage: View) {

    /**
     * Passed to the glow's rotation animator in the show sequence.
     */
    private val displayDurationMs = 5000L
    private val hintView: View = LayoutInflater.from(context).inflate(Layouts.collect_event_checkpoint_hint, null)
    private val glowImage: ImageView = hintView.findViewById<View>(ViewIds.collect_event_checkpoint_hint_glow) as ImageView
    private val hintImage: ImageView = hintView.findViewById<View>(ViewIds.collect_event_checkpoint_hint) as ImageView
    private val popupWindow: BasePopupWindow
    /**
     * Set once the hide animation starts; later calls from a click or from the show listener then
     * do nothing.
     */
    private var hideStarted = false
    /**
     * True only while a move-and-scale set from createCheckpointAnimator runs; clicks are ignored
     * then.
     */
    private var animating = false

    init {
        // Drawable.createFromPath returns null if the file cannot be decoded, which leaves the
        // image empty.
        hintImage.setImageDrawable(Drawable.createFromPath(checkpointImage.absolutePath))
        hintImage.layoutParams.width = checkpointViewRect.width
        hintImage.layoutParams.height = checkpointViewRect.height
        // The pivot is at the bottom centre, so scaling grows the image evenly sideways and only
        // upward; the hide offsets below depend on this.
        hintImage.pivotX = checkpointViewRect.width / 2f
        hintImage.pivotY = checkpointViewRect.height.toFloat()
        hintImage.requestLayout()
        val mainFrameWidth = context.resources.getDimension(DimenIds.collect_event_main_frame_width).toInt()
        val mainFrameHeight = context.resources.getDimension(DimenIds.collect_event_main_frame_height).toInt()
        popupWindow = BasePopupWindow(hintView, mainFrameWidth, mainFrameHeight, false)
        popupWindow.setAnimationStyle(0)
        hintView.setOnClickListener { onCheckpointClicked(it) }
        popupWindow.autoDismiss()
        // The popup is visible from construction on, before show() runs any animation.
        popupWindow.showAsDropDown(anchorView, 0, 0, Gravity.CENTER)
    }

    private val scaleFactor: Float
        get() = if (ScreenUtils.isTablet())
            1.4f
        else
            1.4f

    private fun createHideAnimator(): AnimatorSet {
        val hideAnimator = AnimatorSet()
        val hideChild1 = ViewAnimators.getHideAnimator(glowImage)
        val hideChild2 = ViewAnimators.getHideAnimator(darkFrameView)
        hideAnimator.playTogether(hideChild1, hideChild2)
        val hideCheckpoint = createCheckpointAnimator(false)
        val set = AnimatorSet()
        set.playSequentially(hideAnimator, hideCheckpoint)
        return set
    }

    /**
     * For show, the hint starts offset onto the checkpoint rect at scale 1 and ends at its layout
     * position enlarged; for hide, it starts at its layout position enlarged and moves toward the
     * rect at scale 1.
     */
    private fun createCheckpointAnimator(show: Boolean): Animator {
        val windowPosition = IntArray(2)
        hintImage.getLocationInWindow(windowPosition)

        val initialTranslationX = if (show) (checkpointViewRect.x - windowPosition[0]).toFloat() else 0f
        val initialTranslationY = if (show) (checkpointViewRect.y - windowPosition[1]).toFloat() else 0f
        // This reads the current scale, so it must run before the start values are assigned below.
        // For example, rect.x 100, window x 300, width 200 and scaleX 1.4 give a growth of 80 and
        // a half of 40, so the final value is 100 − (300 + 40) = −240.
        val finalTranslationX = if (show)
            0f
        else
            checkpointViewRect.x - (windowPosition[0] + (hintImage.width * hintImage.scaleX - hintImage.width) * 0.5f)
        // Uses the full height growth rather than half, because with a bottom pivot all of the
        // growth is upward.
        val finalTranslationY = if (show)
            0f
        else
            checkpointViewRect.y - (windowPosition[1] + (hintImage.height * hintImage.scaleY - hintImage.height))

        val scaleFactor = scaleFactor
        val initialScaleFactor = if (show) 1f else scaleFactor
        val finalScaleFactor = if (show) scaleFactor else 1f

        // Start values are applied when the animator is created, not when it starts.
        hintImage.translationX = initialTranslationX
        hintImage.translationY = initialTranslationY
        hintImage.scaleX = initialScaleFactor
        hintImage.scaleY = initialScaleFactor
        val translateXAnim = ObjectAnimator.ofFloat(hintImage, View.TRANSLATION_X, initialTranslationX, finalTranslationX)
        val translateYAnim = ObjectAnimator.ofFloat(hintImage, View.TRANSLATION_Y, initialTranslationY, finalTranslationY)
        val scaleXAnim = ObjectAnimator.ofFloat(hintImage, View.SCALE_X, initialScaleFactor, finalScaleFactor)
        val scaleYAnim = ObjectAnimator.ofFloat(hintImage, View.SCALE_Y, initialScaleFactor, finalScaleFactor)
        val checkpointAnim = AnimatorSet()
        checkpointAnim.playTogether(listOf(translateXAnim, translateYAnim, scaleXAnim, scaleYAnim))
        checkpointAnim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                animating = true
            }

            override fun onAnimationEnd(animation: Animator) {
                animating = false
            }
        })
        return checkpointAnim
    }

    /**
     * Runs the hint move together with the dark-frame fade-in, then the glow fade-in together with
     * its rotation.
     */
    private fun createShowAnimator(): Animator {
        val showCheckpoint = createCheckpointAnimator(true)
        val showDarkFrame = AnimatorSet()
        val showDarkFrameChild = ViewAnimators.getShowAnimator(darkFrameView)
        showDarkFrame.playTogether(showCheckpoint, showDarkFrameChild)
        val showGlow = AnimatorSet()
        showGlow.playTogether(
                ViewAnimators.getRotationAnimator(glowImage, displayDurationMs, false),
                ViewAnimators.getShowAnimator(glowImage))

        val showAnimation = AnimatorSet()
        showAnimation.playSequentially(showDarkFrame, showGlow)
        return showAnimation
    }

    private fun playShowAnimation() {
        val animation = createShowAnimator()
        // Attached to the whole sequence, so the hide begins only after the glow phase ends.
        animation.addListener(HideAnimationListener(this))
        animation.start()
    }

    fun show() {
        // Deferred to pre-draw on hintView because the animation reads window location and size,
        // which are only set after layout.
        ViewUtils2.runOnPreDraw(hintView) { playShowAnimation() }
    }

    private fun onCheckpointClicked(view: View) {
        if (animating) return
        // Disabling the hint view stops any further clicks from reaching it.
        view.isEnabled = false
        startHideCheckpointHintAnimation()
    }

    fun startHideCheckpointHintAnimation() {
        if (hideStarted) return
        val hideCheckpointAnim = createHideAnimator()
        hideCheckpointAnim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                clickedCheckpointImage.visibility = View.VISIBLE
                // Dismissal is posted so that it runs after this end callback returns.
                clickedCheckpointImage.post { popupWindow.dismiss() }
            }
        })
        hideCheckpointAnim.start()
        hideStarted = true
    }

    // Hides the clicked checkpoint while the hint is shown, then starts hiding the hint
    private class HideAnimationListener(private val dialog: CheckpointHintDialog) : AnimatorListenerAdapter() {

        /**
         * Hides the original checkpoint so that only the hint copy is seen.
         */
        override fun onAnimationStart(animation: Animator) {
            dialog.clickedCheckpointImage.visibility = View.INVISIBLE
        }

        /**
         * Has no effect if a click has already started the hide.
         */
        override fun onAnimationEnd(animation: Animator) {
            dialog.startHideCheckpointHintAnimation()
        }
    }

    companion object
}
