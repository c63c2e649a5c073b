/*
 * Sends GetMyAllPuzzlesArgs under "args" as the GET_MY_ALL_PUZZLES login command; visible only
 * within this module.
 */
package social2

import api.Command
import com.google.gson.annotations.SerializedName
import com.evrito.api.loginserver.LoginCommand

internal class GetMyAllPuzzlesRequest(
        @SerializedName("args") val args: GetMyAllPuzzlesArgs
) : Command(LoginCommand.GET_MY_ALL_PUZZLES)
