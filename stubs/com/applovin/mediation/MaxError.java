// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk; the served SDK reaches AppLovin's servers
// with the maker's SDK key, so without them nothing ever loads): an error of a load or a display.
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();

    String getWaterfall();
}
