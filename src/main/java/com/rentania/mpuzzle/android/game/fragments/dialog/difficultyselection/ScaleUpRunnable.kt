/*
 * When run, animates a TextView's scale back to 1 on both axes over 167 ms.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection

import android.widget.TextView

private class ScaleUpRunnable(private val textView: TextView) : Runnable {
    override fun run() {
        textView.animate().scaleX(1f).scaleY(1f).duration = 167
        textView.animate().start()
    }
}
