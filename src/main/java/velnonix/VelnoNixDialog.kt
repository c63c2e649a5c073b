/*
 * Shows a non-fullscreen dialog offering a purchase and routes its two buttons to a presenter.
 * onCreate reads the purchase location from the arguments and injects the presenter through a
 * component built by the application context. onActivityCreated attaches the view, and that is the
 * point where the presenter starts loading the price. onDestroyView detaches it. The presenter
 * calls back either to fill in the price or to close the dialog with an error popup.
 */
package velnonix

import ads.injection.NoAdsPackComponentFactory
import ads.injection.NoAdsPackModule
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.rentania.mpuzzle.android.databinding.FragmentDialogNoAdsPackBinding
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.billing.PurchaseLocation
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.utils.AppContext

class VelnoNixDialog : BaseDialogFragment(), VelnoNixView {

    override fun isFullScreen() = false
    override fun getDialogName() = "VelnoNix"

    /**
     * Set by inject in onCreate, so it must not be touched before that call.
     */
    lateinit var presenter: VelnoNixPresenter
    private lateinit var vb: FragmentDialogNoAdsPackBinding
    private var fromLocation: PurchaseLocation? = null

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = FragmentDialogNoAdsPackBinding.inflate(inflater)
        return vb.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        presenter.attachView(this)
        vb.buyButton.setOnClickListener(this::onBuyButtonClick)
        vb.buyShimmer.startShimmerAnimation()
        vb.closeIcon.setOnClickListener(this::onCloseButtonClick)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before injection because the module receives it. It is null when no location was
        // put into the arguments.
        fromLocation = arguments?.getSerializable("from_location") as PurchaseLocation?
        (requireContext().applicationContext as NoAdsPackComponentFactory)
            .createNoAdsPackComponent(NoAdsPackModule(lifecycleScope, fromLocation))
            .inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        vb.buyShimmer.stopShimmerAnimation()
        // After detaching, late price callbacks are dropped by the presenter instead of reaching
        // the destroyed binding.
        presenter.detachView()
    }

    override fun onPriceLoaded(price: String) {
        vb.buyButton.text = AppContext.getInstance()
            .getString(StringResourceIds.conversion_offer_buy, price)
        vb.priceProgress.visibility = View.GONE
    }

    override fun closeWithError() {
        dismiss()
        // Dismisses first, then reports the price failure through the navigation popup.
        navigationOrThrow.showInfoPopup(getString(StringResourceIds.conversion_offer_price_error))
    }

    private fun onBuyButtonClick(v: View) {
        presenter.onBuyClicked()
        // Closes right after starting the purchase, without waiting for the billing result.
        close()
    }

    private fun onCloseButtonClick(v: View) {
        presenter.onCloseClicked()
        close()
    }

    companion object {
        /**
         * Builds the arguments that onCreate reads back under the same "from_location" key.
         */
        fun createBundle(fromLocation: PurchaseLocation?): Bundle {
            return Bundle().apply {
                putSerializable("from_location", fromLocation)
            }
        }
    }
}
