/*
 * Declares a single no-argument action that callers can pass around and invoke.
 */
package com.evrito.feature.offerssystem.domain.conversion

interface ConversionCallback {
    fun invoke()
}
