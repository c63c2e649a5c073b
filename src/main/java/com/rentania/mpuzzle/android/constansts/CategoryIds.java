/*
 * Holds integer category ids. The three negative values lie below every positive id listed here,
 * so they cannot match one. ID_GOLD_DEAL's value 21 is the same number as
 * Constants.GOLDEN_PACK_CATEGORY_ID, which is held as the string "21".
 */
package com.rentania.mpuzzle.android.constansts;

public class CategoryIds {
    public static final int CATEGORY_NO_ID = -1;
    public static final int CATEGORY_PURCHASED_ID = -2;
    public static final int CATEGORY_WISH_LIST_ID = -3;

    public static final int KIDS_CATEGORY_ID = 3;
    public static final int DAYS_365_CATEGORY_ID = 19;
    public static final int LEVEL_CATEGORY_ID = 28;
    public static final int NATIONAL_GEOGRAPHIC_ID = 39;
    public static final int SONY_CATEGORY_ID = 49;

    public static final int ID_GOLD_DEAL = 21;
    public static final int ID_VIP = 22;   //sale, discount and vip id
    public static final int ID_DISCOUNT = 26;
}
