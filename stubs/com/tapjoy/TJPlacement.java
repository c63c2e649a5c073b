// Stand-in for the Tapjoy SDK (com.tapjoy:tapjoy-android-sdk; not served): a placement.
package com.tapjoy;

public class TJPlacement {
    private String name;
    private Object videoListener;

    public String getName() {
        return name;
    }

    public Object getVideoListener() {
        return videoListener;
    }
}
