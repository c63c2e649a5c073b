/*
 * Sends the comment-range arguments under "args" as the GET_COMMENTS login command.
 */
package social2

import api.Command
import com.google.gson.annotations.SerializedName
import com.evrito.api.loginserver.LoginCommand

class GetCommentsRequest(
        @SerializedName("args") val args: GetCommentsArgs
) : Command(LoginCommand.GET_COMMENTS)
