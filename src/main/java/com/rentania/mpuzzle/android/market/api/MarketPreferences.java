/*
 * Stores the market's sync state in a settings file named "market_prefs": the web shop and
 * popularity revisions, the last update time and language, and a top-pack-first flag. One lazily
 * created instance opens the Settings with the application context on the first getSettings call,
 * and every accessor goes through that Settings. The two revision values use keys ending in the
 * app version code, so after a version change they read back as 0 until saveRevisions writes them
 * again.
 */
package com.rentania.mpuzzle.android.market.api;

import android.content.Context;

import com.rentania.mpuzzle.android.constansts.GlobalConstants;
import com.rentania.mpuzzle.android.constansts.Settings;
import com.rentania.utils.ResUtils;

public class MarketPreferences {
    public static MarketPreferences sInstance;

    /**
     * Creates the instance on the first call; later calls return the same object.
     */
    public static MarketPreferences getInstance() {
        if (sInstance == null)
            sInstance = new MarketPreferences();
        return sInstance;
    }

    private MarketPreferences() {
    }

    private static final String WEB_SHOP_REVISION_KEY = "webshop_revision";
    private static final String POPULARITY_REVISION_KEY = "popylarity_revision";
    private static final String LAST_UPDATE_TIME_KEY = "last_update_time";
    private static final String LAST_UPDATE_LANG_KEY = "last_update_lang";
    private static final String TOP_PACK_FIRST = "top_pack_first";

    private Settings mMarketSettings = null;

    public static final long SERVER_TIME_UNIX = 1000;

    /**
     * The context is fetched on every call but used only the first time, when the Settings is
     * built.
     */
    public Settings getSettings() {
        Context context = ResUtils.getInstance().getAppContext();
        if (mMarketSettings == null) {
            mMarketSettings = new Settings(context, "market_prefs");
        }
        return mMarketSettings;
    }

    public long getPopularityRevision() {
        // Returns 0 when nothing has been saved under the current version's key.
        return getSettings().load(versionSpecificPopularityRevisionKey(), 0L);
    }

    public long getWebShopRevision() {
        return getSettings().load(versionSpecificWebshopRevisionKey(), 0L);
    }

    public String getLastUpdateLang() {
        return getSettings().load(LAST_UPDATE_LANG_KEY, "");
    }

    /**
     * Writes both revisions under the current version's keys, which are the keys the two getters
     * read.
     */
    public void saveRevisions(long webshopRevision, long popularityRevision) {
        getSettings().save(versionSpecificWebshopRevisionKey(), webshopRevision);
        getSettings().save(versionSpecificPopularityRevisionKey(), popularityRevision);
    }

    public void saveLastUpdateTime(long timeInSeconds) {
        getSettings().save(LAST_UPDATE_TIME_KEY, timeInSeconds);
    }

    public void saveLastUpdateLang(String lang) {
        getSettings().save(LAST_UPDATE_LANG_KEY, lang);
    }

    /**
     * With a version code of 57 this yields "webshop_revision_57".
     */
    private String versionSpecificWebshopRevisionKey() {
        return WEB_SHOP_REVISION_KEY + "_" + GlobalConstants.VERSION_CODE;
    }

    private String versionSpecificPopularityRevisionKey() {
        return POPULARITY_REVISION_KEY + "_" + GlobalConstants.VERSION_CODE;
    }

    public void saveTopPackFirst(boolean first) {
        getSettings().save(TOP_PACK_FIRST, first);
    }

    /**
     * Returns false until saveTopPackFirst has been called.
     */
    public boolean getToppackFirst() {
        return getSettings().load(TOP_PACK_FIRST, false);
    }
}
