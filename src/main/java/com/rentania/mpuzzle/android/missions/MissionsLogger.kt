/*
 * Sends each mission log line to Timber's debug output and to a FileLogger, both under one fixed
 * tag.
 */
package com.rentania.mpuzzle.android.missions

import com.rentania.logging.FileLogger
import timber.log.Timber

class MissionsLogger(private val fileLogger: FileLogger): MissionLogger {

    companion object {
        private const val MISSION_LOGGER_TAG = "MissionsLogger"
    }

    /**
     * The same message and args go to both outputs, Timber first.
     */
    override fun log(message: String, vararg args: Any) {
        Timber.tag(MISSION_LOGGER_TAG).d(message, *args)
        fileLogger.write(MISSION_LOGGER_TAG, message, *args)
    }
}
