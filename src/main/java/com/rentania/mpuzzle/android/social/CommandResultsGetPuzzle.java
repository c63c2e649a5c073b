/*
 * Re-reads the "return" member as SoGetPuzzleArgs after the base class parse. getReturn gives the
 * typed result, or null when the member is missing.
 */
package com.rentania.mpuzzle.android.social;

import com.rentania.mpuzzle.android.social.objects.SoGetPuzzleArgs;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

public class CommandResultsGetPuzzle extends CommandResults {

    SoGetPuzzleArgs mReturn;

    public CommandResultsGetPuzzle(JsonDeserializationContext context, JsonObject jsonObject){
        super(context, jsonObject);
        mReturn = context.deserialize(jsonObject.get("return"), SoGetPuzzleArgs.class);

    }

    public SoGetPuzzleArgs getReturn(){
        return mReturn;
    }
}
