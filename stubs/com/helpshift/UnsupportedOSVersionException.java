// Stand-in for the Helpshift SDK (UnsupportedOSVersionException): thrown by install on an OS
// version the SDK does not support; the stand-in install never throws it.
package com.helpshift;

public class UnsupportedOSVersionException extends Exception {
    public UnsupportedOSVersionException(String message) {
        super(message);
    }
}
