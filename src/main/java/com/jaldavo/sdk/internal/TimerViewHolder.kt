/*
 * Binds a subscribe item by showing the timer container only when the item is subscribed.
 */
package com.jaldavo.sdk.internal

import androidx.core.view.isVisible

internal class TimerViewHolder(private val binding: TimerItemBinding) :
    BaseViewHolder<SubscribeItem>(binding.root) {

    override fun bind(element: SubscribeItem) {
        binding.timerContainer.isVisible = element.isSubscribed
    }

}
