package logs

import com.evrito.api.ApiServers
import java.io.File
import timber.log.Timber

class LogsManagerImpl(private val apiServers: ApiServers) : LogsManager {

    /**
     * Uploads through the shop server's log endpoint; a failed upload is only logged.
     */
    override suspend fun sendLogsFile(file: File) {
        try {
            apiServers.shopServer.sendLogsAsync(file)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
