/*
 * Parses the "return" member a second time as SoPuzzlesData. getData exposes it, or null when the
 * response lacked that member.
 */
package com.rentania.mpuzzle.android.social;

import com.rentania.mpuzzle.android.social.objects.SoPuzzlesData;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

public class CommandResultsPuzzlesData extends CommandResults {

    private SoPuzzlesData mData;

    public CommandResultsPuzzlesData(JsonDeserializationContext context, JsonObject jsonObject){
        super(context, jsonObject);
        mData = context.deserialize(jsonObject.get("return"), SoPuzzlesData.class);
    }

    public SoPuzzlesData getData(){
        return mData;
    }
}
