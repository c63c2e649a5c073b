/*
 * Re-reads the "return" member as SoReturnComment after the base class has parsed it generically;
 * getReturn gives that typed view.
 */
package com.rentania.mpuzzle.android.social;

import com.rentania.mpuzzle.android.social.objects.SoReturnComment;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

public class CommandResultsComment  extends CommandResults {

    private SoReturnComment mReturn;

    public CommandResultsComment(JsonDeserializationContext context, JsonObject jsonObject){
        super(context, jsonObject);
        mReturn = context.deserialize(jsonObject.get("return"), SoReturnComment.class);
    }

    public SoReturnComment getReturn(){
        return mReturn;
    }
}
