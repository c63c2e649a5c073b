/*
 * Gathers the shop catalogue from a parsed response, routing each named value to a typed field by
 * its kind: categories, price schedules and banners arrive as arrays; category types, products and
 * popularity arrive as objects that dedicated creators turn into lists; the server time and two
 * revisions arrive as numbers; and the ISO server time arrives as a string. Each handler calls the
 * superclass first, then checks the name against its own keys, so unknown names leave the fields
 * untouched. Setters let callers overwrite the time, the revisions and the price schedules
 * directly.
 */
package com.zaldaren.mpuzzle.android.market.api.responses;

import com.zaldaren.mpuzzle.android.market.api.creators.CategoryTypeCreator;
import com.zaldaren.mpuzzle.android.market.api.creators.PopularityCreator;
import com.zaldaren.mpuzzle.android.market.api.creators.ProductsCreator;
import com.zaldaren.mpuzzle.android.market.api.data.Banner;
import com.zaldaren.mpuzzle.android.market.api.data.Category;
import com.zaldaren.mpuzzle.android.market.api.data.CategoryType;
import com.zaldaren.mpuzzle.android.market.api.data.Popularity;
import com.zaldaren.mpuzzle.android.market.api.data.PriceSchedule;
import com.zaldaren.mpuzzle.android.market.api.data.Product;
import com.zaldaren.utils.json.AbsJsonObject;
import com.zaldaren.utils.json.JsonUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShopProductsReponse extends AbsJsonObject {

	/**
	 * Names of the response fields; each is matched exactly against the name given to the handlers
	 * below.
	 */
	private String CATEGORIES = "categories";
	private String BANNERS = "banners";
	private String PRODUCTS = "products";
	private String POPULARITY = "popularity";
	private String WEBSHOP_REVISION = "webshop_revision";
	private String PRICE_SHEDULE = "price_schedule";
	private String SERVER_UNIXTIME = "server_unixtime";
	private String SERVER_TIME_ISO = "server_time_iso8601";
	private String POPULARITE_REVISION = "popularity_revision";
	private String CATEGORY_TYPES = "category_types";
	
	/**
	 * Revision and time fields stay 0 until a matching number is seen.
	 */
	private long mWebShopRevison;
	private long mServerUnixTime;
	private String mServerTimeIso;
	private long mPopularityRevison;
	
	/**
	 * List fields stay null when their key never appears.
	 */
	private List<Banner> mBanners;
	private List<Category> mCategory;
	private List<CategoryType> mTypes;
	private List<Product> mProducts;
	private List<PriceSchedule> mPriceSchedules;
	private List<Popularity> mPopulatitys;
	
	public List<Banner> getBanners() {
		return mBanners;
	}
	public List<Category> getCategories() {
		return mCategory;
	}
	public long getPopularityRevison() {
		return mPopularityRevison;
	}
	public List<Popularity> getPopulatities() {
		return mPopulatitys;
	}
	
	public List<PriceSchedule> getPriceSchedules() {
		return mPriceSchedules;
	}
	
	public List<Product> getProducts() {
		return mProducts;
	}
	public long getServerUnixTime() {
		return mServerUnixTime;
	}
	public List<CategoryType> getTypes() {
		return mTypes;
	}
	
	public long getWebShopRevison() {
		return mWebShopRevison;
	}

	@Override
	public void onCreateArray(String name, JSONArray array) {
		super.onCreateArray(name, array);
		// The three array keys are checked in order, and at most one matches because each name is
		// distinct.
		if(CATEGORIES.equals(name))
		{
			mCategory = JsonUtils.parseArrayObjects(array, Category.class);
		}
		else if(PRICE_SHEDULE.equals(name))
		{
			mPriceSchedules = JsonUtils.parseArrayObjects(array, PriceSchedule.class);
		}
		else if(BANNERS.equals(name))
		{
			mBanners = JsonUtils.parseArrayObjects(array, Banner.class);
		}
	}
	
	@Override
	public void onCreateNumber(String name, Number number) {
		super.onCreateNumber(name, number);
		if(SERVER_UNIXTIME.equals(name))
		{
			// longValue drops any fractional part, so a value such as 12.9 is stored as 12.
			mServerUnixTime = number.longValue();
		}
		else if(WEBSHOP_REVISION.equals(name))
		{
			mWebShopRevison = number.longValue();
		}
		else if(POPULARITE_REVISION.equals(name))
		{
			mPopularityRevison = number.longValue();
		}
	}
	
	@Override
	public void onCreateObject(String name, JSONObject object) {
		super.onCreateObject(name, object);
		// Each object is parsed into a creator, which then yields the list, so these keys hold
		// JSON objects rather than arrays.
		if(CATEGORY_TYPES.equals(name))
		{
			mTypes = JsonUtils.parseObject(object, new CategoryTypeCreator()).getTypes();
		}
		else if(PRODUCTS.equals(name))
		{
			mProducts = JsonUtils.parseObject(object, new ProductsCreator()).getProducts();
		}
		else if(POPULARITY.equals(name))
		{
			mPopulatitys = JsonUtils.parseObject(object, new PopularityCreator()).getPopularitys();
		}
	}
	
	@Override
	public void onCreateString(String name, String value) {
		super.onCreateString(name, value);
		// Only the ISO server time is taken from string values.
		if(SERVER_TIME_ISO.equals(name))
		{
			mServerTimeIso = value;
		}
	}
	
	public void setPopularityRevison(long revison) {
		mPopularityRevison = revison;
	}
	
	public void setPriceSchedules(List<PriceSchedule> schedule) {
		mPriceSchedules = schedule;
	}
	
	public void setServerUnixTime(long time) {
		mServerUnixTime = time;
	}
	
	public void setWebShopRevison(long revison) {
		mWebShopRevison = revison;
	}
}
