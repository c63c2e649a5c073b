/*
 * Decodes social-server responses with its own Gson, which adds SoShareDeserializer for
 * SoShareDto. It resolves the command name and chooses a response class only when status is "ok",
 * then reads the return element. An object is parsed into that class, while an array yields an
 * instance made by the class's no-argument constructor. Non-ok statuses still produce a
 * ResponseCommand with a null body, and unknown names are logged and return null.
 */
package com.evrito.api.xjop.deserializer

import api.response.ResponseBody
import api.response.ResponseCommand
import api2.Logger2
import app.json.GsonProvider
import com.evrito.api.loginserver.LoginCommand
import api.response2.CanUserShareResponse
import api.response2.CommentResponse
import api.response2.EmptyBodyResponse
import api.response2.EmptyResponse
import api.response2.GetCommentsResponse
import api.response2.GetPuzzleResponse
import api.response2.GetSocialPuzzlesResponse
import api.response2.MessageBoxDeleteResponse
import api.response2.MessageBoxGetResponse
import api.response2.NoDataResponse
import api.response2.PuzzleShareFriendsResponse
import api.response2.VoidResponse
import app.social.SoShareDto
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evrito.api.socialserver.deserializer.SoShareDeserializer
import java.lang.reflect.Type

class SocialServerResponseCommandDeserializer(private val logger: Logger2) : JsonDeserializer<ResponseCommand<*>> {

    /**
     * Replaced in init by a Gson built from the base builder, so this initial value is never used
     * for parsing.
     */
    private var gson: Gson = GsonProvider.gson

    init {
        gson = GsonProvider.baseGsonBuilder
                .registerTypeAdapter(SoShareDto::class.java, SoShareDeserializer())
                .create()
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ResponseCommand<*>? {
        val jsonObject = json.asJsonObject

        val status = jsonObject.get("status").asString
        val command = jsonObject.get("command").asString
        var value: ResponseBody? = null

        val requestType = LoginCommand.findValue(command)
        if (requestType != null) {
            // A status other than "ok" skips the class lookup; e.g. status "error" for COMMENT
            // gives ResponseCommand(COMMENT, "error", null).
            val socialItems: Class<out ResponseBody >? = if (status == "ok") {
                when (requestType) {
                    // These puzzle-listing commands all share one response shape,
                    // GetSocialPuzzlesResponse.
                    LoginCommand.GET_WORLD_PUZZLES,
                    LoginCommand.GET_WORLD_BEST_PUZZLES,
                    LoginCommand.GET_WORLD_MONTH_PUZZLES,
                    LoginCommand.GET_WORLD_WEEK_PUZZLES,
                    LoginCommand.GET_MY_ALL_PUZZLES,
                    LoginCommand.GET_FRIENDS_PUZZLES,
                    LoginCommand.GET_WORLD_USER_PUZZLES -> GetSocialPuzzlesResponse::class.java
                    LoginCommand.COMMENT -> CommentResponse::class.java
                    LoginCommand.GET_COMMENTS -> GetCommentsResponse::class.java
                    LoginCommand.PUZZLE_LIKE -> EmptyBodyResponse::class.java
                    LoginCommand.CAN_USER_SHARE -> CanUserShareResponse::class.java
                    LoginCommand.PUZZLE_SHARE_FRIENDS -> PuzzleShareFriendsResponse::class.java
                    LoginCommand.UNSHARE -> VoidResponse::class.java
                    LoginCommand.SET_FRIENDS -> NoDataResponse::class.java
                    LoginCommand.MBOX_MSG_GET -> MessageBoxGetResponse::class.java
                    LoginCommand.GET_PUZZLE -> GetPuzzleResponse::class.java
                    LoginCommand.MBOX_MSG_READ -> EmptyResponse::class.java
                    LoginCommand.MBOX_MSG_DELETE -> MessageBoxDeleteResponse::class.java
                    else -> return null
                }
            } else {
                null
            }

            // The payload is only read for successful responses
            if (socialItems != null) {
                val element = jsonObject.get("return")
                // If return is neither an object nor an array, such as a string or a JSON null
                // literal, value stays null.
                if (element.isJsonObject) {
                    value = gson.fromJson(element.asJsonObject, socialItems)
                } else if (element.isJsonArray) {
                    // An array return carries no fields to map, so the class is built through its
                    // no-argument constructor; a class without one is logged and value stays null.
                    try {
                        value = socialItems.getDeclaredConstructor().newInstance()
                    } catch (ex: Exception) {
                        logger.e("$requestType. Error while instantiating: $socialItems")
                    }

                }
            }
        } else {
            logger.e("NotImplementedCommand: $jsonObject")
            return null
        }
        return ResponseCommand(requestType, status, value)
    }
}
