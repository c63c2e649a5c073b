/*
 * Inflates views from one layout and keeps them for reuse: generateViews returns the first amount
 * cached views and inflates and caches only the shortfall.
 */
package com.rentania.mpuzzle.android.widget.difficulty

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import java.util.ArrayList

class ViewPool(
    context: Context,
    private val layoutResId: Int,
    private val parent: ViewGroup
) {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val views: MutableList<View> = ArrayList<View>()

    /**
     * Repeated calls return the same instances again; an amount of zero or less gives an empty
     * list, and extra cached views stay in the pool.
     */
    fun generateViews(amount: Int): List<View> {
        val result: MutableList<View> = ArrayList<View>()
        for (i in 0..<amount) {
            val view: View
            if (i < views.size) view = views.get(i)
            else {
                // With attachToRoot false, parent only supplies layout params, so the caller must
                // add the view to a parent itself.
                view = inflater.inflate(layoutResId, parent, false)
                views.add(view)
            }
            result.add(view)
        }
        return result
    }
}
