/*
 * Builds form-encoded POST calls for the login flow, each sent to an app path and each offered
 * twice. One overload attaches the call to a CallRequest through updateRequestCall and returns the
 * request; the other returns the raw Call for the caller to run. login always targets the fixed
 * login host. Basic info, keep-alive and session-state calls go through getDynamicUrl, so calls
 * built after the Session endpoint is set go to that endpoint.
 */
package com.rentania.mpuzzle.android.api.services;

import com.rentania.mpuzzle.android.api.CallRequest;
import com.rentania.mpuzzle.android.api.Session;
import com.rentania.mpuzzle.android.api.model.xjopp.ResponseData;
import com.rentania.mpuzzle.android.api.services.handlers.LoginHandler;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class LoginService extends BaseService
{
	private ILoginService mService;

	public LoginService(Retrofit retrofit)
	{
		mService = retrofit.create(ILoginService.class);
        mCallHandler = new LoginHandler(this);
	}

	/**
	 * Uses getUrl rather than getDynamicUrl, so login never depends on the session endpoint.
	 */
	public synchronized CallRequest login(CallRequest request)
	{
		Call<ResponseData> call = mService.login
				(
						getUrl("app/"),
						request.postParams
				);

		updateRequestCall(request, call);

		return request;
	}

	public synchronized CallRequest getBasicInfo(CallRequest request)
	{
		Call<ResponseData> call = mService.getBasicInfo
				(
						getDynamicUrl("app/"), 
						request.postParams
				);

		updateRequestCall(request, call);

		return request;
	}

	public synchronized CallRequest changeSessionState(CallRequest request)
	{
		Call<ResponseData> call = mService.changeSessionState
				(
						getDynamicUrl("app/"), 
						request.postParams
				);

		updateRequestCall(request, call);

		return request;
	}

	public synchronized CallRequest keepAlive(CallRequest request)
	{
		Call<ResponseData> call = mService.keepAlive(getDynamicUrl("app/"), request.postParams);

		updateRequestCall(request, call);

		return request;
	}

	/**
	 * Returns the call without attaching it to any request; the caller must execute or enqueue it.
	 */
	public synchronized Call<ResponseData> login(final HashMap<String,Object> postParams)
	{
		return mService.login
				(
						getUrl("app/"),
						postParams
				);
	}

	public synchronized Call<ResponseData> getBasicInfo(HashMap<String,Object> postParams)
	{
		return mService.getBasicInfo
				(
						getDynamicUrl("app/"),
						postParams
				);
	}

	public synchronized Call<ResponseData> keepAlive(HashMap<String,Object> postParams)
	{
		return mService.keepAlive
				(
						getDynamicUrl("app/"),
						postParams
				);
	}

	public synchronized Call<ResponseData> changeSessionState(HashMap<String,Object> postParams)
	{
		return mService.changeSessionState
				(
						getDynamicUrl("app/"), 
						postParams
				);
	}

	private String getUrl(final String uri)
	{
		String str = "https://login.example/" + uri;
		return str;
	}

	// Uses the session endpoint when one is set, otherwise the default host
    private String getDynamicUrl(final String uri) {
        Session session = Session.getInstance();
        final String endpoint = session.getEndpoint();
        // With no session endpoint, these calls fall back to the same fixed host that login uses.
        if (endpoint == null) {
            return getUrl(uri);
        }
        // Example: an endpoint of x/api gives x/api/app/, and x/api/ gives x/api/app/ as well, so
        // exactly one slash separates the two parts when uri has no leading slash.
        return endpoint + (endpoint.endsWith("/")? uri : '/' + uri);
    }

	/**
	 * All four methods share the same form POST shape, so the calls differ only by URL and by the
	 * contents of the field map.
	 */
	private interface ILoginService
	{
		@FormUrlEncoded @POST Call<ResponseData> login(@Url String url, @FieldMap Map<String, Object> postParams);

		@FormUrlEncoded @POST Call<ResponseData> getBasicInfo(@Url String url, @FieldMap Map<String, Object> postParams);

		@FormUrlEncoded @POST Call<ResponseData> keepAlive(@Url String url, @FieldMap Map<String, Object> postParams);

		@FormUrlEncoded @POST Call<ResponseData> changeSessionState(@Url String url, @FieldMap Map<String, Object> postParams);
	}
}
