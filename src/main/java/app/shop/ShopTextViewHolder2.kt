package app.shop

import androidx.recyclerview.widget.RecyclerView
import com.rentania.mpuzzle.android.game.fragments.shop.ShopItem
import shop.ui.binding.ShopItemEmptySearchHeaderBinding

/**
 * The header shown above the results of a search that found nothing.
 */
class ShopTextViewHolder2(
    private val binding: ShopItemEmptySearchHeaderBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun onBindViewHolder(model: ShopItem) {
        binding.text.text = model.text
    }
}
