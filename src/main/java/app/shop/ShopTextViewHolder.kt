/*
 * Binds a section header row by copying the shop item's text into the title view. No click
 * listener is attached.
 */
package app.shop

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding3.ShowcaseBlockHeaderBinding
import com.rentania.mpuzzle.android.game.fragments.shop.ShopItem

class ShopTextViewHolder(
    private val binding: ShowcaseBlockHeaderBinding
): RecyclerView.ViewHolder(binding.root) {

    fun onBindViewHolder(model: ShopItem) {
        binding.titleText.text = model.text
    }

}
