/*
 * Makes the new card visible and then runs the callback as its animation starts, revealing a card
 * that was hidden beforehand.
 */
package com.rentania.mpuzzle.android.game.fragments.goals.missions.tab

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class ShowNewCardListener(
    private val newCard: View,
    private val onShowNewCard: () -> Unit
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        newCard.visibility = View.VISIBLE
        onShowNewCard()
    }
}
