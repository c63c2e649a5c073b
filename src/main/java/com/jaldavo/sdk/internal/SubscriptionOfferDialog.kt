/*
 * Full-screen dialog that shows a discounted subscription offer and passes its button clicks to an
 * injected presenter. onCreate reads the offer from the arguments and injects the presenter
 * through a component made by the application. createContentView inflates the binding, and
 * onViewCreated attaches the presenter and wires the buttons. The presenter then drives the screen
 * through showOffer, the price methods and setProgressVisible, and onDestroyView tells it that the
 * views are gone.
 */
package com.jaldavo.sdk.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.io.File
import javax.inject.Inject

class SubscriptionOfferDialog : BaseDialogFragment(), SubscriptionOfferView {
    @Inject
    lateinit var presenter: SubscriptionOfferPresenter
    private lateinit var binding: SubscriptionDiscountOfferBinding
    override val screenName: String
        get() = "SubscriptionOfferDialog"
    override val isFullScreen: Boolean
        get() = true
    override val shouldDimBackground: Boolean
        get() = true

    /**
     * The when has no else branch, so a new Flavor constant has to be added here and in
     * getTitleRes.
     */
    private fun getSubtitleRes(type: Flavor): Int = when (type) {
        Flavor.CHOCOLATE -> StringResources2.subscription_discount_offer_subtitle_chocolate
        Flavor.CARAMEL -> StringResources2.subscription_discount_offer_subtitle_caramel
        Flavor.SWEET -> StringResources2.subscription_discount_offer_subtitle_sweet
    }

    private fun getTitleRes(type: Flavor): Int = when (type) {
        Flavor.CHOCOLATE -> StringResources2.subscription_discount_offer_title_top_chocolate
        Flavor.CARAMEL -> StringResources2.subscription_discount_offer_title_top_caramel
        Flavor.SWEET -> StringResources2.subscription_discount_offer_title_top_sweet
    }

    private fun handleCloseClick(v: View) {
        this.presenter.onCloseClick()
    }

    private fun handleSecondaryClick(v: View) {
        this.presenter.onSecondaryClick()
    }

    private fun handleBuyClick(v: View) {
        this.presenter.onBuyClick()
    }

    override fun onDismissRequest() {
        close()
    }

    override fun setProgressVisible(value: Boolean) {
        // The values 0 and 8 are View.VISIBLE and View.GONE, so both purchase spinners show and
        // hide together.
        this.binding.monthlyPb.visibility = if (value) 0 else 8
        this.binding.annuallyPb.visibility = if (value) 0 else 8
    }

    override fun showOffer(offer: SubscriptionDiscountOffer, bg: File) {
        ImageLoader2.loadFile(this.binding.bg, bg)
        this.binding.titleTop.text = getString(getTitleRes(offer.flavor))
        // The subtitle view is absent in some layout variants
        this.binding.subtitle?.text = getString(getSubtitleRes(offer.flavor))
        this.binding.discount.text = getString(StringResources2.percent, offer.percent)
        // The countdown runs toward the offer's finishTime.
        this.binding.timer.start(offer.finishTime)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This expects a bundle built by createArguments; a missing bundle or key gives null, and
        // the non-null cast then throws.
        val offer = arguments?.getSerializable(OFFER) as SubscriptionDiscountOffer
        (requireContext().applicationContext as SubscriptionDiscountOfferComponentProvider)
            .createSubscriptionDiscountOfferComponent(SubscriptionDiscountOfferModule(FragmentProvider.from(this), offer))
            .inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.presenter.onViewDestroyed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding already exists here, so the presenter can call the show methods right away.
        this.presenter.attachView(this)
        this.binding.closeBtn.setOnClickListener { handleCloseClick(it) }
        // The monthly button goes to onSecondaryClick and the annual button goes to onBuyClick.
        this.binding.monthlyBuyBtn.setOnClickListener { handleSecondaryClick(it) }
        this.binding.annuallyBuyBtn.setOnClickListener { handleBuyClick(it) }
    }

    override fun showAnnualPrice(price: String, discountPrice: String, discount: Int) {
        // The description takes the discounted price, the percent and then the full price, and it
        // only becomes visible once a price arrives.
        this.binding.annuallyBuyBtn.text = getString(StringResources2.subscription_discount_offer_buy_btn_annually, discountPrice, Integer.valueOf(discount))
        val btn = this.binding.annuallyDescription
        btn.text = getString(StringResources2.subscription_discount_offer_buy_description_annually, discountPrice, Integer.valueOf(discount), price)
        btn.visibility = 0
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        // binding is lateinit and only set here, so any view method called before this throws.
        this.binding = SubscriptionDiscountOfferBinding.inflate(inflater)
        return this.binding.getRoot()
    }

    override fun showMonthlyPrice(price: String, discountPrice: String, discount: Int) {
        this.binding.monthlyBuyBtn.text = getString(StringResources2.subscription_discount_offer_buy_btn_monthly, discountPrice, Integer.valueOf(discount))
        val btn = this.binding.monthlyDescription
        btn.text = getString(StringResources2.subscription_discount_offer_buy_description_monthly, discountPrice, Integer.valueOf(discount), price)
        btn.visibility = 0
    }

    companion object {
        private const val OFFER = "offer"

        fun createArguments(offer: SubscriptionDiscountOffer): Bundle {
            return Bundle().apply {
                // The literal key matches OFFER, which onCreate reads back.
                this.putSerializable("offer", offer)
            }
        }
    }
}
