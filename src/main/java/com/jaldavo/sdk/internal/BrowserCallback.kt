/*
 * Contract for browser events: opening a URL, retrying, closing, cancelling and completing.
 */
package com.jaldavo.sdk.internal

internal interface BrowserCallback {
	fun onOpenUrl(url: String)
	fun onRetry()
	fun onClose()
	fun onCancel()
	fun onComplete()
}
