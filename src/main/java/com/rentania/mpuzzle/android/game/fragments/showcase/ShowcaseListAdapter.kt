/*
 * Turns a list of ShowcaseItemData rows into a mixed grid inside one RecyclerView, with puzzles,
 * block headers, promo pagers, subscription offers, ads and collection entries each using its own
 * layout. getItemViewType maps every item type to an integer, onCreateViewHolder maps that integer
 * to a holder, and the three-argument onBindViewHolder binds collection rows (10–16) before
 * internalFun binds the rest and installs the row click listener. Clicks go to the two listener
 * interfaces passed in. A single autoScrollJob is shared by every promo pager. External callers
 * can push download progress, swap the subscription row or look up block positions.
 */
package com.rentania.mpuzzle.android.game.fragments.showcase

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.rentania.mpuzzle.android.game.fragments.showcase.data.ShowcaseUnsupportedTypeException
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView
import com.jaldavo.sdk.internal.AppContextHolder
import app.offers.ui.ClickableViewHolder
import app.showcase.ShowcaseBlockStyle
import com.jaldavo.sdk.internal.CommonDrawables
import notification.avatar.CropTransformation
import app.showcase.res.Dimens
import app.ui.binding3.AssembledFolderBinding
import app.ui.binding3.PackageSelectorItemPreviewBinding
import app.ui.binding3.PackageSelectorItemPackageBinding
import app.ui.binding3.PackageSelectorItemDownloadBinding
import app.ui.binding3.DownloadFailedItemBinding
import showcase.AdsCategoryBinding
import showcase.AdsProductBinding
import showcase.AnniversaryBannerBinding
import showcase.AnniversaryBlockHeaderBinding
import app.ui.binding3.ShowcaseBlockHeaderBinding
import app.ui.binding3.ShowcaseBlockHeaderSpaceBinding
import showcase.LanviTecPlayablePackageBinding
import showcase.PromoBlockBinding
import showcase.PuzzleItemShowcaseBinding
import com.jaldavo.sdk.internal.ItemShowcaseNorsaTiaBinding
import showcase.SocialShowcaseBinding
import showcase.ShowMoreShowcaseBinding
import showcase.SubscriptionItemShowcaseBinding
import showcase.SubscriptionOfferDiscountShowcaseBinding
import showcase.SubscriptionOfferTrialShowcaseBinding
import com.rentania.mpuzzle.android.showcase.LabelDrawType
import analytics2.ShowcaseNavigationAction
import app.packages.elements.ProgressProductItem
import app.offers.ui.PuzzleSelectorHolder
import app.promo.banner.PromoBannerItem
import showcase.promo.PromoBannerAdapter
import app.adapters.PurchaseBadgeHelper
import app.offers.ui.LongClickItemHolder
import app.offers.ui.PackageItemHolder
import app.showcase.ShowcaseAdsCategoryData
import app.showcase.ShowcaseAdsProductData
import app.showcase.ShowcaseAnniversaryBannerData
import app.showcase.ShowcaseAnniversaryHeaderData
import app.showcase.ShowcaseBlockHeaderData
import app.showcase.ShowcaseBlockHeaderSpaceData
import com.rentania.mpuzzle.android.showcase.BlockType
import app.showcase.ShowcaseLanviTecPlayablePackageData
import app.showcase.ShowcaseItemData
import app.showcase.ShowcaseItemType
import com.jaldavo.sdk.internal.ShowcaseDiffCallback
import com.jaldavo.sdk.internal.ShowcaseDrawables
import showcase.collection.MyCollectionAssembledItem
import showcase.collection.MyCollectionCreatedItem
import showcase.collection.MyCollectionPackageItem
import showcase.collection.MyCollectionPackageDownloadItem
import showcase.collection.MyCollectionPackageDownloadFailedItem
import showcase.collection.MyCollectionSinglePuzzlesItem
import showcase.collection.MyCollectionStartedItem
import app.showcase.ShowcasePromoBlockData
import app.showcase.ShowcasePuzzleData
import app.showcase.ShowcaseNorsaTiaData
import app.showcase.ShowcasePuzzleSocialData
import app.showcase.ShowcaseShowMoreActionData
import app.showcase.ShowcaseSubscriptionData
import app.showcase.ShowcaseSubscriptionOfferDiscountData
import app.showcase.ShowcaseSubscriptionOfferTrialData
import com.jaldavo.sdk.internal.StringResources
import com.jaldavo.sdk.internal.Strings
import subscription.offers.Flavor
import com.jaldavo.sdk.internal.TextViewDecorator
import com.squareup.picasso.Picasso
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Shows a mixed list of showcase rows in a single RecyclerView. Each ShowcaseItemType maps to a
 * numeric view type and a holder, and list changes are worked out with ShowcaseDiffCallback.
 */
class ShowcaseListAdapter(
    private val isVip: Boolean,
    private val isMoreFreeContentTest: Boolean,
    private val coroutineScope: CoroutineScope,
    private val showcaseAdapterClickListener: ClickListener,
    private val showcaseAdapterLongClickListener: LongClickListener
) : ListAdapter<ShowcaseItemData, RecyclerView.ViewHolder>(ShowcaseDiffCallback()) {

    companion object {}

    /**
     * Receives the adapter's clicks: onPuzzleSelected gets the id from a reset or delete action on
     * a puzzle row, and onNavigate gets the navigation action of a tapped row or promo banner.
     */
    interface ClickListener {
        fun onPuzzleSelected(puzzleId: Long)
        fun onNavigate(navigationAction: ShowcaseNavigationAction)
    }

    /**
     * Receives long presses on rows whose view type is 14, which carry that row's navigation
     * action.
     */
    interface LongClickListener {
        fun onNavigateLong(navigationAction: ShowcaseNavigationAction)
    }

    /**
     * Marks a partial rebind: when this payload reaches a DownloadProgressViewHolder, only its
     * progress bar is refreshed, and its image and name stay as they are.
     */
    enum class PayloadType {
        DOWNLOAD_PACKAGE_PROGRESS
    }

    /**
     * The one pending auto-scroll coroutine for the whole adapter. Starting a new scroll cancels
     * the old one, so when several promo blocks are bound, only the most recent pager keeps
     * advancing.
     */
    private var autoScrollJob: Job? = null

    /**
     * Asks the item at this adapter position for its type. The position must be in range or
     * getItem throws.
     */
    fun getItemType(position: Int): ShowcaseItemType {
        return getItemAt(position).type()
    }

    /**
     * Reports whether the list is empty by checking itemCount, which reflects the list most
     * recently applied by ListAdapter.
     */
    fun isEmpty(): Boolean {
        return (itemCount == 0)
    }

    /**
     * Finds the first block header whose block type matches and returns its position. For example,
     * a matching header at index 4 returns 4. When no header matches, it returns 0, which is the
     * same value as a match at the top of the list.
     */
    fun indexOfFirstType(type: BlockType): Int {
        val blockHeader = currentList.find { it is ShowcaseBlockHeaderData && it.type == type }
        return blockHeader?.let { currentList.indexOf(it) } ?: 0
    }

    /**
     * Returns the position of the first show-more row that sits after currentPosition, or 0 when
     * none follows. With show-more rows at 3 and 9 and currentPosition 5, the result is 9. Each
     * candidate's position is found with indexOf, so the first equal element fixes the index.
     */
    fun indexOfFirstAfter(currentPosition: Int): Int {
        val hitem = currentList.find { it is ShowcaseShowMoreActionData && currentList.indexOf(it) > currentPosition }
        return hitem?.let { currentList.indexOf(it) } ?: 0
    }

    /**
     * The numbers returned here must match the branches in onCreateViewHolder, the bind switches
     * and getSpanSize. Adding a type means updating all four. The numbers do not follow enum
     * order, and 18 is never produced.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItemAt(position).type()) {
            ShowcaseItemType.PUZZLES_BLOCK_HEADER -> 1
            ShowcaseItemType.PROMO -> 2
            ShowcaseItemType.SUBSCRIPTION -> 3
            ShowcaseItemType.SUBSCRIPTION_OFFER_DISCOUNT -> 4
            ShowcaseItemType.SUBSCRIPTION_OFFER_TRIAL -> 5
            ShowcaseItemType.PUZZLE_INFO -> 6
            ShowcaseItemType.SHOW_MORE_ACTION -> 7
            ShowcaseItemType.ADS_CATEGORY_DATA -> 8
            ShowcaseItemType.ADS_PRODUCT_DATA -> 9
            ShowcaseItemType.MY_COLLECTION_STARTED -> 10
            ShowcaseItemType.MY_COLLECTION_PACKAGE -> 12
            ShowcaseItemType.MY_COLLECTION_PACKAGE_DOWNLOAD -> 13
            ShowcaseItemType.MY_COLLECTION_CREATED -> 11
            ShowcaseItemType.MY_COLLECTION_PACKAGE_DOWNLOAD_FAILED -> 14
            ShowcaseItemType.MY_COLLECTION_ASSEMBLED -> 15
            ShowcaseItemType.MY_COLLECTION_SINGLE_PUZZLES -> 16
            ShowcaseItemType.PUZZLE_SOCIAL -> 17
            ShowcaseItemType.ANNIVERSARY_BLOCK_HEADER -> 19
            ShowcaseItemType.ANNIVERSARY_BANNER -> 20
            ShowcaseItemType.CROSS_PROMO_PLAYABLE_PACKAGE -> 21
            ShowcaseItemType.BLOCK_HEADER_SPACE -> 22
            // Any type not listed, including new enum values, throws
            // ShowcaseUnsupportedTypeException when the row is laid out.
            ShowcaseItemType.PUZZLE -> 0
            else -> throw ShowcaseUnsupportedTypeException()
        }
    }

    /**
     * Gives the number of grid spans a row takes, based on its view type. Full-width rows take all
     * defaultItemsInRow spans and tiles take one. For example, with defaultItemsInRow = 3, a block
     * header (1) fills the row, while three puzzles (0) sit side by side.
     */
    fun getSpanSize(position: Int, defaultItemsInRow: Int): Int {
        return when (getItemViewType(position)) {

            // Headers, promo pagers, subscription rows, show-more, anniversary headers and header
            // spacers span the full row.
            1,
            2,
            3,
            4,
            5,
            7,
            19,
            22
            -> defaultItemsInRow

            // Puzzle, ad, collection, social, anniversary banner and cross-promo tiles each take a
            // single span.
            0,
            6,
            8,
            9,
            10,
            11,
            12,
            13,
            14,
            15,
            16,
            17,
            20,
            21
            -> 1

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * Looks for the download row whose product code matches and notifies only that position with
     * the progress payload. The item is not replaced: the holder reads element.progress from the
     * current item. If no row matches, nothing happens.
     */
    fun notifyPackageProgress(packCode: String) {
        val show = currentList.find {
            it is MyCollectionPackageDownloadItem && it.element.product.code == packCode
        }
        show?.let {
            val index = currentList.indexOf(it)
            notifyItemChanged(index, PayloadType.DOWNLOAD_PACKAGE_PROGRESS)
        }
    }

    /**
     * Swaps the first subscription row for the new data and submits a copy of the list, so
     * ListAdapter diffs it against the old one. The current list is never changed in place.
     */
    fun updateSubscription(newSubscriptionData: ShowcaseSubscriptionData) {
        val mutableList = currentList.toMutableList()
        // find yields null when there is no subscription row, and indexOf(null) then returns -1,
        // which makes the guard below skip the submit.
        val subscriptionIndex = mutableList.indexOf(mutableList.find { it is ShowcaseSubscriptionData })

        if (subscriptionIndex > -1) {
            mutableList[subscriptionIndex] = newSubscriptionData
            submitList(mutableList)
        }
    }

    /**
     * Binds a puzzle tile: progress bar, delete button, price badges, labels, preview image and
     * the solved frame. Reset actions report the puzzle's norsaTiaId through the callback passed
     * to bind.
     */
    class PuzzleViewHolder(
        private val vb: PuzzleItemShowcaseBinding,
        private val isMoreFreeContentTest: Boolean
    ) : RecyclerView.ViewHolder(vb.root) {

        fun bind(data: ShowcasePuzzleData, onPuzzleResetAction: (Long) -> Unit) {
            vb.apply {
                // Loads the preview with rounded corners, using the radius read from the showcase
                // puzzle dimension.
                fun ClickableImageView.loadPreview(previewUrl: String) {
                    // Picasso rejects an empty path, so an empty URL is passed as null, which
                    // shows the placeholder.
                    val imageUrl = if (previewUrl.isEmpty()) null else previewUrl
                    Picasso.get()
                        .load(imageUrl)
                        .placeholder(CommonDrawables.puzzle_selector_empty_preview)
                        .fit()
                        .centerCrop()
                        .transform(
                            CropTransformation(
                                AppContextHolder.getInstance().getDimensionPixelSize(
                                    root.context,
                                    Dimens.showcase_product_item_puzzle_radius
                                ),
                                false
                            )
                        )
                        .into(this)
                }

                // Throws if norsaTiaId is null when the delete button is pressed.
                fun View.invokePuzzleClick(action: (Long) -> Unit, element: ShowcasePuzzleData) {
                    action.invoke(element.norsaTiaId!!)
                }

                // The first corner label is used both to draw the corner and to tell the price
                // badge helper that a corner label is present.
                val cornerLabel = data.puzzle.labels.find { it.drawTypeValue == LabelDrawType.CORNER }
                val progress = data.progress
                // Only progress 1–99 counts as in play: 0 (not started) and 100 (finished) both
                // hide the progress bar and the delete button.
                when {
                    // Progress and the delete button are shown only while the puzzle is being played
                    progress > 0 && progress < 100 -> {
                        puzzleProgress.isGone = false
                        puzzleProgress.progress = progress

                        btnDelete.isGone = false
                    }

                    else -> {
                        puzzleProgress.isGone = true
                        btnDelete.isGone = true
                    }
                }

                when {
                    // needPriceBadge decides between letting the helper pick among the VIP, free
                    // and coin badges and hiding all three.
                    data.needPriceBadge -> {
                        PurchaseBadgeHelper.updatePurchaseBadge(
                            badgeVip,
                            badgeFree,
                            badgeCoins,
                            data.puzzle.purchaseType,
                            data.puzzle.coins,
                            isMoreFreeContentTest,
                            hasLabelCorner = cornerLabel != null
                        )
                    }

                    else -> {
                        PurchaseBadgeHelper.hideAllPurchaseBadges(badgeVip, badgeFree, badgeCoins)
                    }
                }

                //Labels
                PurchaseBadgeHelper.updateTextLabels(labelsContainer, data.puzzle.labels)
                // A null cornerLabel is passed through as it is. The helper handles the case with
                // no corner label.
                PurchaseBadgeHelper.updateLabelCorner(labelCorner, cornerLabel)

                //Image
                puzzleImage.loadPreview(data.previewUrl)

                //Solved
                frameSolved.isGone = true

                // Holders are recycled, so both branches set the long-click state. In the else
                // branch the listener is cleared, so a puzzle that is no longer in progress cannot
                // be reset by a long press left over from an earlier bind.
                when (progress) {
                    in 1..99 -> {
                        btnDelete.setOnClickListener {
                            it.invokePuzzleClick(onPuzzleResetAction, data)
                        }
                        // A long press on the whole tile triggers the same reset as the delete
                        // button and consumes the event. It throws if norsaTiaId is null.
                        root.setOnLongClickListener {
                            onPuzzleResetAction.invoke(data.norsaTiaId!!)
                            true
                        }
                    }

                    else -> {
                        // The solved frame, hidden earlier, is shown again only outside 1–99 and
                        // only when the puzzle has been completed. For example, progress 100 with
                        // isHaveCompleted true shows it.
                        frameSolved.isGone = !data.isHaveCompleted
                        root.setOnLongClickListener(null)
                    }
                }
            }
        }
    }

    /**
     * Binds a block header, picking the anniversary or default three-part background (left,
     * center, right) from the block style.
     */
    class BlockHeaderViewHolder(private val vb: ShowcaseBlockHeaderBinding) :
        RecyclerView.ViewHolder(vb.root) {

        /**
         * setBackgroundResource can replace a view's padding with the padding of the new drawable,
         * so the current padding is saved first and restored afterwards.
         */
        private fun setHeaderBackground(view: View, resId: Int) {
            val paddingLeft = view.paddingLeft
            val paddingTop = view.paddingTop
            val paddingRight = view.paddingRight
            val paddingBottom = view.paddingBottom

            view.setBackgroundResource(resId)

            view.setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                paddingBottom
            )
        }

        fun bind(data: ShowcaseBlockHeaderData) {
            vb.apply {
                // Every other style uses the default header drawables. Both branches set all three
                // parts, so a recycled header never keeps the other style's images.
                if (data.showCaseBlockStyle == ShowcaseBlockStyle.ANNIVERSARY) {
                    setHeaderBackground(
                        titleText,
                        ShowcaseDrawables.block_anniversary_header_bg_left
                    )
                    middle.setImageResource(ShowcaseDrawables.block_anniversary_header_bg_center)
                    right.setBackgroundResource(ShowcaseDrawables.block_anniversary_header_bg_right)
                } else {
                    setHeaderBackground(
                        titleText,
                        CommonDrawables.block_header_bg_left
                    )
                    middle.setImageResource(CommonDrawables.block_header_bg_center)
                    right.setBackgroundResource(CommonDrawables.block_header_bg_right)
                }
                titleText.text = data.name
            }
        }
    }

    /**
     * Hosts a ViewPager2 of promo banners. Each bind and each page scroll ask the adapter, through
     * startAutoScrollAction, to schedule the next automatic page turn.
     */
    class PromoBlockViewHolder(
        val vb: PromoBlockBinding,
        val startAutoScrollAction: (ViewPager2) -> Unit
    ) : RecyclerView.ViewHolder(vb.root) {

        private fun setPageTranslation(fullOffset: Float, page: View, position: Float) {
            // Pages are shifted against their offset so neighbours peek in. At position 1, the
            // next page moves left by fullOffset, and at 0 the current page stays put.
            page.translationX = -fullOffset * position
        }

        /**
         * Every bind creates a new PromoBannerAdapter and attaches it to the recycled pager, so
         * banners from an earlier item are never reused.
         */
        fun bind(data: ShowcasePromoBlockData, promoBlockClickListener: PromoBannerAdapter.OnItemClickListener) {
            // After each page scroll reported by the banner adapter, the auto-scroll timer is
            // restarted, so the next automatic turn comes a full delay after the latest scroll.
            val onScrollListener = object : PromoBannerAdapter.OnPageScrolledListener {
                override fun onPageScrolled() {
                    startAutoScrollAction.invoke(vb.viewPager)
                }
            }

            val promoBannerPagerAdapter = PromoBannerAdapter(promoBlockClickListener, onScrollListener)
            promoBannerPagerAdapter.setData(data.promoBanners)
            vb.viewPager.apply {
                adapter = promoBannerPagerAdapter
                promoBannerPagerAdapter.setViewPager(this)
                // The banner adapter is attached to this pager before infinity scroll is
                // registered.
                promoBannerPagerAdapter.registerInfinityScroll()
                // This schedules the first automatic turn right away. It cancels any scroll
                // already pending for another promo block.
                startAutoScrollAction.invoke(vb.viewPager)
                // Keeping one page on each side laid out lets the translated neighbours be visible
                // at the edges.
                offscreenPageLimit = 1
                //available space for partial visible slides
                val fullOffset =
                    this.resources.getDimension(Dimens.promo_banner_next_visible_part) +
                            this.resources.getDimension(Dimens.promo_banner_centered_horizontal_offset)
                this.setPageTransformer { page, position ->
                    setPageTranslation(fullOffset, page, position)
                }
                val itemPadding = ItemSpacingDecoration(
                    this.context,
                    Dimens.promo_banner_centered_horizontal_offset
                )
                // The pager survives recycling, so without this check each bind would add one more
                // spacing decoration and the gaps would keep growing.
                if (this.itemDecorationCount == 0) {
                    this.addItemDecoration(itemPadding)
                }
            }
        }
    }

    /**
     * Binds a tile that reports its own id on reset, showing progress, a delete button and a
     * completion badge according to isInProgress and isHaveCompleted.
     */
    class NorsaTiaViewHolder(
        private val vb: ItemShowcaseNorsaTiaBinding
    ) : RecyclerView.ViewHolder(vb.root) {

        fun bind(data: ShowcaseNorsaTiaData, onPuzzleResetAction: (Long) -> Unit) {
            vb.apply {
                fun View.invokePuzzleClick(action: (Long) -> Unit, element: ShowcaseNorsaTiaData) {
                    action.invoke(element.id)
                }

                fun View.invokePuzzleLongClick(action: (Long) -> Unit, element: ShowcaseNorsaTiaData): Boolean {
                    action.invoke(element.id)
                    return true
                }
                // The delete click listener is set only while the puzzle is in progress. When it
                // is not, the button is hidden further down and the long press on the whole tile
                // is cleared.
                btnDelete.apply {
                    if (data.isInProgress) {
                        setOnClickListener {
                            it.invokePuzzleClick(onPuzzleResetAction, data)
                        }
                        // A long press on the tile resets in the same way as the delete button and
                        // returns true to consume the event.
                        root.setOnLongClickListener {
                            it.invokePuzzleLongClick(onPuzzleResetAction, data)
                        }
                    } else {
                        root.setOnLongClickListener(null)
                    }
                }
                val previewUri = data.previewUrl
                if (previewUri != null) {
                    Picasso.get()
                        .load(previewUri)
                        .placeholder(CommonDrawables.puzzle_selector_empty_preview)
                        .fit()
                        .centerCrop()
                        .transform(
                            CropTransformation(
                                AppContextHolder.getInstance().getDimensionPixelSize(
                                    root.context,
                                    Dimens.showcase_product_item_puzzle_radius
                                ),
                                false
                            )
                        )
                        .into(puzzleImage)
                } else {
                    // Cancelling first stops a load still pending from an earlier bind of this
                    // recycled view from replacing the placeholder.
                    Picasso.get().cancelRequest(puzzleImage)
                    puzzleImage.setImageResource(CommonDrawables.puzzle_selector_empty_preview)
                }
                if (data.isInProgress) {
                    puzzleProgress.visibility = View.VISIBLE
                    puzzleProgress.progress = data.progress
                    btnDelete.visibility = View.VISIBLE
                } else {
                    puzzleProgress.visibility = View.GONE
                    btnDelete.visibility = View.GONE
                }
                when {
                    // INVISIBLE keeps the badge's space in the layout. The badge shows only for a
                    // completed puzzle that is not being replayed.
                    !data.isHaveCompleted || data.isInProgress -> {
                        badgeView.visibility = View.INVISIBLE
                    }

                    else -> {
                        badgeView.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Binds a social tile with a rounded image, a "new" badge driven by isNew and a completed mark
     * driven by isCompleted.
     */
    class PuzzleSocialViewHolder(
        private val vb: SocialShowcaseBinding
    ) : RecyclerView.ViewHolder(vb.root) {

        private fun bindBadge(data: ShowcasePuzzleSocialData) {
            val isVisible = data.isNew
            vb.badgeNew.isVisible = isVisible
        }

        fun bind(data: ShowcasePuzzleSocialData) {
            with(vb) {
                Picasso.get()
                    .load(data.puzzleImage)
                    .placeholder(CommonDrawables.puzzle_selector_empty_preview)
                    .fit()
                    .centerCrop()
                    .transform(
                        CropTransformation(
                            AppContextHolder.getInstance().getDimensionPixelSize(
                                root.context,
                                Dimens.showcase_product_item_puzzle_radius
                            ),
                            false
                        )
                    )
                    .into(puzzleImage)
                bindBadge(data)
                // Both visibilities are set on every bind, so a recycled tile never keeps the
                // badge or mark from another item.
                completedImg.isGone = !data.isCompleted
            }
        }
    }

    /**
     * Binds the subscription button. It shows the trial variant when is7TrialActive is true and
     * the plain subscribe variant otherwise.
     */
    class SubscriptionViewHolder(
        private val vb: SubscriptionItemShowcaseBinding,
    ) : RecyclerView.ViewHolder(vb.root) {

        fun bind(data: ShowcaseSubscriptionData) {
            with(vb) {
                val isTrialMode = data.is7TrialActive

                // 0 means no icon. setImageResource(0) clears the image, and the visibility line
                // hides the view.
                val iconRes = if (isTrialMode) {
                    ShowcaseDrawables.ic_showcase_subscription_thumbsup
                } else {
                    0
                }
                textSubscription.text = if (isTrialMode) {
                    root.context.getString(Strings.showcase_subscription_7_days_btn)
                } else {
                    root.context.getString(Strings.subscribe)
                }
                iconSubscription.setImageResource(iconRes)
                iconSubscription.isVisible = iconRes > 0
                btnBg.setImageResource(
                    if (isTrialMode) {
                        ShowcaseDrawables.bg_showcase_subscription_7_days
                    } else {
                        ShowcaseDrawables.bg_showcase_subscription
                    }
                )
            }
        }
    }

    /**
     * Binds a discount offer whose background and icon come from the offer's Flavor, with the
     * discount in the text and a timer started from finishTime.
     */
    class SubscriptionOfferDiscountViewHolder(
        private val vb: SubscriptionOfferDiscountShowcaseBinding
    ) : RecyclerView.ViewHolder(vb.root) {

        /**
         * The when covers all three Flavor values, so adding a value to Flavor stops compilation
         * until a drawable is added here and in getIconRes.
         */
        private fun getBackgroundRes(type: Flavor): Int {
            return when (type) {
                Flavor.CARAMEL -> ShowcaseDrawables.bg_showcase_subscription_offer_caramel
                Flavor.CHOCOLATE -> ShowcaseDrawables.bg_showcase_subscription_offer_chocolate
                Flavor.SWEET -> ShowcaseDrawables.bg_showcase_subscription_offer_sweet
            }
        }

        private fun getIconRes(type: Flavor): Int {
            return when (type) {
                Flavor.CARAMEL -> ShowcaseDrawables.showcase_subscription_offer_icon_caramel
                Flavor.CHOCOLATE -> ShowcaseDrawables.showcase_subscription_offer_icon_chocolate
                Flavor.SWEET -> ShowcaseDrawables.showcase_subscription_offer_icon_sweet
            }
        }

        fun bind(data: ShowcaseSubscriptionOfferDiscountData) {
            vb.apply {
                bg.setImageResource(getBackgroundRes(data.offer.type))
                icon.setImageResource(getIconRes(data.offer.type))
                text.text =
                    root.context.getString(Strings.showcase_subscription_offer_discount, data.offer.discount)
                timer.startWithTimeLeft(data.offer.finishTime)
            }
        }
    }

    class SubscriptionOfferTrialViewHolder(
        private val vb: SubscriptionOfferTrialShowcaseBinding
    ) : RecyclerView.ViewHolder(vb.root) {

        fun bind(data: ShowcaseSubscriptionOfferTrialData) {

        }
    }

    /**
     * Binds the show-more row, decorating its text and showing the content only when isVisible is
     * true.
     */
    class ShowMoreViewHolder(
        private val vb: ShowMoreShowcaseBinding,
    ) : RecyclerView.ViewHolder(vb.root) {

        fun bind(data: ShowcaseShowMoreActionData) {
            val isVisible = data.isVisible

            // The text is decorated only for visible rows. Hidden rows just hide the content
            // container.
            if (isVisible) {
                TextViewDecorator.decorate(vb.showMoreText)
            }
            vb.actualBtnContent.isVisible = isVisible
        }
    }

    class AdCategoryViewHolder(private val vb: AdsCategoryBinding) :
        RecyclerView.ViewHolder(vb.root) {

        /**
         * Loads the category preview with corners rounded by the ad category radius dimension,
         * with the placeholder shown until the load finishes.
         */
        fun bind(data: ShowcaseAdsCategoryData) {
            val radius =
                itemView.context.resources.getDimensionPixelSize(Dimens.showcase_ad_category_corner_radius)

            Picasso.get()
                .load(data.previewUrl)
                .placeholder(CommonDrawables.puzzle_selector_empty_preview)
                .fit()
                .centerCrop()
                .transform(CropTransformation(radius, false))
                .into(vb.adsCategoryImage)
        }
    }

    class AdProductViewHolder(private val vb: AdsProductBinding) :
        RecyclerView.ViewHolder(vb.root) {

        fun bind(data: ShowcaseAdsProductData) {
            vb.apply {
                name.text = data.name

                badgeShop.isGone = !data.isNeedShowShopBadge

                // An empty URL becomes null so Picasso shows the placeholder instead of rejecting
                // the empty path.
                val imageUrl = if (data.imageUrl.isEmpty()) null else data.imageUrl

                val radius =
                    itemView.context.resources.getDimensionPixelSize(Dimens.showcase_ad_category_corner_radius)

                Picasso.get()
                    .load(imageUrl)
                    .placeholder(CommonDrawables.puzzle_selector_empty_preview)
                    .fit()
                    .centerCrop()
                    .into(coverImage)
            }
        }
    }

    class BlockHeaderSpaceViewHolder(private val vb: ShowcaseBlockHeaderSpaceBinding) :
        RecyclerView.ViewHolder(vb.root) {

        fun bind(data: ShowcaseBlockHeaderSpaceData) {

        }
    }

    class AnniversaryHeaderViewHolder(private val vb: AnniversaryBlockHeaderBinding) :
        RecyclerView.ViewHolder(vb.root) {

        fun bind(data: ShowcaseAnniversaryHeaderData) {
            vb.apply {
                titleText.text = data.name
            }
        }
    }

    /**
     * Binds an anniversary banner image from bannerUrl.
     */
    class AnniversaryBannerViewHolder(private val vb: AnniversaryBannerBinding) :
        RecyclerView.ViewHolder(vb.root) {

        private fun ClickableImageView.loadPreview(previewUrl: String) {
            // An empty banner URL becomes null. Unlike the other loaders, no placeholder is set,
            // so nothing is drawn when the URL is null.
            val imageUrl = if (previewUrl.isEmpty()) null else previewUrl

            // centerInside keeps the whole banner visible rather than cropping it to the view.
            Picasso.get()
                .load(imageUrl)
                .fit()
                .centerInside()
                .into(this)
        }

        fun bind(data: ShowcaseAnniversaryBannerData) {
            vb.apply {
                puzzleImage.loadPreview(data.bannerUrl)
            }
        }
    }

    /**
     * Binds a package download row, with either a full bind or a progress-only refresh driven by
     * payloads.
     */
    class DownloadProgressViewHolder(
        private val vb: PackageSelectorItemDownloadBinding
    ) : RecyclerView.ViewHolder(vb.root) {

        /**
         * A full bind loads the icon, then sets progress and name. No fit or crop is applied to
         * the image.
         */
        private fun bindAll(element: ProgressProductItem) {
            loadImage(element.product.bigIconUrl)
            setDownloadProgress(element.progress)
            setPackageName(element.product.name)
        }

        private fun loadImage(url: String) {
            Picasso.get()
                .load(url)
                .placeholder(CommonDrawables.puzzle_selector_empty_preview)
                .into(vb.image)
        }

        private fun setPackageName(name: String) {
            vb.name.text = name
        }

        private fun setDownloadProgress(progress: Int) {
            vb.downloadProgressBar.progress = progress
        }

        /**
         * An empty payload list means a full rebind. Otherwise each PayloadType in the list
         * triggers a partial update, and other payload objects are ignored. A list with only
         * unknown payloads changes nothing.
         */
        fun bind(element: ProgressProductItem, payloads: List<Any>) {
            when {
                payloads.isEmpty() -> bindAll(element)
                else -> payloads.forEach { payload ->
                    if (payload is PayloadType) {
                        when (payload) {
                            PayloadType.DOWNLOAD_PACKAGE_PROGRESS -> setDownloadProgress(element.progress)
                        }
                    }
                }
            }
        }
    }

    /**
     * Binds a cross-promo package tile with its name and a cover image, showing the placeholder
     * when the URL is empty.
     */
    class LanviTecPlayableViewHolder(
        private val vb: LanviTecPlayablePackageBinding
    ) : RecyclerView.ViewHolder(vb.root) {

        fun bind(data: ShowcaseLanviTecPlayablePackageData) {
            vb.apply {
                name.text = data.name

                val imageUrl = if (data.imageUrl.isEmpty()) null else data.imageUrl

                Picasso.get()
                    .load(imageUrl)
                    .placeholder(CommonDrawables.puzzle_selector_empty_preview)
                    .fit()
                    .centerCrop()
                    .into(coverImage)
            }
        }
    }

    /**
     * Returns the item at an adapter position in the list currently applied by ListAdapter.
     */
    fun getItemAt(position: Int): ShowcaseItemData {
        return getItem(position)
    }

    /**
     * Exposes the click listener so that the promo banner callback created in internalFun can
     * reach it.
     */
    fun getClickListener(): ClickListener {
        return showcaseAdapterClickListener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        //do nothing
    }

    /**
     * Forwards a puzzle reset only while the holder is still bound to a position, which drops
     * clicks that arrive after the row was removed. The cast throws if the holder is not a
     * PuzzleViewHolder.
     */
    private fun onPuzzleResetClick(
        holder: RecyclerView.ViewHolder,
        adapter: ShowcaseListAdapter,
        puzzleId: Long
    ) {
        if ((holder as PuzzleViewHolder).bindingAdapterPosition != RecyclerView.NO_POSITION) {
            adapter.showcaseAdapterClickListener.onPuzzleSelected(puzzleId)
        }
    }

    private fun onNorsaTiaResetClick(
        holder: RecyclerView.ViewHolder,
        adapter: ShowcaseListAdapter,
        puzzleId: Long
    ) {
        // A click that arrives after the item has been removed is dropped. The cast throws if the
        // holder is not a NorsaTiaViewHolder.
        if ((holder as NorsaTiaViewHolder).bindingAdapterPosition != RecyclerView.NO_POSITION) {
            adapter.showcaseAdapterClickListener.onPuzzleSelected(puzzleId)
        }
    }

    /**
     * Sends the failed download's navigation action to the long-click listener and returns true so
     * the press is consumed and no click follows.
     */
    private fun onDownloadFailedLongClick(
        adapter: ShowcaseListAdapter,
        it: ShowcaseItemData,
        view: View
    ): Boolean {
        adapter.showcaseAdapterLongClickListener.onNavigateLong(it.navigationAction)
        return true
    }

    /**
     * Forwards a row tap with the navigation action of the item captured at bind time. Taps on
     * removed rows are ignored.
     */
    private fun onItemClick(
        holder: RecyclerView.ViewHolder,
        adapter: ShowcaseListAdapter,
        it: ShowcaseItemData,
        view: View
    ) {
        // Promo blocks handle their own clicks
        if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION && holder.itemViewType != 2) {
            adapter.showcaseAdapterClickListener.onNavigate(it.navigationAction)
        }
    }

    /**
     * Routes a pager's auto-scroll request to the adapter, which owns the shared scroll job.
     */
    private fun startAutoScrollFor(adapter: ShowcaseListAdapter, viewPager: ViewPager2) {
        adapter.startAutoScroll(viewPager)
    }

    private fun createDownloadLongClickListener(it: LongClickItemHolder): View.OnLongClickListener {
        return View.OnLongClickListener { view ->
            this.onDownloadLongClick(view)
        }
    }

    private fun onDownloadLongClick(view: View): Boolean {
        return false
    }

    private fun createDeleteClickListener(it: PuzzleSelectorHolder): View.OnClickListener {
        return View.OnClickListener { view ->
            this.onDeleteClick(view)
        }
    }

    private fun onDeleteClick(view: View) {
        //do nothing
    }

    private fun createAssembledClickListener(it: ClickableViewHolder): View.OnClickListener {
        return View.OnClickListener { view ->
            this.onAssembledClick(view)
        }
    }

    private fun onAssembledClick(view: View) {
        //do nothing
    }

    private fun createPackageClickListener(it: PackageItemHolder): View.OnClickListener {
        return View.OnClickListener { view ->
            this.onPackageClick(view)
        }
    }

    private fun onPackageClick(view: View) {
        //do nothing
    }

    private fun createPackageLongClickListener(it: PackageItemHolder): View.OnLongClickListener {
        return View.OnLongClickListener { view ->
            this.onPackageLongClick(view)
        }
    }

    private fun onPackageLongClick(view: View): Boolean {
        return false
    }

    private fun createSinglePuzzleClickListener(it: PuzzleSelectorHolder): View.OnClickListener {
        return View.OnClickListener { view ->
            this.onSinglePuzzleClick(view)
        }
    }

    private fun onSinglePuzzleClick(view: View) {
        //do nothing
    }

    private fun createDownloadClickListener(it: LongClickItemHolder): View.OnClickListener {
        return View.OnClickListener { view ->
            this.onDownloadClick(view)
        }
    }

    private fun onDownloadClick(view: View) {
        //do nothing
    }

    /**
     * Types 10 and 12 share PackageItemHolder, while 11 and 16 share PuzzleSelectorHolder
     * with different click listener factories.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each branch inflates with attachToRoot false, because RecyclerView attaches item views
        // itself.
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> PuzzleViewHolder(
                PuzzleItemShowcaseBinding.inflate(inflater, parent, false),
                isMoreFreeContentTest = isMoreFreeContentTest,
            )

            1 -> BlockHeaderViewHolder(ShowcaseBlockHeaderBinding.inflate(inflater, parent, false))
            // The lambda routes every pager's auto-scroll through the adapter, so all promo
            // holders share one autoScrollJob.
            2 -> PromoBlockViewHolder(PromoBlockBinding.inflate(inflater, parent, false)) { viewPager ->
                startAutoScrollFor(this, viewPager)
            }
            3 -> SubscriptionViewHolder(SubscriptionItemShowcaseBinding.inflate(inflater, parent, false))
            4 -> SubscriptionOfferDiscountViewHolder(
                SubscriptionOfferDiscountShowcaseBinding.inflate(inflater, parent, false)
            )
            5 -> SubscriptionOfferTrialViewHolder(
                SubscriptionOfferTrialShowcaseBinding.inflate(inflater, parent, false)
            )
            6 -> NorsaTiaViewHolder(ItemShowcaseNorsaTiaBinding.inflate(inflater, parent, false))
            7 -> ShowMoreViewHolder(ShowMoreShowcaseBinding.inflate(inflater, parent, false))
            8 -> AdCategoryViewHolder(AdsCategoryBinding.inflate(inflater, parent, false))
            9 -> AdProductViewHolder(AdsProductBinding.inflate(inflater, parent, false))
            // PackageItemHolder also takes isVip and two listener factories. The factories receive
            // the holder and return the listeners it installs.
            10, 12 -> PackageItemHolder(
                isVip,
                PackageSelectorItemPackageBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                ::createPackageClickListener,
                ::createPackageLongClickListener
            )

            11 -> PuzzleSelectorHolder(
                PackageSelectorItemPreviewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                ::createDeleteClickListener
            )

            13 -> DownloadProgressViewHolder(
                PackageSelectorItemDownloadBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            14 -> LongClickItemHolder(
                DownloadFailedItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                ::createDownloadClickListener,
                ::createDownloadLongClickListener
            )

            15 -> ClickableViewHolder(
                AssembledFolderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                ::createAssembledClickListener
            )

            16 -> PuzzleSelectorHolder(
                PackageSelectorItemPreviewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                ::createSinglePuzzleClickListener
            )

            17 -> PuzzleSocialViewHolder(
                SocialShowcaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            19 -> AnniversaryHeaderViewHolder(
                AnniversaryBlockHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

            20 -> AnniversaryBannerViewHolder(
                AnniversaryBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

            21 -> LanviTecPlayableViewHolder(
                LanviTecPlayablePackageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

            22 -> BlockHeaderSpaceViewHolder(
                ShowcaseBlockHeaderSpaceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * RecyclerView calls this overload, so all binding happens here. Collection rows (10–16) are
     * bound in the when block below. Every row, including those, then goes through internalFun for
     * the remaining types and for the click listener.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        val item = getItemAt(position)
        // The casts rely on getItemViewType and onCreateViewHolder agreeing. A mismatched item or
        // holder throws ClassCastException during binding.
        when (holder.itemViewType) {
            10 -> {
                holder as PackageItemHolder
                holder.bind((item as MyCollectionStartedItem).element)
            }
            11 -> {
                val collection = (item as MyCollectionCreatedItem).element
                (holder as PuzzleSelectorHolder).bind(
                    collection.getName(),
                    collection.needGallery,
                    collection.needPhoto,
                    collection.puzzles
                )
            }
            12 -> (holder as PackageItemHolder).bind(
                (item as MyCollectionPackageItem).element
            )
            13 -> (holder as DownloadProgressViewHolder).bind(
                (item as MyCollectionPackageDownloadItem).element,
                payloads
            )
            // The long-click listener is set after bind, so it takes the place of any long-click
            // listener the holder may have installed. It captures this bind's item.
            14 -> {
                (holder as LongClickItemHolder).bind((item as MyCollectionPackageDownloadFailedItem).element)
                holder.itemView.setOnLongClickListener { view ->
                    onDownloadFailedLongClick(this, item, view)
                }
            }
            15 -> (holder as ClickableViewHolder).bind((item as MyCollectionAssembledItem).element)
            16 -> {
                val singlePuzzles = (item as MyCollectionSinglePuzzlesItem).element
                (holder as PuzzleSelectorHolder).bind(
                    singlePuzzles.getName(),
                    false,
                    false,
                    singlePuzzles.puzzles
                )
            }
        }
        // This call runs for every view type, including 10–16, which match no branch in
        // internalFun but still get the row click listener.
        internalFun(holder, position, payloads)
    }

    /**
     * Binds the non-collection view types and then sets the row click listener. It reads the item
     * again from the position, which matches the item read by the caller. Payloads are not used
     * here.
     */
    private fun internalFun(
        holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>
    ) {
        val item = getItemAt(position)
        when (holder.itemViewType) {
            0 -> {
                (holder as PuzzleViewHolder).bind(item as ShowcasePuzzleData) { puzzleId ->
                    onPuzzleResetClick(
                        holder,
                        this,
                        puzzleId
                    )
                }
            }

            1 -> {
                (holder as BlockHeaderViewHolder).bind(item as ShowcaseBlockHeaderData)
            }

            2 -> {
                (holder as PromoBlockViewHolder).bind(
                    item as ShowcasePromoBlockData,
                    promoBlockClickListener = object : PromoBannerAdapter.OnItemClickListener {
                        override fun onItemClicked(data: PromoBannerItem) {
                            getClickListener().onNavigate(data.navigationAction)
                        }
                    }
                )
            }

            3 -> {
                (holder as SubscriptionViewHolder).bind(item as ShowcaseSubscriptionData)
            }

            4 -> {
                (holder as SubscriptionOfferDiscountViewHolder).bind(
                    item as ShowcaseSubscriptionOfferDiscountData
                )
            }

            5 -> {
                (holder as SubscriptionOfferTrialViewHolder).bind(item as ShowcaseSubscriptionOfferTrialData)
            }

            6 -> {
                (holder as NorsaTiaViewHolder).bind(item as ShowcaseNorsaTiaData) { puzzleId ->
                    onNorsaTiaResetClick(
                        holder,
                        this,
                        puzzleId
                    )
                }
            }

            7 -> {
                (holder as ShowMoreViewHolder).bind(item as ShowcaseShowMoreActionData)
            }

            8 -> {
                (holder as AdCategoryViewHolder).bind(
                    item as ShowcaseAdsCategoryData
                )
            }

            9 -> {
                (holder as AdProductViewHolder).bind(item as ShowcaseAdsProductData)
            }

            17 -> {
                (holder as PuzzleSocialViewHolder).bind(item as ShowcasePuzzleSocialData)
            }

            19 -> {
                (holder as AnniversaryHeaderViewHolder).bind(
                    item as ShowcaseAnniversaryHeaderData
                )
            }

            20 -> {
                (holder as AnniversaryBannerViewHolder).bind(
                    item as ShowcaseAnniversaryBannerData
                )
            }

            21 -> {
                (holder as LanviTecPlayableViewHolder).bind(
                    item as ShowcaseLanviTecPlayablePackageData
                )
            }

            22 -> {
                (holder as BlockHeaderSpaceViewHolder).bind(item as ShowcaseBlockHeaderSpaceData)
            }
        }

        // Set on every bind so the lambda captures the current item. A recycled holder therefore
        // never reports a previous row's navigation action. onItemClick ignores taps on promo
        // blocks.
        holder.itemView.setOnClickListener { view ->
            onItemClick(holder, this, item, view)
        }
    }

    // Moves the promo pager to the next page after a delay, replacing any pending scroll
    private fun startAutoScroll(viewPager: ViewPager2) {

        // Cancelling first means rapid binds or scrolls keep at most one pending turn.
        autoScrollJob?.cancel()

        // The job runs in the scope passed to the adapter, so cancelling that scope also stops any
        // pending scroll.
        autoScrollJob = coroutineScope.launch {
            // The pager waits 5000 ms, that is 5 seconds, before turning to the next page.
            delay(5000)
            // This check skips the page change if the job was cancelled during the delay.
            if (isActive) {
                // Moves one page forward with smooth scrolling. For example, from page 3 it goes
                // to 4. No bound is checked here.
                val nextPosition = viewPager.currentItem + 1
                viewPager.setCurrentItem(nextPosition, true)
            }
        }
        autoScrollJob?.start()
    }

    /**
     * Adds the same horizontal margin on both sides of each page, so two neighbouring pages end up
     * two margins apart.
     */
    class ItemSpacingDecoration(
        context: Context,
        @DimenRes horizontalMarginInDp: Int
    ) : RecyclerView.ItemDecoration() {

        /**
         * getDimension returns pixels for the given resource, whatever the parameter name says.
         * For example, a 16px dimension gives 16px on each side and a 32px gap between pages.
         */
        private val horizontalMargin =
            context.resources.getDimension(horizontalMarginInDp).toInt()

        /**
         * Only the left and right offsets are set. Top and bottom are left as RecyclerView passes
         * them in.
         */
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.left = horizontalMargin
            outRect.right = horizontalMargin
        }
    }

}
