package com.jaldavo.sdk.internal

/**
 * An [Indication] that creates an [EventHandler4] for a given [StateProvider2].
 */
interface IndicationFactory : Indication {
    /**
     * Creates a new [EventHandler4] for the given [interactionSource].
     *
     * @param interactionSource the [StateProvider2] whose [Marker14]s this indication handles
     */
    fun createIndication(interactionSource: StateProvider2): EventHandler4

    /**
     * Implementations that override equals must return matching hash codes for equal instances.
     */
    override fun hashCode(): Int
}
