/*
 * Reads "args" directly as a JSON array of FavoriteResponse. It keeps the list in its own mArgs,
 * which hides the parent's field, and the getData override returns it or null.
 */
package com.rentania.mpuzzle.android.social;

import com.rentania.mpuzzle.android.api.model.legacy.favorites.FavoriteResponse;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class CommandResultsFavoriteSet extends CommandResultsFavorite {

    private ArrayList<FavoriteResponse> mArgs;

    public CommandResultsFavoriteSet(JsonDeserializationContext context, JsonObject jsonObject){
        super(context, jsonObject);

        // TypeToken keeps the element type that erasure removes. Without it, Gson would not know
        // to build FavoriteResponse objects for the list elements.
        final Type favoriteCollection = new TypeToken<ArrayList<FavoriteResponse>>() {}.getType();
        mArgs = context.deserialize(jsonObject.get("args"), favoriteCollection);
    }

    @Override
    public ArrayList<FavoriteResponse> getData(){
        if (null != mArgs){
            return mArgs;
        }
        return null;
    }
}
