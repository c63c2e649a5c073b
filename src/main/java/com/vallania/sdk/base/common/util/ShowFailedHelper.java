/*
 * Reports a show error by dispatching "onShowError" through the flow context's flow manager,
 * either building a ComponentError from a code and message or passing a given one on. A missing
 * context or manager turns the call into a no-op, and exceptions from dispatch are logged, not
 * thrown.
 */
package com.vallania.sdk.base.common.util;

import com.maticoo.sdk.ad.video.VideoErrorFormatter;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.model.ComponentError;

public abstract class ShowFailedHelper {

    public static void showFailed(FlowContext flowContext, int errorCode, String message) {
        try{
            if(flowContext != null && flowContext.flowManager != null){
                flowContext.flowManager.dispatchCallback("onShowError", ComponentError.createCustomMsg(errorCode, message));
            }
        }catch (Exception e){
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    VideoErrorFormatter.format("    >> [ShowFailedHelper]  showFailed Failed: ", e));
        }
    }

    public static void showFailed(FlowContext flowContext, ComponentError error) {
        try{
            if(flowContext != null && flowContext.flowManager != null){
                flowContext.flowManager.dispatchCallback("onShowError", error);
            }
        }catch (Exception e){
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    VideoErrorFormatter.format("    >> [ShowFailedHelper]  showFailed Failed: ", e));
        }
    }

}
