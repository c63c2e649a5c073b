/*
 * Has the same shape as AddFavouriteResponse: a ResponseBody wrapping a FavouriteItem list.
 */
package app.response

import api.response.ResponseBody
import com.evrito.api.favouriteserver.FavouriteItem

data class DelFavouriteResponse(
    val favorites: List<FavouriteItem>
) : ResponseBody
