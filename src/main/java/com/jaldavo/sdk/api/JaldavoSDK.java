package com.jaldavo.sdk.api;

import android.content.Context;

import androidx.annotation.Nullable;

import com.jaldavo.sdk.api.listeners.JaldavoSdkInitializationListener;
import com.jaldavo.sdk.api.utils.JaldavoLogLevel;
import com.jaldavo.sdk.api.utils.targeting.JaldavoTargeting;
import com.jaldavo.sdk.internal.BiddingTokenManager;
import com.jaldavo.sdk.internal.PrivacyConsent;
import com.jaldavo.sdk.internal.SdkCore;

/**
 *  Class with static methods for SDK management.
 */
public class JaldavoSDK {

    /**
     * Public version string. It is a compile-time constant, so apps built against it keep the
     * value they were compiled with until they are recompiled.
     */
    public static final String SDK_VERSION = "1.16.1";

    /**
     *  Initialize SDK.
     */
    public static void initialize(Context context, @Nullable JaldavoSdkInitializationListener listener) {
        SdkCore.initialize(context, listener);
    }

    /**
     *  Check that SDK is initialized
     */
    public static boolean isSdkInitialized() {
        return SdkCore.isInitialized();
    }

    /**
     *  Set level of details for library's internal logging
     */
    public static void setLogLevel(JaldavoLogLevel level) {
        SdkCore.setLogLevel(level);
    }

    /**
     *  Enable or disable sharing of the device geo location
     */
    public static void setShareGeoLocation(boolean value) {
        SdkCore.setShareGeoLocation(value);
    }

    /**
     * Set targeting params for ad calls made by SDK
     */
    public static void setTargeting(JaldavoTargeting targeting) {
        SdkCore.setTargeting(targeting);
    }

    /**
     * Explicitly set subjectToCOPPA
     */
    public static void setSubjectToCoppa(@Nullable Boolean subjectToCoppa) {
        // Takes a boxed Boolean so null can be passed through unchanged, alongside true and false.
        PrivacyConsent.setSubjectToCoppa(subjectToCoppa);
    }

    /**
     * Explicitly set subjectToGDPR=true/false
     */
    public static void setSubjectToGdpr(@Nullable Boolean gdpr) {
        PrivacyConsent.setSubjectToGdpr(gdpr);
    }

    /**
     * Set IAB GDPR consent string
     */
    public static void setGdprConsentString(@Nullable String gdpr) {
        PrivacyConsent.setGdprConsentString(gdpr);
    }

    /**
     * Set IAB GDPR purpose consent value
     */
    public static void setGdprPurposeConsent(@Nullable String purposeConsents) {
        PrivacyConsent.setGdprPurposeConsent(purposeConsents);
    }

    @Nullable
    public static String getBiddingToken(Context context) {
        // May return null. The token comes from the manager obtained with this context and is
        // meant for an ad unit's loadAd(String).
        return BiddingTokenManager.getInstance(context).getToken();
    }
}
