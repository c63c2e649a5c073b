package app.puzzleshop

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding3.ProductItemHeaderBinding
import app.ui.binding3.ProductItemPuzzleBinding
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.rentania.utils.loadAsyncCrop

/**
 * The pack screen's list: the banner header and the pack's puzzle pictures. A tap on a picture
 * goes to the puzzle click listener, when one is set.
 */
class ShopAdapter(private val isVipAccount: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<ListItem>()
    private var onPuzzleClick: ((PuzzleItem) -> Unit)? = null

    fun setItems(value: List<ListItem>) {
        items.clear()
        items.addAll(value)
        notifyDataSetChanged()
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    fun setOnPuzzleClick(listener: ((PuzzleItem) -> Unit)?) {
        onPuzzleClick = listener
    }

    fun getItem(position: Int): ListItem = items[position]

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = if (items[position] is BannerItem) TYPE_BANNER else TYPE_PUZZLE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_BANNER) {
            BannerHolder(ProductItemHeaderBinding.inflate(inflater, parent, false))
        } else {
            PuzzleHolder(ProductItemPuzzleBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BannerHolder -> holder.bind(items[position] as BannerItem)
            is PuzzleHolder -> holder.bind(items[position] as PuzzleItem)
        }
    }

    private class BannerHolder(private val binding: ProductItemHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: BannerItem) {
            binding.title.text = item.name
            binding.subtitle.text = item.subtitle
            binding.subtitle.isVisible = !item.subtitle.isNullOrEmpty()
            binding.description.text = item.description
            binding.description.isVisible = !item.description.isNullOrEmpty()
            binding.puzzlesCount.text = item.puzzlesCount.toString()
            val bannerUrl = item.bannerUrl
            if (bannerUrl.isNullOrEmpty()) {
                binding.banner.setImageResource(DrawableResourceIds.puzzle_selector_empty_preview)
            } else {
                binding.banner.loadAsyncCrop(bannerUrl, DrawableResourceIds.puzzle_selector_empty_preview)
            }
            val gradient = item.bannerGradient
            binding.bannerGradient.isVisible = gradient != null
            if (gradient != null) {
                binding.bannerGradient.setColors(Color.parseColor(gradient.color1), Color.parseColor(gradient.color2))
            }
        }
    }

    private inner class PuzzleHolder(private val binding: ProductItemPuzzleBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: PuzzleItem) {
            binding.image.loadAsyncCrop(item.iconUrl, DrawableResourceIds.puzzle_selector_empty_preview)
            binding.badgeVip.isVisible = item.isVipOnly && !isVipAccount
            binding.lock.isVisible = item.showStory
            binding.root.setOnClickListener { onPuzzleClick?.invoke(item) }
        }
    }

    companion object {
        const val TYPE_BANNER = 0
        const val TYPE_PUZZLE = 1
    }
}
