/*
 * Gson model for one server-configured behaviour. It pairs a variant string with the parameter
 * object that goes with it.
 */
package com.rentania.mpuzzle.android.api.model.legacy.behaviours;

import com.google.gson.annotations.SerializedName;

public class Behaviour {

    @SerializedName("variant")
    public String variant;

    @SerializedName("params")
    public BehaviourParams params;
}
