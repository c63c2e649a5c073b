package social2

import api.Command
import com.google.gson.annotations.SerializedName
import com.evrito.api.loginserver.LoginCommand

/**
 * Sent as MBOX_MSG_READ with its arguments under "args".
 */
internal class MessagesReadRequest(
        @SerializedName("args") val args: MessagesReadArgs
) : Command(LoginCommand.MBOX_MSG_READ)
