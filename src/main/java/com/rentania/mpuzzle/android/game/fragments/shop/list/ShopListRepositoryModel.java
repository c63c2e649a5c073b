/*
 * Holds one snapshot of shop list data: the pruned featured entries, the toppack and shop product
 * lists, and whether toppack products come first. All fields are public and mutable.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list;

import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.entities.bd.shop.featured.Featured;

import java.util.List;

public class ShopListRepositoryModel {
    public List<Product> freeProducts;
    public List<Featured> featureds;
    public List<Product> toppackProducts;
    public boolean toppackFirst;

    public ShopListRepositoryModel(List<Featured> featureds, List<Product> toppackProducts, List<Product> freeProducts, boolean toppackFirst) {
        this.featureds = featureds;
        this.toppackProducts = toppackProducts;
        this.freeProducts = freeProducts;
        this.toppackFirst = toppackFirst;
    }


}
