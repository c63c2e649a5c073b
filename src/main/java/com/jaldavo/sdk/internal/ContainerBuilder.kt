/*
 * Turns a configuration block run on a ProxyConfig subtype into an HttpEngine.
 */
package com.jaldavo.sdk.internal

interface ContainerBuilder<T : ProxyConfig> {
    fun configure(block: T.() -> Unit): HttpEngine
}
