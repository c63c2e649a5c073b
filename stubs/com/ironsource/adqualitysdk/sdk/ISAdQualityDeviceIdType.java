// Stand-in for the ironSource ad-quality SDK's device-id types (com.ironsource:adqualitysdk).
package com.ironsource.adqualitysdk.sdk;

public enum ISAdQualityDeviceIdType {
    NONE, GAID
}
