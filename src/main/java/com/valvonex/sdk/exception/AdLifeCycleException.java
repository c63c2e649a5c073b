/*
 * Checked exception for an invalid ad lifecycle state, always tagged with INVALID_STATE.
 */
package com.valvonex.sdk.exception;

import com.valvonex.sdk.ErrorCode;

public class AdLifeCycleException extends ValvonexException {
    public AdLifeCycleException(String message) {
        super(ErrorCode.INVALID_STATE, message);
    }
}
