/*
 * Shows one puzzle pack: a background gradient and pattern, a cover image, a grid of the pack's
 * puzzles under a floating header, and a get button whose label and action the presenter chooses.
 * onCreate reads the arguments built by createBundle and injects a ProductPresenter2.
 * onViewCreated attaches the fragment to it and onDestroyView detaches it; in between, the
 * presenter drives the screen through ProductView callbacks such as initProduct, initGet and
 * initFavorites. Local broadcasts carrying this pack's code switch downloadState between NONE and
 * DOWNLOAD, which swaps the list and header for the box animation. The state is saved across
 * recreation, and onStart resumes the animation or leaves the screen when the state is FINISH.
 */
package com.rentania.mpuzzle.android.game.fragments.product

import app.analytics.facebook.FacebookAnalyticsLogger
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import audio.AmbientMusicListener
import audio.MusicManager2
import broadcast.LocalBroadcastHelper
import com.rentania.mpuzzle.android.ColorResourceIds
import com.rentania.mpuzzle.android.DimenResourceIds
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.rentania.mpuzzle.android.IntegerResources
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.game.fragments.BaseFragment
import com.rentania.mpuzzle.android.game.fragments.shop.category.BgPatternTarget
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarView
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3.DownloadState2
import com.rentania.utils.Action
import com.rentania.utils.AppContext
import com.rentania.utils.GenericMotionScrollUtils
import com.rentania.utils.SimpleBroadcastReceiver
import com.rentania.utils.StringUtils
import com.rentania.utils.Toaster
import com.rentania.utils.ViewUtils
import com.rentania.utils.ViewUtils2
import com.rentania.utils.getResDimen
import com.rentania.utils.getResDimenPixel
import com.rentania.utils.getResDrawable
import com.rentania.utils.getResInteger
import com.rentania.utils.PurchaseUtils
import com.rentania.utils.isSaleProduct
import com.rentania.utils.runOnPreDraw
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.analytics.FirebaseAnalyticsHelper
import com.squareup.picasso.Picasso
import app.ui.binding3.ProductDownloadHintBinding
import app.ui.binding3.ProductFragmentBinding
import app.di4.MainComponent
import javax.inject.Inject
import timber.log.Timber
import app.puzzle.model.Gradient
import app.puzzle.model.Product
import app.product.ProductModule
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper
import app.puzzleshop.ListItem
import app.puzzleshop.PuzzleSpanSizeLookup
import app.puzzleshop.ShopAdapter
import app.puzzleshop.SpaceItemDecoration

/**
 * Implements ProductView so the presenter can drive it, AmbientMusicListener to pick the
 * background music, and OnReceiveListener to get the download broadcasts.
 */
class PackFragment : BaseFragment(), ProductView, AmbientMusicListener, SimpleBroadcastReceiver.OnReceiveListener {
    @Inject
    lateinit var presenter: ProductPresenter2

    /**
     * Makes the pack-visit analytics go out once per fragment instance, even though initProduct
     * can run more than once; the flag is not saved, so a recreated fragment sends them again.
     */
    private var analyticsSent = false
    private lateinit var vb: ProductFragmentBinding
    /**
     * Set by initProduct; priceType and trackPriceEvent read it, so they only work after that
     * call.
     */
    private lateinit var product: Product
    private lateinit var productAnalytics: ProductAnalyticData
    /**
     * Read from the arguments in onCreate; onIntentReceived ignores broadcasts whose ID differs
     * from it.
     */
    private lateinit var productCode: String
    /**
     * Built in onViewCreated with scheduleMoveBack as its end action; onStart resets it and onStop
     * cancels it.
     */
    private lateinit var movePuzzlesInBoxAnimation: ProductBoxAnimator
    /**
     * Replaced by a new adapter on every initProduct, so initGet, which sets click handlers on it,
     * has to run after initProduct.
     */
    private lateinit var puzzlesAdapter: ShopAdapter
    /**
     * Stays 0 when the arguments carry no block id, because createBundle leaves the key out for a
     * null value.
     */
    private var blockId: Long = 0
    private var productFree = false
    /**
     * Latest overscroll offset; the header's translation is headerOffset plus this value.
     */
    private var bgTranslationY = 0f
    /**
     * Offset that pins the header to the first list item; updateHeaderOffset computes it.
     */
    private var headerOffset = 0f
    /**
     * Created on the first hint request and reused for later ones.
     */
    private var downloadHintView: ProductHintPopup? = null
    // Picasso holds a Target only weakly, so the pattern target is kept here until it loads.
    private var bgPatternTarget: BgPatternTarget? = null
    /**
     * Lazy, so the integer resource is read on the first fade-in, once the fragment can reach its
     * resources.
     */
    private val showDuration: Long by lazy { getResInteger(IntegerResources.shop_bg_show_duration).toLong() }
    /**
     * Registered in onAttach and unregistered in onDetach, so it spans the whole attachment and
     * not just the view's lifetime.
     */
    private val broadcastReceiver: BroadcastReceiver = SimpleBroadcastReceiver(this)

    /**
     * Holds the delayed move-back; onStop clears it so no navigation happens while stopped.
     */
    private val handler = Handler()
    /**
     * Restored from the saved bundle in onCreate, otherwise NONE until a broadcast changes it.
     */
    private var downloadState: DownloadState2 = DownloadState2.NONE

    /**
     * Clearing first keeps at most one move-back pending; the screen is left 2000 ms after the box
     * animation calls this.
     */
    private fun scheduleMoveBack() {
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(Runnable { mNavigation.moveBack() }, 2000)
    }

    /**
     * Checks run in priority order: free wins over restored, and restored wins over any price. For
     * a pack with actualCoins 50 that can also be bought for money the result is MONEY_AND_COINS;
     * with 0 coins and no money price it is UNKNOWN.
     */
    private val priceType: PurchaseType
        get() {
            if (productFree) return PurchaseType.FREE
            if (PurchaseUtils.isProductRestored(product)) return PurchaseType.RESTORE

            val canBuyForMoney = product.canBuyForMoney()
            val canBuyForCoins = product.actualCoins > 0
            return if (canBuyForCoins) {
                if (canBuyForMoney) PurchaseType.MONEY_AND_COINS else PurchaseType.COINS
            } else if (canBuyForMoney) {
                PurchaseType.MONEY
            } else {
                PurchaseType.UNKNOWN
            }
        }

    /**
     * The label goes to both analytics calls; null means the pack is not on sale.
     */
    private fun getSaleLabel(product: Product): String? {
        return if (product.isSaleProduct()) {
            "Sale"
        } else {
            null
        }
    }

    private val isDownloading: Boolean
        get() = downloadState == DownloadState2.DOWNLOAD

    /**
     * FINISH leaves visibility untouched; the screen is left from onStart instead.
     */
    private fun updateButtonsVisibility() {
        when (downloadState) {
            DownloadState2.DOWNLOAD -> {
                vb.puzzlesList.visibility = View.INVISIBLE
                vb.headerLayout.visibility = View.INVISIBLE
                vb.boxAnimationLayout.visibility = View.VISIBLE
            }
            DownloadState2.FINISH -> {
            }
            DownloadState2.NONE -> {
                vb.puzzlesList.visibility = View.VISIBLE
                vb.headerLayout.visibility = View.VISIBLE
                vb.boxAnimationLayout.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Sends nothing when there is no SKU price or its price string is empty; the string is parsed
     * to a number before sending.
     */
    private fun trackPriceEvent() {
        product.actualSkuPrice?.let {
            if (it.price.isNotEmpty()) {
                FacebookAnalyticsLogger.getInstance().sendPriceEvent("Puzzle Pack",
                    StringUtils.parsePrice(it.price), it.priceCode)
            }
        }
    }

    /**
     * Adds the overscroll amount on top of the pinned offset so both effects combine.
     */
    private fun applyScrollTranslation(value: Float) {
        bgTranslationY = value
        vb.headerLayout.translationY = headerOffset + value
    }

    /**
     * Sets the translation to the offset alone, without the overscroll amount.
     */
    private fun setHeaderOffset(value: Float) {
        headerOffset = value
        vb.headerLayout.translationY = value
    }

    /**
     * The product's own gradient wins over its category's; with neither, the colours are left as
     * they are but the view is still faded in. Colour strings must be in a form Color.parseColor
     * accepts, or it throws.
     */
    private fun applyBgGradient(product: Product) {
        val gradient: Gradient? = product.bgGradient ?: product.category?.bgGradient
        gradient?.apply {
            vb.backgroundGradient.setColors(Color.parseColor(color1), Color.parseColor(color2))
        }
        vb.backgroundGradient.fadeInView()
    }

    /**
     * With a category pattern URL, fading in is left to the callback given to the target; without
     * one, the local pattern is shown and faded in at once.
     */
    private fun applyBgPattern(product: Product) {
        val patternUrl = product.category?.patternUrl
        if (patternUrl != null) {
            val target = BgPatternTarget(vb.backgroundPattern) { it.fadeInView() }
            bgPatternTarget = target
            Picasso.get()
                .load(patternUrl)
                .into(target)
        } else {
            vb.backgroundPattern.apply {
                setPattern(DrawableResourceIds.shop_bg_pattern_alias)
                fadeInView()
            }
        }
    }

    /**
     * Clones the live constraints so only the header's right margin changes. For example, a
     * listSpace of 40 px on a pack with a banner gives 40 plus the banner dimension.
     */
    private fun applyListMargin(product: Product, listSpace: Int) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(vb.root)
        var bubbleMargin = 0
        if (product.bannerUrl != null) {
            bubbleMargin = getResDimenPixel(DimenResourceIds.product_header_banner_m_r)
        }
        constraintSet.setMargin(vb.headerLayout.id, ConstraintSet.RIGHT, listSpace + bubbleMargin)
        constraintSet.applyTo(vb.root)
    }

    // Keeps the header attached to the first list item while it is on screen
    private fun updateHeaderOffset() {
        // Empty when the list has no children yet; the header only tracks the item at adapter
        // position 0.
        val firstVisibleItem = vb.puzzlesList.getChildAt(0)
        val position = vb.puzzlesList.getChildAdapterPosition(firstVisibleItem)
        if (position == 0) {
            val (_, y) = ViewUtils.getViewRelativePosition(firstVisibleItem, vb.puzzlesList)!!
            val firstVisibleItemHeight = firstVisibleItem.height
            val headerLayoutHeight = vb.headerLayout.height
            // Puts the header's bottom the margin above the item's bottom. With y = -100, item
            // height 400, header height 200 and margin 20, the offset is 80.
            setHeaderOffset(y + (firstVisibleItemHeight - headerLayoutHeight - getResDimen(DimenResourceIds.product_header_m_b)))
            // Once the item scrolls far enough up the offset goes negative (y = -300 gives -120),
            // and the header stops at 0.
            if (headerOffset < 0) {
                setHeaderOffset(0f)
            }
        } else {
            setHeaderOffset(0f)
        }
    }

    /**
     * Runs from a pre-draw callback because it needs the list's measured width.
     */
    private fun setupPuzzlesList(product: Product) {
        val itemWidth = getResDimenPixel(DimenResourceIds.package_selector_item_width)
        val listMinSpace = (getResDimenPixel(DimenResourceIds.shop_list_min_space_h)
                + getResDimenPixel(DimenResourceIds.showcase_block_content_padding_horizontal))
        val listWidth = vb.puzzlesList.width
        // Column count is the whole number of items that fit after the minimum side space. Width
        // 1000, item 300 and min space 30 + 20 give (1000 - 100) / 300 = 3.
        val puzzlesInLine = (listWidth - 2 * listMinSpace) / itemWidth
        // Spread the space left over by the columns evenly on both sides
        val listSpace = (listWidth - puzzlesInLine * itemWidth) / 2

        // With the numbers above, listSpace is (1000 - 900) / 2 = 50 px of padding on each side.
        vb.puzzlesList.setPadding(listSpace, vb.puzzlesList.paddingTop, listSpace, vb.puzzlesList.paddingBottom)

        vb.puzzlesList.adapter = puzzlesAdapter
        val layoutManager = GridLayoutManager(context, puzzlesInLine)
        // The lookup gets the column count and adapter so it can decide how many columns each item
        // takes.
        layoutManager.spanSizeLookup = PuzzleSpanSizeLookup(puzzlesInLine, puzzlesAdapter)
        vb.puzzlesList.layoutManager = layoutManager

        val topMargin = getResDimenPixel(DimenResourceIds.product_item_first_space_t)
        // initProduct can run again for the same list; the decoration and the scroll listener are
        // added only the first time, so spacing and header updates are not repeated.
        val isFirstSetup = vb.puzzlesList.itemDecorationCount == 0
        if (isFirstSetup) vb.puzzlesList.addItemDecoration(SpaceItemDecoration(topMargin))
        // A setter, so calling it again replaces the handler instead of adding one.
        vb.puzzlesList.setOnGenericMotionListener(GenericMotionScrollUtils.genericMotionScrollHandler(layoutManager))

        if (isFirstSetup) vb.puzzlesList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Horizontal-only scrolls cannot move the first item vertically, so the header is
                // left alone.
                if (dy != 0) {
                    updateHeaderOffset()
                }
            }
        })

        applyListMargin(product, listSpace)

        // Padding and margin just changed, so the header position is computed again after the next
        // layout.
        vb.puzzlesList.runOnPreDraw { updateHeaderOffset() }

        setupOverScroll()
    }

    private fun setupOverScroll() {
        // The overscroll offset from the list is passed into the header translation.
        OverScrollDecoratorHelper.setUpOverScroll(vb.puzzlesList, 0)
            .setOverScrollUpdateListener { _, _, overScrollOffset ->
                if (hasView()) {
                    applyScrollTranslation(overScrollOffset)
                }
            }
    }

    /**
     * Only fades a view that is not yet visible, so repeated calls do not restart the animation.
     */
    private fun View.fadeInView() {
        if (visibility != View.VISIBLE) {
            visibility = View.VISIBLE
            alpha = 0f
            animate()
                .alpha(1f)
                .setDuration(showDuration)
                .start()
        }
    }

    /**
     * Called from a broadcast and from onStart, so it returns early when there is no view.
     */
    private fun startDownloadAnimation() {
        if (isViewDestroyed) {
            return
        }
        vb.headerLayout.visibility = View.INVISIBLE
        // Clearing the click handler stops puzzles being opened while the download animation runs.
        // Before initProduct there is no adapter yet, and so nothing to clear.
        if (::puzzlesAdapter.isInitialized) {
            puzzlesAdapter.setOnPuzzleClick(null)
        }
        // The animator's end action is scheduleMoveBack, which leaves the screen two seconds
        // later.
        movePuzzlesInBoxAnimation.startDownloadAnimation()
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Every view access in the fragment goes through this binding.
        vb = ProductFragmentBinding.inflate(inflater)
        return vb.root
    }

    override val backgroundResId: Int get() = ColorResourceIds.wood_bg_color

    override fun getFragmentName(): String = "PackView"

    /**
     * Shows the remove icon for a favourite pack and the add icon otherwise.
     */
    override fun initFavorites(isFavorite: Boolean) {
        getResDrawable(if (isFavorite) DrawableResourceIds.product_favorite_remove else DrawableResourceIds.product_favorite_add)
            .apply {
                vb.favoriteButton.setImageDrawable(this)
            }
    }

    /**
     * Each type sets the button's text and click action; every type also makes the button visible,
     * whatever it was before.
     */
    override fun initGet(productGetType: ProductGetType, isEnabled: Boolean) {
        vb.getButton.visibility = View.VISIBLE
        when (productGetType) {
            ProductGetType.RESTORE -> {
                vb.getButton.setText(StringResourceIds.account_pack_download)
                vb.getButton.setOnClickListener { presenter.onRestore() }
                // Puzzle taps are forwarded with the same type, so the presenter knows how the
                // pack can be obtained.
                puzzlesAdapter.setOnPuzzleClick { presenter.onPuzzleClick(productGetType, it) }
            }
            ProductGetType.DOWNLOAD -> {
                vb.getButton.setText(StringResourceIds.shop_inner_btn_free_download)
                vb.getButton.setOnClickListener { presenter.onDownload() }
                puzzlesAdapter.setOnPuzzleClick { presenter.onPuzzleClick(productGetType, it) }
            }
            ProductGetType.GET_IT -> {
                vb.getButton.text = getText(StringResourceIds.popup_ad_pack_get)
                vb.getButton.setOnClickListener { presenter.onGetItClick() }
                puzzlesAdapter.setOnPuzzleClick { item -> presenter.onPuzzleClick(productGetType, item) }
            }
            // The VIP types set no puzzle click handler and leave the adapter's handler as it was.
            ProductGetType.VIP_ONLY -> {
                vb.getButton.setText(StringResourceIds.product_vip_only)
                vb.getButton.setOnClickListener { presenter.onGetVipOnly() }
            }
            ProductGetType.CHARITY_VIP_ONLY -> {
                vb.getButton.setText(StringResourceIds.subscription_charity_vip_only_title)
                vb.getButton.setOnClickListener { presenter.onGetCharityVipOnly() }
            }
        }
        // Applies to every type, after the text and action are set.
        vb.getButton.isEnabled = isEnabled
    }

    /**
     * Fields are stored first because later steps read them through priceType.
     */
    override fun initProduct(product: Product, items: List<ListItem>, vipAccount: Boolean, isSubscribe: Boolean, isProductFree: Boolean, isDownloaded: Boolean) {
        if (isViewDestroyed) {
            return
        }
        productFree = isProductFree
        this.product = product
        // Hides the loading indicator that onViewCreated showed.
        setLoadIndicatorVisibility(false)

        applyBgGradient(product)
        applyBgPattern(product)

        vb.animationProductNameText.text = product.name

        // The same texture is used while loading and when the icon fails to load.
        val placeholderResId = ViewUtils2.getSelectorTextureId()
        Picasso.get()
            .load(product.bigIconUrl)
            .placeholder(placeholderResId)
            .error(placeholderResId)
            .into(vb.capImageView)

        // Applies a state restored in onCreate, for example DOWNLOAD after recreation.
        updateButtonsVisibility()

        puzzlesAdapter = ShopAdapter(vipAccount).apply { setItems(items) }

        // Setup waits for layout because column count and padding depend on the list width.
        vb.puzzlesList.runOnPreDraw {
            setupPuzzlesList(product)
        }

        // Free packs have no price worth reporting.
        if (!isProductFree) {
            trackPriceEvent()
        }

        // The presenter may call initProduct again; the visit is reported only the first time.
        if (!analyticsSent) {
            val productLocation = productAnalytics.location
            val packIndex = productAnalytics.analyticsIndex
            val purchaseType = priceType
            val saleLabel = getSaleLabel(product)
            EvritoAnalyticsManager.getInstance().sendPackViewVisited(productCode, productLocation, purchaseType, saleLabel, blockId, packIndex)
            FirebaseAnalyticsHelper.sendPackVisitedEvent(productCode, productLocation, purchaseType, saleLabel)
            analyticsSent = true
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering at attach time lets broadcasts arrive even without a view; onIntentReceived
        // returns early in that case.
        LocalBroadcastHelper.getInstance().registerReceiver(broadcastReceiver, SimpleBroadcastReceiver.createIntentFilter())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The pack id is required; a missing key throws here.
        productCode = requireArguments().getString("package_id_key")!!
        val fromShop = requireArguments().getBoolean("from_shop_key")
        // Defaults to 0 when createBundle got a null revision.
        val shopRevision = requireArguments().getLong("shop_revision_key", 0)
        val mode = requireArguments().getSerializable("mode") as PurchaseMode
        productAnalytics = requireArguments().getSerializable("product_analytic_data") as ProductAnalyticData
        // The application context must implement MainComponent, or the cast fails.
        val mainComponent = requireContext().applicationContext as MainComponent
        mainComponent.createProductComponent(ProductModule(lifecycleScope, mode,
            productCode, productAnalytics, shopRevision, fromShop))
            .inject(this)

        blockId = requireArguments().getLong("block_id_key", 0)
        // Restores the download state only when the fragment is being recreated.
        if (savedInstanceState != null) {
            downloadState = savedInstanceState.getSerializable("state_key") as DownloadState2
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attachView in onViewCreated so the presenter stops calling a view that is
        // gone.
        presenter.detachView()
    }

    override fun onDetach() {
        super.onDetach()
        LocalBroadcastHelper.getInstance().unregisterReceiver(broadcastReceiver)
    }

    /**
     * Expects extras carrying an ID; broadcasts for other packs are ignored after logging.
     */
    override fun onIntentReceived(pContext: Context, pIntent: Intent) {
        if (isViewDestroyed) {
            return
        }

        val extras = pIntent.extras
        val id = extras!!["com.zaldaren.mpuzzle.extra.ID"]
        val action = pIntent.action
        Timber.v("Receive $id Action $action")
        if (productCode != id) {
            return
        }
        when (pIntent.action) {
            "com.zaldaren.mpuzzle.action.PREPARE_ENDED" -> {
                downloadState = DownloadState2.DOWNLOAD
                updateButtonsVisibility()
                startDownloadAnimation()
                setBuyIndicatorVisibility(false)
            }
            "com.zaldaren.mpuzzle.action.FAIL_DOWNLOAD" -> {
                downloadState = DownloadState2.NONE
                updateButtonsVisibility()
            }
            "com.zaldaren.mpuzzle.action.DOWNLOAD_UPDATE" -> downloadState = DownloadState2.DOWNLOAD
            else -> {
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate so a recreated fragment resumes the download view.
        outState.putSerializable("state_key", downloadState)
    }

    override fun onStart() {
        super.onStart()
        // Resets before deciding, since onStop cancelled any animation that was running.
        movePuzzlesInBoxAnimation.reset()
        if (isDownloading) {
            startDownloadAnimation()
        } else if (downloadState == DownloadState2.FINISH) {
            // A finished download leaves the pack screen straight away.
            mNavigation.moveBack()
        }
    }

    override fun onStop() {
        super.onStop()
        // Together with clearing the handler, nothing animates or navigates while stopped.
        movePuzzlesInBoxAnimation.cancel()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // From here the presenter may call ProductView methods; it stops in onDestroyView.
        presenter.attachView(this)

        movePuzzlesInBoxAnimation = ProductBoxAnimator(context, vb, Action { scheduleMoveBack() })

        // Stays visible until initProduct hides it.
        setLoadIndicatorVisibility(true)

        vb.favoriteButton.setOnClickListener { presenter.onFavoritesClick() }
    }

    override fun playAmbientMusic(musicManager: MusicManager2) {
        // The pack screen uses the menu track.
        musicManager.playMenuMusic()
    }

    override fun setupTopBar(topBar: TopBarView) {
        super.setupTopBar(topBar)
        // Keeps only the top bar elements not hidden here.
        topBar.hideNotifications()
        topBar.hideSettings()
    }

    override fun setBuyIndicatorVisibility(isVisible: Boolean) {
        vb.buyProgressPanel.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setFavoritesVisibility(isVisible: Boolean) {
        vb.favoriteButton.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setLoadIndicatorVisibility(isVisible: Boolean) {
        vb.loadingProgressBar.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun showError() {
        Toaster.shortToast.show(mActivity, StringResourceIds.common_error_message)
    }

    /**
     * The popup is created once and moved on each call; the item argument does not affect
     * placement.
     */
    override fun showProductDownloadHint(item: ListItem) {
        if (downloadHintView == null) {
            val hintBinding = ProductDownloadHintBinding.inflate(layoutInflater)
            downloadHintView = ProductHintPopup(hintBinding)
        }
        val defaultHintWidth = AppContext.getInstance().getDimensionPixelSize(requireContext(), DimenResourceIds.product_download_hint_w)
        val buttonPosition = ViewUtils.getViewContentPosition(vb.getButton)
        val hintTopMargin = AppContext.getInstance().getDimensionPixelSize(requireContext(), DimenResourceIds.product_download_hint_margin_top)
        val buttonX = buttonPosition[0]
        val buttonY = buttonPosition[1]
        val buttonHeight = vb.getButton.height
        val hintInset = defaultHintWidth - vb.getButton.width
        // Aligns the hint's right edge with the button's: a button at x 600 and 200 wide, with a
        // 300 px hint, gives x 500, so both end at 800. The hint sits below the button by the top
        // margin.
        downloadHintView?.showAtLocation(vb.root, Gravity.NO_GRAVITY, buttonX - hintInset, buttonY + buttonHeight + hintTopMargin)
    }

    companion object {

        @JvmStatic
        fun createBundle(sellMode: PurchaseMode, packageId: String, fromShop: Boolean, analyticData: ProductAnalyticData, shopRevision: Long?, blockId: Long?): Bundle {
            val args = Bundle().apply {
                putSerializable("mode", sellMode)
                putString("package_id_key", packageId)
                putBoolean("from_shop_key", fromShop)
                putSerializable("product_analytic_data", analyticData)
                shopRevision?.let { putLong("shop_revision_key", shopRevision) }
                blockId?.let { putLong("block_id_key", blockId) }
            }
            return args
        }
    }
}
