/*
 * Holds the views of one puzzle row in the social feed and fills them from a PuzzleItem: author
 * avatar, half-alpha dimming and a delete marker in selection mode, the medal for the highest
 * completed level, a progress plate, and the puzzle picture or a hidden placeholder loaded through
 * Picasso. bind stores the item, which PuzzleItemAnimator later reads together with the medal and
 * glow-mask views. stopLoad cancels both Picasso loads and clears the two images.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter.holder;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.game.DifficultyLevel;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.AdapterPuzzles;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.PuzzleItem;
import com.rentania.mpuzzle.android.puzzle.PuzzleCompleteness;
import com.rentania.mpuzzle.android.social.objects.SoPuzzle;
import com.rentania.utils.ResourceManager;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class HolderPuzzle extends RecyclerView.ViewHolder
{
	public static HolderPuzzle create(Context context, ViewGroup parent)
	{
		View v = LayoutInflater.from(context).inflate(R.layout.item_feed_puzzle, parent, false);
		return new HolderPuzzle(v);
	}

	private PuzzleItem item;
	public View root;
	public ImageView image;
	private ImageView user;
	private ImageView deleteIcon;
	private ImageView medal;
	private View progressPlate;
	private ProgressBar progressIndicator;
	private View glowMask;
	private View imageLoadProgress;


	public HolderPuzzle(View root)
	{
		super(root);
		this.root = root;
		image = (ImageView) root.findViewById(R.id.image);
		imageLoadProgress = root.findViewById(R.id.image_load_progress);
		user = (ImageView) root.findViewById(R.id.user);
		deleteIcon = (ImageView) root.findViewById(R.id.delete_icon);
		medal = (ImageView) root.findViewById(R.id.medal);
		progressPlate = root.findViewById(R.id.progress_plate);
		progressIndicator = (ProgressBar) root.findViewById(R.id.progress_indicator);
		glowMask = root.findViewById(R.id.glow_mask);
	}

	/**
	 * Each branch below sets visibility and alpha explicitly, because a recycled holder keeps
	 * whatever the previous item left on its views.
	 */
	public void bind(PuzzleItem itemz, final boolean showUser, final boolean selectionMode, AdapterPuzzles.EMaskMode masked,
	 final View.OnClickListener onClickListener, final View.OnLongClickListener onLongClickListener)
	{
		item = itemz;
		final SoPuzzle puzzle = item.getPuzzle();
		if(showUser)
		{
			user.setVisibility(View.VISIBLE);
			Picasso.get().load(puzzle.getUserAvatar()).into(user);
		}
		else
		{
			user.setVisibility(View.GONE);
		}

		root.setOnClickListener(onClickListener);
		root.setOnLongClickListener(onLongClickListener);
		// Selection mode dims the picture, avatar and medal to half alpha and shows a delete
		// marker, filled when the item is selected for deletion and empty otherwise.
		if(selectionMode)
		{
			image.setAlpha(0.5f);
			user.setAlpha(0.5f);
			medal.setAlpha(0.5f);
			deleteIcon.setVisibility(View.VISIBLE);
			if(item.isSelectedToDelete())
			{
				deleteIcon.setImageResource(R.drawable.social_delete_icon);
			}
			else
			{
				deleteIcon.setImageResource(R.drawable.social_delete_empty_icon);
			}
		}
		else
		{
			image.setAlpha(1.0f);
			user.setAlpha(1.0f);
			medal.setAlpha(1.0f);
			deleteIcon.setVisibility(View.GONE);
		}
		// The avatar forwards taps to the same listener as the whole row.
		user.setOnClickListener(onClickListener);

		PuzzleCompleteness completeness = puzzle.getCompleteness();
		DifficultyLevel level = completeness.getMaxCompletedLevel();
		boolean hasMedal = false;
		// A null level means no level is completed: the medal is hidden and hasMedal stays false,
		// which later lets the mask apply.
		if(level != null)
		{
			medal.setVisibility(View.VISIBLE);
			medal.setImageResource(ResourceManager.getMedalResource(level));
			hasMedal = true;
		}
		else
		{
			medal.setVisibility(View.GONE);
		}

		PuzzleCompleteness.ProgressInfo progressInfo = completeness.getLastProgressInfo();
		// The plate appears only when there is progress to show, and it is dimmed like the rest of
		// the row in selection mode.
		if(progressInfo != null)
		{
			progressPlate.setVisibility(View.VISIBLE);
			progressIndicator.setProgress(progressInfo.getProgress());
			if(selectionMode)
			{
				progressPlate.setAlpha(0.5f);
			}
			else
			{
				progressPlate.setAlpha(1.0f);
			}
		}
		else
		{
			progressPlate.setVisibility(View.GONE);
		}

		// The spinner stays until Picasso reports success or error; INVISIBLE rather than GONE
		// keeps its layout space.
		imageLoadProgress.setVisibility(View.VISIBLE);
		// Completed puzzles are never hidden; otherwise the mask mode decides
		boolean masked1 = false;
		// For example, with HIDDEN a puzzle without a medal shows the hidden placeholder; with
		// OPENED_CONSIDER_DOWNLOADS it does so only if the puzzle is also masked by default; any
		// other mode always loads the real image.
		switch(masked)
		{
			case HIDDEN:
				masked1 = !hasMedal;
				break;
			case OPENED_CONSIDER_DOWNLOADS:
				if(!hasMedal && puzzle.isMaskedByDefault())
				{
					masked1 = true;
				}
				break;
			default:
				break;
		}
		Picasso rc = Picasso.get();
		(masked1 ? rc.load(R.drawable.social_puzzle_hidden) : rc.load(puzzle.getImage()))
			.into(image, new Callback()
		{
			@Override
			public void onSuccess()
			{
				imageLoadProgress.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onError(Exception e)
			{
				imageLoadProgress.setVisibility(View.INVISIBLE);
			}
		});

		// The transition name is the puzzle identifier, so a shared-element transition can match
		// this image to the same puzzle on another screen.
		ViewCompat.setTransitionName(image, puzzle.getIdentifier());
	}

	/**
	 * Cancels the pending Picasso loads into the picture and the avatar and clears both, so
	 * neither old picture stays on the view and a pending load no longer writes into it.
	 */
	public void stopLoad()
	{
		Picasso.get().cancelRequest(image);
		image.setImageDrawable(null);

		Picasso.get().cancelRequest(user);
		user.setImageDrawable(null);
	}

	/**
	 * Null until bind has run; PuzzleItemAnimator reads it to decide whether to play the medal
	 * glow.
	 */
	public PuzzleItem getItem()
	{
		return item;
	}

	public ImageView getMedal()
	{
		return medal;
	}

	public View getGlowMask()
	{
		return glowMask;
	}
}
