/*
 * Wraps add-favourite arguments as a command request, serialized under the "args" key.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

internal data class AddFavouriteRequest(
    @SerializedName("args")
    private val args: AddFavoriteArgs
) : CommandWrapper(RequestType2.ADD_FAVOURITE)
