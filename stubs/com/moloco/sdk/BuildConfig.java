// Stand-in for the Moloco SDK (com.moloco.sdk:moloco-sdk; not served): its build configuration.
package com.moloco.sdk;

public final class BuildConfig {
    private BuildConfig() {
    }
}
