/*
 * Shared slot for the banner event listener and the close listener; both start null.
 */
package com.vallania.sdk.base.common.mraid.v2;

import com.vallania.sdk.base.common.banner.AdEventListener;

/**
 * 监听器中心
 */
public final class ListenerHolder {

    public AdEventListener bannerListener;
    public CloseListener closeListener;
}
