/*
 * Sends user-data requests as form-encoded POSTs through a Retrofit proxy and attaches each call
 * to the caller's CallRequest; the constructor installs a UserDataHandler as this service's call
 * handler.
 */
package com.rentania.mpuzzle.android.api.services;

import com.rentania.mpuzzle.android.api.CallRequest;
import com.rentania.mpuzzle.android.api.model.legacy.XJOPResponse;
import com.rentania.mpuzzle.android.api.services.handlers.UserDataHandler;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class UserDataService extends BaseService {

    /**
     * Full endpoint for every request; setBaseUrl replaces it, and each later request reads the
     * new value through getUrl.
     */
    private String mBaseUrl = "https://pss.example/c2s";

    private IFavoriteService mService;

    public UserDataService(Retrofit retrofit) {
        mService = retrofit.create(IFavoriteService.class);
        mCallHandler = new UserDataHandler(this);
    }

    /**
     * Sends the request's postParams as form fields, passes the resulting call to
     * updateRequestCall, and returns the same request object.
     */
    public synchronized CallRequest userDataRequest (CallRequest request) {
        Call<XJOPResponse> cl = mService.userDataRequest(getUrl(), request.postParams);
        updateRequestCall(request, cl);
        return request;
    }

    private interface IFavoriteService {
        @FormUrlEncoded
        @POST
        Call<XJOPResponse> userDataRequest(@Url String userdataXjop, @FieldMap Map<String, Object> params);
    }

    public void setBaseUrl(String baseUrl) {
        mBaseUrl = baseUrl;
    }

    private String getUrl() {
        return mBaseUrl;
    }
}
