package api.response

import com.google.gson.annotations.SerializedName

/**
 * Ответ сервера на запрос о продлении токена
 */
data class KeepAliveResponse(

    /**
     * Время жизни токена (TTL)
     */
    @SerializedName("token_ttl")
    val token_ttl: Int

) : ResponseBody
