/*
 * Sends the comment arguments under "args" as the COMMENT login command.
 */
package social2

import api.Command
import com.google.gson.annotations.SerializedName
import com.evrito.api.loginserver.LoginCommand

class CommentRequest(
        @SerializedName("args") val args: CommentArgs
) : Command(LoginCommand.COMMENT)
