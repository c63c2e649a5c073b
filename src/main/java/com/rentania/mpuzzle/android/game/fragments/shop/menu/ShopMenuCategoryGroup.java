/*
 * Groups menu categories under one type tag. Categories are appended in call order, and the list
 * itself is handed out, so the repository sorts it in place. Equality and hash depend on the type
 * and the list contents, so a group that gains categories after being put into a hash-based set or
 * map gets a different hash.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.menu;

import com.rentania.mpuzzle.android.entities.Category;

import java.util.ArrayList;
import java.util.List;

public class ShopMenuCategoryGroup {
    private List<Category> mCategories;
    private ShopMenuCategoryGroupType mType;

    public ShopMenuCategoryGroup(ShopMenuCategoryGroupType type) {
        mType = type;
        mCategories = new ArrayList<>();
    }

    public ShopMenuCategoryGroupType getType() {
        return mType;
    }

    public List<Category> getCategories() {
        return mCategories;
    }

    public void addCategory(Category category) {
        mCategories.add(category);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ShopMenuCategoryGroup that = (ShopMenuCategoryGroup) o;

        if (mType != that.mType) return false;
        // mCategories is set only in the constructor and never to null, so the null branch is not
        // reached.
        return mCategories != null ? mCategories.equals(that.mCategories) : that.mCategories == null;
    }

    @Override
    public int hashCode() {
        int result = mType.hashCode();
        result = 31 * result + (mCategories != null ? mCategories.hashCode() : 0);
        return result;
    }
}
