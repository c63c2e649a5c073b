/*
 * Holds a parsed response whose favorites list Gson fills from JSON.
 */
package com.rentania.mpuzzle.android.api.model.legacy;

import com.rentania.mpuzzle.android.api.model.legacy.favorites.FavoriteResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ArgsResponse {
    /**
     * Gson reads the JSON key "favorites" into mArgs and leaves it null when that key is missing.
     */
    @SerializedName("favorites")
    public ArrayList<FavoriteResponse> mArgs;
}
