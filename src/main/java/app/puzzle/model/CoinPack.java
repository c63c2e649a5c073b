/*
 * Gson-mapped coin pack: the discount, the number of coins and a list of product strings, filled
 * from the JSON keys shown.
 */
package app.puzzle.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CoinPack
{
    @SerializedName("discount")
    public int mDiscount;

    @SerializedName("coins")
    public int mCoins;

    @SerializedName("products")
    public List<String> mProducts;
}
