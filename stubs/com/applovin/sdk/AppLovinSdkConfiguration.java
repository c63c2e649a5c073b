// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk; the served SDK reaches AppLovin's servers
// with the maker's SDK key, so without them nothing ever loads): the configuration handed to the initialisation listener.
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {
}
