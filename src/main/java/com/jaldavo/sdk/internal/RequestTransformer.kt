/*
 * Rewrites form-encoded HTTP requests and builds the HTTP client used with them.
 * rebuildSignedRequest finds the data field, and signFormParams then copies every field in order.
 * During the copy, token gets the new token and md5 gets a signature over data, the new token and
 * the secret. replaceUrl swaps the URL but keeps a form body. containsCommand searches the data
 * field for a quoted command name, and requestBodyToString reads a body as UTF-8.
 */
package com.jaldavo.sdk.internal

import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl
import okhttp3.logging.HttpLoggingInterceptor
import com.evrito.api.loginserver.LoginCommand

object RequestTransformer {

    fun signFormParams(
        originalPostParams: FormUrlEncodedBody,
        dataValue: String,
        newToken: String,
        secretKeyVal: String,
    ): FormUrlEncodedBody {
        // Names and values are collected first, then added in the same order to a fresh builder,
        // so field order and repeated names are kept.
        val names = ArrayList<String>()
        val encodedValues = ArrayList<String>()
        for (i in 0 until originalPostParams.size()) {
            val name = originalPostParams.getDecodedName(i)
            var value = originalPostParams.getDecodedValue(i)

            // Every field named token or md5 is replaced, including repeats. All other fields are
            // copied with their decoded values.
            when (name) {
                "token" -> value = newToken
                "md5" -> value = TokenUtils.sign(dataValue, newToken, secretKeyVal)
            }

            names.add(name)
            encodedValues.add(value)
        }

        val fb = FormUrlEncodedBody.Builder()
        for (i in 0 until originalPostParams.size()) {
            fb.add2(names[i], encodedValues[i])
        }
        return fb.build()
    }

    fun rebuildSignedRequest(
        originalRequest: HttpRequest,
        newToken: String,
        secretKeyVal: String,
    ): HttpRequest {
        val url = originalRequest.url
        // The cast throws unless the body is a FormUrlEncodedBody.
        val originalPostParams = originalRequest.body as FormUrlEncodedBody
        // Only the first field whose encoded name is data is used. If there is none, signing goes
        // ahead with an empty data value.
        var dataValue = ""
        for (i in 0 until originalPostParams.size()) {
            if (originalPostParams.getEncodedName(i) == "data") {
                dataValue = originalPostParams.getDecodedValue(i)
                break
            }
        }

        val newPostParams = signFormParams(originalPostParams, dataValue, newToken, secretKeyVal)

        // post replaces the body with the re-signed fields, and the URL is rebuilt from the
        // original without changes.
        return originalRequest
            .newBuilder()
            .post(newPostParams)
            .setUrl(url.newBuilder().build())
            .build()
    }

    fun replaceUrl(
        originalRequest: HttpRequest,
        newUrl: HttpUrl,
    ): HttpRequest {
        // Only a FormUrlEncodedBody is re-attached, so a request with any other body or no body is
        // rebuilt without one.
        val newBuilder =
            originalRequest
                .newBuilder()
                .setUrl(newUrl)

        (originalRequest.body as? FormUrlEncodedBody)?.let { newBuilder.post(it) }

        return newBuilder.build()
    }

    /**
     * Each timeout is 30 s, redirects are not followed, and BASIC level logs only request and
     * response lines.
     */
    fun createHttpClient(logger: Logger15): HttpClient.HttpClientBuilder {
        val loggingInterceptor =
            HttpLoggingInterceptor(RetrofitLoggerAdapter(logger))
                .apply { setLevel(HttpLoggingInterceptor.Level.BASIC) }

        return HttpClient
            .HttpClientBuilder()
            .connectTimeout(30000L, TimeUnit.MILLISECONDS)
            .readTimeout(30000L, TimeUnit.MILLISECONDS)
            .writeTimeout(30000L, TimeUnit.MILLISECONDS)
            .followRedirects(false)
            .followSslRedirects(false)
            .addInterceptor(loggingInterceptor)
    }

    /**
     * Returns null when the request has no body or when writing the body fails with an
     * IOException.
     */
    fun requestBodyToString(request: HttpRequest): String? =
        try {
            val requestBody = request.body
            requestBody?.let {
                val buffer = Buffer2()
                it.writeTo(buffer)
                buffer.readUtf8()
            }
        } catch (_: IOException) {
            null
        }

    fun containsCommand(
        command: LoginCommand,
        request: HttpRequest,
    ): Boolean {
        // The cast throws unless the body is a form body. A missing data field gives an empty
        // string, so the result is false.
        val params = request.body as FormUrlEncodedBody
        val dataElement =
            (0 until params.size()).firstOrNull {
                params.getEncodedName(it) == "data"
            }
        val dataFieldValue = dataElement?.let { params.getDecodedValue(it) }.orEmpty()
        // Matches the command name inside double quotes, ignoring case. For example, a data value
        // {"cmd":"Login"} matches a commandName of login.
        return dataFieldValue.contains("\"${command.commandName()}\"", ignoreCase = true)
    }

    /**
     * Sends each OkHttp logging line to logInfo with a retrofit: prefix.
     */
    class RetrofitLoggerAdapter(
        private val logger: Logger15,
    ) : HttpLoggingInterceptor.Logger {
        override fun log(message: String) {
            logger.logInfo("retrofit: $message")
        }
    }
}
