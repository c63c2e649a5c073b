/*
 * Feeds a RecyclerView of puzzle, button, header and footer items. setData replaces the list,
 * marks at most one puzzle for a glow animation and redraws everything. onCreateViewHolder and
 * onBindViewHolder map each item's type code to a holder class and wire its clicks to
 * ItemActionListener with the holder's position at click time. The cloud and delete setters change
 * flags on every FOOTER item in place and refresh only those rows. solvedPuzzleId must be set
 * before setData to take effect, and setData clears it.
 */
package app.adapters

import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import app.puzzle.items.ButtonItem
import app.puzzle.items.FooterItem
import app.puzzle.items.ItemType
import app.puzzle.items.ListItem
import app.puzzle.items.PuzzleItem
import app.puzzle.items.ShowcasePuzzleItem
import app.shop.holder.BaseBindingViewHolder
import app.shop.holder.CloudDeleteViewHolder
import app.shop.holder.GiftBannerViewHolder
import app.shop.holder.IconTextViewHolder
import app.shop.holder.PuzzleCarouselViewHolder
import app.shop.holder.PuzzleGridViewHolder
import app.shop.holder.PuzzleItemViewHolder
import app.ui.binding3.ItemPuzzleBtnPhotoBinding
import app.ui.binding3.ProductItemHeaderBinding
import app.ui.binding3.PuzzleFooterBinding
import app.ui.binding3.PuzzleImageItemBinding
import com.rentania.mpuzzle.android.game.fragments.CloudDownloadView

class PackageAdapter(
    private val itemClickListener: ItemActionListener,
    private val onBuyGiftClick: () -> Unit,
    private val itemAnimationFinishedListener: () -> Unit
) : RecyclerView.Adapter<BaseBindingViewHolder<*>>(), CloudDownloadView {

    /**
     * The order of this list defines the adapter positions used by every lookup and click
     * callback.
     */
    private var items: List<ListItem> = ArrayList()
    /**
     * Read only when a carousel holder is created, so holders already built keep the value from an
     * earlier setData.
     */
    private var moreFreeContentTest: Boolean = false
    /**
     * Consumed by the next setData call, which flags the matching puzzle for a glow animation and
     * then resets this to null.
     */
    var solvedPuzzleId: Long? = null

    /**
     * True only for FOOTER and HEADER rows; like getItemAt, it throws when position is outside the
     * list.
     */
    fun isFullScreenItem(position: Int): Boolean =
        listOf(ItemType.FOOTER, ItemType.HEADER).contains(ItemType.Companion.fromCode(getItemViewType(position)))

    /**
     * Each footer setter follows the same pattern: it mutates every FOOTER item in place, cast to
     * FooterItem, and refreshes just that row so its holder rebinds with the new flag; with no
     * footer in the list nothing happens.
     */
    override fun setCloudVisibility(isVisible: Boolean) {
        items.forEachIndexed { index, item ->
            if(item.type == ItemType.FOOTER) {
                (item as FooterItem).apply { isCloudVisible = isVisible }
                notifyItemChanged(index)
            }
        }
    }

    override fun setCloudDownloadProgress(progress: Float) {
        items.forEachIndexed { index, item ->
            if(item.type == ItemType.FOOTER) {
                (item as FooterItem).apply { cloudDownloadProgress = progress }
                notifyItemChanged(index)
            }
        }
    }

    override fun setCloudDownloadProgressVisibility(isVisible: Boolean) {
        items.forEachIndexed { index, item ->
            if(item.type == ItemType.FOOTER) {
                (item as FooterItem).apply { isCloudDownloadProgressVisible = isVisible }
                notifyItemChanged(index)
            }
        }
    }

    override fun setCloudDownloadEnabled(isEnabled: Boolean) {
        items.forEachIndexed { index, item ->
            if(item.type == ItemType.FOOTER) {
                (item as FooterItem).apply { isCloudDownloadBtnEnabled = isEnabled }
                notifyItemChanged(index)
            }
        }
    }

    override fun setCloudDownloadBtnVisibility(isVisible: Boolean) {
        items.forEachIndexed { index, item ->
            if(item.type == ItemType.FOOTER) {
                (item as FooterItem).apply { isCloudDownloadBtnVisibility = isVisible }
                notifyItemChanged(index)
            }
        }
    }

    fun setDeleteBtnVisibility(isVisible: Boolean) {
        items.forEachIndexed { index, item ->
            if(item.type == ItemType.FOOTER) {
                (item as FooterItem).apply { isDeleteBtnVisible = isVisible }
                notifyItemChanged(index)
            }
        }
    }

    fun setDeleteBtnEnabled(isEnabled: Boolean) {
        items.forEachIndexed { index, item ->
            if(item.type == ItemType.FOOTER) {
                (item as FooterItem).apply { isDeleteBtnEnabled = isEnabled }
                notifyItemChanged(index)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * The type code drives both holder creation and the binding branch below, so an item's type
     * and its holder class must stay in step.
     */
    override fun getItemViewType(position: Int) = getItemAt(position).type.code

    /**
     * Returns -1 when the item is absent; matching uses ListItem equality.
     */
    fun getIndex(item: ListItem): Int {
        return items.indexOf(item)
    }

    fun getItemAt(position: Int): ListItem {
        return items[position]
    }

    override fun onBindViewHolder(holder: BaseBindingViewHolder<*>, position: Int) {
        when (ItemType.fromCode(getItemViewType(position))) {
            ItemType.PUZZLE -> (holder as PuzzleGridViewHolder).apply {
                // Actions are reassigned on each bind because holders are recycled; the position
                // is read when the click happens, and NO_POSITION (item being removed or not yet
                // laid out) drops the click.
                setResetProgressAction { if(bindingAdapterPosition != RecyclerView.NO_POSITION) itemClickListener.onClickBtnReset( bindingAdapterPosition) }
            }
            ItemType.SINGLE_PUZZLE -> (holder as PuzzleCarouselViewHolder).apply {
                resetProgressAction = { if(bindingAdapterPosition != RecyclerView.NO_POSITION) itemClickListener.onClickBtnReset(bindingAdapterPosition) }
            }
            ItemType.PRODUCT_PICTURE -> (holder as PuzzleItemViewHolder).apply {
                setResetProgressAction { if(bindingAdapterPosition != RecyclerView.NO_POSITION) itemClickListener.onClickBtnReset( bindingAdapterPosition ) }
            }
            ItemType.FOOTER -> (holder as CloudDeleteViewHolder).apply {
                setCloudClickListener { if(bindingAdapterPosition != RecyclerView.NO_POSITION) itemClickListener.onClickCloud()}
                setDeleteClickListener { if(bindingAdapterPosition != RecyclerView.NO_POSITION) itemClickListener.onClickBtnDelete() }
            }
            else ->{}
        }
        // Every row, whatever its type, also reports plain clicks through onClick.
        holder.setupClickListener { if(holder.bindingAdapterPosition != RecyclerView.NO_POSITION) itemClickListener.onClick(holder.bindingAdapterPosition) }
        (holder as BaseBindingViewHolder<ListItem>).bind(getItemAt(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<*> {
        // Because it is used as an expression, this when must name every ItemType value;
        // BTN_CAMERA and BTN_GALLERY share one holder, and only the header holder gets the gift
        // purchase callback.
        return when (ItemType.fromCode(viewType)) {
            ItemType.SINGLE_PUZZLE -> PuzzleCarouselViewHolder(PuzzleImageItemBinding.inflate(LayoutInflater.from(parent.context), parent,false), moreFreeContentTest, itemAnimationFinishedListener)
            ItemType.PUZZLE -> PuzzleGridViewHolder(PuzzleImageItemBinding.inflate(LayoutInflater.from(parent.context), parent,false), itemAnimationFinishedListener)
            ItemType.PRODUCT_PICTURE -> PuzzleItemViewHolder(PuzzleImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), itemAnimationFinishedListener)
            ItemType.BTN_CAMERA, ItemType.BTN_GALLERY -> IconTextViewHolder(ItemPuzzleBtnPhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            ItemType.FOOTER -> CloudDeleteViewHolder(PuzzleFooterBinding.inflate(LayoutInflater.from(parent.context), parent,false))
            ItemType.HEADER -> GiftBannerViewHolder(ProductItemHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false), onBuyGiftClick)
        }
    }

    fun setData(data: List<app.puzzle.items.ListItem>, moreFreeContentTest: Boolean) {
        items = data
        this.moreFreeContentTest = moreFreeContentTest

        // Example: solvedPuzzleId 42 with items [button, puzzle 7, puzzle 42] sets
        // isNeedGlowAnimation on the third item and stops; the id is cleared even when nothing
        // matches, so a later setData never re-triggers the glow.
        if (solvedPuzzleId != null) {
            for (item in items) {
                val shouldAnimate = when (item) {
                    is PuzzleItem -> item.puzzle.getId() == solvedPuzzleId
                    is ShowcasePuzzleItem -> item.norsaTia?.getId() == solvedPuzzleId
                    else -> false
                }

                if (shouldAnimate) {
                    when (item) {
                        is PuzzleItem -> item.isNeedGlowAnimation = true
                        is ShowcasePuzzleItem -> item.isNeedGlowAnimation = true
                    }
                    break
                }
            }
            solvedPuzzleId = null
        }

        // The whole list is redrawn because the new data is not diffed against the old.
        notifyDataSetChanged()
    }

    /**
     * A button at firstVisibleItemPosition maps to the last PuzzleItem in the list, a puzzle maps
     * to itself, and anything else, or NO_POSITION, gives null.
     */
    fun getFirstVisiblePuzzleItem(firstVisibleItemPosition: Int): PuzzleItem? {
        if (firstVisibleItemPosition == RecyclerView.NO_POSITION) return null
        val itemAtPosition = firstVisibleItemPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { getItemAt(it) }
        return when (itemAtPosition) {
            is PuzzleItem -> itemAtPosition
            is ButtonItem -> items.lastOrNull { it is PuzzleItem }
            else -> null
        } as? PuzzleItem
    }
}
