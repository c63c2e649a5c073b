/*
 * Builds a ConfiguredRequest by passing the configuration's fields a through e to it positionally,
 * in that order.
 */
package com.jaldavo.sdk.internal

class RequestFactory : nE4.c {
    override fun a(configuration: nE4.b): nE4 {
        return ConfiguredRequest(
            configuration.a,
            configuration.b,
            configuration.c,
            configuration.d,
            configuration.e
        )
    }
}
