/*
 * Wraps the delta-consuming lambda in a DefaultScrollableState, returned typed as ScrollConsumer2.
 */
package com.jaldavo.sdk.internal

internal fun createScrollConsumer(consumeScrollDelta: (Float) -> Float): ScrollConsumer2 =
    DefaultScrollableState(consumeScrollDelta)
