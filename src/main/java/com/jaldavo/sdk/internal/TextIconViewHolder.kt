/*
 * Binds a button item's title and optional icon into a recycled list row.
 */
package com.jaldavo.sdk.internal

import app.puzzle.items.ButtonItem

internal class TextIconViewHolder(private val binding: ButtonBinding) :
    BindingViewHolder<ButtonItem>(binding) {
    override fun bind(item: ButtonItem) {
        super.bind(item)
        binding.title.setText(titleText)
        // A null iconRes leaves the icon view unchanged.
        item.iconRes?.let { binding.icon.setImageResource(it) }
    }
}
