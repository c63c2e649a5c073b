// Stand-in for com.flurry.android:analytics (FlurryAgent; the served 13.x has no
// init(Context, String)): sessions are not tracked; nothing is kept or sent.
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent {
    private FlurryAgent() {
    }

    public static void init(Context context, String apiKey) {
    }

    public static void onStartSession(Context context) {
    }

    public static void onEndSession(Context context) {
    }
}
