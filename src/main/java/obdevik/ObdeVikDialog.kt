/*
 * Shows an offer-code dialog driven by an injected presenter. onCreate builds the presenter
 * through the application's component, tied to the fragment's lifecycleScope. onViewCreated
 * attaches this view, after which the presenter either fills in the code, expiry and price through
 * setData or calls closeWithError. Applying opens a link built by the presenter, marks the action
 * accepted and closes the dialog. onDestroyView detaches the presenter.
 */
package obdevik

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.binding.offer.FragmentDialogObdeVikBinding
import app.offers.codes.ObdeVikComponentProvider
import app.offers.codes.ObdeVikModule
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.utils.IntentUtils

class ObdeVikDialog: BaseDialogFragment(), ObdeVikView {

    /**
     * Set in getContentView, so it is usable only from view creation onward.
     */
    private lateinit var vb: FragmentDialogObdeVikBinding

    lateinit var presenter: ObdeVikPresenter

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup) = FragmentDialogObdeVikBinding.inflate(inflater).apply {
        vb = this
    }.root

    /**
     * Injection must finish here, before onViewCreated reads the lateinit presenter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireContext().applicationContext as ObdeVikComponentProvider)
            .createObdeVikComponent(module = ObdeVikModule(coroutineScope = lifecycleScope))
            .inject(into = this)
    }

    override fun getDialogName() = "SubscriptionsPromocodeWeek"

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)

        // The copy button stays disabled, and nothing here turns it back on.
        vb.couponTop.copyButton.isEnabled = false
        vb.close.setOnClickListener {
            presenter.onCloseClicked()
            close()
        }
        vb.footer.applyButton.setOnClickListener {
            // The presenter opens the link before the dialog closes.
            presenter.onApplyClicked()
            setActionAccepted(true)
            close()
        }
    }

    override fun isFullScreen() = false

    override fun setData(code: String, expirationDate: String, value: Int, type: String, price: String) {
        vb.couponTop.description.text = getString(StringResourceIds.codes_offer_description, value)
        vb.couponBottom.promocodeValue.text = code
        vb.couponBottom.codeOfferExpireDescription.text = getString(StringResourceIds.code_offer_expire_description, expirationDate)
        vb.footer.priceDescription.text = getString(StringResourceIds.codes_offer_price_description, value, price)
    }

    override fun goByLink(link: String) {
        IntentUtils.startIntent(requireContext(), Uri.parse(link))
    }

    /**
     * Dismisses first, then shows the price error through navigation.
     */
    override fun closeWithError() {
        dismiss()
        navigationOrThrow.showInfoPopup(getString(StringResourceIds.conversion_offer_price_error))
    }
}
