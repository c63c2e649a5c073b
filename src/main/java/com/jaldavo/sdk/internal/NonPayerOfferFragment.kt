/*
 * A non-full-screen dialog fragment that shows a discount offer with a countdown and a price,
 * driven by an injected NonPayerOfferPresenter. The presenter is injected in onCreate, attached in
 * onViewCreated after the two click listeners are set, and detached in onDestroyView. While
 * attached, the presenter calls back into updateRestTimer, showPrice, onMoreDetails and onDismiss.
 * The buy button notifies the presenter, marks the offer as accepted and then dismisses the
 * dialog.
 */
package com.jaldavo.sdk.internal

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity
import javax.inject.Inject

class NonPayerOfferFragment : BaseDialogFragment(), RestTimerScreenListener {

    /**
     * Assigned in createContentView; any access before that throws.
     */
    lateinit var binding: DialogCollectionDiscountBinding

    @Inject
    lateinit var presenter: NonPayerOfferPresenter

    override val isFullScreen: Boolean
        get() = false

    override val screenName: String
        get() = "OfferForNonPayers"

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = DialogCollectionDiscountBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Injection happens here, before onViewCreated and onStart use presenter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireContext().applicationContext as ModuleProvider6)
            .provide(OfferModule(ComponentFactory2.create(this)))
            .inject(this)
    }

    /**
     * The dialog gets the host activity and this fragment's theme.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return OfferDialog(getHostActivity(), theme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            priceIcon.setOnClickListener(::closeOnClick)
            shopButton.setOnClickListener(::confirmOnClick)
        }
        presenter.attachView(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    /**
     * The formatted duration is inserted into the localized timer string.
     */
    override fun updateRestTimer(restTimerSeconds: Long) {
        val timerTitle = TimeUtils.formatDuration(restTimerSeconds)
        binding.ribbonText.text = LocalizationManager.getInstance().getString(StringRes.conversion_offer_timer, timerTitle)
    }

    override fun showPrice(price: String) {
        val priceText = SpannableString(
            LocalizationManager.getInstance().getString(StringRes.discount_offer_dialog_price, price)
        )
        // The bold style runs from the first case-insensitive match of price to the end of the
        // text, so any text after the price is bold too. The price must appear in the localized
        // string; otherwise indexOf returns -1 and setSpan rejects the range.
        priceText.setSpan(
            StyleSpan(Typeface.BOLD),
            priceText.indexOf(price, 0, true),
            priceText.length,
            SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.priceText.text = priceText
    }

    override fun onMoreDetails() {
        dismiss()
    }

    /**
     * Closes the dialog first, then passes the localized price error to the presenter.
     */
    override fun onDismiss() {
        dismiss()
        presenter.showError(getString(StringRes.conversion_offer_price_error))
    }

    private fun closeOnClick(view: View) {
        close()
    }

    /**
     * The presenter is told about the purchase before the offer is marked accepted and the dialog
     * is dismissed.
     */
    private fun confirmOnClick(view: View) {
        presenter.onBuyClick()
        isAccepted = true
        dismiss()
    }

    class OfferDialog(context: FragmentLikeActivity, theme: Int) : Dialog(context, theme)

}
