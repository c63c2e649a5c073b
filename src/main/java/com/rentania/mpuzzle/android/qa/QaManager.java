/*
 * Lazily creates a single holder for four feature toggles, all starting as true, that callers can
 * read and flip at runtime. getInstance calls AppUtils.checkIsDebug on every call, before the
 * instance is created or returned. Only getInstance is synchronized; the toggle getters and
 * setters are not.
 */
package com.rentania.mpuzzle.android.qa;

import com.rentania.utils.AppUtils;

public class QaManager {

    private static QaManager mInstance;
    private boolean mIsGoldPackEnabled = true;
    private boolean mIsPremiumEnabled = true;
    private boolean mIsUnlimitedEnergyEnabled = true;
    private boolean mIsSubscribeEnabled = true;

    public static synchronized QaManager getInstance() {
        // Runs on every call, not only the first, so each access goes through the debug check.
        AppUtils.checkIsDebug();

        if (mInstance == null) {
            mInstance = new QaManager();
        }
        return mInstance;
    }

    private QaManager() {
    }

    public boolean isGoldPackEnabled() {
        return mIsGoldPackEnabled;
    }

    public void setIsGoldPackEnabled(boolean isEnabled) {
        mIsGoldPackEnabled = isEnabled;
    }

    public boolean isPremiumEnabled() {
        return mIsPremiumEnabled;
    }

    public void setIsPremiumEnabled(boolean isEnabled) {
        mIsPremiumEnabled = isEnabled;
    }

    public boolean isUnlimitedEnergyEnabled() {
        return mIsUnlimitedEnergyEnabled;
    }

    public void setIsUnlimitedEnergyEnabled(boolean isEnabled) {
        mIsUnlimitedEnergyEnabled = isEnabled;
    }

    public boolean isSubscribeEnabled() {
        return mIsSubscribeEnabled;
    }

    public void setIsSubscribeEnabled(boolean isSubscribeEnabled) {
        mIsSubscribeEnabled = isSubscribeEnabled;
    }
}
