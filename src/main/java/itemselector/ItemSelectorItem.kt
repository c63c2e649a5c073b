/*
 * Wraps one inflated selector cell whose background shows bg or bgSelected depending on select and
 * unselect, with the icon loaded once at creation. The owner supplies a click callback, and clicks
 * on an already selected cell are ignored.
 */
package itemselector

import android.view.LayoutInflater
import android.view.View
import com.rentania.utils.loadAsync
import com.jaldavo.sdk.internal.ItemSelectorBinding
import java.io.File

class ItemSelectorItem(
        val id: String,
        val icon: File,
        val bg: File,
        val bgSelected: File,
        layoutInflater: LayoutInflater
) {
    private val binding: ItemSelectorBinding = ItemSelectorBinding.inflate(layoutInflater)

    val view: View
        get() = binding.root

    /**
     * Writing this flag directly skips the background swap that select and unselect perform.
     */
    var isSelected = false

    init {
        binding.background.loadAsync(bg)
        binding.icon.loadAsync(icon)
    }

    fun setOnSelectListener(onSelect: (ItemSelectorItem) -> Unit) {
        binding.root.setOnClickListener {
            if (!isSelected) {
                onSelect(this)
            }
        }
    }

    fun select() {
        isSelected = true
        binding.background.loadAsync(bgSelected)
    }

    fun unselect() {
        isSelected = false
        binding.background.loadAsync(bg)
    }
}
