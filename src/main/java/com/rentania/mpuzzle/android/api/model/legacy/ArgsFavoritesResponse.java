/*
 * Gson model for a response whose favorites key holds a list of FavoriteResponse entries; the
 * field stays null when the key is absent.
 */
package com.rentania.mpuzzle.android.api.model.legacy;

import com.rentania.mpuzzle.android.api.model.legacy.favorites.FavoriteResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ArgsFavoritesResponse {

    @SerializedName("favorites")
    public ArrayList<FavoriteResponse> mArgs;
}
