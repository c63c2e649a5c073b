/*
 * Command tagged LoginCommand.UPDATE_USER_INFO whose JSON body nests UpdateUserInfoArgs under
 * "args".
 */
package api

import com.google.gson.annotations.SerializedName
import com.evrito.api.loginserver.LoginCommand

class UpdateUserInfoRequest(
    @SerializedName("args")
    val args: UpdateUserInfoArgs
) : Command(LoginCommand.UPDATE_USER_INFO)
