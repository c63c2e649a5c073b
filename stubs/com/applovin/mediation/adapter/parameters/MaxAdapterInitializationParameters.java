// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk; the served SDK reaches AppLovin's servers
// with the maker's SDK key, so without them nothing ever loads): what an adapter is initialised with.
package com.applovin.mediation.adapter.parameters;

public interface MaxAdapterInitializationParameters {
    Boolean isAgeRestrictedUser();
}
