// Stand-in for the AdMarvel SDK's reward (not served).
package com.admarvel.android.ads;

public class AdMarvelReward {
}
