/*
 * Gson model for one voided purchase, pairing its id with an inapp_id.
 */
package com.rentania.mpuzzle.android.api.model.legacy.refunds;

import com.google.gson.annotations.SerializedName;

public class Refund {
    @SerializedName("id")
    public String id;

    @SerializedName("inapp_id")
    public String inappId;
}
