/*
 * Fades slider pages by their distance from a centre offset: full alpha near it, MIN_ALPHA beyond
 * BORDER, and a smooth curve in between. The centre is measured once from the parent ViewPager's
 * width and padding on the first transform, then reused for every later page.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.subscribe

import android.view.View
import androidx.viewpager.widget.ViewPager

class SubscribeSliderPageTransformer : ViewPager.PageTransformer {

    private var center = 0f

    override fun transformPage(page: View, position: Float) {
        // Zero means not yet measured. For example, width 1000 and paddingLeft 100 give 1000 / 800
        // = 1.25, so the centre is 0.625 - 0.5 = 0.125.
        if (center == 0f) {
            val pagerParent = page.parent as ViewPager
            // ratio of the pager width to the width of one page
            val pageAdapterWidth = pagerParent.width / (pagerParent.width - pagerParent.paddingLeft * 2f)
            center = pageAdapterWidth / 2 - BORDER / 2
        }

        page.alpha = scaleBetween(position)
    }

    private fun scaleBetween(position: Float): Float {
        val delta = Math.abs(position - center)

        val alpha: Float
        if (delta > BORDER) {
            alpha = MIN_ALPHA
        } else if (delta < BORDER_MIN) {
            alpha = MAX_ALPHA
        } else {
            // This is a quadratic falloff. A delta of 0.5 gives 0.8 * 0.75 + 0.2 = 0.8, and a
            // delta of 1 meets MIN_ALPHA, so the curve joins the outer branch.
            alpha = (MAX_ALPHA - MIN_ALPHA) * (BORDER - delta * delta) + MIN_ALPHA
        }

        return alpha
    }

    companion object {
        const val MIN_ALPHA = 0.2f
        private const val MAX_ALPHA = 1f

        const val BORDER = 1f
        const val BORDER_MIN = 0.05f
    }
}
