/*
 * Decodes login-server responses. It reads status, command and the return object from the
 * envelope, maps the command through LoginCommand.findValue to one response class, and parses
 * return into that class with the shared Gson. Known commands outside the mapped set and unknown
 * command names both produce null, but only unknown names are logged.
 */
package com.evrito.api.xjop.deserializer

import api.response.ResponseBody
import api.response.ResponseCommand
import api2.Logger2
import app.json.GsonProvider
import com.evrito.api.loginserver.LoginCommand
import api.response.BasicInfoResponse
import api.response.KeepAliveResponse
import api.response.LoginResponse
import api.response.LogoutResponseBody
import api.response.PingResponseBody
import api.response.ProfileResponseBody
import api.response.RegistrationResponse
import api.response.SyncResponseBody
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

internal class LoginServerResponseCommandDeserializer(private val logger: Logger2) : JsonDeserializer<ResponseCommand<*>> {

    private var gson: Gson = GsonProvider.gson

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ResponseCommand<*>? {
        val jsonObject = json.asJsonObject

        val status = jsonObject.get("status").asString
        val command = jsonObject.get("command").asString
        // return must be a JSON object for every response, because it is read before the command
        // is resolved; an array or a missing key fails here.
        val returnElement = jsonObject.get("return").asJsonObject

        var value: ResponseBody? = null

        val requestType = LoginCommand.findValue(command)
        if (requestType != null) {
            // The when only chooses a target class and the single fromJson call below does the
            // parsing, so adding a command needs just a new branch; e.g. LOGIN maps to
            // LoginResponse.
            val toClass: Class<out ResponseBody > = when (requestType) {
                LoginCommand.LOGIN -> LoginResponse::class.java
                LoginCommand.KEEP_ALIVE -> KeepAliveResponse::class.java
                LoginCommand.UPDATE_USER_INFO -> ProfileResponseBody::class.java
                LoginCommand.GET_BASIC_INFO -> BasicInfoResponse::class.java
                LoginCommand.SESSION_START -> SyncResponseBody::class.java
                LoginCommand.SESSION_END -> LogoutResponseBody::class.java
                LoginCommand.SET_PUSH_TOKEN -> PingResponseBody::class.java
                LoginCommand.REGISTRATION -> RegistrationResponse::class.java
                else -> return null
            }
            value = gson.fromJson(returnElement, toClass)
        } else {
            logger.e("NotImplementedCommand: $jsonObject")
            return null
        }
        return ResponseCommand(requestType, status, value)
    }
}
