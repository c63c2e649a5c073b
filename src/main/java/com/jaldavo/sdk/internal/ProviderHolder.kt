/*
 * Supplies a primary and a secondary PublicSuffixLabel and exposes a reset call.
 */
package com.jaldavo.sdk.internal

interface ProviderHolder {
    fun getSecondary(): PublicSuffixLabel
    fun getPrimary(): PublicSuffixLabel
    fun reset()

    companion object
}
