/*
 * Shows a full-screen purchase dialog for one product and hands every purchase action to an
 * injected ProductPresenter. onCreate reads the arguments packed by createBundle and injects the
 * presenter. onViewCreated attaches this view and wires the clicks. Before the first draw,
 * setupInitialState hides the panel at zero scale and calls presenter.onInit. initViews then
 * scales the panel in and fades in the options one after another. Every exit goes through close(),
 * which scales the panel down and dismisses when that animation ends.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.product

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.lifecycle.lifecycleScope

import javax.inject.Inject

import app.di.productdialog.ProductDialogModule
import app.di4.MainComponent
import app.ui.binding3.PurchaseDialogBinding
import app.ui.binding3.PurchaseOptionTagBinding
import app.ui.binding3.PurchaseOptionsBinding

import com.rentania.mpuzzle.android.DrawableResourceIds
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.StyleAndStringResources
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.game.fragments.product.ProductAnalyticData
import com.rentania.mpuzzle.android.game.fragments.product.PurchaseMode
import com.rentania.utils.ViewUtils2
import com.rentania.utils.loadAsync

class BuyProductDialogFragment : BaseDialogFragment(), ProductDialogView {
	/**
	 * Holds the scale-in animation; once set, later initViews calls only make the panel visible
	 * and do not restart it. It is cancelled in onDestroyView.
	 */
	private var scaleAnimator: Animator? = null

	private lateinit var vb: PurchaseDialogBinding
	/**
	 * Bound to the same root as vb, so both bindings point at views of one inflated hierarchy.
	 */
	private lateinit var purchaseOptionsVB: PurchaseOptionsBinding

	@Inject
	lateinit var mDialogPresenter: ProductPresenter

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setStyle(STYLE_NORMAL, StyleAndStringResources.BaseDialogFragment)

		// The presenter must be injected here, before any view callback, because the module
		// receives the lifecycle scope, mode, id, analytics and this view. The `!!` throws if the
		// id is missing; createBundle always puts one.
		val productId = requireArguments().getString(PARAM_PRODUCT_ID)!!
		val sellMode = requireArguments().getSerializable(PARAM_SELL_MODE) as PurchaseMode
		val analyticData = requireArguments().getSerializable(PARAM_PRODUCT_ANALYTICS) as ProductAnalyticData?

		(requireContext().applicationContext as MainComponent)
			.createBuyProductComponent(ProductDialogModule(lifecycleScope, sellMode, productId, analyticData, this))
			.inject(this)
	}

	override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
		vb = PurchaseDialogBinding.inflate(inflater)
		purchaseOptionsVB = PurchaseOptionsBinding.bind(vb.root)
		return vb.root
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val dialog = super.onCreateDialog(savedInstanceState)
		// Routes the back key to onDialogKey, so back plays the close animation instead of
		// dismissing at once.
		dialog.setOnKeyListener(this::onDialogKey)
		configureWindow(dialog)
		return dialog
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The view is attached before the pre-draw callback below calls presenter.onInit.
		mDialogPresenter.attachView(this)

		vb.rootLayout.setOnClickListener(this::onCloseClick)
		purchaseOptionsVB.subscribe.setOnClickListener(this::onSubscribeClick)
		purchaseOptionsVB.buyForCoins.setOnClickListener(this::onBuyForCoinsClick)
		purchaseOptionsVB.buyForMoney.setOnClickListener(this::onBuyForMoneyClick)
		purchaseOptionsVB.buyForGift.setOnClickListener(this::onBuyAsGiftClick)
		// Runs once the layout is measured but before it is drawn, so the measured width is known
		// for the pivot and the panel never flashes at full size.
		ViewUtils2.runOnPreDraw(vb.purchaseLayout, ::setupInitialState)
	}

	override fun initViews(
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
		giftTagData: TagData?
	) {
		animateScaleIn()

		purchaseOptionsVB.subscribe.setText(
			if (isSubscriptionWasPurchased)
				StringResourceIds.subscribe
			else
				StringResourceIds.subscribe_try_to_free
		)

		if (!isSubscribeAvailable) {
			purchaseOptionsVB.subscribe.visibility = View.GONE
		}

		if (isCoinPriceEnabled) {
			purchaseOptionsVB.buyForCoinsText.apply {
				visibility = View.VISIBLE
				// The coin count is turned into text for the format argument, e.g. coins = 50
				// passes "50".
				text = getString(StringResourceIds.product_buy_for_coins, "" + coins)
			}
		} else {
			purchaseOptionsVB.buyForCoins.visibility = View.GONE
		}

		if (isMoneyPriceEnabled) {
			purchaseOptionsVB.buyForMoney.visibility = View.VISIBLE

			// With no shop price yet, only the progress bar is shown and the button text is left
			// as it was.
			if (shopPrice != null) {
				purchaseOptionsVB.priceLoadProgressBar.visibility = View.GONE
				purchaseOptionsVB.buyForMoneyText.text = getString(StringResourceIds.product_buy_for_money, shopPrice)
			} else {
				purchaseOptionsVB.priceLoadProgressBar.visibility = View.VISIBLE
			}
		} else {
			purchaseOptionsVB.buyForMoney.visibility = View.GONE
		}

		purchaseOptionsVB.buyForGift.visibility = if (isBuyAsGiftEnabled)
			View.VISIBLE
		else
			View.GONE

		bindPriceTag(coinsTagData, purchaseOptionsVB.coinsTag)
		bindPriceTag(moneyTagData, purchaseOptionsVB.moneyTag)
		bindPriceTag(giftTagData, purchaseOptionsVB.giftTag)
		// Uses the widths from the last measure pass, since the texts set above are not measured
		// until the next layout.
		equalizeOptionWidths()
	}

	/**
	 * Hides the three paid options; the subscribe option keeps its current visibility.
	 */
	override fun onProductLoadingError() {
		purchaseOptionsVB.buyForCoins.visibility = View.GONE
		purchaseOptionsVB.buyForMoney.visibility = View.GONE
		purchaseOptionsVB.buyForGift.visibility = View.GONE
	}

	override fun updateDiscountPrice(oldPrice: String, discountPrice: String) {
		purchaseOptionsVB.discountPrice.visibility = View.VISIBLE
		purchaseOptionsVB.discountPrice.text = discountPrice

		// The old price is struck through inside the existing button text. The widths are
		// equalized again at the next pre-draw, once the discount label has been measured.
		applyStrikethroughPrice(oldPrice)
		removePricePadding()

		ViewUtils2.runOnPreDraw(purchaseOptionsVB.discountPrice, ::equalizeOptionWidthsLater)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		mDialogPresenter.detachView()
		scaleAnimator?.cancel()
	}

	override fun isFullScreen() = true

	override fun getDialogName() = "BuyProductDialogFragment"

	override fun close() {
		// Options that were showing become INVISIBLE rather than GONE, so they keep their space
		// and the layout does not shift while the panel shrinks.
		purchaseOptionsVB.subscribe.visibility = if (purchaseOptionsVB.subscribe.visibility == View.VISIBLE) View.INVISIBLE else View.GONE

		purchaseOptionsVB.buyForCoins.visibility = if (purchaseOptionsVB.buyForCoins.visibility == View.VISIBLE) View.INVISIBLE else View.GONE

		purchaseOptionsVB.buyForMoney.visibility = if (purchaseOptionsVB.buyForMoney.visibility == View.VISIBLE) View.INVISIBLE else View.GONE

		purchaseOptionsVB.buyForGift.visibility = if (purchaseOptionsVB.buyForGift.visibility == View.VISIBLE) View.INVISIBLE else View.GONE

		// Shrinks the panel from full size to 0.1 over 200 ms and dismisses the dialog only when
		// the animation ends.
		ObjectAnimator.ofPropertyValuesHolder(vb.purchaseLayout,
			PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 0.1f),
			PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 0.1f)
		).apply {
			addListener(object : AnimatorListenerAdapter() {
				override fun onAnimationEnd(animation: Animator) {
					super.onAnimationEnd(animation)

					dismiss()
				}
			})

			duration = 200
			start()
		}
	}

	/**
	 * Returns true only for the back key's ACTION_UP, which runs close(). Every other key or
	 * action returns false and keeps its default handling.
	 */
	private fun onDialogKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
		when (keyCode) {
			KeyEvent.KEYCODE_BACK -> {
				when (event.action) {
					KeyEvent.ACTION_UP -> {
						close()
						return true
					}
				}
			}
		}
		return false
	}

	private fun onCloseClick(view: View) {
		close()
	}

	/**
	 * Each option click first tells the presenter, then closes the dialog.
	 */
	private fun onSubscribeClick(view: View) {
		mDialogPresenter.subscribe()
		close()
	}

	private fun onBuyForCoinsClick(view: View) {
		mDialogPresenter.buyForCoins()
		close()
	}

	private fun onBuyForMoneyClick(view: View) {
		mDialogPresenter.buyForMoney()
		close()
	}

	private fun onBuyAsGiftClick(view: View) {
		mDialogPresenter.buyAsGift()
		close()
	}

	private fun equalizeOptionWidths() {
		// The width is the largest of subscribe, coins and money, and gift receives it too. For
		// example, widths 300, 250 and 280 give all four options a width of 300.
		val maxMeasuredWidth = maxOf(
			purchaseOptionsVB.subscribe.measuredWidth,
			purchaseOptionsVB.buyForCoins.measuredWidth,
			purchaseOptionsVB.buyForMoney.measuredWidth)

		purchaseOptionsVB.subscribe.setWidth(maxMeasuredWidth)
		purchaseOptionsVB.buyForCoins.layoutParams.width = maxMeasuredWidth
		purchaseOptionsVB.buyForMoney.layoutParams.width = maxMeasuredWidth
		purchaseOptionsVB.buyForGift.layoutParams.width = maxMeasuredWidth
	}

	/**
	 * Deferred variant, called from updateDiscountPrice's pre-draw callback.
	 */
	private fun equalizeOptionWidthsLater() {
		equalizeOptionWidths()
	}

	private fun animateScaleIn() {
		// Runs on every call, even when the animator already exists.
		vb.purchaseLayout.visibility = View.VISIBLE

		if (scaleAnimator != null) {
			return
		}

		scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(vb.purchaseLayout,
			PropertyValuesHolder.ofFloat(View.SCALE_X, 0.0f, 1.0f),
			PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.0f, 1.0f)
		).apply {
			addListener(object : AnimatorListenerAdapter() {
				override fun onAnimationEnd(animation: Animator) {
					super.onAnimationEnd(animation)

					// With subscribe visible, the delays are subscribe 100, coins 200, gift 200
					// and money 300 ms. Without it, all four start after 100 ms.
					val delay = if (purchaseOptionsVB.subscribe.visibility == View.VISIBLE) 200L else 100L
					val delays = if (purchaseOptionsVB.subscribe.visibility == View.VISIBLE) delay + 100 else delay
					animateFadeSlideIn(purchaseOptionsVB.subscribe, 100L)
					animateFadeSlideIn(purchaseOptionsVB.buyForCoins, delay)
					animateFadeSlideIn(purchaseOptionsVB.buyForMoney, delays)
					animateFadeSlideIn(purchaseOptionsVB.buyForGift, delay)
				}
			})

			duration = 200
			start()
		}
	}

	private fun setupInitialState() {
		vb.purchaseLayout.visibility = View.INVISIBLE
		ViewUtils2.setScale(vb.purchaseLayout, 0f)
		// The pivot at the top-right corner makes the panel grow out of that corner.
		vb.purchaseLayout.pivotX = vb.purchaseLayout.measuredWidth.toFloat()
		vb.purchaseLayout.pivotY = 0f

		// Called only after the panel is hidden at zero scale, so the scale-in in initViews starts
		// from nothing.
		mDialogPresenter.onInit()
	}

	// Full-screen window anchored at the top-left corner, without dimming
	private fun configureWindow(dialog: Dialog) {
		val window = dialog.window!!
		window.setGravity(Gravity.TOP or Gravity.LEFT)
		val attributes = window.attributes
		attributes.x = 0
		attributes.y = 0
		attributes.width = WindowManager.LayoutParams.MATCH_PARENT
		attributes.height = WindowManager.LayoutParams.MATCH_PARENT
		attributes.dimAmount = 0f
		attributes.flags = attributes.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
		window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
		window.attributes = attributes
	}

	private fun animateFadeSlideIn(view: View, startDelay: Long) {
		// Fades the view in while it slides up 30 px into place over 200 ms, after the given
		// delay.
		ObjectAnimator.ofPropertyValuesHolder(view,
			PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f),
			PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 30f, 0f)
		).apply {
			this.startDelay = startDelay
			duration = 200
			start()
		}
	}

	/**
	 * Null data hides the tag. TextTagData uses the fixed coin icon, while IconTagData loads its
	 * own icon asynchronously. The plus sign follows needPlus.
	 */
	private fun bindPriceTag(data: TagData?, tagVB: PurchaseOptionTagBinding) {
		data?.let {
			tagVB.root.visibility = View.VISIBLE
			tagVB.value.text = it.value

			when (it) {
				is TextTagData -> {
					tagVB.icon.setImageResource(DrawableResourceIds.coin_border_small)
				}
				is IconTagData -> {
					loadAsync(it.icon, tagVB.icon)
				}
			}

			tagVB.plus.visibility = if (it.needPlus)
				View.VISIBLE
			else
				View.GONE
		} ?: run {
			tagVB.root.visibility = View.GONE
		}
	}

	private fun applyStrikethroughPrice(oldPrice: String) {
		// The strikethrough runs from the first occurrence of oldPrice to the end of the text. For
		// example, "Buy 4.99" with oldPrice "4.99" strikes indices 4 to 8.
		val withoutStriked = purchaseOptionsVB.buyForMoneyText.text.toString()
		val strikedStart = withoutStriked.indexOf(oldPrice)

		val withStriked = SpannableString(withoutStriked).apply {
			setSpan(
				StrikethroughSpan(),
				strikedStart,
				withoutStriked.length,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
			)
		}

		purchaseOptionsVB.buyForMoneyText.setText(withStriked)
	}

	private fun removePricePadding() {
		purchaseOptionsVB.buyForMoneyText.apply {
			// Only the right padding is cleared; the other sides keep their values.
			setPadding(paddingLeft, paddingTop, 0, paddingBottom)
		}
	}

	companion object {
		/**
		 * These keys are shared by createBundle, which writes the arguments, and onCreate, which
		 * reads them.
		 */
		private const val PARAM_PRODUCT_ID = "product_id_key"
		private const val PARAM_SELL_MODE = "sell_mode"
		private const val PARAM_PRODUCT_ANALYTICS = "analytics"

		/**
		 * The packageId is stored under the product id key, and analytics may be null, which
		 * onCreate allows for.
		 */
		@JvmStatic
		fun createBundle(
			mode: PurchaseMode,
			packageId: String,
			analytics: ProductAnalyticData?
		) = Bundle().apply {
			putString(PARAM_PRODUCT_ID, packageId)
			putSerializable(PARAM_SELL_MODE, mode)
			putSerializable(PARAM_PRODUCT_ANALYTICS, analytics)
		}
	}
}
