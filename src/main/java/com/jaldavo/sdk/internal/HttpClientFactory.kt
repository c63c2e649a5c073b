/*
 * Locates an HTTP client engine through ServiceLoader once, on first use of the object, and builds
 * NetworkClient instances on it with the caller's configuration block.
 */
package com.jaldavo.sdk.internal

import java.util.ServiceLoader

object HttpClientFactory {
    private val engineServices = ServiceLoader.load(StateProvider::class.java, StateProvider::class.java.classLoader).toList()

    /**
     * Without any provider, initialization throws, so the first access fails; with several, only
     * the first one found is used.
     */
    private val engine: ContainerBuilder<*> = engineServices.firstOrNull()?.getState()
        ?: error(
            "Failed to find HTTP client engine implementation in the classpath: " +
                "consider adding client engine dependency. See https://ktor.io/docs/http-client-engines.html",
        )

    @JvmStatic
    fun create(block: NetworkClientConfig<*>.() -> Unit): NetworkClient =
        HttpClientFactory2.createClient(engine, block)
}
