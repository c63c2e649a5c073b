/*
 * Rebuilds an EnergyOperation from stored JSON by reading only its type field and creating a fresh
 * data object for that type. The details field is ignored, which loses nothing because the data
 * classes hold no state. A type matched by none of the three checks leaves the data null.
 */
package com.rentania.mpuzzle.android.user.energy;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class EnergyOperationDeserializer implements JsonDeserializer<EnergyOperation> {
    @Override
    public EnergyOperation deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        JsonObject jsonObject = json.getAsJsonObject();
        // Gson maps the stored names time, video_adv and play to enum values through their
        // SerializedName annotations.
        EnergyOperationType type = context.deserialize(jsonObject.get("type"), EnergyOperationType.class);
        EnergyOperationData data = null;
        if(type.equals(EnergyOperationType.TIME))
            data =  new TimeDataEnergy();
        if(type.equals(EnergyOperationType.VIDEO))
            data =  new VideoDataEnergy();
        if(type.equals(EnergyOperationType.PLAY))
            data =  new PlayDataEnergy();
        return new EnergyOperation(type,data);
    }
}
