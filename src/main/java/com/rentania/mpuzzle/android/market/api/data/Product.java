package com.rentania.mpuzzle.android.market.api.data;

import com.rentania.logging.Logger;
import com.rentania.mpuzzle.android.market.api.MarketDaoSession;
import com.rentania.mpuzzle.android.market.api.annotation.Column;
import com.rentania.mpuzzle.android.market.api.annotation.Table;
import com.rentania.mpuzzle.android.market.api.annotation.ToMany;
import com.rentania.mpuzzle.android.market.api.annotation.ToOne;
import com.crashlytics.android.Crashlytics;
import com.google.gson.JsonPrimitive;
import com.google.gson.annotations.SerializedName;

import de.greenrobot.dao.DaoException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@Table(Product.TABLENAME)
public class Product extends Popularity implements Feature {
    public static final String TABLENAME = "PRODUCT";

    /**
     * Codes stored in mPayment; isFree compares against PAYMENT_FREE, and the constructor's
     * default of 0 is PAYMENT_MONEY_AND_COINS.
     */
    public final static int PAYMENT_MONEY_AND_COINS = 0;
    public final static int PAYMENT_FREE = 1;
    public final static int PAYMENT_AFTER_LIKE = 2;
    public final static int PAYMENT_ONLY_COINS = 3;

    public final static String RESTORE_TYPE = "restored";

	@Column
	@SerializedName("original_name")
	private String mOriginalName;
	@Column
	private String mTags;
	@Column
	@SerializedName("icon_url")
	private String mIconUrl;
	@Column
	@SerializedName("icon_big_url")
	private String mBigIconUrl;
	@Column
	@SerializedName("first_picture_url")
	private String mFirstPictureUrl;
	@Column
	@SerializedName("is_new")
	private Boolean mIsNew;
	@Column
	@SerializedName("payment")
	private Integer mPayment;
	@Column
	@SerializedName("coins")
	private Integer mCoins;
	/**
	 * The category id actually used by getCategoryId, setCategoryId and setCategory; it carries no
	 * Column annotation and starts at 0.
	 */
	private long mRealCategoryId;
	/**
	 * Raw JSON value of category_id; getCategoryId copies it into mRealCategoryId only when it is
	 * a number, so a string or absent value leaves the last stored id in place.
	 */
	@Column
	@SerializedName("category_id")
	private JsonPrimitive mCategoryId;
	@Column
	@SerializedName("revision")
	private Integer mRevision;
	@Column
	@SerializedName("added_time")
	private Date mAddedTime;
	@Column
	@SerializedName("is_retina")
	private Boolean mIsRetina;
	@Column
	@SerializedName("is_visible")
	private Boolean mIsVisible;
	@Column
	private Boolean mIsFree;
	@Column
	@SerializedName("version")
	private String mVersion;
	@Column
	@SerializedName("name")
	private String mName;	
	@Column
	@SerializedName("price")
	protected String mPrice;
	@Column
	@SerializedName("icon_full_url")
	private String mIconFullUrl;
	@Column
	@SerializedName("description")
	private String mDescription;
    @Column
    @SerializedName("weight")
	private int mWeight;
	@Column
	@SerializedName("pictures_count")
	private int mPictureCount;
    @Column
    @SerializedName("level")
	private int mLevel;
    @Column
    private float mPriceValue;

	@SerializedName("related_list")
	private List<String> mRelated;

	private Category mCategory;
	/**
	 * Category id that mCategory was loaded for; getCategory reloads whenever this differs from
	 * the current category id.
	 */
	private Long mCategory__resolvedKey;

    public void setPriceSchedule(PriceSchedule pPriceSchedule) {
    }

    /**
	 * Для незагруженного еще продукта сохранем прогресс для его показа на экране
	 * 
	 */
	Integer mDownloadProgress = -1;

	/**
	 * Transient, so Gson leaves it out of JSON and Java serialization skips it; it is set only
	 * through __setDaoSession.
	 */
	private transient MarketDaoSession mMarketDaoSession;

	private Boolean mDiscountActive;

	private String mDownloadPath;




	/**
	 * Gson calls a no-argument constructor when one exists, so fields missing from the JSON keep
	 * these non-null defaults; mAddedTime, mPrice and mRelated are not set here and stay null.
	 */
	public Product() {
		mPictureCount = 0;
		mOriginalName = "";
		mTags = "";
		mIconUrl = "";
		mBigIconUrl = "";
		mFirstPictureUrl = "";
		mIsNew = false;
		mIsFree = false;
		mIsVisible = true;
		mIsRetina = false;
		mPayment = 0;
		mCoins = 0;
		mRevision = 0;
		mVersion = "";
		mName = "";
		mIconFullUrl = "";
		mDescription = "";
		mWeight = 0;
		mPictureCount = 0;
		mLevel = 0;
		mPriceValue = 0;
	}


	/** called by internal mechanisms, do not call yourself. */
	public void __setDaoSession(MarketDaoSession daoSession) {
		mMarketDaoSession = daoSession;
	}

	private List<Picture> mPictures;

	/**
	 * To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted,
	 * make changes to the target entity.
	 */
	@ToMany(targetField = "codeProduct")
	public List<Picture> getPictures() {
		// The detached check runs before the try block, so a missing session is thrown to the
		// caller instead of being caught below.
		if (mPictures == null) {
			if (mMarketDaoSession == null) {
				throw new DaoException("Entity is detached from DAO context");
			}
			try {
				PictureDao targetDao = mMarketDaoSession.getPictureDao();
				List<Picture> picturesNew = targetDao._queryProduct_Pictures(getCode());
				// Re-checking inside the lock keeps a list stored by another thread during the
				// query instead of replacing it.
				synchronized (this) {
					if (mPictures == null) {
						mPictures = picturesNew;
					}
				}
			} catch (Exception e) {
				// A failed query is logged and an empty list is returned without caching it, so
				// mPictures stays null and the next call queries again.
				Crashlytics.logException(e);
				Logger.e("Dao exeption", e.toString());
				return new ArrayList<>();
			}
		}
		return mPictures;
	}

	/** Resets a to-many relationship, making the next get call to query for a fresh result. */
	public synchronized void resetProducts() {
		// Clears only the picture list; the next getPictures call runs a fresh query.
		mPictures = null;
	}

	private String priceSchedule__resolvedKey;
	private PriceSchedule priceSchedule;

	/** To-one relationship, resolved on first access. */
	@ToOne(field = "code")
	public PriceSchedule getPriceSchedule() {
		// The price schedule is keyed by this product's own code, so it reloads whenever the code
		// no longer matches the key it was loaded with.
		String __key = this.getCode();
		if (priceSchedule__resolvedKey == null || priceSchedule__resolvedKey != __key) {
			if (mMarketDaoSession == null) {
				throw new DaoException("Entity is detached from DAO context");
			}
			PriceScheduleDao targetDao = mMarketDaoSession.getPriceScheduleDao();
			PriceSchedule priceScheduleNew = targetDao.load(__key);
			synchronized (this) {
				priceSchedule = priceScheduleNew;
				priceSchedule__resolvedKey = __key;
			}
		}
		return priceSchedule;
	}


	/**
	 * To-one relationship, resolved on first access.
	 */
	@ToOne(field = "categoryId")
	public Category getCategory() {
		// getCategoryId may take the id from the JSON value, so this key can differ from one set
		// through setCategoryId.
		Long __key = this.getCategoryId();
		if (mCategory__resolvedKey == null || !mCategory__resolvedKey.equals(__key)) {
			if (mMarketDaoSession == null) {
				throw new DaoException("Entity is detached from DAO context");
			}
			CategoryDao targetDao = mMarketDaoSession.getCategoryDao();
			// The loaded category and its key are stored together under the lock so readers never
			// see one without the other.
			Category categoryNew = targetDao.load(__key);
			synchronized (this) {
				mCategory = categoryNew;
				mCategory__resolvedKey = __key;
			}
		}
		return mCategory;
	}


	public void setCategory(Category category) {
		synchronized (this) {
			mCategory = category;
			// A null category gives id 0 and a null resolved key, so the next getCategory call
			// loads again instead of returning the cleared value.
			mRealCategoryId = category == null ? 0 : category.getId();
			mCategory__resolvedKey = category == null ? null : mRealCategoryId;
		}
	}


	public String getVersion() {
		return mVersion;
	}

	public void setVersion(String pVersion) {
		mVersion = pVersion;
	}

	public String getName() {
		return mName;
	}
	
	public void setName(String pName) {
		mName = pName;
	}

	public Date getAddedTime() {
		return mAddedTime;
	}

	public void setAddedTime(Date pAddedTime) {
		mAddedTime = pAddedTime;
	}

	public String getIconFullUrl() {
		return mIconFullUrl;
	}

	public void setIconFullUrl(String pIconFullUrl) {
		mIconFullUrl = pIconFullUrl;
	}
	
	public String getPrice() {
		return mPrice;
	}

	public void setPrice(String pPrice) {
		mPrice = pPrice;
	}
	
	public String getDescription() {
		return mDescription;
	}

	public void setDescription(String pDescription) {
		mDescription = pDescription;
	}
	
	public int getWeight() {
		return mWeight;
	}

	public void setWeight(int pWeight) {
		mWeight = pWeight;
	}

	public String getOriginalGame() {
		return mOriginalName;
	}

	public void setOriginalGame(String pOriginalGame) {
		this.mOriginalName = pOriginalGame;
	}

	public String getTags() {
		return mTags;
	}

	public void setTags(String pTags) {
		this.mTags = pTags;
	}

	public String getIconUrl() {
		return mIconUrl;
	}

	public void setIconUrl(String pIconUrl) {
		this.mIconUrl = pIconUrl;
	}

	public String getFirstPictureUrl() {
		return mFirstPictureUrl;
	}

	public void setFirstPictureUrl(String pFirstPictureUrl) {
		this.mFirstPictureUrl = pFirstPictureUrl;
	}

	public boolean isIsNew() {
		return mIsNew;
	}


	public Integer getPayment() {
		return mPayment;
	}

	public void setPayment(Integer pPayment) {
		this.mPayment = pPayment;
	}

	public Integer getCoins() {
		return mCoins;
	}

	public void setCoins(Integer pCoins) {
		this.mCoins = pCoins;
	}

	/**
	 * A numeric JSON id overrides any earlier setCategoryId on each call: with category_id 7 from
	 * JSON, setCategoryId(3) followed by getCategoryId returns 7.
	 */
	public Long getCategoryId() {
		if (mCategoryId != null && mCategoryId.isNumber()) {
			mRealCategoryId = mCategoryId.getAsLong();
		}
		return mRealCategoryId;
	}

	public void setCategoryId(Long pCategoryId) {
		mRealCategoryId = pCategoryId;
	}

	public Integer getRevision() {
		return mRevision;
	}

	public void setRevision(Integer pRevision) {
		this.mRevision = pRevision;
	}

	public Boolean getIsRetina() {
		return mIsRetina;
	}

	public void setIsRetina(Boolean isRetina) {
		this.mIsRetina = isRetina;
	}

	public Boolean getIsVisible() {
		return mIsVisible;
	}

	public void setIsVisible(Boolean isVisible) {
		this.mIsVisible = isVisible;
	}

	public Boolean getIsNew() {
		return mIsNew;
	}

	public void setIsNew(Boolean isNew) {
		this.mIsNew = isNew;
	}

	public int getPictureCount() {
		return mPictureCount;
	}

	public void setPictureCount(int pictureCount) {
		this.mPictureCount = pictureCount;
	}

	/**
	 * Progress is kept in memory only; -1 means no download is in progress, which is also the
	 * initial value.
	 */
	public void setDownloadProgress(int progress) {
		mDownloadProgress = progress;
	}

	public void resetDownloadProgress() {
		mDownloadProgress = -1;
	}

	public int getDownloadProgress() {
		return mDownloadProgress;
	}
	
	public String getBigIconUrl() {
		return mBigIconUrl;
	}
	
	/**
	 * Отдаем "большую" иконку, если нет "большой" - "маленькую"
	 */
	public String getIcon() {
		// A null or empty big icon URL falls back to the small one: big "" and small "a.png" gives
		// "a.png", big "b.png" gives "b.png".
		return mBigIconUrl != null && !mBigIconUrl.isEmpty() ? mBigIconUrl : mIconUrl;
	}

	public void setBigIconUrl(String bigIconUrl) {
		this.mBigIconUrl = bigIconUrl;
	}
	
	public float getPriceValue() {
		return mPriceValue;
	}

	public void setPriceValue(float priceValue) {
		this.mPriceValue = priceValue;
	}

	
	public int getLevel() {
		return mLevel;
	}
	
	public void setLevel(int mLevel) {
		this.mLevel = mLevel;
	}

	@Override
	public String getFeatureImage() {
		// Uses the same big-then-small choice as getIcon.
		return getIcon();
	}

	@Override
	public String getFeatureUrl() {
		return "product://" + getCode();
	}

	@Override
	public Feature.TypeFeature getFeatureType() {
		return Feature.TypeFeature.PRODUCT;
	}

	public Boolean getIsFree() {
		return mIsFree;
	}

	public void setIsFree(Boolean isFree) {
		mIsFree = isFree;
	}

	/**
	 * Reads the payment code, not mIsFree, so setIsFree does not change this result; only a
	 * payment of PAYMENT_FREE (1) counts as free.
	 */
	public boolean isFree(){
		return mPayment == PAYMENT_FREE;
	}

	public void resetDownloadPath(){
		mDownloadPath = null;
	}

	public void setDownloadPath(String path){
		mDownloadPath = path;
	}

	public String getDownloadPath(){
		return mDownloadPath;
	}

    @Override
    public String toString() {
        // Returns the code, so logging or printing a product shows its code.
        return getCode();
    }
}
