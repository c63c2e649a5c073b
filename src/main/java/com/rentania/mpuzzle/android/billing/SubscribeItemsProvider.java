/*
 * Supplies subscription product ids through default getters that return fixed constants, so an
 * implementer can override single ids. getSubscribeList gathers the week, month and year ids
 * through those getters, so overridden values show up in the list. The root id is available
 * separately and is not part of the list.
 */
package com.rentania.mpuzzle.android.billing;

import java.util.ArrayList;
import java.util.List;

public interface SubscribeItemsProvider {

    /**
     * Builds a new list on each call, in the order week, month, year.
     */
    default List<String> getSubscribeList() {
        List<String> subscribeList = new ArrayList<>();
        subscribeList.add(getOneWeek());
        subscribeList.add(getOneMonth());
        subscribeList.add(getOneYear());

        return subscribeList;
    }
    // Subscription product ids

    String SUBSCRIBE_1MONTH = "subscription_1month";

    String SUBSCRIBE_1WEEK = "subscription_1week";

    /**
     * Returned by getSubscribeRoot but not included in getSubscribeList.
     */
    String SUBSCRIBE_ROOT = "subscription";
    String SUBSCRIBE_1YEAR = "subscription_1year";

    default String getOneMonth(){
        return SUBSCRIBE_1MONTH;
    };

    default String getOneWeek(){
        return SUBSCRIBE_1WEEK;
    };

    default String getOneYear(){
        return SUBSCRIBE_1YEAR;
    };

    default String getSubscribeRoot(){
        return SUBSCRIBE_ROOT;
    };

}
