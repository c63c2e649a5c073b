// Stand-in for the Vungle SDK 6.x (com.vungle:publisher-sdk-android, warren; not served): an SDK error.
package com.vungle.warren.error;

public class VungleException extends Exception {
    public VungleException(String message) {
        super(message);
    }
}
