/*
 * Gson-mapped response body carrying the list found under the favorites key.
 */
package com.evrito.api.favouriteserver

import com.google.gson.annotations.SerializedName
import api.response.ResponseBody

data class GetFavouriteResponse(
    @SerializedName("favorites")
    val favorites: List<FavouriteItem>
) : ResponseBody
