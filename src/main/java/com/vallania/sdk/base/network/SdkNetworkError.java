/*
 * A VolleyError that carries a numeric reason code and, only when built with the status-first
 * constructor, an HTTP status; toString names the reason.
 */
package com.vallania.sdk.base.network;

import com.vallania.sdk.base.network.volley.VolleyError;

public final class SdkNetworkError extends VolleyError {
    /**
     * Boxed so that null means no status; only the (int, String, int) constructor sets it.
     */
    public final Integer httpStatus;
    /**
     * Codes 1–18 have names in toString; any other value prints as "null".
     */
    public final int reason;

    /**
     * The argument order differs from the (int, String, Throwable) form: status comes first and
     * reason last, as in (204, "http_204", 2).
     */
    public SdkNetworkError(int httpStatus, String msg, int reason) {
        super(msg);
        this.reason = reason;
        this.httpStatus = httpStatus;
    }

    public SdkNetworkError(Throwable cause, int reason) {
        super(cause);
        this.reason = reason;
        this.httpStatus = null;
    }

    /**
     * Here the first int is the reason, not a status, as in (16, exception text, uhe) from
     * deliverError.
     */
    public SdkNetworkError(int reason, String msg, Throwable cause) {
        super(msg, cause);
        this.reason = reason;
        this.httpStatus = null;
    }

    /**
     * Carries a reason but no message.
     */
    public SdkNetworkError(int reason) {
        this.reason = reason;
        this.httpStatus = null;
    }

    public SdkNetworkError(String cause, int reason) {
        super(cause);
        this.reason = reason;
        this.httpStatus = null;
    }

    /**
     * Fixed NO_FILL (2) with the message ad_responses_array_empty.
     */
    public SdkNetworkError() {
        super("ad_responses_array_empty");
        this.reason = 2;
        this.httpStatus = null;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SDKNetworkError{mReason=");
        String reasonName;
        // For example, reason 9 with no status gives "SDKNetworkError{mReason=TIME_OUT,
        // httpStatus=" followed by the base class's a() value and "}".
        switch (this.reason) {
            case 1:
                reasonName = "WARMING_UP";
                break;
            case 2:
                reasonName = "NO_FILL";
                break;
            case 3:
                reasonName = "NO_FILL_ERROR_UNIT_ID";
                break;
            case 4:
                reasonName = "BLACK_DEVICE";
                break;
            case 5:
                reasonName = "BAD_HEADER_DATA";
                break;
            case 6:
                reasonName = "BAD_BODY";
                break;
            case 7:
                reasonName = "TRACKING_FAILURE";
                break;
            case 8:
                reasonName = "UNSPECIFIED";
                break;
            case 9:
                reasonName = "TIME_OUT";
                break;
            case 10:
                reasonName = "TOO_SHORT";
                break;
            case 11:
                reasonName = "PLACEMENT_PRICING_TYPE_ERROR";
                break;
            case 12:
                reasonName = "PLATFORM_MISMATCH";
                break;
            case 13:
                reasonName = "IP_COUNT_LIMIT";
                break;
            case 14:
                reasonName = "BUNDLE_MISMATCH";
                break;
            case 15:
                reasonName = "THREAD_POOL_REJECTED";
                break;
            case 16:
                reasonName = "DNS_UNKNOWN_HOST";
                break;
            case 17:
                reasonName = "BIDDING_RESULT_NOT_FOUND";
                break;
            case 18:
                reasonName = "SERVER_REJECTED";
                break;
            default:
                reasonName = "null";
                break;
        }
        sb.append(reasonName).append(", httpStatus=");
        Integer hs = this.httpStatus;
        return sb.append(hs != null ? hs.intValue() : a()).append('}').toString();
    }

}
