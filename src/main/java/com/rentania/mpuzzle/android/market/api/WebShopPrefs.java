package com.rentania.mpuzzle.android.market.api;

import android.content.Context;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.constansts.Settings2;
import com.rentania.utils.AppContext;
import com.rentania.utils.AppInfo;

public class WebShopPrefs {
    private Settings2 settingsStore = null;

    /**
     * Creates the "market_prefs" store on first use and reuses the same instance afterwards.
     */
    public Settings2 getSettings() {
        Context context = AppContext.getInstance().getAppContext();

        if (settingsStore == null) {
            settingsStore = new Settings2(context, "market_prefs");
        }
        return settingsStore;
    }

    @Nullable
    public String getShopLang() {
        return getSettings().loadString("webshop_lang");
    }

    public void saveShopLang(String shopLang) {
        getSettings().save("webshop_lang", shopLang);
    }

    /**
     * The key includes the build version code, so after an app update a new key is read and
     * returns 0 until that build saves its own revision.
     */
    public long getWebShopRevision() {
        final String SHOP_REVISION = "webshop_revision_" + AppInfo.INSTANCE.getBuildVersionCode();
        return getSettings().load(SHOP_REVISION, 0L);
    }

    public void saveShopRevision(long revision) {
        final String SHOP_REVISION = "webshop_revision_" + AppInfo.INSTANCE.getBuildVersionCode();
        getSettings().save(SHOP_REVISION, revision);
    }
}
