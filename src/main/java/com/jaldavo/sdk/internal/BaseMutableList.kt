/*
 * Abstract list base; subclasses must supply size and removeAt themselves.
 */
package com.jaldavo.sdk.internal

abstract class BaseMutableList<E> protected constructor() : java.util.AbstractList<E>(), MutableList<E> {
    abstract override val size: Int
    abstract override fun removeAt(index: Int): E
}
