/*
 * Implements XSFLogServer. It reads a crash-report archive, encodes its bytes with Encoder2, and
 * posts them as an EventRequest with app, environment and device metadata through an XSFLogApi
 * client. The response's code, success and data are copied into a SubmitCrashReportsResponse. The
 * client is built once, on first use, from the config, the logger and hostUrlsInterceptor.
 */
package com.jaldavo.sdk.internal

import com.google.gson.GsonBuilder
import com.evrito.api.xsflogserver.LogTypeDeserializer
import java.io.File
import crashreport.api.SubmitCrashReportsResponse
import com.evrito.api.shopserver.ResponseLoggingInterceptor
import converter.JsonConverterFactory
import com.evrito.api.xsflogserver.XSFLogApi
import com.evrito.api.xsflogserver.XSFLogServer

class XsfLogServerImpl(
    private val config: XsfLogConfig,
    private val logger: Logger15,
    private val deviceIdRepository: DeviceIdSource,
    private val hostUrlsInterceptor: HostUrlsInterceptor
) : XSFLogServer {
    private val api by lazy {
        createApi(this)
    }

    override suspend fun submitCrashReports(
        zipArchive: File,
        logType: LogFileType
    ): SubmitCrashReportsResponse {
        // The whole archive is read into memory before encoding, so memory use grows with the file
        // size.
        val encodedCrashReports = Encoder2.encodeToString(FileIo.readBytes(zipArchive), 0)
        val deviceId = deviceIdRepository.getDeviceId()

        // Nothing here catches errors, so any exception from reading the file or from the network
        // call reaches the caller.
        return api.postEvent(
            EventRequest(
                config.appName(),
                config.appVersion(),
                encodedCrashReports,
                zipArchive.name,
                event = "mjp",
                metadata =
                    DeviceInfo2(
                        config.environment(),
                        config.isDebug(),
                        deviceId,
                        logType
                    )
            )
        ).run {
            SubmitCrashReportsResponse(
                internalCode = code,
                success = success,
                data = data
            )
        }
    }

    companion object {

        private fun createApi(ni: XsfLogServerImpl): XSFLogApi {
            // Dates use the yyyy-MM-dd'T'HH:mm:ss pattern with a numeric zone offset, and
            // LogFileType values go through LogTypeDeserializer.
            val gson =
                GsonBuilder()
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                    .registerTypeAdapter(LogFileType::class.java, LogTypeDeserializer())
                    .create()

            val httpClientBuilder =
                HttpClientFactory.createHttpClient(ni.logger)
                    .addInterceptor(ResponseLoggingInterceptor(gson, ni.logger))
                    .addInterceptor(ni.hostUrlsInterceptor)

            return RestClient.Builder()
                .addConverterFactory(JsonConverterFactory.create(gson))
                .baseUrl(ni.config.baseUrl())
                .client(httpClientBuilder.build())
                .build()
                .create(XSFLogApi::class.java)
        }
    }

}
