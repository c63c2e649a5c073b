package com.jaldavo.sdk.internal

/**
 * A fun interface, so a lambda can implement it; null is a permitted result.
 */
fun interface NullableSupplier {
    fun invoke(): ParsedConsentMode?
}
