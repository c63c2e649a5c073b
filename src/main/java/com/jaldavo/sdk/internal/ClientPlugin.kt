/*
 * Plugin contract: configure from a config block, install into a client scope, and identify by
 * attribute key.
 */
package com.jaldavo.sdk.internal

interface ClientPlugin<TConfig : Any, TPlugin : Any> {

    fun install(plugin: TPlugin, scope: ClientScope)

    fun configure(block: TConfig.() -> Unit): TPlugin

    fun getKey(): AttributeKey<TPlugin>
}
