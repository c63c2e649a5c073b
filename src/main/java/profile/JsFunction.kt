/*
 * Supplies JavaScript source that callJSFunction runs in a WebView.
 */
package profile

interface JsFunction {
    fun getJSString(): String
}
