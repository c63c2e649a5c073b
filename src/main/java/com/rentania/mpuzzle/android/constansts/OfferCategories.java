/*
 * Holds fixed lists of offer category ids and checks whether an id belongs to the VIP list.
 */
package com.rentania.mpuzzle.android.constansts;

public class OfferCategories {
    /**
     * Each getter builds a new array on every call, so a caller may change it without affecting
     * later calls.
     */
    public static long[] getNextPuzzlesOfferCategories() {
        return new long[] {
                2L,
                116L,
                4L
        };
    }

    public static long[] getBelvaDorCategories() {
        return new long[] {
                2L,
                8L,
                116L,
                4L,
                119L
        };
    }

    public static long[] getVipCategories(){
        return new long[] {
                22L,
                62L
        };
    }

    public static boolean isVipCategory(Long category_id){
        for(long vip_category : getVipCategories()){
            // category_id is unboxed here, so a null argument throws NullPointerException; 62L
            // matches and returns true, while 2L falls through to false.
            if (category_id == vip_category)
                return true;
        }
        return false;
    }
}
