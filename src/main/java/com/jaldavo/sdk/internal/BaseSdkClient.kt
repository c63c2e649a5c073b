package com.jaldavo.sdk.internal

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.evrito.api.xjop.deserializer.ErrorReasonDeserializer
import com.evrito.api.xjop.serializer.CommandSerializer
import app.api.SecretStorage
import api.CommandBatch
import api.Command

/**
 * Базовый класс клиентов с общей логикой конфигурации Gson
 * и подписи запросов.
 */
internal abstract class BaseSdkClient(
    private val secretStorage: SecretStorage,
    private val versionCode: Int,
    val logger: Logger
) {

    /**
     * Built during base construction, so overrides of createGsonBuilder and createDeserializer run
     * before subclass fields are initialized and must not read them.
     */
    protected val gson: Gson = createGsonBuilder().create()

    /**
     * Создает GsonBuilder с базовыми настройками.
     * Дочерние классы могут переопределить для добавления специфических настроек.
     */
    protected open fun createGsonBuilder(): GsonBuilder {
        val deserializer = createDeserializer()
        // The trailing Z writes and reads an offset such as +0300, without a colon.
        return GsonFactory
            .newGsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
            .registerTypeAdapter(RequestType::class.java, CommandSerializer())
            .registerTypeAdapter(ConsentPayload::class.java, deserializer)
            .registerTypeAdapter(ApiError::class.java, ErrorReasonDeserializer())
    }

    /**
     * Создает кастомный десериализатор для ConsentPayload.
     * Должен быть реализован в дочерних классах.
     */
    protected abstract fun createDeserializer(): JsonDeserializer<ConsentPayload<*>>

    /**
     * Подписывает запрос и логирует его JSON представление.
     */
    protected open fun signRequest(request: CommandBatch): HashMap<String, Any> {
        // The logged JSON is the exact string that gets signed, so both always match.
        val requestJson = gson.toJson(request)
        logger.logInfo("REQUEST: $requestJson")

        return SignedParams(
            version = versionCode,
            secret = secretStorage.getSecret(),
            params = secretStorage.getParams()
        ).sign(requestJson).params
    }

    /**
     * Выбирает из ответа элемент, соответствующий команде.
     */
    @Suppress("UNCHECKED_CAST")
    protected fun <T : ResponseData?> parseResponse(
        response: ApiResponse,
        command: Command<*>
    ): ApiResult<T> =
        ApiResult(
            data = response.items?.firstOrNull { it.commandId == command.command } as ConsentPayload<T>?,
            meta = response
        )

    /**
     * Returns the same storage that signRequest reads the secret and params from.
     */
    fun getSecretStorage() = secretStorage
}
