/*
 * Builds Retrofit calls for many endpoints on one fixed host, each in a public synchronized method
 * that takes a CallRequest. Each method reads the request's getParams and postParams maps, creates
 * the matching call on the private ILegacyService proxy, attaches it through updateRequestCall and
 * returns the same request. Every endpoint URL is absolute and built by getUrl, so @Url replaces
 * the Retrofit base URL on each call. verifyGetUrl chooses between a free and a purchase download
 * endpoint from the receipt, signature and subscription state. The two upload methods build
 * multipart bodies whose text parts come from paramsForUpload and createPartFromString.
 */
package com.rentania.mpuzzle.android.api.services;

import androidx.annotation.NonNull;

import com.rentania.mpuzzle.android.api.CallRequest;
import com.rentania.mpuzzle.android.api.Session;
import com.rentania.mpuzzle.android.api.builder.so.UploadParamsBuilder;
import com.rentania.mpuzzle.android.api.model.legacy.CountryIpResponse;
import com.rentania.mpuzzle.android.api.model.legacy.LegacyResponse;
import com.rentania.mpuzzle.android.api.model.legacy.MasksResponse;
import com.rentania.mpuzzle.android.api.model.legacy.RewardListResponse;
import com.rentania.mpuzzle.android.api.model.legacy.coins.CoinsSyncResponse;
import com.rentania.mpuzzle.android.api.model.legacy.coins.CoinsVerifyResponse;
import com.rentania.mpuzzle.android.api.model.legacy.coins.SamsungPayCoinsResponse;
import com.rentania.mpuzzle.android.api.model.legacy.coins.SpendCoinsResponse;
import com.rentania.mpuzzle.android.api.model.legacy.energy.EnergyBuySyncResponse;
import com.rentania.mpuzzle.android.api.model.legacy.energy.EnergySyncResponse;
import com.rentania.mpuzzle.android.api.model.legacy.refunds.RefundResponse;
import com.rentania.mpuzzle.android.api.model.legacy.shop.BriefProductsResponse;
import com.rentania.mpuzzle.android.api.model.legacy.shop.GetURLAfterVerifyResponse;
import com.rentania.mpuzzle.android.api.model.legacy.shop.InstalledProductIdListResponse;
import com.rentania.mpuzzle.android.api.model.legacy.shop.PackForCoinsResponse;
import com.rentania.mpuzzle.android.api.model.legacy.shop.PurchaseSetResponse;
import com.rentania.mpuzzle.android.api.model.legacy.shop.UserSubscriptionResponse;
import com.rentania.mpuzzle.android.api.model.legacy.shop.VerifyPurchaseResponse;
import com.rentania.mpuzzle.android.api.model.legacy.upload.SoUploadResponse;
import com.rentania.mpuzzle.android.api.model.legacy.upload.UploadImageResponse;
import com.rentania.mpuzzle.android.api.model.legacy.user.UserExpResponse;
import com.rentania.mpuzzle.android.api.model.legacy.user.UserStatsResponse;
import com.rentania.mpuzzle.android.api.services.handlers.LegacyHandler;
import com.rentania.mpuzzle.android.billing.BillingHelper;
import com.rentania.mpuzzle.android.user.SubscribeManager;
import com.rentania.utils.HashUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Extends BaseService, which supplies mCallHandler and updateRequestCall; every builder needs
 * mService, which is only set in the constructor.
 */
public class LegacyService extends BaseService
{
	/**
	 * Media type given to every text part made by createPartFromString, so each such part is
	 * labelled multipart/form-data rather than text.
	 */
	public static final String MULTIPART_FORM_DATA = "multipart/form-data";
	/**
	 * Appended to the uploaded file's name before hashing in paramsForUpload, so the md5 part of
	 * every upload changes whenever this value changes.
	 */
	private final static String UPLOAD_SECRET = "<upload-secret>";
	/**
	 * Retrofit proxy created once in the constructor and never reassigned; every builder goes
	 * through it.
	 */
	private ILegacyService mService;

	public LegacyService(Retrofit retrofit)
	{
		// retrofit.create returns a dynamic implementation of the private interface; the Retrofit
		// base URL does not reach these calls, because every method passes an absolute URL through
		// @Url.
		mService = retrofit.create(ILegacyService.class);
        // mCallHandler is a base-class field, so it is set here; the handler is given this service
        // instance.
        mCallHandler = new LegacyHandler(this);
	}

	/**
	 * Like the other builders, this only creates the call from the request's two maps and attaches
	 * it. Retrofit rejects a null map, or a null key or value inside one, when the HTTP request is
	 * created from the call, so both maps must be filled with non-null entries.
	 */
	public synchronized CallRequest loadAssembledPuzzles(CallRequest request)
	{
		Call<UserStatsResponse> call = mService.loadAssembledPuzzles
				(
						getUrl("api/user/assembled_puzzle/get/"),
						request.getParams,
						request.postParams
				);

		updateRequestCall(request, call);

		return request;
	}
	
	public synchronized CallRequest assembledPuzzlesAdd(CallRequest request)
	{
		// Same form POST shape as loadAssembledPuzzles, but to the add path; both decode into
		// UserStatsResponse.
		Call<UserStatsResponse> call = mService.assembledPuzzlesAdd
				(
						getUrl("api/user/assembled_puzzle/add/"),
						request.getParams,
						request.postParams
				);

		updateRequestCall(request, call);

		return request;
	}

	public synchronized CallRequest addExp(CallRequest request)
	{
		// addExp and getExp both decode into UserExpResponse, and getExp is also a form POST, so
		// even a read sends postParams as the body.
		Call<UserExpResponse> call = mService.addExp
				(
						getUrl("api/user/stats/add/"),
						request.getParams,
						request.postParams
				);

		updateRequestCall(request, call);

		return request;
	}

	public synchronized CallRequest getExp(CallRequest request)
	{
		Call<UserExpResponse> call = mService.getExp
				(
						getUrl("api/user/stats/get2/"),
						request.getParams,
						request.postParams
				);

		updateRequestCall(request, call);

		return request;
	}

	public synchronized CallRequest energySync(CallRequest request)
	{
		// Energy sync, add and set differ only in the path segment and all decode into
		// EnergySyncResponse.
		Call<EnergySyncResponse> call = mService.syncEnergy
				(
						getUrl("api/user/energy/get/"),
						request.getParams,
						request.postParams
				);

		updateRequestCall(request, call);

		return request;
	}

	public synchronized CallRequest energyAdd(CallRequest request)
	{
		Call<EnergySyncResponse> call = mService.energyAdd
				(
						getUrl("api/user/energy/add/"),
						request.getParams,
						request.postParams
				);

		updateRequestCall(request, call);

		return request;
	}

	public synchronized CallRequest energySet(CallRequest request)
	{
		Call<EnergySyncResponse> call = mService.energySet
				(
						getUrl("api/user/energy/set/"),
						request.getParams,
						request.postParams
				);

		updateRequestCall(request, call);

		return request;
	}

	public synchronized CallRequest energyBuyInCoins(CallRequest request)
	{
		// Buying energy with coins decodes into its own type, EnergyBuySyncResponse, unlike the
		// other three energy calls.
		Call<EnergyBuySyncResponse> call = mService.energyBuyInCoins
				(
						getUrl("api/user/energy/buy_in_coins/"),
						request.getParams,
						request.postParams
				);

		updateRequestCall(request, call);

		return request;
	}

	public synchronized CallRequest coinsSync(CallRequest request)
	{
		// Despite the method name, this posts to the general sync_data path, decoding into
		// CoinsSyncResponse.
		Call<CoinsSyncResponse> call = mService.syncCoins
				(
						getUrl("api/user/sync_data/"),
						request.getParams,
						request.postParams
				);

		updateRequestCall(request, call);

		return request;
	}

	public synchronized CallRequest coinsVerify(CallRequest request)
	{
		// Posts to the currency buy path through the coinsVerify interface method.
		Call<CoinsVerifyResponse> call = mService.coinsVerify
				(
						getUrl("api/user/currency/buy/"),
						request.getParams,
						request.postParams
				);

		updateRequestCall(request, call);

		return request;
	}

	public synchronized CallRequest packForCoins(CallRequest request)
	{
		Call<PackForCoinsResponse> call = mService.packForCoins
				(
						getUrl("api/webshop/product_download/coins/"),
						request.getParams,
						request.postParams
				);

		updateRequestCall(request, call);

		return request;
	}

	public synchronized CallRequest coinsSpend(CallRequest request)
	{
		Call<SpendCoinsResponse> call = mService.coinsSpend
				(
						getUrl("api/user/currency/spend/"),
						request.getParams,
						request.postParams
				);

		updateRequestCall(request, call);

		return request;
	}


	/**
	 * The three installed-product builders pass only getParams, so any postParams on the request
	 * are not sent and all data must go in the query map.
	 */
	public synchronized CallRequest getInstalledProducts(CallRequest request)
	{
		Call<InstalledProductIdListResponse> call = mService.getInstalledProducts
				(
						getUrl("api/user/installed_product/get/"),
						request.getParams
				);

		updateRequestCall(request, call);

		return request;
	}
	
	public synchronized CallRequest addInstalledProducts(CallRequest request)
	{
		// The values still travel in the query string, since the interface method takes no body
		// parameters.
		Call<InstalledProductIdListResponse> call = mService.addInstalledProducts
				(
						getUrl("api/user/installed_product/add/"),
						request.getParams
				);

		updateRequestCall(request, call);

		return request;
	}

	public synchronized CallRequest removeInstalledProducts(CallRequest request)
	{
		Call<InstalledProductIdListResponse> call = mService.removeInstalledProducts
				(
						getUrl("api/user/installed_product/remove/"),
						request.getParams
				);

		updateRequestCall(request, call);

		return request;
	}

	public synchronized CallRequest verify(CallRequest request)
	{
		// Posts to the receipt path through buyVerify, decoding into VerifyPurchaseResponse.
		Call<VerifyPurchaseResponse> call = mService.buyVerify
				(
						getUrl("api/receipt/"),
						request.getParams,
						request.postParams
				);

		updateRequestCall(request, call);

		return request;
	}

	public synchronized CallRequest getSubscription(CallRequest request)
	{
		// Subscription reads are a GET with query parameters only, while updateSubscription below
		// also sends a form body.
		Call<UserSubscriptionResponse> call = mService.getSubscription
				(
						getUrl("api/user/subscription/get/"),
						request.getParams
				);

		updateRequestCall(request, call);

		return request;
	}

	public synchronized CallRequest updateSubscription(CallRequest request)
	{
		Call<UserSubscriptionResponse> call = mService.updateSubscription
				(
						getUrl("api/user/subscription/update/"),
						request.getParams,
						request.postParams
				);

		updateRequestCall(request, call);

		return request;
	}

	/*
		Without receipt and signature, or with an active subscription, the free download
		endpoint is used; otherwise the purchase download endpoint.
	 */
	public synchronized CallRequest verifyGetUrl(CallRequest request)
	{
		// Both values come from postParams and are cast to String, so a non-string value there
		// throws ClassCastException; a missing key leaves the local null.
		String token = null;
		String signature = null;
		if (request.postParams.get("receipt") != null)
		{
			token = (String) request.postParams.get("receipt");
		}
		if (request.postParams.get("signature") != null)
		{
			signature = (String) request.postParams.get("signature");
		}

		boolean isFreePack = false;
		// The free path through a subscription needs both an active subscription and a method
		// field equal to the subscribe purchase type's string. equals is called on that string, so
		// a missing method yields false instead of throwing.
		boolean isSubscribeMode = SubscribeManager.getInstance().isSubscribeActive();
		boolean value = BillingHelper.PurchaseType.SUBSCRIBE.getType().equals(request.postParams.get("method"));
		if (isSubscribeMode && value)
		{
			// This writes into the caller's own getParams map, so the subscription flag stays on
			// the request after the method returns.
			request.getParams.put("subscription", "1");
			isFreePack = true;
		}

		// Trace: with receipt and signature both absent the free endpoint is used. With a receipt
		// present and no signature the purchase endpoint is used, since both must be null for this
		// branch. A subscribed request with a matching method goes free even when a receipt is
		// present.
		if ((token == null && signature == null) || isFreePack)
		{
			// free pack
			Call<GetURLAfterVerifyResponse> call = freePackVerify(request.getParams, request.postParams);
			updateRequestCall(request, call);
		}
		else
		{
			// paid pack
			Call<GetURLAfterVerifyResponse> call = paidPackVerify(request.getParams, request.postParams);
			updateRequestCall(request, call);
		}

		return request;
	}

	/**
	 * freePackVerify and paidPackVerify call the same packVerify interface method and differ only
	 * in the path, so both decode into GetURLAfterVerifyResponse.
	 */
	private synchronized Call<GetURLAfterVerifyResponse> freePackVerify(HashMap<String,Object> urlParams, HashMap<String,Object> postParams)
	{
		return mService.packVerify
				(
						getUrl("api/webshop/product_download/free/"),
						urlParams,
						postParams
				);
	}

	private synchronized Call<GetURLAfterVerifyResponse> paidPackVerify(HashMap<String,Object> urlParams, HashMap<String,Object> postParams)
	{
		return mService.packVerify
				(
						getUrl("api/webshop/product_download/purchase/"),
						urlParams,
						postParams
				);
	}

    /**
     * Refund reads are a form POST, paired with setRefundsClosed below, which posts to the
     * set_closed path under the same prefix.
     */
    public synchronized CallRequest getRefunds(CallRequest request)
	{
		Call<RefundResponse> call = mService.getRefunds
				(
						getUrl("api/user/refunds/gp/get/"),
						request.getParams,
						request.postParams
				);

		updateRequestCall(request, call);

		return request;
	}

	public synchronized CallRequest setIDFA(CallRequest request)
	{
		// Posts to the uuid add path and decodes into the generic LegacyResponse.
		Call<LegacyResponse> call = mService.setIdfa
				(
						getUrl("api/apple/uuid/add/"),
						request.getParams,
						request.postParams
				);

		updateRequestCall(request, call);

		return request;
	}

	public synchronized CallRequest setRefundsClosed(CallRequest request)
	{
		Call<LegacyResponse> call = mService.setRefundsClosed
				(
						getUrl("api/user/refunds/gp/set_closed/"),
						request.getParams,
						request.postParams
				);

		updateRequestCall(request, call);

		return request;
	}

	public synchronized CallRequest purchaseSet(CallRequest request)
	{
		// Product sets are bought through a form POST that decodes into PurchaseSetResponse.
		Call<PurchaseSetResponse> call = mService.purchaseSet
				(
						getUrl("api/webshop/products_set/purchase/"),
						request.getParams,
						request.postParams
				);

		updateRequestCall(request, call);

		return request;
	}

	public synchronized CallRequest getRewards(CallRequest request)
	{
		// Rewards are read with a GET using only getParams; setRewardsClosed below is also a GET,
		// so its data must be in the query map too.
		Call<RewardListResponse> call = mService.getRewards
				(
						getUrl("api/user/rewards/get/"),
						request.getParams
				);

		updateRequestCall(request, call);

		return request;
	}

	public synchronized CallRequest setRewardsClosed(CallRequest request)
	{
		Call<LegacyResponse> call = mService.setRewardsClosed
				(
						getUrl("api/user/rewards/set_closed/"),
						request.getParams
				);

		updateRequestCall(request, call);

		return request;
	}

    public synchronized CallRequest getBriefProducts(CallRequest request)
	{
        // Brief product info, masks and country lookup are all query-only GETs; postParams on
        // these requests are not sent.
        Call<BriefProductsResponse> call = mService.getBriefProducts
				(
						getUrl("api/webshop/products_brief_info/"),
						request.getParams
				);

        updateRequestCall(request, call);

		return request;
	}

    public synchronized CallRequest getMasks(CallRequest request)
	{
		// Unlike the other paths here this one has no trailing slash, so the resulting URL ends in
		// masks.
		Call<MasksResponse> call = mService.getMasks
				(
						getUrl("api/masks"),
						request.getParams
				);

		updateRequestCall(request, call);

		return request;
	}

	public synchronized CallRequest getCountry(CallRequest request)
	{
		Call<CountryIpResponse> call = mService.getCountry
				(
						getUrl("api/user/ip_geo/"),
						request.getParams
				);

		updateRequestCall(request, call);

		return request;
	}

    public synchronized CallRequest getSamsungPayBonus(CallRequest request)
	{
        // Form POST with both maps, in the same shape as the coin calls above.
        Call<SamsungPayCoinsResponse> call = mService.getSamsungPayBonus
				(
						getUrl("api/user/samsung_pay_bonus/"),
						request.getParams,
						request.postParams
				);

        updateRequestCall(request, call);

		return request;
	}

	public synchronized CallRequest uploadPuzzle(CallRequest request)
	{
		// IMAGE_PATH must be present in customParams; a null path makes new File throw
		// NullPointerException, and a non-string value fails the cast.
		String imagePath = (String) request.customParams.get(UploadParamsBuilder.IMAGE_PATH);
		File file = new File(imagePath);
		String fileName = file.getName();
		// The text parts depend only on the file name and session token, not on the file contents.
		HashMap<String, RequestBody> paramsData = paramsForUpload(file);
		MediaType mediaType = MediaType.parse("image/jpeg");
		// The image goes in a part named image with the file's own name as filename and is
		// declared image/jpeg on every upload. OkHttp reads the file when the body is written, so
		// the file must still exist when the call runs.
		MultipartBody.Part part = MultipartBody.Part.createFormData("image", fileName, RequestBody.create(mediaType, file));
		Call<SoUploadResponse> call = mService.uploadSocialPuzzle
				(
						getUrl("api/social/puzzle_create/"),
						paramsData,
						part
				);

		updateRequestCall(request, call);

		return request;
	}

	public synchronized CallRequest uploadImage(CallRequest request)
	{
		String imagePath = (String) request.customParams.get(UploadParamsBuilder.IMAGE_PATH);
		File file = new File(imagePath);
		String fileName = file.getName();
		HashMap<String, RequestBody> paramsData = paramsForUpload(file);
		MediaType mediaType = MediaType.parse("image/jpeg");
		// Same steps as uploadPuzzle except for the part name pictures[] and the image storage
		// path; the text parts are built identically.
		MultipartBody.Part part = MultipartBody.Part.createFormData("pictures[]", fileName, RequestBody.create(mediaType, file));
		Call<UploadImageResponse> call = mService.uploadImage
				(
						getUrl("api/image_storage/upload/"),
						paramsData,
						part
				);

		updateRequestCall(request, call);

		return request;
	}

	/**
	 * Paths passed in carry no leading slash, so the host string must end with one for the join to
	 * form a valid URL.
	 */
	private String getUrl(final String uri)
	{
		return "https://api-store.example/" + uri;
	}

	private HashMap<String,RequestBody> paramsForUpload(File file)
	{
		String fileName = file.getName();
		// The token is read when the upload is built, so a token set on the session later is not
		// included in a request built earlier.
		String authToken = Session.getInstance().getToken();

		// md5 of the file name salted with the upload secret
		RequestBody descriptionPart = createPartFromString(HashUtils.md5(fileName + UPLOAD_SECRET));

		HashMap<String, RequestBody> paramsData = new HashMap<String, RequestBody>();
		// Map keys become part names through @PartMap: md5 is always present and token only when
		// the session has one. For photo.jpg with no token the map holds only md5, the hash of
		// photo.jpg followed by the secret.
		paramsData.put("md5", descriptionPart);
		if (authToken != null)
		{
			RequestBody description_part_auth_token = createPartFromString(authToken);
			paramsData.put("token", description_part_auth_token);
		}
		return paramsData;
	}

	/**
	 * Wraps a string as a part body labelled with MULTIPART_FORM_DATA; it is used for both the md5
	 * and token parts.
	 */
	@NonNull
	private RequestBody createPartFromString(final String descriptionString)
	{
		return RequestBody.create(
				MediaType.parse(MULTIPART_FORM_DATA), descriptionString);
	}

	private interface ILegacyService
	{
		@GET
		Call<LegacyResponse> getPuzzles(@Url String resourcePath, @QueryMap Map<String, Object> getParams);

		@GET
		Call<RewardListResponse> getRewards(@Url String resourcePath, @QueryMap Map<String, Object> getParams);

		@GET
		Call<LegacyResponse> setRewardsClosed(@Url String resourcePath, @QueryMap Map<String, Object> getParams);

		@FormUrlEncoded
		@POST
		Call<UserStatsResponse> loadAssembledPuzzles(@Url String resourcePath, @QueryMap Map<String, Object> getParams,
													 @FieldMap Map<String, Object> postParams);

		@FormUrlEncoded
		@POST
		Call<UserStatsResponse> assembledPuzzlesAdd(@Url String resourcePath, @QueryMap Map<String, Object> getParams,
													@FieldMap Map<String, Object> postParams);

		@FormUrlEncoded
		@POST
		Call<UserExpResponse> addExp(@Url String resourcePath, @QueryMap Map<String, Object> getParams,
									 @FieldMap Map<String, Object> postParams);

		@FormUrlEncoded
		@POST
		Call<UserExpResponse> getExp(@Url String resourcePath, @QueryMap Map<String, Object> getParams,
									 @FieldMap Map<String, Object> postParams);

		@FormUrlEncoded
		@POST
		Call<EnergySyncResponse> syncEnergy(@Url String resourcePath, @QueryMap Map<String, Object> getParams,
											@FieldMap Map<String, Object> postParams);

		@FormUrlEncoded
		@POST
		Call<EnergySyncResponse> energyAdd(@Url String resourcePath, @QueryMap Map<String, Object> getParams,
										   @FieldMap Map<String, Object> postParams);

		@FormUrlEncoded
		@POST
		Call<EnergySyncResponse> energySet(@Url String resourcePath, @QueryMap Map<String, Object> getParams,
										   @FieldMap Map<String, Object> postParams);

		@FormUrlEncoded
		@POST
		Call<EnergyBuySyncResponse> energyBuyInCoins(@Url String resourcePath, @QueryMap Map<String, Object> getParams,
													 @FieldMap Map<String, Object> postParams);

		@FormUrlEncoded
		@POST
		Call<CoinsSyncResponse> syncCoins(@Url String resourcePath, @QueryMap Map<String, Object> getParams,
										  @FieldMap Map<String, Object> postParams);

		@FormUrlEncoded
		@POST
		Call<CoinsVerifyResponse> coinsVerify(@Url String resourcePath, @QueryMap Map<String, Object> getParams,
											  @FieldMap Map<String, Object> postParams);

		@FormUrlEncoded
		@POST
		Call<PackForCoinsResponse> packForCoins(@Url String resourcePath, @QueryMap Map<String, Object> getParams,
												@FieldMap Map<String, Object> postParams);

		@FormUrlEncoded
		@POST
		Call<SpendCoinsResponse> coinsSpend(@Url String resourcePath, @QueryMap Map<String, Object> getParams,
											@FieldMap Map<String, Object> postParams);

		@POST
		Call<InstalledProductIdListResponse> addInstalledProducts(@Url String resourcePath, @QueryMap Map<String, Object> getParams);

		@GET
		Call<InstalledProductIdListResponse> getInstalledProducts(@Url String resourcePath, @QueryMap Map<String, Object> getParams);

		@GET
		Call<InstalledProductIdListResponse> removeInstalledProducts(@Url String resourcePath, @QueryMap Map<String, Object> getParams);

		@FormUrlEncoded
		@POST
		Call<VerifyPurchaseResponse> buyVerify(@Url String resourcePath, @QueryMap Map<String, Object> getParams,
											   @FieldMap Map<String, Object> postParams);

		@GET
		Call<UserSubscriptionResponse> getSubscription(@Url String resourcePath, @QueryMap Map<String, Object> getParams);

		@FormUrlEncoded
		@POST
		Call<UserSubscriptionResponse> updateSubscription(@Url String resourcePath, @QueryMap Map<String, Object> getParams,
														  @FieldMap Map<String, Object> postParams);

		@FormUrlEncoded
		@POST
		Call<GetURLAfterVerifyResponse> packVerify(@Url String resourcePath, @QueryMap Map<String, Object> getParams,
												   @FieldMap Map<String, Object> postParams);

		@FormUrlEncoded
		@POST
		Call<RefundResponse> getRefunds(@Url String resourcePath, @QueryMap Map<String, Object> getParams,
										@FieldMap Map<String, Object> postParams);

		@FormUrlEncoded
		@POST
		Call<LegacyResponse> setIdfa(@Url String resourcePath, @QueryMap Map<String, Object> getParams,
									 @FieldMap Map<String, Object> postParams);

		@FormUrlEncoded
		@POST
		Call<LegacyResponse> setRefundsClosed(@Url String resourcePath, @QueryMap Map<String, Object> getParams,
											  @FieldMap Map<String, Object> postParams);

		@FormUrlEncoded
		@POST
		Call<PurchaseSetResponse> purchaseSet(@Url String resourcePath, @QueryMap Map<String, Object> getParams,
											  @FieldMap Map<String, Object> postParams);

		@GET
		Call<BriefProductsResponse> getBriefProducts(@Url String resourcePath, @QueryMap Map<String, Object> getParams);

		@GET
		Call<MasksResponse> getMasks(@Url String resourcePath, @QueryMap Map<String, Object> getParams);

		@GET
		Call<CountryIpResponse> getCountry(@Url String resourcePath, @QueryMap Map<String, Object> getParams);

		@FormUrlEncoded
		@POST
		Call<SamsungPayCoinsResponse> getSamsungPayBonus(@Url String resourcePath, @QueryMap Map<String, Object> getParams,
														 @FieldMap Map<String, Object> postParams);

		@Multipart
		@POST
		Call<SoUploadResponse> uploadSocialPuzzle(@Url String resourcePath,
												  @PartMap Map<String, RequestBody> requestBodyHashMap,
												  @Part MultipartBody.Part image);

		@Multipart
		@POST
		Call<UploadImageResponse> uploadImage(@Url String resourcePath,
											  @PartMap Map<String, RequestBody> requestBodyHashMap,
											  @Part MultipartBody.Part image);
	}
}
