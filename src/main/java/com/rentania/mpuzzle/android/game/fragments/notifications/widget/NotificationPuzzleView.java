/*
 * Custom frame layout that stacks a puzzle thumbnail and a masked user avatar. It inflates a full
 * or minified layout, chosen by a styleable attribute. Callers set the avatar frame first and then
 * load urls; each load is skipped for a null url.
 */
package com.rentania.mpuzzle.android.game.fragments.notifications.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jaldavo.sdk.internal.AvatarMaskTransformation;
import com.jaldavo.sdk.internal.CardIds;
import com.jaldavo.sdk.internal.DrawableRes;
import com.jaldavo.sdk.internal.StyleableIds;
import com.jaldavo.sdk.internal.ViewResourceIds;
import com.squareup.picasso.Picasso;

public class NotificationPuzzleView extends FrameLayout {

	private ImageView avatarView;
	private ImageView puzzleView;
	/**
	 * Drawable that AvatarMaskTransformation uses on the next loadAvatar. It starts as the user
	 * avatar frame and persists across binds until changed.
	 */
	private int avatarFrame;

	public NotificationPuzzleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public NotificationPuzzleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	/**
	 * Uses the full layout when the minified attribute is absent. The typed array is recycled once
	 * both child views are found.
	 */
	private void init(Context context, AttributeSet attrs) {
		TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableIds.NotificationPuzzleView);
		boolean minified = attributes.getBoolean(StyleableIds.NotificationPuzzleView_minified, false);

		int resId = minified ?
				ViewResourceIds.notification_puzzle_view_minified :
				ViewResourceIds.notification_puzzle_view;

		inflate(getContext(), resId, this);

		puzzleView = findViewById(CardIds.puzzle);
		avatarView = findViewById(CardIds.avatar);
		avatarFrame = DrawableRes.notification_frame_user_avatar;

		attributes.recycle();
	}

	public void loadAvatar(String url) {
		if (null != url) {
			Picasso.get()
					.load(url)
					.transform(new AvatarMaskTransformation(getContext(), avatarFrame))
					.into(avatarView);
		}
	}

	public void loadPuzzle(String url) {
		if (null != url) {
			Picasso.get()
					.load(url)
					.placeholder(DrawableRes.puzzle_selector_empty_preview)
					.into(puzzleView);
		}
	}

	public void loadPuzzleDrawable(int resId) {
		puzzleView.setImageResource(resId);
	}

	/**
	 * Affects only later loadAvatar calls, not an avatar already loaded.
	 */
	public void setAvatarFrame(int frame) {
		avatarFrame = frame;
	}

}
