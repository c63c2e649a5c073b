/*
 * Preview display mode with an integer id; getPreviewTypeById maps unknown ids to NONE.
 */
package com.rentania.mpuzzle.android.game.data;

public enum PreviewType
{
	NONE(0), POPUP(1), BACKGROUND(2);

	private int mId;

	PreviewType(int id)
	{
		mId = id;
	}

	public static PreviewType getPreviewTypeById(int id)
	{
		for (PreviewType type : PreviewType.values())
		{
			if (type.getId() == id)
			{
				return type;
			}
		}
		return PreviewType.NONE;
	}

	public int getId()
	{
		return mId;
	}
}
