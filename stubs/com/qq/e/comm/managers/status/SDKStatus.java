// Stand-in for the GDT / Tencent ads SDK (com.qq.e; not served): the SDK status.
package com.qq.e.comm.managers.status;

public final class SDKStatus {
    private SDKStatus() {
    }

    public static String getIntegrationSDKVersion() {
        return "0";
    }
}
