/*
 * Two response formats, each carrying the lowercase string returned by getValue.
 */
package com.rentania.mpuzzle.android.market.api;

public enum ResposeFormat 
{
    JSON("json"),
    XML("xml");
    
    private final String mValue; 
    
    private ResposeFormat(final String pValue) 
    {
        mValue = pValue;
    }
    
    public String getValue() { return mValue; }
}
