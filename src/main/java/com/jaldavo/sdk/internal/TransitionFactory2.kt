/*
 * Builds androidx transitions for card lists and single views. Card hide and show sets stagger
 * each card by its index times 50 ms and report the index and card count to a caller lambda; the
 * single-view helpers are fades, one paired with ScaleVisibility, differing mainly in duration.
 */
package com.jaldavo.sdk.internal

import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionSet
import com.google.android.material.transition.Hold
import app.transition.anim.TranslationTransition

internal object TransitionFactory2 {

    /** 卡片隐藏动画：每张卡片依次 +50ms */
    fun createHideTransitions(
        cards: List<View>,
        onCardHide: (index: Int, totalCards: Int) -> Unit
    ): Transition {
        // A TransitionSet runs its children together by default, so all cards start at once and
        // only their durations differ.
        val set = TransitionSet()
        cards.forEachIndexed { i, card ->
            val transition =
                ScaleDisappearTransition(duration = i * 50L) { onCardHide(i, cards.size) }
            transition.addTarget(card)
            set.addTransition(transition)
        }
        return set
    }

    /**
     * 卡片展示动画：每张卡片先由 Hold 等待 i * 50ms，
     * 然后同时执行淡入与平移动画。
     */
    fun createShowTransitions(
        cards: List<View>,
        translation: Float,
        onCardShow: (index: Int, totalCards: Int) -> Unit
    ): TransitionSet {
        val container = TransitionSet()
        cards.forEachIndexed { i, card ->
            val setI = TransitionSet()

            // 1. Hold 仅做占位，不执行平移
            setI.addTransition(Hold().apply {
                // Acts as the delay before this card appears: card 2 waits 100 ms, card 0 not at
                // all.
                duration = (i * 50L)
            })

            // 2. 淡入与平移同时执行
            val transitionParent = TransitionSet()
            val tlTransition = TranslationTransition(translation).apply {
                interpolator = OvershootInterpolator()
                // The translation overshoots and lasts 300 ms, while the 150 ms fade finishes
                // halfway through it.
                duration = 300
            }
            val alphaTransition = Fade(Fade.IN).apply {
                duration = 150
            }
            transitionParent.addTransition(alphaTransition)
            transitionParent.addTransition(tlTransition)
            // Attached to the nested set rather than setI, so onCardShow fires after the Hold
            // delay, when the card starts moving.
            transitionParent.addListener(object : TransitionListenerAdapter() {
                override fun onTransitionStart(transition: Transition) {
                    onCardShow(i, cards.size)
                }
            })
            setI.addTransition(transitionParent)

            setI.addTarget(card)
            // Sequential ordering makes the Hold finish before fade and translation begin;
            // together ordering would remove the stagger.
            setI.ordering = TransitionSet.ORDERING_SEQUENTIAL

            // 3. 外层 set 收集每张卡片的组合
            container.addTransition(setI)
        }
        return container
    }


    /** 淡入淡出动画集合，时长 300ms */
    fun createFadeOutSet(target: View): TransitionSet {
        return TransitionSet().apply {
            addTransition(Fade())
            // A duration set on the TransitionSet also applies to its child transitions.
            duration = 300
            addTarget(target)
        }
    }


    fun createFadeScaleSet(target: View): TransitionSet {
        return TransitionSet().apply {
            addTransition(androidx.transition.Fade())
            addTransition(ScaleVisibility(1.0f, 1.1f, 1.0f))
            duration = 300
            addTarget(target)
        }
    }

    /**
     * 创建纯淡入淡出 Transition，时长 200ms。
     */
    fun createQuickFade(target: View): Transition = Fade().apply {
        duration = 200
        addTarget(target)
    }

    fun createFadeTransition(view: View): Transition {
        return Fade().apply {
            duration = 150
            addTarget(view)
        }
    }

    fun createFadeTargetTransition(target: View): Transition {
        return Fade().apply {
            duration = 150
            addTarget(target)
        }
    }
}
