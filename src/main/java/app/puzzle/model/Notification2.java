/*
 * Models one notification with texts, links, timestamps, flags and a free data string, plus a type
 * resolved from the server's type string. The enum pairs each type with a numeric id and a wire
 * string, and its two lookups map either one back to a constant, falling back to UNKNOWN. The type
 * is cached in notificationType: the constructors leave it null, getNotificationType resolves it
 * on first call, setType re-resolves it at once, and setNotificationType overwrites it directly.
 * getServerType prefers the raw server string and otherwise reports the resolved type's wire
 * string.
 */
package app.puzzle.model;

public class Notification2
{

    /**
     * Each constant carries a numeric id and the wire string that toString returns; ids 4 and 5
     * are not assigned, so looking them up gives UNKNOWN.
     */
    public static enum NotificationType 
    {
        UNKNOWN(-1, "unknown"), 
        TEXT(0, "text"),
        DISCOUNT(1, "discount"),
        PACK(2, "product"),
        URL(3, "link"),
        SO_BEST_WEEK(6, "bestWeek"),
        SO_LIKE_WAS_ADDED(7, "puzzle_like"),
        SO_COMMENT_WAS_ADDED(8, "comment"),
        SO_FRIEND_SHARE_PUZZLE(9, "puzzle_share_friends"),
        SO_YOUR_PUZZLE_BECAME_WORLD_BEST(10, "wls_approve"),
        SO_YOUR_FRIEND_JOINED_APP(11, "friend_joined"),
        SO_FRIEND_ASK_OR_SEND(12, "friend_ask"),
        SO_LOGIN_FB(13, "loginFb");

        private final int mId;
        private final String mType;

        NotificationType(int mId, String mType)
        {
            this.mId = mId;
            this.mType = mType;
        }

        public int getId()
        {
            return mId;
        }

        @Override
        public String toString()
        {
            return mType;
        }

        /**
         * Linear scan over all constants; an id with no match, such as 4, returns UNKNOWN rather
         * than null.
         */
        public static NotificationType getNotificationTypeById(int id)
        {
            for (NotificationType item : NotificationType.values())
            {
                if (item.mId == id)
                {
                    return item;
                }
            }
            return NotificationType.UNKNOWN;
        }

        /**
         * Case-sensitive exact match on the wire string; null or an unlisted string such as "Text"
         * returns UNKNOWN, since equals never matches them.
         */
        public static NotificationType getNotificationTypeByType(String type)
        {
            for (NotificationType item : NotificationType.values())
            {
                if (item.mType.equals(type))
                {
                    return item;
                }
            }
            return NotificationType.UNKNOWN;
        }

    }

    private String id = "";
    /**
     * The empty-string default matters: getServerType tests this field with isEmpty, and
     * resolveType compares it with equals.
     */
    private String serverType = "";
    private long endTimestamp;
    private long createTimestamp;
    private String text = "";
    private String productCode = "0";
    private String previewUrl = "";
    private String title;
    private String buttonText;
    private String url = "";
    private String imageUrl;
    private NotificationType notificationType;
    /**
     * Set from the showOnce argument of the full constructor.
     */
    private boolean hide = false;
    private boolean viewed = false;
    private String data = "";

    public Notification2()
    {
    };

    public String getButtonText()
    {
        return buttonText;
    }

    public long getCreateTimestamp()
    {
        return createTimestamp;
    }

    public String getData()
    {
        return data;
    }

    public long getEndTimestamp()
    {
        return endTimestamp;
    }

    public boolean getHide()
    {
        return hide;
    }

    public String getId()
    {
        return id;
    }

    public String getImageUrl()
    {
        return imageUrl;
    }

    /**
     * Resolves and caches the type on first call; setServerType does not clear the cache, so a
     * later change there is not reflected here unless setType is used.
     */
    public NotificationType getNotificationType()
    {
        if (this.notificationType == null)
        {
            notificationType = resolveType();
        }
        return notificationType;
    }

    public String getPreviewUrl()
    {
        return previewUrl;
    }

    public String getProductCode()
    {
        return productCode;
    }

    public Object getPuzzles()
    {
        return null;
    }

    /**
     * Example: serverType "" with url "" resolves to UNKNOWN, so this returns "unknown"; a
     * non-empty serverType is returned unchanged even if it matches no constant.
     */
    public String getServerType()
    {
        if (!this.serverType.isEmpty())
        {
            return this.serverType;
        }
        return getNotificationType().toString();
    }

    public String getText()
    {
        return text;
    }

    public String getTitle()
    {
        return title;
    }

    public String getUrl()
    {
        return url;
    }

    public boolean getViewed()
    {
        return viewed;
    }

    public void setButtonText(String buttonText)
    {
        this.buttonText = buttonText;
    }

    public void setCreateTimestamp(long createTimestamp)
    {
        this.createTimestamp = createTimestamp;
    }

    public void setData(String data)
    {
        this.data = data;
    }

    public void setEndTimestamp(long endTimestamp)
    {
        this.endTimestamp = endTimestamp;
    }

    public void setHide(boolean hide)
    {
        this.hide = hide;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setImageUrl(String imageUrl)
    {
        this.imageUrl = imageUrl;
    }

    public void setNotificationType(NotificationType type)
    {
        this.notificationType = type;
    }

    public void setPreviewUrl(String previewUrl)
    {
        this.previewUrl = previewUrl;
    }

    public void setProductCode(String productCode)
    {
        this.productCode = productCode;
    }

    public void setServerType(String serverType)
    {
        this.serverType = serverType;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    /**
     * Unlike setServerType, this also recomputes the cached type immediately using the url set so
     * far, so setUrl must come first for the text-to-link rule to apply.
     */
    public void setType(String type)
    {
        this.serverType = type;
        this.notificationType = resolveType();
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public void setViewed(boolean viewed)
    {
        this.viewed = viewed;
    }

    /**
     * Leaves notificationType null so it is resolved lazily; hide, viewed and data keep their
     * defaults of false, false and empty.
     */
    public Notification2(String id, long endTimestamp, String serverType, String url, String imageUrl, String text,
            String title, String buttonText, long createTimestamp, String previewUrl, String productCode)
    {
        this.id = id;
        this.serverType = serverType;
        this.endTimestamp = endTimestamp;
        this.createTimestamp = createTimestamp;
        this.text = text;
        this.productCode = productCode;
        this.previewUrl = previewUrl;
        this.title = title;
        this.buttonText = buttonText;
        this.url = url;
        this.imageUrl = imageUrl;
    }

    public Notification2(String id, long endTimestamp, String serverType, String url, String imageUrl, String text,
            String title, String buttonText, long createTimestamp, String previewUrl, String productCode,
            boolean showOnce, boolean viewed, String data)
    {
        this(id, endTimestamp, serverType, url, imageUrl, text, title, buttonText, createTimestamp, previewUrl,
                productCode);
        this.hide = showOnce;
        this.viewed = viewed;
        this.data = data;
    }

    // A text notification that carries a url is treated as a link
    private NotificationType resolveType()
    {
        // Example: serverType "text" with a non-empty url gives URL, whose toString is "link";
        // with url null or "" it falls through to TEXT.
        if (serverType.equals(NotificationType.TEXT.toString()) && url != null && url.length() > 0)
        {
            return NotificationType.URL;
        }
        return NotificationType.getNotificationTypeByType(serverType);
    }

}
