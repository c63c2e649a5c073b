/*
 * Reads "args" as an ArgsFavoritesResponse wrapper and unwraps its mArgs list in getData. The
 * private mArgs here hides the parent's field, so the override is what makes the parsed list
 * visible.
 */
package com.rentania.mpuzzle.android.social;

import com.rentania.mpuzzle.android.api.model.legacy.ArgsFavoritesResponse;
import com.rentania.mpuzzle.android.api.model.legacy.favorites.FavoriteResponse;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public class CommandResultsFavoriteGet extends CommandResultsFavorite {

    private ArgsFavoritesResponse mArgs;

    public CommandResultsFavoriteGet(JsonDeserializationContext context, JsonObject jsonObject){
        super(context, jsonObject);

        // Assigned after super returns, which leaves the parent's mArgs untouched.
        mArgs = context.deserialize(jsonObject.get("args"), ArgsFavoritesResponse.class);
    }

    @Override
    public ArrayList<FavoriteResponse> getData(){
        if (null != mArgs){
            return mArgs.mArgs;
        }
        return null;
    }
}
