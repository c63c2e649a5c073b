/*
 * Shared parent of the favorites results. Its private mArgs is never assigned in this class, so
 * this getData returns null. Subclasses declare their own mArgs and override getData to expose it.
 */
package com.rentania.mpuzzle.android.social;

import com.rentania.mpuzzle.android.api.model.legacy.favorites.FavoriteResponse;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public class CommandResultsFavorite extends CommandResults {

    private ArrayList<FavoriteResponse> mArgs;

    public CommandResultsFavorite(JsonDeserializationContext context, JsonObject jsonObject){
        super(context, jsonObject);
    }

    public ArrayList<FavoriteResponse> getData(){
        if (null != mArgs)
            return mArgs;
        return null;
    }

}
