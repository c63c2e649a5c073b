/*
 * Runs the block on a fresh NameValueMap and returns its createWrapper() result.
 */
package com.jaldavo.sdk.internal

fun build(block: NameValueMap.() -> Unit): VE1 {
    val builder = NameValueMap()
    block(builder)
    return builder.createWrapper()
}
