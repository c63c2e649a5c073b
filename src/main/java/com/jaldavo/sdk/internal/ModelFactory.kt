package com.jaldavo.sdk.internal

object ModelFactory {
    /**
     * Creates an [IntValueInput] for the given type through [ModelRegistry].
     *
     * @param modelType The type identifier passed to the registry.
     * @return The [IntValueInput] the registry returns for [modelType].
     *
     * @see ModelRegistry
     * @see IntValueInput
     */
    @JvmStatic
    fun create(modelType: Int): IntValueInput = ModelRegistry.create(modelType)
}
