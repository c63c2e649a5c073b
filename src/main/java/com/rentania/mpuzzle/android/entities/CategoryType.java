/*
 * Holds a category type's id and name, set only by the constructor.
 */
package com.rentania.mpuzzle.android.entities;

public class CategoryType {
	String mId;
	String mName;
	
	public CategoryType(String id, String name){
		mId = id;
		mName = name;
	}

}
