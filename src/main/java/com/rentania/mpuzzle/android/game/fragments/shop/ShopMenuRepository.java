/*
 * Source of the menu categories, delivered through LiveData so callers can observe updates.
 */
package com.rentania.mpuzzle.android.game.fragments.shop;

import android.arch.lifecycle.LiveData;

import com.rentania.mpuzzle.android.entities.Category;

import java.util.List;

public interface ShopMenuRepository {

    LiveData<List<Category>> getCategories();
}
