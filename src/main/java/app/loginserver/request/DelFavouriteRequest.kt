/*
 * Request wrapping DelFavouriteArgs under the JSON key args, tagged with
 * LoginCommand.DEL_FAVOURITE.
 */
package app.loginserver.request

import api.Command
import com.google.gson.annotations.SerializedName
import com.evrito.api.loginserver.LoginCommand

data class DelFavouriteRequest(@SerializedName("args")val args: DelFavouriteArgs): Command(LoginCommand.DEL_FAVOURITE)
