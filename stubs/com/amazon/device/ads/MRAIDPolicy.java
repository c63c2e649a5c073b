// Stand-in for Amazon Publisher Services (com.amazon.android:aps-sdk), which no registry serves: the MRAID policies.
package com.amazon.device.ads;

public enum MRAIDPolicy {
    CUSTOM
}
