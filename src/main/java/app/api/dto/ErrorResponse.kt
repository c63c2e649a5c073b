/*
 * Describes a failed request read from JSON as a numeric error code, optional description text and
 * an optional auth-failure flag.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class ErrorResponse(

    @SerializedName("errorCode")
    val errorCode: Int,

    @SerializedName("description")
    val description: String?,

    @SerializedName("authFailed")
    val authFailed: Boolean? = false

) {

    /**
     * The text starts with Error, not with the class name.
     */
    override fun toString(): String {
        return "Error(errorCode=$errorCode, description=$description, authFailed=$authFailed)"
    }

}
