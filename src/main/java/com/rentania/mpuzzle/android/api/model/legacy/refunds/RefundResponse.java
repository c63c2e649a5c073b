/*
 * Gson model of a legacy response whose voided_purchases array is read into a list of Refund
 * entries.
 */
package com.rentania.mpuzzle.android.api.model.legacy.refunds;

import com.rentania.mpuzzle.android.api.model.legacy.LegacyResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RefundResponse extends LegacyResponse
{
    @SerializedName("voided_purchases")
    public ArrayList<Refund> refunds;
}
