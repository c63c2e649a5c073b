/*
 * Shows a flat list of shop entries in a RecyclerView, picking a layout and holder for each entry
 * type and routing taps to a ShopItemListener. setData swaps the whole list and the two display
 * flags, then redraws everything, while notifyChanged and notifyProductChanged refresh single
 * rows. Click handlers find the tapped entry from the holder's position at the moment of the
 * click, and they send subscription products to onSubscribeClick before anything else.
 */
package com.rentania.mpuzzle.android.game.fragments.shop

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rentania.mpuzzle.android.game.fragments.shop.ShopItem.ItemType
import app.shop.ClickableShopItemViewHolder
import app.shop.CharityEventViewHolder
import app.shop.EmptyShopItemViewHolder
import app.shop.PackItemViewHolder
import app.shop.PackItemViewHolder.PlainPackItemViewHolder
import app.shop.PackPreviewViewHolder
import app.shop.ShopCategoryHeaderViewHolder
import app.shop.ShopCategoryViewHolder
import app.shop.ShopImageViewHolder
import app.shop.ShopTextViewHolder
import app.shop.ShopTextViewHolder2
import app.ui.binding3.ShowcaseBlockHeaderBinding
import shop.ui.binding.ShopItemBannerBinding
import shop.ui.binding.ShopItemCategoryBinding
import shop.ui.binding.ShopItemCategoryHeaderBinding
import shop.ui.binding.ShopItemEmptyBinding
import shop.ui.binding.ShopItemEmptySearchHeaderBinding
import shop.ui.binding.ShopItemLockBinding
import shop.ui.binding.ShopItemPackBinding
import shop.ui.binding.ShopItemSinglePuzzlesBinding

class ShopAdapter(context: Context, private val packListener: ShopItemListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Built once from the constructor's context and reused for every inflation in
     * onCreateViewHolder.
     */
    private val inflater = LayoutInflater.from(context)

    /**
     * Passed to pack holders at bind time, so a new value from setData reaches every row on the
     * rebind it triggers.
     */
    private var isVip = false
    /**
     * Unlike isVip, this is handed to pack holders when they are constructed, so holders already
     * created and then recycled keep the value they were built with.
     */
    private var isMoreFreeContent = false

    /**
     * Holds the list reference exactly as given, since setData assigns it without copying, and
     * every lookup here indexes into it.
     */
    private var items: List<ShopItem> = ArrayList()

    /**
     * The enum ordinal doubles as the view type, and onCreateViewHolder turns it back with
     * entries[viewType], so both depend on the same declaration order.
     */
    override fun getItemViewType(position: Int) = getItem(position).type.ordinal

    override fun getItemCount() = items.size

    /**
     * Replaces all rows and both flags at once, then redraws the whole list, because no per-item
     * diff is computed.
     */
    fun setData(data: List<ShopItem>, isVip: Boolean, isMoreFreeContentTest: Boolean) {
        this.items = data
        this.isVip = isVip
        this.isMoreFreeContent = isMoreFreeContentTest
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This when is an expression over the enum, so it must name every ItemType; a new type
        // therefore needs a layout choice here and a matching cast in onBindViewHolder.
        return when (ItemType.entries[viewType]) {
            ItemType.BLOCK_HEADER -> ShowcaseBlockHeaderBinding.inflate(inflater, parent, false).let { ShopTextViewHolder(it) }

            ItemType.EMPTY_SEARCH_HEADER -> ShopItemEmptySearchHeaderBinding.inflate(inflater, parent, false).let { ShopTextViewHolder2(it) }

            ItemType.CATEGORY_HEADER -> ShopItemCategoryHeaderBinding.inflate(inflater, parent, false).let { ShopCategoryHeaderViewHolder(it) }

            ItemType.CATEGORY_BANNER,
            ItemType.BANNER,
            ItemType.UNLIM_SUBSCRIPTION,
            ItemType.PRODUCT,
            ItemType.TIME_OFFER,
            ItemType.BANNER_FACEBOOK,
            ItemType.NO_ADS -> {
                ShopItemBannerBinding.inflate(inflater, parent, false).let { ShopImageViewHolder(it) }
            }

            ItemType.CHARITY_SUBSCRIPTION -> {
                ShopItemBannerBinding.inflate(inflater, parent, false).let { CharityEventViewHolder(it) }
            }

            ItemType.CATEGORY -> {
                ShopItemCategoryBinding.inflate(inflater, parent, false).let { ShopCategoryViewHolder(it) }
            }

            ItemType.PACK_TOP_1,
            ItemType.PACK_TOP_DISCOUNT_3_USD,
            ItemType.PACK_TOP_DISCOUNT_1_USD,
            ItemType.PACK_REGULAR -> {
                ShopItemPackBinding.inflate(inflater, parent, false).let { PackItemViewHolder(it, isMoreFreeContent) }
            }

            ItemType.ASSET_PRODUCT -> {
                ShopItemPackBinding.inflate(inflater, parent, false).let { PlainPackItemViewHolder(it, isMoreFreeContent) }
            }

            ItemType.EMPTY -> {
                ShopItemEmptyBinding.inflate(inflater, parent, false).let { EmptyShopItemViewHolder(it) }
            }

            ItemType.SINGLE_PUZZLES -> {
                ShopItemSinglePuzzlesBinding.inflate(inflater, parent, false).let { PackPreviewViewHolder(it) }
            }

            ItemType.LOCK -> {
                ShopItemLockBinding.inflate(inflater, parent, false).let { ClickableShopItemViewHolder(it) }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both listeners read holder.adapterPosition when tapped instead of capturing the position
        // now, so a row that has moved since binding still reports its current item.
        val clickListener = View.OnClickListener { onItemClick(holder, it) }
        val downloadClickListener = View.OnClickListener { onItemDownloadClick(holder, it) }

        val item = getItem(position)

        when (item.type) {
            ItemType.BLOCK_HEADER -> {
                (holder as ShopTextViewHolder).onBindViewHolder(item)
            }

            ItemType.EMPTY_SEARCH_HEADER -> {
                (holder as ShopTextViewHolder2).onBindViewHolder(item)
            }

            ItemType.CATEGORY_HEADER -> {
                (holder as ShopCategoryHeaderViewHolder).onBindViewHolder(
                    item,
                    packListener::onRestorePurchasesClick,
                    packListener::onShareClick
                )
            }

            // Each cast below assumes the holder came from the matching branch in
            // onCreateViewHolder; if the two groupings differ, the cast throws ClassCastException.
            ItemType.CATEGORY_BANNER,
            ItemType.BANNER,
            ItemType.UNLIM_SUBSCRIPTION,
            ItemType.PRODUCT,
            ItemType.TIME_OFFER,
            ItemType.BANNER_FACEBOOK,
            ItemType.NO_ADS
            -> {
                (holder as ShopImageViewHolder).onBindViewHolder(item, clickListener)
            }

            ItemType.CHARITY_SUBSCRIPTION -> {
                (holder as CharityEventViewHolder).onBindViewHolder(clickListener)
            }

            ItemType.CATEGORY -> {
                (holder as ShopCategoryViewHolder).onBindViewHolder(item, clickListener)
            }

            ItemType.PACK_TOP_1,
            ItemType.PACK_TOP_DISCOUNT_3_USD,
            ItemType.PACK_TOP_DISCOUNT_1_USD,
            ItemType.PACK_REGULAR -> {
                (holder as PackItemViewHolder).onBindViewHolder(
                    item,
                    isVip,
                    clickListener,
                    downloadClickListener,
                    packListener::onSendClick,
                    packListener::onDownloadClick
                )
            }

            ItemType.EMPTY -> {
                (holder as EmptyShopItemViewHolder).onBindViewHolder(item)
            }

            ItemType.ASSET_PRODUCT -> {
                (holder as PlainPackItemViewHolder).onBindViewHolder(
                    item,
                    isVip,
                    clickListener,
                    downloadClickListener,
                    packListener::onSendClick,
                    packListener::onDownloadClick
                )
            }

            ItemType.SINGLE_PUZZLES -> {
                (holder as PackPreviewViewHolder).onBindViewHolder(item, clickListener, packListener::onDownloadClick)
            }

            ItemType.LOCK -> {
                (holder as ClickableShopItemViewHolder).onBindViewHolder(item, clickListener)
            }
        }
    }

    /**
     * Matches by equals through indexOf and returns the first equal entry, or -1 when the item is
     * absent.
     */
    fun getIndex(item: ShopItem) = items.indexOf(item)

    fun getItem(position: Int) = items[position]

    fun notifyChanged(model: ShopItem) {
        val index = items.indexOf(model)
        if (index != -1) {
            notifyItemChanged(index)
        }
    }

    /**
     * Scans every row, so one code can refresh several rows, for example a product with code "a"
     * at index 0 and an ASSET_PRODUCT with pack code "a" at index 3. A row that passes both checks
     * is notified twice.
     */
    fun notifyProductChanged(packCode: String) {
        items.forEachIndexed { index, item ->
            if (item.product?.code == packCode) {
                notifyItemChanged(index)
            }
            // The type check comes first, so assetProduct is read only on ASSET_PRODUCT rows.
            if (item.type == ItemType.ASSET_PRODUCT && item.assetProduct.packCode == packCode) {
                notifyItemChanged(index)
            }
        }
    }

    // Returns true when the click is consumed: no position, or a subscription item was handled
    private fun handleSubscribeClick(holder: RecyclerView.ViewHolder): Boolean {
        val itemPosition = holder.adapterPosition
        // NO_POSITION means the holder currently has no adapter position, for example while it is
        // being removed, so the tap is swallowed and callers never index with -1.
        if (itemPosition == RecyclerView.NO_POSITION) return true

        val item = getItem(itemPosition)
        return if (item.isSubscribeProduct) {
            packListener.onSubscribeClick(item)
            true
        } else {
            false
        }
    }

    private fun onItemClick(holder: RecyclerView.ViewHolder, view: View) {
        // This guard must stay first, because it is what stops getItem below from being called
        // with NO_POSITION.
        if (handleSubscribeClick(holder)) return

        val item = getItem(holder.adapterPosition)
        packListener.onClick(item)
    }

    private fun onItemDownloadClick(holder: RecyclerView.ViewHolder, view: View) {
        if (handleSubscribeClick(holder)) return

        val item = getItem(holder.adapterPosition)
        // Non-subscription items reach onDownloadClick only when they are restore products, and
        // other taps on the download control do nothing.
        if (item.isRestoreProduct) {
            packListener.onDownloadClick(item)
        }
    }

}
