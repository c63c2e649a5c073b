/*
 * Binds a subscription sale row by showing the timer container only while the element reports an
 * active sale and hiding it otherwise.
 */
package app.offers.ui

import android.view.View
import app.packages.elements.SaleItem
import app.ui.binding3.PackageSelectorItemSubscribeBinding

class TimerItemHolder(private val binding: PackageSelectorItemSubscribeBinding) : ElementViewHolder<SaleItem>(binding.root) {

    override fun bind(element: SaleItem) {
        val visibility = if (element.isSaleActive) View.VISIBLE else View.GONE
        binding.timerContainer.visibility = visibility
    }
}
