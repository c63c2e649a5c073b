/*
 * Contract for objects that can be switched on or off.
 */
package com.jaldavo.sdk.internal

interface Toggleable {
    fun setActive(active: Boolean)
    fun isActive(): Boolean
}
