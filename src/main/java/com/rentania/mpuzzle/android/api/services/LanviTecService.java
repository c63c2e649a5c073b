/*
 * Builds Retrofit calls for a promo-banner backend: an anonymous authorization POST, an event
 * POST, and a GET of a banner at an arbitrary URL. Each method returns an unexecuted Call that the
 * caller runs, and the anonymous flag is fixed at 1 in both POSTs.
 */
package com.rentania.mpuzzle.android.api.services;

import com.rentania.mpuzzle.android.api.model.legacy.promo.PromoBannerInfo;
import com.rentania.mpuzzle.android.api.model.legacy.promo.PromoBannersBaseResponse;
import com.rentania.mpuzzle.android.api.model.legacy.promo.PromoBannersResponse;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public class LanviTecService
{
    private ILanviTecService mService;

    public LanviTecService(Retrofit retrofit)
    {
        mService = retrofit.create(ILanviTecService.class);
    }

    // the token is sent as the analytics user id as well
    public synchronized Call<PromoBannersBaseResponse> authorize(String atc, String platform)
    {
        return mService.authorize(atc, atc, platform, 1);
    }

    public synchronized Call<PromoBannersResponse> doAction(String action, String appId, String userId)
    {
        // Arguments map in order to the event, _anonymous, platform and uid form fields, so appId
        // is posted under the platform key.
        return mService.doAction(action, 1, appId, userId);
    }

    public synchronized Call<PromoBannerInfo> getBanner(String url, String format)
    {
        return mService.getBanner(url, format);
    }

    private interface ILanviTecService
    {
        @FormUrlEncoded
        @POST("lanvitec_do")
        Call<PromoBannersResponse> doAction(@Field("event") String event, @Field("_anonymous") int anonymous, @Field("platform") String platform, @Field("uid") String user_id);

        @FormUrlEncoded
        @POST("authorize/mobile/anonymous")
        Call<PromoBannersBaseResponse> authorize(@Field("token") String token, @Field("analytics_user_id") String analytics_user_id, @Field("platform") String platform, @Field("_anonymous") int anonymous);

        @GET
        Call<PromoBannerInfo> getBanner(@Url String url, @Query("format") String format);
    }
}
