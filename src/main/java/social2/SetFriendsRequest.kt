/*
 * Sends the friend-list arguments under "args" as the SET_FRIENDS login command.
 */
package social2

import api.Command
import com.google.gson.annotations.SerializedName
import com.evrito.api.loginserver.LoginCommand

class SetFriendsRequest(
        @SerializedName("args")
        val args: SetFriendsArgs
) : Command(LoginCommand.SET_FRIENDS)
