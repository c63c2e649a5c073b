/*
 * Names the causes that can trigger a mission refresh.
 */
package com.rentania.mpuzzle.android.missions

enum class MissionRefreshReason {
    INIT,
    TIME_OVER,
    AD_REWARD
}
