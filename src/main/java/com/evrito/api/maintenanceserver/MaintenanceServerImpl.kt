/*
 * Builds a Retrofit client whose Gson reads dates as UTC and picks message texts by the user's
 * locale. It turns the maintenance call into a MaintenanceResponse. The suspend method does the
 * work, and the deprecated maintenance() wraps it in an RxJava Single.
 */
package com.evrito.api.maintenanceserver

import api2.Logger2
import api2.RequestRewriter
import app.json.GsonProvider
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Date
import kotlinx.coroutines.rx2.rxSingle
import retrofit2.Retrofit

class MaintenanceServerImpl(val url: String,
                            val apiLogger: Logger2,
                            val userLocale: String) : com.evrito.api.MaintenanceServer {
    private val api: MaintenanceApi

    init {
        // The Date adapter registered below takes precedence over setDateFormat for Date fields.
        val gson = GsonProvider
                .baseGsonBuilder
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .registerTypeAdapter(Date::class.java, GmtDateTypeAdapter())
                .registerTypeAdapter(Message::class.java, MessageDeserializer(userLocale))
                .setLenient()
                .create()

        val okHttpBuilder = RequestRewriter.createOkHttp(apiLogger)

        api = Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(url)
                .client(okHttpBuilder.build())
                .build()
                .create<MaintenanceApi>(MaintenanceApi::class.java)
    }

    @Synchronized
    @Deprecated("")
    override fun maintenance() = rxSingle { maintenanceAsync() }

    override suspend fun maintenanceAsync(): MaintenanceResponse {
        val response = api.maintenance()
        // тело берётся только из успешного ответа
        val resp = response.takeIf { it.isSuccessful }?.body()
        // The status code is kept even when the body is null, so callers can tell an error status
        // from a successful response with no body.
        return MaintenanceResponse(response.code(), resp)
    }
}
