/*
 * Defaults: back disallowed, dismiss allowed, touch-outside disallowed; implementers must supply
 * configure on a KeyValueStore.
 */
package com.jaldavo.sdk.internal

interface Configurable : EventHandler4 {
    fun allowsBack(): Boolean = false

    fun allowsDismiss(): Boolean = true

    fun allowsTouchOutside(): Boolean = false

    fun KeyValueStore.configure()
}
