/*
 * Top-level Gson model of the behaviours reply: a status string plus the Behaviours group that the
 * reply carries.
 */
package com.rentania.mpuzzle.android.api.model.legacy.behaviours;

import com.google.gson.annotations.SerializedName;

public class BehaviourResponce {

    @SerializedName("status")
    public String status;

    @SerializedName("behaviours")
    public Behaviours behaviours;

}
