package com.jaldavo.sdk.internal

import android.webkit.ValueCallback
import android.webkit.WebChromeClient

/**
 * [WebChromeClient] subclass that ignores visited-history requests.
 */
internal open class NoOpWebChromeClient : WebChromeClient() {
 /**
  * The callback is never invoked, so no visited-history entries are supplied.
  */
 override fun getVisitedHistory(callback: ValueCallback<Array<out String>>?) {
  // ignore
 }

}
