/*
 * Re-reads the "return" member as SoReturnGetComments after the base class has parsed it
 * generically. getReturn exposes that typed result, or null when absent.
 */
package com.rentania.mpuzzle.android.social;

import com.rentania.mpuzzle.android.social.objects.SoReturnGetComments;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

public class CommandResultsGetComments extends CommandResults {

    private SoReturnGetComments mReturn;

    public CommandResultsGetComments(JsonDeserializationContext context, JsonObject jsonObject){
        super(context, jsonObject);
        mReturn = context.deserialize(jsonObject.get("return"), SoReturnGetComments.class);
    }

    public SoReturnGetComments getReturn(){
        return mReturn;
    }

}
