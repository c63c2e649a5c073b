/*
 * Binds one shop item into a pack row, setting name, icon, labels, sale badge and timer, price
 * badge, status tag, gift and download buttons, completed ribbon and progress bar.
 * onBindViewHolder first resets the shared views to hidden, then runs the bind helpers in a fixed
 * order, so later helpers can override earlier ones; for example, updateDownloadState may hide the
 * tag shown by initRestoreBtn or the labels shown by bindLabels. Ownership (restore, subscribe or
 * downloaded) is the common test behind the ribbon, download, price, sale and enabled logic. The
 * nested plain holder hides almost everything and shows only the asset product's name and icon,
 * the status tag and the ribbon.
 */
package app.shop

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.rentania.mpuzzle.android.ColorResourceIds
import com.rentania.mpuzzle.android.DimenResourceIds
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.game.fragments.shop.DownloadState
import com.rentania.mpuzzle.android.game.fragments.shop.ShopItem
import com.rentania.mpuzzle.android.showcase.ShowcaseLabel
import com.rentania.mpuzzle.android.widget.RoundedBgColoredTextLabel
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.android.constansts.OfferCategories
import com.rentania.mpuzzle.billing.VipAccountChecker
import com.rentania.utils.PurchaseUtils
import com.rentania.utils.ValidationUtils
import com.rentania.utils.getResDimenPixel
import com.rentania.utils.getResDrawable
import com.rentania.utils.getResString
import com.rentania.utils.isSaleProduct
import com.rentania.utils.setTextColorRes

import app.puzzle.model.Delivery
import app.puzzle.model.DeliveryState
import app.puzzle.model.Product

import shop.res.ShopDimens
import shop.ui.binding.ShopItemPackBinding

import com.squareup.picasso.Picasso

/**
 * Rows are recycled, so each helper either sets visibility both ways or relies on the reset at the
 * start of binding. The isMoreFreeContentTest flag is read only in bindPrice, where it hides the
 * free badge.
 */
open class PackItemViewHolder(vb: ShopItemPackBinding, private val isMoreFreeContentTest: Boolean) : RecyclerView.ViewHolder(vb.root) {
    /**
     * Protected with a private setter so the plain subclass can read the views but not replace the
     * binding.
     */
    protected var binding: ShopItemPackBinding = vb
        private set

    /**
     * Taken from the root view and used for resource lookups and for building label views.
     */
    private var context: Context = vb.root.context

    /**
     * Wrap-content params whose only margin is the top one, which separates a label from the one
     * before it in the labels container.
     */
    private fun buildLabelParams(marginTop: Int) = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                                                             LinearLayout.LayoutParams.WRAP_CONTENT).apply { setMargins(0, marginTop, 0, 0) }

    /**
     * Color.parseColor throws IllegalArgumentException for a color string it cannot parse, so both
     * label colors must be valid color strings.
     */
    private fun createLabel(label: ShowcaseLabel) = createTextLabel(label.name, Color.parseColor(label.textColor), Color.parseColor(label.bgColor))

    /**
     * Builds a new view on every call, with its shadow turned on; callers add it to the labels
     * container.
     */
    private fun createTextLabel(text: String, @ColorInt textColor: Int, @ColorInt bgColor: Int) =
        RoundedBgColoredTextLabel(context).apply {
            setText(text)
            setTextColor(textColor)
            setBackgroundTintColor(bgColor)
            setShadowVisibility(true)
        }

    /**
     * The first matching flag wins: downloading, then subscribe, then downloaded, then restore. An
     * item flagged both subscribe and restore gets the subscribe tag and no restore button. If no
     * flag matches, nothing is touched, so the caller must have hidden packTag and downloadBtn
     * first. The downloading tag reuses the installed color.
     */
    fun initRestoreBtn(model: ShopItem, onDownloadClick: (ShopItem) -> Unit) {
        when {
            model.isDownloading -> showTag(StringResourceIds.account_pack_downloading, ColorResourceIds.pack_tag_installed)
            model.isSubscribeProduct -> showTag(StringResourceIds.account_pack_subscribe, ColorResourceIds.pack_tag_subscribe)
            model.isDownloadedProduct -> showTag(StringResourceIds.account_pack_installed, ColorResourceIds.pack_tag_installed)
            model.isRestoreProduct -> showRestoreButton(model, onDownloadClick)
        }
    }

    fun initCompletedState(model: ShopItem) {
        // Owned items always hide the ribbon. Non-owned items have it set from
        // isCompleted.
        binding.completedPackRibbon.isVisible = !isOwned(model) && model.isCompleted
    }

    /**
     * An unreceived gift returns early, keeping whatever the reset in onBindViewHolder set.
     */
    private fun updateDownloadState(model: ShopItem, onDownloadClick: (ShopItem) -> Unit) {
        if (model.isGift && !model.isReceivedGift)
            return

        when (model.downloadState) {
            DownloadState.IDLE -> {
                binding.packName.isVisible = true
                binding.downloadProgressBar.isVisible = false
            }
            DownloadState.WAITING_DOWNLOAD,
            DownloadState.DOWNLOAD -> {
                binding.packName.isVisible = false
                binding.downloadProgressBar.apply {
                    isVisible = true
                    progress = model.downloadProgress.toFloat()
                }
                when {
                    // An owned item that is downloading re-runs the tag and ribbon logic and then
                    // forces the tag visible, whichever branch initRestoreBtn took. A non-owned
                    // item has its tag hidden.
                    isOwned(model) -> {
                        initRestoreBtn(model, onDownloadClick)
                        initCompletedState(model)
                        binding.packTag.isVisible = true
                    }
                    else -> {
                        binding.packTag.isVisible = false
                    }
                }
            }

            // A finished download hides labels and tag and shows the play icon, overriding what
            // bindLabels produced.
            DownloadState.DOWNLOAD_FINISHED -> {
                binding.labels.isVisible = false
                binding.packName.isVisible = true
                binding.playIcon.isVisible = true
                binding.downloadProgressBar.isVisible = false
                binding.packTag.isVisible = false
            }
        }
    }

    /**
     * Example: owned, downloading and in DOWNLOAD gives false; the same item in DOWNLOAD_FINISHED
     * gives true; a non-owned item is always enabled.
     */
    private fun updateEnabled(model: ShopItem) {
        itemView.isEnabled = !isOwned(model) || !model.isDownloading || model.downloadState == DownloadState.DOWNLOAD_FINISHED
    }

    /**
     * Only a SENT gift gets the white-on-gift-color label; other states add nothing to the already
     * cleared container.
     */
    private fun showGiftLabel(gift: Delivery) {
        if (gift.state == DeliveryState.SENT) {
            binding.labels.isVisible = true
            val textLabel = createTextLabel(getResString(StringResourceIds.shop_gift_received),
                                            ContextCompat.getColor(context, ColorResourceIds.white),
                                            ContextCompat.getColor(context, ColorResourceIds.pack_label_gift_sent))
            binding.labels.addView(textLabel, buildLabelParams(0))
        }
    }

    private fun updateSendGiftButton(model: ShopItem, onSendClick: (ShopItem) -> Unit) {
        // With no gift the button keeps the hidden state set during the reset.
        val gift = model.gift ?: return
        when (gift.state) {
            // Both bought states show the button; its listener captures the model of this bind and
            // is replaced on the next bind.
            DeliveryState.BOUGHT,
            DeliveryState.BOUGHT_TRY_SEND -> {
                binding.sendGiftBtn.isVisible = true
                binding.sendGiftBtn.setOnClickListener { onSendClick(model) }
            }
            else -> {
                binding.sendGiftBtn.isVisible = false
            }
        }
    }

    private fun bindLabels(model: ShopItem) {
        // Cleared first because a recycled row still holds the previous item's label views.
        binding.labels.removeAllViews()
        val labels = model.product.labels
        val gift = model.gift
        // A gift takes precedence over product labels, so a gifted item never shows its showcase
        // labels.
        when {
            gift != null -> showGiftLabel(gift)
            !labels.isNullOrEmpty() -> addLabels(labels)
            else -> binding.labels.isVisible = false
        }
    }

    private fun addLabels(labels: List<ShowcaseLabel>) {
        binding.labels.isVisible = true
        val betweenLabelMargin = context.getResDimenPixel(ShopDimens.shop_item_pack_badge_m_t)

        labels.forEachIndexed { index, label ->
            val view = createLabel(label)
            // Example: three labels get top margins 0, m and m, where m is the badge margin
            // dimension.
            val margin = if (index == 0) 0 else betweenLabelMargin
            binding.labels.addView(view, buildLabelParams(margin))
        }
    }

    /**
     * The color resource is resolved to a color int before tinting.
     */
    private fun showTag(@StringRes text: Int, @ColorRes color: Int) {
        binding.packTag.apply {
            isVisible = true
            setText(text)
            setBackgroundTintColor(ContextCompat.getColor(context, color))
        }
    }

    /**
     * The same empty-preview drawable is used while loading and when the load fails.
     */
    private fun loadIcon(product: Product) {
        Picasso.get()
               .load(product.bigIconUrl)
               .placeholder(DrawableResourceIds.puzzle_selector_empty_preview)
               .error(DrawableResourceIds.puzzle_selector_empty_preview)
               .into(binding.packIcon)
    }

    private fun bindPrice(model: ShopItem) {
        // Gifts never show a price, so the price view is hidden for them.
        if (model.isGift) {
            binding.packPrice.isVisible = false
            return
        }

        // Hidden up front so it stays hidden when none of the branches below match.
        binding.packPrice.isVisible = false
        // A price appears only for items that are not owned, are not waiting, downloading or
        // downloaded, and are not VIP-only.
        if (!isOwned(model) &&
            model.downloadState !in listOf(DownloadState.WAITING_DOWNLOAD, DownloadState.DOWNLOAD, DownloadState.DOWNLOAD_FINISHED) &&
            !isVipOnly(model)) {
            when {
                // Branch order matters: a product with actualCoins of 120 and a non-empty
                // shopPrice shows a coin badge reading 120, not the shop price. A free product is
                // checked before either.
                PurchaseUtils.isProductFreeForUser(model.product) -> binding.packPrice.apply {
                    // Under the test flag the free badge is still styled but stays hidden.
                    isVisible = !isMoreFreeContentTest
                    setBackgroundTintColorRes(ColorResourceIds.shop_item_badge_bg_price)
                    setTextColorRes(ColorResourceIds.package_item_badge_free_text)
                    setBadgeText(context.getString(StringResourceIds.text_shop_free_plate), 0)
                }
                model.product.actualCoins > 0 -> binding.packPrice.apply {
                    isVisible = true
                    setBackgroundTintColorRes(ColorResourceIds.shop_item_badge_bg_price)
                    setTextColorRes(ColorResourceIds.package_item_badge_coins_text)
                    setBadgeText(model.product.actualCoins.toString(),
                                 DrawableResourceIds.ic_showcase_badge_coins)
                }
                // A store price string is shown with no icon, because an icon of 0 clears the
                // drawable in setBadgeText.
                !ValidationUtils.isEmpty(model.product.shopPrice) -> binding.packPrice.apply {
                    isVisible = true
                    setBackgroundTintColorRes(ColorResourceIds.shop_item_badge_bg_price)
                    setTextColorRes(ColorResourceIds.package_item_badge_coins_text)
                    setBadgeText(model.product.shopPrice, 0)
                }
            }
        }
    }

    private fun bindSale(model: ShopItem) {
        // Gifts hide all sale views and skip the type checks.
        if (model.isGift) {
            setSaleVisible(false)
            return
        }

        with (model.product) {
            when (model.type) {
                // Top-discount packs always show a fixed 50% badge with the timer hidden
                ShopItem.ItemType.PACK_TOP_DISCOUNT_3_USD,
                ShopItem.ItemType.PACK_TOP_DISCOUNT_1_USD -> {
                    val sale = 50
                    setSaleVisible(true)
                    setSaleBadge(sale, binding.saleBg)
                    binding.timer.visibility = View.INVISIBLE

                    // Passes the number 50 into the percent string format.
                    binding.sale.text = context.getString(StringResourceIds.percent, sale)
                }
                else -> {
                    // The outer check requires not owned, on sale and not a VIP account; the inner
                    // check repeats the sale test. The !! throws a NullPointerException if a sale
                    // product has no priceSchedule.
                    if (!isOwned(model) && model.product.isSaleProduct() && !VipAccountChecker.getInstance().isVipAccount) {
                        if (isSaleProduct()) {
                            val saleSchedule = priceSchedule!!
                            setSaleVisible(true)

                            setSaleBadge(saleSchedule.discount, binding.saleBg)
                            binding.sale.text = context.getString(StringResourceIds.percent, saleSchedule.discount)
                            binding.timer.start(saleSchedule.end)
                        }
                    } else setSaleVisible(false)
                }
            }
        }
    }

    /**
     * Maps a discount to a badge color: 25 gives green, 50 gives yellow (the fixed top-discount
     * case), 75 gives red. Bounds are inclusive, so 30 is green and 60 is yellow.
     */
    private fun setSaleBadge(saleAmount: Int, saleBg: ImageView) {
        when {
            saleAmount <= 30 -> {
                saleBg.setImageResource(DrawableResourceIds.coins_badge_green)
            }
            saleAmount <= 60 -> {
                saleBg.setImageResource(DrawableResourceIds.coins_badge_yellow)
            }
            else -> {
                saleBg.setImageResource(DrawableResourceIds.coins_badge_red)
            }
        }
    }

    /**
     * Any one of the three flags counts as owned.
     */
    private fun isOwned(model: ShopItem) = model.isRestoreProduct || model.isSubscribeProduct || model.isDownloadedProduct

    private fun isVipOnly(model: ShopItem) = SubscribeManager.getInstance().isProductVipOnly(model.product)

    /**
     * An icon of 0 clears both the drawable and its padding. This matters because a recycled price
     * view may still carry the coins icon.
     */
    private fun TextView.setBadgeText(text: String, icon: Int) {
        this.text = text

        val drawable = if (icon != 0) context.getResDrawable(icon) else null
        setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)

        val drawablePadding = if (icon != 0) context.getResDimenPixel(DimenResourceIds.showcase_badge_coins_drawable_padding) else 0
        compoundDrawablePadding = drawablePadding
    }

    /**
     * Timer, background and text group are always toggled together so a partial badge never shows.
     */
    private fun setSaleVisible(isSaleVisible: Boolean) {
        binding.timer.isVisible = isSaleVisible
        binding.saleBg.isVisible = isSaleVisible
        binding.saleTxtGroup.isVisible = isSaleVisible
    }

    /**
     * Clicking calls the callback and then hides the button itself, so a second tap cannot repeat
     * the request until the row is rebound.
     */
    private fun showRestoreButton(model: ShopItem, onDownloadClick: (ShopItem) -> Unit) {
        binding.packTag.isVisible = false
        binding.downloadBtn.apply {
            isVisible = true
            setOnClickListener {
                onDownloadClick(model)
                isVisible = false
            }
        }
    }

    /**
     * The reset block must run before the helpers, since several helpers only ever show views. The
     * helper order decides which one wins on shared views.
     */
    open fun onBindViewHolder(
        model: ShopItem,
        isVip: Boolean,
        rootClickListener: View.OnClickListener,
        tagClickListener: View.OnClickListener,
        onSendClick: (ShopItem) -> Unit,
        onDownloadClick: (ShopItem) -> Unit
    ) {
        val product: Product = model.product
        binding.packName.apply {
            text = product.name
            visibility = View.VISIBLE
        }

        binding.badgeDescription.isVisible = product.hasDescriptions
        // The VIP badge shows only to non-VIP users, and only for products whose category is a VIP
        // category.
        binding.badgeVip.isVisible = !isVip && OfferCategories.isVipCategory(product.categoryId.toLong())
        binding.playIcon.isVisible = false
        binding.downloadProgressBar.isVisible = false
        binding.packTag.isVisible = false
        binding.sendGiftBtn.isVisible = false
        binding.downloadBtn.isVisible = false

        bindLabels(model)
        loadIcon(product)
        bindSale(model)
        updateSendGiftButton(model, onSendClick)
        initRestoreBtn(model, onDownloadClick)
        initCompletedState(model)
        // Runs after initRestoreBtn and initCompletedState so the download state can override the
        // tag and ribbon.
        updateDownloadState(model, onDownloadClick)
        // Runs after updateDownloadState; its own download-state check keeps the price hidden
        // during and after a download.
        bindPrice(model)
        updateEnabled(model)

        // Both listeners are set on every bind, replacing those from the item previously shown in
        // this row.
        binding.root.setOnClickListener(rootClickListener)
        binding.packTag.setOnClickListener(tagClickListener)
    }

    /**
     * A minimal row that skips sale, price, label, gift and download-progress binding.
     */
    class PlainPackItemViewHolder(vb: ShopItemPackBinding,
                                  isMoreFreeContentTest: Boolean) :
        PackItemViewHolder(vb, isMoreFreeContentTest = isMoreFreeContentTest) {
        override fun onBindViewHolder(
            model: ShopItem,
            isVip: Boolean,
            rootClickListener: View.OnClickListener,
            tagClickListener: View.OnClickListener,
            onSendClick: (ShopItem) -> Unit,
            onDownloadClick: (ShopItem) -> Unit
        ) {
            // Hides every optional view, including the labels container and sale views that the
            // base reset does not hide.
            binding.run {
                labels.isVisible = false
                playIcon.isVisible = false
                downloadProgressBar.isVisible = false
                packTag.isVisible = false
                saleBg.isVisible = false
                saleTxtGroup.isVisible = false
                timer.isVisible = false
                sendGiftBtn.isVisible = false
                downloadBtn.isVisible = false
                packPrice.isVisible = false
                // Reads assetProduct rather than product for both the name and the icon.
                packName.text = model.assetProduct.name
                Picasso.get()
                    .load(model.assetProduct.iconUrl)
                    .placeholder(DrawableResourceIds.puzzle_selector_empty_preview)
                    .error(DrawableResourceIds.puzzle_selector_empty_preview)
                    .into(packIcon)
            }
            // Only the tag and ribbon logic is shared with the full row; it runs after the views
            // are hidden, so any tag or button it shows stays visible.
            initRestoreBtn(model, onDownloadClick)
            initCompletedState(model)
            binding.root.setOnClickListener(rootClickListener)
            binding.packTag.setOnClickListener(tagClickListener)
        }
    }
}
