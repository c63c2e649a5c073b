/*
 * Arguments nested under args in LoginEmailRequest, each property mapped to its JSON key by
 * SerializedName; none of the four is nullable.
 */
package api

import com.google.gson.annotations.SerializedName

data class LoginEmailRequestArgs(
		@SerializedName("network")
		val network: LoginNetwork,

		@SerializedName("uuid")
		val uuid: String,

		@SerializedName("email")
		val email: String,

		@SerializedName("main")
		val main: Boolean
)
