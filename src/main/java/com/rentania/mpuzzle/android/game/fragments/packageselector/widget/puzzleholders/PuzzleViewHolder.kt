/*
 * Binds one puzzle tile: the title field, options button, preview image, subscription ribbons and
 * lock, the completion border, medal and progress bar, and the badge. The title EditText doubles
 * as a rename field that callers drive through startRename, getNameText and finishRename. bind
 * always calls finishRename, so a recycled holder never stays editable. A pending glow on the
 * bound item plays over the medal, and the optional constructor listener is told when it ends.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.widget.puzzleholders

import android.text.method.TextKeyListener
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.medals.DifficultyLevel
import com.rentania.mpuzzle.android.medals.Medal
import com.rentania.mpuzzle.android.game.fragments.packageselector.items.PuzzleItem
import com.rentania.mpuzzle.android.game.fragments.social.adapter.GlowAnimator
import com.rentania.mpuzzle.android.puzzle.Completeness
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView
import com.rentania.utils.AppContext
import com.rentania.utils.InputMethodUtils
import com.rentania.utils.transformations.RoundedCornersTransform
import com.rentania.utils.StringUtils
import com.squareup.picasso.Picasso

/**
 * itemAnimationFinishedListener may be null; it is invoked only from the glow animation's end
 * callback in bind.
 */
class PuzzleViewHolder(view: View, private val itemAnimationFinishedListener: (() -> Unit)?) : ItemViewHolder<PuzzleItem>(view) {

	private fun initBadge(puzzleItem: PuzzleItem) {
		// isBadgeVisible wins over isVip, so a VIP puzzle with a visible badge shows the plain
		// badge.
		val badgeResId = when {
			puzzleItem.puzzle.isBadgeVisible -> com.rentania.mpuzzle.gp.R.drawable.descr_badge
			puzzleItem.isVip -> com.rentania.mpuzzle.gp.R.drawable.descr_badge_vip
			else -> null
		}
		itemView.findViewById<ClickableImageView>(R.id.badge).apply {
			if (badgeResId != null) {
				visibility = View.VISIBLE
				setImageResource(badgeResId)
			} else {
				// INVISIBLE rather than GONE keeps the badge's space in the layout.
				visibility = View.INVISIBLE
			}
		}
	}

	/**
	 * Sets the border from the completion state, shows the medal tier that matches the medal's
	 * difficulty, and shows puzzle_progress only for positive progress.
	 */
	private fun initCompleteness(completeness: Completeness, progress: Int) {
		itemView.findViewById<ClickableImageView>(R.id.border).apply {
			setImageResource(if (completeness.isCompleted) com.rentania.mpuzzle.gp.R.drawable.puzzle_border
									 else com.rentania.mpuzzle.gp.R.drawable.puzzle_selector_list_item_frame)
		}

		val medal = completeness.medal
		if (medal == null) {
			setCompletenessVisibility(false)
		} else {
			// Visibility is restored before initMedal so that initMedal can still hide the
			// rotation view for a non-rotating medal on a recycled holder.
			setCompletenessVisibility(true)

			// The difficulties map to three tiers of two each: copper, silver and gold.
			when (medal.difficulty) {
				DifficultyLevel.BEGINNER, DifficultyLevel.ADVANCED -> {
					initMedal(
						medal,
						com.rentania.mpuzzle.gp.R.drawable.puzzle_medal_copper,
						com.rentania.mpuzzle.gp.R.drawable.puzzle_medal_copper_rotation,
						com.rentania.mpuzzle.gp.R.color.puzzle_selector_medal_copper_text
					)
				}

				DifficultyLevel.PROFESSIONAL, DifficultyLevel.MASTER -> {
					initMedal(
						medal,
						com.rentania.mpuzzle.gp.R.drawable.puzzle_medal_silver,
						com.rentania.mpuzzle.gp.R.drawable.puzzle_medal_silver_rotation,
						com.rentania.mpuzzle.gp.R.color.puzzle_selector_medal_silver_text
					)
				}

				DifficultyLevel.GRANDMASTER, DifficultyLevel.DIFF_41x29 -> {
					initMedal(
						medal,
						com.rentania.mpuzzle.gp.R.drawable.puzzle_medal_gold,
						com.rentania.mpuzzle.gp.R.drawable.puzzle_medal_gold_rotation,
						com.rentania.mpuzzle.gp.R.color.puzzle_selector_medal_gold_text
					)
				}

				else -> {}
			}

		}

		// A progress of 0 or below hides the bar but keeps its space; a progress of 40 shows the
		// bar set to 40.
		if (progress > 0) {
			itemView.findViewById<ProgressBar>(R.id.puzzle_progress).apply {
				visibility = View.VISIBLE
				setProgress(progress)
			}
		} else {
			itemView.findViewById<ProgressBar>(R.id.puzzle_progress).apply {
				visibility = View.INVISIBLE
			}
		}
	}

	/**
	 * Sets the medal image and the rotation overlay, which is GONE when the medal does not rotate,
	 * then colours the pieces text with the tier's colour.
	 */
	private fun initMedal(medal: Medal, medalResourceId: Int, medalRotationResourceId: Int, textColor: Int) = with(itemView) {
		findViewById<ImageView>(R.id.medal).setImageDrawable(AppContext.getInstance().getDrawable(context, medalResourceId))
		if (medal.isRotating) {
			findViewById<ImageView>(R.id.medal_rotation).setImageDrawable(AppContext.getInstance().getDrawable(context, medalRotationResourceId))
		} else {
			findViewById<ImageView>(R.id.medal_rotation).visibility = View.GONE
		}
		findViewById<TextView>(R.id.medal_pieces).setTextColor(ContextCompat.getColor(context, textColor))
		findViewById<TextView>(R.id.medal_pieces).text = medal.difficulty.piecesText
	}

	/**
	 * Applies one visibility to all three medal views: VISIBLE or GONE.
	 */
	private fun setCompletenessVisibility(show: Boolean) = with(itemView) {
		findViewById<ImageView>(R.id.medal).visibility = if (show) View.VISIBLE else View.GONE
		findViewById<ImageView>(R.id.medal_rotation).visibility = if (show) View.VISIBLE else View.GONE
		findViewById<TextView>(R.id.medal_pieces).visibility = if (show) View.VISIBLE else View.GONE
	}

	/**
	 * Disables the title field and drops its key listener, so it no longer accepts typed input.
	 */
	fun finishRename() = with(itemView.findViewById<EditText>(R.id.text)) {
		isEnabled = false
		keyListener = null
	}

	fun getNameText(): String {
		return itemView.findViewById<EditText>(R.id.text).text.toString()
	}

	fun setupOnEditorActionListener(listener: TextView.OnEditorActionListener) {
		itemView.findViewById<EditText>(R.id.text).setOnEditorActionListener(listener)
	}

	fun setupOptionsClickListener(listener: View.OnClickListener) {
		itemView.findViewById<ImageView>(R.id.options).setOnClickListener(listener)
	}

	fun setupTextFocusChangeListener(listener: View.OnFocusChangeListener) {
		itemView.findViewById<EditText>(R.id.text).onFocusChangeListener = listener
	}

	/**
	 * Makes the title visible even when bind hid it for an empty title, re-enables typing with a
	 * text key listener, focuses the field and forces the soft keyboard open.
	 */
	fun startRename() = with(itemView.findViewById<EditText>(R.id.text)) {
		if (visibility != View.VISIBLE) {
			visibility = View.VISIBLE
		}

		isEnabled = true
		keyListener = TextKeyListener.getInstance()
		requestFocus()
		InputMethodUtils.getInputMethodManager(context).showSoftInput(this, InputMethodManager.SHOW_FORCED)
	}

	override fun bind(item: PuzzleItem) {
		super.bind(item)

		// Resets any rename left over from an earlier binding of this recycled holder.
		finishRename()

		itemView.findViewById<EditText>(R.id.text).apply {
			// An empty title removes the field from layout.
			visibility = if (StringUtils.isEmpty(item.title)) View.GONE else View.VISIBLE

			// Single-line mode is set first, then scrolling and the line limit are overridden, so
			// the title wraps to at most two lines while staying single-line input.
			isSingleLine = true
			setHorizontallyScrolling(false)
			maxLines = 2
		}

		itemView.findViewById<ImageView>(R.id.options).visibility = if (item.isOptionsVisible) View.VISIBLE else View.INVISIBLE

		(if (item.puzzle.isDailyLocked) {
			// Daily-locked puzzles show a fixed locked drawable instead of the puzzle image.
			// Either source is centre-cropped to the dimen size, given rounded corners, and shows
			// a placeholder while it loads.
			Picasso.get().load(com.rentania.mpuzzle.gp.R.drawable.puzzle_selector_daily_locked)
		} else {
			Picasso.get().load(item.puzzle.imagePath)
		}).centerCrop().resize(
			AppContext.getInstance().getDimensionPixelSize(itemView.context, com.rentania.mpuzzle.gp.R.dimen.puzzle_selector_image_width),
			AppContext.getInstance().getDimensionPixelSize(itemView.context, com.rentania.mpuzzle.gp.R.dimen.puzzle_selector_image_height)
		).transform(
			RoundedCornersTransform(
				AppContext.getInstance().getDimensionPixelSize(itemView.context, com.rentania.mpuzzle.gp.R.dimen.puzzle_selector_image_corner_radius),
				false
			)
		).placeholder(com.rentania.mpuzzle.gp.R.drawable.puzzle_selector_carousel_empty_preview).into(
			itemView.findViewById<ClickableImageView>(R.id.puzzle_image)
		)

		// The top and bottom ribbons always share one visibility.
		val subscriptionFrameVisibility = if (item.isSubscriptionFrameVisible) View.VISIBLE else View.INVISIBLE

		itemView.findViewById<ClickableImageView>(R.id.subscribe_ribbon_top).visibility = subscriptionFrameVisibility
		itemView.findViewById<ClickableImageView>(R.id.subscribe_ribbon_bottom).visibility = subscriptionFrameVisibility

		// The lock depends only on isLocked, not on the ribbons.
		itemView.findViewById<ClickableImageView>(R.id.subscribe_lock).visibility = when {
			item.isLocked -> View.VISIBLE
			else -> View.INVISIBLE
		}

		val completeness = item.puzzle.completeness
		initCompleteness(completeness, item.progress)
		initBadge(item)

		// play the pending glow animation over the medal, then clear the flag
		boundItem?.let { boundItem ->
			if (boundItem.isGlowPending) {
				val medal = itemView.findViewById<ImageView>(R.id.medal)
				val glowMask = itemView.findViewById<View>(R.id.glow_mask)
				// The callback clears the flag on the item captured here, even if the holder is
				// rebound before the animation ends.
				GlowAnimator.startGlowAnimation(glowMask, null, medal) {
					boundItem.isGlowPending = false
					itemAnimationFinishedListener?.invoke()
				}
			}
		}
	}
}
