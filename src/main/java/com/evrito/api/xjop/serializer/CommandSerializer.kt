/*
 * Gson serializer that writes a LoginCommand as a bare JSON string holding its commandName, not as
 * an object with its fields.
 */
package com.evrito.api.xjop.serializer

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.evrito.api.loginserver.LoginCommand
import java.lang.reflect.Type

class CommandSerializer : JsonSerializer<LoginCommand> {
    override fun serialize(
        src: LoginCommand,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement = JsonPrimitive(src.commandName)
}
