package io.oblatec.internal.displaybanner

import io.oblatec.internal.state.AdState

/**
 * Returns the current [AdState] held by this holder.
 */
internal fun AdUnitStateHolder.get(): AdState = state.value
