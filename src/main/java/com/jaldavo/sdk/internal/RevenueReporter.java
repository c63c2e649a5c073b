/*
 * Turns custom mediation revenue reports into JSON events, and registers an activity-destroy
 * listener with the shared ActivityTracker when constructed. getNetworkName maps the mediation
 * network enum to a label. buildRevenueJson fills a RevenueEvent marked as custom with the
 * revenue, that label and the placement, then serializes it.
 */
package com.jaldavo.sdk.internal;

import com.ironsource.adqualitysdk.sdk.ISAdQualityCustomMediationRevenue;
import com.ironsource.adqualitysdk.sdk.ISAdQualityMediationNetwork;
import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONObject;

/**
 * Converts custom mediation revenue into JSON events.
 */
public final class RevenueReporter {

    public static final String TAG =
            StringFog.decrypt("", "");
    public final AdQualityController settings;
    public boolean enabled;

    static {
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
    }

    public RevenueReporter(AdQualityController settings) {
        this.settings = settings;
        final ActivityDestroyListener listener = new ActivityDestroyListener(this);
        final ActivityTracker activityTracker = ActivityTracker.getInstance();
        // The tracker's listener list is shared, so the add is done while holding the tracker's
        // lock.
        synchronized (activityTracker) {
            activityTracker.listeners.add(listener);
        }
    }

    /**
     * Each listed network maps to its own label from StringFog.decrypt. Any other value, including
     * null, falls through to the empty-string literal.
     */
    public static String getNetworkName(ISAdQualityMediationNetwork mediationNetwork) {
        return (mediationNetwork == ISAdQualityMediationNetwork.ADMOB ? StringFog.decrypt("", "") :
                (mediationNetwork == ISAdQualityMediationNetwork.DT_FAIR_BID ? StringFog.decrypt("", "") :
                        (mediationNetwork == ISAdQualityMediationNetwork.HELIUM ? StringFog.decrypt("", "") :
                                (mediationNetwork == ISAdQualityMediationNetwork.LEVEL_PLAY ? StringFog.decrypt("", "") :
                                        (mediationNetwork == ISAdQualityMediationNetwork.MAX ? StringFog.decrypt("", "") :
                                                (mediationNetwork == ISAdQualityMediationNetwork.UNITY ? StringFog.decrypt("", "") :
                                                        (mediationNetwork == ISAdQualityMediationNetwork.SELF_MEDIATED ? StringFog.decrypt("", "") :
                                                                (mediationNetwork == ISAdQualityMediationNetwork.OTHER ? StringFog.decrypt("", "") :
                                                                        ""))))))));
    }

    public static JSONObject buildRevenueJson(RevenueReporter m, ISAdQualityCustomMediationRevenue iSAdQualityCustomMediationRevenue) {
        // Throws NullPointerException if m is null.
        m.getClass();
        RevenueEvent event = new RevenueEvent();
        // Only the custom flag, revenue, network label and placement are set on the event before
        // toJson.
        event.isCustom = true;
        event.revenue = iSAdQualityCustomMediationRevenue.getRevenue();
        event.mediationNetwork = getNetworkName(iSAdQualityCustomMediationRevenue.getMediationNetwork());
        event.placement = iSAdQualityCustomMediationRevenue.getPlacement();
        return event.toJson();
    }
}
