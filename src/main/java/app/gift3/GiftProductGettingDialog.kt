/*
 * Shows a gift card dialog whose logic lives in an injected presenter. restoreState builds the
 * injection component from the fragment arguments and saved state, and initViews attaches the
 * view. The presenter then calls back init, initGiftProduct, setLoading, showError and exit. The
 * loaded product is kept in an injected cache, which is written to and read back from the saved
 * instance bundle so it survives recreation. The parent fragment, if any, is handed to the
 * presenter as the listener that receives the gift.
 */
package app.gift3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.di4.MainComponent
import app.gift.di.GiftModule
import app.mvp.members.GiftBgType
import app.mvp.members.GiftConfig
import app.mvp.members.GiftFragment
import app.mvp.members.GiftState
import app.mvp.members.TitleRibbonType
import app.puzzle.model.Product
import app.ui.binding3.GiftDialogBinding
import com.rentania.mpuzzle.android.R
import com.rentania.utils.Toaster
import com.squareup.picasso.Picasso
import elrotix.GiftProductCache
import javax.inject.Inject

class GiftProductGettingDialog : GiftFragment<GiftProductPresenter>(), GiftProductView {

    companion object {
        private const val PRODUCT_CODE = "productCode"
        private const val GIFT_CONFIG = "gift_config"
        private const val GIFT_STATE = "giftState"
        private const val CACHED_GIFT_PRODUCT = "cachedGiftProduct"

        /**
         * restoreState casts both values as non-null, so a dialog created without this bundle
         * fails there.
         */
        fun createBundle(productCode: String, config: GiftConfig): Bundle {
            val bundle = Bundle()

            bundle.putString(PRODUCT_CODE, productCode)
            bundle.putSerializable(GIFT_CONFIG, config)

            return bundle
        }
    }


    @Inject
    lateinit var giftProductCache: GiftProductCache

    private lateinit var vb: GiftDialogBinding

    override fun initViews() {
        // Attaching triggers the presenter's init, which writes into vb through init and
        // setLoading, so vb must already be inflated.
        presenter.attachView(this)
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        // A missing or non-GiftState value falls back to BACK, which is the case on a first show.
        val giftState =
            savedInstanceState
                ?.getSerializable(GIFT_STATE) as? GiftState
                ?: GiftState.BACK
        val productCode = requireArguments().getString(PRODUCT_CODE) as String
        val giftConfig = requireArguments().getSerializable(GIFT_CONFIG) as GiftConfig
        // Without a parent fragment the listener is null, and the presenter then prepares the gift
        // without notifying anyone.
        val listener = parentFragment as GiftProductGettingListener?
        (requireContext().applicationContext as MainComponent)
            .createGiftProductGettingComponent(
                GiftModule(
                    lifecycleScope,
                    productCode,
                    giftConfig,
                    giftState,
                    listener
                )
            )
            .inject(this)
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = GiftDialogBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun getDialogName() = "GiftProductGettingDialogFragment"

    override fun init(title: String, description: String, titleRibbonType: TitleRibbonType, bgType: GiftBgType) {
        applyTitleRibbon(titleRibbonType)
        applyCardBackground(bgType)

        // titleView may be null, in which case both the ribbon and the title text are skipped.
        titleView?.text = title
        vb.giftDescriptionTxt.text = description
        vb.playBtn.setOnClickListener { handlePlayClick(it) }
    }

    private fun applyTitleRibbon(titleRibbonType: TitleRibbonType) {
        titleView?.let {
            it.setBackgroundResource(
                when(titleRibbonType) {
                    TitleRibbonType.GREEN -> R.drawable.title_ribbon_green
                    TitleRibbonType.ORANGE -> R.drawable.title_ribbon_orange
                }
            )
        }
    }

    private fun applyCardBackground(bgType: GiftBgType) {
        when(bgType) {
            GiftBgType.GOLD -> {
                vb.giftCardBackImg.setImageResource(R.drawable.card_back_gold)
                vb.giftCardFrontImg.setImageResource(R.drawable.card_front_gold)
            }
            GiftBgType.LEATHER -> {
                vb.giftCardBackImg.setImageResource(R.drawable.card_back_leather)
                vb.giftCardFrontImg.setImageResource(R.drawable.card_front_leather)
            }
        }
    }

    override fun initGiftProduct(giftProduct: Product) {
        with(vb) {
            giftPackageName.text = giftProduct.name

            Picasso.get()
                .load(giftProduct.bigIconUrl)
                .placeholder(R.drawable.puzzle_selector_empty_preview)
                .into(giftPackIconImg)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Puts the product saved by onSaveInstanceState back into the cache. giftProductCache is
        // lateinit, so injection must have happened before this line runs.
        savedInstanceState?.getSerializable(CACHED_GIFT_PRODUCT)?.let {
            giftProductCache.cacheGiftProduct(it as Product)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The cache may hold no product yet, so null can be stored here. onCreate then skips the
        // restore, because getSerializable returns null.
        outState.putSerializable(CACHED_GIFT_PRODUCT, giftProductCache.getCachedGiftProduct())
    }

    override fun setLoading(isLoading: Boolean) {
        vb.giftLoadingBinding.root
            .visibility = if (isLoading) View.VISIBLE else View.GONE

        // Keeping the button unclickable while loading stops a second tap from starting another
        // preparation alongside the running one.
        vb.playBtn.isClickable = !isLoading
    }

    override fun showError() {
        Toaster.shortToast.show(context, R.string.common_error_message)
    }

    private fun handlePlayClick(view: View) {
        presenter.onPlayClick()
    }
}
