package api.response

import com.google.gson.annotations.SerializedName

/**
 * Ответ сервера на запрос авторизации
 */
data class LoginResponse(

    /**
     * Токен
     */
    @SerializedName("token")
    val token: String?,

    /**
     * Идентификатор маркета
     */
    @SerializedName("puzzles_market_id")
    val puzzlesMarketId: String?,

    /**
     * ХИД
     */
    @SerializedName("xid")
    val xid: String?,

    /**
     * Время регистрации
     */
    @SerializedName("registration_time")
    val registrationTime: Long?,

    /**
     * Версия карты
     */
    @SerializedName("network")
    val network: String,

    /**
     * Публичный ключ для поьзователя
     */
    @SerializedName("key")
    val key: String?,

    /**
     * Главный проход или нет
     */
    @SerializedName("main")
    val main: Boolean = false

) : ResponseBody
