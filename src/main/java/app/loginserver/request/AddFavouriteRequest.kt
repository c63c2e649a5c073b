/*
 * Request wrapping AddFavouriteArgs under the JSON key args, tagged with
 * LoginCommand.ADD_FAVOURITE.
 */
package app.loginserver.request

import api.Command
import com.google.gson.annotations.SerializedName
import com.evrito.api.loginserver.LoginCommand

data class AddFavouriteRequest(@SerializedName("args")val args: AddFavouriteArgs): Command(LoginCommand.ADD_FAVOURITE)
