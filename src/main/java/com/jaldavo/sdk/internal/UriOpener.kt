/*
 * Single-method contract that receives a URI as a string to open.
 */
package com.jaldavo.sdk.internal

interface UriOpener {

    fun openUri(uri: String)
}
