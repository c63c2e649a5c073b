// Stand-in for com.appsflyer:af-android-sdk (MediationNetwork, 6.15+): the mediation platform an
// ad-revenue record came through.
package com.appsflyer;

public enum MediationNetwork {
    APPLOVIN_MAX,
    CUSTOM_MEDIATION
}
