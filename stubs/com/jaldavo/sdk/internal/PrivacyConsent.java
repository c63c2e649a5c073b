// Stand-in for the privacy settings store of the vendored Jaldavo ad SDK
// (com.jaldavo.sdk.internal.PrivacyConsent), which the tree lacks; no registry serves it. Written
// from the calls in com/jaldavo/sdk/api/JaldavoSDK.java: it only keeps the values it is given.
package com.jaldavo.sdk.internal;

public final class PrivacyConsent {
    private static Boolean subjectToCoppa;
    private static Boolean subjectToGdpr;
    private static String gdprConsentString;
    private static String gdprPurposeConsent;

    private PrivacyConsent() {
    }

    public static void setSubjectToCoppa(Boolean value) {
        subjectToCoppa = value;
    }

    public static void setSubjectToGdpr(Boolean value) {
        subjectToGdpr = value;
    }

    public static void setGdprConsentString(String value) {
        gdprConsentString = value;
    }

    public static void setGdprPurposeConsent(String value) {
        gdprPurposeConsent = value;
    }
}
