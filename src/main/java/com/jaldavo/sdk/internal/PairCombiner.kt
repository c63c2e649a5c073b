package com.jaldavo.sdk.internal

// Combines an event flow and product info into a pair.
internal class PairCombiner {

    /**
     * This never suspends; it only wraps both values unchanged into a pair.
     */
    suspend operator fun invoke(event: EventFlow, info: ProductInfo): MissionRestartPair {
        return MissionRestartPair(event, info)
    }
}
