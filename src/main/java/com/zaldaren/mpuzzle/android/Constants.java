/*
 * Holds the app-wide compile-time values: animation and display tuning, initial visibility and
 * feature flags, the shared-preferences file name and its keys, social and in-app product
 * identifiers, and the event names and parameter keys passed to Flurry logging. Every member is a
 * static final primitive or String with a literal initializer, so Java inlines each value into the
 * classes that read it. Editing a value here only reaches those classes once they are recompiled.
 */
package com.zaldaren.mpuzzle.android;

/**
 * Final, with a private constructor, so the class can be neither subclassed nor instantiated and
 * is used only through its static fields.
 */
public final class Constants {

    /**
     * Float timings are given as bare numbers; the unit is decided by the code that reads them.
     */
    public static final float TIME_HIDE_SHOW_ANIMATION = 0.25f;
    public static final float DURATION_FPS = 0.5f;
    /**
     * The boolean flags are constants, so a branch guarded by one that is false can be dropped by
     * the compiler; flipping a flag means rebuilding, not a runtime setting.
     */
    public static final boolean FPS_INIT_VISIBLE = true;
    public static final boolean DEBUG_LAYER_VISIBLE = true;
    public static final boolean GRID_INIT_VISIBLE = false;
    public static final boolean IS_AUTO_PUZZLE = false;
    public static final boolean ENABLE_GROUP_ROTATE = true;
    /**
     * Plain int count with no range check here; callers receive exactly this value.
     */
    public static final int POPUP_RESTORED_ITEMS = 10;

    public final static String GOLDEN_PACK_CATEGORY_ID = "goldpack";

    /**
     * The stored or matched text is the string value, not the field name. Renaming a field is
     * harmless, but editing a value changes the key, and entries saved under the old text are no
     * longer found.
     */
    public static final String SHARED_PREFERENCES = "active_purchase";
    public static final String SHARED_REMOVE_ADV = "adv_app";
    public static final String SHARED_PREMIUM_ACCOUNT = "shared_premium_account";
    public static final String SHARED_KEY_SIGNED_DATA = "signed_data";
    public static final String SHARED_KEY_SIGNATURE = "signature";
    /**
     * Premium-account counterparts of the signed-data and signature keys above, kept as separate
     * keys so the two kinds of purchase record do not overwrite each other.
     */
    public static final String SHARED_KEY_SIGNED_DATA_PREMIUM_ACCOUNT = "signed_data_premium_account";
    public static final String SHARED_KEY_SIGNATURE_PREMIUM_ACCOUNT = "signature_premium_account";

    // TWITTER
    public final static String TWITTER_CONSUMER_KEY = "YOUR_TWITTER_CONSUMER_KEY";
    public final static String TWITTER_CONSUMER_SECRET = "YOUR_TWITTER_CONSUMER_SECRET";

    // FACEBOOK
    public final static String FACEBOOK_APP_ID = "YOUR_FACEBOOK_APP_ID";

    // in app
    public final static String ITEM_GOLDEN_PACK = "full_application";
    /**
     * Three product ids that differ only in their size suffix: small, medium and big.
     */
    public final static String ITEM_REMOVE_BUY_PIECES_TYPE_SMALL = "pieces_type_small";
    public final static String ITEM_REMOVE_BUY_PIECES_TYPE_MEDIUM = "pieces_type_medium";
    public final static String ITEM_REMOVE_BUY_PIECES_TYPE_BIG = "pieces_type_big";
    /**
     * Same string as ITEM_GOLDEN_PACK, so looking a product up by either field name resolves to
     * one product id.
     */
    public final static String ITEM_REMOVE_AD = "full_application";
    /**
     * Each store pair (market, Amazon, Samsung) holds the identical values "premium" and
     * "premiumvip"; CurrentPremiumAccountInApps returns the market pair.
     */
    public final static String NORMAL_PREMIUM_ACCOUNT_INAPP_MARKET = "premium";
    public final static String VIP_PREMIUM_ACCOUNT_INAPP_MARKET = "premiumvip";
    public final static String NORMAL_PREMIUM_ACCOUNT_INAPP_AMAZON = "premium";
    public final static String VIP_PREMIUM_ACCOUNT_INAPP_AMAZON = "premiumvip";
    public final static String NORMAL_PREMIUM_ACCOUNT_INAPP_SAMSUNG = "premium";
    public final static String VIP_PREMIUM_ACCOUNT_INAPP_SAMSUNG = "premiumvip";

    // The name of the premium account banner
    public static final String NAME_OF_PREMIUM_ACCOUNT_BANNER = "Premium";

    // Flurry events
    public static final String FLURRY_EVENT_APPLICATION_STARTED = "Applecation started";
    /**
     * An event name is followed by the parameter keys used with it. Keys such as "Type" and
     * "Status" recur under several events and are told apart only by the event they accompany.
     */
    public static final String FLURRY_EVENT_NEW_GAME_STARTED = "New game started";
    public static final String FLURRY_EVENT_KEY_NEW_GAME_TYPE = "Type";
    public static final String FLURRY_EVENT_KEY_NEW_GAME_ROTATE = "Rotation";
    public static final String FLURRY_EVENT_KEY_NEW_GAME_FROM = "From";
    public static final String FLURRY_EVENT_KEY_NEW_GAME_STATUS = "Status";
    public static final String FLURRY_EVENT_KEY_NEW_GAME_DIFF = "Difficulty";
    public static final String FLURRY_EVENT_KEY_NEW_GAME_BACKGROUND = "Background";

    public static final String FLURRY_EVENT_NEW_PUZZLE_CREATED = "New puzzle created";
    /**
     * Same key text as FLURRY_EVENT_KEY_NEW_GAME_TYPE, but it belongs to the new-puzzle-created
     * event.
     */
    public static final String FLURRY_EVENT_KEY_NEW_PUZZLE_CREATED_TYPE = "Type";

    public static final String FLURRY_EVENT_FAQ_OPENED = "Puzzle faq opened";
    public static final String FLURRY_EVENT_STORE_OPENED = "Puzzle store opened";
    public static final String FLURRY_EVENT_OPEN_PUZZLE_MARKET = "Open store puzzles";
    public static final String FLURRY_EVENT_ABOUT_OPENED = "About opened";
    public static final String FLURRY_EVENT_MY_COLLECTION_OPENED = "My collection opened";
    /**
     * The download event carries a puzzle-id key and a status key, whose values are the start,
     * failed and completed strings that follow.
     */
    public static final String FLURRY_EVENT_DOWNLOAD = "Downloading of package";
    public static final String FLURRY_EVENT_DOWNLOAD_PUZZLE_ID = "ID of downloaded puzzles";
    public static final String FLURRY_EVENT_DOWNLOAD_STATUS = "Status";
    public static final String FLURRY_EVENT_DOWNLOAD_STATUS_START = "Start";
    public static final String FLURRY_EVENT_DOWNLOAD_STATUS_FAILD = "Faild";
    public static final String FLURRY_EVENT_DOWNLOAD_STATUS_COMPLITED = "Complited";
    public static final String FLURRY_EVENT_SAVE_TO_ALBUN = "Save to album";
    public static final String FLURRY_EVENT_RATE_IT = "Rate it";
    public static final String FLURRY_EVENT_BACKGROUND_CHANGED = "Background changed";
    public static final String FLURRY_EVENT_KEY_BACKGROUND_NAME = "Background name";
    public static final String FLURRY_EVENT_RESULT_SHARED = "Result shared";
    public static final String FLURRY_EVENT_PUZZLE_ASSEMBLED = "Puzzle assembled";
    public static final String FLURRY_EVENT_PUZZLE_REMOVED = "Puzzle removed";
    /**
     * Three values that classify a download as paid, free, or both.
     */
    public static final String FLURRY_EVENT_DOWNLOAD_PAID = "Paid";
    public static final String FLURRY_EVENT_DOWNLOAD_FREE = "Free";
    public static final String FLURRY_EVENT_DOWNLOAD_PAID_FREE = "Paid & Free";
    public static final String FLURRY_EVENT_KEY_CHANNEL = "channel";
    public static final String FLURRY_EVENT_KEY_SCREEN = "Screen";
    public static final String FLURRY_EVENT_IN_APP_REQUEST_PURCHASE_PUZZLE = "Request of purchase puzzle";
    public static final String FLURRY_EVENT_IN_APP_REQUEST_PURCHASE_REMOVE_ADS = "Request of purchase remove ads";
    public static final String FLURRY_EVENT_IN_APP_REQUEST_RESTORE = "Request of restore";
    public static final String FLURRY_EVENT_IN_APP_PURCHASE_PUZZLE = "Purchase of puzzles";
    public static final String FLURRY_EVENT_IN_APP_PURCHASE_REMOVE_ADS = "Purchase of remove ads";
    public static final String FLURRY_EVENT_IN_APP_PURCHASE_PREMIUM_ACCOUNT = "Purchase of premium account";
    public static final String FLURRY_EVENT_IN_APP_PURCHASE_SOME_PRODUCT = "IAP Purchased";
    public static final String FLURRY_EVENT_IN_APP_PURCHASE_PUZZLE_ID = "ID of purchased puzzles";
    public static final String FLURRY_EVENT_DEVICE_INFO = "Device info";
    public static final String FLURRY_EVENT_KEY_DEVICE_NAME = "Device name";
    /**
     * Puzzle-state event; its level key takes one of the four level strings below, and its
     * rotation key takes the enabled or disabled string.
     */
    public static final String FLURRY_EVENT_PUZZLE_STATE = "State of the puzzle at the new game";
    public static final String FLURRY_EVENT_PUZZLE_STATE_LEVEL = "The level of the puzzle";
    public static final String FLURRY_EVENT_PUZZLE_STATE_LEVEL_BEGINNER = "Beginner";
    public static final String FLURRY_EVENT_PUZZLE_STATE_LEVEL_ADVANCED = "Advanced";
    public static final String FLURRY_EVENT_PUZZLE_STATE_LEVEL_PROFFESIONAL = "Professional";
    public static final String FLURRY_EVENT_PUZZLE_STATE_LEVEL_MASTER = "Master";
    public static final String FLURRY_EVENT_PUZZLE_STATE_ROTATION = "Using a rotation puzzle";
    public static final String FLURRY_EVENT_PUZZLE_STATE_ENABLE_ROTTATION = "Enabled rotation";
    public static final String FLURRY_EVENT_PUZZLE_STATE_DISABLE_ROTTATION = "Disabled rotation";
    public static final String FLURRY_EVENT_PACK_DOWNLOAD = "Pack downloaded";
    public static final String FLURRY_EVENT_SWITCH_KEY = "Switch";
    public static final String FLURRY_EVENT_SOUND = "Sound";
    public static final String FLURRY_EVENT_MUSIC = "Music";
    public static final String FLURRY_EVENT_PUZZLE_PACK_REMOVED = "Puzzle pack removed";
    public static final String FLURRY_EVENT_ADS_POPUP = "Ads popup";
    public static final String FLURRY_EVENT_INTERSTITIONAL_PREPARE = "Interstition prepare on screen";
    public static final String FLURRY_EVENT_GOLD_POPUP_SHOWN = "Gold popup shown";
    public static final String FLURRY_EVENT_STATE = "State";
    /**
     * Four keys that differ only by their trailing number; they are declared in the order 140,
     * 280, 70, 35, not in numeric order.
     */
    public static final String FLURRY_EVENT_KEY_COMPLETED_PUZZLES_140 = "Difficulty of completed puzzles 140";
    public static final String FLURRY_EVENT_KEY_COMPLETED_PUZZLES_280 = "Difficulty of completed puzzles 280";
    public static final String FLURRY_EVENT_KEY_COMPLETED_PUZZLES_70 = "Difficulty of completed puzzles 70";
    public static final String FLURRY_EVENT_KEY_COMPLETED_PUZZLES_35 = "Difficulty of completed puzzles 35";
    public static final String FLURRY_EVENT_KEY_PERCENT_OF_COMPLETED = "Percent of completed puzzles";
    public static final String FLURRY_EVENT_KEY_COUNT_PACKS = "Count of Packs";
    /**
     * Logged event names are sent exactly as written here, so changing their text records later
     * events under a different name.
     */
    public static final String FLURRY_EVENT_GAME_RESTARTED = "Game restarted";

    // Not instantiable
    private Constants() {

    }

}
