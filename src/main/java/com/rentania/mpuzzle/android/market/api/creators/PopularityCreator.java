/*
 * Turns each name and number passed to onCreateNumber into a Popularity, converting the number to
 * float (3 becomes 3.0f); getPopularitys returns the live list in call order.
 */
package com.rentania.mpuzzle.android.market.api.creators;

import com.rentania.mpuzzle.android.market.api.data.Popularity;
import com.rentania.utils.json.AbsJsonObject;

import java.util.ArrayList;
import java.util.List;

public class PopularityCreator extends AbsJsonObject
{
	ArrayList<Popularity> mPopularitys = null;

	public PopularityCreator()
	{
		mPopularitys = new ArrayList<Popularity>();
	}

	@Override
	public void onCreateNumber(String pName, Number pValue)
	{
		super.onCreate(pName, pValue);

		mPopularitys.add(new Popularity(pName, pValue.floatValue()));
	}

	public List<Popularity> getPopularitys()
	{
		return mPopularitys;
	}

}
