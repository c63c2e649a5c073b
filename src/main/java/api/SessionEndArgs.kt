/*
 * Carries the single delay value sent with a session-end command.
 */
package api

import com.google.gson.annotations.SerializedName

data class SessionEndArgs(@SerializedName("delay") val delay: Int)
