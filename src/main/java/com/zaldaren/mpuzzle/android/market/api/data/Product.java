/*
 * Holds a product entity persisted through greenDAO, filled from parsed JSON by the onCreate*
 * callbacks and acting as a download listener. Each onCreate* callback first lets the superclass
 * see the key, then copies recognised keys into column fields. Category, pictures and price
 * schedule are loaded lazily through the DAO session set by __setDaoSession, and cached. Download
 * events are forwarded to registered listeners under a lock on the listener list. On finish or
 * failure that list is emptied, and mDownloadProgress moves between -1 (idle or failed), 0 to 100,
 * and 100 (finished).
 */
package com.zaldaren.mpuzzle.android.market.api.data;

import de.greenrobot.dao.DaoException;

import com.zaldaren.greendao.annotations.Column;
import com.zaldaren.greendao.annotations.Table;
import com.zaldaren.greendao.annotations.ToMany;
import com.zaldaren.greendao.annotations.ToOne;
import com.zaldaren.logging.Logger;
import com.zaldaren.mpuzzle.android.market.IDownloadPackageExtendListener;
import com.zaldaren.mpuzzle.android.market.IDownloadPackageListener;
import com.zaldaren.mpuzzle.android.market.api.DaoSession;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

@Table(Product.TABLENAME)
public class Product extends Popularity implements IDownloadPackageExtendListener, Feature {

	/**
	 * Codes compared against getPayment(); onCreateNumber copies the "payment" value without
	 * checking it, so other integers can also be stored.
	 */
	public static final int PAYMENT_MONEY_AND_COINS = 0;
	public static final int PAYMENT_FREE = 1;
	public static final int PAYMENT_AFTER_LIKE = 2;
	public static final int PAYMENT_ONLY_COINS = 3;

	/**
	 * JSON keys matched in the onCreate* callbacks. Some keys arrive in two forms: "price" as a
	 * number fills mPriceValue and as text fills mPrice, while "is_free" is accepted as a boolean
	 * or a number.
	 */
	private static final String ID = "id";
	private static final String CODE = "code";
	private static final String VERSION = "version";
	private static final String NAME = "name";
	private static final String TAGS = "tags";
	private static final String DESCRIPTION = "description";
	private static final String ADDED_TIME = "added_time";

	private static final String WEIGHT = "weight";
	private static final String COINS = "coins";
	public static final String TABLENAME = "PRODUCT";
	private static final String PAYMENT = "payment";
	protected static final String PRICE = "price";
	private static final String ICON_URL = "icon_url";
	private static final String ICON_FULL_URL = "icon_full_url";
	private static final String ICON_BIG_URL = "icon_big_url";
	private static final String FIRST_PICTURE_URL = "first_picture_url";
	private static final String ORIGINAL_NAME = "original_name";
	private static final String IS_VISIBLE = "is_visible";
	private static final String REVISION = "revision";

	private static final String IS_FREE = "is_free";
	private static final String IS_RETINA = "is_retina";

	private static final String IS_NEW = "is_new";

	private static final String CATEGORY_ID = "category_id";
	private static final String RELATED_LIST = "related_list";
	private static final String PICTURE_COUNT = "pictures_count";

	@Column
	protected String mPrice;
	@Column
	private String mTags;
	@Column
	private Boolean mIsFree;
	@Column
	private Boolean mIsNew;
	@Column
	private Boolean mIsVisible;
	@Column
	private Boolean mIsRetina;
	@Column
	private Integer mPayment;
	@Column
	private Long mCategoryId;
	@Column
	private String mVersion;
	@Column
	private Date mAddedTime;
	@Column
	private String mName;
	@Column
	private String mDescription;
	@Column
	private float mPriceValue;
	@Column
	private Integer mCoins;
	@Column
	private String mOriginalGame;
	@Column
	private int mWeight;
	@Column
	private String mIconUrl;
	@Column
	private String mIconFullUrl;
	@Column
	private String mBigIconUrl;
	@Column
	private Integer mRevision;
	@Column
	private int mPictureCount;
	@Column
	private String mFirstPictureUrl;

	private Boolean mDiscountActive;

	/**
	 * Guarded by synchronizing on the list itself, and emptied after a finish or fail event, so
	 * each registered listener gets at most one terminal callback.
	 */
	ArrayList<IDownloadPackageListener> mProductListeners = new ArrayList<IDownloadPackageListener>();
	/**
	 * Progress state: -1 means no download running or the last one failed, and 100 marks a
	 * finished download.
	 */
	Integer mDownloadProgress = -1;

	private String[] mRelated;

	private Category mCategory;
	/**
	 * Category id that mCategory was loaded for; getCategory compares it with mCategoryId to
	 * detect a changed id.
	 */
	private Long mCategory__resolvedKey;

	@Override
	public String getFeatureImage() {
		return getIcon();
	}

	@Override
	public TypeFeature getFeatureType() {
		return TypeFeature.PRODUCT;
	}

	public void addProductListener(IDownloadPackageListener listener) {
		synchronized (mProductListeners) {
			mProductListeners.add(listener);
		}
	}

	/**
	 * Null until onGetDownloadPath supplies a path.
	 */
	private String mDownloadPath = null;

	@Override
	public String getUniqueListenerId() {
		// Concatenates the category id and the name, e.g. category 7 and name "Cats" give "7Cats";
		// a null id becomes the text "null".
		return getCategoryId() + getName();
	}

	public void failDownloadProgress() {
		mDownloadProgress = -1;
	}

	public Date getAddedTime() {
		return mAddedTime;
	}

	public String getBigIconUrl() {
		return mBigIconUrl;
	}

	@ToOne(field = "categoryId")
	public Category getCategory() {
		// A query runs only when no key was resolved yet or the id changed, so a cached category
		// is still returned after the session is gone.
		Long __key = this.mCategoryId;
		if (mCategory__resolvedKey == null || !mCategory__resolvedKey.equals(__key)) {
			if (daoSession == null) {
				throw new DaoException("Entity is detached from DAO context");
			}
			Category mCategoryNew = daoSession.getCategoryDao().load(__key);
			// Only the two assignments are locked, so the cached category and its key change
			// together while the load runs outside the lock.
			synchronized (this) {
				mCategory = mCategoryNew;
				mCategory__resolvedKey = __key;
			}
		}
		return mCategory;
	}

	public Long getCategoryId() {
		return this.mCategoryId;
	}

	public Integer getCoins() {
		return mCoins;
	}

	public String getDescription() {
		return mDescription;
	}

	public String getDownloadPath() {
		return mDownloadPath;
	}

	public int getDownloadProgress() {
		return mDownloadProgress;
	}

	@Override
	public String getFeatureUrl() {
		return "product://" + getCode();
	}

	public String getFirstPictureUrl() {
		return mFirstPictureUrl;
	}

	public String getIcon() {
		// Prefers the big icon and falls back to mIconUrl, which may itself be null.
		if (mBigIconUrl != null) {
			return mBigIconUrl;
		} else {
			return mIconUrl;
		}
	}

	public String getIconFullUrl() {
		return mIconFullUrl;
	}

	public String getIconUrl() {
		return mIconUrl;
	}

	public Boolean getIsFree() {
		return mIsFree;
	}

	public Boolean getIsNew() {
		return mIsNew;
	}

	public Boolean getIsRetina() {
		return mIsRetina;
	}

	public Boolean getIsVisible() {
		return mIsVisible;
	}

	public String getName() {
		return mName;
	}

	public String getOriginalGame() {
		return mOriginalGame;
	}

	public Integer getPayment() {
		return mPayment;
	}

	public int getPictureCount() {
		return mPictureCount;
	}

	/** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
	@ToMany(targetField = "codeProduct")
	public List<Picture> getPictures() {
		// Cached after the first successful query until resetProducts clears it.
		if (mPictures == null) {
			if (daoSession == null) {
				throw new DaoException("Entity is detached from DAO context");
			}
			try {
				List<Picture> mPicturesNew = daoSession.getPictureDao()._queryProduct_Pictures(getCode());
				synchronized (this) {
					// Second check under the lock, so if two threads load at once the first list
					// assigned is the one kept.
					if (mPictures == null) {
						mPictures = mPicturesNew;
					}
				}
			} catch (Exception e) {
				Logger.e("Dao exeption", e.toString());
				// The empty list is not cached, so the next call queries again.
				return new ArrayList<Picture>();
			}

		}
		return mPictures;
	}

	public String getPrice() {
		return mPrice;
	}

	/** To-one relationship, resolved on first access. */
	@ToOne(field = "code")
	public PriceSchedule getPriceSchedule() {
		Object __key = this.getCode();
		// The key is compared by reference with !=, so a reload happens whenever getCode() returns
		// a different String instance, even one with equal text.
		if (priceSchedule__resolvedKey == null || priceSchedule__resolvedKey != __key) {
			if (daoSession == null) {
				throw new DaoException("Entity is detached from DAO context");
			}
			PriceSchedule priceScheduleNew = daoSession.getPriceScheduleDao().load((String) __key);
			synchronized (this) {
				priceSchedule = priceScheduleNew;
				priceSchedule__resolvedKey = (String) __key;
			}
		}
		return priceSchedule;
	}

	public float getPriceValue() {
		return mPriceValue;
	}

	public String[] getRelated() {
		return mRelated;
	}

	public Integer getRevision() {
		return mRevision;
	}

	public String getTags() {
		return mTags;
	}

	public String getVersion() {
		return mVersion;
	};

	public int getWeight() {
		return mWeight;
	}

	public boolean isFree() {
		// An explicit flag wins. Otherwise the product counts as free unless the numeric price is
		// above zero, e.g. 0.0 gives true and 1.99 gives false.
		if (mIsFree != null) {
			return mIsFree;
		} else {
			return !(mPriceValue > 0);
		}
	}

	public boolean isIsNew() {
		// A null flag counts as false here and in the two methods below.
		return Boolean.TRUE.equals(mIsNew);
	}

	public boolean isIsRetina() {
		return Boolean.TRUE.equals(mIsRetina);
	}

	public boolean isIsVisible() {
		return Boolean.TRUE.equals(mIsVisible);
	}

	@Override
	public void onCreateArray(String key, JSONArray array) {
		// The superclass handles its own keys first; this class then handles only "related_list".
		super.onCreateArray(key, array);
		if (RELATED_LIST.equals(key)) {
			mRelated = new String[array.length()];
			for (int i = 0; i < mRelated.length; i++) {
				// optString turns each element into its text form, so the array length is kept
				// even for non-string items.
				mRelated[i] = array.optString(i);
			}
		}
	}

	@Override
	public void onCreateBoolean(String key, Boolean value) {
		super.onCreateBoolean(key, value);
		if (IS_FREE.equals(key)) {
			mIsFree = value;
		} else if (IS_NEW.equals(key)) {
			mIsNew = value;
		} else if (IS_VISIBLE.equals(key)) {
			mIsVisible = value;
		} else if (IS_RETINA.equals(key)) {
			mIsRetina = value;
		}
	}

	@Override
	public void onCreateDate(String key, Date value) {
		super.onCreateDate(key, value);
		if (ADDED_TIME.equals(key)) {
			mAddedTime = value;
		}
	}

	@Override
	public void onCreateNumber(String key, Number value) {
		super.onCreateNumber(key, value);
		if (ID.equals(key)) {
			// the id is not stored by this class
		} else if (WEIGHT.equals(key)) {
			// intValue truncates fractional numbers, e.g. 2.7 becomes 2.
			mWeight = value.intValue();
		} else if (PAYMENT.equals(key)) {
			mPayment = value.intValue();
		} else if (COINS.equals(key)) {
			mCoins = value.intValue();
		} else if (CATEGORY_ID.equals(key)) {
			// The cached mCategory is left alone; getCategory notices the new id through the
			// resolved key and reloads.
			mCategoryId = value.longValue();
		} else if (REVISION.equals(key)) {
			mRevision = value.intValue();
		} else if (PICTURE_COUNT.equals(key)) {
			mPictureCount = value.intValue();
		} else if (PRICE.equals(key)) {
			mPriceValue = value.floatValue();
		} else if (IS_FREE.equals(key)) {
			// Numeric form of the flag: 0 gives false and any other value gives true.
			mIsFree = value.intValue() != 0;
		}
	}

	@Override
	public void onCreateString(String key, String value) {
		super.onCreateString(key, value);
		if (CODE.equals(key)) {
			// getFeatureUrl, getPictures, getPriceSchedule and onUpdateDownload all key off this
			// code.
			setCode(value);
		} else if (VERSION.equals(key)) {
			mVersion = value;
		} else if (NAME.equals(key)) {
			mName = value;
		} else if (ADDED_TIME.equals(key)) {
			// The text form of the date is passed to parseDate; a ready Date arrives through
			// onCreateDate instead.
			parseDate(key, value);
		} else if (ICON_FULL_URL.equals(key)) {
			mIconFullUrl = value;
		} else if (PRICE.equals(key)) {
			mPrice = value;
		} else if (DESCRIPTION.equals(key)) {
			mDescription = value;
		} else if (ORIGINAL_NAME.equals(key)) {
			mOriginalGame = value;
		} else if (TAGS.equals(key)) {
			mTags = value;
		} else if (ICON_URL.equals(key)) {
			mIconUrl = value;
		} else if (ICON_BIG_URL.equals(key)) {
			mBigIconUrl = value;
		} else if (FIRST_PICTURE_URL.equals(key)) {
			mFirstPictureUrl = value;
		}
	}

	@Override
	public void onFailDownload() {
		// Listeners are notified in the order they were added. Then the list is cleared and
		// progress reset to -1, all under the same lock, so addProductListener waits until this
		// finishes.
		synchronized (mProductListeners) {
			for (IDownloadPackageListener listener : mProductListeners) {
				if (listener != null) {
					listener.onFailDownload();
				}
			}
			mProductListeners.clear();
			mDownloadProgress = -1;
		}
	}

	@Override
	public void onFinishDownload() {
		synchronized (mProductListeners) {
			for (IDownloadPackageListener listener : mProductListeners) {
				if (listener != null) {
					listener.onFinishDownload();
				}
			}
			// Progress is set to 100 after the listeners are notified and before the list is
			// cleared, all while the lock is held.
			mDownloadProgress = 100;
			mProductListeners.clear();
		}
	}

	@Override
	public void onGetDownloadPath(String path) {
		mDownloadPath = path;
	}

	@Override
	public void onUpdateDownload(Integer downloadProgress, String productCode) {
		// Updates for other product codes are ignored. A null productCode throws a
		// NullPointerException here.
		if (productCode.equals(getCode())) {
			synchronized (mProductListeners) {
				for (IDownloadPackageListener listener : mProductListeners) {
					if (listener != null) {
						// Progress is stored only while at least one non-null listener is
						// registered; with none, mDownloadProgress keeps its old value.
						mDownloadProgress = downloadProgress;
						listener.onUpdateDownload(downloadProgress, productCode);
					}
				}
			}
		}
	}

	public void removeProductListener(IDownloadPackageListener origListener) {
		synchronized (mProductListeners) {
			mProductListeners.remove(origListener);
		}
	}

	/** Called by internal mechanisms, do not call yourself. */
	public void __setDaoSession(DaoSession daoSession) {
		// Must be called before a relationship getter needs to load, or that getter throws
		// DaoException.
		this.daoSession = daoSession;
	}

	/** Used for active entity operations. */
	private transient DaoSession daoSession;

	private List<Picture> mPictures;

	private PriceSchedule priceSchedule;
	private String priceSchedule__resolvedKey;

	/**
	 * Resets a to-many relationship, making the next get call to query for a fresh result.
	 */
	public synchronized void resetProducts() {
		// The next getPictures call queries the picture DAO again.
		mPictures = null;
	}

	public void setAddedTime(Date addedTime) {
		mAddedTime = addedTime;
	}

	public void setBigIconUrl(String bigIconUrl) {
		mBigIconUrl = bigIconUrl;
	}

	/** To-one relationship, set a new entity to be this object's target. */
	public void setCategory(Category category) {
		synchronized (this) {
			this.mCategory = category;
			// A null category clears the id. Setting the resolved key to the same id lets
			// getCategory return this object without a query.
			mCategoryId = category == null ? null : category.getId();
			mCategory__resolvedKey = mCategoryId;
		}
	}

	public void setCategoryId(Long categoryId) {
		// The cached category is not touched, so getCategory sees a key mismatch on its next call
		// and reloads.
		mCategoryId = categoryId;
	}

	public void setCoins(Integer coins) {
		mCoins = coins;
	}

	public void setDescription(String description) {
		mDescription = description;
	}

	public void setFirstPictureUrl(String firstPictureUrl) {
		mFirstPictureUrl = firstPictureUrl;
	}

	public void setIconFullUrl(String iconFullUrl) {
		mIconFullUrl = iconFullUrl;
	}

	public void setIconUrl(String iconUrl) {
		mIconUrl = iconUrl;
	}

	public void setIsFree(Boolean isFree) {
		mIsFree = isFree;
	}

	public void setIsNew(Boolean isNew) {
		mIsNew = isNew;
	}

	public void setIsNew(boolean isNew) {
		mIsNew = isNew;
	}

	public void setIsRetina(Boolean isRetina) {
		mIsRetina = isRetina;
	}

	public void setIsRetina(boolean isRetina) {
		mIsRetina = isRetina;
	}

	public void setIsVisible(Boolean isVisible) {
		mIsVisible = isVisible;
	}

	public void setIsVisible(boolean isVisible) {
		mIsVisible = isVisible;
	}

	public void setName(String name) {
		mName = name;
	}

	public void setOriginalGame(String originalGame) {
		mOriginalGame = originalGame;
	}

	public void setPayment(Integer payment) {
		mPayment = payment;
	}

	public void setPictureCount(int pictureCount) {
		mPictureCount = pictureCount;
	}

	public void setPrice(String price) {
		mPrice = price;
	}

	public void setPriceSchedule(PriceSchedule priceSchedule) {
		// does nothing: the schedule is always resolved through the product code
	}

	public void setPriceValue(float priceValue) {
		mPriceValue = priceValue;
	}

	public void setRelated(String[] related) {
		mRelated = related;
	}

	public void setRevision(Integer revision) {
		mRevision = revision;
	}

	public void setTags(String tags) {
		mTags = tags;
	}

	public void setVersion(String version) {
		mVersion = version;
	}

	public void setWeight(int weight) {
		mWeight = weight;
	}

	public void startDownloadProgress() {
		// Moves only from -1 to 0, so a running value such as 45 or a finished 100 is kept.
		if (mDownloadProgress < 0) {
			mDownloadProgress = 0;
		}
	}

}
