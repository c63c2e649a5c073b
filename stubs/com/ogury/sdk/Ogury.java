// Stand-in for the Ogury SDK's entry class (not served).
package com.ogury.sdk;

public final class Ogury {
    private Ogury() {
    }
}
