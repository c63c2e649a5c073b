package com.rentania.utils.analytics

/**
 * Selects which key prefix LanviTecTrackerImpl builds for an event.
 */
enum class LanviTecType {
    STATIC, EXTENDED
}
