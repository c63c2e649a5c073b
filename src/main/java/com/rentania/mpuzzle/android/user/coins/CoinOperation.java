/*
 * Pairs an operation type with its details, serialized under "type" and "details". The coin value
 * comes from the details and is 0 when they are null.
 */
package com.rentania.mpuzzle.android.user.coins;

import com.google.gson.annotations.SerializedName;

public class CoinOperation {

    @SerializedName("type")
    private CoinOperationType mType;

    @SerializedName("details")
    private CoinOperationData mDetails;

    public CoinOperation(CoinOperationType type, CoinOperationData details){
        this.mType = type;
        this.mDetails = details;
    }

    public int getCoins(){
        if(mDetails == null)
            return 0;
        return mDetails.getCoins();
    }
}
