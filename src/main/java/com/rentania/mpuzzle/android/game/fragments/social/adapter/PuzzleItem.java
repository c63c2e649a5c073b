/*
 * Describes one row of a puzzle feed list, and its Type decides which fields matter. Only PUZZLE
 * rows are expected to carry a puzzle, and their time label comes from that puzzle's move time.
 * Rows made with the one-argument constructor have a null puzzle. The date label, the delete
 * selection and the medal-glow flag are plain state that callers set and read back.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter;

import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedDateUtils;
import com.rentania.mpuzzle.android.social.objects.SoPuzzle;

import java.util.Date;

public class PuzzleItem
{
	/**
	 * Rows that are not PUZZLE are headers, buttons or footers, which carry no puzzle.
	 */
	public enum Type
	{
		DATE, PUZZLE, BUTTON_ADD, BUTTON_EMPTY, FOOTER_PUBLISH_PHOTOS, FOOTER_FACEBOOK, FOOTER_INVITE_FRIENDS
	};

	private boolean needGlowMedalAnimation;
	private boolean selectedToDelete;
	
	private Type type;
	private SoPuzzle puzzle;
	/**
	 * Set by callers and not derived here; getTimeAgoLabel computes its text separately.
	 */
	private String dateLabel;
	
	public PuzzleItem(Type type)
	{
		this(type, null);
	}

	public PuzzleItem(Type type, SoPuzzle puzzle)
	{
		this.type = type;
		this.puzzle = puzzle;
	}

	public Type getType()
	{
		return type;
	}
	
	public SoPuzzle getPuzzle()
	{
		return puzzle;
	}
	
	/**
	 * Non-PUZZLE rows get null. A PUZZLE row must have a non-null puzzle, or reading its move time
	 * throws.
	 */
	public String getTimeAgoLabel()
    {
        if(type == Type.PUZZLE)
        {
            Date moveTime = puzzle.getMoveTime();
            return FeedDateUtils.getInstance().getFormattedDate(moveTime);
        }
        return null;
    }
	
	public void setDateLabel(String dateLabel)
	{
		this.dateLabel = dateLabel;
	}
	
	public String getDateLabel()
	{
		return dateLabel;
	}
	
	/**
	 * Returns the enum constant's name, such as "PUZZLE", which is handy when logging the row
	 * list.
	 */
	@Override
	public String toString()
	{
		return type.toString();
	}
	
	public void setSelectedToDelete(boolean selectedToDelete)
	{
		this.selectedToDelete = selectedToDelete;
	}
	
	public boolean isSelectedToDelete()
	{
		return selectedToDelete;
	}

    public void setNeedGlowMedalAnimation(boolean needGlowMedalAnimation)
    {
        this.needGlowMedalAnimation = needGlowMedalAnimation;
    }

    public boolean isNeedGlowMedalAnimation()
    {
        return needGlowMedalAnimation;
    }
}
