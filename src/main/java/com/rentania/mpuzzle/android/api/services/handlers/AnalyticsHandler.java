/*
 * getCallRequest builds a CallRequest and, for the one analytics request type, lets
 * AnalyticsService attach the call; handleCall later receives that call's response and reports the
 * outcome under the same ticket.
 */
package com.rentania.mpuzzle.android.api.services.handlers;

import android.util.Log;

import com.rentania.mpuzzle.android.api.CallRequest;
import com.rentania.mpuzzle.android.api.RequestTicket;
import com.rentania.mpuzzle.android.api.RequestType;
import com.rentania.mpuzzle.android.api.events.BaseEvent;
import com.rentania.mpuzzle.android.api.model.legacy.BaseResponse;
import com.rentania.mpuzzle.android.api.services.AnalyticsService;
import com.rentania.utils.FabricUtils;
import com.rentania.utils.analytics.EvritoAnalyticsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reports each analytics request's outcome to EvritoAnalyticsManager by ticket; it posts no events.
 */
public class AnalyticsHandler extends CallHandler {
    AnalyticsService mAnalyticsService;

    public AnalyticsHandler(AnalyticsService analyticsService){
        mAnalyticsService = analyticsService;
    }

    @Override
    public <T> List<BaseEvent> handleCall(CallRequest request, T response) {
        List<BaseEvent> queue = new ArrayList<>();
        RequestTicket ticket = request.ticket;
        try {
            BaseResponse base  = (BaseResponse) response;
            // Both checks must pass, so a successful response whose status is anything other than
            // "ok" is reported as failed; a null status throws here and the catch below reports it
            // as failed.
            if (base.isSuccess() &&  base.getStatus().equals("ok")){
                EvritoAnalyticsManager.getInstance().succeed(ticket);
            } else {
                EvritoAnalyticsManager.getInstance().failed(ticket);
            }
        } catch (Exception e) {
            FabricUtils.logException(e);
            Log.e("Client handleCall", "Exception: " + e.getLocalizedMessage());
            EvritoAnalyticsManager.getInstance().failed(ticket);
        }
        return queue;
    }

    @Override
    public CallRequest getCallRequest(RequestTicket ticket, RequestType requestType, HashMap<String, Object> getParams, HashMap<String, Object> postParams, HashMap<String, Object> options) {
        CallRequest request = new CallRequest(ticket, requestType, getParams, postParams, options);
        // Only SEND_ANALYTICS_EVENT gets a call attached; any other type returns the freshly built
        // request unchanged.
        switch (requestType) {
            case SEND_ANALYTICS_EVENT:
                request = mAnalyticsService.sendEvents(request);
                break;
            default:
                break;
        }
        return request;
    }
}
