/*
 * Initializes the shared VunglePub singleton with the given Android context and application
 * identifier string.
 */
package com.appnexus.opensdk.mediatedviews;

import android.content.Context;

import com.vungle.publisher.VunglePub;

public class VungleSettings {

    public static void initVungle(Context context, String application) {
        final VunglePub vunglePub = VunglePub.getInstance();
        vunglePub.init(context, application);
    }

}
