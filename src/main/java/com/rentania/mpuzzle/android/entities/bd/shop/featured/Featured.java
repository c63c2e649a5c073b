package com.rentania.mpuzzle.android.entities.bd.shop.featured;

import com.rentania.mpuzzle.android.entities.DaoSession;
import com.rentania.mpuzzle.android.entities.ProductBundle;
import com.google.gson.annotations.SerializedName;

import org.greenrobot.greendao.DaoException;

/**
 * Entity of table "FEATURED" (see FeaturedDao): one featured cell of the shop's front page (a
 * banner, category, product, product set ...), ordered by weight. A product-set cell points at
 * its bundle by id.
 */
public class Featured {

    @SerializedName("id")
    public String id;

    @SerializedName("type")
    public String type;

    @SerializedName("weight")
    public int weight;

    @SerializedName("image")
    public String image;

    @SerializedName("category_id")
    public Long categoryId;

    @SerializedName("bundle_id")
    public Long bundleId;

    private transient ProductBundle bundleProductObject;
    private transient Long bundleProductObject__resolvedKey;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public Featured() {
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public int getWeight() { return weight; }
    public void setWeight(int weight) { this.weight = weight; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public Long getCategoryId() { return categoryId; }
    public void setCategoryId(Long categoryId) { this.categoryId = categoryId; }
    public Long getBundleId() { return bundleId; }
    public void setBundleId(Long bundleId) { this.bundleId = bundleId; }

    /** To-one relationship to the bundle of a product-set cell, resolved on first access. */
    public ProductBundle getBundleProductObject() {
        Long __key = this.bundleId;
        if (bundleProductObject__resolvedKey == null || !bundleProductObject__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ProductBundle bundleNew = __key == null ? null : daoSession.getProductBundleDao().load(__key);
            synchronized (this) {
                bundleProductObject = bundleNew;
                bundleProductObject__resolvedKey = __key;
            }
        }
        return bundleProductObject;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /** The kinds of featured cell, by the server's type name; an unknown name gives OTHER. */
    public enum Type {
        BANNER("banner"),
        PRODUCT("product"),
        PRODUCT_SET("products_set"),
        CATEGORY("category"),
        FACEBOOK("fb_like"),
        UNLIM_SUBSCRIPTION("unlim_subscription"),
        TIME_OFFER("limited_time_offer"),
        OTHER("other");

        private final String name;

        Type(String name) {
            this.name = name;
        }

        public static Type getTypeByName(String name) {
            for (Type type : values()) {
                if (type.name.equals(name)) {
                    return type;
                }
            }
            return OTHER;
        }
    }
}
