// Stand-in for the PubMatic OpenWrap SDK's companion ad (com.pubmatic.sdk:openwrap; not served).
package com.pubmatic.sdk.video;

public class CompanionAd {
}
