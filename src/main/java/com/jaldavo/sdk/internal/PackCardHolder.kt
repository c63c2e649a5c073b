/*
 * Binds one shop list entry to a pack card row: name, cover, labels, sale badge, gift button, tag,
 * ribbon, download progress, play icon and price. Since holders are recycled, bind first hides
 * most optional views and then runs the update helpers in a fixed order. Later helpers can
 * override earlier ones: updateDownloadState may re-run updateTag and updateCompletedRibbon, and
 * it hides the labels once a download has finished. isInstallingOrInstalled (purchasable, locked
 * or playable) gates several of the helpers. PreviewPackCardHolder binds an asset instead of a
 * product and keeps only the tag and ribbon logic.
 */
package com.jaldavo.sdk.internal

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.rentania.mpuzzle.android.widget.RoundedBgColoredTextLabel
import com.squareup.picasso.Picasso
import com.rentania.mpuzzle.android.game.fragments.shop.DownloadState
import com.rentania.mpuzzle.android.showcase.ShowcaseLabel

/**
 * isMoreFreeContentTest is read only in updatePrice, where it hides the free price plate.
 */
open class PackCardHolder(
    vb: ShopItemPackBinding,
    private val isMoreFreeContentTest: Boolean
) : RecyclerView.ViewHolder(vb.root) {

    /**
     * Protected so the nested preview holder can reach the same views without its own binding.
     */
    protected val binding: ShopItemPackBinding = vb

    private val context = binding.root.context

    /**
     * The resets below must run before the helpers, because several helpers only ever show a view
     * and rely on it starting hidden. updateDownloadState comes after updateTag and
     * updateCompletedRibbon so that download progress can replace what they set.
     */
    open fun bind(
        model: ShopListItem,
        isVip: Boolean,
        rootClickListener: View.OnClickListener,
        tagClickListener: View.OnClickListener,
        onSendClick: (ShopListItem) -> Unit,
        onDownloadClick: (ShopListItem) -> Unit
    ) {
        val pack = model.product
        with(binding) {
            packName.text = pack.getName()
            packName.setVisibility(View.VISIBLE)
            badgeDescription.setVisibility(if (pack.hasDescriptionsFlag()) View.VISIBLE else View.GONE)
            // The VIP badge appears only for non-VIP users, and only when TypeIdUtils treats the
            // category id as secondary.
            badgeVip.setVisibility(
                if (!isVip && TypeIdUtils.isSecondaryType(pack.getCategoryId())) View.VISIBLE else View.GONE
            )
            playIcon.setVisibility(View.GONE)
            downloadProgressBar.setVisibility(View.GONE)
            packTag.setVisibility(View.GONE)
            sendGiftBtn.setVisibility(View.GONE)
            downloadBtn.setVisibility(View.GONE)
            updateLabels(model)
            loadCover(pack, model.showCustomCover)
            updateSale(model)
            updateSendGiftButton(model, onSendClick)
            updateTag(model, onDownloadClick)
            updateCompletedRibbon(model)
            updateDownloadState(model, onDownloadClick)
            updatePlayIcon(model)
            updatePrice(model)
            updateEnabled(model)

            root.setOnClickListener(rootClickListener)
            packTag.setOnClickListener(tagClickListener)
        }
    }

    /**
     * Hides the tag so that the tag and the download button never show together. A click reports
     * the item and hides the button at once, before any state change rebinds the row.
     */
    private fun showDownloadButton(
        shopListItem: ShopListItem,
        onDownloadClick: (ShopListItem) -> Unit
    ) {
        binding.packTag.setVisibility(View.GONE)
        binding.downloadBtn.apply {
            setVisibility(View.VISIBLE)
            setOnClickListener {
                onDownloadClick(shopListItem)
                setVisibility(View.GONE)
            }
        }
    }

    /**
     * Only the top margin is set, so labels stack vertically with no side spacing.
     */
    private fun createLabelParams(topMargin: Int): LinearLayout.LayoutParams {
        return LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
            .apply { setMargins(0, topMargin, 0, 0) }
    }

    /**
     * Color.parseColor throws IllegalArgumentException if either colour string cannot be parsed,
     * and that would abort the whole bind.
     */
    private fun createLabel(label: ShowcaseLabel): RoundedBgColoredTextLabel {
        return createColoredLabel(
            text = label.getText(),
            textColor = Color.parseColor(label.getTextColor()),
            bgColor = Color.parseColor(label.getBackgroundColor())
        )
    }

    private fun createColoredLabel(
        text: String,
        textColor: Int,
        bgColor: Int
    ): RoundedBgColoredTextLabel {
        return RoundedBgColoredTextLabel(context).apply {
            setText(text)
            setTextColor(textColor)
            setBackgroundTintColor(bgColor)
            setShadowVisibility(true)
        }
    }

    /**
     * Returns early for subscription items whose subscription is not yet received, leaving the
     * views as bind reset them. IDLE shows the name. While a download is waiting or running, the
     * progress bar takes the name's place. DOWNLOAD_FINISHED hides the labels and shows the play
     * icon.
     */
    private fun updateDownloadState(
        shopListItem: ShopListItem,
        onDownloadClick: (ShopListItem) -> Unit
    ) {
        if (shopListItem.hasSubscription() && !shopListItem.isSubscriptionReceived()) return
        when (shopListItem.downloadState) {
            DownloadState.IDLE -> with(binding) {
                packName.setVisibility(View.VISIBLE)
                downloadProgressBar.setVisibility(View.GONE)
            }
            DownloadState.WAITING_DOWNLOAD, DownloadState.DOWNLOAD -> with(binding) {
                packName.setVisibility(View.GONE)
                downloadProgressBar.setVisibility(View.VISIBLE)
                downloadProgressBar.setProgress(shopListItem.downloadProgress)
                // The tag and ribbon are recomputed here only for installing or installed items;
                // for all other items the tag is hidden for the length of the download.
                if (isInstallingOrInstalled(shopListItem)) {
                    updateTag(shopListItem, onDownloadClick)
                    updateCompletedRibbon(shopListItem)
                    packTag.setVisibility(View.VISIBLE)
                } else {
                    packTag.setVisibility(View.GONE)
                }
            }
            DownloadState.DOWNLOAD_FINISHED -> with(binding) {
                labels.setVisibility(View.GONE)
                packName.setVisibility(View.VISIBLE)
                playIcon.setVisibility(View.VISIBLE)
                downloadProgressBar.setVisibility(View.GONE)
                packTag.setVisibility(View.GONE)
            }
        }
    }

    /**
     * The row is disabled only when all three hold: the item is installing or installed, it is
     * downloading, and its state is not DOWNLOAD_FINISHED. For example, a playable item with
     * isDownloading true in state DOWNLOAD is disabled, while the same item in DOWNLOAD_FINISHED
     * stays enabled.
     */
    private fun updateEnabled(shopListItem: ShopListItem) {
        itemView.setEnabled(
            !isInstallingOrInstalled(shopListItem)
                    || !shopListItem.isDownloading
                    || shopListItem.downloadState == DownloadState.DOWNLOAD_FINISHED
        )
    }

    /**
     * Only a SENT gift adds a label. For any other state nothing is added, and the container keeps
     * whatever visibility it had before.
     */
    private fun addGiftLabel(purchaseGift: DownloadTask) {
        val isGiftSent =
            purchaseGift.getState() === GiftReceptionState.SENT
        if (isGiftSent) {
            binding.labels.setVisibility(View.VISIBLE)
            binding.labels.addView(
                createColoredLabel(
                    text = ResourceUtils.getString(StringRes.shop_gift_received),
                    textColor = ContextCompat.getColor(context, ColorRes.white),
                    bgColor = ContextCompat.getColor(context, ColorRes.pack_label_gift_sent)
                ), createLabelParams(0)
            )
        }
    }

    /**
     * A null license leaves the button as bind reset it (GONE). With a license, the button shows
     * only in the BOUGHT or BOUGHT_TRY_SEND state.
     */
    private fun updateSendGiftButton(
        shopListItem: ShopListItem,
        onSendClick: (ShopListItem) -> Unit
    ) {
        shopListItem.license?.let { license ->
            if (license.getState() !== GiftReceptionState.BOUGHT && license.getState() !== GiftReceptionState.BOUGHT_TRY_SEND) {
                binding.sendGiftBtn.setVisibility(View.GONE)
                return
            }
            with(binding.sendGiftBtn) {
                setVisibility(View.VISIBLE)
                setOnClickListener { onSendClick(shopListItem) }
            }
        }
    }

    /**
     * Views from a previous bind are cleared first. When a license exists, the gift label path
     * runs instead, and the product's own labels are not shown even if the list is non-empty.
     */
    private fun updateLabels(shopListItem: ShopListItem) {
        binding.labels.removeAllViews()
        val labels: List<ShowcaseLabel>? = shopListItem.product.getLabels()
        shopListItem.license?.let { purchaseGift ->
            addGiftLabel(purchaseGift)
            return
        }
        if (!labels.isNullOrEmpty()) addLabels(labels) else binding.labels.setVisibility(View.GONE)
    }

    /**
     * The first label gets no top margin and each later label gets the badge dimension, so the
     * spacing falls only between labels.
     */
    private fun addLabels(labels: List<ShowcaseLabel>) {
        binding.labels.setVisibility(View.VISIBLE)
        val topMargin = ResourceUtils.getDimensionPixelSize(context, ShopLayoutIds.shop_item_pack_badge_m_t)
        labels.forEachIndexed { index, label ->
            binding.labels.addView(
                createLabel(label), createLabelParams(
                    if (index == 0) 0
                    else topMargin
                )
            )
        }
    }

    private fun showTag(textRes: Int, colorRes: Int) {
        with(binding.packTag) {
            setVisibility(View.VISIBLE)
            setText(textRes)
            setBackgroundTintColor(
                ContextCompat.getColor(
                    context,
                    colorRes
                )
            )
        }
    }

    /**
     * Only the first matching case applies, in this priority: downloading, then locked, then
     * playable-but-not-visible, then purchasable-but-not-visible. If none matches, the tag is left
     * as it was. This is public because updateDownloadState and the preview holder call it again.
     */
    fun updateTag(model: ShopListItem, onDownloadClick: (ShopListItem) -> Unit) {
        if (model.isDownloading) showTag(
            textRes = StringRes.account_pack_downloading,
            colorRes = ColorRes.pack_tag_installed
        )
        else if (model.isLocked) showTag(
            textRes = StringRes.account_pack_subscribe,
            colorRes = ColorRes.pack_tag_subscribe
        )
        else if (model.isPlayable && !model.visible) showTag(
            StringRes.account_pack_installed,
            ColorRes.pack_tag_installed
        )
        else if (model.isPurchasable && !model.visible) showDownloadButton(
            model,
            onDownloadClick
        )
    }

    /**
     * The same empty-preview drawable serves as both placeholder and error image, so a failed load
     * looks the same as one still loading.
     */
    private fun loadCover(
        storeProduct: StoreProduct,
        isShowProductCustomCover: Boolean
    ) {
        Picasso.get()
            .load(storeProduct.getCoverUrlOrDefault(isShowProductCustomCover))
            .placeholder(DrawableRes.puzzle_selector_empty_preview)
            .error(DrawableRes.puzzle_selector_empty_preview)
            .into(binding.packIcon)
    }

    /**
     * Shows the icon but never hides it, relying on bind's reset. It needs a visible item that is
     * not downloading, has no license or a received subscription, and is ready to play according
     * to ProductHelper.
     */
    private fun updatePlayIcon(shopListItem: ShopListItem) {
        if (shopListItem.visible && !shopListItem.isDownloading && (shopListItem.license == null
                || shopListItem.isSubscriptionReceived()) && ProductHelper.isReadyToPlay(shopListItem.product)
        ) {
            binding.playIcon.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Subscription items return before packPrice is touched at all. Otherwise the price is hidden
     * and shown again only by the first matching branch below: free, then coins, then SKU price
     * text.
     */
    private fun updatePrice(shopListItem: ShopListItem) {
        if (shopListItem.hasSubscription()) {
            return
        }

        binding.packPrice.setVisibility(View.GONE)
        // Any installing or installed item, a waiting, running or finished download, or an item
        // for which isRestricted returns true keeps the price hidden.
        if (isInstallingOrInstalled(shopListItem)
            || listOf(
                DownloadState.WAITING_DOWNLOAD,
                DownloadState.DOWNLOAD,
                DownloadState.DOWNLOAD_FINISHED
            ).contains(shopListItem.downloadState)
            || isRestricted(shopListItem)
        ) {
            return
        }

        when {
            ProductHelper.isFree(shopListItem.product) -> {
                // Under isMoreFreeContentTest the free plate is set to GONE rather than left
                // untouched.
                showLabel(if (!isMoreFreeContentTest) View.VISIBLE else View.GONE)
            }
            // For example, 120 effective coins shows the text "120" with the coin icon.
            shopListItem.product.getEffectiveCoins() > 0 -> {
                showLabel(
                    View.VISIBLE,
                    shopListItem.product.getEffectiveCoins().toString(),
                    DrawableRes.ic_showcase_badge_coins,
                    ColorRes.package_item_badge_coins_text
                )
            }
            !InputValidator.isNullOrEmpty(shopListItem.product.getSkuPriceText()) -> {
                showLabel(
                    View.VISIBLE,
                    shopListItem.product.getSkuPriceText(),
                    0,
                    ColorRes.package_item_badge_coins_text
                )
            }
        }
    }

    /**
     * The defaults produce the free plate: the localized free text with no icon and the free text
     * colour.
     */
    private fun showLabel(
        visibility: Int,
        text: String = context.getString(StringRes.text_shop_free_plate),
        iconId: Int = 0,
        textColor: Int = ColorRes.package_item_badge_free_text
    ) {
        with(binding.packPrice) {
            setVisibility(visibility)
            setBackgroundTintColorRes(ColorRes.shop_item_badge_bg_price)
            setTextColorRes(textColor)
            setBadgeText(this, text, iconId)
        }
    }

    /**
     * Subscription items never show a sale. Top-discount types return before the promo check.
     * Every other item shows a promo only when it is not installing or installed, the promo is
     * active, and VipAccountStorage reports a non-VIP user.
     */
    private fun updateSale(shopListItem: ShopListItem) {
        if (shopListItem.hasSubscription()) {
            setSaleVisible(false)
            return
        }
        val pack = shopListItem.product
        when (shopListItem.type) {
            // Top-discount packs always show a fixed 50% badge without a timer
            ShopListItem.ShopItemType.PACK_TOP_DISCOUNT_3_USD, ShopListItem.ShopItemType.PACK_TOP_DISCOUNT_1_USD -> {
                setSaleVisible(true)
                setSaleBadge(50, binding.saleBg)
                // INVISIBLE rather than GONE keeps the timer's space in the layout while showing
                // nothing.
                binding.timer.setVisibility(View.INVISIBLE)
                binding.sale.setText(context.getString(StringRes.percent, 50))
                return
            }
            else -> {}
        }
        if (!isInstallingOrInstalled(shopListItem)
            && PromoHelper.isPromoActive(pack)
            && !VipAccountStorage.getInstance().isVip()
        ) {
            if (PromoHelper.isPromoActive(pack)) {
                val promoDisplay = pack.getPriceSchedule()
                setSaleVisible(true)
                setSaleBadge(promoDisplay.getDiscountPercent(), binding.saleBg)
                binding.sale.setText(
                    context.getString(
                        StringRes.percent,
                        promoDisplay.getDiscountPercent()
                    )
                )
                // The countdown is driven by the schedule's end time, and the badge colour by its
                // discount; for example, 40 percent picks the yellow badge.
                binding.timer.start(promoDisplay.getEndTime())
            }
        } else {
            setSaleVisible(false)
        }
    }

    /**
     * Both bounds are inclusive: up to 30 is green, 31 to 60 is yellow and anything above 60 is
     * red. So the fixed 50 used for top-discount packs is yellow.
     */
    private fun setSaleBadge(percent: Int, saleBackground: ImageView) {
        if (percent <= 30) {
            saleBackground.setImageResource(DrawableRes.coins_badge_green)
        } else if (percent <= 60) {
            saleBackground.setImageResource(DrawableRes.coins_badge_yellow)
        } else {
            saleBackground.setImageResource(DrawableRes.coins_badge_red)
        }
    }

    /**
     * True if any one of the three flags is set.
     */
    private fun isInstallingOrInstalled(shopListItem: ShopListItem): Boolean {
        return shopListItem.isPurchasable || shopListItem.isLocked || shopListItem.isPlayable
    }

    /**
     * Returns true when SubscriptionManager reports the product as playable; updatePrice uses this
     * to suppress the price.
     */
    private fun isRestricted(shopListItem: ShopListItem): Boolean {
        return SubscriptionManager.getInstance().isProductPlayable(shopListItem.product)
    }

    /**
     * An iconId of 0 means no leading drawable and zero padding, so a previous icon on a recycled
     * view is removed.
     */
    private fun setBadgeText(
        textView: TextView,
        text: String,
        iconId: Int
    ) {
        textView.text = text
        textView.setCompoundDrawablesWithIntrinsicBounds(
            if (iconId != 0) ResourceUtils.getDrawable(
                textView.context,
                iconId
            ) else null, null, null, null
        )
        textView.compoundDrawablePadding = if (iconId != 0) ResourceUtils.getDimensionPixelSize(
            textView.context,
            DimenRes3.showcase_badge_coins_drawable_padding
        ) else 0
    }

    /**
     * The timer, background and text group always switch together.
     */
    private fun setSaleVisible(isSaleVisible: Boolean) {
        binding.timer.setVisibility(if (isSaleVisible) View.VISIBLE else View.GONE)
        binding.saleBg.setVisibility(if (isSaleVisible) View.VISIBLE else View.GONE)
        binding.saleTxtGroup.setVisibility(if (isSaleVisible) View.VISIBLE else View.GONE)
    }

    /**
     * The ribbon is only changed for items that are not installing or installed; for those items
     * it keeps whatever visibility it had before. Otherwise it follows isReady.
     */
    fun updateCompletedRibbon(model: ShopListItem) {
        if (!isInstallingOrInstalled(model)) binding.completedPackRibbon.setVisibility(
            if (model.isReady) View.VISIBLE else View.GONE
        )
    }

    /**
     * Takes its title and image from model.asset instead of the product. Labels, sale, price, play
     * icon and progress are always hidden, and only the tag and ribbon logic is reused.
     */
    class PreviewPackCardHolder(vb: ShopItemPackBinding, isMoreFreeContentTest: Boolean) :
        PackCardHolder(vb, isMoreFreeContentTest) {
        override fun bind(
            model: ShopListItem,
            isVip: Boolean,
            rootClickListener: View.OnClickListener,
            tagClickListener: View.OnClickListener,
            onSendClick: (ShopListItem) -> Unit,
            onDownloadClick: (ShopListItem) -> Unit
        ) {
            with(binding) {
                labels.setVisibility(View.GONE)
                playIcon.setVisibility(View.GONE)
                downloadProgressBar.setVisibility(View.GONE)
                packTag.setVisibility(View.GONE)
                saleBg.setVisibility(View.GONE)
                saleTxtGroup.setVisibility(View.GONE)
                packPrice.setVisibility(View.GONE)
                packName.text = model.asset.getTitle()
                Picasso.get()
                    .load(model.asset.getImageUrl())
                    .placeholder(DrawableRes.puzzle_selector_empty_preview)
                    .error(DrawableRes.puzzle_selector_empty_preview)
                    .into(packIcon)

                updateTag(model, onDownloadClick)
                updateCompletedRibbon(model)

                root.setOnClickListener(rootClickListener)
                packTag.setOnClickListener(tagClickListener)
            }
        }
    }

}
