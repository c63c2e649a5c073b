/*
 * Shows a dialog that displays a price on its buy button and forwards button taps to an injected
 * presenter. onCreate reads the origin from the arguments and builds the dependency component with
 * it, which fills presenter. createContentView inflates the binding, and onActivityCreated
 * attaches the presenter and wires the buy and close buttons. onDestroyView stops the shimmer and
 * detaches the presenter. The price callbacks update the binding, so they need the view to exist.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.databinding.FragmentDialogNoAdsPackBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ads.injection.NoAdsPackModule

class VelnoNixDialog : BaseDialogFragment(), BillingCallback {

    lateinit var presenter: ActionView

    private lateinit var vb: FragmentDialogNoAdsPackBinding

    private var fromLocation: ExtraData? = null

    override val screenName: String
        get() = "VelnoNix"

    override fun isFullScreen(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before the component is built, because the module receives it; missing arguments
        // give null.
        fromLocation = arguments?.getSerializable("from_location") as ExtraData?
        val component = (requireContext().applicationContext as NoAdsPackComponentProvider)
            .createNoAdsComponent(
                NoAdsPackModule(
                    FeedbackComponentHolder.create(this),
                    fromLocation
                )
            )
        // Fills the lateinit presenter; using it before this line throws.
        component.inject(this)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = FragmentDialogNoAdsPackBinding.inflate(inflater)
        return vb.root
    }

    /**
     * Dismisses the dialog first, then shows the price error message through the router.
     */
    override fun onConnected() {
        dismiss()
        router.showMessage(getString(StringResources2.conversion_offer_price_error))
    }

    override fun onPriceReceived(price: String) {
        vb.buyButton.text = AppContextHolder.stringProvider.format(
            StringResources2.conversion_offer_buy,
            price
        )
        vb.priceProgress.visibility = View.GONE
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        presenter.attachView(this)
        // Both buttons notify the presenter before closing the dialog.
        vb.buyButton.setOnClickListener {
            presenter.loadBanner()
            close()
        }
        vb.buyShimmer.startShimmerAnimation()
        vb.closeIcon.setOnClickListener {
            presenter.dismissView()
            close()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        vb.buyShimmer.stopShimmerAnimation()
        presenter.detachView()
    }

    companion object {
        /**
         * The key must match the one read in onCreate; a null origin is allowed.
         */
        fun createArgs(fromLocation: ExtraData?): Bundle =
            Bundle().apply {
                putSerializable("from_location", fromLocation)
            }
    }
}
