/*
 * An immutable pair of a throwable and the ErrorType naming the operation that failed, passed to
 * ErrorHandler.onError.
 */
package com.rentania.utils.error;

public class Error {

    private Throwable throwable;
    private ErrorType type;

    public Error(Throwable throwable, ErrorType type) {
        this.throwable = throwable;
        this.type = type;
    }

    public ErrorType getType() {
        return type;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
