/*
 * Shows a gift-product card dialog, built on the base gift dialog, that displays a product's
 * title, description, puzzle count and icon and sends play clicks to its presenter. The product
 * code and config are read from the arguments that createArguments builds. A dependency-injection
 * subcomponent is created with them, the restored card state and the parent fragment as listener,
 * and it injects this fragment. The injected GiftProductCache is saved to and restored from the
 * instance bundle, so a fetched product survives recreation. The presenter drives the screen
 * through init, setLoading, initGiftProduct and showError.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.gift.getting

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.core.di.AppComponentProvider
import app.core.di.gift.GiftProductGettingModule
import com.rentania.mpuzzle.gp.R
import com.rentania.mpuzzle.android.entities.GiftProduct
import com.rentania.mpuzzle.android.game.fragments.dialog.gift.base.BaseGiftDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.gift.base.GiftBgType
import com.rentania.mpuzzle.android.game.fragments.dialog.gift.base.GiftCardState
import com.rentania.mpuzzle.android.game.fragments.dialog.gift.base.GiftConfig
import com.rentania.mpuzzle.android.game.fragments.dialog.gift.base.GiftTitleRibbonType
import com.rentania.mpuzzle.android.game.fragments.dialog.cache.GiftProductCache
import com.rentania.utils.AppContext
import com.rentania.utils.ToastUtils
import com.squareup.picasso.Picasso
import javax.inject.Inject

class GiftProductGettingDialogFragment : BaseGiftDialogFragment<GiftProductGettingPresenter>(), GiftProductGettingView {

    @Inject
    lateinit var giftProductCache: GiftProductCache

    override fun createPresenter(savedInstanceState: Bundle?) {
        // With no saved state, or no saved value, the card starts on its back.
        val giftCardState = savedInstanceState?.getSerializable(GIFT_STATE_KEY) as GiftCardState? ?: GiftCardState.BACK
        // Both the code and the config must be present in the arguments, or the non-null
        // assertions throw. createArguments is what puts them there.
        val productCode = arguments!!.getString(GIFT_PRODUCT_CODE_KEY)!!
        val config = arguments!!.getSerializable(GIFT_CONFIG_KEY)!! as GiftConfig
        // The cast yields null when there is no parent fragment but throws when the parent is of
        // another type. The injection also supplies giftProductCache, which onCreate uses.
        AppComponentProvider.getInstance().getAppComponent().plus(GiftProductGettingModule(productCode, config, giftCardState, parentFragment as GiftDialogListener?)).inject(this)
    }

    override fun getDialogName() = "GiftProductGettingDialogFragment"

    override fun attachPresenterView() {
        presenter.attachView(this)
    }

    /**
     * The presenter must call this after the view exists, because every lookup here asserts that
     * view is non-null.
     */
    override fun init(title: String, description: String, titleRibbonType: GiftTitleRibbonType, bgType: GiftBgType) {
        initTitle(titleRibbonType)
        initBg(bgType)
        giftTitleTxt?.text = title
        view!!.findViewById<TextView>(R.id.gift_description_txt).text = description
        view!!.findViewById<Button>(R.id.playBtn).setOnClickListener { this.presenter.onPlayClick() }
    }

    /**
     * Background types other than LEATHER and GOLD leave the card images set by the layout
     * unchanged.
     */
    private fun initBg(bgType: GiftBgType) {
        when (bgType) {
            GiftBgType.LEATHER -> {
                view!!.findViewById<ImageView>(R.id.gift_card_back_img).setImageResource(R.drawable.card_back_leather)
                view!!.findViewById<ImageView>(R.id.gift_card_front_img).setImageResource(R.drawable.card_front_leather)
            }
            GiftBgType.GOLD -> {
                view!!.findViewById<ImageView>(R.id.gift_card_back_img).setImageResource(R.drawable.card_back_gold)
                view!!.findViewById<ImageView>(R.id.gift_card_front_img).setImageResource(R.drawable.card_front_gold)
            }
            else -> {
            }
        }
    }

    private fun initTitle(titleRibbonType: GiftTitleRibbonType) {
        val bgResId = when (titleRibbonType) {
            GiftTitleRibbonType.GREEN -> R.drawable.title_ribbon_green
            GiftTitleRibbonType.ORANGE -> R.drawable.title_ribbon_orange
        }
        giftTitleTxt?.setBackgroundResource(bgResId)
    }

    /**
     * While loading, the overlay is shown and the play button ignores clicks. Passing false
     * reverses both.
     */
    override fun setLoading(isLoading: Boolean) {
        view!!.findViewById<View>(R.id.gift_loading_layout).visibility = if (isLoading) View.VISIBLE else View.GONE
        view!!.findViewById<Button>(R.id.playBtn).isClickable = !isLoading
    }

    override fun initGiftProduct(giftProduct: GiftProduct) {
        val puzzlesAmount = giftProduct.getPuzzlesCount()
        // The count is passed twice: once to select the plural form and once as the format
        // argument. For example, 5 selects the "other" form and fills it with 5.
        view!!.findViewById<TextView>(R.id.gift_puzzles_amount_txt).text = AppContext.getInstance().getQuantityString(R.plurals.puzzles_count, puzzlesAmount, puzzlesAmount)
        // The placeholder is shown until Picasso finishes loading the icon URL.
        Picasso.get().load(giftProduct.getIconUrl()).placeholder(R.drawable.puzzle_selector_empty_preview).into(view!!.findViewById<ImageView>(R.id.gift_pack_icon_img))
    }

    override fun showError() {
        ToastUtils.showToast(context, R.string.common_error_message)
    }

    override fun getContentLayoutId() = R.layout.dialog_gift

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate runs createPresenter and with it the injection, so giftProductCache is
        // usable only after this line.
        super.onCreate(savedInstanceState)
        val cachedGiftProduct = savedInstanceState?.getSerializable(CACHED_GIFT_PRODUCT_KEY) as GiftProduct?
        if (cachedGiftProduct != null) {
            giftProductCache.put(cachedGiftProduct)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The cache may be empty, in which case null is stored and onCreate skips the restore.
        outState.putSerializable(CACHED_GIFT_PRODUCT_KEY, giftProductCache.get())
    }

    companion object {
        private const val CACHED_GIFT_PRODUCT_KEY = "cachedGiftProduct"
        private const val GIFT_PRODUCT_CODE_KEY = "productCode"
        private const val GIFT_CONFIG_KEY = "gift_config"

        fun createArguments(productCode: String, config: GiftConfig): Bundle {
            val args = Bundle()
            args.putString(GIFT_PRODUCT_CODE_KEY, productCode)
            args.putSerializable(GIFT_CONFIG_KEY, config)
            return args
        }
    }
}
