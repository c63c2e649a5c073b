/*
 * Contract for building a FragmentListener5 from an OfferFactory.
 */
package com.jaldavo.sdk.internal

internal interface ModuleFactory3 {
    fun createModule(module: OfferFactory): FragmentListener5
}
