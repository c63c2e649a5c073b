/*
 * Turns each numeric member reported by the JSON parser into a Popularity made from the member
 * name and the number's float value, in callback order. Members that are not numbers add nothing.
 */
package com.zaldaren.mpuzzle.android.market.api.creators;

import com.zaldaren.mpuzzle.android.market.api.data.Popularity;
import com.zaldaren.utils.json.AbsJsonObject;

import java.util.ArrayList;
import java.util.List;

public class PopularityCreator extends AbsJsonObject{
	ArrayList<Popularity> mPopularitys = null;

	public PopularityCreator() {
		mPopularitys = new ArrayList<Popularity>();
	}
	
	public List<Popularity> getPopularitys(){
		return mPopularitys;
	}
	
	@Override
	public void onCreateNumber(String name, Number number) {
		super.onCreate(name, number);
		Popularity popularity = new Popularity(name, number.floatValue());
		mPopularitys.add(popularity);
	}

}
