/*
 * Wraps a currency symbol string so that toString returns it unchanged.
 */
package com.jaldavo.sdk.internal

internal class CurrencySymbol(private val symbol: String ) {

    override fun toString(): String = symbol
}
