/*
 * Holds a proxy that can be read publicly but set only inside this class.
 */
package com.jaldavo.sdk.internal

import java.net.Proxy

open class ProxyConfig {
    private var maxAttempts = 4

    var proxy: Proxy? = null
        private set
}
