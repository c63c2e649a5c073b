/*
 * Single-method interface, so a lambda can serve as a closable resource.
 */
package com.jaldavo.sdk.internal

fun interface ClosableResource {
    fun close()
}
