/*
 * Server notification entity, filled from JSON through Gson field names and persisted by greenDAO
 * as an active entity. Hidden and viewed flags are kept as "true"/"false" strings with Boolean
 * accessors around them. The server type string maps to NotificationType, a "text" type with a
 * link being promoted to URL, and the result is cached by setType or on the first
 * getNotificationType call. The related products set is loaded lazily through the attached
 * DaoSession and cached against the key it was loaded for.
 */
package com.rentania.mpuzzle.android.entities;

import com.google.gson.annotations.SerializedName;

import org.greenrobot.greendao.DaoException;

public class Notification
{
    /**
     * Initializers survive Gson when a key is missing because the no-argument constructor runs,
     * but an explicit JSON null still sets the field to null.
     */
    @SerializedName("id")
    private String id = "";

    @SerializedName("type")
    private String serverType = "";

    @SerializedName("end_date")
    private String endTimestamp = "";

    @SerializedName("created_at")
    private String createTimestamp = "";

    @SerializedName("text")
    private String text = "";

    @SerializedName("product_code")
    private String productCode = "0";

    @SerializedName("preview_url")
    private String previewUrl = "";

    @SerializedName("link")
    private String url = "";

    /**
     * Stored as text; getHideFlag parses it, so anything but "true" in any letter case reads as
     * false.
     */
    private String hide = "false";

    private String viewed = "false";

    private String data = "";

    @SerializedName("products_set_id")
    private String productsSetId;

    /**
     * Cached result of getEnum; setServerType does not reset it, so use setType or
     * setNotificationType to keep it in step.
     */
    private NotificationType notificationType;

    @SerializedName("products_set")
    private NotificationProductsSet notificationProductsSet;

	/** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient NotificationDao myDao;

    /**
     * Key that notificationProductsSet was last loaded or set for; null means not resolved yet.
     */
    private transient String notificationProductsSet__resolvedKey;

    public Notification() {
    }
    
    /**
     * Each constant pairs a numeric id with the server type string that toString returns and
     * getEnum compares against; both lookups scan values() and fall back to UNKNOWN.
     */
    public enum NotificationType
    {
        UNKNOWN(-1, "unknown"),
        TEXT(0, "text"),
        DISCOUNT(1, "discount"),
        PACK(2, "product"),
        URL(3, "link"),
        PRODUCTS_SET(5, "products_set"),
        SO_BEST_WEEK(6, "bestWeek"),
        SO_LIKE_WAS_ADDED(7, "puzzle_like"),
        SO_COMMENT_WAS_ADDED(8, "comment"),
        SO_FRIEND_SHARE_PUZZLE(9, "puzzle_share_friends"),
        SO_YOUR_PUZZLE_BECAME_WORLD_BEST(10, "wls_approve"),
        SO_YOUR_FRIEND_JOINED_APP(11, "friend_joined"),
        SO_FRIEND_ASK_OR_SEND(12, "friend_ask");

        private final int mId;
        private final String mType;

        NotificationType(int id, String type)
        {
            mId = id;
            mType = type;
        }

        public String toString()
        {
            return mType;
        }

        public int getId()
        {
            return mId;
        }

        public static NotificationType getNotificationTypeById(int id)
        {
            for(NotificationType type : values())
                if(type.mId == id)
                    return type;
            return UNKNOWN;
        }

        /**
         * A null type matches nothing and returns UNKNOWN, because equals is called on each
         * constant's string.
         */
        public static NotificationType getNotificationTypeByType(String type)
        {
            for(NotificationType t : values())
                if(t.mType.equals(type))
                    return t;
            return UNKNOWN;
        }

    }

    /**
     * Example: serverType "text" with a non-empty url gives URL, and with an empty or null url
     * gives TEXT, while "link" maps to URL through the table. A null serverType throws
     * NullPointerException at equals.
     */
    private NotificationType getEnum()
    {
        if (serverType.equals(NotificationType.TEXT.toString()))
        {
            return (this.url != null && this.url.length() > 0) ? NotificationType.URL : NotificationType.TEXT;
        }
        return NotificationType.getNotificationTypeByType(serverType);
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    /**
     * Unlike setServerType this also recomputes the cached enum from the current url, so set the
     * url first when it decides between TEXT and URL.
     */
    public void setType(String type)
    {
        this.serverType = type;
        notificationType = getEnum();
    }

    public String getUrl()
    {
        return this.url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public String getData()
    {
        return this.data;
    }

    public void setData(String data)
    {
        this.data = data;
    }

    public String getServerType()
    {
        return serverType;
    }

    public void setServerType(String type)
    {
        this.serverType = type;
    }

    public String getEndTimestamp()
    {
        return endTimestamp;
    }

    public void setEndTimestamp(String endTime)
    {
        this.endTimestamp = endTime;
    }

    public String getCreateTimestamp()
    {
        return createTimestamp;
    }

    public void setCreateTimestamp(String beginTime)
    {
        this.createTimestamp = beginTime;
    }

    public String getPreviewUrl()
    {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl)
    {
        this.previewUrl = previewUrl;
    }

    public Boolean getHideFlag()
    {
        return Boolean.valueOf(hide);
    }

    public void setHideFlag(Boolean hide)
    {
        this.hide = hide.toString();
    }

    public Boolean getViewFlag()
    {
        return Boolean.valueOf(viewed);
    }

    public void setViewFlag(Boolean viewed)
    {
        this.viewed = viewed.toString();
    }

    public String getHide()
    {
        return hide;
    }

    public void setHide(String hide)
    {
        this.hide = hide;
    }

    public String getViewed()
    {
        return viewed;
    }

    public void setViewed(String viewed)
    {
        this.viewed = viewed;
    }

    /**
     * Derives the type once; later url or serverType changes do not update it.
     */
    public NotificationType getNotificationType()
    {
        if (notificationType == null)
            notificationType = getEnum();
        return notificationType;
    }

    public void setNotificationType(NotificationType notificationType)
    {
        this.notificationType = notificationType;
    }

    public String getText()
    {
        return text;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public String getProductCode()
    {
        return productCode;
    }

    public void setProductCode(String productCode)
    {
        this.productCode = productCode;
    }

    public String getProductsSetId() {
        return productsSetId;
    }

    public void setProductsSetId(String productsSetId) {
        this.productsSetId = productsSetId;
    }

    /** Returns the cached relation without touching the database. */
    public NotificationProductsSet getNotificationProductsSetWithoutDBLoad() {
        return notificationProductsSet;
    }

    /** To-one relationship, resolved on first access. */
    public NotificationProductsSet getNotificationProductsSet() {
        // The check compares references with !=, so an equal key held in a different String object
        // still causes a reload. With no attached session it throws DaoException, even when Gson
        // already filled the set.
        String __key = this.productsSetId;
        if (notificationProductsSet__resolvedKey == null
                || notificationProductsSet__resolvedKey != __key) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            NotificationProductsSetDao targetDao = daoSession.getNotificationProductsSetDao();
            NotificationProductsSet notificationProductsSetNew = targetDao.load(__key);
            // The load runs outside the lock; only the cached object and its key are updated
            // together under it.
            synchronized (this) {
                notificationProductsSet = notificationProductsSetNew;
            	notificationProductsSet__resolvedKey = __key;
            }
        }
        return notificationProductsSet;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setNotificationProductsSet(NotificationProductsSet notificationProductsSet) {
        synchronized (this) {
            this.notificationProductsSet = notificationProductsSet;
            productsSetId = notificationProductsSet == null ? null : notificationProductsSet.getId();
            notificationProductsSet__resolvedKey = productsSetId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Throws until __setDaoSession has attached the entity, which is the case for objects Gson
        // creates.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity, after which delete, refresh, update and relation loads
        // throw.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getNotificationDao() : null;
    }

    public Object getPuzzles() {
		return null;
	}

}
