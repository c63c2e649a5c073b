/*
 * Popularity entity that holds only a code key and a popularity value over the PRODUCT table,
 * which PopularityDao also reads and writes; its Dao annotation sets createTable to false. Gson
 * fills mCode from the JSON key code.
 */
package com.rentania.mpuzzle.android.market.api.data;

import com.rentania.mpuzzle.android.market.api.annotation.Column;
import com.rentania.mpuzzle.android.market.api.annotation.Dao;
import com.rentania.mpuzzle.android.market.api.annotation.PrimaryKey;
import com.rentania.mpuzzle.android.market.api.annotation.Table;
import com.google.gson.annotations.SerializedName;

@Dao(createTable = false)
@Table("PRODUCT")
public class Popularity extends ShopObject
{
	@SerializedName("code") 
    @PrimaryKey
    private String mCode;

    /**
     * Primitive float, so it reads 0 until set; unlike mCode it has no SerializedName.
     */
    @Column
    private float mPopularityValue;

    public Popularity()
    {
    }

    public Popularity(String code, float popularityValue)
    {
        mCode = code;
        mPopularityValue = popularityValue;
    }

    public float getPopularityValue()
    {
        return mPopularityValue;
    }

    public void setPopularityValue(float popularityValue)
    {
        mPopularityValue = popularityValue;
    }
    
	public String getCode() {
		return mCode;
	}

	public void setCode(String pCode) {
		mCode = pCode;
	}
}
