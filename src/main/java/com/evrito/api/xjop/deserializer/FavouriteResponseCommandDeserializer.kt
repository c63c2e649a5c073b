/*
 * Decodes favourite- and agreement-related server responses into ResponseCommand objects. It reads
 * status and command from the envelope and resolves the command through LoginCommand.findValue.
 * Object-shaped args go straight to a response class, while list-shaped args are parsed as
 * FavouriteItem lists and wrapped. Unknown command names are logged and yield null.
 */
package com.evrito.api.xjop.deserializer

import api.response.ResponseBody
import api.response.ResponseCommand
import api2.Logger2
import app.json.GsonProvider
import com.evrito.api.loginserver.LoginCommand
import app.response.AddFavouriteResponse
import app.response.DelFavouriteResponse
import app.response.EmptyResponse
import app.response.GetAgreementsResponse
import com.evrito.api.favouriteserver.FavouriteItem
import com.evrito.api.favouriteserver.GetFavouriteResponse
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * Turns a "status"/"command"/"args" envelope into a ResponseCommand tagged with the command's
 * LoginCommand. Returns null when the command is not handled here.
 */
class FavouriteResponseCommandDeserializer(private val logger: Logger2) : JsonDeserializer<ResponseCommand<*>> {

    /**
     * Shared Gson from GsonProvider, used for each payload conversion below.
     */
    private var gson: Gson = GsonProvider.gson

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ResponseCommand<*>? {
        val jsonObject = json.asJsonObject

        // A missing status or command key makes get return null and the asString call fail, so the
        // envelope must carry both.
        val status = jsonObject.get("status").asString
        val command = jsonObject.get("command").asString
        val argsElement = jsonObject.get("args")
        var value: ResponseBody? = null

        val requestType = LoginCommand.findValue(command)
        if (requestType != null) {
            value = when (requestType) {
                // GET_FAVOURITES and GET_AGREEMENTS expect args to be a JSON object; an array
                // there makes asJsonObject throw.
                LoginCommand.GET_FAVOURITES -> gson.fromJson(argsElement.asJsonObject, GetFavouriteResponse::class.java)!!
                LoginCommand.ADD_FAVOURITE -> {
                    // ADD_FAVOURITE and DEL_FAVOURITE expect args to be an array; the TypeToken
                    // keeps the List<FavouriteItem> element type, which a plain Class would lose
                    // to erasure.
                    val listType = object : TypeToken<List<FavouriteItem>>() {}.type
                    val favouriteItems: List<FavouriteItem> = gson.fromJson(argsElement, listType)
                    AddFavouriteResponse(favouriteItems)
                }
                LoginCommand.DEL_FAVOURITE -> {
                    val listType = object : TypeToken<List<FavouriteItem>>() {}.type
                    val favouriteItems: List<FavouriteItem> = gson.fromJson(argsElement, listType)
                    DelFavouriteResponse(favouriteItems)
                }
                LoginCommand.GET_AGREEMENTS -> gson.fromJson(argsElement.asJsonObject, GetAgreementsResponse::class.java)!!
                // SET_AGREEMENT ignores args and answers with an empty body.
                LoginCommand.SET_AGREEMENT -> EmptyResponse()
                else -> return null
            }
        } else {
            logger.e("NotImplementedCommand: $jsonObject")
            return null
        }
        return ResponseCommand(requestType, status, value)
    }
}
