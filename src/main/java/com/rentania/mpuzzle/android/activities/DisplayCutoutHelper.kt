/*
 * Keeps a content container clear of display cutouts. A window-insets listener on the root view
 * copies the cutout's left and right insets into the container's side margins and into the widths
 * of optional spacer views. This runs again each time insets are dispatched, so the layout follows
 * rotation.
 */
package com.rentania.mpuzzle.android.activities

import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import timber.log.Timber

object DisplayCutoutHelper {
    private fun applyDisplayCutoutInsets(
            moveContainer: View, spaceLeft: View?, spaceRight: View?,
            v: View, insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // Only the cutout type is read, so status and navigation bar insets never change these
        // margins.
        val displayCutoutInsets = insets.getInsets(WindowInsetsCompat.Type.displayCutout())
        Timber.d("displayCutoutInsets ${displayCutoutInsets.left} ${displayCutoutInsets.right}")
        // The container's parent must give it margin-capable layout params, or this cast throws.
        val moveContainerParams = moveContainer.layoutParams as ViewGroup.MarginLayoutParams
        moveContainerParams.leftMargin = displayCutoutInsets.left
        moveContainerParams.rightMargin = displayCutoutInsets.right
        // Reassigning layoutParams requests a new layout so the changed margins take effect.
        moveContainer.layoutParams = moveContainerParams
        spaceLeft?.let {
            val params = it.layoutParams
            params.width = displayCutoutInsets.left
            it.layoutParams = params
        }
        spaceRight?.let {
            val params = it.layoutParams
            params.width = displayCutoutInsets.right
            it.layoutParams = params
        }
        return insets
    }

    @JvmStatic
    fun setupDisplayCutoutSpace(
            rootView: View, moveContainer: View,
            spaceLeft: View?, spaceRight: View?
    ) {
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { v: View, insets: WindowInsetsCompat ->
            applyDisplayCutoutInsets(
                moveContainer, spaceLeft, spaceRight,
                v, insets
            )
        }
    }
}
