package com.rentania.mpuzzle.android.entities;

import com.rentania.mpuzzle.android.R;
import com.rentania.utils.ResUtils;
import com.rentania.utils.server.ServerUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.JoinProperty;
import org.greenrobot.greendao.annotation.Property;
import org.greenrobot.greendao.annotation.ToMany;
import org.greenrobot.greendao.annotation.ToOne;
import org.greenrobot.greendao.annotation.Transient;

/**
 * Entity mapped to table "PRODUCT".
 */

@Entity(nameInDb = "PRODUCT")
public class Product implements Serializable {

    @Id (autoincrement = true)
    @SerializedName("id")
    private long id;

    @Property
    @SerializedName("is_new")
    private boolean isNew;

    @Property
    @SerializedName("is_free")
    private int isFree;

    @Property
    @SerializedName("payment")
    private int payment;

    @Property
    @SerializedName("coins")
    private int coins;

    @Property
    @SerializedName("has_descriptions")
    private boolean hasDescriptions;

    @Property
    @SerializedName("is_visible")
    private boolean isVisible = true;

    @Property(nameInDb = "_original_name")
    @SerializedName("original_name")
    private String originalName = "";

    @Property(nameInDb = "_icon_url")
    @SerializedName("icon_url")
    private String iconUrl = "";

    @Property(nameInDb = "_first_picture_url")
    @SerializedName("first_picture_url")
    private String firstPictureUrl = "";

    @Property(nameInDb = "_price")
    @SerializedName("price")
    private String serverPrice;

    @Property(nameInDb = "_name")
    @SerializedName("name")
    private String name = "";

    @Property(nameInDb = "_icon_full_url")
    @SerializedName("icon_full_url")
    private String iconFullUrl = "";

    @Property(nameInDb = "_description")
    @SerializedName("description")
    private String description = "";

    @Property(nameInDb = "_weight")
    @SerializedName("weight")
    private int weight = 0;

    @Property(nameInDb = "_added_time")
    @SerializedName("added_time")
    private Date addedTime;

    @Property(nameInDb = "_pictures_count")
    @SerializedName("pictures_count")
    private int pictureCount;

    @Property(nameInDb = "_icon_big_url")
    @SerializedName("icon_big_url")
    private String bigIconUrl = "";

    @Property(nameInDb = "_level")
    @SerializedName("level")
    private int level;

    @Property(nameInDb = "_related")
    @SerializedName("related_list")
    private List<String> related;

    @Property(nameInDb = "_product_code")
    @SerializedName("code")
    private String code = "";

    @SerializedName("real_category_id")
    private long categoryId;

    @Property
    @SerializedName("type")
    private String type;

    @Property
    @SerializedName("available_date")
    private long availableDate;

    @Property
    @SerializedName("hidden")
    private boolean isHidden;

    @ToOne(joinProperty = "code")
    private PriceSchedule priceSchedule;

    @ToOne(joinProperty = "categoryId")
    private Category category;

    @ToOne(joinProperty = "code")
    private ShopPrice priceShop;

    @ToOne(joinProperty = "code")
    private PurchasedState purchasedState;

    @Transient
    private float popularity;

    @ToMany(joinProperties = {
            @JoinProperty(name = "code", referencedName = "productCode")
    })
    private List<Picture> pictures;

    /** Used to resolve relations */
    @Generated(hash = 2040040024)
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    @Generated(hash = 1503041124)
    private transient ProductDao myDao;
    @Generated(hash = 1051252634)
    private transient String priceSchedule__resolvedKey;
    @Generated(hash = 1227460570)
    private transient Long category__resolvedKey;
    @Generated(hash = 985100904)
    private transient String priceShop__resolvedKey;
    @Generated(hash = 386047664)
    private transient String purchasedState__resolvedKey;

    // KEEP FIELDS - put your custom fields here
    public static final int PAYMENT_FREE = 1;
    // KEEP FIELDS END

    @Generated(hash = 1767781325)
    public Product() {
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getAddedTime() {
        return this.addedTime;
    }

    public void setAddedTime(Date addedTime) {
        this.addedTime = addedTime;
    }

    public String getIconFullUrl() {
        return this.iconFullUrl;
    }

    public void setIconFullUrl(String iconFullUrl) {
        this.iconFullUrl = iconFullUrl;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getWeight() {
        return this.weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getFirstPictureUrl() {
        return this.firstPictureUrl;
    }

    public void setFirstPictureUrl(String firstPictureUrl) {
        this.firstPictureUrl = firstPictureUrl;
    }

    public boolean isIsNew() {
        return this.isNew;
    }

    public Integer getPayment() {
        return this.payment;
    }

    public Integer getCoins() {
        return this.coins;
    }

    public void setCoins(Integer coins) {
        this.coins = coins;
    }

    public Boolean getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    public Boolean getIsNew() {
        return this.isNew;
    }

    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
    }

    public int getPictureCount() {
        return this.pictureCount;
    }

    public void setPictureCount(int pictureCount) {
        this.pictureCount = pictureCount;
    }

    public String getBigIconUrl() {
        return this.bigIconUrl;
    }

    public String getIcon() {
        if(this.bigIconUrl != null && !this.bigIconUrl.isEmpty())
            return bigIconUrl;
        return this.iconUrl;
    }

    public void setBigIconUrl(String bigIconUrl) {
        this.bigIconUrl = bigIconUrl;
    }

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public Integer getIsFree() {
        return this.isFree;
    }

    public boolean isFree() {
        return payment == 1;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public Boolean getHasDescriptions() {
        return hasDescriptions;
    }

    public void setHasDescriptions(boolean hasDescriptions) {
        this.hasDescriptions = hasDescriptions;
    }

    @Override
    public String toString() {
        return getCode();
    }

    public Boolean isDaily() {
        Category category = getCategory();
        if(category == null)
            return false;
        return category.getId() == 19;
    }

    public String getOriginalName() {
        return originalName;
    }

    public void setOriginalName(String originalName) {
        this.originalName = originalName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getShopPrice() {
        ShopPrice priceShop = getPriceShop();
        return priceShop != null ? priceShop.getShopPrice() : "";
    }

    public String getBillingPrice(){
        String shopPrice = getShopPrice();
        if(isPriceCorrect(shopPrice))
            return shopPrice;

        String price = getServerPrice();
        return isPriceCorrect(price)
                ? ResUtils.getInstance().getString(R.string.shop_inner_btn_paid_download, price)
                : null;
    }

    private boolean isPriceCorrect(String price) {
        return price != null && !price.isEmpty() && !price.equals("0");
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    @Generated(hash = 898628954)
    public List<Picture> getPictures() {
        if (pictures == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PictureDao targetDao = daoSession.getPictureDao();
            List<Picture> picturesNew = targetDao._queryProduct_Pictures(code);
            synchronized (this) {
                if (pictures == null) {
                    pictures = picturesNew;
                }
            }
        }
        return pictures;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    @Generated(hash = 1095661885)
    public synchronized void resetPictures() {
        pictures = null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 128553479)
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 1942392019)
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 713229351)
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    public List<String> getRelated() {
        return related;
    }

    public void setRelated(List<String> related) {
        this.related = related;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getAvailableDate() {
        return availableDate;
    }

    public void setAvailableDate(long availableDate) {
        this.availableDate = availableDate;
    }

    public boolean isHidden() {
        return isHidden;
    }

    public void setHidden(boolean isHidden) {
        this.isHidden = isHidden;
    }

    /** To-one relationship, resolved on first access. */
    @Generated(hash = 289440103)
    public PriceSchedule getPriceSchedule() {
        String __key = this.code;
        if (priceSchedule__resolvedKey == null || priceSchedule__resolvedKey != __key) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PriceScheduleDao targetDao = daoSession.getPriceScheduleDao();
            PriceSchedule priceScheduleNew = targetDao.load(__key);
            synchronized (this) {
                priceSchedule = priceScheduleNew;
                priceSchedule__resolvedKey = __key;
            }
        }
        return priceSchedule;
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated(hash = 1700054011)
    public void setPriceSchedule(PriceSchedule priceSchedule) {
        synchronized (this) {
            this.priceSchedule = priceSchedule;
            code = priceSchedule == null ? null : priceSchedule.getCode();
            priceSchedule__resolvedKey = code;
        }
    }

    public void setId(long id)  {
        this.id = id;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    /** To-one relationship, resolved on first access. */
    @Generated(hash = 1082753038)
    public Category getCategory() {
        long __key = this.categoryId;
        if (category__resolvedKey == null || !category__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CategoryDao targetDao = daoSession.getCategoryDao();
            Category categoryNew = targetDao.load(__key);
            synchronized (this) {
                category = categoryNew;
                category__resolvedKey = __key;
            }
        }
        return category;
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated(hash = 2001776443)
    public void setCategory(Category category) {
        if (category == null) {
            throw new DaoException(
                    "To-one property 'categoryId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.category = category;
            categoryId = category.getId();
            category__resolvedKey = categoryId;
        }
    }

    public float getPopularity() {
        return popularity;
    }

    public void setPopularity(float popularity) {
        this.popularity = popularity;
    }

    public String getServerPrice() {
        return serverPrice;
    }

    public void setServerPrice(String serverPrice) {
        this.serverPrice = serverPrice;
    }

    public boolean isPurchased() {
        PurchasedState state = getPurchasedState();
        if(state != null)
            return state.getPurchaseState() == PurchasedState.PurchaseType.PURCHASED;
        return false;
    }

    // KEEP METHODS - put your custom methods here
    public boolean isRestored() {
        PurchasedState state = getPurchasedState();
        if(state != null)
            return state.getPurchaseState() == PurchasedState.PurchaseType.RESTORED;
        return false;
    }

    public boolean isSaleProduct() {
        PriceSchedule priceSchedule = getPriceSchedule();
        long serverTime = ServerUtils.getServerTime();
        return priceSchedule != null && priceSchedule.isActual(serverTime);
    }
    // KEEP METHODS END

    /** To-one relationship, resolved on first access. */
    @Generated(hash = 378572019)
    public ShopPrice getPriceShop() {
        String __key = this.code;
        if (priceShop__resolvedKey == null || priceShop__resolvedKey != __key) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ShopPriceDao targetDao = daoSession.getShopPriceDao();
            ShopPrice priceShopNew = targetDao.load(__key);
            synchronized (this) {
                priceShop = priceShopNew;
                priceShop__resolvedKey = __key;
            }
        }
        return priceShop;
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated(hash = 1751611823)
    public void setPriceShop(ShopPrice priceShop) {
        synchronized (this) {
            this.priceShop = priceShop;
            code = priceShop == null ? null : priceShop.getCode();
            priceShop__resolvedKey = code;
        }
    }

    /** To-one relationship, resolved on first access. */
    @Generated(hash = 246824112)
    public PurchasedState getPurchasedState() {
        String __key = this.code;
        if (purchasedState__resolvedKey == null || purchasedState__resolvedKey != __key) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PurchasedStateDao targetDao = daoSession.getPurchasedStateDao();
            PurchasedState purchasedStateNew = targetDao.load(__key);
            synchronized (this) {
                purchasedState = purchasedStateNew;
                purchasedState__resolvedKey = __key;
            }
        }
        return purchasedState;
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated(hash = 1384821985)
    public void setPurchasedState(PurchasedState purchasedState) {
        synchronized (this) {
            this.purchasedState = purchasedState;
            code = purchasedState == null ? null : purchasedState.getCode();
            purchasedState__resolvedKey = code;
        }
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated(hash = 69649922)
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getProductDao() : null;
    }
}
