/*
 * Chooses the CategoryFilter implementation for a Category from its numeric type code, falling
 * back to a filter on the category's own id.
 */
package com.zaldaren.mpuzzle.android.market.api.data.categories;

import com.zaldaren.mpuzzle.android.market.api.data.Category;

public class CategoryFilterFactory {
	
	public static CategoryFilter createCategoryFilter (Category category) {
		switch(category.getType()) {
		case -1:
			return new DefaultCategoryFilter();
		case 10:
			return new Free();
		case 8:
			return new New();
		case 11:
			return new Discount();
		case 9:
			return new Paid();
		// Type 0 and every unlisted code, e.g. 5, fall through to Normal, which is built with this
		// category's id.
		case 0:
		default:
			return new Normal(category.getId());
		}
	}
}
