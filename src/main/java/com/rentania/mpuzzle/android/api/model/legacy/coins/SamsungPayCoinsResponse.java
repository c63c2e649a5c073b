/*
 * Legacy response carrying the is_samsung_pay flag, a bonus and a balance, of which only the flag
 * and the bonus have getters. Missing keys leave false and 0.
 */
package com.rentania.mpuzzle.android.api.model.legacy.coins;

import com.rentania.mpuzzle.android.api.model.legacy.LegacyResponse;
import com.google.gson.annotations.SerializedName;

public class SamsungPayCoinsResponse extends LegacyResponse {
    @SerializedName("is_samsung_pay")
    private boolean mIsSamsungPay;
    @SerializedName("bonus")
    private int mBonus;
    @SerializedName("balance")
    private int mBalance;

    public boolean isSamsungPay() {
        return mIsSamsungPay;
    }

    public int getBonus() {
        return mBonus;
    }
}
