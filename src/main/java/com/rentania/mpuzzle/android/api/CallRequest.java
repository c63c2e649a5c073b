/*
 * Bundles one API request's ticket, type and three parameter maps with the Retrofit Call made for
 * it and a single handler for its result.
 */
package com.rentania.mpuzzle.android.api;

import com.rentania.mpuzzle.android.api.services.handlers.CallHandler;

import java.util.HashMap;

import retrofit2.Call;

public class CallRequest {
    CallHandler mCallHandler = null;
    Call mCall = null;

	public RequestTicket ticket;
	public RequestType requestType;
    public HashMap<String, Object> getParams;
    public HashMap<String, Object> postParams;
    public HashMap<String, Object> customParams;

    public <T> CallRequest(RequestTicket ticket, RequestType requestType,
                           HashMap<String, Object> getParams, HashMap<String, Object> postParams, HashMap<String, Object> customParams) {
        super();
        this.ticket = ticket;
        this.requestType = requestType;
        // Null maps are replaced with empty ones, so code can read from or add to getParams,
        // postParams and customParams without null checks.
        this.getParams = getParams == null ? new HashMap<String, Object>() : getParams;
        this.postParams = postParams == null ? new HashMap<String, Object>() : postParams;
        this.customParams = customParams == null ? new HashMap<String, Object>() : customParams;
    }

    public <T> void setCall(Call<T> call)
    {
        // The call is stored in a raw field, so getCall() returns an untyped Call.
        mCall = call;
    }

    public Call getCall()
    {
        return mCall;
    }

    public  void addHandler(CallHandler handler)
    {
        // Replaces any earlier handler, so only one handler is kept per request.
        mCallHandler = handler;
    }

    public CallHandler getHandler()
    {
        return mCallHandler;
    }

}
