/*
 * Builds one CategoryType from the name and value of each string member the JSON parser reports,
 * in callback order. Members of other types add no entry.
 */
package com.zaldaren.mpuzzle.android.market.api.creators;

import com.zaldaren.mpuzzle.android.market.api.data.CategoryType;
import com.zaldaren.utils.json.AbsJsonObject;

import java.util.ArrayList;
import java.util.List;

public class CategoryTypeCreator extends AbsJsonObject {
	ArrayList<CategoryType> mCats = null;

	public CategoryTypeCreator() {
		mCats = new ArrayList<CategoryType>();
	}

	public List<CategoryType> getTypes() {
		return mCats;
	}

	@Override
	public void onCreateString(String name, String string) {
		super.onCreate(name, string);
		CategoryType categoryType = new CategoryType(name, string);
		mCats.add(categoryType);
	}
}
