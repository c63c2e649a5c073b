/*
 * Drives the card and gift animations of a prize-collection dialog with ValueAnimators,
 * ObjectAnimators and AnimatorSets, adding the started animator or set of each entry point to the
 * inherited animators collection. dismissCards fades the front card while the next card
 * straightens into the center and a third card slides to a side slot. playCardsEntrance scales
 * cards in while moving them up to a top point and back. animateGiftToCheckpoint sizes a gift,
 * waits for layout, flies it along a quadratic curve and then fades it out. Frames come from
 * ViewAnimators.interpolate between start values captured before the animators start, and
 * completion is reported through small end listeners that only invoke a callback.
 */
package com.jaldavo.sdk.internal

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.rentania.mpuzzle.android.game.fragments.dialog.collectprizes.CollectPrizesCardView
import com.rentania.utils.Callback
import com.rentania.utils.AppContext

class CollectPrizesAnimator : AnimatorTracker2() {

    /**
     * With a next card, the 300 ms fade and stack animators run in one set whose end invokes
     * onAnimationEndedListener. With no next card only the fade runs, the listener is not invoked,
     * and updateCardAlpha closes the dialog on the last frame instead.
     */
    fun dismissCards(cardToDismiss: CollectPrizesCardView, newCard: CollectPrizesCardView?,
                     thirdCard: CollectPrizesCardView?, dialog: BaseDialogFragment,
                     onAnimationEndedListener: () -> Unit) {
        // The animated value runs from 1 to 0 and is used directly as the dismissed card's alpha.
        val dismissAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 300L
            addUpdateListener {
                updateCardAlpha(cardToDismiss, newCard, dialog, it)
            }
        }
        if (newCard != null) {
            val stackAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 300L
                interpolator = AccelerateDecelerateInterpolator()
            }

            // Start values are read once before the animation, so every frame interpolates from
            // the card's pose at call time rather than from its pose on the previous frame.
            val startRotation = newCard.rotation
            val startTranslationX = newCard.translationX
            val startTranslationY = newCard.translationY
            val startTranslationZ = newCard.translationZ
            // The new card is raised to the central card's elevation so that it draws above the
            // remaining cards by the end.
            val endTranslationZ = AppContext.getInstance().getDimension(newCard.context, DimensResIds.collect_prizes_central_card_z)

            val endRotation = 0f

            // These stay null when there is no third card; updateCardStack reads them only when
            // thirdCard is non-null, and then they were read from that same card.
            val thirdCardStartX = thirdCard?.translationX
            val thirdCardEndX = AppContext.getInstance().getDimension(newCard.context, DimensResIds.collect_prizes_third_card_translation)

            val thirdCardStartY = thirdCard?.translationY

            val thirdCardStartRotation = thirdCard?.rotation
            val thirdCardEndRotation = AppContext.getInstance().getFloat(dialog.context,
                    DimensResIds.collect_prizes_card_rotation_right)

            // The shine starts at once, in parallel with the stack animation rather than after it.
            ShineHelper.startShine(newCard.getShineView())

            val animator = arrayOf(stackAnimator, dismissAnimator)
            stackAnimator.addUpdateListener {
                updateCardStack(
                        newCard,
                        startRotation,
                        endRotation,
                        startTranslationX,
                        startTranslationY,
                        startTranslationZ,
                        endTranslationZ,
                        thirdCard,
                        thirdCardStartX,
                        thirdCardEndX,
                        thirdCardStartY,
                        thirdCardStartRotation,
                        thirdCardEndRotation,
                        it
                )
            }
            // Playing both animators together means the end listener fires once, after both 300 ms
            // animators have finished.
            with(AnimatorSet()) {
                addListener(CardStackEndListener(onAnimationEndedListener))
                animators.add(this)
                playTogether(*animator)
                start()
            }
        } else {
            animators.add(dismissAnimator)
            dismissAnimator.start()
        }
    }

    /**
     * The 600 ms scale animator runs on its own, while the two 300 ms translation phases run in
     * sequence over the same 600 ms. The callback fires when the sequence ends.
     */
    fun playCardsEntrance(context: Context, cards: List<View>, callback: () -> Unit) {
        val giftsScaleAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 600L
            interpolator = AccelerateDecelerateInterpolator()
        }

        // The offsets are captured before any animator writes translationY, so the second phase
        // can return each card to its own original offset.
        val startTranslationYList = cards.map {
            it.translationY
        }

        giftsScaleAnimator.addUpdateListener { updateGiftScale(cards, it) }
        val giftTranslationYAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300L
            interpolator = AccelerateDecelerateInterpolator()
        }

        val stackAnimationDelayYAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300L
            interpolator = AccelerateDecelerateInterpolator()
        }

        val endY = AppContext.getInstance().getDimension(context, DimensResIds.collect_prizes_top_point)

        // Phase one moves every card from translationY 0, not from its captured start, to endY.
        // Phase two moves each card from endY back to its own start: with a start of 40 and an
        // endY of -120, phase two gives -40 at fraction 0.5.
        giftTranslationYAnimator.addUpdateListener { updateGiftTranslationY(cards, endY, it) }
        stackAnimationDelayYAnimator.addUpdateListener { updateStackTranslationY(cards, endY, startTranslationYList, it) }
        with(AnimatorSet()) {
            playSequentially(*arrayOf(giftTranslationYAnimator, stackAnimationDelayYAnimator))
            addListener(SequenceEndListener(callback))
            this@CollectPrizesAnimator.animators.add(this)
            animators.addAll(arrayOf<Animator>(giftTranslationYAnimator, stackAnimationDelayYAnimator))
            animators.add(giftsScaleAnimator)
            // The scale animator is started separately, just before the sequence, so both begin on
            // the same frame.
            giftsScaleAnimator.start()
            start()
        }
    }

    /**
     * The gift is placed at initialPoint, sized to the checkpoint's prize size and shown. Once it
     * is laid out it flies to the target and fades out, and only then is callback invoked.
     */
    fun animateGiftToCheckpoint(gift: View, targetView: View, checkpointIndex: Int, initialPoint: Position, callback: () -> Unit) {
        val firstCheckpointSize = getCheckpointPrizeSize(checkpointIndex)
        gift.translationX = initialPoint.x
        gift.translationY = initialPoint.y

        // The cast requires the gift's parent to be a ConstraintLayout; the pivot is set to the
        // center of the new size so later scaling stays centered.
        gift.layoutParams =
            (gift.layoutParams as ConstraintLayout.LayoutParams).also {
                it.width = AppContext.getInstance().getDimensionPixelSize(gift.context, firstCheckpointSize)
                it.height = AppContext.getInstance().getDimensionPixelSize(gift.context, firstCheckpointSize)

                gift.pivotX = it.width * 0.5f
                gift.pivotY = it.height * 0.5f
            }
        gift.visibility = View.VISIBLE

        // The flight reads the gift's screen location and layout size, so it waits until the new
        // size has been laid out.
        gift.doOnLayout {
            flyGiftToTarget(targetView, gift, Callback{
                fadeOutView(gift, callback)
            })
        }
    }

    /**
     * Indices 1 to 3 map to their own sizes; any other value, including 0 or a negative index,
     * uses the checkpoint 4 size.
     */
    private fun getCheckpointPrizeSize(checkpointIndex: Int): Int {
        return when (checkpointIndex) {
            1 -> DimensResIds.collect_event_progressbar_checkpoint_1_prize_unblocked_size
            2 -> DimensResIds.collect_event_progressbar_checkpoint_2_prize_unblocked_size
            3 -> DimensResIds.collect_event_progressbar_checkpoint_3_prize_unblocked_size
            else -> DimensResIds.collect_event_progressbar_checkpoint_4_prize_unblocked_size
        }
    }

    /**
     * Animates alpha from its current value to 0 over 300 ms, then invokes callback through
     * FadeEndListener.
     */
    private fun fadeOutView(view: View, callback: () -> Unit) {
        val fadeOut = ObjectAnimator.ofFloat(view, View.ALPHA, view.alpha, 0f).apply {
            duration = 300L
            addListener(FadeEndListener(callback))
        }
        animators.add(fadeOut)
        fadeOut.start()
    }

    private fun flyGiftToTarget(targetView: View, giftView: View, flyListener: Callback) {
        val curve = PointF(200f, -200f)

        // The target's center in screen coordinates.
        val position = targetView.getLocationOnScreen()
        position[0] += targetView.width / 2
        position[1] += targetView.height / 2

        // Subtracting the current translation gives where the gift would sit untranslated, and
        // adding half its size gives that center. The delta is the translation that puts the
        // gift's center on the target's center: for a target center of (500, 300) and a gift
        // center of (100, 900), the end translation is (400, -600).
        val curLocation = giftView.getLocationOnScreen()
        curLocation[0] = (curLocation[0].toFloat() - giftView.translationX + giftView.width / 2).toInt()
        curLocation[1] = (curLocation[1].toFloat() - giftView.translationY + giftView.height / 2).toInt()

        val deltaX = position[0] - curLocation[0]
        val deltaY = position[1] - curLocation[1]

        val startX = giftView.translationX
        val startY = giftView.translationY
        val endX = deltaX.toFloat()
        val endY = deltaY.toFloat()

        // Control point of the quadratic curve: shifted sideways towards the target and upwards
        val curveX = if (endX > startX)
            // For example, startX 50 and endX 400 give curveX 250, with curveY 200 above startY.
            startX + curve.x
        else
            startX - curve.x
        val curveY = startY + curve.y

        val path = Path().apply {
            moveTo(startX, startY)
            quadTo(curveX, curveY, endX, endY)
        }
        val point = PointF()
        val pathMeasure = PathMeasure(path, false)
        // The path length is measured once, and the update listener maps each animated fraction to
        // a distance along it.
        val length = pathMeasure.length

        // This local list shadows the class's animators collection; only the set built below is
        // added to that collection.
        val animators: MutableList<Animator> = ArrayList()

        val finalSizeX = AppContext.getInstance().getDimensionPixelSize(giftView.context, DimensResIds.collect_prizes_gift_final_size_x)
        val finalSizeY = AppContext.getInstance().getDimensionPixelSize(giftView.context, DimensResIds.collect_prizes_gift_final_size_y)

        // The scale is relative to the layout size set in animateGiftToCheckpoint: a final width
        // of 60 px on a 120 px layout gives 0.5.
        val scaleX = finalSizeX.toFloat() / giftView.layoutParams.width.toFloat()
        val scaleY = finalSizeY.toFloat() / giftView.layoutParams.height.toFloat()

        // The animator interpolates scale from the current value to the target, and its update
        // listener also moves the view along the path. Scale and position therefore share one 1000
        // ms timing and interpolator.
        val objectAnimator = ObjectAnimator.ofPropertyValuesHolder(giftView,
                PropertyValuesHolder.ofFloat(View.SCALE_X, scaleX),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, scaleY)).apply {
            addUpdateListener(FlyUpdateListener(pathMeasure, length, point, giftView))
            duration = 1000L
        }
        animators.add(objectAnimator)

        with (AnimatorSet()) {
            playTogether(animators)
            addListener(FlyEndListener(flyListener))
            this@CollectPrizesAnimator.animators.add(this)
            start()
        }
    }

    /**
     * Hides the dismissed card with GONE on the final frame, and on that frame also closes the
     * dialog when no next card exists.
     */
    private fun updateCardAlpha(cardToDismiss: CollectPrizesCardView, newCard: CollectPrizesCardView?,
                                dialog: BaseDialogFragment, animation: ValueAnimator) {
        val animatorAlpha = animation.animatedValue as Float
        cardToDismiss.alpha = animatorAlpha
        if (animation.animatedFraction == 1f) {
            cardToDismiss.visibility = View.GONE
        }

        if (newCard == null && animation.animatedFraction == 1f) {
            dialog.close()
        }
    }

    /**
     * The new card moves to rotation 0, zero X and Y translation and the central elevation. The
     * third card moves to thirdCardEndX, a Y translation of 0 and the right-side rotation, and its
     * elevation is left unchanged.
     */
    private fun updateCardStack(card: CollectPrizesCardView, startRotation: Float, endRotation: Float, startTranslationX: Float, startTranslationY: Float, startTranslationZ: Float, endTranslationZ: Float, thirdCard: CollectPrizesCardView?, thirdCardStartX: Float?, thirdCardEndX: Float, thirdCardStartY: Float?, thirdCardStartRotation: Float?, thirdCardEndRotation: Float, animation: ValueAnimator) {
        card.rotation = ViewAnimators.interpolate(startRotation, endRotation, animation.animatedFraction)
        card.translationX = ViewAnimators.interpolate(startTranslationX, 0f, animation.animatedFraction)
        card.translationY = ViewAnimators.interpolate(startTranslationY, 0f, animation.animatedFraction)
        card.translationZ = ViewAnimators.interpolate(startTranslationZ, endTranslationZ, animation.animatedFraction)

        if (thirdCard != null) {
            thirdCard.translationX = ViewAnimators.interpolate(thirdCardStartX!!, thirdCardEndX, animation.animatedFraction)
            thirdCard.translationY = ViewAnimators.interpolate(thirdCardStartY!!, 0f, animation.animatedFraction)
            thirdCard.rotation = ViewAnimators.interpolate(thirdCardStartRotation!!, thirdCardEndRotation, animation.animatedFraction)
        }
    }

    /**
     * Makes any hidden card visible on the first frame and applies the same scale to both axes of
     * every card.
     */
    private fun updateGiftScale(cards: List<View>, animation: ValueAnimator) {
        val scale = animation.animatedValue as Float
        cards.forEach {
            if (it.getVisibility() != View.VISIBLE) {
                it.setVisibility(View.VISIBLE)
            }
            it.scaleX = scale
            it.scaleY = scale
        }
    }

    private fun updateGiftTranslationY(cards: List<View>, endTranslationY: Float, animation: ValueAnimator) {
        for (i in cards.indices) {
            cards[i].translationY = ViewAnimators.interpolate(
                    0f,
                    endTranslationY,
                    animation.animatedFraction
            )
        }
    }

    /**
     * Runs in reverse of the first phase, from endTranslationY back to each card's own captured
     * start, matched by index.
     */
    private fun updateStackTranslationY(cards: List<View>, endTranslationY: Float, startTranslationYList: List<Float>, animation: ValueAnimator) {
        for (i in cards.indices) {
            cards[i].translationY = ViewAnimators.interpolate(
                    endTranslationY,
                    startTranslationYList[i],
                    animation.animatedFraction
            )
        }
    }

    /**
     * Maps the animated fraction to a distance along the measured path, passes that point through
     * MathUtils2.rotatePointAroundOrigin with a third argument of 0f, and applies the result as
     * the view's translation.
     */
    class FlyUpdateListener(private val pathMeasure: PathMeasure,
                            private val length: Float,
                            private val point: PointF,
                            private val view: View) : ValueAnimator.AnimatorUpdateListener {
        /**
         * The buffer is reused on each frame, receiving the x and y written by getPosTan.
         */
        private val position = FloatArray(2)

        override fun onAnimationUpdate(animation: ValueAnimator) {
            val fraction = animation.animatedFraction
            pathMeasure.getPosTan(length * fraction, position, null)
            MathUtils2.rotatePointAroundOrigin(position[0], position[1], 0f, point)
            view.translationX = point.x
            view.translationY = point.y
        }
    }

    /**
     * Android animators also call onAnimationEnd after cancel, so this callback and the end
     * listeners below run on cancellation as well as on normal completion.
     */
    class CardStackEndListener(private val callback: () -> Unit) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            callback()
        }
    }

    class SequenceEndListener(private val callback: () -> Unit) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            callback()
        }
    }

    class FlyEndListener(private val callback: Callback) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            callback.call()
        }
    }

    class FadeEndListener(private val callback: () -> Unit) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            callback()
        }
    }

    companion object

}
