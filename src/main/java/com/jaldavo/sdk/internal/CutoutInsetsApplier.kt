/*
 * Keeps a container and two optional spacer views clear of the display cutout: on each insets
 * dispatch to the root view, the cutout's left and right sizes become the container's horizontal
 * margins and the spacers' widths.
 */
package com.jaldavo.sdk.internal

import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets

object CutoutInsetsApplier {

    @JvmStatic
    fun apply(rootView: View, moveContainer: View, spaceLeft: View?, spaceRight: View?) {
        ViewInsetsSupport.setOnApplyWindowInsetsListener(rootView) { v, insets ->
            applyInsets(moveContainer, spaceLeft, spaceRight, v, insets)
        }
    }

    private fun applyInsets(
        moveContainer: View,
        spaceLeft: View?,
        spaceRight: View?,
        v: View,
        insets: WindowInsets
    ): WindowInsets {
        val cutoutInsets = insets.getInsets(WindowInsets.Type.displayCutout())
        Logger2.log("displayCutoutInsets ${cutoutInsets.left} ${cutoutInsets.right}")

        // The cast throws unless the container's layout params are MarginLayoutParams. With a left
        // cutout of 90 and none on the right, leftMargin and the left spacer become 90, and the
        // right ones become 0.
        val params = moveContainer.layoutParams as ViewGroup.MarginLayoutParams
        params.leftMargin = cutoutInsets.left
        params.rightMargin = cutoutInsets.right
        moveContainer.layoutParams = params

        spaceLeft?.let {
            val lp = it.layoutParams
            lp.width = cutoutInsets.left
            it.layoutParams = lp
        }
        spaceRight?.let {
            val lp = it.layoutParams
            lp.width = cutoutInsets.right
            it.layoutParams = lp
        }

        return insets
    }
}
