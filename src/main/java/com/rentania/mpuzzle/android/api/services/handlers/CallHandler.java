/*
 * Defines the contract each service handler fulfils: build a CallRequest for a request type, then
 * turn that call's response into events, with shared handling for legacy error responses.
 */
package com.rentania.mpuzzle.android.api.services.handlers;

import com.rentania.mpuzzle.android.api.CallRequest;
import com.rentania.mpuzzle.android.api.Client;
import com.rentania.mpuzzle.android.api.RequestTicket;
import com.rentania.mpuzzle.android.api.RequestType;
import com.rentania.mpuzzle.android.api.events.BaseEvent;
import com.rentania.mpuzzle.android.api.events.ErrorEvent;
import com.rentania.mpuzzle.android.api.model.legacy.BaseResponse;
import com.rentania.mpuzzle.android.api.model.legacy.ErrorModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class CallHandler {
    public abstract <T> List<BaseEvent> handleCall(CallRequest request, T response);

    public abstract CallRequest getCallRequest(RequestTicket ticket, RequestType requestType, HashMap<String, Object> getParams, HashMap<String, Object> postParams, HashMap<String, Object> options) ;

    /**
     * Requires base.getError() to be non-null, because its code and message are read. The Client
     * is notified first, then one ErrorEvent with the ticket, request type, code and message is
     * appended to the caller's queue, which is changed in place.
     */
    protected void processLegacyError(CallRequest request, BaseResponse base, List<BaseEvent> queue) {
        RequestType requestType = request.requestType;
        RequestTicket ticket = request.ticket;
        ErrorModel errorModel = base.getError();
        Client.getInstance().processLegacyError(errorModel);
        queue.add(new ErrorEvent(ticket, requestType, errorModel.getCode(), errorModel.getMessage()));
    }
}
