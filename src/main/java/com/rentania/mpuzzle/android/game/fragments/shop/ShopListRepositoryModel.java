/*
 * Plain holder for one shop list snapshot: filtered featured banners, top pack products, shop
 * products and whether top packs come first; the public fields keep the arguments as given.
 */
package com.rentania.mpuzzle.android.game.fragments.shop;

import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.entities.bd.shop.featured.Featured;

import java.util.List;

public class ShopListRepositoryModel {

    public List<Featured> featureds;
    public List<Product> toppackProducts;
    public List<Product> freeProducts;
    public boolean toppackFirst;

    public ShopListRepositoryModel(List<Featured> featureds, List<Product> toppackProducts, List<Product> disabledProducts, boolean toppackFirst) {
        this.featureds = featureds;
        this.toppackProducts = toppackProducts;
        this.freeProducts = disabledProducts;
        this.toppackFirst = toppackFirst;
    }
}
