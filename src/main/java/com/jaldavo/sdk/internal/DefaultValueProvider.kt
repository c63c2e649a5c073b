/*
 * Supplies a composition-local default computed from a StateReader through a ComputedValueHolder,
 * which getProvider returns; the base class's own default lambda only raises a runtime error.
 */
package com.jaldavo.sdk.internal

internal class DefaultValueProvider<T>(defaultComputation: (StateReader) -> T) :
    ProvidableCompositionLocal<T>(
        { runtimeError("Unexpected call to default provider") }
    ) {

    private val provider = ComputedValueHolder<T>(defaultComputation)


    override fun getProvider(): ComputedValueHolder<T> = provider

    override fun createValueState(value: T): ProvidedValue<T> {
        return ProvidedValue(
            this,
            value,
            value == null,
            null,
            null,
            null,
            true
        )
    }
}
