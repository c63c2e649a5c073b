/*
 * Defines an attribute key named after Ktor's DefaultRequest plugin, and an extension that
 * installs that plugin with the caller's builder block.
 */
package com.jaldavo.sdk.internal

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.DefaultRequest

val defaultRequestKey: Logger6 = AttributeKeyFactory.create("io.ktor.client.plugins.DefaultRequest")

fun HttpClientConfig<*>.install(block: DefaultRequest.DefaultRequestBuilder.() -> Unit) {
    install(DefaultRequest) {
        block(this)
    }
}
