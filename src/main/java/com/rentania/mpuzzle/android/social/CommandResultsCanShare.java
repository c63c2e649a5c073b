/*
 * The "return" member is deserialized twice: once by the base class as ReturnArgsResponse and
 * again here as SoReturnCanShare, which getReturn exposes.
 */
package com.rentania.mpuzzle.android.social;

import com.rentania.mpuzzle.android.social.objects.SoReturnCanShare;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

public class CommandResultsCanShare extends CommandResults {

    SoReturnCanShare mReturn;

    public CommandResultsCanShare(JsonDeserializationContext context, JsonObject jsonObject){
        super(context, jsonObject);
        mReturn = context.deserialize(jsonObject.get("return"), SoReturnCanShare.class);
    }

    public SoReturnCanShare getReturn(){
        return mReturn;
    }
}
