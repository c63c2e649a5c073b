/*
 * A public listener type that inherits all of its behavior and publishes its integration version
 * and supported SDK range as constants.
 */
package com.dralatec.traceback.integrations.miterix;

public final class TracebackMiterix extends MiterixListener {

    public static final String INTEGRATION_VERSION = "1.1.2";
    public static final String SDK_MAX_SUPPORTED_VERSION = "6.5.4";
    public static final String SDK_MIN_SUPPORTED_VERSION = "6.4.1";

}
