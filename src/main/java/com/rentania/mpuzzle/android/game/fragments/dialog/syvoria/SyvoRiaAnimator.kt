/*
 * Drives the animations of a dialog of boost cards: fading a view, staggering cards in, dismissing
 * a card, pulsing an unlocked boost icon, raising the dialog's bottom margin, sliding a card up
 * and flipping a card between its face and back icons. Each public method builds a ValueAnimator,
 * or an AnimatorSet of them, and hands every frame to a private apply helper that writes alpha,
 * translation, scale, rotation or a layout margin. The card methods share BoostCardView's offset
 * and cardState: the offset is where the appearance slide ends and where the dismissal slide
 * starts. rotateCard holds the card in AnimationInProgress until its last frame, so a second flip
 * is refused while one runs.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.syvoria

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.rentania.mpuzzle.android.game.fragments.dialog.syvoria.BoostCardView.CardState
import com.rentania.utils.Action
import com.rentania.utils.AppContext
import kotlin.jvm.internal.Ref
import kotlin.math.sin
import app.collectevent.res.DimenIds
import app.collectevent.res.ViewIds

internal object SyvoRiaAnimator {

    /**
     * The view is made visible before fading, so a fade-in can be seen; after a fade-out it stays
     * VISIBLE at alpha 0.
     */
    fun animateAlpha(view: View, appearance: Boolean) {
        view.visibility = View.VISIBLE
        ValueAnimator.ofFloat(if (appearance) 0f else 1f, if (appearance) 1f else 0f).apply {
            duration = 500
            addUpdateListener { applyViewAlpha(view, it) }
            start()
        }
    }

    /**
     * Each card slides from translationY 0 to its own offset while fading in, and the cards are
     * staggered by 100 ms each.
     */
    fun animateAppearance(cards: List<BoostCardView>, endCallback: Action) {
        val animatorSet = AnimatorSet()
        val animators = mutableListOf<Animator>()

        // The first card already starts after one delay step
        var startDelay = 1
        cards.forEach {
            ValueAnimator.ofFloat(0f, it.offset).apply {

                duration = 400
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener { animator ->
                    applyCardFadeIn(it, animator)
                }

                addListener(UnlockedBoostListener(it))

                // For example, the third card gets a delay of 3 × 100 = 300 ms and ends at 300 +
                // 400 = 700 ms.
                this.startDelay = startDelay * 100L
                animators.add(this)
            }
            ++startDelay
        }

        animatorSet.playTogether(animators)
        // The end callback runs once, after the whole set has finished, not once per card.
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                endCallback.call()
            }
        })
        animatorSet.start()
    }

    /**
     * This reverses the appearance slide: the card moves from its offset back to 0 and fades out
     * over 200 ms before the callback runs.
     */
    fun animateDismiss(card: BoostCardView, endCallback: Action) {
        ValueAnimator.ofFloat(card.offset, 0f).apply {
            duration = 200
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { applyCardFadeOut(card, it) }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    endCallback.call()
                }

            })
            start()
        }
    }

    fun animateUnlockedBoost(
        coinIcon: ImageView,
        boosterBackground: ImageView?,
        lock: ImageView,
        isInitial: Boolean
    ) {
        val deltaY = AppContext.getInstance().getDimension(
            coinIcon.context,
            DimenIds.collect_event_boost_appearance_icon_delta_y
        )
        // The value runs from 0 to π, so sin of it rises from 0 to 1 and falls back to 0, and the
        // pulse returns to its starting state at the end.
        ValueAnimator.ofFloat(0f, Math.PI.toFloat()).apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { applyIconPulse(boosterBackground, deltaY, coinIcon, isInitial, lock, it) }
            start()
        }
    }

    fun getCardTargetPosition(card: BoostCardView): Float {
        // The target is one item height above the current offset: an offset of 300 and an item
        // height of 100 give 200.
        return card.offset - AppContext.getInstance()
            .getDimension(card.context, DimenIds.collect_event_boost_item_height)
    }

    fun moveDialogUp(
        view: View,
        activeCardsSize: Int,
        isNeedStartDelayLong: Boolean = true,
        endCallback: Action
    ) {
        val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
        // Three cards use the full offset and two use their own; any other count, including 0 or
        // more than 3, falls back to the one-card offset.
        val offsetId = when (activeCardsSize) {
            3 -> DimenIds.collect_event_boost_cards_anchor_full_bottom_offset
            2 -> DimenIds.collect_event_boost_cards_anchor_2_bottom_offset
            else -> DimenIds.collect_event_boost_cards_anchor_1_bottom_offset
        }

        ValueAnimator.ofInt(
            layoutParams.bottomMargin,
            AppContext.getInstance().getDimensionPixelSize(view.context, offsetId)
        ).apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
            startDelay = (if (isNeedStartDelayLong) 1800L else 400L)
            // The same LayoutParams object is changed and assigned back on every frame so that the
            // new margin is applied.
            addUpdateListener { applyBottomMargin(layoutParams, view, it) }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    endCallback.call()
                }

            })
            start()
        }
    }

    fun moveViewUp(targetPosition: Float, view: View) {
        // The slide starts from the current translationY, and the card's stored offset changes
        // only on the final frame.
        ValueAnimator.ofFloat(view.translationY, targetPosition).apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
            startDelay = 1300
            addUpdateListener { applyCardOffset(view, targetPosition, it) }
            start()
        }
    }

    fun rotateCard(card: BoostCardView, targetState: CardState) {
        // Together with the check below, only these flips go ahead: Face to LockedBack, Face to
        // UnlockedBack, and LockedBack to Face.
        when (card.cardState) {
            CardState.Face -> if (targetState == CardState.Face) return
            CardState.LockedBack -> if (targetState != CardState.Face) return
            CardState.AnimationInProgress,
            CardState.UnlockedBack -> return
        }
        if (targetState == CardState.AnimationInProgress) return
        // Neither state can be AnimationInProgress at this point, so both lookups return an id.
        val fromView = card.findViewById<View>(getStateIconRes(card.cardState)!!)
        val toView = card.findViewById<View>(getStateIconRes(targetState)!!)
        card.cardState = CardState.AnimationInProgress
        // A mutable flag captured by the update listener makes the icon swap happen on one frame
        // only.
        val shouldReplaceIcon = Ref.BooleanRef().apply {
            element = true
        }
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 500
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { applyCardFlipFrame(card, shouldReplaceIcon, fromView, toView, targetState, it) }
            start()
        }
    }

    /**
     * AnimationInProgress has no icon of its own, so it maps to null.
     */
    private fun getStateIconRes(targetState: CardState): Int? = when (targetState) {
        CardState.Face -> ViewIds.face
        CardState.LockedBack -> ViewIds.back
        CardState.UnlockedBack -> ViewIds.back_unlocked
        CardState.AnimationInProgress -> null
    }

    private fun applyViewAlpha(view: View, animation: ValueAnimator) {
        view.alpha = animation.animatedValue as Float
    }

    private fun applyCardFadeIn(view: BoostCardView, animation: ValueAnimator) {
        view.translationY = animation.animatedValue as Float
        view.alpha = animation.animatedFraction
    }

    private fun applyCardFadeOut(view: BoostCardView, animation: ValueAnimator) {
        view.translationY = animation.animatedValue as Float
        view.alpha = 1f - animation.animatedFraction
    }

    private fun applyIconPulse(
        boosterBackground: ImageView?,
        deltaY: Float,
        coinIcon: ImageView,
        isInitial: Boolean,
        lock: ImageView,
        animation: ValueAnimator
    ) {
        // At the midpoint sin is 1, so the scale peaks at 1.15 and the coin icon is shifted by the
        // full deltaY.
        val scale = 1f + 0.15f * sin(animation.animatedValue as Float)

        boosterBackground?.scaleX = scale
        boosterBackground?.scaleY = scale

        coinIcon.translationY = deltaY * sin(animation.animatedValue as Float)

        // The lock fades out only when the boost is not being shown for the first time.
        if (isInitial.not()) {
            lock.alpha = 1 - animation.animatedFraction
        }
    }

    private fun applyBottomMargin(layoutParams: ConstraintLayout.LayoutParams, view: View, animator: ValueAnimator) {
        layoutParams.bottomMargin = animator.animatedValue as Int
        view.layoutParams = layoutParams
    }

    private fun applyCardOffset(view: View, targetPosition: Float, animation: ValueAnimator) {
        view.translationY = animation.animatedValue as Float
        // Only the last frame reaches a fraction of exactly 1, so the offset is written once,
        // after the slide ends.
        if (animation.animatedFraction == 1f) {
            (view as? BoostCardView)?.offset = targetPosition
        }
    }

    private fun applyCardFlipFrame(
        card: BoostCardView,
        shouldReplaceIcon: Ref.BooleanRef,
        fromView: View?,
        toView: View?,
        targetState: CardState,
        animation: ValueAnimator
    ) {
        with(card) {
            val fraction = animation.animatedFraction
            // The rotation goes from 0 to 90 degrees at the halfway point and back to 0, so the
            // card is edge-on when the icons are swapped.
            rotationX = 90f * sin(Math.PI * fraction).toFloat()
            if (shouldReplaceIcon.element && fraction >= 0.5f) {
                shouldReplaceIcon.element = false
                fromView?.visibility = View.GONE
                toView?.visibility = View.VISIBLE
            }
            // The target state is set only on the last frame, so rotateCard rejects any flip
            // started before then.
            if (fraction == 1f) {
                cardState = targetState
                scheduleReverseAnimation()
            }
        }
    }
}
