/*
 * Is a ResponseBody whose two fields Gson fills from the snake_case JSON keys gdpr_status and
 * is_eea_user.
 */
package app.response

import api.response.ResponseBody
import com.google.gson.annotations.SerializedName

data class GetAgreementsResponse(
    @SerializedName("gdpr_status")
    val gdprStatus: String,
    @SerializedName("is_eea_user")
    val isEEAUser: Boolean
) : ResponseBody
