package com.evrito.api.xjop.deserializer

import com.jaldavo.sdk.internal.AddFavoriteResponse
import com.jaldavo.sdk.internal.ConsentPayload
import com.jaldavo.sdk.internal.DelFavouriteResponse
import com.jaldavo.sdk.internal.FavouriteItem
import com.jaldavo.sdk.internal.FavoritesResponse
import com.jaldavo.sdk.internal.GetAgreementsResponse
import com.jaldavo.sdk.internal.GsonFactory
import api2.Logger2
import com.evrito.api.loginserver.LoginCommand
import com.jaldavo.sdk.internal.ResponseData
import com.jaldavo.sdk.internal.SetAgreementResponse
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * Turns a "status"/"command"/"args" envelope into a ConsentPayload tagged with the command's
 * RequestType2. Returns null when the command is not handled here.
 */
class FavouriteResponseCommandDeserializer(private val logger: Logger2) : JsonDeserializer<ConsentPayload<*>> {

    private var gson: Gson = GsonFactory.createGson()

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ConsentPayload<*>? {
        val jsonObject = json.asJsonObject

        // status and command are required. A missing key gives a null element, and the asString
        // call then throws.
        val status = jsonObject.get("status").asString
        val command = jsonObject.get("command").asString
        val argsElement = jsonObject.get("args")
        var value: ResponseData? = null

        val requestType = LoginCommand.findValue(command)
        if (requestType != null) {
            value = when (requestType) {
                LoginCommand.GET_FAVOURITES -> gson.fromJson(argsElement.asJsonObject, FavoritesResponse::class.java)!!
                LoginCommand.ADD_FAVOURITE -> {
                    // Add and delete replies carry args as a JSON array, so a TypeToken keeps the
                    // List element type for Gson.
                    val listType = object : TypeToken<List<FavouriteItem>>() {}.type
                    val favouriteItems: List<FavouriteItem> = gson.fromJson(argsElement, listType)
                    AddFavoriteResponse(favouriteItems)
                }
                LoginCommand.DEL_FAVOURITE -> {
                    val listType = object : TypeToken<List<FavouriteItem>>() {}.type
                    val favouriteItems: List<FavouriteItem> = gson.fromJson(argsElement, listType)
                    DelFavouriteResponse(favouriteItems)
                }
                LoginCommand.GET_AGREEMENTS -> gson.fromJson(argsElement.asJsonObject, GetAgreementsResponse::class.java)!!
                // args is ignored for this command.
                LoginCommand.SET_AGREEMENT -> SetAgreementResponse()
                else -> return null
            }
        } else {
            // Only unrecognised command strings are logged. Known commands outside this set return
            // null silently.
            logger.e("NotImplementedCommand: $jsonObject")
            return null
        }
        return ConsentPayload(requestType, status, value)
    }
}
