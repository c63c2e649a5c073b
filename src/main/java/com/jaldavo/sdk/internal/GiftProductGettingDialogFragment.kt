/*
 * Runs a gift dialog whose content is pushed in by a presenter. restoreState reads the product
 * code and gift config from the arguments and the saved render layer, then builds a component from
 * them, the lifecycle scope and the parent fragment as listener, and injects this fragment. That
 * injection fills presenter and giftProductCache. initViews then attaches the view so the
 * presenter can call showGiftInfo, setLoading, showGiftProduct and showError. The cached gift
 * product is carried across recreation through the saved-instance bundle.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.databinding.DialogGiftBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.squareup.picasso.Picasso
import javax.inject.Inject
import app.mvp.members.GiftConfig
import elrotix.GiftProductCache
import app.gift3.GiftProductGettingListener

class GiftProductGettingDialogFragment : GiftBaseFragment<GiftProductGettingPresenter>(),
    GiftProductGettingView {

    override val screenName: String
        get() = "GiftProductGettingDialogFragment"

    @Inject
    lateinit var giftProductCache: GiftProductCache

    private lateinit var binding: DialogGiftBinding

    override fun restoreState(savedInstanceState: Bundle?) {
        // On first creation the bundle is null, and a missing or differently typed entry also
        // falls back to BACK.
        val giftState = savedInstanceState?.getSerializable("giftState") as? RenderLayer
            ?: RenderLayer.BACK
        // requireArguments throws when no arguments were set, and the non-null cast throws when
        // the code is absent; createArguments supplies both keys.
        val code = requireArguments().getString(ARG_GIFT_PRODUCT_CODE) as String
        val giftConfig = requireArguments().getSerializable(ARG_GIFT_CONFIG) as GiftConfig
        // Throws ClassCastException unless the application object implements AppComponent.
        val app = (requireContext().applicationContext as AppComponent)
        app.buildGiftProductComponent(
            GiftProductFactory(lifecycleScope, code, giftConfig, giftState, parentFragment as GiftProductGettingListener?)
        ).inject(this)
    }

    override fun initViews() {
        // presenter is usable only after the injection in restoreState.
        presenter.attachView(this)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = DialogGiftBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun showGiftInfo(
        title: String,
        description: String,
        titleRibbonType: AccentColor,
        bgType: BackgroundType
    ) {
        applyTitleRibbon(titleRibbonType)
        applyCardBackground(bgType)
        // titleText may be null, in which case the title is not set.
        titleText?.text = title
        binding.giftDescriptionTxt.text = description
        // setOnClickListener also makes the button clickable, so calling this after
        // setLoading(true) makes it clickable again.
        binding.playBtn.setOnClickListener { presenter.showResult() }
    }

    private fun applyTitleRibbon(titleRibbonType: AccentColor) {
        titleText?.let {
            val titleRibbon =
                when (titleRibbonType) {
                    AccentColor.GREEN -> DrawableRes.title_ribbon_green
                    AccentColor.ORANGE -> DrawableRes.title_ribbon_orange
                }
            it.setBackgroundResource(titleRibbon)
        }
    }

    private fun applyCardBackground(bgType: BackgroundType) {
        // Back and front images are always switched as a pair, so both faces of the card share one
        // style.
        when (bgType) {
            BackgroundType.GOLD -> {
                binding.giftCardBackImg.setImageResource(DrawableRes.card_back_gold)
                binding.giftCardFrontImg.setImageResource(DrawableRes.card_front_gold)
            }
            BackgroundType.LEATHER -> {
                binding.giftCardBackImg.setImageResource(DrawableRes.card_back_leather)
                binding.giftCardFrontImg.setImageResource(DrawableRes.card_front_leather)
            }
        }
    }

    override fun setLoading(isLoading: Boolean) {
        binding.giftLoadingLayout.root.isVisible = isLoading
        // Blocks taps on the play button while loading, so showResult cannot be requested
        // mid-load.
        binding.playBtn.isClickable = !isLoading
    }

    override fun showGiftProduct(giftProduct: StoreProduct) {
        binding.giftTitleTxt.text = giftProduct.name
        // The placeholder shows until the cover image arrives.
        Picasso.get().load(giftProduct.coverUrl)
            .placeholder(DrawableRes.puzzle_selector_empty_preview)
            .into(binding.giftPackIconImg)
    }

    override fun showError() {
        Toaster.postResourceToast(context, StringRes.common_error_message)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The nullable cast accepts a missing entry but throws if the stored value is another
        // type; giftProductCache must already be injected here.
        val cachedGiftProduct = savedInstanceState?.getSerializable("cachedGiftProduct") as StoreProduct?
        cachedGiftProduct?.let { giftProductCache.put(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores whatever the cache holds, including null, so onCreate can put it back after
        // recreation.
        outState.putSerializable("cachedGiftProduct", giftProductCache.get())
    }

    companion object {
        private const val ARG_GIFT_PRODUCT_CODE = "productCode"
        private const val ARG_GIFT_CONFIG = "gift_config"

        /**
         * Builds the bundle that restoreState reads; the keys here must match the ones used there.
         */
        fun createArguments(productCode: String, config: GiftConfig) = Bundle().apply {
            putString(ARG_GIFT_PRODUCT_CODE, productCode)
            putSerializable(ARG_GIFT_CONFIG, config)
        }
    }
}
