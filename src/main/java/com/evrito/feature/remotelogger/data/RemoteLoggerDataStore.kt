/*
 * Declares suspend storage for a logging config, its save time in milliseconds, a session number
 * and a files-sent flag.
 */
package com.evrito.feature.remotelogger.data

import app.config.LoggingConfig

interface RemoteLoggerDataStore {

    suspend fun getConfig(): LoggingConfig?

    suspend fun getConfigDateMs(): Long

    suspend fun getConfigSession(): Int

    suspend fun isFilesSent(): Boolean

    suspend fun setConfig(config: LoggingConfig, saveDateMs: Long, session: Int)

    suspend fun setFilesSent()

}
