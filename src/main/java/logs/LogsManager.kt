package logs

import java.io.File

/**
 * Sends a log file to the game server (the QA screen's "send logs" button).
 */
interface LogsManager {
    suspend fun sendLogsFile(file: File)
}
