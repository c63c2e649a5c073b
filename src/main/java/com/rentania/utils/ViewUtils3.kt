package com.rentania.utils

import android.view.View

/**
 * Screen positions of views, and preparation of card views for a 3D flip.
 */
object ViewUtils3 {

    @JvmStatic
    fun getLocationOnScreen(view: View): IntArray = IntArray(2).also { view.getLocationOnScreen(it) }

    @JvmStatic
    fun getViewLocation(view: View): IntArray = getLocationOnScreen(view)

    @JvmStatic
    fun getLocation(view: View): IntArray = getLocationOnScreen(view)

    /**
     * Moves the camera far enough away that the card does not clip while it rotates.
     */
    @JvmStatic
    fun prepareForFlip(view: View) {
        ViewUtils.setCameraDistance(2 * view.resources.displayMetrics.heightPixels, view)
    }

    @JvmStatic
    fun prepareView(view: View) = prepareForFlip(view)
}
