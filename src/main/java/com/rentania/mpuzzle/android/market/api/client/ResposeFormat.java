/*
 * Maps each response format constant to the lowercase string that getValue returns.
 */
package com.rentania.mpuzzle.android.market.api.client;

public enum ResposeFormat {
    JSON("json"),
    XML("xml");

    private final String mValue;

    private ResposeFormat(String format) {
        mValue = format;
    }

    public String getValue() {
        return mValue;
    }
}
