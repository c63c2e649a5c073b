/*
 * Shows a dialog that is not full screen, with a code offer, and passes user actions to an
 * injected PurchaseListener2 presenter. onCreate injects the presenter through the application's
 * ObdeVikComponentProvider, createContentView inflates the ObdeVikBinding kept in vb, and
 * onViewCreated attaches the presenter and wires the close and price buttons, with onDestroyView
 * detaching it. The presenter then fills the view through showCodeDetails, openLink and
 * showPriceError.
 */
package com.jaldavo.sdk.internal

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import app.offers.codes.ObdeVikComponentProvider
import app.offers.codes.ObdeVikModule
import obdevik.ObdeVikView

class ObdeVikFragment : BaseDialogFragment(), ObdeVikView {

  @Inject
  lateinit var presenter: PurchaseListener2

  private lateinit var vb: ObdeVikBinding

  override val screenName = "SubscriptionsPromocodeWeek"

  override fun isFullScreen(): Boolean = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // The application context must implement ObdeVikComponentProvider, or this cast throws.
    // Injection must finish here, before onViewCreated uses presenter.
    requireContext().applicationContext
        .let { it as ObdeVikComponentProvider }
        .plus(module = ObdeVikModule(componentFactory = create(fragment = this)))
        .inject(fragment = this)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Detaching pairs with attachView in onViewCreated, so each view creation gets one attach and
    // one detach.
    presenter.detachView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    presenter.attachView(view = this)

    vb.descriptionBlock.actionButton.isEnabled = false

    vb.closeButton.setOnClickListener {
      presenter.onConfirm()
      close()
    }

    vb.priceBlock.priceButton.setOnClickListener {
      presenter.onCancel()
      accepted = true
      close()
    }
  }

  override fun createContentView(
      inflater: LayoutInflater,
      container: ViewGroup
  ): View {
    // onViewCreated reads vb, so this inflation must run before it.
    vb = ObdeVikBinding.inflate(inflater)

    return vb.root
  }

  override fun showCodeDetails(
      code: String,
      expirationDate: String,
      value: Int,
      type: String,
      price: String
  ) {
    // value is formatted into both the description and, together with price, the price text.
    vb.descriptionBlock.descriptionText.text = getString(StringRes.codes_offer_description, value)
    vb.codeBlock.codeText.text = code
    vb.codeBlock.expirationText.text = getString(StringRes.code_offer_expire_description, expirationDate)
    vb.priceBlock.priceText.text = getString(StringRes.codes_offer_price_description, value, price)
  }

  override fun openLink(link: String) {
    LinkOpener.openUri(requireContext(), Uri.parse(link))
  }

  override fun showPriceError() {
    // The dialog is dismissed first, then the error message is shown through navigation.
    dismiss()
    navigation
        .showMessage(message = getString(StringRes.conversion_offer_price_error))
  }
}
