/*
 * The two ways a progress value can be applied, ADD or SET.
 */
package com.rentania.mpuzzle.android.missions

enum class MissionOperation {
    ADD,
    SET
}
