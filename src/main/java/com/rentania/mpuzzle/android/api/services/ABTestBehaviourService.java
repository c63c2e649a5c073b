/*
 * Wraps a Retrofit-generated private interface to build GET calls that fetch the user's behaviour
 * settings.
 */
package com.rentania.mpuzzle.android.api.services;

import com.rentania.mpuzzle.android.api.model.legacy.behaviours.BehaviourResponce;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public class ABTestBehaviourService
{
	private IABTestService mService;
	
	public ABTestBehaviourService(Retrofit retrofit)
	{
		mService = retrofit.create(IABTestService.class);
	}
	
	/**
	 * Returns an unexecuted Call that the caller must run; each map entry becomes one query
	 * parameter.
	 */
	public Call<BehaviourResponce> getBehaviors(Map<String, Object> params)
	{
		return mService.getBehaviors(params);
	}
	
	private interface IABTestService
	{
		@GET( " /api/user/behaviours/get/" )
		Call<BehaviourResponce> getBehaviors(@QueryMap Map<String, Object> params);
	}
}
