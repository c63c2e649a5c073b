// Stand-in for the Chartboost SDK (com.chartboost:chartboost-sdk, the older static API; not served).
package com.chartboost.sdk;

public final class Chartboost {
    private static Object delegate;

    private Chartboost() {
    }

    public static Object getDelegate() {
        return delegate;
    }
}
