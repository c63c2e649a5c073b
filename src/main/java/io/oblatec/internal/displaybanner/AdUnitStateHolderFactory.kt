package io.oblatec.internal.displaybanner

import io.oblatec.internal.state.AdState

/**
 * Factory for creating instances of [AdUnitStateHolder].
 */
internal interface AdUnitStateHolderFactory {

    /**
     * Creates a new instance of [AdUnitStateHolder].
     *
     * @return A new instance of [AdUnitStateHolder].
     */
    fun create(): AdUnitStateHolder

    /**
     * Creates a new instance of [AdUnitStateHolder] with a custom initial state.
     *
     * @param initialState The initial state to set in the provider.
     * @return A new instance of [AdUnitStateHolder].
     */
    fun create(initialState: AdState): AdUnitStateHolder

    /**
     * Each call builds a separate holder, so ad units never share state. The no-argument create
     * starts from a default AdState().
     */
    class DefaultAdUnitStateHolderFactory : AdUnitStateHolderFactory {

        override fun create(): AdUnitStateHolder = AdUnitStateHolder.DefaultAdUnitStateHolder()

        override fun create(initialState: AdState): AdUnitStateHolder =
            AdUnitStateHolder.DefaultAdUnitStateHolder(initialState)
    }
}
