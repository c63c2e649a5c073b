/*
 * Two-outcome callback: onSuccess receives an AdResult, onError an AdException.
 */
package com.jaldavo.sdk.internal;

import com.jaldavo.sdk.internal.main.exceptions.AdException;

public interface AdCallback2 {
    void onError(AdException adException);

    void onSuccess(AdResult result);
}
