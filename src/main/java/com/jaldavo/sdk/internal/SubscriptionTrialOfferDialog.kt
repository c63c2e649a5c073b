/*
 * Full-screen, dimmed dialog that shows a subscription trial offer and hands its clicks to an
 * injected presenter. onCreate reads the offer from the arguments and builds a component from the
 * application to inject the presenter. createContentView inflates the binding, onViewCreated
 * attaches the view and wires the buttons, and onDestroyView detaches it. The presenter drives the
 * screen back through the view methods, which all touch the binding.
 */
package com.jaldavo.sdk.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import java.io.File

internal class SubscriptionTrialOfferDialog(

) : BaseDialogFragment(), SubscriptionTrialOfferView {

    override val screenName = "SubscriptionTrialOfferDialog"

    lateinit var presenter: SubscriptionTrialOfferPresenter

    /**
     * Set only in createContentView, so any view method that runs before that throws on the
     * uninitialized property.
     */
    private lateinit var vb: SubscriptionTrialOfferBinding

    override fun isFullScreen(): Boolean = true

    override fun shouldDimBackground(): Boolean = true

    override fun setPriceText(price: String) {
        vb.buyBtn.setText(StringRes.subscription_trial_offer_buy_btn)
        vb.buyDescription.text = getString(StringRes.subscription_trial_offer_buy_description, price)
        vb.buyDescription.isVisible = true
    }

    override fun closeDialog() {
        close()
    }

    override fun showBuyProgress(show: Boolean) {
        vb.buyPb.isVisible = show
    }

    override fun showOffer(offer: SubscriptionTrialOffer, bg: File) {
        ImageLoader2.load(vb.bg, bg)
        vb.timerLayout.timer.startWithTimeLeft(offer.finishTime)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = arguments
        // The arguments must come from newArguments; without them the cast of null to the non-null
        // type throws.
        val offer = args?.getSerializable(OFFER) as SubscriptionTrialOffer

        // The application must implement SubscriptionTrialOfferComponentProvider, or this cast
        // throws.
        val app = requireContext().applicationContext
            as SubscriptionTrialOfferComponentProvider

        val module = SubscriptionTrialOfferModule(
            FragmentRouter.from(this),
            offer
        )

        val component = app.createComponent(module)
        // Injection sets presenter, which onViewCreated and onDestroyView both need.
        component.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attachView in onViewCreated, so the attachment spans only the time the views
        // exist.
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.attachView(this)

        vb.closeBtn.setOnClickListener(::handleCloseClick)

        vb.buyBtn.setOnClickListener(::handleBuyClick)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = SubscriptionTrialOfferBinding.inflate(inflater)
        return vb.root
    }

    private fun handleCloseClick(view: View) {
        presenter.onCloseClick()
    }

    private fun handleBuyClick(view: View) {
        presenter.onBuyClick()
    }

    companion object ArgsFactory {
        private const val OFFER = "offer"

        fun newArguments(offer: SubscriptionTrialOffer): Bundle {
            return Bundle().apply {
                putSerializable(OFFER, offer)
            }
        }
    }
}
