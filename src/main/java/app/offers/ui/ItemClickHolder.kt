/*
 * Binds a shop-navigation row by asking the injected factory for a click listener, passing this
 * holder, and attaching that listener to the row's root view.
 */
package app.offers.ui

import android.view.View
import app.packages.elements.NavigationToShopElement
import app.ui.binding3.NavigationToShopItemBinding

class ItemClickHolder(private val binding: NavigationToShopItemBinding, val clickListenerFactory: (ItemClickHolder) -> View.OnClickListener) : ElementViewHolder<NavigationToShopElement>(binding.root) {

    override fun bind(element: NavigationToShopElement) {
        val clickListener = clickListenerFactory(this)
        binding.root.setOnClickListener(clickListener)
    }
}
