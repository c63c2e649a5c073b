// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads), which no registry serves: a reward.
package com.yandex.mobile.ads.rewarded;

public interface Reward {
    String getType();
}
