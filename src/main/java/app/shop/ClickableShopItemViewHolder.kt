package app.shop

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rentania.mpuzzle.android.game.fragments.shop.ShopItem
import shop.ui.binding.ShopItemLockBinding

/**
 * A locked row: the box is the only thing to tap.
 */
class ClickableShopItemViewHolder(
    private val binding: ShopItemLockBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun onBindViewHolder(model: ShopItem, rootClickListener: View.OnClickListener) {
        binding.box.setOnClickListener(rootClickListener)
        binding.root.setOnClickListener(rootClickListener)
    }
}
