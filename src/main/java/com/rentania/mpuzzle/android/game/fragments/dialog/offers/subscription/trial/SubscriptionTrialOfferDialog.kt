/*
 * Shows a full-screen, blurred dialog for a trial subscription offer and forwards user actions to
 * an injected presenter. onCreate reads the offer from the arguments written by createBundle and
 * builds a component with lifecycleScope and that offer, which injects presenter. The binding is
 * inflated in getContentView, onViewCreated attaches the presenter and wires both buttons, and
 * onDestroyView detaches it. While attached, the presenter drives the layout through init,
 * initPrice, setLoadingVisibility and exit.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.offers.subscription.trial

import app.subscription.ui.SubscriptionTrialOfferBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.di.subscription.SubscriptionTrialComponentFactory
import app.di.subscription.SubscriptionTrialModule
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.utils.setImageBitmap
import subscription.offers.SubscriptionTrialOffer
import java.io.File

class SubscriptionTrialOfferDialog : BaseDialogFragment(),
    SubscriptionTrialOfferView {

    /**
     * Assigned by inject in onCreate; any use before that throws because the property is lateinit.
     */
    lateinit var presenter: SubscriptionTrialOfferPresenter

    /**
     * Assigned in getContentView; the view callbacks below read it, so the presenter must only
     * call them after inflation.
     */
    private lateinit var vb: SubscriptionTrialOfferBinding

    private fun handleCloseClick(view: View) {
        presenter.onCloseClick()
    }

    private fun handleBuyClick(view: View) {
        presenter.onBuyClick()
    }

    override fun exit() {
        close()
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = SubscriptionTrialOfferBinding.inflate(inflater)
        return vb.root
    }

    override fun getDialogName() = "SubscriptionTrialOfferDialog"

    override fun init(offer: SubscriptionTrialOffer, bg: File) {
        vb.background.setImageBitmap(bg)
        // Starts the countdown timer from the offer's finishTime.
        vb.timerBinding.timer.startWithTimeLeft(offer.finishTime)
    }

    override fun initPrice(price: String) {
        // The buy label and the price description are only set once a price arrives, and the
        // description stays hidden until then.
        vb.buyButton.setText(StringResourceIds.subscription_trial_offer_buy_btn)
        vb.buyDescription.run {
            text = getString(StringResourceIds.subscription_trial_offer_buy_description, price)
            isVisible = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast throws if the offer argument is missing, so the dialog must be created with the
        // bundle from createBundle.
        val offer = arguments?.getSerializable(KEY_OFFER) as SubscriptionTrialOffer

        // The application object must implement the factory, or this cast throws.
        val factory = requireContext().applicationContext as SubscriptionTrialComponentFactory
        factory.createSubscriptionTrialOfferComponent(
            module = SubscriptionTrialModule(
                coroutineScope = lifecycleScope,
                offer = offer
            )
        )
            .inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches so the presenter no longer calls back into a view whose binding belonged to the
        // destroyed layout.
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attaching starts loading the background and the price, so it happens after the binding
        // exists.
        presenter.attachView(this)

        vb.closeButton.setOnClickListener(this::handleCloseClick)
        vb.buyButton.setOnClickListener(this::handleBuyClick)
    }

    override fun isFullScreen() = true

    override fun setLoadingVisibility(value: Boolean) {
        vb.buyProgressBar.isVisible = value
    }

    override fun isBlurEnabled() = true

    companion object {

        private const val KEY_OFFER = "offer"

        /**
         * Builds the arguments that onCreate reads back under KEY_OFFER.
         */
        fun createBundle(offer: SubscriptionTrialOffer): Bundle {
            return Bundle().apply {
                putSerializable(KEY_OFFER, offer)
            }
        }
    }
}
