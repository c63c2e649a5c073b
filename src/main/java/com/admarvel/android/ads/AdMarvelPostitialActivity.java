/*
 * Adds no members, so all behavior comes from AdMarvelActivity.
 */
package com.admarvel.android.ads;

public class AdMarvelPostitialActivity extends AdMarvelActivity {
}
