/*
 * Runs a JsFunction in a WebView by evaluating its script and discarding the result.
 */
package com.jaldavo.sdk.internal

import android.webkit.WebView
import profile.JsFunction

internal fun WebView.evaluate(jsFunction: JsFunction) {
    evaluateJavascript(jsFunction.toScript(), null)
}
