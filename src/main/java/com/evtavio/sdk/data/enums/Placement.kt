package com.evtavio.sdk.data.enums

/**
 * Type declaring type of ad placement
 */
enum class Placement {

    /**
     * Rewarded placement
     */
    REWARDED,

    /**
     * Skippable placement
     */
    SKIPPABLE,

    /**
     * Background placement
     */
    BACKGROUND
}
