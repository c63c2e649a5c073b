// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk; the served SDK reaches AppLovin's servers
// with the maker's SDK key, so without them nothing ever loads): an error that an adapter reports.
package com.applovin.mediation.adapter;

import com.applovin.mediation.MaxError;

public class MaxAdapterError implements MaxError {
    public static final MaxAdapterError INVALID_CONFIGURATION = new MaxAdapterError(1, "Invalid configuration");
    public static final MaxAdapterError NO_FILL = new MaxAdapterError(2, "No fill");
    public static final MaxAdapterError MISSING_ACTIVITY = new MaxAdapterError(3, "Missing activity");
    public static final MaxAdapterError INVALID_LOAD_STATE = new MaxAdapterError(4, "Invalid load state");
    public static final MaxAdapterError AD_DISPLAY_FAILED = new MaxAdapterError(5, "Ad display failed");

    private final int code;
    private final String message;

    public MaxAdapterError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String getWaterfall() {
        return null;
    }
}
