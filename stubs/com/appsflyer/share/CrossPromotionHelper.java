// Stand-in for com.appsflyer:af-android-sdk (share.CrossPromotionHelper): cross-promotion
// impressions and clicks. Nothing is logged or sent, and no store page is opened.
package com.appsflyer.share;

import android.content.Context;

import java.util.Map;

public final class CrossPromotionHelper {
    private CrossPromotionHelper() {
    }

    public static void logCrossPromoteImpression(Context context, String appId, String campaign,
            Map<String, String> parameters) {
    }

    public static void logAndOpenStore(Context context, String appId, String campaign,
            Map<String, String> parameters) {
    }
}
