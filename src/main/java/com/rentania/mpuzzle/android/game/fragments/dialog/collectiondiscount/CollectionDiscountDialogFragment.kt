/*
 * Shows a small, non-full-screen discount-offer dialog whose content is driven by an injected
 * CollectionDiscountPresenter. The presenter is injected in onCreate, attached once the views and
 * click listeners exist, and detached in onDestroyView, so it only reaches live views between
 * those two points. It pushes data back through the view callbacks: the formatted price, countdown
 * ticks, the end of the timer, or a price error. The shop button tells the presenter, marks the
 * action accepted and closes the dialog.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.collectiondiscount

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import core.app.di.AppComponentProvider
import core.app.di.collectiondiscount.CollectionDiscountModule
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.gp.R
import com.rentania.utils.AppContext
import com.rentania.utils.TimeFormatter
import javax.inject.Inject

class CollectionDiscountDialogFragment : BaseDialogFragment(),
    View.OnClickListener, CollectionDiscountView {

    override val contentLayoutId: Int
        get() = R.layout.dialog_collection_discount
    override fun isFullScreen(): Boolean =
        false

    @Inject
    lateinit var presenter: CollectionDiscountPresenter

    override fun getDialogName(): String {
        return "OfferForNonPayers"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen here, before onViewCreated, because the lateinit presenter is
        // used there and would throw if it were still unset.
        AppComponentProvider.getInstance().getAppComponent()
            .plusCollectionDiscountComponent(CollectionDiscountModule())
            .inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog window is a DiscountDialog built with this fragment's theme rather than a
        // default Dialog.
        return DiscountDialog(requireFragmentActivity(), theme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The close icon calls close() directly, while the shop button goes through onClick so
        // that acceptance is recorded.
        requireView().findViewById<ImageView>(com.rentania.mpuzzle.android.R.id.close).setOnClickListener { close() }
        requireView().findViewById<Button>(com.rentania.mpuzzle.android.R.id.btn_shop).setOnClickListener(this)
        presenter.attachView(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, including when the fragment returns to the foreground, not
        // only on first display.
        presenter.onStart()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Only the shop button id is handled, and any other id is ignored. The action is
            // marked accepted before dismiss so it is set while the dialog closes.
            R.id.btn_shop -> {
                presenter.onShopClicked()
                setActionAccepted(true)
                dismiss()
            }
        }
    }

    /**
     * The error text is handed to the presenter to show after the dialog has been dismissed.
     */
    override fun closeWithError() {
        dismiss()
        val text = getString(R.string.conversion_offer_price_error)
        presenter.showError(text)
    }

    override fun onPriceLoaded(price: String) {
        val sp = SpannableString(AppContext.getInstance().getString(R.string.discount_offer_dialog_price, price))
        // The bold span runs from the first match of the price to the end of the text. For
        // example, in "Buy for 4.99 today" it bolds "4.99 today".
        val firstIndex = sp.indexOf(price, ignoreCase = true)
        sp.setSpan(StyleSpan(Typeface.BOLD), firstIndex, sp.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        requireView().findViewById<TextView>(com.rentania.mpuzzle.android.R.id.price_frame).text = sp
    }

    override fun updateTimer(millis: Long) {
        val str = TimeFormatter.format(millis)
        requireView().findViewById<TextView>(com.rentania.mpuzzle.android.R.id.ribbon)
            .text = AppContext.getInstance().getString(R.string.conversion_offer_timer, str)
    }

    /**
     * When the countdown ends, the dialog closes without marking the action accepted.
     */
    override fun timerFinished() {
        dismiss()
    }

}
