/*
 * Presents one swappable key/value element as an attribute set; keys are compared by identity, so
 * only that exact key object matches.
 */
package com.jaldavo.sdk.internal

internal class ElementHolder(
    private var element: KeyValueElement<*>
) : AttributeSet2(null) {
    override fun hasKey(key: AttributeKey2<*>): Boolean {
        return key === element.key
    }

    override fun <T : Any> getValue(key: AttributeKey2<T>): T? {
        // Asking for any other key fails instead of returning null.
        if (key !== element.key) {
            throwIllegalStateException("Check failed.")
        }
        @Suppress("UNCHECKED_CAST")
        return element.value as T
    }

    fun setElement(element: KeyValueElement<*>) {
        this.element = element
    }
}
