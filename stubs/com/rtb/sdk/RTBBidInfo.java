// Stand-in for the RTB SDK (com.rtb.sdk; not served) that the tree's AppLovin MAX adapter RTBSDKMediationAdapter drives: the bid of a received ad.
package com.rtb.sdk;

public class RTBBidInfo {
}
