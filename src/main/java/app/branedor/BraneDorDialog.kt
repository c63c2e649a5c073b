/*
 * Shows the collection discount offer as a non-fullscreen dialog whose presenter is injected in
 * onCreate. Once the view exists, the dialog sets its button listeners and attaches itself to the
 * presenter. The presenter then sends back price text, countdown updates, expiry and price errors
 * through the BraneDorView callbacks. The view is detached again in onDestroyView, and onStart
 * lets the presenter close an offer whose time has already run out.
 */
package app.branedor

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.binding.offer.DialogCollectionDiscountBinding
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.utils.AppContext
import com.rentania.utils.TimeUtils
import presentation.CollectionDiscountComponentProvider
import collectiondiscount.CollectionDiscountModule

class BraneDorDialog : BaseDialogFragment(), BraneDorView {

   lateinit var presenter: BraneDorPresenter

   lateinit var vb: DialogCollectionDiscountBinding

   /**
    * Injects the presenter before any later lifecycle callback uses it. The application context
    * must implement CollectionDiscountComponentProvider or the cast throws, and the module
    * receives this fragment's lifecycleScope.
    */
   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      (requireContext().applicationContext as CollectionDiscountComponentProvider).createCollectionDiscountComponent(
         CollectionDiscountModule(lifecycleScope)
      ).inject(this)
   }

   override fun onStart() {
      super.onStart()
      presenter.onStart()
   }

   override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
      super.onViewCreated(root, savedInstanceState)
      vb.closeButton.setOnClickListener(::onCloseClicked)
      vb.shopButton.setOnClickListener(::onShopClicked)

      // Attached last, so callbacks that arrive right away find the binding and listeners already
      // in place.
      presenter.attachView(this)
   }

   override fun closeWithError() {
      // Dismisses first, then sends the error text through the presenter so it appears as an info
      // popup.
      dismiss()
      val string = getString(StringResourceIds.conversion_offer_price_error)
      presenter.showInfoPopup(string)
   }

   override fun onDestroyView() {
      super.onDestroyView()
      presenter.detachView()
   }

   override fun timerFinished() {
      dismiss()
   }

   override fun isFullScreen() = false

   override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
      vb = DialogCollectionDiscountBinding.inflate(inflater, container, false)
      return vb.root
   }

   /**
    * Fills the price line from a string resource and bolds from the first case-insensitive match
    * of price to the end. For example, with text "Now 1.99 only" and price "1.99", the span covers
    * "1.99 only".
    */
   override fun onPriceLoaded(price: String) {
      val string = SpannableString(
         AppContext.getInstance()
            .getString(StringResourceIds.discount_offer_dialog_price, price)
      )
      // Bold from the price to the end of the text
      string.setSpan(
         StyleSpan(Typeface.BOLD),
         string.indexOf(price, 0, true),
         string.length,
         Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
      )
      vb.priceFrame.text = string
   }

   override fun updateTimer(restTimerSeconds: Long) {
      vb.ribbon.text = AppContext.getInstance()
         .getString(StringResourceIds.conversion_offer_timer, TimeUtils.formatDaysTimerString(restTimerSeconds))
   }

   override fun getDialogName(): String {
      return "OfferForNonPayers"
   }

   private fun onCloseClicked(v: View) {
      close()
   }

   /**
    * The presenter navigates to the shop first, then the action is marked accepted, then the
    * dialog is dismissed.
    */
   private fun onShopClicked(v: View) {
      presenter.btnShopClicked()
      setActionAccepted(true)
      dismiss()
   }

   override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
      return OfferDialog(requireFragmentActivity(), theme)
   }

   class OfferDialog(activity: FragmentLikeActivity, theme: Int) : Dialog(activity, theme)
}
