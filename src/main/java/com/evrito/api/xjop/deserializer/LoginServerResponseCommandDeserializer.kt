package com.evrito.api.xjop.deserializer

import com.jaldavo.sdk.internal.ConsentPayload
import com.jaldavo.sdk.internal.EmptyMarkerImpl
import com.jaldavo.sdk.internal.EmptyPlaceholder2
import com.jaldavo.sdk.internal.GetBasicInfoResponse
import com.jaldavo.sdk.internal.GsonFactory
import com.jaldavo.sdk.internal.KeepAliveResponse
import com.jaldavo.sdk.internal.LoginResponse
import api2.Logger2
import com.jaldavo.sdk.internal.RegistrationResponse
import com.evrito.api.loginserver.LoginCommand
import com.jaldavo.sdk.internal.ResponseData
import com.jaldavo.sdk.internal.SessionStartResponse
import com.jaldavo.sdk.internal.UpdateUserInfoResponse
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Decodes login-server envelopes. The "return" object is mapped directly onto the response class
 * chosen by the command.
 */
internal class LoginServerResponseCommandDeserializer(private val logger: Logger2) : JsonDeserializer<ConsentPayload<*>> {

    private var gson: Gson = GsonFactory.createGson()

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ConsentPayload<*>? {
        val jsonObject = json.asJsonObject

        val status = jsonObject.get("status").asString
        val command = jsonObject.get("command").asString
        // return is read as an object before the command is looked up. A missing or non-object
        // return therefore throws even for commands that would return null.
        val returnElement = jsonObject.get("return").asJsonObject

        var value: ResponseData? = null

        val requestType = LoginCommand.findValue(command)
        if (requestType != null) {
            // Commands outside this set return null without logging, unlike unrecognised command
            // strings.
            val toClass: Class<out ResponseData > = when (requestType) {
                LoginCommand.LOGIN -> LoginResponse::class.java
                LoginCommand.KEEP_ALIVE -> KeepAliveResponse::class.java
                LoginCommand.UPDATE_USER_INFO -> UpdateUserInfoResponse::class.java
                LoginCommand.GET_BASIC_INFO -> GetBasicInfoResponse::class.java
                LoginCommand.SESSION_START -> SessionStartResponse::class.java
                LoginCommand.SESSION_END -> EmptyPlaceholder2::class.java
                LoginCommand.SET_PUSH_TOKEN -> EmptyMarkerImpl::class.java
                LoginCommand.REGISTRATION -> RegistrationResponse::class.java
                else -> return null
            }
            // Every listed command, including SESSION_END and SET_PUSH_TOKEN, still parses the
            // return object.
            value = gson.fromJson(returnElement, toClass)
        } else {
            logger.e("NotImplementedCommand: $jsonObject")
            return null
        }
        return ConsentPayload(requestType, status, value)
    }
}
