/*
 * Wraps an inflated selector item whose background swaps between bg and bgSelected as select and
 * deselect flip the selected flag. The icon loads once.
 */
package com.jaldavo.sdk.internal

import android.view.LayoutInflater
import android.view.View
import java.io.File

class SelectableItemView(
    val id: String,
    private val icon: File,
    private val bg: File,
    private val bgSelected: File,
    layoutInflater: LayoutInflater
) {
    private val binding = ItemSelectorBinding.inflate(layoutInflater)
    val view: View get() = binding.root
    val isSelected get() = selected

    private var selected = false

    init {
        binding.bg.loadFileExt(bg)
        binding.icon.loadFileExt(icon)
    }

    fun select() {
        selected = true
        binding.bg.loadFileExt(bgSelected)
    }

    fun deselect() {
        selected = false
        binding.bg.loadFileExt(bg)
    }

    fun setOnSelectListener(onSelect: (SelectableItemView) -> Unit) {
        binding.root.setOnClickListener {
            // Clicks on an already selected item are ignored, and the click itself never selects,
            // so the listener must call select.
            if (selected.not()) {
                onSelect(this)
            }
        }
    }


}
