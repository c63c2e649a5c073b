/*
 * Wraps a product id string in its own type, and the empty companion lets companion extensions
 * attach to ProductId.
 */
package com.jaldavo.sdk.internal

internal class ProductId(val id: String) {

    companion object
}
