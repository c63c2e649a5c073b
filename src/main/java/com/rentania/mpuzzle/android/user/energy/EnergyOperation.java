/*
 * Pairs an operation kind with its data object, which Gson stores as type and details. The energy
 * it contributes comes from the data object alone, not from the kind.
 */
package com.rentania.mpuzzle.android.user.energy;

import com.google.gson.annotations.SerializedName;

public class EnergyOperation {
    @SerializedName("type")
    private EnergyOperationType mType;
    @SerializedName("details")
    private EnergyOperationData mDetails;
    public EnergyOperation(EnergyOperationType type, EnergyOperationData details) {
        mType = type;
        mDetails = details;
    }
    public int getEnergy(){
        return mDetails.getEnergy();
    }
}
