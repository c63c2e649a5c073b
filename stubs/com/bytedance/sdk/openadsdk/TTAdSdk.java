// Stand-in for Pangle (com.bytedance.sdk.openadsdk; com.pangle.global:ads-sdk is not served): the older SDK entry class.
package com.bytedance.sdk.openadsdk;

public final class TTAdSdk {
    private TTAdSdk() {
    }
}
