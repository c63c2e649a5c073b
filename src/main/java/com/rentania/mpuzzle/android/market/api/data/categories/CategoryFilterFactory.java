/*
 * Chooses the category filter for a category: one fixed id always gets level ordering, otherwise
 * the category's numeric type selects the filter class.
 */
package com.rentania.mpuzzle.android.market.api.data.categories;

import com.rentania.mpuzzle.android.market.api.data.Category;

public class CategoryFilterFactory {
	private static final int LEVEL_CATEGORY_ID = 28;
	
	public static CategoryFilter createCategoryFilter(final Category pCategory) {
		final CategoryFilter result;
		
		// The id check runs before the type switch, so the category with this id gets
		// LevelCategoryFilter whatever its type.
		if(pCategory.getId() == LEVEL_CATEGORY_ID) {
			result = new LevelCategoryFilter(pCategory.getId());
		} else {
			switch (pCategory.getType()) {
			case -1:
				result = new DefaultCategoryFilter();
				break;
			case 0:
				result = new Normal(pCategory.getId());
				break;
			case 8:
				result = new New();
				break;
			case 9:
				result = new Paid();
				break;
			case 10:
				result = new Free();
				break;
			case 11:
				result = new Discount();
				break;
			// Unlisted types fall back to filtering by category id, the same as type 0.
			default:
				result = new Normal(pCategory.getId());
				break;
			}
		}
		return result;
	}

}
