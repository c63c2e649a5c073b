/*
 * Holds deprecated fixed ad unit identifier strings, one per format and size, as compile-time
 * constants for callers not yet using dashboard units.
 */
package com.evtavio.sdk.managers

@Deprecated(message = "AdUnits is deprecated, please use ad units created in the Developer Dashboard.")
class AdUnitIds {
    companion object {
        const val MEDIUM_RECTANGLE_SKIPPABLE   = "skippable_300x250"
        const val MEDIUM_RECTANGLE_REWARDED    = "rewarded_300x250"
        const val MOBILE_LEADERBOARD_SKIPPABLE = "skippable_320x50"
        const val MOBILE_LEADERBOARD_REWARDED  = "rewarded_320x50"
        const val BACKGROUND                   = "background_300x250"
    }
}
