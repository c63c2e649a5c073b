/*
 * Base request for the login server; Gson writes its command under the "command" key.
 */
package api

import com.google.gson.annotations.SerializedName
import com.evrito.api.loginserver.LoginCommand

open class Command(@SerializedName("command") var command: LoginCommand)
