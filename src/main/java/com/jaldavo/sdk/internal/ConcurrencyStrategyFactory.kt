/*
 * Returns ConcurrentDataStrategy when concurrent is true, otherwise PlainDataStrategy.
 */
package com.jaldavo.sdk.internal

internal object ConcurrencyStrategyFactory {

    fun create(concurrent: Boolean): ConcurrencyStrategy =
        if (concurrent) {
            ConcurrentDataStrategy()
        } else {
            PlainDataStrategy()
        }
}
