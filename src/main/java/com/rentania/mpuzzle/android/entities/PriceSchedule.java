package com.rentania.mpuzzle.android.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Entity of table "PRICE_SCHEDULE" (see PriceScheduleDao): a product's sale, keyed by the product
 * code, with its discount amount and the server-time span it runs in.
 */
public class PriceSchedule implements Serializable {

    @SerializedName("product_code")
    private String code;

    @SerializedName("end")
    private long end;

    @SerializedName("start")
    private long start;

    @SerializedName("amount")
    private int amount;

    @SerializedName("is_active")
    private boolean active;

    public PriceSchedule() {
    }

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public long getEnd() { return end; }
    public void setEnd(long end) { this.end = end; }
    public long getStart() { return start; }
    public void setStart(long start) { this.start = start; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    public boolean isActive() { return active; }
    public boolean getActive() { return active; }
    public void setActive(boolean active) { this.active = active; }

    /** True when the sale is switched on and the given server time lies in [start, end). */
    public boolean isActual(long serverTime) {
        return active && start <= serverTime && end > serverTime;
    }
}
