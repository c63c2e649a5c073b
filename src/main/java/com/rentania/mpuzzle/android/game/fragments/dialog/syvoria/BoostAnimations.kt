/*
 * Runs the boost-card dialog animations with ValueAnimators. It fades views in and out, reveals
 * cards by sliding them from 0 to their stored offset while fading them in, and slides them back
 * out. It also pulses a booster icon, animates a bottom margin or a translation, and flips cards
 * between their sides. Private apply helpers act as update listeners and write each frame's value
 * onto the views, and the listener classes report completion through a Callback. Flips use
 * BoostCardView.cardState as a lock: it is AnimationInProgress until the last frame stores the
 * target state.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.syvoria

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.rentania.utils.AppContext
import com.rentania.utils.Callback
import com.jaldavo.sdk.internal.DimensResIds
import com.rentania.mpuzzle.gp.R.id as ViewIds
import kotlin.jvm.internal.Ref
import kotlin.math.PI
import kotlin.math.sin

object BoostAnimations {

    /**
     * The view is made VISIBLE first so a fade-in can show from alpha 0; after a fade-out it stays
     * VISIBLE at alpha 0.
     */
    fun fadeView(view: View, appearance: Boolean) {
        view.visibility = View.VISIBLE
        val startValue = if (appearance) 0f else 1f
        val endValue = if (appearance) 1f else 0f

        val animator = ValueAnimator.ofFloat(startValue, endValue).apply {
            duration = 500
            addUpdateListener { applyAlpha(view, it) }
        }

        animator.start()
    }

    fun animateCardsReveal(cards: List<BoostCardView>, endCallback: Callback) {
        val animationSet = AnimatorSet()
        val animators = ArrayList<Animator>()

        // Each card starts 100 ms after the one before it: three cards start at 100, 200 and 300
        // ms, so the whole set lasts 300 + 400 = 700 ms.
        cards.forEachIndexed { index, card ->
            val offsetPx = ValueAnimator.ofFloat(0f, card.offset).apply {
                duration = 400
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener { applyOffsetFade(card, it) }
                // Each card gets its own listener, so its unlocked-boost animation starts when
                // that card's slide ends, not when the whole set ends.
                addListener(UnlockedBoostListener(card))
                startDelay = (index + 1) * 100L
            }
            animators.add(offsetPx)
        }

        animationSet.apply {
            playTogether(animators)
            // The callback runs once, when the last (most delayed) card has finished.
            addListener(CardsEndListener(endCallback))
        }
        animationSet.start()
    }

    fun animateCardReset(card: BoostCardView, endCallback: Callback) {
        // Reverses the reveal: the card slides from its offset back to 0 and fades from alpha 1 to
        // 0 over 200 ms.
        ValueAnimator.ofFloat(card.offset, 0f).apply {
            duration = 200
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { applyOffsetFadeOut(card, it) }
            addListener(HideEndListener(endCallback))
            start()
        }
    }

    fun animateBoosterPulse(
        coinIcon: ImageView,
        boosterBackground: ImageView?,
        lock: ImageView,
        isInitial: Boolean
    ) {
        val translationDeltaY = AppContext.getInstance().getDimension(
            coinIcon.context, DimensResIds.collect_event_boost_appearance_icon_delta_y
        )
        // Going 0..π makes sin rise 0→1→0, so the icon moves out by translationDeltaY and returns,
        // and the background scales 1→1.15→1.
        ValueAnimator.ofFloat(0f, PI.toFloat()).apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { applyIconPulse(boosterBackground, translationDeltaY, coinIcon, isInitial, lock, it) }
        }.start()
    }

    /**
     * Moves the target up by one item height; for example, offset 600 and height 200 give 400.
     * animateTranslationY stores the result as the card's new offset.
     */
    fun calculateTargetOffset(card: BoostCardView): Float {
        val reduce = AppContext.getInstance().getDimension(card.context, DimensResIds.collect_event_boost_item_height)
        return card.offset - reduce
    }

    fun animateBottomMargin(
        view: View,
        activeCardsSize: Int,
        isNeedStartDelayLong: Boolean = true,
        endCallback: Callback
    ) {
        val params = view.layoutParams as ConstraintLayout.LayoutParams
        // Counts 2 and 3 have their own anchor dimensions; every other count, including 0 or more
        // than 3, uses the one-card offset.
        val dimenId = when (activeCardsSize) {
            2 -> DimensResIds.collect_event_boost_cards_anchor_2_bottom_offset
            3 -> DimensResIds.collect_event_boost_cards_anchor_full_bottom_offset
            else -> DimensResIds.collect_event_boost_cards_anchor_1_bottom_offset
        }
        // Starts from the current bottomMargin, so a second call continues from wherever the first
        // one left the view.
        ValueAnimator.ofInt(
            params.bottomMargin,
            AppContext.getInstance().getDimensionPixelSize(view.context, dimenId)
        ).apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
            // The long 1800 ms delay waits past the 1300 ms delay plus 300 ms slide that
            // animateTranslationY uses; the short one waits 400 ms.
            startDelay = if (isNeedStartDelayLong) {
                1800
            } else {
                400
            }
            addUpdateListener { applyBottomMargin(params, view, it) }
            addListener(MarginEndListener(endCallback))
            start()
        }
    }

    /**
     * Runs after 1300 ms from the current translationY; on a BoostCardView, the last frame also
     * stores the target as offset so later reveal and reset use the new position.
     */
    fun animateTranslationY(targetPosition: Float, view: View) {
        ValueAnimator.ofFloat(view.translationY, targetPosition).apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
            startDelay = 1300
            addUpdateListener { applyTranslationAndOffset(view, targetPosition, it) }
            start()
        }
    }

    fun changeCardState(card: BoostCardView, targetState: BoostCardView.CardState) {
        // Only Face→LockedBack, Face→UnlockedBack and LockedBack→Face continue; any other pair
        // returns, as does any call made while a flip is running.
        when (card.cardState) {
            BoostCardView.CardState.Face -> if (targetState == BoostCardView.CardState.Face) return
            BoostCardView.CardState.LockedBack -> if (targetState != BoostCardView.CardState.Face) return
            BoostCardView.CardState.UnlockedBack -> return
            BoostCardView.CardState.AnimationInProgress -> return
        }

        if (targetState == BoostCardView.CardState.AnimationInProgress) return

        // At this point neither state can be AnimationInProgress, so stateIconId returns an id for
        // both.
        val unvisibleId = stateIconId(card.cardState)!!
        val unvisibleView = card.findViewById<View>(unvisibleId)
        val visibleId = stateIconId(targetState)!!
        val visibleView = card.findViewById<View>(visibleId)

        // The card is marked busy before the animator starts, so calls during the flip are turned
        // away by the check above.
        card.cardState = BoostCardView.CardState.AnimationInProgress

        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 500
            interpolator = AccelerateDecelerateInterpolator()
            // This flag is shared by every frame's callback, so the sides swap only on the first
            // frame at or past the halfway point.
            val isFirstState = Ref.BooleanRef()
            isFirstState.element = true
            addUpdateListener { applyFlipRotation(card, isFirstState, unvisibleView, visibleView, targetState, it) }
            start()
        }
    }

    private fun applyAlpha(view: View, it: ValueAnimator) {
        val animatedValue = it.animatedValue as Float
        view.alpha = animatedValue
    }

    private fun applyOffsetFade(card: BoostCardView, it: ValueAnimator) {
        val translationY = it.animatedValue as Float
        card.translationY = translationY
        card.alpha = it.animatedFraction
    }

    private fun applyOffsetFadeOut(card: BoostCardView, it: ValueAnimator) {
        card.translationY = it.animatedValue as Float
        card.alpha = 1 - it.animatedFraction
    }

    private fun applyIconPulse(boosterBackground: ImageView?, translationDeltaY: Float, icon: ImageView, isInitial: Boolean, boosterLock: ImageView, it: ValueAnimator) {
        val animatedValue = it.animatedValue as Float
        // At animatedValue π/2, sin is 1 and scale is 1.15; at 0 and π, the scale is back to 1.
        val scale = 1f + sin(animatedValue) * 0.15f
        boosterBackground?.scaleX = scale
        boosterBackground?.scaleY = scale
        val currentLoop = it.animatedValue as Float

        icon.translationY = sin(currentLoop) * translationDeltaY
        // Unless this is the initial pulse, the lock fades from 1 to 0 over the same 300 ms.
        if (!isInitial) boosterLock.alpha = 1 - it.animatedFraction
    }

    private fun applyBottomMargin(params: ConstraintLayout.LayoutParams, view: View, updateBottomMargin: ValueAnimator) {
        params.bottomMargin = updateBottomMargin.animatedValue as Int
        // Assigning layoutParams back makes the view lay itself out again; changing the params
        // object alone would not.
        view.layoutParams = params
    }

    private fun applyTranslationAndOffset(view: View, offset: Float, updateTranslationY: ValueAnimator) {
        view.translationY = updateTranslationY.animatedValue as Float
        // The offset is written only on the exact final frame, where animatedFraction is 1.0.
        if (updateTranslationY.animatedFraction == 1.0f && view is BoostCardView) {
            view.offset = offset
        }
    }

    /**
     * AnimationInProgress has no icon view of its own, hence null.
     */
    private fun stateIconId(cardState: BoostCardView.CardState): Int? = when (cardState) {
        BoostCardView.CardState.Face -> ViewIds.face
        BoostCardView.CardState.LockedBack -> ViewIds.back
        BoostCardView.CardState.UnlockedBack -> ViewIds.back_unlocked
        BoostCardView.CardState.AnimationInProgress -> null
    }

    private fun applyFlipRotation(
        card: BoostCardView,
        isFirstState: Ref.BooleanRef,
        unvisibleView: View?,
        visibleView: View?,
        state: BoostCardView.CardState,
        it: ValueAnimator
    ) {
        val currentAnimationFraction = it.animatedFraction
        val currentLoop = currentAnimationFraction * PI

        // sin(fraction·π)·90 goes 0→90→0 degrees, so the card is edge-on at fraction 0.5.
        card.rotationX = sin(currentLoop).toFloat() * 90f
        // Swap the shown side once, at the middle of the flip when the card is edge-on
        val fppropWithSwap = currentAnimationFraction >= 0.5f && isFirstState.element
        if (fppropWithSwap) {
            isFirstState.element = false
            unvisibleView?.visibility = View.GONE
            visibleView?.visibility = View.VISIBLE
        }

        // The final frame stores the target state, which releases the lock set in changeCardState,
        // before calling scheduleReverseAnimation.
        if (currentAnimationFraction == 1.0f) {
            card.cardState = state
            card.scheduleReverseAnimation()
        }
    }
}
