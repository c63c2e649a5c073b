/*
 * Items with a settable index, where getIndex returns -1 unless overridden.
 */
package com.jaldavo.sdk.internal

interface IndexedItem {

    fun getIndex() = -1

    fun setIndex(index: Int)

}
