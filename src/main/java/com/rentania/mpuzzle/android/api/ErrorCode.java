/*
 * Collects error codes as constants: NEED_RELOG and SUBSCRIBE_ENDED are strings and the others are
 * ints, so each is compared against a value of its own type.
 */
package com.rentania.mpuzzle.android.api;

public class ErrorCode {
    public final static String NEED_RELOG = "2";
    public final static String SUBSCRIBE_ENDED = "41";
    public final static int INVALID_CREDENTIALS = 10;
    public final static int TOKEN_EXPIRE = 12;
    public final static int INVALID_TOKEN = 1001;
    public final static int INVALID_DATA = 22;
    public final static int NO_INTERNET = 0;
    public final static int UNKNOWN = -1;
}
