/*
 * Provides one shared instance that hands out ad loaders, creating a new loader on every request
 * from the given context and arguments rather than reusing earlier ones.
 */
package com.sdk.nt;

import android.content.Context;

import nativesdk.ad.common.modules.activityad.loader.NativeInterface;
import nativesdk.ad.common.modules.activityad.loader.NativeLoaderInterface;
import nativesdk.ad.common.modules.activityad.loader.SubscribeLoaderInterface;
import nativesdk.ad.nt.mediation.adapter.apx.SubscribeLoader;
import nativesdk.ad.nt.mediation.adapter.apx.c;

public class NtInterface implements NativeInterface {

    private static NtInterface sInstance;

    /**
     * Locking on the class makes the null check and creation one step, so concurrent first calls
     * still share a single instance.
     */
    public synchronized static NtInterface getInstance() {
        if (sInstance == null) {
            sInstance = new NtInterface();
        }
        return sInstance;
    }

    @Override
    public synchronized NativeLoaderInterface getNativeLoader(Context from,
                                                              int adType, boolean test) {
        // Nothing is cached here, so the method lock only makes constructions run one at a time.
        return new c(from, adType, test);

    }

    @Override
    public synchronized SubscribeLoaderInterface getSubscribeLoader(Context context) {
        return new SubscribeLoader(context);
    }

}
