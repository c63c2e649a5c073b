/*
 * Holds the fields of one energy pack: its kind, id, energy amount, coin count and discount. All
 * of them are strings set after construction, except the kind, which is fixed by the constructor.
 * Packs order by comparing id strings.
 */
package com.rentania.mpuzzle.android.user.coins;

import androidx.annotation.NonNull;

public class EnergyPack implements Comparable<EnergyPack>{
    private EnergyPackType mType;
    private String mEnergy;
    private String mId;
    private String mCoinsCount = null;
    private String mDiscount;

    public EnergyPack (EnergyPackType packType){
        mType = packType;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public EnergyPackType getPackType() {
        return mType;
    }

    public String getCoinsCount() {
        return mCoinsCount;
    }

    /**
     * Sets the coin count read by getCoinsCount; the energy amount has its own setter, setEnergy.
     */
    public void setCount(String count) {
        mCoinsCount = count;
    }

    /**
     * Returns an empty string instead of null, so callers can display or concatenate the discount
     * without a null check.
     */
    public String getDiscount() {
        if (mDiscount == null)
            return "";
        return mDiscount;
    }

    public void setDiscount(String discount) {
        mDiscount = discount;
    }

    public String getValue() {
        return mEnergy;
    }

    public void setEnergy(String count) {
        mEnergy = count;
    }

    @Override
    public String toString() {
        return "\n EnergyPack \n mId " + mId + "\n " +
                "mCoinsCount " + mCoinsCount + "\n" +
                " mDiscount \n" + mDiscount;
    }

    /**
     * Ordering is lexicographic, so "10" sorts before "9". Both packs must have had setId called,
     * or mId.compareTo fails.
     */
    @Override
    public int compareTo(@NonNull EnergyPack energyPack) {
        return mId.compareTo(energyPack.getId());
    }

    public enum EnergyPackType{
        ENERGY_BUY,
        ENERGY_OFFER,
        ENERGY_TIME,

    }
}
