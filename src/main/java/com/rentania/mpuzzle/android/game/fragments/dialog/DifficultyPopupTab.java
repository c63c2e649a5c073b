/*
 * Draws one tab of the difficulty selection popup. The constructor inflates
 * difficulty_selector_tab into this LinearLayout and caches its child views, and the two update
 * overloads then restyle those views. The first picks the tab artwork from the difficulty, and the
 * panel shape, gravity and end divider from the tab's position. The second fills in the star and
 * coin rewards and the completion status. They share only mStarsContainer, with gravity set in one
 * and visibility in the other, so neither overload undoes the other.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.game.DifficultyLevel;
import com.rentania.mpuzzle.android.puzzle.PuzzleCompleteness;
import com.rentania.mpuzzle.android.user.coins.CoinsUtil;
import com.rentania.mpuzzle.android.user.level.LevelManager;
import com.rentania.utils.device.DeviceType;

public class DifficultyPopupTab extends LinearLayout
{

	/**
	 * Position of the tab in the row, which selects its panel drawable, content gravity and
	 * divider visibility.
	 */
	public enum Location
	{
		Left, Center, Right	
	}
	
	private View mEndDivider;
	private View mBackground;
	private View mContainerBackground;
	private LinearLayout mStatusContainer;
	private LinearLayout mStarsContainer;
	private LinearLayout mBonusContainer;
	private TextView mStarsText;
	private TextView mCoinsText;
	private TextView mStatus;
	
	
	public DifficultyPopupTab(Context context, @Nullable AttributeSet attrs)
	{
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// attachToRoot is true, so the inflated children are added under this layout and the
		// returned view is this layout itself; the lookups below search those children.
		View view = inflater.inflate(R.layout.difficulty_selector_tab, this, true);
		mEndDivider = view.findViewById(R.id.popup_difficult_divider_end);
		mBackground = view.findViewById(R.id.popup_difficult_bg_tab);
		mContainerBackground = view.findViewById(R.id.popup_difficult_container_bg_tab);
		mStatusContainer = view.findViewById(R.id.popup_difficult_container_status);
		mStarsContainer = view.findViewById(R.id.popup_difficult_container_stars);
		mBonusContainer = view.findViewById(R.id.popup_difficult_container_bonus);
		mStarsText = view.findViewById(R.id.popup_difficult_tab_stars);
		mCoinsText = view.findViewById(R.id.popup_difficult_tab_coins);
		mStatus = view.findViewById(R.id.popup_difficult_status);
	}

	/**
	 * Exposes the view that carries the difficulty artwork, so callers can act on it directly.
	 */
	public View getBg()
	{
		return mBackground;
	}

	public void update(DifficultyLevel difficulty, Location location)
	{
		// Stays 0 for any difficulty not listed in the switch; setBackgroundResource(0) then
		// removes the background instead of failing.
		int popupIconId = 0;
		
		switch (difficulty)
		{
		case KID:
        {
            popupIconId = R.drawable.difficulty_popup_x12;
            break;
        }
		case BEGINNER:
        {
            popupIconId = R.drawable.difficulty_popup_x35;
            break;
        }
		case ADVANCED:
        {
            popupIconId = R.drawable.difficulty_popup_x70;
            break;
        }
		case PROFESSIONAL:
        {
            popupIconId = R.drawable.difficulty_popup_x140;
            break;
        }
        case MASTER:
        {
            popupIconId = R.drawable.difficulty_popup_x280;
            break;
        }
		case GRANDMASTER:
        {
            popupIconId = R.drawable.difficulty_popup_x630;
            break;
        }
		}
		
		int panelId = 0;
		int gravity = 0;
		int divider = View.VISIBLE;
		
		// Left gets END gravity, Right gets START and Center gets CENTER. Only Right shows the end
		// divider: Left and Center hide it.
		switch (location)
		{
			case Left:
			{
				panelId = R.drawable.difficulty_popup_difficulty_panel_left;
				gravity = Gravity.END;
				// INVISIBLE rather than GONE keeps the divider's space in the layout, so hiding it
				// does not shift the tab's content.
				divider = View.INVISIBLE;
				break;
			}
			case Center:
			{
				panelId = R.drawable.difficulty_popup_difficulty_panel_center;
				gravity = Gravity.CENTER;
				divider = View.INVISIBLE;
				break;
			}
			case Right:
			{
				panelId = R.drawable.difficulty_popup_difficulty_panel_right;
				gravity = Gravity.START;
				divider = View.VISIBLE;
				break;
			}
		}

		mEndDivider.setVisibility(divider);
		mBackground.setBackgroundResource(popupIconId);
		mContainerBackground.setBackgroundResource(panelId);
		mStatusContainer.setGravity(gravity);
		mStarsContainer.setGravity(gravity);
	}

	public void update(DifficultyLevel difficulty, boolean isHorizontal, boolean showStars, PuzzleCompleteness completeness)
	{
		// KID hides the bonus block with INVISIBLE, so its space stays reserved and the tab keeps
		// its layout.
		if(difficulty == DifficultyLevel.KID)
        {
            mBonusContainer.setVisibility(View.INVISIBLE);
        }
        else
        {
            mBonusContainer.setVisibility(View.VISIBLE);
        }
        // Stars and coins are both looked up for the same difficulty and orientation pair, so the
        // two figures describe the same puzzle variant.
        int starsBonus = LevelManager.getStarsForDifficulty(difficulty.getDifficulty(isHorizontal));
        mStarsText.setText(String.valueOf(starsBonus));

        int coinBonus =  CoinsUtil.getAssembledCoins(difficulty, isHorizontal);
        mCoinsText.setText(String.valueOf(coinBonus));

        if (showStars)
        {
            mStarsContainer.setVisibility(View.VISIBLE);
        }
        else
        {
            mStarsContainer.setVisibility(View.INVISIBLE);
        }

		boolean isCompleted = completeness.isCompleted(difficulty,isHorizontal);
		boolean inProgress = completeness.isInProgress(difficulty,isHorizontal);

		// The status text is shown only on tablets; on phones it is still set below but stays
		// invisible.
		mStatus.setVisibility(DeviceType.isTablet() ? View.VISIBLE : View.INVISIBLE);
		// Resets the text so a status left over from an earlier call does not linger when this
		// variant is neither completed nor in progress.
		mStatus.setText(" ");
		if(isCompleted)
			mStatus.setText(R.string.popup_difficult_completed);
		// This check runs after the completed check, so if both flags are true the in-progress
		// text wins.
		if(inProgress)
			mStatus.setText(R.string.popup_difficult_in_progress);
	}
}
