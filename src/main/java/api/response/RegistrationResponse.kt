/*
 * Holds one string field, which Gson fills from the JSON key "confirmation".
 */
package api.response

import com.google.gson.annotations.SerializedName

data class RegistrationResponse(
    @SerializedName("confirmation")val confirmation: String
) : ResponseBody {

    companion object {
    }

}
