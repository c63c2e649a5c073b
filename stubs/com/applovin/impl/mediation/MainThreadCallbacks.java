// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk; the served SDK reaches AppLovin's servers
// with the maker's SDK key, so without them nothing ever loads): how the SDK reports to its listeners: on the main thread, each callback in a message of its own
// (so a listener that publishes each state has handled one before the next comes).
package com.applovin.impl.mediation;

import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;

public final class MainThreadCallbacks {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MainThreadCallbacks() {
    }

    public static void inTurn(Runnable... callbacks) {
        post(Arrays.asList(callbacks));
    }

    private static void post(List<Runnable> callbacks) {
        if (callbacks.isEmpty()) {
            return;
        }
        MAIN.post(() -> {
            callbacks.get(0).run();
            post(callbacks.subList(1, callbacks.size()));
        });
    }
}
