/*
 * Two-state mission lifecycle: still in progress or completed.
 */
package com.rentania.mpuzzle.android.missions

enum class MissionStatus {
    IN_PROGRESS,
    COMPLETED
}
