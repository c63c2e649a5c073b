package com.evrito.api.xjop.deserializer

import com.jaldavo.sdk.internal.CanUserShareResponse
import com.jaldavo.sdk.internal.CommentResponse
import com.jaldavo.sdk.internal.CommentsResponse
import com.jaldavo.sdk.internal.ConsentPayload
import com.jaldavo.sdk.internal.GsonFactory
import api2.Logger2
import com.jaldavo.sdk.internal.MailboxMessagesResponse
import com.jaldavo.sdk.internal.MessageDeleteResponse
import com.jaldavo.sdk.internal.MessageReadResponse
import com.jaldavo.sdk.internal.PuzzleLikeResponse
import com.jaldavo.sdk.internal.PuzzleResponse
import com.jaldavo.sdk.internal.PuzzleShareFriendsResponse
import com.jaldavo.sdk.internal.PuzzlesResponse
import com.evrito.api.loginserver.LoginCommand
import com.jaldavo.sdk.internal.ResponseData
import com.jaldavo.sdk.internal.SetFriendsResponse
import com.jaldavo.sdk.internal.ShareSettingsDto
import com.jaldavo.sdk.internal.UnshareResponse
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evrito.api.socialserver.deserializer.SoShareDeserializer
import java.lang.reflect.Type

/**
 * Decodes social-server envelopes. The payload is parsed only when status is "ok" and the command
 * maps to a response class.
 */
class SocialServerResponseCommandDeserializer(private val logger: Logger2) : JsonDeserializer<ConsentPayload<*>> {

    private var gson: Gson = GsonFactory.createGson()

    init {
        // Replaces the Gson built by the field initializer so that ShareSettingsDto values inside
        // responses are read by SoShareDeserializer.
        gson = GsonFactory.newGsonBuilder()
                .registerTypeAdapter(ShareSettingsDto::class.java, SoShareDeserializer())
                .create()
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ConsentPayload<*>? {
        val jsonObject = json.asJsonObject

        val status = jsonObject.get("status").asString
        val command = jsonObject.get("command").asString
        var value: ResponseData? = null

        val requestType = LoginCommand.findValue(command)
        if (requestType != null) {
            // A known command without a mapping returns null only when status is "ok". With any
            // other status it yields a payload whose value is null.
            val socialItems: Class<out ResponseData >? = if (status == "ok") {
                when (requestType) {
                    LoginCommand.GET_WORLD_PUZZLES,
                    LoginCommand.GET_WORLD_BEST_PUZZLES,
                    LoginCommand.GET_WORLD_MONTH_PUZZLES,
                    LoginCommand.GET_WORLD_WEEK_PUZZLES,
                    LoginCommand.GET_MY_ALL_PUZZLES,
                    LoginCommand.GET_FRIENDS_PUZZLES,
                    LoginCommand.GET_WORLD_USER_PUZZLES -> PuzzlesResponse::class.java
                    LoginCommand.COMMENT -> CommentResponse::class.java
                    LoginCommand.GET_COMMENTS -> CommentsResponse::class.java
                    LoginCommand.PUZZLE_LIKE -> PuzzleLikeResponse::class.java
                    LoginCommand.CAN_USER_SHARE -> CanUserShareResponse::class.java
                    LoginCommand.PUZZLE_SHARE_FRIENDS -> PuzzleShareFriendsResponse::class.java
                    LoginCommand.UNSHARE -> UnshareResponse::class.java
                    LoginCommand.SET_FRIENDS -> SetFriendsResponse::class.java
                    LoginCommand.MBOX_MSG_GET -> MailboxMessagesResponse::class.java
                    LoginCommand.GET_PUZZLE -> PuzzleResponse::class.java
                    LoginCommand.MBOX_MSG_READ -> MessageReadResponse::class.java
                    LoginCommand.MBOX_MSG_DELETE -> MessageDeleteResponse::class.java
                    else -> return null
                }
            } else {
                null
            }

            // The payload is only read for successful responses
            if (socialItems != null) {
                // return must be present on successful responses. A missing key makes the
                // isJsonObject call fail on null.
                val element = jsonObject.get("return")
                if (element.isJsonObject) {
                    value = gson.fromJson(element.asJsonObject, socialItems)
                } else if (element.isJsonArray) {
                    // An array return is not parsed. value becomes a fresh instance from the
                    // no-arg constructor, and the array contents are dropped.
                    try {
                        value = socialItems.getDeclaredConstructor().newInstance()
                    } catch (ex: Exception) {
                        // Without a usable no-arg constructor the error is only logged, and value
                        // stays null. A primitive or JSON null return also leaves value null.
                        logger.e("$requestType. Error while instantiating: $socialItems")
                    }

                }
            }
        } else {
            logger.e("NotImplementedCommand: $jsonObject")
            return null
        }
        return ConsentPayload(requestType, status, value)
    }
}
