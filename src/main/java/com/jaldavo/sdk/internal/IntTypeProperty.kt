package com.jaldavo.sdk.internal

import android.util.Property

/**
 * A Property of int values: subclasses read through get and write through setIntValue.
 */
abstract class IntTypeProperty<T>(name: String) : Property<T, Int>(Int::class.java, name) {

    abstract fun setIntValue(target: T, value: Int)

    override fun set(target: T, value: Int) {
        setIntValue(target, value)
    }
}
