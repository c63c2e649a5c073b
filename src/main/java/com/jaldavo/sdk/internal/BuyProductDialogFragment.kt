/*
 * Shows a full-screen purchase panel that offers up to four buttons: subscribe, buy for coins, buy
 * for money and buy as a gift. onCreate reads the arguments packed by newArguments and uses them
 * to build a DI component, which injects the presenter and passes this fragment to it as the
 * router. After the first layout, onViewCreated hides the panel and calls the presenter's onInit.
 * The presenter then drives the view through updatePurchaseState, showDiscount, setPriceVisibility
 * and close. Every button click notifies the presenter first and then runs close(), which shrinks
 * the panel and dismisses the dialog when the animation ends.
 */
package com.jaldavo.sdk.internal

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Dialog
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import javax.inject.Inject
import app.ui.binding3.PurchaseOptionTagBinding
import com.rentania.mpuzzle.android.game.fragments.dialog.product.TagData

class BuyProductDialogFragment : BaseDialogFragment(), PurchaseOptionsView {

    companion object {
        @JvmStatic
        fun newArguments(
            mode: ProductSellMode,
            packageId: String,
            analytics: ProductAnalytics?,
            isShowProductCustomCover: Boolean,
        ): Bundle {
            return Bundle().apply {
                // These keys must match the ones onCreate reads back, or requireArguments()
                // lookups there return null.
                putString("product_id_key", packageId)
                putSerializable("sell_mode", mode)
                putSerializable("analytics", analytics)
                putBoolean("is_show_product_custom_cover", isShowProductCustomCover)
            }
        }
    }

    /**
     * Both bindings are lateinit and assigned in createContentView, so view callbacks must not run
     * before it.
     */
    private lateinit var vb: BuyProductDialogBinding
    private lateinit var purchaseOptionsVB: AdsFreeViewBinding
    /**
     * Stays non-null after the first scale-in, which keeps later updatePurchaseState calls from
     * replaying it.
     */
    private var showAnimator: Animator? = null

    @Inject
    lateinit var mDialogPresenter: DialogView2

    override fun isFullScreen() = true

    /**
     * The old price is struck through in the money text, and the discount appears in a separate
     * view; equalizeButtons waits for that view's next layout so it reads the new widths.
     */
    override fun showDiscount(oldPrice: String, discountPrice: String) {
        purchaseOptionsVB.discountPrice.isVisible = true
        purchaseOptionsVB.discountPrice.text = discountPrice
        strikeThroughOldPrice(oldPrice)
        resetMoneyTextPadding()
        LayoutWatcher.onNextLayout(purchaseOptionsVB.discountPrice) { equalizeButtons() }
    }

    /**
     * The description text is only rebuilt when shown; hiding keeps the last text.
     */
    override fun setPriceVisibility(isVisible: Boolean, price: String) {
        purchaseOptionsVB.adsFreeLayout.isVisible = isVisible
        if (isVisible) {
            purchaseOptionsVB.adsFreeDescription.text =
                getString(StringResources2.purchase_dialog_ads_free_description, price)
        }
    }

    override fun close() {
        // Visible buttons become INVISIBLE, which keeps their space so the panel does not reflow
        // while it shrinks. Already hidden ones become GONE.
        purchaseOptionsVB.subscribe.visibility = if (purchaseOptionsVB.subscribe.isVisible) View.INVISIBLE else View.GONE
        purchaseOptionsVB.buyForCoins.visibility = if (purchaseOptionsVB.buyForCoins.isVisible) View.INVISIBLE else View.GONE
        purchaseOptionsVB.buyForMoney.visibility = if (purchaseOptionsVB.buyForMoney.isVisible) View.INVISIBLE else View.GONE
        purchaseOptionsVB.buyForGift.visibility = if (purchaseOptionsVB.buyForGift.isVisible) View.INVISIBLE else View.GONE
        // Shrinks the panel from full size to 10% over 200 ms around the pivot set in
        // onViewCreated, then dismisses the fragment in onAnimationEnd.
        ObjectAnimator.ofPropertyValuesHolder(
            vb.purchaseLayout,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0.1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.1f)
        ).apply {
            addListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        this@BuyProductDialogFragment.dismiss()
                    }
                }
            )
            duration = 200
        }.start()
    }

    override fun updatePurchaseState(
        isSubscribeAvailable: Boolean,
        isSubscriptionWasPurchased: Boolean,
        isMoneyPriceEnabled: Boolean,
        isCoinPriceEnabled: Boolean,
        isBuyAsGiftEnabled: Boolean,
        shopPrice: String?,
        coins: Int,
        priceMicros: Long,
        coinsTagData: TagData?,
        moneyTagData: TagData?,
        giftTagData: TagData?,
        needShowAdsFreeDescription: Boolean
    ) {
        // Called on every update, but only the first call creates the scale-in animator.
        showWithScaleAnimation()
        purchaseOptionsVB.subscribe.setText(if (isSubscriptionWasPurchased) StringResources2.subscribe else StringResources2.subscribe_try_to_free)
        // This only ever hides subscribe; an available subscription leaves its current visibility
        // unchanged.
        if (!isSubscribeAvailable) {
            purchaseOptionsVB.subscribe.isVisible = false
        }
        // When enabled, only the inner text view is made visible; when disabled, the whole coins
        // button is hidden.
        if (isCoinPriceEnabled) {
            purchaseOptionsVB.buyForCoinsText.apply {
                isVisible = true
                text = getString(StringResources2.product_buy_for_coins, "$coins")
            }
        } else {
            purchaseOptionsVB.buyForCoins.isVisible = false
        }
        if (isMoneyPriceEnabled) {
            purchaseOptionsVB.buyForMoney.isVisible = true
            // A null shopPrice means the price has not loaded yet, so the spinner shows and the
            // text is left as it is. A "*" is appended when the ads-free footnote applies.
            if (shopPrice != null) {
                purchaseOptionsVB.priceLoadProgressBar.isVisible = false
                purchaseOptionsVB.buyForMoneyText.text = getString(StringResources2.product_buy_for_money, shopPrice) + if (needShowAdsFreeDescription) "*" else ""
            } else {
                purchaseOptionsVB.priceLoadProgressBar.isVisible = true
            }
        } else {
            purchaseOptionsVB.buyForMoney.isVisible = false
        }
        purchaseOptionsVB.buyForGift.isVisible = isBuyAsGiftEnabled
        bindPriceTag(coinsTagData, purchaseOptionsVB.coinsTag)
        bindPriceTag(moneyTagData, purchaseOptionsVB.moneyTag)
        bindPriceTag(giftTagData, purchaseOptionsVB.giftTag)
        // Widths are equalized after the panel's next layout so that each button's measuredWidth
        // reflects the new text.
        LayoutWatcher.onNextLayout(vb.purchaseLayout) { equalizeButtons() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, AppStyles.BaseDialogFragment)
        // The !! throws if the fragment was created without newArguments.
        val productId = requireArguments().getString("product_id_key")!!
        val mode = requireArguments().getSerializable("sell_mode") as ProductSellMode
        val analytics = requireArguments().getSerializable("analytics") as ProductAnalytics?
        val isShowProductCustomCover = requireArguments().getBoolean("is_show_product_custom_cover")
        (requireContext().applicationContext as LegacyDIProvider).createBuyProductComponent(
            ProductPresenterFactory(
                feedbackComponent = FeedbackComponentHolder[this],
                offerType = mode,
                productId = productId,
                isShowProductCustomCover = isShowProductCustomCover,
                analytics = analytics,
                router = this@BuyProductDialogFragment,
            )
        )
            .inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Only the back key's ACTION_UP is consumed and sent to close(), so back plays the
            // shrink animation instead of dismissing at once.
            setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    close()
                    true
                } else {
                    false
                }
            }
            configureWindow(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is detached here, and the attach in onViewCreated pairs with it for each
        // view lifetime.
        mDialogPresenter.detachView()
        showAnimator?.cancel()
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = BuyProductDialogBinding.inflate(inflater)
        // Both bindings wrap the same root, and the purchase-option views are looked up inside the
        // dialog layout.
        purchaseOptionsVB = AdsFreeViewBinding.bind(vb.root)
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mDialogPresenter.attachView(this)
        vb.closeButton.setOnClickListener { close() }
        purchaseOptionsVB.subscribe.setOnClickListener {
            mDialogPresenter.onSubscribeClick()
            close()
        }
        purchaseOptionsVB.buyForCoins.setOnClickListener {
            mDialogPresenter.onBuyForCoinsClick()
            close()
        }
        purchaseOptionsVB.buyForMoney.setOnClickListener {
            mDialogPresenter.onBuyForMoneyClick()
            close()
        }
        purchaseOptionsVB.buyForGift.setOnClickListener {
            mDialogPresenter.onBuyForGiftClick()
            close()
        }
        // Runs once the panel is laid out so that measuredWidth is known. The pivot sits at the
        // top-right corner, so the scale-in grows from there. onInit is called only after this
        // setup, so the presenter's first update finds the panel prepared.
        vb.purchaseLayout.requestOnLayout {
            // Hidden and pivoted at the top-right corner until the scale-in animation starts
            vb.purchaseLayout.isInvisible = true
            vb.purchaseLayout.setScale(0f)
            vb.purchaseLayout.pivotX = vb.purchaseLayout.measuredWidth.toFloat()
            vb.purchaseLayout.pivotY = 0f
            mDialogPresenter.onInit()
        }
    }

    override fun getScreenName(): String {
        return "BuyProductDialogFragment"
    }

    /**
     * Gives every visible button the same width: the widest measured one, but never less than the
     * minimum dimension. For example, with a 300 px minimum and buttons measuring 250 and 340 px,
     * both are set to 340 px. It does nothing when no button is visible.
     */
    private fun equalizeButtons() {
        val buttons = listOf(
            purchaseOptionsVB.subscribe,
            purchaseOptionsVB.buyForCoins,
            purchaseOptionsVB.buyForMoney,
            purchaseOptionsVB.buyForGift,
        ).filter { it.isVisible }

        if (buttons.isEmpty()) return
        val size = resources.getDimensionPixelSize(DimenRes.purchase_dialog_button_min_width)
        val maxWidth = maxOf(size, buttons.maxOf { it.measuredWidth })
        buttons.forEach {
            val params = it.layoutParams
            params.width = maxWidth
            it.layoutParams = params
        }
    }

    /**
     * Fades the view in while sliding it up 30 px to its resting position, over 200 ms after the
     * given delay.
     */
    private fun View.fadeInWithSlide(delay: Long) {
        ObjectAnimator.ofPropertyValuesHolder(
            this,
            PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f),
            PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 30f, 0f),
        ).apply {
            startDelay = delay
            duration = 200
        }.start()
    }

    /**
     * The panel is made visible on every call, even when the guard below skips the animation.
     */
    private fun showWithScaleAnimation() {
        vb.purchaseLayout.isVisible = true
        if (showAnimator != null) return
        showAnimator = ObjectAnimator.ofPropertyValuesHolder(
            vb.purchaseLayout,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1f)
        ).apply {
            addListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // The button fade-ins are staggered after the panel finishes scaling. If
                        // subscribe is visible, it starts at 100 ms, coins and gift at 200 ms and
                        // money at 300 ms. Otherwise coins, money and gift all start at 100 ms.
                        val baseDelay = if (purchaseOptionsVB.subscribe.isVisible) 200L else 100L
                        val moneyDelay = if (purchaseOptionsVB.subscribe.isVisible) baseDelay + 100L else baseDelay
                        purchaseOptionsVB.subscribe.fadeInWithSlide(100)
                        purchaseOptionsVB.buyForCoins.fadeInWithSlide(baseDelay)
                        purchaseOptionsVB.buyForMoney.fadeInWithSlide(moneyDelay)
                        purchaseOptionsVB.buyForGift.fadeInWithSlide(baseDelay)
                    }
                }
            )
            duration = 200
            start()
        }
    }

    /**
     * A null tag hides the tag view. A TextValue shows the coin icon, and an ImageTagData loads
     * its file into the icon.
     */
    private fun bindPriceTag(
        data: TagData?,
        tagVB: PurchaseOptionTagBinding
    ) {
        if (data != null) {
            with(tagVB) {
                root.isVisible = true
                label.text = data.text
                when (data) {
                    is TextValue -> icon.setImageResource(DrawableResources.coin_border_small)
                    is ImageTagData -> ImageLoader2.loadImage(data.file, icon)
                }
                plus.isVisible = data.isPlusVisible
            }
        } else {
            tagVB.root.isVisible = false
        }
    }

    /**
     * Pins the dialog window to the top-left corner at full width and height, with dim amount 0.
     */
    private fun configureWindow(dialog: Dialog) {
        val window = dialog.window!!
        window.setGravity(Gravity.TOP or Gravity.LEFT)
        val params = window.attributes
        params.x = 0
        params.y = 0
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        params.dimAmount = 0f
        params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.attributes = params
    }

    /**
     * Strikes through from the first occurrence of oldPrice to the end of the money text. For
     * example, "Buy 4.99" with oldPrice "4.99" gets a span from index 4 to 8.
     */
    private fun strikeThroughOldPrice(oldPrice: String) {
        val priceText = purchaseOptionsVB.buyForMoneyText.text.toString()
        val oldPriceLength = priceText.indexOf(oldPrice)
        val spannable = SpannableString(priceText)
        spannable.setSpan(
            StrikethroughSpan(),
            oldPriceLength,
            priceText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        purchaseOptionsVB.buyForMoneyText.text = spannable
    }

    /**
     * Only the right padding is cleared, and the other three sides keep their current values.
     */
    private fun resetMoneyTextPadding() {
        purchaseOptionsVB.buyForMoneyText.setPadding(
            purchaseOptionsVB.buyForMoneyText.paddingLeft,
            purchaseOptionsVB.buyForMoneyText.paddingTop,
            0,
            purchaseOptionsVB.buyForMoneyText.paddingBottom
        )
    }
}
