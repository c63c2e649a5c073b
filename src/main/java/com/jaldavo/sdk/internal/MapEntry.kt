/*
 * Mutable map entry that keeps its value in a private var; both updateValue and setValue replace
 * it, and value reads the current one. Equality holds with any Map.Entry whose key and value are
 * equal, and toString prints key=value, for example a=1.
 */
package com.jaldavo.sdk.internal

internal class MapEntry<Key, Value> constructor(override val key: Key, private var currentValue: Value): MutableMap.MutableEntry<Key, Value> {
    override val value: Value
        get() = currentValue

    fun updateValue(newValue: Value) {
        currentValue = newValue
    }

    override fun equals(other: Any?): Boolean {
        return other is Map.Entry<*, *> && other.key == key && other.value == value
    }

    override fun hashCode(): Int {
        return key!!.hashCode() + 527 + value!!.hashCode()
    }

    // Returns the new value, not the previous one.
    override fun setValue(newValue: Value): Value {
        updateValue(newValue)
        return value
    }

    override fun toString(): String {
        return "$key=$value"
    }
}
