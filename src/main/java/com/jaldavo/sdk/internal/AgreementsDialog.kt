/*
 * Callbacks for a dialog view: show content, retry, cancel, and a close click.
 */
package com.jaldavo.sdk.internal

internal interface AgreementsDialog : ViewCallbacks3<PromoBannerView> {
   fun showContent()
   fun retry()
   fun onCancel()
   fun onCloseClick()
}
