/*
 * Builds form-encoded POST calls to two fixed paths on one social host: pc2s for socialRequest and
 * c2s for socialSignedRequest. Each comes as a CallRequest overload that attaches the call through
 * updateRequestCall and returns the request, and as a map overload that returns the Call for the
 * caller to run.
 */
package com.rentania.mpuzzle.android.api.services;

import com.rentania.mpuzzle.android.api.CallRequest;
import com.rentania.mpuzzle.android.api.model.legacy.XJOPResponse;
import com.rentania.mpuzzle.android.api.services.handlers.SocialHandler;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class SocialService extends BaseService
{
    private ISocialService mService;

	public SocialService(Retrofit retrofit)
	{
		mService = retrofit.create(ISocialService.class);
        mCallHandler = new SocialHandler(this);
	}

	/**
	 * Sends only postParams; the request's getParams are not used by either social builder.
	 */
	public synchronized CallRequest socialRequest(CallRequest request)
	{
		Call<XJOPResponse> call = mService.socialRequest
				(
						getUrl("pc2s"), 
						request.postParams
				);
		updateRequestCall(request, call);
		return request;
	}
	
	public synchronized CallRequest socialSignedRequest(CallRequest request)
	{
		Call<XJOPResponse> call = mService.socialSignedRequest
				(
						getUrl("c2s"), 
						request.postParams
				);
		updateRequestCall(request, call);
		return request;
	}

	public synchronized Call<XJOPResponse> socialRequest(final HashMap<String,Object> postParams)
	{
		return mService.socialRequest
				(
						getUrl("pc2s"),
						postParams
				);
	}

	public synchronized Call<XJOPResponse> socialSignedRequest(final HashMap<String,Object> postParams)
	{
		return mService.socialSignedRequest
				(
						getUrl("c2s"),
						postParams
				);
	}
	
	/**
	 * The host is fixed; unlike the login service, no session endpoint can redirect these calls.
	 */
	private String getUrl(final String uri)
	{
		String str = "https://social.example/" + uri;
		return str;
	}

	/**
	 * The two methods have the same shape, so the path passed in is the only difference between
	 * them on the wire.
	 */
	private interface ISocialService
	{
		@FormUrlEncoded
		@POST
		Call<XJOPResponse> socialRequest(@Url String url, @FieldMap Map<String, Object> postParams);

		@FormUrlEncoded @POST Call<XJOPResponse> socialSignedRequest(@Url String url, @FieldMap Map<String, Object> postParams);
    }
}
