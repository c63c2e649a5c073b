/*
 * Implements ResponseBody to carry a list of FavouriteItem entries.
 */
package app.response

import api.response.ResponseBody
import com.evrito.api.favouriteserver.FavouriteItem

data class AddFavouriteResponse(
    val favorites: List<FavouriteItem>
) : ResponseBody
