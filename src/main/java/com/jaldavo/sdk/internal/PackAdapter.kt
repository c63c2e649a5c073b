/*
 * Shows a list of shop entries in a RecyclerView, with one holder kind per ShopItemType, and
 * forwards taps to a ShopActions listener. setItems replaces the whole list along with the VIP and
 * free-content flags and redraws every row, while refreshItem and refreshPack redraw single rows
 * after a change. The view type is the ordinal of the item's type, so onCreateViewHolder and
 * onBindViewHolder must map each type to the same holder class, or the cast while binding throws.
 * Row and download taps first go through handleLockedTap, which sends locked items to onModelBound
 * instead of the normal action.
 */
package com.jaldavo.sdk.internal

import shop.ui.binding.ShopItemLockBinding
import shop.ui.binding.ShopItemSinglePuzzlesBinding
import shop.ui.binding.ShopItemEmptyBinding
import shop.ui.binding.ShopItemCategoryBinding
import app.ui.binding3.ShowcaseBlockHeaderBinding
import shop.ui.binding.ShopItemEmptySearchHeaderBinding
import shop.ui.binding.ShopItemPackBinding
import shop.ui.binding.ShopItemCategoryHeaderBinding
import shop.ui.binding.ShopItemBannerBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jaldavo.sdk.internal.PackViewHolder.AssetPackViewHolder
import com.jaldavo.sdk.internal.ShopModel.ShopItemType
import com.rentania.mpuzzle.android.game.fragments.shop.ShopModel

internal class PackAdapter(context: Context, private val packListener: ShopActions) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    /**
     * Only setItems assigns it, storing the caller's list itself; it starts empty, so getItemCount
     * is 0 before the first call.
     */
    private var items: List<ShopModel> = ArrayList()
    private var isVip = false
    /**
     * moreFreeContent is read only when a pack holder is created, so a new value reaches only
     * holders created afterwards, while isVip is read on every bind.
     */
    private var moreFreeContent = false

    /**
     * Matches with ShopModel equality and returns -1 when the item is absent.
     */
    fun indexOfItem(item: ShopModel): Int = items.indexOf(item)
    /**
     * Throws IndexOutOfBoundsException for any position outside the list, including NO_POSITION
     * (-1).
     */
    fun getItem(position: Int) = items[position]

    /**
     * Redraws only the first row equal to model; a model not in the list is ignored.
     */
    fun refreshItem(model: ShopModel) {
        val index = items.indexOf(model)
        if (index != -1) notifyItemChanged(index)
    }

    /**
     * Checks every row and redraws each one whose pack code, or for ASSET_PRODUCT rows whose asset
     * pack code, equals packCode.
     */
    fun refreshPack(packCode: String) {
        items.forEachIndexed { index, item ->
            val pack = item.pack
            if (pack != null && pack.code == packCode) notifyItemChanged(index)
            // item.asset is read only after the type check passes, so other row types never touch
            // it.
            if (item.type == ShopItemType.ASSET_PRODUCT && item.asset.packCode == packCode) {
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Row tap: if the row is not consumed by the lock check, the item at the holder's current
     * position goes to onModelChanged.
     */
    private fun onItemClick(holder: RecyclerView.ViewHolder, view: View) {
        if (!handleLockedTap(holder)) {
            val item = getItem(holder.adapterPosition)
            packListener.onModelChanged(item)
        }
    }

    /**
     * Download tap: after the same lock check, only purchasable items reach onDownloadClick; other
     * taps do nothing.
     */
    private fun onItemDownloadClick(holder: RecyclerView.ViewHolder, view: View) {
        if (!handleLockedTap(holder)) {
            val item = getItem(holder.adapterPosition)
            if (item.isPurchasable)
                packListener.onDownloadClick(item)
        }
    }

    // Returns true when the tap is consumed: the holder has no position or its item is locked.
    private fun handleLockedTap(holder: RecyclerView.ViewHolder): Boolean {
        val adapterPosition = holder.adapterPosition
        // A holder without a current row would index the list with -1, so its tap is swallowed
        // here.
        if (adapterPosition == RecyclerView.NO_POSITION) return true

        // Uses the holder's present position, not the one it was bound at, so a row that has moved
        // still resolves to its current item.
        val item = items[adapterPosition]
        if (item.isLocked) {
            packListener.onModelBound(item)
            return true
        }

        return false
    }

    override fun getItemCount() = items.size
    /**
     * Example: a CATEGORY row returns CATEGORY.ordinal, which onCreateViewHolder turns back into
     * CATEGORY through entries and answers with a CategoryViewHolder.
     */
    override fun getItemViewType(position: Int) = items[position].type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // The when is an expression covering every ShopItemType, so it needs no else branch; a new
        // type needs a branch here and in onBindViewHolder.
        return when (val type: ShopItemType = ShopItemType.entries[viewType]) {
            ShopItemType.BANNER,
            ShopItemType.UNLIM_SUBSCRIPTION,
            ShopItemType.CATEGORY_BANNER,
            ShopItemType.PRODUCT,
            ShopItemType.TIME_OFFER,
            ShopItemType.BANNER_FACEBOOK,
            ShopItemType.NO_ADS   -> BannerViewHolder(
                ShopItemBannerBinding.inflate(inflater, parent, false)
            )

            // Uses the banner layout but its own holder, which binds only a click listener.
            ShopItemType.CHARITY_SUBSCRIPTION -> CharityViewHolder(
                ShopItemBannerBinding.inflate(inflater, parent, false)
            )

            ShopItemType.CATEGORY_HEADER -> CategoryHeaderViewHolder(
                ShopItemCategoryHeaderBinding.inflate(inflater, parent, false)
            )

            // All four pack types share PackViewHolder and the pack layout; they differ only in
            // the item passed at bind time.
            ShopItemType.PACK_REGULAR,
            ShopItemType.PACK_TOP_1,
            ShopItemType.PACK_TOP_DISCOUNT_3_USD,
            ShopItemType.PACK_TOP_DISCOUNT_1_USD -> PackViewHolder(
                ShopItemPackBinding.inflate(inflater, parent, false),
                moreFreeContent
            )

            ShopItemType.ASSET_PRODUCT -> AssetPackViewHolder(
                ShopItemPackBinding.inflate(inflater, parent, false),
                moreFreeContent
            )

            ShopItemType.EMPTY_SEARCH_HEADER -> EmptySearchViewHolder(
                ShopItemEmptySearchHeaderBinding.inflate(inflater, parent, false)
            )

            ShopItemType.BLOCK_HEADER -> BlockHeaderViewHolder(
                ShowcaseBlockHeaderBinding.inflate(inflater, parent, false)
            )

            ShopItemType.CATEGORY -> CategoryViewHolder(
                ShopItemCategoryBinding.inflate(inflater, parent, false)
            )

            ShopItemType.EMPTY -> EmptyViewHolder(
                ShopItemEmptyBinding.inflate(inflater, parent, false)
            )

            ShopItemType.SINGLE_PUZZLES-> SinglePuzzlesViewHolder(
                ShopItemSinglePuzzlesBinding.inflate(inflater, parent, false)
            )

            ShopItemType.LOCK -> LockViewHolder(
                ShopItemLockBinding.inflate(inflater, parent, false)
            )
            ShopItemType.SHOW_MORE_ACTION -> ShowMoreViewHolder(
                ShowMoreBinding.inflate(inflater, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Listeners are built on each bind and capture the holder, not the position, so a tap
        // looks up the item at tap time.
        val clickListener = View.OnClickListener { v -> onItemClick(holder, v) }
        val downloadListener = View.OnClickListener { v -> onItemDownloadClick(holder, v) }
        val item = getItem(position)
        when (item.type) {
            ShopItemType.BANNER,
            ShopItemType.UNLIM_SUBSCRIPTION,
            ShopItemType.CATEGORY_BANNER,
            ShopItemType.PRODUCT,
            ShopItemType.TIME_OFFER,
            ShopItemType.BANNER_FACEBOOK,
            ShopItemType.NO_ADS -> (holder as BannerViewHolder).bind(item, clickListener)

            ShopItemType.CHARITY_SUBSCRIPTION ->
                (holder as CharityViewHolder).bind(clickListener)

            // Restore and share go straight to the listener and skip the lock check.
            ShopItemType.CATEGORY_HEADER ->
                (holder as CategoryHeaderViewHolder).bind(
                    item,
                    packListener::onRestorePurchasesClick,
                    packListener::onShareClick
                )

            // The method reference to onDownloadClick skips both the lock check and the
            // isPurchasable check that downloadListener applies.
            ShopItemType.PACK_REGULAR,
            ShopItemType.PACK_TOP_1,
            ShopItemType.PACK_TOP_DISCOUNT_3_USD,
            ShopItemType.PACK_TOP_DISCOUNT_1_USD -> (holder as PackViewHolder)
                .bind(
                    item,
                    isVip,
                    clickListener,
                    downloadListener,
                    packListener::onSendClick,
                    packListener::onDownloadClick
                )

            ShopItemType.ASSET_PRODUCT -> (holder as AssetPackViewHolder)
                .bind(
                    item,
                    isVip,
                    clickListener,
                    downloadListener,
                    packListener::onSendClick,
                    packListener::onDownloadClick
                )

            ShopItemType.EMPTY_SEARCH_HEADER -> (holder as EmptySearchViewHolder).bind(item)

            ShopItemType.BLOCK_HEADER -> (holder as BlockHeaderViewHolder)
                .bind(item)

            ShopItemType.CATEGORY -> (holder as CategoryViewHolder).bind(item, clickListener)

            ShopItemType.EMPTY -> (holder as EmptyViewHolder).bind(item)

            // Here, too, the download callback goes straight to the listener, with no lock or
            // purchasable check.
            ShopItemType.SINGLE_PUZZLES -> (holder as SinglePuzzlesViewHolder)
                .bind(item, clickListener, packListener::onDownloadClick)

            ShopItemType.LOCK -> (holder as LockViewHolder).bind(item, clickListener)

            ShopItemType.SHOW_MORE_ACTION -> (holder as ShowMoreViewHolder).bind(clickListener)
        }
    }

    /**
     * Assigns the list and both flags before notifying, so the redraw sees the new VIP and
     * free-content values.
     */
    fun setItems(data: List<ShopModel>, isVip: Boolean, isMoreFreeContentTest: Boolean) {
        this@PackAdapter.items = data
        this@PackAdapter.isVip = isVip
        this@PackAdapter.moreFreeContent = isMoreFreeContentTest

        // Rebinds all rows without per-item animations; without it the view keeps old rows while
        // getItemCount already reports the new size.
        notifyDataSetChanged()
    }
}
