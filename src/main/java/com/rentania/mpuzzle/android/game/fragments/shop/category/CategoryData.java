/*
 * Holds one shop category screen's state: its product list plus optional display fields, prices, a
 * promo code and search status. Each constructor fills a different subset and leaves the other
 * fields at Java defaults (null, 0, false).
 */
package com.rentania.mpuzzle.android.game.fragments.shop.category;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.game.fragments.shop.SearchStatus;

import app.puzzle.model.Gradient;
import app.puzzle.model.Product;

import java.util.List;

public class CategoryData {
    public int position;
    public String code;
    public  String title;
    public boolean purchased;
    public @Nullable String description;
    public @Nullable String iconUrl;
    public @Nullable String bannerUrl;
    public @Nullable Gradient firstPrice;
    public @Nullable Gradient secondPrice;
    public List<Product> products;
    /**
     * Final, so it is fixed at construction. Only the two-argument boolean constructor can set it
     * to true; every other constructor, including the full one through this(products), sets false.
     */
    public final boolean hasExtra;
    public boolean hasDiscount;
    public SearchStatus promoInfo;

    public @Nullable String promoCode;

    public CategoryData(List<Product> products) {
        this.products = products;
        this.hasExtra = false;
    }

    /**
     * Requires products to be non-null; an object built with a null list throws here.
     */
    public boolean isEmpty() {
        return products.isEmpty();
    }

    public CategoryData(List<Product> products, SearchStatus promoInfo) {
        this(products);
        this.promoInfo = promoInfo;
    }

    /**
     * The flag argument is stored only as hasExtra, and products is neither checked nor changed.
     */
    public CategoryData(List<Product> products, boolean productsEmptyIfSearch) {
        this.products = products;
        this.hasExtra = productsEmptyIfSearch;
    }

    public CategoryData(int position, List<Product> products, String title, String code, @Nullable String iconUrl, @Nullable String bannerUrl, @Nullable String description, boolean purchased, @Nullable Gradient firstPrice, @Nullable Gradient secondPrice, @Nullable String promoCode, boolean hasDiscount) {
        this(products);
        this.position = position;
        this.title = title;
        this.code = code;
        this.iconUrl = iconUrl;
        this.bannerUrl = bannerUrl;
        this.description = description;
        this.purchased = purchased;
        this.firstPrice = firstPrice;
        this.secondPrice = secondPrice;
        this.promoCode = promoCode;
        this.hasDiscount = hasDiscount;
    }
}
