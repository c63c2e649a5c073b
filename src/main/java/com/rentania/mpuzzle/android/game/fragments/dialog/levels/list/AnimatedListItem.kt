/*
 * Wraps a view so its vertical offset on screen is always the base position y plus an extra
 * translationY, and maps isVisible to VISIBLE or INVISIBLE.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.levels.list

import android.view.View

internal class AnimatedListItem(
    val root: View
) {

    var translationY = 0f
        set(value) {
            field = value
            root.translationY = y + value
        }

    var y = 0f
        set(value) {
            // This sets root.translationY to y plus the current offset.
            field = value
            root.translationY = value + translationY
        }

    var isVisible: Boolean = false
        set(value) {
            field = value
            root.visibility = if (value) View.VISIBLE else View.INVISIBLE
        }
}
