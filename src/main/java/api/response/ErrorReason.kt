package api.response

import com.google.gson.annotations.SerializedName

/**
 * Причина ошибки
 */
data class ErrorReason(
    /**
     * Код ошибки
     */
    @SerializedName("err_code")
    val code: Int = 0,

    /**
     * Сообщение
     */
    @SerializedName("err_msg")
    val msg: String?,

    /**
     * Доп данные с сервра
     */
    @SerializedName("server")
    val server: String? = null,

    /**
     * Сетевые данные
     */
    @SerializedName("network")
    val network: String? = null
)
