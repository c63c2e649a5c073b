package com.rentania.mpuzzle.android.entities;

import com.rentania.mpuzzle.android.entities.categories.CategoryFilterFactory;
import com.rentania.mpuzzle.android.entities.convertors.JsonPrimitive2LongConvertor;
import com.rentania.mpuzzle.android.market.api.filters.products.ProductFilter;
import com.rentania.mpuzzle.android.market.api.filters.products.ProductsFilterFactory;
import com.google.gson.JsonPrimitive;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Entity of table "CATEGORY" (see CategoryDao): a shop category. The server sends its type as a
 * number or a tag ("paid", "daily" ...); JsonPrimitive2LongConvertor turns it into the type code
 * that CategoryFilterFactory reads. Its products are queried through the category's filter.
 */
public class Category extends ShopObject {

    public static final int DAILY = 1;

    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name;

    @SerializedName("localized_name")
    private String localizedName;

    @SerializedName("weight")
    private int weight;

    @SerializedName("type")
    private JsonPrimitive type;

    @SerializedName("icon_url")
    private String iconUrl;

    @SerializedName("localized_image_url")
    private String localizedImageUrl;

    @SerializedName("is_promotional")
    private boolean isPromotional;

    /** Combined with every filter passed to getProducts. */
    private transient ProductFilter globalFilter;
    private transient ProductFilter filter;
    private transient List<Product> products;

    /** Used to resolve relations */
    protected transient DaoSession daoSession;

    public Category() {
    }

    public Category(ProductFilter globalFilter, DaoSession daoSession) {
        this.globalFilter = globalFilter;
        __setDaoSession(daoSession);
    }

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getLocalizedName() { return localizedName; }
    public void setLocalizedName(String localizedName) { this.localizedName = localizedName; }
    public int getWeight() { return weight; }
    public void setWeight(int weight) { this.weight = weight; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public String getLocalizedImageUrl() { return localizedImageUrl; }
    public void setLocalizedImageUrl(String localizedImageUrl) { this.localizedImageUrl = localizedImageUrl; }
    public boolean isPromotional() { return isPromotional; }
    public boolean getIsPromotional() { return isPromotional; }
    public void setIsPromotional(boolean isPromotional) { this.isPromotional = isPromotional; }

    public JsonPrimitive getTypePrimitive() { return type; }
    public void setTypePrimitive(JsonPrimitive type) { this.type = type; }

    /** The type code; a category without a type counts as a normal one (0). */
    public int getType() {
        return type == null ? 0 : new JsonPrimitive2LongConvertor().convertToDatabaseValue(type).intValue();
    }

    public void setType(int type) {
        this.type = new JsonPrimitive(type);
    }

    public boolean isDaily() {
        return getType() == DAILY;
    }

    public List<Product> getProducts() {
        return getProducts(null);
    }

    /**
     * Queries the products again when none are held or the filter is another object than last
     * time; the global filter is combined with the given one.
     */
    public List<Product> getProducts(ProductFilter filter) {
        List<Product> current = products;
        if (current == null || this.filter != filter) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<Product> productsNew = CategoryFilterFactory.createCategoryFilter(this)
                    .getProducts(daoSession, ProductsFilterFactory.and(filter, globalFilter));
            synchronized (this) {
                this.filter = filter;
                products = productsNew;
            }
            current = productsNew;
        }
        return current;
    }

    public void setProducts(List<Product> products) {
        synchronized (this) {
            this.filter = null;
            this.products = products;
        }
    }

    /** Resets the products, making the next get call query again. */
    public synchronized void resetProducts() {
        products = null;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
