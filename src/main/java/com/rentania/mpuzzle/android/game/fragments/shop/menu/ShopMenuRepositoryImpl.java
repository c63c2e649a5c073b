/*
 * Builds the shop menu groups on a background thread. It reads all categories, drops ids 19 and 21
 * and any category with no products to show, splits the rest into promotional and regular groups,
 * sorts each group and posts the result through LiveData. Category 26 is checked against the
 * discount list; every other category is checked with a filter that excludes products that are not
 * visible and products already downloaded.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.menu;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.rentania.mpuzzle.android.entities.Category;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.market.api.DataController;
import com.rentania.mpuzzle.android.market.api.filters.products.ProductFilter;
import com.rentania.mpuzzle.android.market.api.filters.products.ProductsFilterFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShopMenuRepositoryImpl implements ShopMenuRepository {
    private MutableLiveData<List<ShopMenuCategoryGroup>> mCategoryGroupsLiveData = new MutableLiveData<>();

    private DataController mDataController;

    public ShopMenuRepositoryImpl(DataController dataController) {
        mDataController = dataController;
    }

    public LiveData<List<ShopMenuCategoryGroup>> getCategoriesGroupsLiveData() {
        return mCategoryGroupsLiveData;
    }

    public void loadCategories() {
        // Each call starts a new thread, and postValue delivers the result on the main thread. If
        // two loads post before it runs, only the later list reaches observers.
        new Thread(() -> {
            List<Category> filteredCategories = new ArrayList<>();

            final List<Category> categories = mDataController.getCategories();
            ProductFilter filter = ProductsFilterFactory.excludeNotVisibleAndDownloaded();
            for (Category category : categories) {
                // categories 19 and 21 are never shown in the menu
                if (category.getId().longValue() == 19L || category.getId().longValue() == 21L) continue;

                List<Product> products;
                // 26 is the discount category
                if (category.getId().longValue() == 26L) {
                    products = mDataController.getProductsDiscount();
                } else {
                    products = mDataController.getCategoryProducts(category.getId().longValue(), filter);
                }

                // A category is kept only if its lookup returns at least one product.
                if (products.isEmpty()) continue;

                filteredCategories.add(category);
            }

            List<ShopMenuCategoryGroup> categoryGroups = createCategoryGroups(filteredCategories);
            mCategoryGroupsLiveData.postValue(categoryGroups);
        }).start();
    }

    /**
     * Empty groups are left out, so the result has zero, one or two groups, with the promotion
     * group first. For example, A (promotional), C and B give [PROMOTION[A], REGULAR[B, C]], and
     * with no promotional categories only [REGULAR] is returned.
     */
    private List<ShopMenuCategoryGroup> createCategoryGroups(List<Category> categories) {
        ShopMenuCategoryGroup promotionGroup = new ShopMenuCategoryGroup(ShopMenuCategoryGroupType.PROMOTION);
        ShopMenuCategoryGroup regularGroup = new ShopMenuCategoryGroup(ShopMenuCategoryGroupType.REGULAR);
        for (Category category : categories) {
            if (category.isPromotional()) {
                promotionGroup.addCategory(category);
            } else {
                regularGroup.addCategory(category);
            }
        }

        List<ShopMenuCategoryGroup> result = new ArrayList<>();
        if (!promotionGroup.getCategories().isEmpty()) {
            result.add(promotionGroup);
        }

        if (!regularGroup.getCategories().isEmpty()) {
            result.add(regularGroup);
        }

        for (ShopMenuCategoryGroup group : result) {
            // Sorts each group's own list in place, using the natural ordering of Category.
            Collections.sort(group.getCategories());
        }

        return result;
    }
}
