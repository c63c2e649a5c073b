/*
 * Callback pair for the moment a scroll starts and the moment it ends.
 */
package com.rentania.mpuzzle.android.widget.difficulty

interface ScrollListener {
        fun onScrollStarted()
        fun onScrollEnded()
    }
