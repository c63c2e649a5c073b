/*
 * Builds HTTPS request URIs for the market web shop API and hands each one to
 * ResponseFactory.executeJsonRequest, which reports the parsed JSON to the caller's listener.
 * Every URI starts in getUriBuilder(String), which adds the device and app version parameters. The
 * overloads that take a ResposeFormat also add response_format when it is non-null, and the
 * category and product builders then append a path segment and an id parameter. The server
 * language string is read once in the constructor, and most request methods append it as lang.
 * Request methods return nothing, so results reach the caller only through the listener.
 */
package com.zaldaren.mpuzzle.android.market.api;

import android.content.Context;

import com.rentania.mpuzzle.gp.R;
import com.zaldaren.logging.FileLogger$Tagged;
import com.zaldaren.logging.Logger;
import com.zaldaren.mpuzzle.android.constansts.ServerConstants;
import com.zaldaren.mpuzzle.android.market.api.responses.AdProductsResponse;
import com.zaldaren.mpuzzle.android.market.api.responses.CategotyResponse;
import com.zaldaren.mpuzzle.android.market.api.responses.PricesResponse;
import com.zaldaren.mpuzzle.android.market.api.responses.ProductResponse;
import com.zaldaren.mpuzzle.android.market.api.responses.ShopProductsReponse;
import com.zaldaren.mpuzzle.android.market.api.responses.UpdateResponse;
import com.zaldaren.utils.json.IJsonCreator;
import com.zaldaren.utils.server.UriBuilder;
import com.zaldaren.utils.tasks.ResponseFactory;
import com.zaldaren.utils.tasks.listeners.OnJsonObjectResponseListener;

public class ApiServerConnector {

	/**
	 * Path segments and query parameter names shared by the request methods below.
	 */
	private static final String PATH_PRODUCT = "product";
	private static final String PATH_CATEGORY = "category";
	private static final String PARAM_RESPONSE_FORMAT = "response_format";
	private static final String PARAM_DEVICE = "device";
	private static final String PARAM_PRODUCT_INFO ="products_info";
	private static final String PRODUCT_TYPE = "type";
	private static final String LIMIT = "limit";
	private static final String EXCLUDE_PRODUCT = "exclude_products";
	private static final String LANG = "lang";

	private static final String PARAM_PRODUCT_CODE = "product_code";
	private static final String PARAM_CATEGORY_ID = "category_id";
	private static final String PARAM_PRICES = "prices";
	private static final String APP_VERSION = "app_version";

	/**
	 * All three roots use the host from ServerConstants, read once when the class is initialized.
	 * BASE_URI is also the root for the products_info, prices, category and product endpoints.
	 */
	private static final String BASE_URI = "https://" + ServerConstants.getHostAdress() + "/api/webshop";
	private static final String UPDATE_URI = "https://" + ServerConstants.getHostAdress() + "/api/app_latest_version";
	private static final String SHOP_URI = "https://" + ServerConstants.getHostAdress() + "/api/webshop/all_products";
	/**
	 * Language code sent as the lang parameter. It is read from resources only at construction, so
	 * an instance keeps the value it started with.
	 */
	private String lang;

	public ApiServerConnector(Context context) {
		// The context is used only here and is not stored.
		lang = context.getString(R.string.server_lang);
	}

	public static ApiServerConnector create(Context context) {
		return new ApiServerConnector(context);
	}

	/**
	 * Every URI built in this class starts here, with device=android and app_version=61 added
	 * before any caller-specific path or parameter.
	 */
	private UriBuilder getUriBuilder(String baseUri) {
		UriBuilder uriBuilder = UriBuilder.create(baseUri);
		uriBuilder.appendQueryParameter(PARAM_DEVICE, "android");
		uriBuilder.appendQueryParameter(APP_VERSION, 61);
		return uriBuilder;
	}

	/**
	 * Asks products_info for type=featured with limit=5. prods is passed through unchanged as
	 * exclude_products only when it is non-null and non-empty, so null and "" both send no
	 * exclusion.
	 */
	public<T extends AdProductsResponse> void getAdProducts(OnJsonObjectResponseListener<T> listener, Class<T> jsonObjectclass, String prods) {
		UriBuilder uriBuilder = getApiUriBuilder();
		uriBuilder.appendPath(PARAM_PRODUCT_INFO);
		uriBuilder.appendQueryParameter(PRODUCT_TYPE, "featured");
		uriBuilder.appendQueryParameter(LIMIT, "5");
		uriBuilder.appendQueryParameter(LANG, lang);
		if(prods != null && prods.length() > 0){
			uriBuilder.appendQueryParameter(EXCLUDE_PRODUCT, prods);
		}
		ResponseFactory.executeJsonRequest(uriBuilder.getUri(), jsonObjectclass, listener);
	}

	/**
	 * Same request as getAdProducts, but with type=new and limit=1, so at most one product is
	 * requested.
	 */
	public<T extends AdProductsResponse> void getAdProduct(OnJsonObjectResponseListener<T> listener, Class<T> jsonObjectclass, String prods) {
		UriBuilder uriBuilder = getApiUriBuilder();
		uriBuilder.appendPath(PARAM_PRODUCT_INFO);
		uriBuilder.appendQueryParameter(PRODUCT_TYPE, "new");
		uriBuilder.appendQueryParameter(LIMIT, "1");
		uriBuilder.appendQueryParameter(LANG,lang);
		if(prods != null && prods.length() > 0){
			uriBuilder.appendQueryParameter(EXCLUDE_PRODUCT, prods);
		}
		ResponseFactory.executeJsonRequest(uriBuilder.getUri(), jsonObjectclass, listener);
	}

	/**
	 * Shop and update roots always go through the format-aware overload, while getApiUriBuilder()
	 * with no argument adds no response_format.
	 */
	protected UriBuilder getShopUriBuilder(ResposeFormat format) {
		return getUriBuilder(SHOP_URI, format);
	}
	protected UriBuilder getUpdateUriBuilder(ResposeFormat format){
		return getUriBuilder(UPDATE_URI,format);
	}
	protected UriBuilder getApiUriBuilder() {
		return getUriBuilder(BASE_URI);
	}

	protected UriBuilder getApiUriBuilder(ResposeFormat format) {
		return getUriBuilder(BASE_URI, format);
	}

	/**
	 * A null format leaves response_format out and keeps only the device and app version
	 * parameters.
	 */
	protected UriBuilder getUriBuilder(String baseUri, ResposeFormat format) {
		UriBuilder uriBuilder = getUriBuilder(baseUri);
		if (format != null) {
			uriBuilder.appendQueryParameter(PARAM_RESPONSE_FORMAT, format.getValue());
		}
		return uriBuilder;
	}

	/**
	 * Chains onto the BASE_URI builder: appends the category segment, then category_id with the
	 * given id.
	 */
	protected UriBuilder getCategoryUriBuilder(String categoryId, ResposeFormat format) {
		return getApiUriBuilder(format).appendPath(PATH_CATEGORY)
				.appendQueryParameter(PARAM_CATEGORY_ID, categoryId);
	}

	protected UriBuilder getProductUriBuilder(String productCode, ResposeFormat format) {
		return getApiUriBuilder(format).appendPath(PATH_PRODUCT)
				.appendQueryParameter(PARAM_PRODUCT_CODE, productCode);
	}

	/**
	 * A revision of 0 means the parameter is not sent. For example, webShopRev=12 and popRev=0
	 * send only webshop_revision=12, while 0 and 0 send neither.
	 */
	public <T extends ShopProductsReponse> void getShopProducts(long webShopRev, long popRev,
			OnJsonObjectResponseListener<T> listener, Class<T> jsonObjectClass) {
		UriBuilder uriBuilder = getShopUriBuilder(ResposeFormat.JSON);
		if (webShopRev != 0) {
			uriBuilder.appendQueryParameter("webshop_revision", webShopRev);
		}
		if (popRev != 0) {
			uriBuilder.appendQueryParameter("popularity_revision", popRev);
		}
		uriBuilder.appendQueryParameter(LANG, lang);
		ResponseFactory.executeJsonRequest(uriBuilder.getUri(), jsonObjectClass, listener);

	}

	/**
	 * Uses the BASE_URI root without response_format, appends the prices segment and the language.
	 */
	public <T extends PricesResponse> void getGoldPackCost(OnJsonObjectResponseListener<T> listener, Class<T> jsonObjectClass){
		UriBuilder uriBuilder = getApiUriBuilder();
		uriBuilder.appendPath(PARAM_PRICES);
		uriBuilder.appendQueryParameter(LANG, lang);
		ResponseFactory.executeJsonRequest(uriBuilder.getUri(),jsonObjectClass, listener);
	}

	/**
	 * Queries the separate app_latest_version root with response_format set to JSON and the
	 * language.
	 */
	public <T extends UpdateResponse> void getUpdateVersion(OnJsonObjectResponseListener<T> listener, Class<T> jsonObjectClass) {
		UriBuilder uriBuilder = getUpdateUriBuilder(ResposeFormat.JSON);
		uriBuilder.appendQueryParameter(LANG,lang);
		ResponseFactory.executeJsonRequest(uriBuilder.getUri(), jsonObjectClass, listener);
	}

	public void postGetCategory(final String code, OnJsonObjectResponseListener<CategotyResponse> listener) {
		UriBuilder uriBuilder = getCategoryUriBuilder(code, ResposeFormat.JSON);
		uriBuilder.appendQueryParameter(LANG, lang);
		String uri = uriBuilder.getUri();
		// The final URI is written both to Logger and to a file logger tagged api-server. A new
		// tagged logger is created on each call.
		Logger.d("postGetCategory uri = %s", uri);
		new FileLogger$Tagged("api-server").write("postGetCategory uri = %s", uri);
		ResponseFactory.executeJsonRequest(uri, CategotyResponse.class, listener);
	}

	/**
	 * Passes an IJsonCreator instead of a class, so every response object is made by new
	 * ProductResponse(code) and carries the product code that was requested.
	 */
	public void postGetProduct(final String code, OnJsonObjectResponseListener<ProductResponse> listener) {
		UriBuilder uriBuilder = getProductUriBuilder(code, ResposeFormat.JSON);
		uriBuilder.appendQueryParameter(LANG, lang);
        ResponseFactory.executeJsonRequest(uriBuilder.getUri(), listener,
				new IJsonCreator<ProductResponse>(){

			@Override
			public ProductResponse createObject() {
				return new ProductResponse(code);
			}
		});
	}

	/**
	 * This overload builds the response from responseClass and appends no lang parameter, unlike
	 * the one above.
	 */
	public <T extends ProductResponse> void postGetProduct(final String code, Class<T> responseClass,
			OnJsonObjectResponseListener<T> listener) {
		UriBuilder uriBuilder = getProductUriBuilder(code, ResposeFormat.JSON);
		ResponseFactory.executeJsonRequest(uriBuilder.getUri(), responseClass, listener);
	}
}
