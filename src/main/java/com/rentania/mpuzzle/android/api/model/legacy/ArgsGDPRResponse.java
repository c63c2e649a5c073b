/*
 * Gson model that reads the gdpr_status string from a server response.
 */
package com.rentania.mpuzzle.android.api.model.legacy;

import com.google.gson.annotations.SerializedName;

public class ArgsGDPRResponse {
    @SerializedName("gdpr_status")
    public String mGDPRStatus;
}
