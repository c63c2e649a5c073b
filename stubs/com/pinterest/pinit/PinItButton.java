// Stand-in for the Pinterest PinIt SDK (PinItButton): the partner id and debug flag are accepted
// and not used, since the stand-in pins nothing.
package com.pinterest.pinit;

public class PinItButton {
    public static void setPartnerId(String partnerId) {
    }

    public static void setDebugMode(boolean debugMode) {
    }
}
