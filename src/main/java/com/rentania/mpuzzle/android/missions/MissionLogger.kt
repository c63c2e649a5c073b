/*
 * Contract for logging a mission message with format arguments.
 */
package com.rentania.mpuzzle.android.missions

interface MissionLogger {
    fun log(message: String, vararg args: Any)
}
