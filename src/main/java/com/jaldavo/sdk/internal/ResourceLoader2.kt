/*
 * Composable contract that turns a StateProvider2 into a holder of DensityUtils.
 */
package com.jaldavo.sdk.internal

import androidx.compose.runtime.Composable

interface ResourceLoader2 {
    @Composable
    fun load(
        stateProvider: StateProvider2
    ): ValueHolder5<DensityUtils>
}
