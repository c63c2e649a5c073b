/*
 * Base result of a social server command, built inside a Gson deserializer from the JSON object of
 * one response. The constructor reads status, command, hash and return through the context.
 * Subclasses call it first and then read their own member from the same object. The annotated
 * fields are not set by this constructor, so mCode stays -1 unless Gson fills it reflectively.
 */
package com.rentania.mpuzzle.android.social;

import com.rentania.mpuzzle.android.api.model.legacy.ErrorResponse;
import com.rentania.mpuzzle.android.api.model.legacy.ReturnArgsResponse;
import com.rentania.mpuzzle.android.social.objects.SoMessage;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CommandResults{

    @SerializedName("description")
    private String mDescription;

    /**
     * The alternates let Gson's reflective binding accept "errorCode", "code" or "errorcode".
     */
    @SerializedName(value = "errorCode", alternate = {"code","errorcode"})
    private Integer mCode = -1;


    @SerializedName("error")
    private ErrorResponse mResponse;


    private String mStatus;
    private String mCommand;
    private String mHash;
    private ReturnArgsResponse mReturns;

    /**
     * A missing member gives jsonObject.get a null, and deserializing null yields null, so absent
     * parts leave the fields null.
     */
    public CommandResults(JsonDeserializationContext context, JsonObject jsonObject){
        mStatus = context.deserialize(jsonObject.get("status"), String.class);
        mCommand = context.deserialize(jsonObject.get("command"), String.class);
        mHash = context.deserialize(jsonObject.get("hash"), String.class);
        mReturns = context.deserialize(jsonObject.get("return"), ReturnArgsResponse.class);
    }

    public ArrayList<SoMessage> getMessages(){
        // Hands back the list held by mReturns itself, or null when the response had no return
        // member.
        if (null != mReturns)
            return mReturns.mMessages;
        return null;
    }

    public String getCommand(){
        return mCommand;
    }
}
