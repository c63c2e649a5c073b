/*
 * A full-screen, blurred dialog fragment that shows a subscription discount offer and forwards
 * button taps to an injected presenter. onCreate reads the serialized offer from its arguments,
 * which createBundle puts there. It then builds a component through the application context from
 * the fragment's lifecycleScope and that offer, and the component injects the presenter.
 * onViewCreated attaches the presenter once the binding exists, and onDestroyView detaches it. The
 * view methods it implements fill the binding with the offer text, the prices, the countdown and
 * the loading state.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.offers.subscription.discount

import app.subscription.ui.SubscriptionDiscountOfferBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import subscriptiondiscount.SubscriptionDiscountOfferModule
import factory.SubscriptionDiscountOfferComponentProvider
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.utils.setImageBitmap
import java.io.File
import javax.inject.Inject
import subscription.offers.Flavor
import subscription.offers.SubscriptionDiscountOffer

class SubscriptionDiscountOfferDialog : BaseDialogFragment(), SubscriptionDiscountOfferView {

    /**
     * Set by the component's inject call in onCreate; reading it earlier throws because it is
     * lateinit.
     */
    @Inject
    lateinit var presenter: SubscriptionDiscountPresenter

    /**
     * Assigned in getContentView, so init, the price methods and setLoadingVisibility work only
     * after that call.
     */
    private lateinit var vb: SubscriptionDiscountOfferBinding

    override fun getDialogName(): String =
        "SubscriptionOfferDialog"

    /**
     * This when has no else branch, so every new Flavor needs a case here and in titleResFor.
     */
    private fun subtitleResFor(type: Flavor) = when (type) {
        Flavor.CHOCOLATE -> StringResourceIds.subscription_discount_offer_subtitle_chocolate
        Flavor.CARAMEL -> StringResourceIds.subscription_discount_offer_subtitle_caramel
        Flavor.SWEET -> StringResourceIds.subscription_discount_offer_subtitle_sweet
    }

    private fun titleResFor(type: Flavor) = when (type) {
        Flavor.CHOCOLATE -> StringResourceIds.subscription_discount_offer_title_top_chocolate
        Flavor.CARAMEL -> StringResourceIds.subscription_discount_offer_title_top_caramel
        Flavor.SWEET -> StringResourceIds.subscription_discount_offer_title_top_sweet
    }

    /**
     * The clicked View is ignored; the parameter exists only so the function reference fits
     * setOnClickListener.
     */
    private fun onCloseClicked(view: View?) {
        presenter.onCloseClick()
    }

    private fun onMonthlyClicked(view: View?) {
        presenter.onMonthlyClick()
    }

    private fun onAnnuallyClicked(view: View?) {
        presenter.onAnnuallyClick()
    }

    override fun exit() {
        close()
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = SubscriptionDiscountOfferBinding.inflate(inflater)
        return vb.root
    }

    override fun init(offer: SubscriptionDiscountOffer, bg: File) {
        vb.background.setImageBitmap(bg)
        vb.titleTop.text = getString(titleResFor(offer.type))
        // The binding types subtitle as nullable, so a layout without it skips this assignment.
        vb.subtitle?.text = getString(subtitleResFor(offer.type))
        // The discount number is the format argument of the shared percent string.
        vb.discountBottom.text = getString(StringResourceIds.percent, offer.discount)
        // The countdown runs toward offer.finishTime.
        vb.timer.start(offer.finishTime)
    }

    /**
     * The button shows the discounted price and the discount. The description also adds the full
     * price and becomes visible only when this method runs.
     */
    override fun initAnnuallyPrice(price: String, discountPrice: String, discount: Int) {
        vb.annuallyBuyButton.text = getString(
            StringResourceIds.subscription_discount_offer_buy_btn_annually,
            discountPrice,
            discount
        )
        vb.annuallyDescription.run {
            text = getString(
                StringResourceIds.subscription_discount_offer_buy_description_annually,
                discountPrice,
                discount,
                price
            )
            visibility = View.VISIBLE
        }
    }

    /**
     * Same pattern as initAnnuallyPrice, using the monthly strings and views with the same
     * argument order.
     */
    override fun initMonthlyPrice(price: String, discountPrice: String, discount: Int) {
        vb.monthlyBuyButton.text = getString(
            StringResourceIds.subscription_discount_offer_buy_btn_monthly,
            discountPrice,
            discount
        )
        vb.monthlyDescription.run {
            text = getString(
                StringResourceIds.subscription_discount_offer_buy_description_monthly,
                discountPrice,
                discount,
                price
            )
            visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the arguments or the key are missing, casting null to this non-null type throws, so
        // the dialog must be opened with createBundle's output.
        val offer = arguments?.getSerializable(KEY_OFFER) as SubscriptionDiscountOffer

        // The application object must implement SubscriptionDiscountOfferComponentProvider, or
        // this cast throws a ClassCastException.
        requireContext().applicationContext.let {
            (it as SubscriptionDiscountOfferComponentProvider).createSubscriptionDiscountOfferComponent(
                SubscriptionDiscountOfferModule(
                    lifecycleScope,
                    offer
                )
            )
        }.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the attachView in onViewCreated, so the presenter is attached only while a
        // view exists.
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.attachView(this)

        vb.run {
            closeButton.setOnClickListener(::onCloseClicked)
            monthlyBuyButton.setOnClickListener(::onMonthlyClicked)
            annuallyBuyButton.setOnClickListener(::onAnnuallyClicked)
        }
    }

    override fun isFullScreen() = true

    /**
     * One flag drives both progress bars; false uses GONE, so hidden bars take no layout space.
     */
    override fun setLoadingVisibility(value: Boolean) {
        val visibility = if (value) View.VISIBLE else View.GONE
        vb.monthlyProgressBar.visibility = visibility
        vb.annuallyProgressBar.visibility = visibility
    }

    override fun isBlurEnabled() = true

    companion object {
        private const val KEY_OFFER = "offer"

        /**
         * Builds this dialog's arguments; onCreate reads the offer back under the same KEY_OFFER
         * key.
         */
        fun createBundle(offer: SubscriptionDiscountOffer) = Bundle().apply {
            putSerializable(KEY_OFFER, offer)
        }
    }
}
