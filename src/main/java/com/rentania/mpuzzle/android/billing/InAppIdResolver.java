/*
 * Resolves product ids to in-app ids by taking a product's server price, turning it into a string
 * and looking that up in a price table. The single-id path reads from the product repository
 * asynchronously and falls back to the original id on any error. The batch path reads from the
 * shop repository for each id, only for ids that pass ProductIds.isPuzzleId, and leaves other ids
 * unchanged.
 */
package com.rentania.mpuzzle.android.billing;

import io.reactivex.Observable;
import io.reactivex.Single;

import com.rentania.mpuzzle.android.game.fragments.shop.ProductRepository;
import com.rentania.mpuzzle.android.market.api.ShopRepository;

import app.puzzle.model.Product;

import java.util.Collection;
import java.util.Map;

public class InAppIdResolver implements InAppIdProvider {

    private Map<String, String> priceMap;
    private ShopRepository marketApi;
    private ProductRepository shopProductSource;

    public InAppIdResolver(ShopRepository marketApi, ProductRepository shopProductSource, Map<String, String> priceMap) {
        this.marketApi = marketApi;
        this.shopProductSource = shopProductSource;
        this.priceMap = priceMap;
    }

    private String priceForProduct(Product product) {
        // The price becomes a string key, so the table must use the same text form; a missing
        // entry gives null.
        return priceMap.get(String.valueOf(product.getServerPrice()));
    }

    private String resolveInAppId(String id) throws Exception {
        if (ProductIds.isPuzzleId(id)) {
            Product product = marketApi.getProduct(id);
            if (product != null) {
                // If the price table has no entry for this price, the id resolves to null.
                id = priceForProduct(product);
            }
        }

        return id;
    }

    @Override
    public Single<String> getInAppId(String productId) {
        return shopProductSource.getProduct(productId)
                .map(product -> priceForProduct(product))
                .onErrorReturn(t -> productId);
    }

    @Override
    public Single<Map<String, String>> getInAppIds(Collection<String> productIds) {
        // toMap keeps the last value for a duplicate id, and an exception thrown by resolveInAppId
        // fails the whole Single.
        return Observable.fromIterable(productIds)
                .toMap(
                        id -> id,
                        id -> resolveInAppId(id)
                );
    }
}
