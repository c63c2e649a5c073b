/*
 * Posts analytics events as form fields by binding a Retrofit call onto a caller-supplied
 * CallRequest. The constructor's AnalyticsHandler is the handler BaseService attaches to each
 * request.
 */
package com.rentania.mpuzzle.android.api.services;

import com.rentania.mpuzzle.android.api.CallRequest;
import com.rentania.mpuzzle.android.api.model.legacy.LegacyResponse;
import com.rentania.mpuzzle.android.api.services.handlers.AnalyticsHandler;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class AnalyticsService extends BaseService
{
	private IAnalyticsService mService;

	public AnalyticsService(Retrofit retrofit)
	{
		mService = retrofit.create(IAnalyticsService.class);
		mCallHandler = new AnalyticsHandler(this);
	}

	/**
	 * Mutates and returns the same request; its postParams become the form fields.
	 */
	public synchronized CallRequest sendEvents(CallRequest call)
	{
		// Because of @Url, this absolute address replaces the Retrofit base URL for this call.
		updateRequestCall(call, mService.sendEvents("https://analytics.example/collect/", call.postParams));
		return call;
	}

	private interface IAnalyticsService
	{
		@FormUrlEncoded
		@POST
		Call<LegacyResponse> sendEvents(@Url String query, @FieldMap Map<String, Object> params);
	}
}
