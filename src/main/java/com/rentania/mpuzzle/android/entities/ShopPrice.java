package com.rentania.mpuzzle.android.entities;

import java.io.Serializable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

@Entity
public class ShopPrice implements Serializable {
    private static final long serialVersionUID = -7953662992153987597L;

    @Id
    @Property
    private String code;

    @Property
    private String shopPrice;

    @Property
    private String priceCode;

    public ShopPrice(String code, String shopPrice, String priceCode) {
        this.code = code;
        this.shopPrice = shopPrice;
        this.priceCode = priceCode;
    }

    @Generated(hash = 98237542)
    public ShopPrice() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getShopPrice() {
        return shopPrice;
    }

    public void setShopPrice(String shopPrice) {
        this.shopPrice = shopPrice;
    }

    public String getPriceCode() {
        return priceCode;
    }

    public void setPriceCode(String priceCode) {
        this.priceCode = priceCode;
    }
}
