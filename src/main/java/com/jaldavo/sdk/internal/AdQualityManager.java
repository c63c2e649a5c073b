/*
 * Starts an ad-quality session at most once until reset, and shares one manager through INSTANCE.
 * init and reset both hold lock, so building, starting and publishing a session happens as one
 * step and cannot interleave with a reset.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;

import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.ironsource.adqualitysdk.sdk.StringFog;

public final class AdQualityManager {
    public static final AdQualityManager INSTANCE = new AdQualityManager();

    public static final String apiKey = StringFog.decrypt("",
            "");
    /**
     * Guards both init and reset; sessionManager is volatile, so a manager written under this lock
     * is visible to threads that read the field without taking it.
     */
    public final Object lock = new Object();

    public volatile SessionManager sessionManager;

    /**
     * Initializes the SDK.
     * Calls are ignored while a session manager already exists.
     */
    public final void init(final Context context, final String originalSessionId) {
        synchronized (lock) {
            if (sessionManager == null) {
                final String processedSessionId = KeyProcessor.process(originalSessionId);
                final AdQualityConfig config = new AdQualityConfig(IronSourceAdQuality.getSDKVersion(), processedSessionId);
                final SessionManager sessionManager = new SessionManager(config);
                final ConfigValue apiKeyConfigValue = ConfigValue.create(apiKey);
                // The API key config is put under key 1 of the settings values before start, so it
                // is already in place when start runs.
                sessionManager.settings.values.put(1, apiKeyConfigValue);

                sessionManager.start(context);
                // The manager is published only after start returns. If start throws, the field
                // stays null and a later init call tries again.
                this.sessionManager = sessionManager;
            }
        }
    }

    /**
     * Resets the SDK
     */
    public final void reset() {
        synchronized (lock) {
            // After this, the next init call builds and starts a brand-new manager.
            sessionManager = null;
            AdQualityRegistry.INSTANCE.clear();
        }
    }
}
