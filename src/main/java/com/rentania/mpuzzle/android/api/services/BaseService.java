/*
 * Shared base for services that hand work to a CallHandler; subclasses must set mCallHandler
 * before use, since both methods here dereference it.
 */
package com.rentania.mpuzzle.android.api.services;

import com.rentania.mpuzzle.android.api.CallRequest;
import com.rentania.mpuzzle.android.api.RequestTicket;
import com.rentania.mpuzzle.android.api.RequestType;
import com.rentania.mpuzzle.android.api.services.handlers.CallHandler;

import java.util.HashMap;

import retrofit2.Call;

public class BaseService
{
    protected CallHandler mCallHandler;

    /**
     * Stores the Retrofit call on the request and registers this service's handler with it.
     */
    protected void updateRequestCall(CallRequest call, Call methodCall)
    {
        call.setCall(methodCall);
        call.addHandler(mCallHandler);
    }

    /**
     * Delegates request construction entirely to the handler.
     */
    public CallRequest getCallRequest(RequestTicket ticket, RequestType reqType, HashMap<String, Object> postParams,
                                      HashMap<String, Object> getParams, HashMap<String, Object> objects)
    {
        return mCallHandler.getCallRequest(ticket, reqType, postParams, getParams, objects);
    }
}
