/*
 * Feeds a RecyclerView a mixed list of typed rows: header, footer, camera and gallery buttons,
 * puzzle pictures and product pictures. Each item's type code picks the view holder that
 * onCreateViewHolder builds and the click wiring that onBindViewHolder attaches. Clicks reach the
 * PagerCallback with the holder's position at the moment of the click. submitItems replaces the
 * whole list and uses highlightedId once. The footer setters change FooterItem fields in place and
 * refresh only the footer rows.
 */
package com.jaldavo.sdk.internal

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.puzzle.items.ButtonItem
import app.binding.offer.CoinsBadgeBinding

class PackageSelectorAdapter(
    private val itemClickListener: PagerCallback,
    private val onBuyGiftClick: () -> Unit,
    private val itemAnimationFinishedListener: () -> Unit
) :
    RecyclerView.Adapter<BindingViewHolder<*>>(), PackageSelectorListener {
    /**
     * Holds the current rows. Every position-based method indexes into this list, so a position is
     * only valid against the latest submitted list.
     */
    private var items: List<TypedItem> = emptyList()
    /**
     * Read only when a SINGLE_PUZZLE holder is created. Holders built before a later submitItems
     * keep the value they were created with.
     */
    private var moreFreeContent: Boolean = false
    /**
     * The next submitItems marks the first matching puzzle row as handled. It then resets this to
     * null whether or not a match was found.
     */
    var highlightedId: Long? = null

    fun indexOfItem(item: TypedItem) = items.indexOf(item)
    fun getItem(position: Int) = items[position]

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // onCreateViewHolder, onBindViewHolder and isFooterOrHeader decode this code back through
        // PictureType[...], so each code must map back to the same PictureType.
        return getItem(position).type.code
    }

    /**
     * Returns the puzzle item at [firstVisibleItemPosition]; for a button item there,
     * returns the last puzzle item in the list.
     * Returns null if [firstVisibleItemPosition] == -1 or if no such puzzle item exists.
     */
    fun findPuzzleItemBefore(firstVisibleItemPosition: Int): PuzzleListItem? {
        if (firstVisibleItemPosition == -1) return null
        var puzzleItem: TypedItem? = getItem(firstVisibleItemPosition)
        // Example: with items [puzzle A, button, puzzle B] and position 1, the result is B. That
        // is the last puzzle in the whole list, not one above the button.
        when (getItem(firstVisibleItemPosition)) {
            is PuzzleListItem -> {
                /* no op */
            }
            is ButtonItem -> {
                puzzleItem = items.findLast {
                    it is PuzzleListItem
                }
            }
            else -> {
                puzzleItem = null
            }
        }
        return puzzleItem as? PuzzleListItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> {
        val type = PictureType[viewType]
        // Each PictureType inflates its own binding. BTN_CAMERA and BTN_GALLERY share the same
        // layout and holder class.
        return when (type) {
            PictureType.BTN_CAMERA -> {
                val binding = ButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TextIconViewHolder(binding)
            }

            PictureType.BTN_GALLERY -> {
                val binding = ButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TextIconViewHolder(binding)
            }

            PictureType.FOOTER -> {
                val binding = ItemPuzzleFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                FooterViewHolder(binding)
            }

            PictureType.SINGLE_PUZZLE -> {
                val binding = PuzzleImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PuzzleItemHolder(binding, moreFreeContent, itemAnimationFinishedListener)
            }
            PictureType.PUZZLE -> {
                val binding = PuzzleImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PuzzleCarouselViewHolder(binding, itemAnimationFinishedListener)
            }
            PictureType.HEADER -> {
                val binding = CoinsBadgeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                HeaderViewHolder(binding, onBuyGiftClick)
            }

            PictureType.PRODUCT_PICTURE -> {
                val binding = PuzzleImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ProductPictureViewHolder(binding, itemAnimationFinishedListener)
            }
        }
    }

    /**
     * Submits a new list to be displayed.
     */
    fun submitItems(data: List<TypedItem>, isMoreFreeContentTest: Boolean) {
        items = data
        moreFreeContent = isMoreFreeContentTest

        // Mark the first item that shows the highlighted puzzle as handled.
        if (highlightedId != null) {
            // The break stops at the first match, so at most one row is marked. A PuzzleCardItem
            // with a null puzzle never matches.
            for (item in data) {
                when (item) {
                    is PuzzleListItem -> {
                        if (item.puzzle.id == highlightedId) {
                            item.handled = true
                            break
                        }
                    }
                    is PuzzleCardItem -> {
                        if (item.puzzle?.id == highlightedId) {
                            item.handled = true
                            break
                        }
                    }
                }
            }
            highlightedId = null
        }

        // Refreshes the whole list with no diffing, so every visible row is rebound.
        notifyDataSetChanged()
    }

    fun isFooterOrHeader(position: Int): Boolean {
        // Decodes the row's type code. Like getItem, it throws for a position outside the current
        // list.
        return listOf(PictureType.FOOTER, PictureType.HEADER).contains(PictureType[getItemViewType(position)])
    }

    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
        when (PictureType[getItemViewType(position)]) {
            PictureType.FOOTER -> {
                (holder as FooterViewHolder).apply {
                    // Listeners are installed again on every bind. The NO_POSITION check drops
                    // clicks from a holder that is no longer tied to an adapter row, for example
                    // while it is being removed.
                    setResetClickListener {
                        if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                            itemClickListener.onReset()
                        }
                    }
                    setFinishClickListener {
                        if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                            itemClickListener.onFinish()
                        }
                    }
                }
            }

            PictureType.PUZZLE -> {
                (holder as PuzzleCarouselViewHolder).apply {
                    setOnClickAction {
                        if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickAction
                        // Reports the holder's position at click time, not the position it was
                        // bound at. This keeps the callback correct after rows shift without a
                        // rebind.
                        itemClickListener.onPositionSelected(bindingAdapterPosition)
                    }
                }
            }


            PictureType.SINGLE_PUZZLE -> {
                (holder as PuzzleItemHolder).apply {
                    setClickAction {
                        if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setClickAction
                        itemClickListener.onPositionSelected(bindingAdapterPosition)
                    }
                }
            }

            PictureType.PRODUCT_PICTURE -> {
                (holder as ProductPictureViewHolder).apply {
                    setClickAction {
                        if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setClickAction
                        itemClickListener.onPositionSelected(bindingAdapterPosition)
                    }
                }
            }
            else -> Unit
        }

        // Set on every holder type, including footer and header, in addition to the type-specific
        // click actions above.
        holder.setClickListener {
            if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@setClickListener
            itemClickListener.onPositionDeselected(holder.bindingAdapterPosition)
        }
        holder.bind(getItem(position))
    }

    override fun setFooterVisible(isVisible: Boolean) {
        // Writes FooterItem.loading on each FOOTER row and refreshes only that index; a footer at
        // index 7 leads to notifyItemChanged(7). The cast assumes that every FOOTER row is a
        // FooterItem.
        items.forEachIndexed { index, typedItem ->
            if (typedItem.type == PictureType.FOOTER) {
                (typedItem as FooterItem).loading = isVisible
                notifyItemChanged(index)
            }
        }
    }

    override fun setContentVisible(isVisible: Boolean) {
        // Writes FooterItem.retryVisible on each FOOTER row.
        items.forEachIndexed { index, typedItem ->
            if (typedItem.type == PictureType.FOOTER) {
                (typedItem as FooterItem).retryVisible = isVisible
                notifyItemChanged(index)
            }
        }
    }

    override fun setProgress(progress: Float) {
        // Writes FooterItem.progress on each FOOTER row, then refreshes that row.
        items.forEachIndexed { index, typedItem ->
            if (typedItem.type == PictureType.FOOTER) {
                (typedItem as FooterItem).progress = progress
                notifyItemChanged(index)
            }
        }
    }

    override fun setInteractionEnabled(isEnabled: Boolean) {
        // Writes FooterItem.empty on each FOOTER row.
        items.forEachIndexed { index, typedItem ->
            if (typedItem.type == PictureType.FOOTER) {
                (typedItem as FooterItem).empty = isEnabled
                notifyItemChanged(index)
            }
        }
    }

    override fun setHeaderVisible(isVisible: Boolean) {
        // Updates only FOOTER rows, setting FooterItem.error, and notifies each one that changed.
        items.forEachIndexed { index, typedItem ->
            if (typedItem.type == PictureType.FOOTER) {
                (typedItem as FooterItem).error = isVisible
                notifyItemChanged(index)
            }
        }
    }

    fun setFooterSecondaryVisible(isVisible: Boolean) {
        // Writes FooterItem.expanded on each FOOTER row.
        items.forEachIndexed { index, typedItem ->
            if (typedItem.type == PictureType.FOOTER) {
                (typedItem as FooterItem).expanded = isVisible
                notifyItemChanged(index)
            }
        }
    }

    fun setFooterClickable(isEnabled: Boolean) {
        // Writes FooterItem.visible on each FOOTER row.
        items.forEachIndexed { index, typedItem ->
            if (typedItem.type == PictureType.FOOTER) {
                (typedItem as FooterItem).visible = isEnabled
                notifyItemChanged(index)
            }
        }
    }
}
