/*
 * A full-screen dialog fragment that offers two ways to remove ads: a one-time no-ads purchase in
 * the velnoNix panel and a weekly subscription in the subscriptionOffer panel. Every decision goes
 * to an injected presenter. onCreate reads the AdPlacement from the arguments and has the
 * application build a component that injects the presenter. onViewCreated then initializes and
 * attaches the presenter and wires the buttons. The presenter calls back through the view methods
 * to fill in coins and prices or to exit, and it is detached again in onDestroyView.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.addisableoffer

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.analytics.AdPlacement
import app.binding.adloader.AdDisableOfferBinding
import app.dialog.factory.AdDisableOfferComponentProvider
import addisable.AdDisableOfferModule
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment

class AdDisableOfferDialog : BaseDialogFragment(), AdDisableOfferView {
    lateinit var presenter: AdDisableOfferPresenter
    private lateinit var binding: AdDisableOfferBinding


    companion object {
        private const val fromKey = "from"
        /**
         * Builds the arguments this dialog needs; onCreate reads the placement back with a
         * non-null cast, so showing the dialog without this bundle fails.
         */
        fun createBundle(from: AdPlacement): Bundle {
            return Bundle().apply {
                putSerializable(KEY_FROM, from)
            }
        }
        /**
         * Exposes the same key string as fromKey, so callers and onCreate agree on "from".
         */
        val KEY_FROM get() = fromKey
    }

    override fun getDialogName() = "DoublePopup"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val from = requireArguments().getSerializable(fromKey) as AdPlacement
        // The application context must implement AdDisableOfferComponentProvider or this cast
        // throws. The fragment's lifecycleScope is handed to the module so the presenter's
        // coroutines end with the fragment.
        val component =  (requireContext().applicationContext as AdDisableOfferComponentProvider).createAdDisableOfferComponent(AdDisableOfferModule(lifecycleScope, from))
        // Must run before onViewCreated, because the lateinit presenter is used there and in the
        // dialog's back handler.
        component.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Routes the back button through presenter.dismissPopup, so back behaves exactly like the
        // close button instead of a plain cancel.
        return object : Dialog(requireActivity(), theme) {
            override fun onBackPressed() {
                presenter.dismissPopup()
            }
        }
    }



    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter clears its billing subscriptions here, so late purchase or price events no
        // longer reach this view.
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // savedInstanceState is null only on first creation, so the opening analytics event is not
        // sent again after a recreation.
        presenter.init(savedInstanceState == null)
        // attachView calls showNoAdsCoins at once, which needs binding to be inflated already.
        presenter.attachView(this)
        // Both descriptions are wrapped in literal quotation marks around the localized text.
        binding.subscriptionOffer.descriptionText.text = "\"${getString(StringResourceIds.account_subscribe_description)}\""
        binding.subscriptionOffer.moreButton.setOnClickListener {
            presenter.onClickBtnMore()
        }
        binding.velnoNix.descriptionText.text = "\"${getString(StringResourceIds.no_ads)}\""
            binding.velnoNix.buyButton.setOnClickListener {
            presenter.onClickBtnBuy()
        }
        binding.closeButton.setOnClickListener {
            presenter.dismissPopup()
        }
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        // Assigns the binding that every view callback below reads.
        binding = AdDisableOfferBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun isFullScreen() = true

    /**
     * isContinued is ignored; the presenter reports its own closeResult instead.
     */
    override fun sendDialogClosedAnalytics(isContinued: Boolean) {
        presenter.sendDialogCloseEvent()
    }

    override fun showNoAdsCoins(offerCoins: Int, hidePuzzleOffer: Boolean) {
        binding.velnoNix.coinsText.text = getString(StringResourceIds.no_ads_coins, offerCoins.toString())
        // When the flag is true, the puzzle offer icon and label are hidden on both panels;
        // nothing here shows them again.
        if (hidePuzzleOffer) {
            binding.subscriptionOffer.puzzleOfferIcon.visibility = View.GONE
            binding.subscriptionOffer.puzzleOfferLabel.visibility = View.GONE

            binding.velnoNix.puzzleOfferIcon.visibility = View.GONE
            binding.velnoNix.puzzleOfferLabel.visibility = View.GONE
        }
    }

    override fun showNoAdsPrice(price: String) {
        binding.velnoNix.priceText.text = price
        binding.velnoNix.priceProgressbar.visibility = View.GONE
    }

    override fun showSubscriptionPrice(hasSale: Boolean, price: String) {
        // On a sale, the panel shows the free and trial texts and ignores the price; otherwise it
        // shows the price per week. Either way, the progress bar is then hidden.
        if (hasSale) {
            binding.subscriptionOffer.priceText.setText(StringResourceIds.free)
            binding.subscriptionOffer.pricePeriodText.setText(StringResourceIds.start_with_trial)
        } else {
            binding.subscriptionOffer.priceText.text = price
            binding.subscriptionOffer.pricePeriodText.setText(StringResourceIds.per_week)
        }
        binding.subscriptionOffer.priceProgressbar.visibility = View.GONE
    }

    override fun exit() {
        close()
    }
}
