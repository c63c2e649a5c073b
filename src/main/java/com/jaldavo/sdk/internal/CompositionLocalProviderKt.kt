package com.jaldavo.sdk.internal

import androidx.compose.runtime.Composable

/**
 * Provides [vl] to the composition while [content] is composed.
 */
@Composable
fun provideLocal(
        vl: ValueState<*>,
        content: @Composable () -> Unit
) {
    // startProvider and endProvider must bracket content exactly once, so the value is scoped to
    // that content only.
    currentComposer.startProvider(vl)
    content()
    currentComposer.endProvider()
}

/**
 * Provides all of [vls] to the composition while [content] is composed.
 */
@Composable
fun provideLocals(vls: Array<ValueState<*>>, content: @Composable () -> Unit) {
    currentComposer.startProviders(vls)
    content()
    currentComposer.endProviders()
}

/**
 * When no policy is passed, ValuePolicies.defaultPolicy() is used.
 */
fun <T> policyCacheHolderOf(
    policy: ValuePolicy<T> = ValuePolicies.defaultPolicy(),
    defaultFactory: () -> T
): CacheHolder<T> = PolicyCacheHolder(policy, defaultFactory)

fun <T> computedCacheHolderOf(defaultComputation: (ComputationScope) -> T): CacheHolder<T> =
    ComputedCacheHolder(defaultComputation)

fun <T> factoryCacheHolderOf(defaultFactory: () -> T): CacheHolder<T> =
    FactoryCacheHolder(defaultFactory)
