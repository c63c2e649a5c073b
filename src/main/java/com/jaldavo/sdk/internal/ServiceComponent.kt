/*
 * Extends BaseComponent with getters for an IntervalSource, a ViewportSize and an IntSet.
 */
package com.jaldavo.sdk.internal

interface ServiceComponent : BaseComponent {
    fun getRepository(): IntervalSource
    fun getDataSource(): ViewportSize
    fun getConfig(): IntSet
}
