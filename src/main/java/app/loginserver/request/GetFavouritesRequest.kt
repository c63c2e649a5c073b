/*
 * Argument-free request that only passes LoginCommand.GET_FAVOURITES to the Command base class.
 */
package app.loginserver.request

import api.Command
import com.evrito.api.loginserver.LoginCommand

class GetFavouritesRequest: Command(LoginCommand.GET_FAVOURITES)
