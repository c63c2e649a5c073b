// Stand-in for the Upsight mediation SDK's AppLovin ad type (not served).
package com.upsight.mediation.al.sdk;

public interface AppLovinAd {
}
