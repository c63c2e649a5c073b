/*
 * Pairs an ad view with its view state controller; both references are final.
 */
package com.vallania.sdk.base.common.mraid.v2;

public final class MraidEnvironment {
    public final MraidAdView host;
    public final ViewStateController state;

    public MraidEnvironment(MraidAdView host, ViewStateController state) {
        this.host = host;
        this.state = state;
    }
}
