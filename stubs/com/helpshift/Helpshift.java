// Stand-in for the Helpshift support-chat SDK (com.helpshift.Helpshift, 7.x+ API; only 4.x is
// served): installing succeeds, and the support chat and FAQ screens open nothing, since there is
// no support service to reach.
package com.helpshift;

import android.app.Activity;
import android.app.Application;

import java.util.Map;

public final class Helpshift {
    private Helpshift() {
    }

    public static void install(Application application, String platformId, String domain,
            Map<String, Object> config) throws UnsupportedOSVersionException {
    }

    public static void setLanguage(String language) {
    }

    public static void showConversation(Activity activity, Map<String, Object> config) {
    }

    public static void showFAQs(Activity activity, Map<String, Object> config) {
    }
}
