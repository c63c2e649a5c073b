/*
 * Builds request URIs for the web shop API and starts JSON requests whose parsed results go to the
 * caller's listener. Every URI starts from one of two base addresses and first gets the device,
 * app version and device type query parameters from getUriBuilder(String). The two-argument
 * overload also adds response_format when a format is given. Each public request method appends
 * its own path and query parameters, usually including the language read in the constructor. It
 * then passes the final URI string to ResponseFactory.executeJsonRequest, together with either a
 * response class or a creator that makes the response object.
 */
package com.rentania.mpuzzle.android.market.api;

import com.rentania.logging.FileLogger;
import com.rentania.logging.Logger;
import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.api.DynamicEndpoint;
import com.rentania.mpuzzle.android.constansts.GlobalConstants;
import com.rentania.mpuzzle.android.market.api.responses.AdProductsResponse;
import com.rentania.mpuzzle.android.market.api.responses.CategotyResponse;
import com.rentania.mpuzzle.android.market.api.responses.PricesResponse;
import com.rentania.mpuzzle.android.market.api.responses.ProductResponse;
import com.rentania.mpuzzle.android.market.api.responses.ShopProductsResponse;
import com.rentania.utils.ResUtils;
import com.rentania.utils.json.IJsonCreator;
import com.rentania.utils.server.UriBuilder;
import com.rentania.utils.tasks.ResponseFactory;
import com.rentania.utils.tasks.listeners.OnJsonObjectResponseListener;

public class ApiServerConnector
{
	/**
	 * Base for the product, category, product info and prices requests; SHOP_URI below is this
	 * same base with the all_products path already appended.
	 */
	private static final String BASE_URI = "https://" + DynamicEndpoint.SHOP + "/api/webshop";

	private static final String APP_VERSION = "app_version";
	private static final String DEVICE_TYPE = "device_type";
	private static final String LANG = "lang";
	private static final String DEVICE = "device";

	private static final String PARAM_RESPONSE_FORMAT = "response_format";

	private static final String SHOP_URI = "https://" + DynamicEndpoint.SHOP + "/api/webshop/all_products";
	private static final String PARAM_PRODUCT_INFO = "products_info";
	private static final String PRODUCT_TYPE = "type";
	private static final String LIMIT = "limit";
	private static final String PARAM_PRICES = "prices";
	private static final String EXCLUDE_PRODUCT = "exclude_products";

	private static final String PARAM_PRODUCT_CODE = "product_code";
	private static final String PATH_PRODUCT = "product";

	private static final String PATH_CATEGORY = "category";
	private static final String PARAM_CATEGORY_ID = "category_id";

	/**
	 * Language code read once per instance from app resources and added as the lang parameter by
	 * most request methods.
	 */
	private String lang;

	public ApiServerConnector()
	{
		lang = ResUtils.getInstance().getString(R.string.server_lang);
	}

	public static ApiServerConnector create()
	{
		return new ApiServerConnector();
	}

	protected UriBuilder getShopUriBuilder(ResposeFormat pResponseFormat)
	{
		return getUriBuilder(SHOP_URI, pResponseFormat);
	}

	protected UriBuilder getApiUriBuilder()
	{
		return getUriBuilder(BASE_URI);
	}

	protected UriBuilder getApiUriBuilder(ResposeFormat pResponseFormat)
	{
		return getUriBuilder(BASE_URI, pResponseFormat);
	}

	/**
	 * Shared start of every URI: the device, app_version and device_type parameters are appended
	 * in this order before callers add anything else.
	 */
	private UriBuilder getUriBuilder(final String pUri)
	{
		final UriBuilder builder = UriBuilder.create(pUri);
		builder.appendQueryParameter(DEVICE, GlobalConstants.DEVICE);
		builder.appendQueryParameter(APP_VERSION, GlobalConstants.VERSION_CODE);
		builder.appendQueryParameter(DEVICE_TYPE, GlobalConstants.DEVICE_TYPE);
		return builder;
	}

	protected UriBuilder getUriBuilder(final String pUri, final ResposeFormat pResponseFormat)
	{
		final UriBuilder builder = getUriBuilder(pUri);

		// A null format leaves response_format out, giving the same query as the single-argument
		// builder.
		if (pResponseFormat != null)
		{
			builder.appendQueryParameter(PARAM_RESPONSE_FORMAT,
					pResponseFormat.getValue());
		}
		return builder;
	}

	protected UriBuilder getProductUriBuilder(final String pCode,
			final ResposeFormat pResponseFormat)
	{
		// Adds the product path and puts the code into product_code; a null format only omits
		// response_format.
		return getApiUriBuilder(pResponseFormat).appendPath(PATH_PRODUCT).appendQueryParameter(PARAM_PRODUCT_CODE, pCode);
	}
	
	protected UriBuilder getCategoryUriBuilder(final String pId, final ResposeFormat pResponseFormat)
	{
		return getApiUriBuilder(pResponseFormat).appendPath(PATH_CATEGORY).appendQueryParameter(PARAM_CATEGORY_ID, pId);
	}

	public void postGetProduct(final String pCode, OnJsonObjectResponseListener<ProductResponse> pResponseListener)
	{
		// Language is appended here, not inside getProductUriBuilder; the class-based
		// postGetProduct at the end reuses that builder without lang.
		final UriBuilder uriBuilder = getProductUriBuilder(pCode, ResposeFormat.JSON);
		uriBuilder.appendQueryParameter(LANG, lang);
		
		// The creator passes the requested code to each new ProductResponse's constructor, so the
		// parsed object starts out with that code.
		ResponseFactory.executeJsonRequest(uriBuilder.getUri(), pResponseListener, 
			new IJsonCreator<ProductResponse>()
			{
				@Override
				public ProductResponse createObject()
				{
					return new ProductResponse(pCode);
				}
			});
	}
	
	public void postGetCategory(final String pId, OnJsonObjectResponseListener<CategotyResponse> pResponseListener)
	{
		final UriBuilder uriBuilder = getCategoryUriBuilder(pId, ResposeFormat.JSON);
		uriBuilder.appendQueryParameter(LANG, lang);
		
		// The finished URI is written to the debug log and to the file log tagged api-server
		// before the request starts.
		String uri = uriBuilder.getUri();
		Logger.d("postGetCategory uri = %s", uri);

		FileLogger.Tagged tagged = new FileLogger.Tagged("api-server");
		tagged.write("postGetCategory uri = %s", uri);
		
		ResponseFactory.executeJsonRequest(uri, CategotyResponse.class, pResponseListener);
	}

	public <T extends ShopProductsResponse> void getShopProducts(long pWebShopRevison, long pPopularityRevison, OnJsonObjectResponseListener<T> pResponseListener, final Class<T> pClass)
	{
		final UriBuilder uriBuilder = getShopUriBuilder(ResposeFormat.JSON);

		// A revision of zero counts as absent: with pWebShopRevison 0 and pPopularityRevison 12,
		// only popularity_revision=12 is sent.
		if (pWebShopRevison != 0)
		{
			uriBuilder.appendQueryParameter("webshop_revision", pWebShopRevison);
		}

		if (pPopularityRevison != 0)
		{
			uriBuilder.appendQueryParameter("popularity_revision", pPopularityRevison);
		}
		uriBuilder.appendQueryParameter(LANG, lang);
		final String uri = uriBuilder.getUri();
		ResponseFactory.executeJsonRequest(uri, pClass, pResponseListener);
	}

	public <T extends AdProductsResponse> void getAdProduct(OnJsonObjectResponseListener<T> pResponseListener, Class<T> pClass, String excludePacks)
	{
		// Requests product_info for a single product of type new, parsed into the caller's
		// AdProductsResponse subclass.
		final UriBuilder uriBuilder = getApiUriBuilder();
		uriBuilder.appendPath(PARAM_PRODUCT_INFO);
		uriBuilder.appendQueryParameter(PRODUCT_TYPE, "new");
		uriBuilder.appendQueryParameter(LIMIT, "1");
		uriBuilder.appendQueryParameter(LANG, lang);
		uriBuilder.appendQueryParameter(DEVICE_TYPE, GlobalConstants.DEVICE_TYPE);
		// Null or empty exclusions leave exclude_products out; any other string is sent unchanged.
		if(excludePacks != null && excludePacks.length() > 0)
			uriBuilder.appendQueryParameter(EXCLUDE_PRODUCT, excludePacks);
		
		final String uri = uriBuilder.getUri();
		ResponseFactory.executeJsonRequest(uri, pClass, pResponseListener);
	}
	
	public <T extends PricesResponse> void getGoldPackCost(OnJsonObjectResponseListener<T> pResponseListener, final Class<T> pClass)
	{
		// Prices request: the base address plus the prices path, the device parameters and lang,
		// with no response_format.
		final UriBuilder uriBuilder = getApiUriBuilder();
		uriBuilder.appendPath(PARAM_PRICES);
		uriBuilder.appendQueryParameter(LANG, lang);
		
		final String uri = uriBuilder.getUri();
		ResponseFactory.executeJsonRequest(uri, pClass, pResponseListener);
	}

	
	public <T extends AdProductsResponse> void getAdProducts(OnJsonObjectResponseListener<T> pResponseListener, Class<T> pClass, String excludePacks)
	{
		// Same request shape as getAdProduct, but asks for up to five products of type featured.
		final UriBuilder uriBuilder = getApiUriBuilder();
		uriBuilder.appendPath(PARAM_PRODUCT_INFO);
		uriBuilder.appendQueryParameter(PRODUCT_TYPE, "featured");
		uriBuilder.appendQueryParameter(LIMIT, "5");
		uriBuilder.appendQueryParameter(LANG, lang);
		uriBuilder.appendQueryParameter(DEVICE_TYPE, GlobalConstants.DEVICE_TYPE);
		if(excludePacks != null && excludePacks.length() > 0)
			uriBuilder.appendQueryParameter(EXCLUDE_PRODUCT, excludePacks);
		
		final String uri = uriBuilder.getUri();
		ResponseFactory.executeJsonRequest(uri, pClass, pResponseListener);
	}
	
	/**
	 * Overload that lets the caller choose the ProductResponse subclass; it parses by class
	 * instead of through a creator and appends no lang parameter.
	 */
	public <T extends ProductResponse> void postGetProduct(final String pCode, final Class<T> pClass,
			final OnJsonObjectResponseListener<T> pResponseListener)
	{

		final UriBuilder uriBuilder = getProductUriBuilder(pCode, ResposeFormat.JSON);
		ResponseFactory.executeJsonRequest(uriBuilder.getUri(), pClass, pResponseListener);
	}
}
