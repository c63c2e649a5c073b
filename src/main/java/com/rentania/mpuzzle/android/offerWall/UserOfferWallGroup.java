/*
 * Sorts users by how many times they have ignored the offer wall. Each group sets the minimum
 * milliseconds between popups and a launch period, where 0 means any launch.
 */
package com.rentania.mpuzzle.android.offerWall;

public enum UserOfferWallGroup {
    FIRST(0, 5 * 60 * 1000, 0),
    SECOND(2, 10 * 60 * 1000, 0),
    THIRD(5, 20 * 60 * 1000, 0),
    FOURTH(10, 30 * 60 * 1000, 5);


    private int mOfferWallIgnoreCount;
    private int mShowPopupInterval;
    //show only on every Nth application launch, 0 means any launch
    private int mEveryAppLaunchForShowOfferWall;

    UserOfferWallGroup(int offerWallIgnoreCount, int popupInterval, int everyAppLaunchForShowOfferWall) {
        mOfferWallIgnoreCount = offerWallIgnoreCount;
        mShowPopupInterval = popupInterval;
        mEveryAppLaunchForShowOfferWall = everyAppLaunchForShowOfferWall;
    }

    public int getOfferWallIgnoreCount() {
        return mOfferWallIgnoreCount;
    }

    public int getShowPopupInterval() {
        return mShowPopupInterval;
    }

    public int getEveryAppLaunchForShowOfferWall() {
        return mEveryAppLaunchForShowOfferWall;
    }

    /**
     * Scans from the last constant back and returns the first whose threshold the counter reaches,
     * so thresholds must rise in declaration order. For example, 7 skips FOURTH (10) and returns
     * THIRD (5). Counters below 0 fall through to FIRST.
     */
    public static UserOfferWallGroup getByIgnoreCount(int offerWallIgnoreCounter) {
        UserOfferWallGroup[] userGroups = UserOfferWallGroup.values();
        for (int i = userGroups.length - 1; i >= 0; i--) {
            if (offerWallIgnoreCounter >= userGroups[i].getOfferWallIgnoreCount()) {
                return userGroups[i];
            }
        }
        return FIRST;
    }
}
