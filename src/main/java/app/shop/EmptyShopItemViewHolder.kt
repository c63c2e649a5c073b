package app.shop

import androidx.recyclerview.widget.RecyclerView
import com.rentania.mpuzzle.android.game.fragments.shop.ShopItem
import shop.ui.binding.ShopItemEmptyBinding

/**
 * The placeholder row of an empty category; its layout has nothing to fill.
 */
class EmptyShopItemViewHolder(
    binding: ShopItemEmptyBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun onBindViewHolder(model: ShopItem) {
    }
}
