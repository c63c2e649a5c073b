/*
 * Carries the outcome of an ad click: the first constructor builds a successful result with an
 * empty error message, and the second builds a failed one that keeps only the source URL and the
 * error text.
 */
package com.vallania.sdk.base.common.model.api;

public final class ClickResult
        extends ApiResult {

    public String clickAction;

    public final String clickSrcUrl;

    public int actionType;

    public String clickFinalUrl;

    public boolean redirected;
    public boolean handled;
    /**
     * Both touch coordinates stay at -1 until a caller assigns them.
     */
    public float touchX = -1;

    public float touchY = -1;


    public ClickResult(int actionType, String clickAction, String clickSrcUrl, String clickFinalUrl) {
        super("", true);
        this.clickAction = clickAction;
        this.clickSrcUrl = clickSrcUrl;
        this.clickFinalUrl = clickFinalUrl;
        this.actionType = actionType;
    }

    @Override
    public String toString() {
        // actionType, the touch coordinates, redirected and handled are not printed.
        return "ClickResult{" + "clickAction='" + clickAction + '\'' + ", clickSrcUrl='" + clickSrcUrl + '\'' + ", clickFinalUrl='" + clickFinalUrl + '\'' + ", success=" + success + ", errorMsg='" + errorMsg + '\'' + '}';
    }

    public ClickResult(String clickSrcUrl, String errorMessage) {
        super(errorMessage, false);
        this.clickSrcUrl = clickSrcUrl;
    }
}
