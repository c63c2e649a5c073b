/*
 * Groups fixed strings and defaults: preference file and key names, product ids for coins, energy,
 * pieces and premium items, and the difficulty and rotation defaults. The private constructor
 * stops instances, and every member is static. Because the ids and keys are plain strings, two
 * constants with the same value are interchangeable wherever they are compared.
 */
package com.rentania.mpuzzle.android.constansts;

import com.rentania.mpuzzle.android.game.DifficultyLevel;

public final class Constants
{
    private Constants()
    {
    }

    /**
     * The signed-data and signature key strings are the same as in GoldPackStorage, but that class
     * uses its own file, "gold_pack_prefs", so the two do not share values.
     */
    public static final String SHARED_PREFERENCES = "active_purchase";

    public static final String SHARED_KEY_SIGNED_DATA = "signed_data";
    public static final String SHARED_KEY_SIGNATURE = "signature";
    
    public static final String SHARED_KEY_SIGNED_DATA_PREMIUM_ACCOUNT = "signed_data_premium_account";
    public static final String SHARED_KEY_SIGNATURE_PREMIUM_ACCOUNT = "signature_premium_account";
    
    public static final String SHARED_REMOVE_ADV = "adv_app";
    public static final String SHARED_PREMIUM_ACCOUNT = "shared_premium_account";            
    
    public static final String KEY_DIFFICULTY_LEVEL = "difficulty_level";
    public static final String KEY_ROTATION_OPTION = "rotation_option";
    
    /**
     * Computed once when Constants loads, from the star count of DifficultyLevel.BEGINNER.
     */
    public static final int DEFAULT_DIFFICULTY_LEVEL = DifficultyLevel.BEGINNER.getCountStar();
    public static final boolean DEFAULT_ROTATION_OPTION = false;

    public static final String BILLING_ID_COINS_1 = "coins1";
    public static final String BILLING_ID_COINS_2 = "coins2";
    public static final String BILLING_ID_COINS_3 = "coins3";
    public static final String BILLING_ID_COINS_4 = "coins4";
    public static final String BILLING_ID_COINS_5 = "coins5";
    public static final String BILLING_ID_COINS_6 = "coins6";

    public static final String BILLING_ID_ENERGY_1 = "energy1";
    public static final String BILLING_ID_ENERGY_2 = "energy2";
    public static final String BILLING_ID_ENERGY_3 = "energy3";
    public static final String BILLING_ID_ENERGY_4 = "energy4";
    public static final String BILLING_ID_ENERGY_5 = "energy5";
    public static final String BILLING_ID_ENERGY_6 = "energy6";
    
    /**
     * String form of the same number as CategoryIds.ID_GOLD_DEAL.
     */
    public static final String GOLDEN_PACK_CATEGORY_ID = "21";
    
    /**
     * Both items share the id "full_application", so any comparison by this id matches remove-ad
     * and golden pack alike.
     */
    public static final String ITEM_REMOVE_AD = "full_application";
    public static final String ITEM_GOLDEN_PACK = "full_application";
    
    public static final String ITEM_REMOVE_BUY_PIECES_TYPE_SMALL = "pieces_type_small";
    public static final String ITEM_REMOVE_BUY_PIECES_TYPE_MEDIUM = "pieces_type_medium";
    public static final String ITEM_REMOVE_BUY_PIECES_TYPE_BIG = "pieces_type_big";
    
    /**
     * Each store name maps to the same string here, so the normal, VIP and energy ids are
     * identical across the three stores.
     */
    public final static String NORMAL_PREMIUM_ACCOUNT_INAPP_MARKET = "premium";
    public final static String NORMAL_PREMIUM_ACCOUNT_INAPP_SAMSUNG = "premium";
    public final static String NORMAL_PREMIUM_ACCOUNT_INAPP_AMAZON = "premium";
    
    public final static String VIP_PREMIUM_ACCOUNT_INAPP_MARKET = "premiumvip";
    public final static String VIP_PREMIUM_ACCOUNT_INAPP_SAMSUNG = "premiumvip";
    public final static String VIP_PREMIUM_ACCOUNT_INAPP_AMAZON = "premiumvip";
    
    public final static String NORMAL_PREMIUM_ENERGY_ACCOUNT_INAPP_MARKET = "unlimitedenergy";
    public final static String NORMAL_PREMIUM_ENERGY_ACCOUNT_INAPP_SAMSUNG = "unlimitedenergy";
    public final static String NORMAL_PREMIUM_ENERGY_ACCOUNT_INAPP_AMAZON = "unlimitedenergy";
        
    // twitter    
    public final static String TWITTER_CONSUMER_KEY = "YOUR_TWITTER_CONSUMER_KEY";
    public final static String TWITTER_CONSUMER_SECRET = "YOUR_TWITTER_CONSUMER_SECRET";
}
