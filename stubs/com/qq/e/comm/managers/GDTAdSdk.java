// Stand-in for the GDT / Tencent ads SDK (com.qq.e; not served): the SDK entry: no ad manager here.
package com.qq.e.comm.managers;

public final class GDTAdSdk {
    private GDTAdSdk() {
    }

    public static Object getGDTAdManger() {
        return null;
    }
}
