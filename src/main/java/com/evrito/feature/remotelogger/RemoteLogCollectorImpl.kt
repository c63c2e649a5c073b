/*
 * Manages a remote file logger whose on/off state, log level, file limits and lifetime come from a
 * LoggingConfig stored in RemoteLoggerDataStore. init starts two coroutines in parallel: one
 * re-activates the logger from the config saved earlier, and the other takes a config from
 * behaviour data or game configs and saves it. Activation creates and starts the logger and hooks
 * crash and non-fatal reports into it. When the time window of the config ends, a scheduled job
 * stops logging. The log files are then XOR-encoded, zipped and uploaded with retries, and the
 * data store records a successful upload so that a newer config revision may replace the old one.
 */
package com.evrito.feature.remotelogger

import timber.log.Timber
import android.content.Context
import app.config.LoggingConfig
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.utils.CrashLogger
import com.rentania.utils.ZipUtils
import com.evrito.api.ApiServers
import com.evrito.feature.remotelogger.data.RemoteLoggerDataStore
import crashreport.LogType
import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * All background work runs in coroutineScope: the config observer, activation started from init,
 * and the timer that stops the logger and sends the logs.
 */
class RemoteLogCollectorImpl(
    val appContext: Context,
    val coroutineScope: CoroutineScope,
    val remoteLogger: RemoteLogger,
    val evritoApi: ApiServers,
    val dataStore: RemoteLoggerDataStore,
    val appSettings: GameSettings,
    val behaviourManager: BehaviourConfig,
    val gameConfigsManager: GameConfigsManager,
) : Initializable {

    /**
     * The pending stop-and-send coroutine, kept so a new activation can cancel the previous timer
     * instead of running two.
     */
    private var job: Job? = null

    /**
     * Keeps the crash handler from being wrapped a second time when activateLogger runs more than
     * once, for example on init and again after a new config is saved.
     */
    private var crashHandlerInstalled = false

    private suspend fun activateLogger() {
        // With no stored config there is nothing to activate; the logger is neither created nor
        // marked active.
        val localConfig = dataStore.getConfig() ?: return
        val logLevel = LogLevel2.fromCode(localConfig.logLevel)
        // The logger is created only once per instance and only for a recognised level code, so a
        // second activation reuses the existing logger and its file settings.
        if (!remoteLogger.isCreated && logLevel != null) {
            remoteLogger.createLogger(logLevel, localConfig.logFileSizeBytes, localConfig.maxLogFiles)
        }
        val isActive = isActive()
        remoteLogger.isActive = isActive
        Timber.tag("RemoteLogger").d(
            "isActive:" + remoteLogger.isActive
                    + " StartedAtSession:" + dataStore.getConfigSession()
                    + " CurrentSession:" + appSettings.appStartCounter
                    + " StartedTime:" + dataStore.getConfigDateMs()
                    + " localConfig: " + localConfig
        )
        // Handlers and the stop timer are installed only after start(), so crash and non-fatal
        // callbacks log into a running logger.
        if (isActive) {
            Timber.tag("RemoteLogger").d("logger started")
            remoteLogger.start()
            installCrashHandler()
            installNonFatalHandler()
            scheduleSendLogsAndStopLoggerJob(localConfig)
        }
    }

    private suspend fun checkSessionEnabled(durationSessions: Int): Boolean {
        val currentSession = appSettings.appStartCounter
        val startedAtSession = dataStore.getConfigSession()
        // The counter difference counts app starts since the config was saved; with
        // startedAtSession 5 and durationSessions 3, sessions 5, 6 and 7 give 0, 1 and 2
        // (enabled), and session 8 gives 3 (disabled).
        return (currentSession - startedAtSession) < durationSessions
    }

    private suspend fun checkTimeEnabled(durationMinutes: Long): Boolean {
        val currentDate = System.currentTimeMillis()
        val startedAtDate = dataStore.getConfigDateMs()
        // For durationMinutes 30 the window is 1,800,000 ms after the saved start time; any
        // elapsed value below that keeps logging enabled.
        return (currentDate - startedAtDate) < TimeUnit.MINUTES.toMillis(durationMinutes)
    }

    /**
     * XOR-ит data в пределах offset..count байтами password, повторяя ключ по кругу
     * (последний байт ключа не используется).
     * */
    private fun xorBytes(
        data: ByteArray,
        offset: Int,
        count: Int,
        password: ByteArray
    ) {
        val passLen = password.size
        var keyOffset = 0
        // Data index i uses key byte (i - offset) mod (passLen - 1); with the 64-byte key here,
        // data byte 63 reuses key byte 0. XOR is its own inverse, so the same call with the same
        // key restores the bytes.
        for (i in offset until count) {
            data[i] = (data[i].toInt() xor password[keyOffset].toInt()).toByte()
            keyOffset++
            if (keyOffset == passLen - 1) {
                keyOffset = 0
            }
        }
    }

    private fun encryptFiles(files: List<File>): List<File> {
        val result = ArrayList<File>(files.size)
        // Each file is read whole into memory and encoded in place in that array; the source file
        // on disk is not modified.
        for (file in files) {
            val bytes = file.readBytes()
            val len = bytes.size
            xorBytes(
                data = bytes,
                offset = 0,
                count = len,
                password = "bGFgd3hnB5vub4cfXNjytW95CqkuBGKeJcDpQ0eyCP0rEpHglY1atQEppnDnBAxa".toByteArray()
            )
            // The encoded copy goes to the cache directory with a "_" prefix, so log.txt becomes
            // _log.txt; sendLogsToBackend deletes these copies afterwards.
            val encryptedFile = File(appContext.cacheDir, "_" + file.name).apply {
                writeBytes(bytes)
            }
            result += encryptedFile
        }
        return result
    }

    @Synchronized
    private fun installCrashHandler() {
        if (crashHandlerInstalled) return
        // The new default handler is built from the previous default handler and a callback that
        // writes the crash throwable to the remote logger at ERROR level.
        val default = Thread.getDefaultUncaughtExceptionHandler()!!
        Thread.setDefaultUncaughtExceptionHandler(
            CallbackExceptionHandler(default) { remoteLogger.log(LogLevel2.ERROR, "CrashHandler", it) }
        )
        crashHandlerInstalled = true
    }

    private fun installNonFatalHandler() {
        // Assigning the callback replaces any earlier one, so repeated calls are harmless, unlike
        // the crash handler, which needs its flag.
        CrashLogger.nonFatalCallback = { remoteLogger.log(LogLevel2.ERROR, "nonfatal", it) }
    }

    private suspend fun isActive(): Boolean {
        val config = dataStore.getConfig()
        // Checks run in order and the first failure wins: missing config, unknown level code,
        // non-positive maxLogFiles, non-positive logFileSizeBytes; each failure except the missing
        // config is logged.
        if (config == null) return false
        else if (LogLevel2.fromCode(config.logLevel) == null) {
            Timber.tag("RemoteLogger")
                .d("unsupported logLevel = ${config.logLevel}. Supported levels: ${LogLevel2.values().toList()}")
            return false
        } else if (config.maxLogFiles <= 0) {
            Timber.tag("RemoteLogger")
                .d("error: config.maxLogFiles = ${config.maxLogFiles}")
            return false
        } else if (config.logFileSizeBytes <= 0) {
            Timber.tag("RemoteLogger")
                .d("error: config.logFileSizeBytes = ${config.logFileSizeBytes}")
            return false
        } else {
            var isActive = config.isEnabled
            // A non-positive duration means no limit of that kind; when both the minute and
            // session limits are set, both must still hold for logging to stay active.
            if (isActive && config.durationInMinutes > 0) {
                isActive = checkTimeEnabled(config.durationInMinutes)
                if (!isActive) {
                    Timber.tag("RemoteLogger").d(
                        "DurationInMinutes passed. " +
                                "Started time:" + dataStore.getConfigDateMs() +
                                " DurationInMinutes:" + config.durationInMinutes +
                                " CurrentTime:" + System.currentTimeMillis()
                    )
                }
            }
            if (isActive && config.durationInSessions > 0) {
                isActive = checkSessionEnabled(config.durationInSessions)
                if (!isActive) {
                    Timber.tag("RemoteLogger").d(
                        "DurationInSessions passed. " +
                                "Started session:" + dataStore.getConfigSession() +
                                " DurationInSessions:" + config.durationInSessions +
                                " Current Session:" + appSettings.appStartCounter
                    )
                }
            }
            return isActive
        }
    }

    private suspend fun saveServerConfig(serverConfig: LoggingConfig) {
        val localConfig = dataStore.getConfig()
        if (localConfig != null) {
            // Before a new config is considered, logs left from an expired config that were never
            // uploaded get one more send attempt.
            if (!isActive() && !dataStore.isFilesSent()) sendLogsToServer() // если еще не отправили прошлые логи
            // A server config is adopted only if its revision is higher and the previous logs are
            // marked sent; for example, stored revision 3 against server revision 4 with a failed
            // upload keeps revision 3.
            if (localConfig.revision >= serverConfig.revision) return
            if (!dataStore.isFilesSent()) return
        }
        // Saving resets the start time and start session to now, so the minute and session windows
        // of the new config count from this moment.
        val startDateUnixMillis = System.currentTimeMillis()
        val startedAtSession = appSettings.appStartCounter
        dataStore.setConfig(serverConfig, startDateUnixMillis, startedAtSession)
        Timber.tag("RemoteLogger").d("save config: $serverConfig")
        activateLogger()
    }

    private fun startBehaviourObserver() {
        coroutineScope.launch {
            // Sources are tried in priority order: the custom logging params of the first
            // behaviour value, then the current game logging config, and only if both are missing,
            // the game config after its next update. At most one config is saved per init.
            val behaviour = behaviourManager.behaviourFlow.first()
            val behaviourConfig = behaviour.customLogging?.params
            if (behaviourConfig != null) {
                Timber.tag("RemoteLogger").d("behaviour config: $behaviourConfig")
                saveServerConfig(behaviourConfig)
                return@launch
            }
            val gameConfig = gameConfigsManager.loggingConfig
            if (gameConfig != null) {
                Timber.tag("RemoteLogger").d("gameConfigs config: $gameConfig")
                saveServerConfig(gameConfig)
                return@launch
            }
            gameConfigsManager.gameConfigUpdatedFlow.first()
            val newGameConfig = gameConfigsManager.loggingConfig
            if (newGameConfig != null) {
                Timber.tag("RemoteLogger").d("gameConfigs config: $newGameConfig")
                saveServerConfig(newGameConfig)
            }
        }
    }

    private fun scheduleSendLogsAndStopLoggerJob(config: LoggingConfig) {
        // Any earlier timer is cancelled first; configs limited only by sessions or unlimited get
        // no timer and are switched off only by isActive on a later activation.
        job?.cancel()
        if (config.durationInMinutes <= 0) return
        job = coroutineScope.launch {
            val dateStarted: Long = dataStore.getConfigDateMs()
            val millisPassed = System.currentTimeMillis() - dateStarted
            // Delay is what remains of the window measured from the stored start time; started 10
            // minutes ago with a 30-minute duration, it waits 1,200,000 ms. A window already over
            // gives a non-positive value, and delay returns at once.
            val millisToStop = TimeUnit.MINUTES.toMillis(config.durationInMinutes) - millisPassed
            Timber.tag("RemoteLogger").d("send logs planned. Delay ms = $millisToStop")
            delay(millisToStop)
            // Logging is switched off before the upload, so nothing is written to the files while
            // stopAndGetLogs collects them.
            remoteLogger.isActive = false
            sendLogsToServer()
        }
    }

    private suspend fun sendLogsToBackend(files: List<File>): Boolean = withContext(Dispatchers.IO) {
        // The marker file holding "1" is zipped together with the encoded logs, unencoded.
        val cryptFile = File(appContext.cacheDir, "__Crypt__.txt").apply {
            writeText("1")
        }
        val encryptedFiles = encryptFiles(files)
        val filesToZip = ArrayList<File>()
        filesToZip.add(cryptFile)
        filesToZip.addAll(encryptedFiles)
        val zipArchive = File(appContext.cacheDir, "log.zip")
        return@withContext try {
            ZipUtils.packToZip(filesToZip, zipArchive)
            Timber.tag("RemoteLogger").d("zip archive files: $filesToZip")
            sendToBackend(zipArchive)
        } catch (th: IOException) {
            Timber.tag("RemoteLogger").d(th, "send logs error")
            CrashLogger.logException(th)
            false
        } finally {
            filesToZip.forEach { it.delete() }
            zipArchive.delete()
        }
    }

    private suspend fun sendLogsToServer() {
        val isSent = takeLogsAndSendToBackend()
        // The sent flag is set only after success, which lets saveServerConfig retry old logs and
        // hold back newer revisions until then.
        if (!isSent) return
        dataStore.setFilesSent()
    }

    /**
     * Send log files to the server.
     *
     * @return true if log files (if any) was successfully sent to server, otherwise - false
     */
    private suspend fun sendToBackend(zipArchive: File): Boolean {
        // Twelve attempts with base waits summing to 585 seconds; the wait also follows the last
        // failed attempt before false is returned.
        val delays = listOf(1L, 1L, 3L, 10L, 30L, 30L, 30L, 60L, 60L, 60L, 120L, 180L)
        val longDelay = 60L
        for (delay in delays) {
            // Cancellation and other runtime exceptions propagate; HTTP and remaining errors count as a failed attempt
            val result = try {
                Result.success(evritoApi.xsfLogServer.submitCrashReports(zipArchive, LogType.Log))
            } catch (e: CancellationException) {
                throw e
            } catch (e: HttpException) {
                Result.failure(e)
            } catch (e: RuntimeException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            var localMillis = TimeUnit.SECONDS.toMillis(delay)
            if (result.isSuccess) {
                val response = result.getOrThrow()
                if (response.isSuccessFull) {
                    val data = response.response!!
                    if (data.isSuccess) {
                        Timber.tag("RemoteLogger").d("request success = ${data.isSuccess}. $data")
                        return true
                    }
                    // A 404 or 500 status in the response body replaces the scheduled wait with 60
                    // seconds, so a first-attempt 404 waits 60 s instead of 1 s, and a 180 s slot
                    // shrinks to 60 s.
                    if (data.status == 404 || data.status == 500) {
                        localMillis = TimeUnit.SECONDS.toMillis(longDelay)
                    }
                    Timber.tag("RemoteLogger").d("request error: rc = ${data.status}")
                } else {
                    // For an unsuccessful HTTP response only code 404 changes the wait; other
                    // codes keep the scheduled delay.
                    if (response.httpCode == 404) {
                        localMillis = TimeUnit.SECONDS.toMillis(longDelay)
                        Timber.tag("RemoteLogger").d("request error: httpCode = ${response.httpCode}")
                    }
                }
            } else {
                Timber.tag("RemoteLogger").d("request error: ${result.exceptionOrNull()?.cause} ${result.exceptionOrNull()?.message}")
            }
            Timber.tag("RemoteLogger").d("request retry in: $localMillis ms")
            delay(localMillis)
        }
        return false
    }

    /**
     * Compress logs and attempt to send it to the server.
     * If it is successfully sent, log files will be deleted.
     *
     * @return true if successful sent or there were no logs to send, otherwise - false.
     */
    private suspend fun takeLogsAndSendToBackend(): Boolean {
        // stopAndGetLogs stops the logger, and empty files are dropped so they are neither
        // uploaded nor deleted.
        val logFiles = remoteLogger
            .stopAndGetLogs()
            .filterTo(ArrayList<File>()) { it.length() > 0L }
        if (logFiles.isEmpty()) {
            Timber.tag("RemoteLogger").d("no logs to send")
            // Having nothing to send counts as success, so the caller marks the logs sent and a
            // newer config can be adopted.
            return true
        }
        val isSent = sendLogsToBackend(logFiles)
        return if (isSent) {
            Timber.tag("RemoteLogger").d("send logs success")
            logFiles.forEach(File::delete)
            Timber.tag("RemoteLogger").d("log files deleted")
            true
        } else {
            Timber.tag("RemoteLogger").d("send logs error")
            false
        }
    }

    override fun init() {
        startBehaviourObserver()
        // Activation from the stored config runs alongside the observer and does not wait for it;
        // a newly saved config calls activateLogger again.
        coroutineScope.launch { activateLogger() }
    }

    companion object
}
