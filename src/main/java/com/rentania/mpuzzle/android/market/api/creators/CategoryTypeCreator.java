/*
 * Collects one CategoryType per onCreateString call from that call's name and value, in call
 * order; getTypes returns the live list, not a copy.
 */
package com.rentania.mpuzzle.android.market.api.creators;

import com.rentania.mpuzzle.android.market.api.data.CategoryType;
import com.rentania.utils.json.AbsJsonObject;

import java.util.ArrayList;
import java.util.List;

public class CategoryTypeCreator extends AbsJsonObject
{
	ArrayList<CategoryType> mCats = null;

	public CategoryTypeCreator()
	{
		mCats = new ArrayList<CategoryType>();
	}

	@Override
	public void onCreateString(String pName, String pValue)
	{
		super.onCreate(pName, pValue);

		mCats.add(new CategoryType(pName, pValue));

	}

	public List<CategoryType> getTypes()
	{
		return mCats;
	}

}
