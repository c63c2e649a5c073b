/*
 * Receives an Error; ErrorHandlerImpl reports it to the user according to its type.
 */
package com.rentania.utils.error;

public interface ErrorHandler {
    void onError(Error error);
}
