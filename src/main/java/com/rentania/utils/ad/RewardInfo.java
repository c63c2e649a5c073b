/*
 * Pairs a reward's type with its location; the constructor sets both and the getters only read
 * them.
 */
package com.rentania.utils.ad;

public class RewardInfo {
    private RewardType mType;
    private RewardLocation mLocation;

    /**
     * Neither argument is checked, so a null is stored and returned as is.
     */
    public RewardInfo(RewardType type, RewardLocation location)
    {
        this.mType = type;
        this.mLocation = location;
    }

    public RewardType getType() {
        return mType;
    }

    public RewardLocation getLocation() {
        return mLocation;
    }
}
