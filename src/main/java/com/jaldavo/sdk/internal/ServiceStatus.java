/*
 * Three service states: available, out of service, or temporarily unavailable.
 */
package com.jaldavo.sdk.internal;

public enum ServiceStatus {
    AVAILABLE,
    OUT_OF_SERVICE,
    TEMPORARILY_UNAVAILABLE
}
