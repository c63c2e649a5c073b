/*
 * Base for API clients. It serializes a CommandBatch with a shared Gson instance, logs the JSON
 * and turns it into signed POST parameters. It then matches a parsed Response back to the command
 * that was sent. Subclasses supply the ResponseCommand deserializer, and Gson registers it next to
 * a login-command serializer, an error-reason deserializer and a fixed date format.
 */
package app.api

import api.Command
import api.CommandBatch
import api.response.ErrorReason
import api.response.Response
import api.response.ResponseBody
import api.response.ResponseCommand
import api2.Logger2
import app.json.GsonProvider
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.evrito.api.loginserver.LoginCommand
import com.evrito.api.xjop.deserializer.ErrorReasonDeserializer
import com.evrito.api.xjop.serializer.CommandSerializer

abstract class ApiClient(
    val secretStorage: SecretStorage,
    val versionCode: Int,
    val logger: Logger2
) {
    /**
     * Built once while ApiClient is being constructed, so overrides of configureGson and
     * createDeserializer run before any subclass property initializers.
     */
    protected val gson: Gson = configureGson().create()
    protected open fun configureGson(): GsonBuilder {
        val deserializer = createDeserializer()
        return GsonProvider.baseGsonBuilder
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
            .registerTypeAdapter(LoginCommand::class.java, CommandSerializer())
            .registerTypeAdapter(ResponseCommand::class.java, deserializer)
            .registerTypeAdapter(ErrorReason::class.java, ErrorReasonDeserializer())
    }

    protected abstract fun createDeserializer(): JsonDeserializer<ResponseCommand<*>>

    /**
     * The batch JSON is logged and then signed by PostRequest with the app version and both
     * secrets; the result is a ready form-parameter map.
     */
    protected open fun buildPostParams(command: CommandBatch): HashMap<String, Any> {
        val jsonData = gson.toJson(command)
        logger.d("REQUEST: $jsonData")
        return PostRequest(versionCode, secretStorage.secretKey, secretStorage.secretKeyVal)
            .addData(jsonData)
            .postParams
    }

    protected fun <T : ResponseBody> parseResponse(
        response: Response,
        command: Command
    ): ApiResponse<T> {
        // Takes the first returned command whose name equals the request's; a null returns list or
        // no match yields a null responseCommand, and the cast to T is unchecked.
        val responseCommand = response.returns?.find { command.command == it.command } as ResponseCommand<T>?
        return ApiResponse(responseCommand, response)

    }

    /**
     * The extension compiles to the same JVM signature as the member above, so it needs a distinct
     * JVM name.
     */
    @JvmName("parseResponseOf")
    protected fun <T : ResponseBody> Response.parseResponse(command: Command): ApiResponse<T> = parseResponse(this, command)

}
