/*
 * Sets up a remote file logger from a logging config and later uploads its log files to a backend.
 * init starts two independent coroutines. One picks a config from the behaviour state, from the
 * loaded game configs, or by waiting for the game configs to load, and stores it. The other
 * activates the logger from whatever config is already stored. The stored config, with its start
 * time and start session, decides whether logging is enabled. When the time limit passes, a
 * scheduled job disables the logger and uploads the files. Uploads are encrypted, zipped with a
 * marker file and retried on a fixed backoff.
 */
package com.jaldavo.sdk.internal

import android.content.Context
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

internal class RemoteLogCollectorImpl(
    val appContext: Context,
    private val coroutineScope: CoroutineScope,
    val remoteLogger: RemoteLogger,
    private val backendApi: BackendApi,
    val dataStore: LogDataStore,
    private val appSettings: AppSettings,
    val behaviourManager: BehaviourManager,
    val gameConfigsManager: GameConfigsManager
) : RemoteLogCollector {

    /**
     * Holds at most one pending send-and-stop job; scheduleSendLogsAndStopLoggerJob cancels it
     * before replacing it.
     */
    private var sendJob: Job? = null

    private var crashHandlerInstalled = false

    override fun init() {
        saveServerConfig()
        // This runs alongside the config lookup launched above, with no ordering between them, so
        // an already stored config can enable the logger before any new config arrives.
        coroutineScope.launch {
            activateLogger()
        }
    }

    /**
     * Returns false when no config is stored, the level is unknown, or the file count or file size
     * is zero or negative. Otherwise it returns the config's enabled flag, further limited by the
     * time and session windows. A duration of zero or less means that limit is not applied.
     */
    private suspend fun isActive(): Boolean {
        val config = dataStore.getServerConfig() ?: return false
        if (LogLevel.fromString(config.logLevel) == null) {
            Logger.tag(TAG).log(buildString {
                append("unsupported logLevel = ")
                append(config.logLevel)
                append(LOG_SUFFIX)

                append(LogLevel.values().toList().toString())
            })
            return false
        }
        if (config.maxLogFiles <= 0) {
            Logger.tag(TAG).log("error: config.maxLogFiles = ${config.maxLogFiles}")
            return false
        }
        if (config.logFileSizeBytes <= 0) {
            Logger.tag(TAG).log("error: config.logFileSizeBytes = ${config.logFileSizeBytes}")
            return false
        }
        var enabled = config.enabled

        if (enabled && config.durationInMinutes > 0) {
            enabled = checkTimeEnabled(config.durationInMinutes)

            if (!enabled) {
                val startedTime = dataStore.getLastSendTime()
                Logger.tag(TAG).log("DurationInMinutes passed. Started time:$startedTime DurationInMinutes:${config.durationInMinutes} CurrentTime:${System.currentTimeMillis()}")
            }
        }

        if (enabled && config.durationInSessions > 0) {
            enabled = checkSessionEnabled(config.durationInSessions)

            if (!enabled) {
                val startedSession = dataStore.getStartedSession()
                val currentSession = appSettings.appStartCounter

                Logger.tag(TAG).log("DurationInSessions passed. Started session:$startedSession DurationInSessions:${config.durationInSessions} Current Session:$currentSession")
            }
        }

        return enabled
    }

    private suspend fun checkTimeEnabled(durationMinutes: Long): Boolean {
        val currentTime = System.currentTimeMillis()
        val startTime = dataStore.getLastSendTime()
        // Example: with a duration of 60 minutes (3,600,000 ms), an elapsed time of 3,599,999 ms
        // keeps logging on, and 3,600,000 ms turns it off.
        return currentTime - startTime < TimeUnit.MINUTES.toMillis(durationMinutes)
    }

    private suspend fun checkSessionEnabled(durationSessions: Int): Boolean {
        val currentSession = appSettings.appStartCounter
        val startedSession = dataStore.getStartedSession()
        // Example: started at session 5 with a duration of 3, sessions 5 to 7 give a difference
        // below 3 and stay enabled; session 8 gives 3 and disables.
        return currentSession - startedSession < durationSessions
    }

    private suspend fun saveServerConfig(serverConfig: LoggingConfig) {
        val remoteConfig = serverConfig
        val localConfig = dataStore.getServerConfig()
        if (localConfig != null) {
            // When a stored config exists and the logger is no longer active, logs still waiting
            // are uploaded first.
            if (!isActive() && !dataStore.shouldSendLogs()) {
                sendLogsToServer()
            }

            // A remote config replaces the stored one only when its revision is strictly higher
            // and shouldSendLogs is true. Example: stored revision 3 against remote revision 4 is
            // saved, while 4 against 4 returns here.
            if (localConfig.revision >= remoteConfig.revision || !dataStore.shouldSendLogs()) {
                return
            }
        }

        val currentTime = System.currentTimeMillis()
        val currentSession = appSettings.appStartCounter

        // Saving stamps the config with the current time and app start counter, which the duration
        // checks and the send schedule later read back.
        dataStore.saveConfig(
            config = remoteConfig,
            currentTime = currentTime,
            currentSession = currentSession
        )
        Logger.tag(TAG).log("save config: $remoteConfig")

        activateLogger()
    }

    private fun saveServerConfig() {
        coroutineScope.launch {
            // behaviour config has higher priority than all others,
            // so check for an initialized one first
            val appStatusState = behaviourManager.eventFlow.first()
            val behaviourConfig = appStatusState.config?.value
            if (behaviourConfig != null) {
                Logger.tag(TAG).log("behaviour config: $behaviourConfig")
                saveServerConfig(behaviourConfig)
                return@launch
            }

            // next check for loaded logging config
            val gameConfig = gameConfigsManager.getLoggingConfig()
            if (gameConfig != null) {
                Logger.tag(TAG).log("gameConfigs config: $gameConfig")
                saveServerConfig(gameConfig)
                return@launch
            }

            // last resort is to wait for the GameConfigsManager
            gameConfigsManager.loadedFlow.first()
            val loadedConfig = gameConfigsManager.getLoggingConfig()
            if (loadedConfig != null) {
                Logger.tag(TAG).log("gameConfigs config: $loadedConfig")
                saveServerConfig(loadedConfig)
            }
        }
    }

    private fun scheduleSendLogsAndStopLoggerJob(config: LoggingConfig) {
        sendJob?.cancel()
        // Without a positive minute limit, no job is scheduled, and the cancel above still clears
        // any earlier job.
        if (config.durationInMinutes <= 0) return
        sendJob = coroutineScope.launch {
            val lastSendTime = dataStore.getLastSendTime()
            val durationMs = TimeUnit.MINUTES.toMillis(config.durationInMinutes)
            val currentTime = System.currentTimeMillis()
            // Example: last send time 1,000,000 ms, a 30-minute duration (1,800,000 ms) and now at
            // 2,000,000 ms give 800,000 ms. A past deadline gives a negative value, for which
            // delay returns at once.
            val remainingTime = lastSendTime + durationMs - currentTime

            Logger.tag(TAG).log("send logs planned. Delay ms = $remainingTime")
            delay(remainingTime)
            remoteLogger.setEnabled(false)
            sendLogsToServer()
        }
    }

    /**
     * Returns the upload result, or false when zipping or sending throws IOException. The finally
     * block removes the marker, the encrypted copies and the zip. The original log files are left
     * for takeLogsAndSendToBackend to delete after a success.
     */
    private suspend fun sendLogsToBackend(files: List<File>): Boolean = withContext(Dispatchers.IO) {
        // marker file with content 1 archived together with the encrypted files
        val encryptedFlagFile = File(appContext.cacheDir, "__Crypt__.txt")
        FileIo.writeText(encryptedFlagFile, "1", Charsets.UTF_8)

        // encrypt log files
        val encryptedFiles = encryptFiles(files)

        val zipInputFiles = mutableListOf<File>()
        zipInputFiles.add(encryptedFlagFile)
        zipInputFiles.addAll(encryptedFiles)
        val zipFile = File(appContext.cacheDir, "log.zip")

        try  {
            ZipArchiver.zipFiles(zipInputFiles, zipFile)
            Logger.tag(TAG).log("zip archive files: $zipInputFiles")
            sendToBackend(zipFile)
        } catch (e: IOException) {
            Logger.tag(TAG).logError(e, "send logs error")
            CrashReporter.recordError(e)
            false
        } finally {
            zipInputFiles.forEach { file ->
                file.delete()
            }
            zipFile.delete()
        }
    }

    private suspend fun sendLogsToServer() {
        if (takeLogsAndSendToBackend()) {
            // Also reached when there were no files to send, because takeLogsAndSendToBackend
            // reports that case as success.
            dataStore.markLogsSent()
        }
    }

    private suspend fun sendToBackend(zipArchive: File): Boolean {
        var result = false

        // Delays in seconds after each failed attempt: up to 12 attempts. With no 60-second
        // overrides, the delays add up to 585 seconds.
        val waitTimes = listOf(1L, 1L, 3L, 10L, 30L, 30L, 30L, 60L, 60L, 60L, 120L, 180L)
        for (waitTime in waitTimes) {
            var seconds = waitTime

            // cancellation and runtime errors other than HttpException are rethrown
            val apiResult = try {
                // HttpException has to be caught before RuntimeException because it is a
                // RuntimeException subclass; otherwise it would be rethrown instead of retried.
                Result.success(backendApi.SoundPlayer().processLogArchive(zipArchive, LogFileType.Log))
            } catch (e: CancellationException) {
                throw e
            } catch (e: HttpException) {
                Result.failure(e)
            } catch (e: RuntimeException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            if (apiResult.isSuccess) {
                val httpResult = apiResult.getOrThrow()
                if (httpResult.isSuccessFull) {
                    val response = checkNotNull(httpResult.response)
                    // The returned value reflects only the last attempt that produced a successful
                    // HTTP response; transport failures leave it unchanged.
                    result = response.isSuccess
                    if (response.isSuccess) {
                        Logger.tag(TAG).log("request success = ${response.isSuccess}. $response")
                        break
                    } else {
                        if (response.code == 404 || response.code == 500) {
                            // on 404 (not found) or 500 (internal server error) retry after 60 seconds
                            seconds = 60L
                        }
                        Logger.tag(TAG).log("request error: rc = ${response.code}")
                    }
                } else if (httpResult.httpCode == 404) {
                    // on 404 (not found) retry after 60 seconds
                    seconds = 60L
                    Logger.tag(TAG).log("request error: httpCode = ${httpResult.httpCode}")
                }
            } else {
                Logger.tag(TAG).log("request error: ${apiResult.exceptionOrNull()?.cause} ${apiResult.exceptionOrNull()?.message}")
            }

            val milliseconds = TimeUnit.SECONDS.toMillis(seconds)

            Logger.tag(TAG).log("request retry in: $milliseconds ms")
            delay(milliseconds)
        }

        return result
    }

    private suspend fun takeLogsAndSendToBackend(): Boolean {
        // Empty files are skipped, so a logger that wrote nothing leads to the "no logs to send"
        // path.
        val files = remoteLogger.getLogFiles().filter { it.length() > 0 }
        return if (files.isEmpty()) {
            Logger.tag(TAG).log("no logs to send")
            true
        } else {
            val success = sendLogsToBackend(files)
            if (success) {
                Logger.tag(TAG).log("send logs success")
                files.forEach { it.delete() }
                Logger.tag(TAG).log("log files deleted")
                true
            } else {
                Logger.tag(TAG).log("send logs error")
                false
            }
        }
    }

    private suspend fun activateLogger() {
        val localConfig = dataStore.getServerConfig() ?: return
        // The logger is configured only once, when it has not been created and the stored level
        // parses; later calls with a changed config do not reconfigure it.
        if (!remoteLogger.isCreated() && LogLevel.fromString(localConfig.logLevel) != null) {
            val config = checkNotNull(dataStore.getServerConfig())
            remoteLogger.configure(
                level = checkNotNull(LogLevel.fromString(config.logLevel)),
                maxFileSizeBytes = localConfig.logFileSizeBytes,
                maxLogFiles = localConfig.maxLogFiles
            )
        }

        val enable = isActive()
        remoteLogger.setEnabled(enable)

        val isActive = remoteLogger.isActive()
        val startedSession = dataStore.getStartedSession()
        val currentSession = appSettings.appStartCounter

        val startedTime = dataStore.getLastSendTime()
        Logger.tag(TAG).log("isActive:$isActive StartedAtSession:$startedSession CurrentSession:$currentSession StartedTime:$startedTime localConfig: $localConfig")

        // Each enabled activation starts the logger, installs both handlers and reschedules the
        // stop job. Only the crash handler is protected against double installation; the non-fatal
        // callback is set again each time.
        if (enable) {
            Logger.tag(TAG).log("logger started")
            remoteLogger.start()
            installCrashHandler()
            installNonFatalHandler()
            scheduleSendLogsAndStopLoggerJob(localConfig)
        }
    }

    /**
     * Each file is read whole, XORed in memory and written to a cache file whose name is the
     * original name prefixed with "_". Because XOR with the same key restores the input, the
     * receiver can reverse it with the same key.
     */
    private fun encryptFiles(files: List<File>): List<File> {
        val encryptedFiles = mutableListOf<File>()
        files.forEach { file ->
            val bytes = FileIo.readBytes(file)
            xorWithKey(
                data = bytes,
                startOffset = 0,
                count = bytes.size,
                password = PASS.toByteArray()
            )
            val encryptedFile = File(appContext.cacheDir, "_${file.name}")
            FileIo.writeBytes(encryptedFile, bytes)
            encryptedFiles.add(encryptedFile)
        }
        return encryptedFiles
    }

    private fun xorWithKey(
        data: ByteArray,
        startOffset: Int,
        count: Int,
        password: ByteArray
    ) {
        // Example with startOffset 0: for a 4-byte key, data bytes 0, 1 and 2 use key bytes 0, 1
        // and 2, and data byte 3 uses key byte 0 again.
        val passLen = password.count()
        var j = 0
        for (i in startOffset until count) {
            data[i] = (data[i].toInt() xor password[j].toInt()).toByte()
            j += 1
            // the key index wraps before the last key byte
            if (j == passLen - 1) {
                j = 0
            }
        }
    }

    @Synchronized
    private fun installCrashHandler() {
        if (crashHandlerInstalled) {
            return
        }
        // checkNotNull throws IllegalStateException if no default handler has been set yet, so a
        // previous handler must already be installed.
        val prevHandler = checkNotNull(Thread.getDefaultUncaughtExceptionHandler())
        val callback = { throwable: Throwable -> reportCrash(throwable) }
        val handler = CallbackExceptionHandler(prevHandler, callback)
        Thread.setDefaultUncaughtExceptionHandler(handler)
        crashHandlerInstalled = true
    }

    private fun reportCrash(throwable: Throwable) {
        // Writes the uncaught throwable into the remote log at ERROR level under the
        // "CrashHandler" tag.
        remoteLogger.logThrowable(LogLevel.ERROR, "CrashHandler", throwable)
    }

    private fun installNonFatalHandler() {
        val callback = { throwable: Throwable -> reportNonFatal(throwable) }
        // Routes errors reported through CrashReporter into the remote log via reportNonFatal.
        CrashReporter.setExceptionHandler(callback)
    }

    private fun reportNonFatal(throwable: Throwable) {
        remoteLogger.logThrowable(LogLevel.ERROR, "nonfatal", throwable)
    }

    companion object {
        private const val TAG = "RemoteLogger"
        /**
         * Placed between the unsupported level and the list of LogLevel values in the isActive
         * message.
         */
        private const val LOG_SUFFIX = ". Supported levels: "

        // key for the XOR encryption of the log files
        private const val PASS = "bGFqc2hmO2xna2poYWxzbW52LmtqYXNoZnJnO2tqYW5zLnYsbW5hbHVzcmZwYWtk"
    }
}
