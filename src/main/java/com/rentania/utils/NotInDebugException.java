package com.rentania.utils;

/**
 * Thrown by AppUtils.checkIsDebug: the debug-only code that calls it does not run in this build.
 */
public class NotInDebugException extends RuntimeException {
}
