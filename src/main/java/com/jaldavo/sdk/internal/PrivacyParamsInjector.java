/*
 * Request processor that copies privacy settings from the SdkContext's PrivacyConsent into a bid
 * request. process adds GDPR, then US privacy, then COPPA, then the privacy string and section
 * ids. Each value is written only when the consent object supplies it.
 */
package com.jaldavo.sdk.internal;

public class PrivacyParamsInjector extends RequestParamsProcessor {

    /**
     * Fetched once in the constructor, so every process call reads this same PrivacyConsent
     * instance.
     */
    private final PrivacyConsent privacyConsent;

    @Override
    public void process(BidRequestWrapper requestWrapper) {
        BidRequest request = requestWrapper.getBidRequest();
        addGdpr(request);
        addUsPrivacy(request);
        addCoppa(request);
        addIdentifiers(request);
    }

    private void addIdentifiers(BidRequest request) {
        String playerId = privacyConsent.getPrivacyString();
        // The check is only for null, so an empty privacy string or section id string is still
        // written to regs.
        if (playerId != null) {
            request.getRegs().setPrivacyString(playerId);
        }
        String playerPassword = privacyConsent.getPrivacySectionIds();
        if (playerPassword != null) {
            request.getRegs().setPrivacySectionIds(playerPassword);
        }
    }

    private void addUsPrivacy(BidRequest request) {
        String str = privacyConsent.getUsPrivacy();
        // A null or empty US privacy string is skipped, so the us_privacy key stays absent.
        if (!TextChecks.isNullOrEmpty(str)) {
            request.getRegs().getExt().put("us_privacy", str);
        }
    }

    private void  addCoppa(BidRequest request) {
        Boolean coppa = privacyConsent.getCoppa();
        if (coppa != null) {
            // The Boolean is stored as an integer: true gives coppa=1 and false gives coppa=0.
            request.getRegs().getExt().put("coppa", coppa ? 1 : 0);
        }
    }

    private void addGdpr(BidRequest request) {
        Boolean gdpr = privacyConsent.getGdpr();
        if (gdpr != null) {
            request.getRegs().getExt().put("gdpr", gdpr ? 1 : 0);
            // The consent string is added only when GDPR is set, so a null GDPR omits consent even
            // if a consent string exists.
            String consent = privacyConsent.getConsentString();
            if (!TextChecks.isNullOrEmpty(consent)) {
                request.getUser().getExt().put("consent", consent);
            }
        }
    }

    public PrivacyParamsInjector() {
        super();
        this.privacyConsent = SdkContext.getInstance().getPrivacyConsent();
    }
}
