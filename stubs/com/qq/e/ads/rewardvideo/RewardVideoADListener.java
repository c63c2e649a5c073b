// Stand-in for the GDT / Tencent ads SDK (com.qq.e; not served): the listener of a rewarded video.
package com.qq.e.ads.rewardvideo;

public interface RewardVideoADListener {
}
