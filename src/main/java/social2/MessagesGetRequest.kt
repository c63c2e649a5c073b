package social2

import api.Command
import com.google.gson.annotations.SerializedName
import com.evrito.api.loginserver.LoginCommand

/**
 * Sent as MBOX_MSG_GET with its arguments under "args".
 */
internal class MessagesGetRequest(
        @SerializedName("args") val args: MessagesGetArgs
) : Command(LoginCommand.MBOX_MSG_GET)
