/*
 * Shows one store product and its puzzles, and reports what the user does to the injected
 * presenter, which drives the screen back through view callbacks such as showProduct,
 * showGetButton and onDownloadComplete. onCreate reads the product code, mode and analytics data
 * from the arguments and builds the injection component from them. showProduct fills the header,
 * background and cover and creates the adapter; once the list has a width it lays out a grid whose
 * column count and side padding come from dimension resources. A local broadcast receiver,
 * registered from onAttach to onDetach, moves downloadState between NONE, DOWNLOAD and FINISH, and
 * downloadState survives recreation through the saved state. Reaching FINISH hides the content and
 * plays the puzzle-move animation, whose callback schedules a return to the previous screen two
 * seconds later; onStop cancels that return and onStart redoes it.
 */
package com.jaldavo.sdk.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rentania.utils.SimpleBroadcastReceiver
import com.squareup.picasso.Picasso
import javax.inject.Inject
import com.rentania.mpuzzle.android.game.fragments.product.PurchaseType
import app.puzzleshop.PuzzleSpanSizeLookup
import app.atlas.Item
import audio.AmbientMusicListener

/**
 * Works as the view half of a presenter pair: the presenter calls the overridden view methods, and
 * the private click handlers forward user actions back to it.
 */
class ProductFragment : BaseFragment2(), ProductView4, AmbientMusicListener, SimpleBroadcastReceiver.OnReceiveListener {

    /**
     * Injected in onCreate from a component built with this fragment's arguments, so it can only
     * be used after that call.
     */
    @Inject
    lateinit var presenter: ProductPresenter

    /**
     * Assigned in createView, so every method that touches views must run after the view exists.
     */
    private lateinit var binding: ProductViewBinding

    /**
     * Comes from PACKAGE_ID_KEY and is non-null asserted, so onCreate throws if that argument is
     * missing. Broadcasts for any other code are ignored.
     */
    private lateinit var productCode: String

    /**
     * Assigned only by showProduct; resolvePurchaseType and sendPackOpenedEvent read it and are
     * called only after that assignment.
     */
    private lateinit var product: StoreProduct

    /**
     * Stays 0 when createArguments was given a null block id, because that key is then never
     * written.
     */
    private var blockId: Long = 0

    private lateinit var puzzlesAdapter: ItemAdapter2

    /**
     * headerTranslation and scrollOffset are summed by updateHeaderContainerPosition. For example,
     * 50 and -20 move the container by 30. setHeaderTranslation writes only its own value to the
     * view, so whichever setter runs last decides the position.
     */
    private var headerTranslation = 0f

    private var scrollOffset = 0f

    /**
     * A free product suppresses the pack-opened purchase event and makes resolvePurchaseType
     * return FREE before any price check.
     */
    private var productFree = false

    /**
     * Lazy, so the resource is read on the first fade, when the fragment is already attached.
     */
    private val fadeDuration by lazy { ResourceUtils.getInteger(this, IntegerRes.shop_bg_show_duration).toLong() }

    /**
     * Created in onViewCreated; onStart and onStop call it, so they rely on the view having been
     * created first.
     */
    private lateinit var movePuzzlesAnimation: MovePuzzlesAnimation

    /**
     * The receiver stays registered while the view may be gone, which is why onIntentReceived
     * checks isViewDetached first.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        LocalBroadcast.getInstance().registerReceiver(packReceiver, SimpleBroadcastReceiver.createIntentFilter())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        productCode = requireArguments().getString(PACKAGE_ID_KEY)!!
        val fromShop = requireArguments().getBoolean(FROM_SHOP_KEY)
        val shopRevision = requireArguments().getLong(SHOP_REVISION_KEY, 0)
        // This is a non-null cast, so a missing mode argument throws here. The same holds for the
        // analytics cast below.
        val mode = requireArguments().getSerializable(MODE) as OfferType2

        productAnalytics = requireArguments().getSerializable(PRODUCT_ANALYTIC_DATA) as Analytics
        showCustomCover = requireArguments().getBoolean(IS_SHOW_PRODUCT_CUSTOM_COVER)

        // The component receives every argument value, so the presenter is built for this product,
        // mode and shop revision before inject runs.
        val parentComponent = (requireContext().getApplicationContext() as AppComponent).plus(
            ProductComponentFactory(
                ComponentFactory2.from(this),
                mode,
                productCode,
                productAnalytics,
                shopRevision,
                fromShop,
                showCustomCover
            )
        )

        parentComponent.inject(this)

        blockId = requireArguments().getLong(BLOCK_ID_KEY, 0)

        // Restores a download that was in progress or finished, so onStart can resume the
        // animation or leave the screen.
        if (savedInstanceState != null) {
            downloadState = savedInstanceState.getSerializable(STATE_KEY) as PurchaseStep
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = ProductViewBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)

        // When the puzzle-move animation ends, its callback schedules the delayed return to the
        // previous screen.
        val puzzlesAnimationCallback = Callback11 { scheduleFinishCallback() }
        movePuzzlesAnimation = MovePuzzlesAnimation(context, binding, puzzlesAnimationCallback)

        // The spinner stays until the presenter calls showProduct, which hides it.
        showLoading(true)

        binding.favoriteBtn.setOnClickListener { clickedView -> onFavoriteClick(clickedView) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Paired with the read in onCreate under the same STATE_KEY.
        outState.putSerializable(STATE_KEY, downloadState)
    }

    override fun onDetach() {
        super.onDetach()

        LocalBroadcast.getInstance().unregisterReceiver(packReceiver)
    }

    /**
     * If a download is running, the content is hidden and the animation restarts. If FINISH was
     * reached while stopped, where onDownloadComplete skips the animation, the screen is left at
     * once.
     */
    override fun onStart() {
        super.onStart()

        movePuzzlesAnimation.onStart()

        if (isDownloading()) {
            resetPuzzlesList()
        } else if (downloadState == PurchaseStep.FINISH) {
            navigation?.goBack()
        }
    }

    override fun onStop() {
        super.onStop()

        movePuzzlesAnimation.onStop()

        // Drops a pending delayed goBack so the fragment never navigates while stopped; onStart
        // then handles FINISH itself.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Called when the view is destroyed, so the presenter stops calling into a binding that no
        // longer has views.
        presenter.detachView()
    }

    override fun showProduct(
        product: StoreProduct,
        items: List<ListItem5>,
        vipAccount: Boolean,
        isSubscribe: Boolean,
        isProductFree: Boolean,
        adsFree: Boolean
    ) {
        // The presenter may answer after the view is gone, and the binding must not be touched
        // then.
        if (isViewDetached) {
            return
        }

        productFree = isProductFree

        this.product = product

        showLoading(false)

        applyGradient(product)

        applyBackgroundPattern(product)


        binding.nameText.text = product.title

        // The same drawable serves as the loading image and the error image.
        val placeholder = ViewUtils2.getPlaceholderRes()
        val picassoManager =
            Picasso.get().load(product.getCoverUrl(showCustomCover)).placeholder(placeholder).error(placeholder)

        picassoManager.into(binding.coverImage)

        // Applies the restored or current downloadState before the list is built, so a download in
        // progress keeps the list hidden.
        updateStateViews()

        // A new adapter is created on every call. Its item click listener is set later by
        // showGetButton, and setupPuzzleList attaches it to the list.
        puzzlesAdapter = ItemAdapter2(vipAccount)

        puzzlesAdapter.setItems(items)


        // Deferred until layout because setupPuzzleList computes columns from the list's measured
        // width, which is 0 before layout.
        ViewLayoutUtils.runOnLayout(binding.puzzlesList) { onProductListReady(product) }


        if (!productFree) {
            sendPackOpenedEvent()
        }

        // Sends the shown-event once per fragment instance; analyticsSent is not put into saved
        // state, so a recreated fragment sends it again.
        if (!analyticsSent) {
            val parentScreen = productAnalytics.parentScreen
            val offerId = productAnalytics.offerId
            val purchaseType = resolvePurchaseType()
            val saleLabel = getSaleLabel(product)
            val tag = productAnalytics.isTagged
            AnalyticsManager.getInstance().trackProductShown(
                productCode, parentScreen, purchaseType, saleLabel,
                blockId, offerId, tag, adsFree
            )
            AnalyticsLogger2.logProductShown(
                productCode,
                parentScreen,
                purchaseType,
                saleLabel
            )
            analyticsSent = true
        }
    }

    /**
     * The first matching case wins: free, then restorable, then by price. A coin price of 50 on a
     * paid product gives MONEY_AND_COINS. A coin price of 0 on an unpaid product gives UNKNOWN.
     */
    private fun resolvePurchaseType(): PurchaseType {
        return if (productFree) {
            PurchaseType.FREE
        } else if (PackTypeResolver.isRestorable(product)) {
            PurchaseType.RESTORE
        } else if (product.coinsPrice > 0) {
            if (product.isPaid) {
                PurchaseType.MONEY_AND_COINS
            } else {
                PurchaseType.COINS
            }
        } else {
            if (product.isPaid) {
                PurchaseType.MONEY
            } else {
                PurchaseType.UNKNOWN
            }
        }
    }

    private fun getSaleLabel(pProduct: StoreProduct): String? {
        // Returns the literal label for analytics when the product is on sale, and null otherwise.
        return if (PuzzleAccessKt.isOnSale(pProduct)) "Sale" else null
    }

    private fun fadeInView(pView: View) {
        // A view that is already visible is left alone, so repeated calls do not restart the fade
        // from transparent.
        if (pView.visibility != View.VISIBLE) {
            pView.visibility = View.VISIBLE
            pView.alpha = 0f
            pView.animate().alpha(1f).setDuration(fadeDuration).start()
        }
    }

    override fun getBackgroundRes(): Int {
        return ColorRes.wood_bg_color
    }

    override fun getScreenName(): String {
        return "PackView"
    }

    private fun subscribeScrollChanges() {
        val watcher = ScrollTracker.attach(binding.puzzlesList, 0)
        // Each scroll position report goes to setScrollOffset, which moves the header container.
        watcher.setListener { pWatcher, pScrollState, pScrollY ->
            onScrollPositionChanged(pWatcher, pScrollState, pScrollY)
        }
    }

    private fun onScrollPositionChanged(
        pWatcher: ScrollPositionWatcher,
        pScrollState: Int,
        pScrollY: Float
    ) {
        // The tracker may report after the view is destroyed, so the offset is applied only while
        // a view exists.
        if (hasView()) {
            setScrollOffset(pScrollY)
        }
    }

    /**
     * Can run from onStart before showProduct has created the adapter, hence the isInitialized
     * check. Clearing the item listener stops taps from reaching the presenter while the animation
     * plays.
     */
    private fun resetPuzzlesList() {
        if (isViewDetached) {
            return
        }

        binding.contentContainer.visibility = View.INVISIBLE

        if (::puzzlesAdapter.isInitialized) {
            puzzlesAdapter.setOnItemClickListener(null)
        }

        movePuzzlesAnimation.play()
    }

    private fun scheduleFinish() {
        // Removes every pending callback first, so at most one delayed goBack exists. The delay is
        // 2 * 1000 = 2000 ms.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(
            {
                finishAfterDelay()
            },
            2 * 1000L
        )
    }

    private fun finishAfterDelay() {
        navigation?.goBack()
    }

    override fun showLoading(isVisible: Boolean) {
        binding.loadingProgressBar.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun setScrollOffset(pValue: Float) {
        scrollOffset = pValue
        updateHeaderContainerPosition()
    }

    /**
     * Built when the fragment is constructed, so it already exists when onAttach registers it.
     */
    private val packReceiver: BroadcastReceiver =
        SimpleBroadcastReceiver(this)

    override fun onIntentReceived(pContext: Context, pIntent: Intent) {
        if (isViewDetached) {
            return
        }

        // An intent without extras throws here. The id extra is compared with productCode by
        // equality, so broadcasts for other products stop at the check below.
        val packageName = pIntent.extras!!.get("com.zaldaren.mpuzzle.extra.ID")
        Logger5.debug("Receive $packageName Action ${pIntent.action}")
        if (productCode != packageName) {
            return
        }

        // FAIL_DOWNLOAD returns to NONE and shows the content again. DOWNLOAD_UPDATE only records
        // the state without changing views. PREPARE_ENDED shows the download container, plays the
        // animation and hides the buy progress. Other actions are ignored.
        when (pIntent.action) {
            "com.zaldaren.mpuzzle.action.FAIL_DOWNLOAD" -> {
                downloadState = PurchaseStep.NONE

                updateStateViews()
            }

            "com.zaldaren.mpuzzle.action.DOWNLOAD_UPDATE" -> downloadState = PurchaseStep.DOWNLOAD

            "com.zaldaren.mpuzzle.action.PREPARE_ENDED" -> {
                downloadState = PurchaseStep.DOWNLOAD

                updateStateViews()

                resetPuzzlesList()

                showBuyProgress(false)
            }
        }
    }

    /**
     * Each type sets the button text and click handler. RESTORE, DOWNLOAD and GET_IT also route
     * puzzle taps to presenter.onPuzzleClick with that type, and they need showProduct to have
     * created the adapter first. The VIP types leave the item listener unchanged.
     */
    override fun showGetButton(productGetType: ProductButtonType, isEnabled: Boolean) {
        binding.buyButton.visibility = View.VISIBLE

        when (productGetType) {
            ProductButtonType.VIP_ONLY -> {
                binding.buyButton.setText(StringRes.product_vip_only)
                binding.buyButton.setOnClickListener { pView -> onVipClick(pView) }
            }
            ProductButtonType.CHARITY_VIP_ONLY -> {
                binding.buyButton.setText(StringRes.subscription_charity_vip_only_title)
                binding.buyButton.setOnClickListener { pView -> onCharityClick(pView) }
            }
            ProductButtonType.RESTORE -> {
                binding.buyButton.setText(StringRes.account_pack_download)
                binding.buyButton.setOnClickListener { pView -> onRestoreClick(pView) }

                puzzlesAdapter.setOnItemClickListener { pItem ->
                    onRestoreItemSelected(productGetType, pItem)
                }
            }
            ProductButtonType.DOWNLOAD -> {
                binding.buyButton.setText(StringRes.shop_inner_btn_free_download)
                binding.buyButton.setOnClickListener { pView -> onDownloadClick(pView) }

                puzzlesAdapter.setOnItemClickListener { pItem ->
                    onDownloadItemSelected(productGetType, pItem)
                }
            }
            ProductButtonType.GET_IT -> {
                binding.buyButton.text = getText(StringRes.popup_ad_pack_get)
                binding.buyButton.setOnClickListener { pView -> onGetItClick(pView) }

                puzzlesAdapter.setOnItemClickListener { pItem ->
                    onGetItItemSelected(productGetType, pItem)
                }
            }
        }

        // Applied after the switch, so the enabled state holds for every button type.
        binding.buyButton.isEnabled = isEnabled
    }

    /**
     * Records FINISH even while stopped, but the animation plays only when the fragment is at
     * least STARTED. Otherwise onStart sees FINISH and goes back directly.
     */
    override fun onDownloadComplete() {
        if (!isViewDetached) {
            downloadState = PurchaseStep.FINISH

            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                resetPuzzlesList()
            }
        }
    }

    override fun showError() {
        ToastHelper.show(baseActivity, StringRes.common_error_message)
    }

    /**
     * FINISH leaves visibility unchanged, because resetPuzzlesList has already hidden the content
     * by then.
     */
    private fun updateStateViews() {
        when (downloadState) {
            PurchaseStep.NONE -> {
                binding.puzzlesList.visibility = View.VISIBLE

                binding.contentContainer.visibility = View.VISIBLE

                binding.downloadContainer.visibility = View.INVISIBLE
            }
            PurchaseStep.DOWNLOAD -> {
                binding.puzzlesList.visibility = View.INVISIBLE

                binding.contentContainer.visibility = View.INVISIBLE

                binding.downloadContainer.visibility = View.VISIBLE
            }
            PurchaseStep.FINISH -> {}
        }
    }

    private fun isDownloading(): Boolean {
        return downloadState == PurchaseStep.DOWNLOAD
    }

    private fun scheduleFinishCallback() {
        scheduleFinish()
    }

    private fun onProductListReady(pProduct: StoreProduct) {
        setupPuzzleList(pProduct)
    }

    private fun onVipClick(pView: View) {
        presenter.onVipOnlyClick()
    }

    private fun onCharityClick(pView: View) {
        presenter.onCharityVipOnlyClick()
    }

    private fun onRestoreClick(pView: View) {
        presenter.onRestoreClick()
    }

    /**
     * The restore, download and get-it item handlers all pass their button type, so the presenter
     * tells the three flows apart by that type alone.
     */
    private fun onRestoreItemSelected(
        pProductGetType: ProductButtonType,
        pItem: ImageScreenItem
    ) {
        presenter.onPuzzleClick(pProductGetType, pItem)
    }

    private fun onDownloadClick(pView: View) {
        presenter.onDownloadClick()
    }

    private fun onDownloadItemSelected(
        pProductGetType: ProductButtonType,
        pItem: ImageScreenItem
    ) {
        presenter.onPuzzleClick(pProductGetType, pItem)
    }

    private fun onGetItClick(pView: View) {
        presenter.onGetItClick()
    }

    private fun onGetItItemSelected(
        pProductGetType: ProductButtonType,
        pItem: ImageScreenItem
    ) {
        presenter.onPuzzleClick(pProductGetType, pItem)
    }

    override fun setupMusic(musicManager: SoundManager) {
        // Any screen showing a product plays the menu music, whatever the product or its state.
        musicManager.playMenuMusic()
    }

    private fun onFavoriteClick(pView: View) {
        presenter.onFavoriteClick()
    }

    override fun showBuyProgress(isVisible: Boolean) {
        binding.buyProgressPanel.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Writes only headerTranslation to the view and ignores scrollOffset, unlike
     * updateHeaderContainerPosition.
     */
    private fun setHeaderTranslation(pValue: Float) {
        headerTranslation = pValue
        binding.contentContainer.setTranslationY(pValue)
    }

    /**
     * Skipped when the product has no price or the price string is empty. Otherwise the
     * locale-formatted string is parsed to a number and reported under a fixed product id with its
     * currency.
     */
    private fun sendPackOpenedEvent() {
        val productPrice = product.price
        if (productPrice != null) {
            val priceString = productPrice.priceString
            if (priceString.length > 0) {
                val priceValue = CurrencyParser.parseLocaleDouble(priceString)
                val currency = productPrice.currency

                val productId = "Puzzle Pack"
                val manager = AdManagerHolder.getInstance()
                manager.trackPurchase(productId, priceValue, currency)
            }
        }
    }

    private fun updateHeaderContainerPosition() {
        binding.contentContainer.setTranslationY(headerTranslation + scrollOffset)
    }

    /**
     * The product's own colors win and the category's colors are the fallback. If neither exists,
     * the gradient keeps its current colors but still fades in. Color.parseColor throws on a
     * string it cannot parse.
     */
    private fun applyGradient(pProduct: StoreProduct) {
        var colorPair = pProduct.colors
        if (colorPair == null) {
            val category = pProduct.category
            colorPair = category?.colors
        }

        if (colorPair != null) {
            binding.bgGradient.setColors(
                Color.parseColor(colorPair.startColor),
                Color.parseColor(colorPair.endColor)
            )
        }

        fadeInView(binding.bgGradient)
    }

    /**
     * With no category or no pattern URL, the default pattern is shown at once. Otherwise the
     * image loads asynchronously and the target's callback fades the view in.
     */
    private fun applyBackgroundPattern(pProduct: StoreProduct) {
        val category = pProduct.category
        val patternUrl = category?.patternUrl
        if (patternUrl == null) {
            binding.bgPattern.setPattern(DrawableRes.shop_bg_pattern_alias)
            fadeInView(binding.bgPattern)
            return
        }

        val pattern = binding.bgPattern
        val target = PatternBitmapTarget(pattern) { fadeInPattern(this) }
        // Kept in a field because Picasso holds targets only weakly, and an unreferenced target
        // could be collected before the image arrives.
        patternTarget = target
        Picasso.get().load(patternUrl).into(target)
    }

    private fun fadeInPattern(pView: View) {
        fadeInView(pView)
    }

    /**
     * The right margin is the list's side indent plus an extra banner margin when the product has
     * a banner. With an indent of 40 and a banner dimension of 120 the margin is 160; without a
     * banner it is 40.
     */
    private fun applyHeaderConstraints(pProduct: StoreProduct, pListToLeftSpace: Int) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.root)

        var pictureSpace = 0
        val banner = pProduct.banner
        if (banner != null) {
            pictureSpace = ResourceUtils.getDimensionPixelSize(this, DimenRes3.product_header_banner_m_r)
        }
        constraintSet.setMargin(
            binding.contentContainer.getId(),
            ConstraintSet.RIGHT,
            pListToLeftSpace + pictureSpace
        )

        constraintSet.applyTo(binding.root)
    }

    // Keeps the header right above the first list row while it is visible.
    private fun updateHeaderOffset() {
        // Child 0 is the first row on screen. If its adapter position is not 0, the first row has
        // scrolled away and the header returns to no translation.
        val view = binding.puzzlesList.getChildAt(0)
        val position = binding.puzzlesList.getChildAdapterPosition(view)
        if (position != 0) {
            setHeaderTranslation(0f)
            return
        }

        // viewTop is the row's top relative to the list. space is how far below that top the
        // header must sit for its bottom margin to end at the row's bottom. With a row of 300, a
        // header of 200 and a margin of 20, space is 80. A top of -30 gives 50, and a top of -100
        // gives -20, which is clamped to 0.
        val location = ViewLocations.getLocationInAncestor(view, binding.puzzlesList)
        val viewTop = location[1]

        val bottomSpace = ResourceUtils.getDimension(
            this,
            DimenRes3.product_header_m_b
        )
        val containerHeight = binding.contentContainer.height
        val space = view.height - containerHeight - bottomSpace

        var translation = viewTop + space
        if (translation < 0) {
            translation = 0f
        }

        setHeaderTranslation(translation)
    }

    private fun setupPuzzleList(pProduct: StoreProduct) {
        val itemWidth =
            ResourceUtils.getDimensionPixelSize(this, DimenRes3.package_selector_item_width)
        val maxHorizontalMargin = ResourceUtils.getDimensionPixelSize(this, DimenRes3.shop_list_min_space_h) +
                    ResourceUtils.getDimensionPixelSize(this, DimenRes3.showcase_block_content_padding_horizontal)

        val listWidth = binding.puzzlesList.width
        // With a list width of 1080, a margin of 40 (24 + 16) and an item width of 200, there are
        // (1080 - 80) / 200 = 5 columns, 80 px are left over and each side indent is 40.
        // GridLayoutManager rejects a span count below 1, so the list must fit at least one item
        // plus both margins.
        val columnCount = (listWidth - maxHorizontalMargin * 2) / itemWidth
        val freeSpace = listWidth - itemWidth * columnCount
        val containerHorizontalIndent = freeSpace / 2

        binding.puzzlesList.setPadding(
            containerHorizontalIndent,
            binding.puzzlesList.paddingTop,
            containerHorizontalIndent,
            binding.puzzlesList.paddingBottom
        )

        binding.puzzlesList.adapter = puzzlesAdapter

        val layoutManager = GridLayoutManager(context, columnCount)

        // The lookup uses the same column count as the layout manager, so the spans it returns fit
        // the grid.
        layoutManager.setSpanSizeLookup(PuzzleSpanSizeLookup(columnCount, puzzlesAdapter))
        binding.puzzlesList.layoutManager = layoutManager

        val firstItemVerticalMargin = ResourceUtils.getDimensionPixelSize(
            this,
            DimenRes3.product_item_first_space_t
        )
        val decoration = PuzzleSpaceDecoration(firstItemVerticalMargin)
        // The previous decoration is removed before adding the new one, so repeated showProduct
        // calls do not stack the spacing.
        puzzleDecoration?.let { binding.puzzlesList.removeItemDecoration(it) }
        puzzleDecoration = decoration
        binding.puzzlesList.addItemDecoration(decoration)

        // Lets generic motion events such as a mouse wheel scroll the grid through its layout
        // manager.
        binding.puzzlesList.setOnGenericMotionListener(
            ScrollWheelListener.create(layoutManager)
        )
        // The old header listener is removed for the same reason as the decoration, so only one
        // listener updates the header.
        headerScrollListener?.let { binding.puzzlesList.removeOnScrollListener(it) }
        val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(pRecyclerView: RecyclerView, pDx: Int, pDy: Int) {
                super.onScrolled(pRecyclerView, pDx, pDy)

                // Horizontal-only scrolls do not move rows vertically, so the header offset is
                // left as is.
                if (pDy == 0) {
                    return
                }

                updateHeaderOffset()
            }
        }
        headerScrollListener = scrollListener
        binding.puzzlesList.addOnScrollListener(scrollListener)

        applyHeaderConstraints(pProduct, containerHorizontalIndent)

        // Runs after the list is laid out again with its new padding and adapter, which sets the
        // header position before any scroll.
        ViewLayoutUtils.runOnLayout(binding.puzzlesList) { onPuzzleListLaidOut() }

        subscribeScrollChanges()
    }

    private fun onPuzzleListLaidOut() {
        updateHeaderOffset()
    }

    override fun configureTopBar(topBar: TopBarPresenter2) {
        super.configureTopBar(topBar)

        topBar.applyDefaultLeftSide()
        topBar.applyDefaultRightSide()
    }

    override fun setFavoriteVisible(isVisible: Boolean) {
        binding.favoriteBtn.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Shows the remove icon when the product is a favorite and the add icon otherwise.
     */
    override fun setFavorite(isFavorite: Boolean) {
        val drawable: Drawable = ResourceUtils.getDrawable(
            this,
            if (isFavorite) DrawableRes.product_favorite_remove else DrawableRes.product_favorite_add
        )
        binding.favoriteBtn.setImageDrawable(drawable)
    }

    override fun showDownloadHint(item: ListItem5) {
        // The popup is inflated once and reused for later hints.
        if (downloadHintPopup == null) {
            val popupBinding = ProductDownloadHintBinding.inflate(layoutInflater)
            downloadHintPopup = DownloadHintPopup(popupBinding)
        }

        val hintWidth = AppContextHolder.getInstance().getDimensionPixelSize(requireContext(), DimenRes3.product_download_hint_w)
        val buyButtonLocation = ViewLocations.getLocationOnScreen(binding.buyButton)
        val hintMarginTop = AppContextHolder.getInstance().getDimensionPixelSize(
            requireContext(),
            DimenRes3.product_download_hint_margin_top
        )
        val x = buyButtonLocation[0]
        val y = buyButtonLocation[1] + binding.buyButton.height + hintMarginTop
        // Moving x left by the hint's extra width aligns the hint's right edge with the button's.
        // A button at 600 with width 200 and a hint width of 300 gives x = 500, so both right
        // edges sit at 800.
        val hintExtraWidth = hintWidth - binding.buyButton.width

        downloadHintPopup?.showAtLocation(binding.root, Gravity.NO_GRAVITY, x - hintExtraWidth, y)
    }

    /**
     * Starts at NONE. onCreate may replace it with the saved value, and the receiver and
     * onDownloadComplete change it afterwards.
     */
    private var downloadState = PurchaseStep.NONE

    private lateinit var productAnalytics: Analytics

    private var analyticsSent = false

    private var downloadHintPopup: DownloadHintPopup? = null

    private var showCustomCover = false

    private var patternTarget: PatternBitmapTarget? = null

    private var puzzleDecoration: RecyclerView.ItemDecoration? = null

    private var headerScrollListener: RecyclerView.OnScrollListener? = null

    /**
     * Created without a looper, so it posts to the looper of the thread that constructs the
     * fragment. scheduleFinish and onStop use it.
     */
    private val handler = Handler()

    companion object {
        private const val MODE = "mode"
        private const val PACKAGE_ID_KEY = "package_id_key"
        private const val FROM_SHOP_KEY = "from_shop_key"
        private const val PRODUCT_ANALYTIC_DATA = "product_analytic_data"
        private const val SHOP_REVISION_KEY = "shop_revision_key"
        private const val BLOCK_ID_KEY = "block_id_key"
        private const val IS_SHOW_PRODUCT_CUSTOM_COVER = "is_show_product_custom_cover"
        private const val STATE_KEY = "state_key"

        // A null shop revision or block id leaves its key out of the bundle, so onCreate reads the
        // default of 0 for it.
        @JvmStatic
        fun createArguments(
            sellMode: OfferType2,
            packageId: String,
            fromShop: Boolean,
            analyticData: Analytics,
            shopRevision: Long?,
            blockId: Long?,
            isShowProductCustomCover: Boolean
        ): Bundle {
            val bundle = Bundle()
            bundle.putSerializable(MODE, sellMode)
            bundle.putString(PACKAGE_ID_KEY, packageId)
            bundle.putBoolean(FROM_SHOP_KEY, fromShop)
            bundle.putSerializable(PRODUCT_ANALYTIC_DATA, analyticData)
            if (shopRevision != null) {
                bundle.putLong(SHOP_REVISION_KEY, shopRevision)
            }
            if (blockId != null) {
                bundle.putLong(BLOCK_ID_KEY, blockId)
            }
            bundle.putBoolean(IS_SHOW_PRODUCT_CUSTOM_COVER, isShowProductCustomCover)
            return bundle
        }
    }
}
