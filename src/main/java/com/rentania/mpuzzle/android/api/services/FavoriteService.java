/*
 * Builds form-encoded POST calls for favorites through a Retrofit-generated interface, always
 * aimed at mBaseUrl, which setBaseUrl can replace. One overload hands the call to
 * updateRequestCall on a CallRequest; the other returns the bare Call to the caller.
 */
package com.rentania.mpuzzle.android.api.services;

import com.rentania.mpuzzle.android.api.CallRequest;
import com.rentania.mpuzzle.android.api.model.legacy.XJOPResponse;
import com.rentania.mpuzzle.android.api.services.handlers.FavoriteHandler;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class FavoriteService extends BaseService{

    private IFavoriteService mService;
    /**
     * Read on each request through getUrl, so a new value affects only calls built afterwards.
     */
    private String mBaseUrl = "http://api.example/c2s";

    public FavoriteService(Retrofit retrofit) {
        mService = retrofit.create(IFavoriteService.class);
        // mCallHandler is not declared here, so it comes from BaseService.
        mCallHandler = new FavoriteHandler(this);
    }

    public synchronized CallRequest favoriteRequest(CallRequest callRequest){
        // Only builds the call; it is neither executed nor enqueued here.
        Call<XJOPResponse> call = mService.wishRequest(getUrl(), callRequest.postParams);
        updateRequestCall(callRequest, call);
        return callRequest;
    }

    /**
     * The caller must execute or enqueue the returned call.
     */
    public synchronized Call<XJOPResponse> favoriteRequest(HashMap<String, Object> body){
        return mService.wishRequest(getUrl(), body);
    }

    public void setBaseUrl(String baseUrl){
        mBaseUrl = baseUrl;
    }

    private String getUrl(){
        return mBaseUrl;
    }
    private interface IFavoriteService
    {
        @FormUrlEncoded
        @POST
        Call<XJOPResponse> wishRequest (@Url String endpoint, @FieldMap Map<String, Object> body);
    }
}
