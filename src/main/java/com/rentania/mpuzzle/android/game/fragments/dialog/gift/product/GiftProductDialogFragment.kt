/*
 * Shows one puzzle pack as a gift card. It reads the product code, mode and subscribe location
 * from its arguments, passes them to a module added to the app component, and injects itself. The
 * presenter then calls initGettingMode, initInfoMode or initVipInfoMode to set the texts and the
 * button's action, and initGiftProduct to fill in the pack's count and icon. The loaded Pack lives
 * in the injected GiftProductCache, which is saved in the instance state and restored in onCreate
 * so a recreated dialog keeps it.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.gift.product

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import butterknife.BindView
import com.rentania.mpuzzle.android.entities.Pack
import com.rentania.mpuzzle.android.game.fragments.dialog.gift.base.BaseGiftDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.gift.base.GiftShineAnimator
import com.rentania.mpuzzle.android.game.fragments.dialog.gift.base.GiftState
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscribeLocation
import com.rentania.mpuzzle.gp.R
import com.rentania.utils.AppContext
import com.rentania.utils.Messages
import com.squareup.picasso.Picasso
import app.di.main.DIManager
import app.di.main.modules.GiftProductModule
import javax.inject.Inject

class GiftProductDialogFragment : BaseGiftDialogFragment<GiftProductPresenter>(),
    GiftProductView {
    companion object {
        private const val GIFT_PRODUCT_CODE_KEY = "productCode"
        private const val GIFT_MODE_KEY = "giftMode"
        private const val SUBSCRIBE_FROM_LOCATION_KEY = "subscribeFromLocation"
        private const val CACHED_GIFT_PRODUCT_KEY = "cachedGiftProduct"

        /**
         * Adds the pack's data to the base layout bundle. A null subscribeLocation is stored as
         * null and read back as null in createPresenter.
         */
        fun createArguments(
            @LayoutRes layoutId: Int,
            productCode: String,
            giftMode: GiftProductMode,
            subscribeLocation: SubscribeLocation?
        ): Bundle = BaseGiftDialogFragment.createArguments(layoutId).apply {
            putString(GIFT_PRODUCT_CODE_KEY, productCode)
            putSerializable(GIFT_MODE_KEY, giftMode)
            putSerializable(SUBSCRIBE_FROM_LOCATION_KEY, subscribeLocation)
        }
    }

    @BindView(R.id.gift_product_loading_layout)
    lateinit var giftLoadingLayout: ViewGroup
    @BindView(R.id.gift_product_btn)
    lateinit var giftBtn: Button
    @BindView(R.id.gift_product_preview_img)
    lateinit var giftPackIconImg: ImageView
    @BindView(R.id.gift_product_shine_img)
    lateinit var giftShineImg: ImageView
    @BindView(R.id.gift_product_descr_txt)
    lateinit var giftDescriptionTxt: TextView
    @BindView(R.id.gift_product_pieces_count_txt)
    lateinit var giftPuzzlesAmountTxt: TextView

    @Inject
    lateinit var giftProductCache: GiftProductCache

    override fun createPresenter(savedInstanceState: Bundle?) {
        // With no saved state the card starts at GiftState.BACK. The key is a literal, so it must
        // match the one the state is saved under.
        val giftState = savedInstanceState?.getSerializable("giftState") as GiftState? ?: GiftState.BACK
        // Throws if the fragment was created without arguments, so it must be built through
        // createArguments.
        val args = arguments!!
        // The cast throws if the code is missing from the arguments.
        val productCode = args.getString(GIFT_PRODUCT_CODE_KEY) as String
        val giftMode = args.getSerializable(GIFT_MODE_KEY) as GiftProductMode
        // All four values must be read before injection, because the module takes them as
        // constructor input. Injection fills giftProductCache, which onCreate uses right after
        // super.onCreate.
        val subscribeLocation = args.getSerializable(SUBSCRIBE_FROM_LOCATION_KEY) as SubscribeLocation?

        DIManager.getInstance().appComponent
            .plus(GiftProductModule(productCode, giftMode, giftState, subscribeLocation))
            .inject(this)
    }

    override fun initGettingMode() {
        giftTitleTxt?.setText(R.string.welcome_back)
        giftDescriptionTxt.setText(R.string.get_gift)
        giftBtn.setText(R.string.get)

        // A view holds only one click listener, so each mode's init replaces the previous mode's
        // action.
        giftBtn.setOnClickListener {
            presenter.onGetGiftClicked()
        }
    }

    override fun initGiftProduct(giftProduct: Pack) {
        val puzzleCount = giftProduct.puzzlesCount
        // The count is passed twice: once to pick the plural form and once as the format argument.
        // For example, 1 picks the singular text and 12 the plural.
        giftPuzzlesAmountTxt.text = AppContext.getInstance().getQuantityString(R.plurals.puzzles_count, puzzleCount, puzzleCount)

        // The placeholder shows while the icon loads.
        Picasso.get().load(giftProduct.iconUrl)
            .placeholder(R.drawable.puzzle_selector_empty_preview)
            .into(giftPackIconImg)
    }

    override fun initInfoMode(productName: String, isAnimated: Boolean) {
        // The transition must start before the text changes. beginDelayedTransition records the
        // current layout and animates the changes made after it.
        if (isAnimated) {
            animateMode()
        }

        giftDescriptionTxt.text = AppContext.getInstance().getString(R.string.pack_already_in_your_collection, productName)
        giftBtn.setText(R.string.ok)

        giftBtn.setOnClickListener {
            presenter.onOkClicked()
        }

        // Hides the close control, so OK is the only way out of info mode.
        giftClose?.visibility = View.GONE
    }

    override fun initVipInfoMode(isAnimated: Boolean) {
        if (isAnimated) {
            animateMode()
        }

        giftDescriptionTxt.text = AppContext.getInstance().getString(R.string.gold_packs_only_for_vip_players)
        giftBtn.setText(R.string.become_vip)

        giftBtn.setOnClickListener {
            presenter.onBecomeVipClicked()
        }

        // VIP mode shows the close control again, so the player can decline.
        giftClose?.visibility = View.VISIBLE
    }

    private fun animateMode() {
        // Only these views are animated, so other views on the front card change without
        // animation.
        val transitionSet: TransitionSet = AutoTransition().apply {
            addTarget(giftDescriptionTxt)
            addTarget(giftBtn)
            giftClose?.let {
                addTarget(it)
            }
        }

        TransitionManager.beginDelayedTransition(giftCardFrontLayout, transitionSet)
    }

    override fun attachPresenterView() {
        presenter.attachView(this)
    }

    /**
     * While loading, both the root and the button ignore taps, which blocks repeated requests.
     */
    override fun setLoading(visible: Boolean) {
        giftLoadingLayout.visibility = if (visible) View.VISIBLE else View.GONE
        root.isClickable = !visible
        giftBtn.isClickable = !visible
    }

    override fun showCardFront() {
        super.showCardFront()
        // Runs the shine animation each time the front side is shown.
        GiftShineAnimator.instance.animate(giftShineImg)
    }

    override fun showError() {
        Messages.instance.show(context, R.string.common_error_message)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If nothing was saved, the injected cache is left as it is.
        val giftProduct = savedInstanceState?.getSerializable(CACHED_GIFT_PRODUCT_KEY) as Pack?
        giftProduct?.let {
            giftProductCache.setProduct(giftProduct)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores whatever the cache holds. A null product is saved as null and then skipped in
        // onCreate.
        outState.putSerializable(CACHED_GIFT_PRODUCT_KEY, giftProductCache.getProduct())
    }
}
