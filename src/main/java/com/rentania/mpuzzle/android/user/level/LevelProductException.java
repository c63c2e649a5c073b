/*
 * Exception whose message names the code of its LevelProduct, or "unknown" when that field is
 * null.
 */
package com.rentania.mpuzzle.android.user.level;

public class LevelProductException extends Exception
{
	private LevelProduct mLevelProduct;

	@Override
	public String getMessage() 
	{
		return "Some error with level product. Code of product " + (mLevelProduct == null ? "unknown" : mLevelProduct.getCode());
	}
	
}
