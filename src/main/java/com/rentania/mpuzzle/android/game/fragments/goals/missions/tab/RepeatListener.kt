/*
 * Restarts the animation each time it ends naturally, waiting period milliseconds before every
 * rerun. A cancel sets a flag so the end callback that follows it does not restart; each start
 * clears the flag.
 */
package com.rentania.mpuzzle.android.game.fragments.goals.missions.tab

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class RepeatListener(private val period: Long) : AnimatorListenerAdapter() {
    private var cancelled: Boolean = false

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!cancelled) {
            animation.startDelay = period
            animation.start()
        }
    }

    override fun onAnimationStart(animation: Animator) {
        cancelled = false
    }
}
