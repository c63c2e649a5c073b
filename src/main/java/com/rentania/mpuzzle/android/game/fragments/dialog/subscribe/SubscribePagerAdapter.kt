/*
 * Builds the image pages of a subscribe slider for a ViewPager, reporting totalCount pages rather
 * than items.size so the items repeat as the user swipes. Each page is inflated, given its wrapped
 * item's image and shield visibility, dimmed, and attached to the container. The returned View is
 * also the page key, which is why isViewFromObject compares by equality and destroyItem removes it
 * directly.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.subscribe

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.rentania.mpuzzle.gp.R

class SubscribePagerAdapter(
    private val items: List<SubscribeItem>,
    private val totalCount: Int,
    private val itemClickListener: (Int) -> Unit
) : PagerAdapter() {

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getCount(): Int {
        return totalCount
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(container.context).inflate(R.layout.item_subscribe_pager_adapter, null)
        val imageView = view.findViewById<ImageView>(R.id.image_view)

        // the pages loop over the items
        var index = position
        // Positions past the item list wrap by item count, so with 8 items, position 10 shows item
        // 2.
        if (index >= items.size) {
            index %= items.size
        }

        imageView.setImageResource(items[index].imageResId)

        val shieldView = view.findViewById<ImageView>(R.id.shield)
        if (index == 7) {
            shieldView.visibility = View.GONE
        } else {
            shieldView.visibility = View.VISIBLE
        }

        // The listener gets the raw pager position, not the wrapped index, so the value it
        // receives can be items.size or more.
        view.setOnClickListener { itemClickListener.invoke(position) }

        // New pages start at the dimmest alpha until SubscribeSliderPageTransformer sets their
        // real alpha.
        view.alpha = SubscribeSliderPageTransformer.MIN_ALPHA

        container.addView(view)

        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
