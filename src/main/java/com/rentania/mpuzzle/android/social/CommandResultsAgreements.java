/*
 * Adds the "args" member, read as ArgsGDPRResponse. getData returns its mGDPRStatus, or null when
 * args was missing.
 */
package com.rentania.mpuzzle.android.social;

import com.rentania.mpuzzle.android.api.model.legacy.ArgsGDPRResponse;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

public class CommandResultsAgreements extends CommandResults {

    private ArgsGDPRResponse mArgs;


    public CommandResultsAgreements(JsonDeserializationContext context, JsonObject jsonObject){
        super(context, jsonObject);
        mArgs = context.deserialize(jsonObject.get("args"), ArgsGDPRResponse.class);
    }

    public String getData(){
        if (null != mArgs){
            return mArgs.mGDPRStatus;
        }
        return null;
    }

}
