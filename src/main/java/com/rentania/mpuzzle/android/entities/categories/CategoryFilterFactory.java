/*
 * Chooses the CategoryFilter for a category. A category with id 28 gets the level-ordered filter.
 * Otherwise the category's type code picks the subclass, and any unlisted type falls back to the
 * same per-category filter as type 0.
 */
package com.rentania.mpuzzle.android.entities.categories;

import com.rentania.mpuzzle.android.entities.Category;

public class CategoryFilterFactory {

	public static CategoryFilter createCategoryFilter(Category category) {
		// This check comes before the type switch, so id 28 wins whatever type that category has.
		final long LEVEL_CAT_ID = 28;
		if (category.getId() == LEVEL_CAT_ID) {
			return new LevelCategoryFilter(category.getId());
		}
		switch (category.getType()) {
			case 0: {
				return new Normal(category.getId());
			}
			case -1: {
				return new DefaultCategoryFilter();
			}
			case 9: {
				return new Paid();
			}
			case 10: {
				return new Free();
			}
			case 8: {
				return new New();
			}
			case 11: {
				return new Discount();
			}
			default: {
				return new Normal(category.getId());
			}
		}
	}

}
