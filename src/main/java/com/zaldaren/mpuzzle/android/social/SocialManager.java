/*
 * Routes share requests to a helper chosen by a string key and passes activity lifecycle events on
 * to every registered helper. The map is filled once in the constructor with a Facebook and a
 * Pinterest helper. The hosting activity calls onCreate, onActivityResult and onDestroy here so
 * that every helper gets its activity and results.
 */
package com.zaldaren.mpuzzle.android.social;

import android.app.Activity;
import android.content.Intent;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class SocialManager {

    public static final String FACEBOOK = "facebook";
    public static final String PINTEREST = "pinterest";

    private Map<String, SocialHelper> mHelperMap = new HashMap<String, SocialHelper>();

    public SocialManager() {
        mHelperMap.put(FACEBOOK, new FacebookHelper());
        mHelperMap.put(PINTEREST, new PinterestHelper());
    }

    public void shareImage(String socialName, File file) {
        // A key not in the map, including null, makes HashMap.get return null, so the request is
        // dropped with no message.
        SocialHelper helper = mHelperMap.get(socialName);
        if (helper != null) {
            helper.shareImage(file);
        }

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every helper receives every result and each one decides whether it applies; HashMap
        // iteration order is unspecified, so helpers must not depend on the order in which they
        // are called.
        for (SocialHelper helper : mHelperMap.values()) {
            helper.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onCreate(Activity activity) {
        for (SocialHelper helper : mHelperMap.values()) {
            helper.onCreate(activity);
        }
    }

    public void onDestroy() {
        for (SocialHelper helper : mHelperMap.values()) {
            helper.onDestroy();
        }
    }
}
