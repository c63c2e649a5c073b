/*
 * Base checked exception that pairs a message with an ErrorCode, set by the constructor and read
 * back through getErrorCode.
 */
package com.valvonex.sdk.exception;

import com.valvonex.sdk.ErrorCode;

public class ValvonexException extends Exception {
    public ErrorCode getErrorCode() {
        return errorCode;
    }

    private ErrorCode errorCode;

    public ValvonexException(ErrorCode code, String message) {
        super(message);
        errorCode = code;
    }
}
