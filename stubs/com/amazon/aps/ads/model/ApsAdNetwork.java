// Stand-in for Amazon Publisher Services (com.amazon.android:aps-sdk), which no registry serves: the mediation networks a bid is made for.
package com.amazon.aps.ads.model;

public enum ApsAdNetwork {
    MAX
}
