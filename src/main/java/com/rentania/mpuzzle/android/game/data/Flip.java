/*
 * Flip mode of a picture with a stable integer code for storage; VERTICAL_HORIZONTAL counts as
 * both a horizontal and a vertical flip.
 */
package com.rentania.mpuzzle.android.game.data;

public enum Flip 
{
	VERTICAL_HORIZONTAL(0),
	NONE(1), 
	HORIZONTAL(2), 
	VERTICAL(3);
	
	int code;
	private Flip(int code) 
	{
		this.code = code;
	}
	
	public int getCode()
	{
		return code;
	}
	
	public static Flip getFlip(int code)
	{
		switch (code)
		{
			case 0:
				return VERTICAL_HORIZONTAL;
			case 1:
				return NONE;
			case 2:
				return HORIZONTAL;
			case 3:
				return VERTICAL;
			default:
				// Unknown codes fall back to NONE, the same as code 1.
				return NONE;
		}
	}
	
	public boolean isFlipHorizontal()
	{
		return (this == HORIZONTAL || this == VERTICAL_HORIZONTAL);
	}
	public boolean isFlipVertical()
	{
		return (this == VERTICAL || this == VERTICAL_HORIZONTAL);
	}
}
