/*
 * Keeps two parallel maps from integer error codes to a name and a readable message. Both maps are
 * filled once in the static initializer, and getMessage joins the two entries into one display
 * string.
 */
package com.google.android.play.core.grouping.service;

import java.util.HashMap;
import java.util.Map;

/**
 * Defines the mapping between an error code and its name. This map is used to compose a readable
 * representation of an error for presentation to developers.
 */
public final class ErrorMessages {

  /**
   * Both maps are written only through register, so a code is present in both or in neither.
   */
  private static final Map<Integer, String> codeNames = new HashMap<>();
  private static final Map<Integer, String> codeMessages = new HashMap<>();

  static {
    // Codes are registered out of numeric order; the order does not matter because each code is
    // its own key.
    register(12, "API_NOT_AVAILABLE",
        "Grouping SDK or API is not available.");
    register(13, "APP_NOT_IN_FOREGROUND",
        "The calling app must be in the foreground when requesting an API token.");
    register(9, "APP_UID_MISMATCH",
        "The calling app UID (user id) does not match the one from Package Manager.");
    register(7, "INTERNAL_ERROR",
        "Unspecified internal error.");
    register(10, "INVALID_ARGUMENT_PACKAGE_NAME", 
        "The input app package name is invalid.");
    register(11, "INVALID_ARGUMENT_PERSONA", 
        "The input persona is invalid.");
    register(15, "INVALID_ARGUMENT_WINDOW_TOKEN", 
        "The input window token is invalid.");
    register(8, "NETWORK_ERROR",
        "No available network is found.");
    // Code 0 has an empty message, so getMessage(0) yields " (NO_ERROR)" rather than an empty
    // string.
    register(0, "NO_ERROR", "");
    register(14, "PLAY_STORE_ACCOUNT_NOT_FOUND",
        "The user does not have a Play Store account or credentials are expired.");
    register(3, "SERVICE_CALL_EXECUTION_FAILURE",
        "Service call ended with an execution failure, such as receiving an "
        + "android.os.RemoteException.");
    register(5, "SERVICE_CALL_INVALID_ARGUMENT",
        "An input argument is invalid.");
    register(4, "SERVICE_CALL_PERMISSION_DENIED",
        "The calling package is not allowed to make this call.");
    register(6, "SERVICE_CALL_RESOURCE_EXHAUSTED",
        "The service call is made too frequently and throttling limit is reached.");
    register(2, "SERVICE_NOT_AVAILABLE",
        "Service is not available to bind on the current device.");
    register(1, "SERVICE_NOT_FOUND",
        "Service is not enabled in the Play Store on the current device.");
    register(16, "USER_NOTICE_NOT_FULLY_VISIBLE",
        "The user notice snackbar view is not fully visible.");
    register(17, "USER_NOTICE_NOT_SHOWN",
        "The user notice snackbar view is not shown due to a runtime error.");
  }

  /**
   * A repeated code would overwrite the earlier name and message in both maps, since HashMap.put
   * replaces the existing value.
   */
  private static void register(int errorCode, String errorName, String message) {
    codeNames.put(errorCode, errorName);
    codeMessages.put(errorCode, message);
  }

  /**
   * Gets a developer-friendly error message with a descriptive error message and the error name.
   */
  public static String getMessage(int errorCode) {
    String errorName = codeNames.get(errorCode);
    String errorMessage = codeMessages.get(errorCode);
    // Unregistered codes yield an empty string; for example, getMessage(8) gives "No available
    // network is found. (NETWORK_ERROR)" while getMessage(99) gives "".
    return (errorName == null || errorMessage == null)
        ? ""
        : errorMessage + " (" + errorName + ")";
  }
}
