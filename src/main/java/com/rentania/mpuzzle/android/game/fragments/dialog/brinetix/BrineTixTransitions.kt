/*
 * Builds the androidx transitions for the reward card screen: short fades for the background,
 * medals, card opening and controls, a fade-plus-scale jump for controls, and staggered show and
 * hide sets over a list of card views. The staggered builders report each card's index and the
 * list size through a callback whose shape matches the card sound hooks.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.brinetix

import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionSet
import app.transition.anim.OrbitTransition
import app.transition.anim.ScaleXYTransition
import com.google.android.material.transition.Hold

object BrineTixTransitions {

    /**
     * Fires onCardShow when the per-card fade and orbit set starts, which comes after that card's
     * hold, so the callback lines up with the card's visible entrance.
     */
    private class CardStartListener(
            private val onCardShow: (index: Int, count: Int) -> Unit,
            private val index: Int,
            private val cards: List<View>
    ) : TransitionListenerAdapter() {

        override fun onTransitionStart(transition: Transition) {
            onCardShow(index, cards.size)
        }

    }

    fun getBgVisibilityTransition(view: View): Transition =
            Fade().apply {
                duration = 150L
                addTarget(view)
            }

    fun getCardsHideTransition(
            cards: List<View>,
            onCardHide: (index: Int, count: Int) -> Unit): Transition =
            TransitionSet().apply {
                // The delay argument grows by 50 ms per card, so four cards get 0, 50, 100 and
                // 150, and each callback reports its own index with the full count.
                cards.forEachIndexed { index, card ->
                    addTransition(
                            BrineTixDelayTransition(
                                    index * 50L,
                                    { onCardHide(index, cards.size) }).apply {
                                addTarget(card)
                            })
                }
            }

    fun getCardsShowTransition(
            cards: List<View>,
            translation: Float,
            onCardShow: (index: Int, count: Int) -> Unit) =
            TransitionSet().apply {
                // The outer set runs every card's set together, so the stagger comes only from
                // each card's hold: card 2 waits 100 ms, then its 150 ms fade and 300 ms
                // overshooting orbit run side by side.
                cards.forEachIndexed { index, card ->
                    TransitionSet().apply {
                        // Hold
                        addTransition(Hold().apply {
                            duration = 50L * index
                        })

                        // Fade + translation
                        addTransition(TransitionSet().apply {
                            addTransition(Fade(Fade.IN).apply {
                                duration = 150L
                            })
                            addTransition(OrbitTransition(
                                    translation = translation
                            ).apply {
                                interpolator = OvershootInterpolator()
                                duration = 300L
                            })
                            addListener(CardStartListener(onCardShow, index, cards))
                        })

                        addTarget(card)
                        // Sequential ordering makes the fade and orbit wait for the hold; without
                        // it, all cards would enter at once.
                        ordering = TransitionSet.ORDERING_SEQUENTIAL
                    }.also {
                        addTransition(it)
                    }
                }
            }

    fun getMedalsGroupHideTransition(target: View): Transition =
            Fade().apply {
                duration = 200L
                addTarget(target)
            }

    fun getCardOpenTransition(target: View): Transition =
            Fade().apply {
                duration = 150L
                addTarget(target)
            }

    fun getControlFadeTransition(target: View) =
            TransitionSet().apply {
                // The duration and target set on this set are passed to the Fade it holds.
                addTransition(Fade())
                duration = 300L
                addTarget(target)
            }

    fun getControlJumpTransition(target: View) =
            TransitionSet().apply {
                addTransition(Fade())
                addTransition(ScaleXYTransition(
                        1.0f,
                        1.1f,
                        1.0f
                ))
                duration = 300L
                addTarget(target)
            }

}
