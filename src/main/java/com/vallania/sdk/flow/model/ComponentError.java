package com.vallania.sdk.flow.model;

import androidx.annotation.Keep;

import java.util.Map;

/**
 * Represents an error that occurred during component execution in the ad flow framework.
 * <p>
 * This class encapsulates error information including:
 * <ul>
 *   <li>{@link #errorCode} - Numeric identifier for the error type</li>
 *   <li>{@link #message} - User-friendly description of the error</li>
 *   <li>{@link #internalMessage} - Technical details for debugging</li>
 *   <li>{@link #extraInfo} - Additional context-specific information</li>
 * </ul>
 * </p>
 * <p>
 * Usage example:
 * <pre>{@code
 * // Simple error
 * ComponentError error = ComponentError.create(ComponentError.LOAD_FAILED_NO_FILL);
 *
 * // Error with custom message
 * ComponentError error = ComponentError.createCustomMsg(ComponentError.LOAD_FAILED_NETWORK_ERROR, "Network timeout");
 *
 * // Error with formatted message
 * ComponentError error = ComponentError.createFormatMsg(
 *     ComponentError.LOAD_FAILED_COMPONENT_NOT_FOUND, "Not found: %s", new Object[]{"resource.json"}
 * );
 * }</pre>
 * </p>
 *
 */
@Keep
public class ComponentError {
    /**
     * Error code indicating that the unit id for the load operation is empty.
     */
    public static final int LOAD_FAILED_EMPTY_UNIT_ID = 20100;

    /**
     * Error code indicating the SDK has not been initialized before loading an ad.
     */
    public static final int LOAD_FAILED_SDK_NOT_INITIALIZED = 20101;

    /**
     * Error code indicating that an ad is already in the loading process.
     */
    public static final int LOAD_FAILED_IS_LOADING = 20102;

    /**
     * Error code indicating that the bid token provided for the load operation is empty.
     */
    public static final int LOAD_FAILED_BID_TOKEN_EMPTY = 20103;

    /**
     * Error code indicating that the ad loading process has timed out.
     */
    public static final int LOAD_FAILED_TIME_OUT = 20104;

    /**
     * Error code indicating that no ad was filled for the load request.
     */
    public static final int LOAD_FAILED_NO_FILL = 20105;

    /**
     * Error code indicating an unexpected error occurred during ad loading.
     */
    public static final int LOAD_FAILED_INTERNAL_ERROR = 20106;

    /**
     * Error code indicating the specified placement was not found or is not in an active state.
     */
    public static final int LOAD_FAILED_PLACEMENT_NOT_FOUND = 20107;
    /**
     * Error code indicating a network error during ad loading.
     */
    public static final int LOAD_FAILED_NETWORK_ERROR = 20108;

    /**
     * Codes 20109 to 20132 continue the load range in sequence. Each code needs its own case in
     * getDefaultMessage, otherwise its default message is "Unknown error". Two constants sharing a
     * value cannot both be case labels there.
     */
    public static final int LOAD_FAILED_FREQUENT_REQUEST_EXCEPTION = 20109;
    public static final int LOAD_FAILED_BLACK_DEVICE = 20110;
    public static final int LOAD_FAILED_COMPONENT_TIME_OUT = 20111;
    public static final int LOAD_FAILED_NOT_TRACK_STATUS = 20112;

    public static final int LOAD_FAILED_TOO_MANY_TASKS = 20113;

    public static final int LOAD_FAILED_TOO_SHORT = 20114;
    public static final int LOAD_FAILED_AD_RESPONSE_ERROR = 20115;
    public static final int LOAD_FAILED_AD_RESPONSE_VERIFY = 20116;

    public static final int LOAD_FAILED_COMPONENT_SCENE_TIMEOUT = 20117;

    public static final int LOAD_FAILED_ASSET_DOWNLOAD_CONNECTION = 20118;
    public static final int LOAD_FAILED_ASSET_DOWNLOAD_SERVER = 20119;
    public static final int LOAD_FAILED_ASSET_DOWNLOAD_FILE = 20120;
    public static final int LOAD_FAILED_ASSET_DOWNLOAD_EXCEPTION = 20121;
    public static final int LOAD_FAILED_ASSET_DOWNLOAD_FIELD_INVALID = 20122;
    public static final int LOAD_FAILED_ADFLOW_CONFIG = 20123;
    public static final int LOAD_FAILED_COMPONENT_NOT_FOUND = 20124;
    public static final int LOAD_FAILED_PLACEMENT_PRICING_TYPE_ERROR = 20125;
    public static final int LOAD_FAILED_PLATFORM_MISMATCH = 20126;

    public static final int LOAD_FAILED_IP_COUNT_LIMIT = 20127;
    public static final int LOAD_FAILED_BUNDLE_MISMATCH = 20128;
    public static final int LOAD_FAILED_THREAD_POOL_REJECTED = 20129;
    public static final int LOAD_FAILED_DNS_UNKNOWN_HOST = 20130;
    public static final int LOAD_FAILED_BIDDING_RESULT_NOT_FOUND = 20131;
    /** 服务端拒绝广告请求。 */
    public static final int LOAD_FAILED_SERVER_REJECTED = 20132;

    /**
     * Init failures use the 101xx range, load failures 201xx and show failures 301xx. The 400xx
     * codes cover app, component-context and WebView failures.
     */
    public static final int INIT_FAILED_INVALID_CONFIGURATION = 10100;

    public static final int INIT_FAILED_INTERNAL_ERROR = 10101;

    /**
     * Error code indicating that the current ad is already being displayed.
     */
    public static final int SHOW_FAILED_AD_IS_SHOWING = 30100;

    /**
     * Error code indicating that no ad is currently ready for display.
     */
    public static final int SHOW_FAILED_AD_NOT_READY = 30101;

    /**
     * Error code indicating an unexpected error occurred during the display of an ad.
     */
    public static final int SHOW_FAILED_INTERNAL_ERROR = 30102;

    /**
     * Error code indicating that no valid Activity could be found for ad display,
     * or that it has already been destroyed.
     */
    public static final int SHOW_FAILED_MISSING_ACTIVITY = 30105;

    /**
     * Error code indicating a network connectivity issue prevented ad display.
     */
    public static final int SHOW_FAILED_NETWORK_UNREACHABLE = 30104;

    /**
     * Error code indicating the loaded ad is invalid and cannot be displayed.
     */
    public static final int SHOW_FAILED_AD_INVALID = 30106;

    /**
     * Error code indicating that video playback failed during ad display.
     */
    public static final int SHOW_FAILED_VIDEO_PLAY_FAIL = 30107;

    /**
     * Error code indicating that the SDK has not been initialized before showing an ad.
     */
    public static final int SHOW_FAILED_SDK_NOT_INITIALIZED = 30108;

    /**
     * 30103 is not defined. SHOW_FAILED_MISSING_ACTIVITY (30105) is declared above 30104, so
     * declaration order is not code order.
     */
    public static final int SHOW_FAILED_DISPLAY_FAILED = 30109;

    /**
     * This is a separate code from SHOW_FAILED_AD_NOT_READY (30101) and has its own default
     * message.
     */
    public static final int SHOW_FAILED_AD_NOT_IS_READY = 30110;

    public static final int SHOW_FAILED_MISS_NATIVE_VIEW = 30111;

    /**
     * The default messages for 30112 to 30114 lack the "show failed" prefix used by the rest of
     * this range.
     */
    public static final int SHOW_FAILED_AD_ID_NOT_MATCH = 30112;
    public static final int SHOW_FAILED_MATICOO_IDS_NULL = 30113;
    public static final int SHOW_FAILED_AD_MATCH_BUT_NOT_READY = 30114;
    public static final int SHOW_FAILED_RENDER_FAIL = 30115;

    /** App context is null. */
    public static final int SHOW_FAILED_APP_CONTEXT_IS_NULL = 40006;
    /** App launch failed. */
    public static final int SHOW_FAILED_APP_LAUNCH_FAILED = 40007;
    /** Component context is null. */
    public static final int COMPONENT_CONTEXT_IS_NULL = 40008;

    /**
     * Codes 40005 to 40008 have no case in getDefaultMessage, so create() and the default-message
     * factories give them "Unknown error".
     */
    public static final int SHOW_FAILED_AD_TYPE_INVALID = 40005;

    /**render_process_gone*/
    public static final int CODE_RENDER_PROCESS_GONE = 40001;
    /**WebView加载超时*/
    public static final int CODE_LOAD_WEBVIEW_TIMEOUT = 40002;
    /**webview收到错误*/
    public static final int CODE_WEBVIEW_RECEIVED_ERROR = 40000;
    /**webview渲染失败*/
    public static final int CODE_WEBVIEW_RENDER_FAIL = 40003;
    /**webview unload 卸载*/
    public static final int CODE_WEBVIEW_UNLOAD = 40004;
    /** webview set alive heartbeat lost*/
    public static final int CODE_WEBVIEW_HEARTBEAT_LOST = 40009;

    /**
     * The error code of this failure. This code can be used to identify the specific reason for the failure.
     */
    private final int errorCode;

    /**
     * The error message describing the failure.
     */
    private final String message;

    /**
     * The internal error message describing the failure.
     */
    private final String internalMessage;

    /** Additional error information. */
    private Map<String, String> extraInfo;

    /**
     * This is empty for both public constructors, create, createCustomMsg and createFormatMsg. The
     * other two factories store the caller's value as given, which may be null.
     */
    public String getInternalMessage() {
        return internalMessage;
    }

    public String getMessage() {
        return message;
    }

    /**
     * This is null unless the error was built by createWithExtra. That factory stores the caller's
     * map itself rather than a copy, so later changes to that map show here.
     */
    public Map<String, String> getExtraInfo() {
        return extraInfo;
    }

    /**
     * Retrieves the error code of this failure.
     *
     * @return the error code
     */
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        // extraInfo is left out, and internalMessage is not quoted, unlike message.
        return "ComponentError{" +
                "errorCode=" + errorCode +
                ", message='" + message + '\'' +
                ", internalMessage=" + internalMessage +
                '}';
    }

    /**
     * Creates a new instance of {@link ComponentError } with the specified parameters.
     *
     * @param code    The error code indicating the type of error
     */
    public ComponentError(int code) {
        // The message is derived from the code, so an unmapped code yields "Unknown error".
        this.errorCode = code;
        this.message = getDefaultMessage(code); // 默认错误信息
        this.internalMessage = "";
    }
    /**
     * The given message replaces the default one entirely, and it may be null.
     */
    public ComponentError(int code, String message) {
        this.errorCode = code;
        this.message = message;
        this.internalMessage = "";
    }

    /**
     * This constructor is private, so a non-empty internalMessage can only be set through
     * createCustomInternalMsg and createWithExtra.
     */
    private ComponentError(int code, String message, String internalMessage) {
        this.errorCode = code;
        this.message = message;
        this.internalMessage = internalMessage;
    }

    /**
     * Creates a new instance of {@link ComponentError} with the specified error code.
     * <p>
     * Uses default message for the specified error code.
     *
     * @param code The error code indicating the type of error
     * @return A new {@link ComponentError} instance
     */
    public static ComponentError create(int code) {
        // This is equivalent to new ComponentError(code): internalMessage is empty and extraInfo
        // is null.
        return new ComponentError(code);
    }

    /**
     * Creates a new instance of {@link ComponentError} with a custom internal message.
     * <p>
     * Uses default message for the specified error code with a custom internal message for debugging.
     *
     * @param code The error code indicating the type of error
     * @param internalMessage Technical details for debugging
     * @return A new {@link ComponentError} instance with custom message
     */
    public static ComponentError createCustomInternalMsg(int code, String internalMessage) {
        // getMessage stays the default for the code, and the detail goes only to internalMessage.
        // toString shows both values.
        String messageTemplate = getDefaultMessage(code);
        return new ComponentError(code, messageTemplate, internalMessage
        );
    }


    /**
     * Creates a new instance of {@link ComponentError} with a custom message.
     * <p>
     * Uses the provided message directly.
     *
     * @param code The error code indicating the type of error
     * @param message Custom message to use
     * @return A new {@link ComponentError} instance with custom message
     */
    public static ComponentError createCustomMsg(int code, String message) {
        // Unlike createCustomInternalMsg, this drops the default message, and internalMessage is
        // empty.
        return new ComponentError(code, message);
    }

    /**
     * Creates a new instance of {@link ComponentError} with a formatted message.
     * <p>
     * Formats the message using the provided template and arguments.
     * The final message is combined with the default message for the error code.
     *
     * @param code The error code indicating the type of error
     * @param  formatTemplate Template string for formatting (e.g., "File not found: %s")
     * @param args Arguments to be substituted into the template
     * @return A new {@link ComponentError} instance with formatted message
     */
    public static ComponentError createFormatMsg(int code, String formatTemplate, Object... args) {
        String messageTemplate = getDefaultMessage(code);
        // String.format uses the device's default locale. It throws when an argument is missing or
        // does not fit its specifier, and nothing here catches that.
        String formatMsg = String.format(formatTemplate, args);
        // Example: code 20124 with "Not found: %s" and "resource.json" gives "load failed
        // component not found - Not found: resource.json". The text goes into message, and
        // internalMessage stays empty.
        String formattedMessage = messageTemplate +" - "+ formatMsg;
        return new ComponentError(code, formattedMessage);
    }

    /**
     * Creates a new instance of {@link ComponentError} with extra information.
     * <p>
     * Includes an internal message and additional context-specific information.
     *
     * @param code The error code indicating the type of error
     * @param internalMsg Technical details for debugging
     * @param extraInfo Additional key-value pairs with contextual information
     * @return A new {@link ComponentError} instance with extra information
     */
    public static ComponentError createWithExtra(int code, String internalMsg, Map<String, String> extraInfo) {
        // The message is the default for the code, as in createCustomInternalMsg.
        String messageTemplate = getDefaultMessage(code);
        ComponentError error = new ComponentError(code, messageTemplate, internalMsg);
        // extraInfo is assigned after construction because no constructor takes it, which is why
        // it is the only non-final field.
        error.extraInfo = extraInfo;
        return error;
    }

    /**
     * Retrieves the default message for a given error code.
     * <p>
     * This method returns human-readable error messages corresponding to standard SDK error codes.
     * Each error code type has specific message descriptions.
     *
     * @param errorCode the error code for which to retrieve the default message
     * @return the default message corresponding to the given error code, or "Unknown error" if the code is not recognized
     */
    public static String getDefaultMessage(int errorCode) {
        // Every factory except createCustomMsg, and the one-argument constructor, read this table.
        // Changing a text here changes the default message of every error later built with that
        // code.
        switch (errorCode) {
            case LOAD_FAILED_EMPTY_UNIT_ID:
                return "load failed unitId is empty";
            case LOAD_FAILED_SDK_NOT_INITIALIZED:
                return "load failed SDK not initialized";
            case LOAD_FAILED_IS_LOADING:
                return "load failed Ad is already loading";
            case LOAD_FAILED_BID_TOKEN_EMPTY:
                return "load failed bid token is empty";
            case LOAD_FAILED_TIME_OUT:
                return "load failed time out";
            case LOAD_FAILED_NO_FILL:
                return "load failed no ad fill";
            case LOAD_FAILED_INTERNAL_ERROR:
                return "load failed unknown error occurred";
            case LOAD_FAILED_PLACEMENT_NOT_FOUND:
                return "load failed placement not found or inactive";
            case LOAD_FAILED_NETWORK_ERROR:
                return "load failed network error";
            case LOAD_FAILED_FREQUENT_REQUEST_EXCEPTION:
                return "load failed: current frequent request exceptions";
            case LOAD_FAILED_BLACK_DEVICE:
                return "load failed: black device";
            case LOAD_FAILED_COMPONENT_TIME_OUT:
                return "load failed: component time out";
            case LOAD_FAILED_NOT_TRACK_STATUS:
                return "load failed: user set doNotTrack";
            case LOAD_FAILED_TOO_MANY_TASKS:
                return "load failed: Too many tasks, reduce concurrency";
            case LOAD_FAILED_TOO_SHORT:
                return "load failed: Too short";
            case LOAD_FAILED_AD_RESPONSE_ERROR:
                return "load failed: parse ad response error";
            case LOAD_FAILED_AD_RESPONSE_VERIFY:
                return "load failed ad response verify failed";
            case LOAD_FAILED_COMPONENT_SCENE_TIMEOUT:
                return "load failed: component scene timeout";
            case LOAD_FAILED_ASSET_DOWNLOAD_CONNECTION:
                return "load failed asset download connection error";
            case LOAD_FAILED_ASSET_DOWNLOAD_SERVER:
                return "load failed asset download server error";
            case LOAD_FAILED_ASSET_DOWNLOAD_FILE:
                return "load failed asset download file error";
            case LOAD_FAILED_ASSET_DOWNLOAD_EXCEPTION:
                return "load failed asset download exception";
            case LOAD_FAILED_ASSET_DOWNLOAD_FIELD_INVALID:
                return "load failed asset download field invalid";
            case LOAD_FAILED_ADFLOW_CONFIG:
                return "load failed adflow config error";
            case LOAD_FAILED_COMPONENT_NOT_FOUND:
                return "load failed component not found";
            case LOAD_FAILED_PLACEMENT_PRICING_TYPE_ERROR:
                return "load failed placement pricing type error";
            case LOAD_FAILED_PLATFORM_MISMATCH:
                return "load failed platform mismatch";
            case LOAD_FAILED_IP_COUNT_LIMIT:
                return "load failed ip count limit";
            case LOAD_FAILED_BUNDLE_MISMATCH:
                return "load failed bundle mismatch";
            case LOAD_FAILED_THREAD_POOL_REJECTED:
                return "load failed thread pool rejected";
            case LOAD_FAILED_DNS_UNKNOWN_HOST:
                return "load failed dns unknown host";
            case LOAD_FAILED_BIDDING_RESULT_NOT_FOUND:
                return "load failed bidding result not found";
            case LOAD_FAILED_SERVER_REJECTED:
                return "load failed server rejected";
            case INIT_FAILED_INVALID_CONFIGURATION:
                return "app key is empty";
            case INIT_FAILED_INTERNAL_ERROR:
                return "init unknown error occurred";
            case SHOW_FAILED_AD_IS_SHOWING:
                return "show failed current ad is showing";
            case SHOW_FAILED_AD_NOT_READY:
                return "show failed ad not ready";
            case SHOW_FAILED_INTERNAL_ERROR:
                return "show failed unknown error occurred";
            case SHOW_FAILED_MISSING_ACTIVITY:
                return "show failed activity not found or already destroyed";
            case SHOW_FAILED_NETWORK_UNREACHABLE:
                return "show failed network unreachable";
            case SHOW_FAILED_AD_INVALID:
                return "show failed ad invalid";
            case SHOW_FAILED_VIDEO_PLAY_FAIL:
                return "show failed video play fail";
            case SHOW_FAILED_SDK_NOT_INITIALIZED:
                return "show failed sdk not initialized";
            case SHOW_FAILED_DISPLAY_FAILED:
                return "show failed display failed";
            case SHOW_FAILED_AD_NOT_IS_READY:
                return "show failed ad not is ready";
            case SHOW_FAILED_MISS_NATIVE_VIEW:
                return "show failed miss ad view for native";
            case SHOW_FAILED_AD_ID_NOT_MATCH:
                return "Ad id not match";
            case SHOW_FAILED_MATICOO_IDS_NULL:
                return "Maticoo ids is null";
            case SHOW_FAILED_AD_MATCH_BUT_NOT_READY:
                return "Ad match but not ready";
            case SHOW_FAILED_RENDER_FAIL:
                return "show failed render fail";
            case CODE_WEBVIEW_RECEIVED_ERROR:
                return "show failed received error";
            case CODE_RENDER_PROCESS_GONE:
                return "show failed render process gone error";
            case CODE_LOAD_WEBVIEW_TIMEOUT:
                return "show failed load webview timeout error";
            case CODE_WEBVIEW_RENDER_FAIL:
                return "show failed webview render error";
            case CODE_WEBVIEW_UNLOAD:
                return "show failed webview unload error";
            case CODE_WEBVIEW_HEARTBEAT_LOST:
                return "show failed webview heartbeat lost";
            // Any code outside the table, including zero or a negative value, ends up here instead
            // of throwing.
            default:
                return "Unknown error";
        }
    }
}
