package com.rentania.mpuzzle.android.entities;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Entity of table "PRODUCTBUNDLE" (see ProductBundleDao): a set of products sold together. Its
 * shop price and purchased state are looked up by code, like Product's.
 */
public class ProductBundle {

    private long id;
    private String code;
    private String name;
    private Boolean paid;
    private String originalName;
    private Long coinsPrice;
    private Integer weight;
    private String appearance;
    private String disappearTime;
    private String iconUrl;
    private String smallIconUrl;
    private Integer productsCount;
    private List<String> productList;
    private int discountPercent;

    private ShopPrice price;
    private PurchasedState purchasedState;

    private transient DaoSession daoSession;
    private transient String price__resolvedKey;
    private transient String purchasedState__resolvedKey;

    public ProductBundle() {
    }

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public Boolean getPaid() { return paid; }
    public void setPaid(Boolean paid) { this.paid = paid; }
    public String getOriginalName() { return originalName; }
    public void setOriginalName(String originalName) { this.originalName = originalName; }
    public Long getCoinsPrice() { return coinsPrice; }
    public void setCoinsPrice(Long coinsPrice) { this.coinsPrice = coinsPrice; }
    public Integer getWeight() { return weight; }
    public void setWeight(Integer weight) { this.weight = weight; }
    public String getAppearance() { return appearance; }
    public void setAppearance(String appearance) { this.appearance = appearance; }
    public String getDisappearTime() { return disappearTime; }
    public void setDisappearTime(String disappearTime) { this.disappearTime = disappearTime; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public String getSmallIconUrl() { return smallIconUrl; }
    public void setSmallIconUrl(String smallIconUrl) { this.smallIconUrl = smallIconUrl; }
    public Integer getProductsCount() { return productsCount; }
    public void setProductsCount(Integer productsCount) { this.productsCount = productsCount; }
    public List<String> getProductList() { return productList; }
    public void setProductList(List<String> productList) { this.productList = productList; }
    public int getDiscountPercent() { return discountPercent; }
    public void setDiscountPercent(int discountPercent) { this.discountPercent = discountPercent; }

    /** The shop price, read on first access by this bundle's code. */
    public ShopPrice getPrice() {
        String __key = this.code;
        if (price__resolvedKey == null || price__resolvedKey != __key) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ShopPrice priceNew = daoSession.getShopPriceDao().load(__key);
            synchronized (this) {
                price = priceNew;
                price__resolvedKey = __key;
            }
        }
        return price;
    }

    public void setPrice(ShopPrice price) {
        synchronized (this) {
            this.price = price;
            code = price == null ? null : price.getCode();
            price__resolvedKey = code;
        }
    }

    public String getPriceString() {
        ShopPrice shopPrice = getPrice();
        return shopPrice != null ? shopPrice.getShopPrice() : "";
    }

    /** The purchased state, read on first access by this bundle's code. */
    public PurchasedState getPurchasedState() {
        String __key = this.code;
        if (purchasedState__resolvedKey == null || purchasedState__resolvedKey != __key) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PurchasedState purchasedStateNew = daoSession.getPurchasedStateDao().load(__key);
            synchronized (this) {
                purchasedState = purchasedStateNew;
                purchasedState__resolvedKey = __key;
            }
        }
        return purchasedState;
    }

    public boolean isPurchased() {
        PurchasedState state = getPurchasedState();
        return state != null && state.getPurchaseState() == PurchasedState.PurchaseType.PURCHASED;
    }

    /** Called by ProductBundleDao when the entity is loaded or inserted. */
    public void setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
