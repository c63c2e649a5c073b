/*
 * Holds consent and limit values with defaults that read as unset: zero times and code, false
 * flags, an immutable empty list (assign a new list, don't add to it), -1 for both metrics, empty
 * labels and a null rawValue.
 */
package com.vallania.sdk.base.common.metadata;

import java.util.Collections;
import java.util.List;

public final class ConsentState {
    public long timestamp = 0L;
    public int consentCode = 0;
    public boolean consentFlag = false;
    public boolean featureEnabled = false;
    public boolean featureAvailable = false;
    public boolean featureActive = false;
    public List consentList = Collections.emptyList();
    public long startTime = 0L;
    public long endTime = 0L;
    public float firstMetric = -1.0f;
    public float secondMetric = -1.0f;
    public boolean limitedFlag = false;
    public boolean restrictedFlag = false;
    public String rawValue = null;

    public String firstLabel = "";
    public String secondLabel = "";
    public String thirdLabel = "";
}
