package com.rentania.mpuzzle.android

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Hands every fragment its manager destroys to the listener, so a screen that opened a dialog can
 * read the dialog's result once it has closed. Registered on the activity's fragment manager.
 */
class FragmentCallbacks(private val listener: Listener) : FragmentManager.FragmentLifecycleCallbacks() {

    fun interface Listener {
        fun onFragmentClosed(fragment: Fragment)
    }

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        super.onFragmentDestroyed(fm, f)
        listener.onFragmentClosed(f)
    }
}
