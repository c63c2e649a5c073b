/*
 * Runs a two-phase coin animation. moveCoinsFromGameAreaToCard stacks the coins and their flash
 * views on a drop point and fades and bounces them while a rotating shine sits under them. When
 * that set ends, FlyEndListener hides the shine and calls animateCardAppearance, which slides the
 * card and round light up from below the screen and flies the coins back to their layout
 * positions. The end of that second set runs the caller's Action through FlyFinishListener. Each
 * set is added to the inherited animators list before it starts.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.gamecheckpoint

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.rentania.mpuzzle.android.game.fragments.AnimatorController
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardAnimations
import com.rentania.utils.Action
import com.rentania.utils.ViewUtils2

class CheckpointAnimator : AnimatorController() {

    companion object {}

    /**
     * Precondition: coinViews is not empty and flashViews has at least as many items, because
     * coinViews[0] is read directly and both lists are indexed by the same coin position.
     */
    fun moveCoinsFromGameAreaToCard(dropShine: View,
                                    dropX: Float,
                                    dropY: Float,
                                    coinViews: List<View>,
                                    flashViews: List<View>,
                                    cardView: View,
                                    roundLight: View,
                                    screenHeight: Int,
                                    flyFinishCallback: Action) {
        // Centers the shine on the drop point; width and height are still zero if the view has not
        // been laid out yet.
        dropShine.x = dropX - dropShine.width / 2
        dropShine.y = dropY - dropShine.height / 2
        RewardAnimations.rotateInfinite(dropShine)
        dropShine.visibility = View.VISIBLE
        val location = IntArray(2)
        // Every coin and flash is offset from the first coin's window position, so for example
        // dropX 500, location x 300 and width 40 give translationX 180, which puts the coin's
        // center on the drop point.
        coinViews[0].getLocationInWindow(location)
        for (view in coinViews) {
            view.translationX = dropX - location[0] - view.width / 2
            view.translationY = dropY - location[1] - view.height / 2
            view.scaleX = 0.76f
            view.scaleY = 0.76f
            view.alpha = 0f
            view.visibility = View.VISIBLE
        }
        for (view in flashViews) {
            view.translationX = dropX - location[0] - coinViews[0].width / 2
            view.translationY = dropY - location[1] - coinViews[0].height / 2
            // Flashes are centered using the first coin's size, and they start at scale 2.28,
            // larger than the coins at 0.76.
            view.scaleX = 2.28f
            view.scaleY = 2.28f
            view.alpha = 0f
            view.visibility = View.VISIBLE
        }
        val animatorSet = AnimatorSet()
        val animatorList: MutableList<Animator> = ArrayList()
        val arrayList: MutableList<View> = ArrayList()
        // Builds one flash and coin pair per position, from last to first, so three coins give the
        // order flash2, coin2, flash1, coin1, flash0, coin0.
        var i = 0
        while (i < coinViews.size) {
            val index = coinViews.size - 1 - i
            arrayList.add(flashViews[index])
            arrayList.add(coinViews[index])
            i++
        }
        val dp15 = ViewUtils2.dpToPx(coinViews[0].context, 15)
        // Even indices hold flash views, odd indices hold coin views
        for (entry in arrayList.withIndex()) {
            val alphaIn = ObjectAnimator.ofFloat(entry.value, View.ALPHA, entry.value.alpha, 1f)
            alphaIn.duration = 200
            // Delays grow with list position and all animators play together, so the set ends with
            // the slowest one; with three coins, the flash at index 4 fades out from 80 to 280 ms.
            alphaIn.startDelay = entry.index * 10L
            animatorList.add(alphaIn)
            if (entry.index % 2 == 0) {
                val alphaOut = ObjectAnimator.ofFloat(entry.value, View.ALPHA, 1f, 0f)
                alphaOut.duration = 200
                alphaOut.startDelay = entry.index * 20L
                animatorList.add(alphaOut)
            } else {
                // Bounces the coin 15 dp up and back to the offset it started from.
                val scaleAnimator = ObjectAnimator.ofFloat(entry.value, View.TRANSLATION_Y, entry.value.translationY, entry.value.translationY - dp15, entry.value.translationY)
                scaleAnimator.duration = 200
                scaleAnimator.startDelay = entry.index * 15L
                scaleAnimator.interpolator = AccelerateDecelerateInterpolator()
                animatorList.add(scaleAnimator)
            }
        }
        // AnimatorSet also reports end after a cancel, so cancelling this set still hides the
        // shine and starts the card phase.
        animatorSet.addListener(FlyEndListener(dropShine, this, coinViews, cardView, roundLight, screenHeight, flyFinishCallback))
        animatorSet.playTogether(animatorList)
        animators.add(animatorSet)
        animatorSet.start()
    }

    internal fun animateCardAppearance(coinViews: List<View>,
                                       cardView: View,
                                       roundLight: View,
                                       screenHeight: Int,
                                       flyFinishCallback: Action) {
        val animatorSet = AnimatorSet()
        val animatorList: MutableList<Animator> = ArrayList()
        for (view in listOf(cardView, roundLight)) {
            // Both views are pushed down by screenHeight. The start value is read from cardView,
            // which was already moved on the first pass, so the card and the light both slide from
            // screenHeight to 0 over 600 ms.
            view.translationY = screenHeight.toFloat()
            val translationAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, cardView.translationY, 0f)
            translationAnimator.duration = 600
            translationAnimator.interpolator = AccelerateDecelerateInterpolator()
            animatorList.add(translationAnimator)
            view.visibility = View.VISIBLE
        }
        displayShine(roundLight)
        cardView.visibility = View.VISIBLE
        // Coins run from last to first in 15 ms steps, flying from their drop-point offset back to
        // zero translation and from scale 0.76 to 1, so three coins finish at 630 ms.
        for (i in coinViews.indices) {
            val index = coinViews.size - 1 - i
            val view = coinViews[index]
            val translationX = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, view.translationX, 0f)
            translationX.duration = 600
            translationX.startDelay = i * 15L
            translationX.interpolator = AccelerateDecelerateInterpolator()
            val translationY = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.translationY, 0f)
            translationY.duration = 600
            translationY.startDelay = i * 15L
            translationY.interpolator = AccelerateDecelerateInterpolator()
            val scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, view.scaleX, 1f)
            scaleX.duration = 600
            scaleX.startDelay = i * 15L
            val scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, view.scaleY, 1f)
            scaleY.duration = 600
            scaleY.startDelay = i * 15L
            animatorList.add(translationX)
            animatorList.add(translationY)
            animatorList.add(scaleX)
            animatorList.add(scaleY)
        }
        animatorSet.addListener(FlyFinishListener(flyFinishCallback))
        animatorSet.playTogether(animatorList)
        animators.add(animatorSet)
        animatorSet.start()
    }

    fun displayShine(roundLight: View) = RewardAnimations.rotateInfinite(roundLight)

    /**
     * Adapts an Action to the animator's end event; the start hook does nothing.
     */
    class FlyFinishListener(val callback: Action) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            callback.call()
        }
    }

    /**
     * Holds everything animateCardAppearance needs, so the second phase can begin when the first
     * set ends.
     */
    class FlyEndListener(val dropShine: View,
                         val checkpointAnimator: CheckpointAnimator,
                         val coinViews: List<View>,
                         val cardView: View,
                         val roundLight: View,
                         val screenHeight: Int,
                         val flyFinishCallback: Action) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            dropShine.visibility = View.GONE
            checkpointAnimator.animateCardAppearance(coinViews, cardView, roundLight, screenHeight, flyFinishCallback)
        }
    }
}
