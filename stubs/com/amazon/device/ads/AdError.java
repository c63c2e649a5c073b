// Stand-in for Amazon Publisher Services (com.amazon.android:aps-sdk), which no registry serves: a bid request error.
package com.amazon.device.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
