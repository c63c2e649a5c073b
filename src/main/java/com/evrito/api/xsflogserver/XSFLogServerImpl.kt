/*
 * Sends crash report archives to the log server. The file is read whole and Base64 encoded, then
 * wrapped with app details from the config and the stored device id. It is posted through a
 * Retrofit client that is built on first use. The HTTP status, success flag and body come back in
 * a SubmitCrashReportsResponse, so error status codes do not throw.
 */
package com.evrito.api.xsflogserver

import api2.Logger2
import api2.RequestRewriter
import android.util.Base64
import com.google.gson.GsonBuilder
import com.evrito.api.xcfserver.DeviceIdentityStore
import com.evrito.api.xcfserver.XsfLoggingInterceptor
import crashreport.AdditionalData
import crashreport.LogType
import crashreport.SubmitCrashReportsRequest
import crashreport.api.SubmitCrashReportsResponse
import java.io.File
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal class XSFLogServerImpl(
    private val config: XSFLogServerConfig,
    private val logger: Logger2,
    private val deviceIdRepository: DeviceIdentityStore
) : XSFLogServer {

    /**
     * Built lazily, so Gson, OkHttp and Retrofit are set up on the first submission rather than
     * when the class is created.
     */
    private val api: XSFLogApi by lazy {
        val gson = GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .registerTypeAdapter(LogType::class.java, LogTypeDeserializer())
            .create()

        Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .baseUrl(config.serverUrl)
            .client(
                RequestRewriter.createOkHttp(logger)
                    .addInterceptor(XsfLoggingInterceptor(gson, logger))
                    .build()
            )
            .build()
            .create(XSFLogApi::class.java)
    }

    override suspend fun submitCrashReports(
        zipArchive: File,
        logType: LogType
    ): SubmitCrashReportsResponse {
        // The whole archive is held in memory; flag 0 is Base64.DEFAULT, which inserts line breaks
        // into the encoded output.
        val zipFileBase64 = Base64.encodeToString(zipArchive.readBytes(), 0)
        val request = SubmitCrashReportsRequest(
            config.appVersionName,
            config.platform,
            zipFileBase64,
            zipArchive.name,
            projectUid = "mjp",
            additionalData = AdditionalData(
                bundleIdentifier = config.packageName,
                isDebugVersion = config.isDebugVersion,
                deviceId = deviceIdRepository.getDeviceId(),
                logType = logType
            )
        )
        // Non-2xx statuses return normally here; network failures throw out of this suspend call.
        val response = api.submitCrashReports(request)
        // Retrofit leaves body() null for unsuccessful statuses.
        return SubmitCrashReportsResponse(
            response.code(),
            response.isSuccessful,
            response.body()
        )
    }
}
