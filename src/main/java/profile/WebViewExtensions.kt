/*
 * Runs a JsFunction's script in this WebView and drops its result, since no callback is passed;
 * evaluateJavascript must be called on the UI thread.
 */
package profile

import android.webkit.WebView

fun WebView.callJSFunction(jsFunction: JsFunction) {
    evaluateJavascript(jsFunction.getJSString(), null)
}
