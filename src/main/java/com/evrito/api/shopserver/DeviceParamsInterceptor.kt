/*
 * Adds the device id, device type, current language and app version as query parameters to every
 * outgoing request URL taken from ShopServerConfig, logs the new URL with the current thread id,
 * then sends the rebuilt request down the OkHttp chain.
 */
package com.evrito.api.shopserver

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import api2.Logger2

import java.io.IOException

class DeviceParamsInterceptor(
        val config: ShopServerConfig,
        val logger: Logger2,
): Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val url = request.url
        val requestBody = request.body

        var newUrl = url.newBuilder()
            .addQueryParameter("device", config.device)
            .addQueryParameter("device_type", config.deviceType)
            .addQueryParameter("lang", config.lang.invoke())
            .addQueryParameter("app_version", config.appVersion.toString())
            .build()

        logger.d("Thread id = " + Thread.currentThread().id + " " + newUrl);

        val requestBuilder = request.newBuilder()
            .url(newUrl)

        // A request with a body is rebuilt as POST with that same body; a request without one
        // keeps the method that newBuilder copied.
        if (requestBody != null) {
            requestBuilder
                .post(requestBody)
        }

        val newRequest = requestBuilder.build()

        return chain.proceed(newRequest)
    }

    companion object
}
