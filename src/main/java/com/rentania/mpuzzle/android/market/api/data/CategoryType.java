/*
 * Pairs a string id with a name; both fields are package-private and have no getters.
 */
package com.rentania.mpuzzle.android.market.api.data;

public class CategoryType 
{
    String mId, 
           mName;
    
    public CategoryType(String id, String name)
    {
        mId = id;
        mName = name;
    }
}
