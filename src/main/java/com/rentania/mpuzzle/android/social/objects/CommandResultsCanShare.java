/*
 * Wraps a deserialized command result: the superclass reads the shared fields, and the constructor
 * then turns the "return" member of the same JSON object into a SoReturnCanShare.
 */
package com.rentania.mpuzzle.android.social.objects;

import com.rentania.mpuzzle.android.social.CommandResults;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

public class CommandResultsCanShare extends CommandResults {

    SoReturnCanShare mReturn;

    public CommandResultsCanShare(JsonDeserializationContext context, JsonObject object) {
        super(context, object);

        mReturn = context.deserialize(object.get("return"), SoReturnCanShare.class);
    }

    public SoReturnCanShare getReturn() {
        return mReturn;
    }
}
