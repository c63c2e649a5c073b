/*
 * Holds a mutable Int; toString shows the value and the hash code in hex.
 */
package com.jaldavo.sdk.internal

class IntRef(var element: Int = 0) {
    override fun toString() = "IntRef(element = $element)@${hashCode().toString(16)}"
}
