/*
 * Offers the ad-free pack in a dialog that is not full screen. onCreate injects the presenter
 * through NoAdsModule, and onActivityCreated attaches this view and wires the buy and close
 * actions; each action notifies the presenter and then closes. The presenter answers through
 * onPriceLoaded or closeWithError. onDestroyView calls q on the shimmer and detaches the
 * presenter.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.noadspack

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.di.AppComponentProvider
import app.core.di.noads.NoAdsModule
import com.rentania.mpuzzle.android.databinding.FragmentDialogNoAdsPackBinding
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.gp.R
import com.rentania.utils.AppContext

class NoAdsPackDialogFragment : BaseDialogFragment(), NoAdsView {

    override fun getDialogName(): String {
        return "VelnoNix"
    }

    private lateinit var vb: FragmentDialogNoAdsPackBinding

    /**
     * Injected in onCreate; it must not be used before then.
     */
    lateinit var presenter: NoAdsPresenter

    override fun getContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        vb = FragmentDialogNoAdsPackBinding.inflate(inflater)
        return vb.root
    }

    override fun isFullScreen(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppComponentProvider
            .getInstance()
            .getAppComponent()
            .bindNoAdsModule(NoAdsModule())
            .inject(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Attached before the listeners are set, so presenter callbacks can reach the binding.
        presenter.attachView(this)
        vb.buyButton.setOnClickListener {
            presenter.onBuyClicked()
            close()
        }
        // o() is called here, and the matching q() is called on the same view in onDestroyView.
        vb.buyShimmer.o()

        vb.closeIcon.setOnClickListener {
            presenter.onCloseClicked()
            close()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        vb.buyShimmer.q()
        presenter.detachView()
    }

    /**
     * Puts the price into the buy label's format string and hides the progress indicator.
     */
    override fun onPriceLoaded(price: String) {
        vb.buyButton.text = AppContext.getInstance().getString(R.string.conversion_offer_buy, price)
        vb.priceProgress.visibility = View.GONE
    }

    /**
     * Dismisses first, then reports the price error through the navigation, which must be present.
     */
    override fun closeWithError() {
        dismiss()
        navigationOrThrow.showMessage(getString(R.string.conversion_offer_price_error))
    }
}
