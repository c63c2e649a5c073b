/*
 * Layout arithmetic for the shop list's grid columns and the search view's top margin.
 */
package com.rentania.mpuzzle.android.game.fragments.shop

import android.content.Context
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import com.rentania.utils.getResDimenPixel
import shop.res.ShopDimens

object ShopLayoutUtils {
    fun calcColumnsCount(list: RecyclerView,
                         listMinSpaceH: Int,
                         blockSpaceH: Int,
                         itemWidth: Int): Int {
        // Both spacings count on each side and integer division drops the remainder; width 1080,
        // spaces 20 and 10, item 300 gives (1080-40-20)/300 = 3.
        return (list.width - listMinSpaceH * 2 - blockSpaceH * 2) / itemWidth
    }

    fun calcSearchMargin(context: Context, insets: WindowInsetsCompat): Int {
        val insetsStatusBar = insets
                .getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars()).top
        val minPixelSize = context.getResDimenPixel(ShopDimens.shop_search_view_min_m_r)
        val shadowPixelSize = context.getResDimenPixel(ShopDimens.shop_search_view_shadow_r)
        // The larger of the system-bar top inset and the minimum margin wins, minus the shadow
        // size; inset 63, minimum 48, shadow 8 gives 55.
        return Math.max(insetsStatusBar, minPixelSize) - shadowPixelSize
    }
}
