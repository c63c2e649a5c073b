/*
 * Runs the comments dialog's enter animation once, on the first pre-draw pass when measured
 * heights are known, then unregisters itself so it never repeats.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment

import android.view.View
import android.view.ViewTreeObserver

class EnterAnimationListener(private val view: View,
                             private val fragment: FeedCommentsDialogFragment) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        view.viewTreeObserver.removeOnPreDrawListener(this)

        fragment.removeBasicAnimations()
        fragment.animate(true, null)
        return true
    }
}
