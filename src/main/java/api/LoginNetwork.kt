/*
 * Lists the login networks; each constant's code equals its Gson name, so JSON values and fromCode
 * use the same strings.
 */
package api

import com.google.gson.annotations.SerializedName

enum class LoginNetwork(val code: String) {
    @SerializedName("device") DEVICE("device"),
    @SerializedName("facebook") FACEBOOK("facebook"),
    @SerializedName("google2") GOOGLE("google2"),
    @SerializedName("email") EMAIL("email");

    companion object {
        /**
         * Scans every constant in order; fromCode("google2") returns GOOGLE, while "google" or any
         * unknown code returns null.
         */
        fun fromCode(code: String): LoginNetwork? {
            for (network in LoginNetwork.values()) {
                if (network.code == code) {
                    return network
                }
            }
            return null
        }
    }
}
