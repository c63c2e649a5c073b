package social2

import api.Command
import com.google.gson.annotations.SerializedName
import com.evrito.api.loginserver.LoginCommand

/**
 * Sent as MBOX_MSG_DELETE with its arguments under "args".
 */
internal class MessagesDeleteRequest(
        @SerializedName("args") val args: MessagesDeleteArgs
) : Command(LoginCommand.MBOX_MSG_DELETE)
