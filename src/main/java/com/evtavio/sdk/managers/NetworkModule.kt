/*
 * Builds Retrofit clients for the ad API on top of one shared OkHttp client, whose interceptor
 * adds an Accept header and, when known, a User-Agent. Each base URL and timeout pair gets one
 * Retrofit instance, built on first use and cached under a lock.
 */
package com.evtavio.sdk.managers

import android.content.Context
import com.evtavio.sdk.interfaces.utility.IAMDebug
import com.evtavio.sdk.interfaces.utility.IEvtavioApi
import com.evtavio.sdk.services.WebUserAgentProvider
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal class NetworkModule(context: Context, amDebug: IAMDebug) {

    val sessionBaseUrl: String = "https://sdk.adservice.example/"

    /**
     * Read once at construction; an empty value means no User-Agent header is sent.
     */
    private var userAgent: String = WebUserAgentProvider.getWebUserAgent(context, amDebug)

    /**
     * Maps camelCase fields to snake_case JSON keys, so adUnitId becomes ad_unit_id.
     */
    private val gson: Gson = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .create()

    private val okHttpClient: OkHttpClient = OkHttpClient.Builder().apply {
        addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val original = chain.request()
                val builder = original.newBuilder()
                    .addHeader("Accept", "application/json")
                if (userAgent.isNotEmpty()) {
                    builder.addHeader("User-Agent", userAgent)
                }
                return chain.proceed(builder.build())
            }
        })
    }.build()

    // Cached API instances, keyed by base URL and timeout
    private val apiCache = mutableMapOf<String, IEvtavioApi>()

    fun provideAdsApi(baseUrl: String, timeout: Long): IEvtavioApi {
        // The key uses the raw URL, so the same URL with and without a trailing slash gets
        // separate entries even though both normalize alike.
        val cacheKey = "$baseUrl:$timeout"

        synchronized(apiCache) {
            return apiCache.getOrPut(cacheKey) {
                // newBuilder keeps the shared client's interceptor and connection pool and
                // overrides only the timeouts, given in seconds.
                val timeoutClient = okHttpClient.newBuilder()
                    .connectTimeout(timeout, TimeUnit.SECONDS)
                    .readTimeout(timeout, TimeUnit.SECONDS)
                    .build()

                // Retrofit rejects a base URL without a trailing slash, so one is appended when
                // missing.
                val normalizedBaseUrl = if (!baseUrl.endsWith("/")) {
                    "$baseUrl/"
                } else {
                    baseUrl
                }

                Retrofit.Builder()
                    .baseUrl(normalizedBaseUrl)
                    .client(timeoutClient)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build()
                    .create(IEvtavioApi::class.java)
            }
        }
    }
}
