/*
 * PriceSchedule entity keyed by product code, which Gson fills from product_code, start, end,
 * amount and is_active and which PriceScheduleDao stores. start and end are longs and amount is an
 * int, all zero until set. mActive is read through isActive or getActive, which return the same
 * value.
 */
package com.rentania.mpuzzle.android.market.api.data;

import com.rentania.mpuzzle.android.market.api.annotation.Column;
import com.rentania.mpuzzle.android.market.api.annotation.PrimaryKey;
import com.rentania.mpuzzle.android.market.api.annotation.Table;
import com.google.gson.annotations.SerializedName;

@Table
public class PriceSchedule extends ShopObject
{
	@SerializedName("product_code") 
    @PrimaryKey
    private String mCode;

    @SerializedName("end") 
    @Column
    private long mEnd;

    @SerializedName("start") 
    @Column
    private long mStart;

    @SerializedName("amount") 
    @Column
    private int mAmount;

    /**
     * PriceScheduleDao stores this as 1 or 0 in the INTEGER ACTIVE column and reads any nonzero
     * value back as true.
     */
    @SerializedName("is_active") 
    @Column
    private boolean mActive;

    public String getCode()
    {
        return mCode;
    }

    public void setCode(String pCode)
    {
        mCode = pCode;
    }

    public long getEnd()
    {
        return mEnd;
    }

    public void setEnd(long pEnd)
    {
        mEnd = pEnd;
    }

    public long getStart()
    {
        return mStart;
    }

    public void setStart(long pStart)
    {
        mStart = pStart;
    }

    public int getAmount()
    {
        return mAmount;
    }

    public void setAmount(int pAmount)
    {
        mAmount = pAmount;
    }

    public boolean isActive()
    {
        return mActive;
    }

    /**
     * Same value as isActive; PriceScheduleDao.bindValues reads the flag through this one.
     */
    public boolean getActive()
    {
        return mActive;
    }

    public void setActive(boolean pActive)
    {
        mActive = pActive;
    }
}
