/*
 * Shows a small panel at the top of the screen that advertises the offer wall and tracks how often
 * the user ignores it. The panel fades in after a delay and then bounces three coins. It ends with
 * a content click, a swipe close, or an auto-close 5 s after each resume. Every exit goes through
 * handleDismiss, which updates the ignore counter in AppSettings, removes any pending auto-close
 * and sends an analytics event carrying the exit type. Pending callbacks are removed in onPause
 * and onDestroyView.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.constansts.AppSettings;
import com.rentania.mpuzzle.android.user.offerWall.OfferWallDismissType;
import com.rentania.mpuzzle.android.widget.SwipePanel;
import com.rentania.mpuzzle.android.widget.SwipePanel.SwipePanelCallback;
import com.rentania.utils.ad.AdBanner;
import com.rentania.utils.analytics.EvritoAnalyticsManager;

public class OfferWallDialogFragment extends ContentDialogFragment
{
	/**
	 * Milliseconds an untouched panel stays up before it dismisses itself as SKIPPED.
	 */
	private static final int AUTO_CLOSE_TIME = 5000;
	/**
	 * Milliseconds per pass. Each coin animator runs forward and then back, so one bounce takes
	 * about 800 ms.
	 */
	private static final int COINS_ANIMATION_DURATION = 400;
	
	@BindView(R.id.swipe_panel)
	SwipePanel mSwipePanel;
	
	@BindView(R.id.wood_panel_container)
	RelativeLayout mWoodPanelContainer;
	
	@BindView(R.id.content)
	RelativeLayout mContent;
	
	@BindView(R.id.coin_left)
	ImageView mCoinLeft;
	
	@BindView(R.id.coin_right)
	ImageView mCoinRight;
	
	@BindView(R.id.coin_center)
	ImageView mCoinCenter;
	
	private FragmentLikeActivity mActivity;
	/**
	 * Separate handlers let the start animation and the auto-close be cancelled independently with
	 * removeCallbacksAndMessages(null).
	 */
	private Handler mStartAnimationHandler = new Handler();
	private Handler mAutoCloseHandler = new Handler();
	private ObjectAnimator mContentAlphaAnimator;
	
	
	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// Throws ClassCastException if the host is not a FragmentLikeActivity; the activity is
		// later passed to showOfferWall.
		mActivity = (FragmentLikeActivity)activity;
	}

	
	@Override
	public @NonNull Dialog onCreateDialog(Bundle savedInstanceState)
	{
		final Dialog dialog = super.onCreateDialog(savedInstanceState);
		if (dialog.getWindow() != null)
		{
			WindowManager.LayoutParams windowAttributes = dialog.getWindow().getAttributes();
			// Applies the panel's own window enter and exit animation, and only when the dialog
			// has a window.
			windowAttributes.windowAnimations = R.style.offer_wall_dialog_animation;
			dialog.getWindow().setAttributes(windowAttributes);
		}
		return dialog;
	}
	
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		final OfferWallDialogFragment owfFragment = this;			
		// Content starts hidden and appears only after offer_wall_animation_time. It then fades
		// from alpha 0 to 1, and the coin bounce starts when the fade ends.
		mContent.setVisibility(View.INVISIBLE);		
		mStartAnimationHandler.postDelayed(new Runnable() {
			
			@Override
			public void run()
			{
				mContent.setVisibility(View.VISIBLE);		
				mContentAlphaAnimator = ObjectAnimator.ofFloat(mContent, View.ALPHA, 0f, 1f);
				mContentAlphaAnimator.addListener(new AnimatorListenerAdapter() {
					
					@Override
					public void onAnimationEnd(Animator animation)
					{
						super.onAnimationEnd(animation);
						owfFragment.playCoinsAnimation();
						
					}
				});
				mContentAlphaAnimator.start();
				
			}
		}, getResources().getInteger(R.integer.offer_wall_animation_time));

		// Top padding of offer_wall_y pushes the panel down from the top edge of its window.
		mWoodPanelContainer.setPadding(0 , getResources().getDimensionPixelSize(R.dimen.offer_wall_y), 0, 0);
		
		
		mSwipePanel.setSwipeEnabled(true);
		// A swipe close goes through close() and is recorded as CLOSED. Any drag removes the
		// pending auto-close, so the panel cannot vanish in the middle of a drag; the next
		// onResume schedules it again.
		mSwipePanel.setSwipePanelCallback(new SwipePanelCallback() {
			
			@Override
			public void onClose()
			{
				close();			
			}
			
			@Override
			public void onDrag()
			{
				mAutoCloseHandler.removeCallbacksAndMessages(null);
			}
		});
	}


	final void playCoinsAnimation()
	{
		// The same offset is used on both axes: the left coin moves left and down, the right coin
		// right and down, and the centre coin straight up, each by offsetY.
		final float offsetY = getResources().getDimension(R.dimen.offer_wall_coins_animation_offset);
		
		AnimatorSet coinLeftAnimationSet = new AnimatorSet();
		
		ObjectAnimator leftXAnimator = ObjectAnimator.ofFloat(mCoinLeft, View.TRANSLATION_X, -offsetY);
		// With one repeat in REVERSE mode, each coin runs out and back and ends where it started.
		leftXAnimator.setRepeatCount(1);
		leftXAnimator.setRepeatMode(ValueAnimator.REVERSE);
		
		ObjectAnimator leftYAnimator = ObjectAnimator.ofFloat(mCoinLeft, View.TRANSLATION_Y, offsetY);
		leftYAnimator.setRepeatCount(1);
		leftYAnimator.setRepeatMode(ValueAnimator.REVERSE);
		coinLeftAnimationSet.playTogether(leftXAnimator, leftYAnimator);
		
		AnimatorSet coinRightAnimationSet = new AnimatorSet();
		ObjectAnimator rightXAnimator = ObjectAnimator.ofFloat(mCoinRight, View.TRANSLATION_X, offsetY);
		rightXAnimator.setRepeatCount(1);
		rightXAnimator.setRepeatMode(ValueAnimator.REVERSE);
		
		ObjectAnimator rightYAnimator = ObjectAnimator.ofFloat(mCoinRight, View.TRANSLATION_Y, offsetY);
		rightYAnimator.setRepeatCount(1);
		rightYAnimator.setRepeatMode(ValueAnimator.REVERSE);
		coinRightAnimationSet.playTogether(rightXAnimator, rightYAnimator);
		
		
		ObjectAnimator centerYAnimator = ObjectAnimator.ofFloat(mCoinCenter, View.TRANSLATION_Y, -offsetY);
		centerYAnimator.setRepeatCount(1);
		centerYAnimator.setRepeatMode(ValueAnimator.REVERSE);
		
		AnimatorSet coinsAnimatorSet = new AnimatorSet();
		coinsAnimatorSet.playTogether(coinLeftAnimationSet, coinRightAnimationSet, centerYAnimator);
		// Duration set on the set applies to every child animator, so each pass lasts 400 ms.
		coinsAnimatorSet.setDuration(COINS_ANIMATION_DURATION);
		coinsAnimatorSet.start();
	}

	
	@Override
	protected void setupWindowLayout()
	{
		super.setupWindowLayout();
		Dialog dialog = getDialog();
		if (dialog == null)
			return;

		Window window = dialog.getWindow();
		if (window == null)
			return;
		
		final int width = ViewGroup.LayoutParams.WRAP_CONTENT;
		final int height = ViewGroup.LayoutParams.WRAP_CONTENT;
		final int gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		// FLAG_NOT_FOCUSABLE sends key input to the window behind and, on the platform, also lets
		// touches outside the panel reach that window, so the screen underneath stays usable.
		final int flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
	
		window.setLayout(width, height);
		window.setGravity(gravity);
		window.setFlags(flags, flags);
	}
	

	@Override
	protected boolean isFullScreen()
	{
		// Never full screen; the panel wraps its content as setupWindowLayout sets.
		return false;
	}
	
	@Override
	protected boolean needDarkBackground()
	{
		// No dimmed backdrop, matching the non-modal window set up above.
		return false;
	}
	
	
	@Override
	protected int getRootLayoutId()
	{
		return R.layout.wood_gold_panel_with_swipe;
	}
	
	@Override
	protected int getContentAreaId()
	{
		return R.id.content_area;
	}
	
	
	@Override
	protected int getContentLayoutId()
	{
		return R.layout.fragment_offer_wall_dialog;
	}
	
	
	@OnClick(R.id.content)
	void onContentClick()
	{
		// A click counts as not ignored, so handleDismiss resets the ignore counter before the
		// dialog closes.
		AdBanner.getInstance().showOfferWall(mActivity);
		handleDismiss(OfferWallDismissType.CLICKED, false);		
		dismiss();
	}


	@Override
	public void onResume()
	{
		super.onResume();
		final OfferWallDialogFragment owf = this;
		// The task is scheduled on every resume and removed in onPause, so the 5 s countdown
		// restarts after a return. For example, leaving after 3 s and coming back keeps the panel
		// for another full 5 s.
		mAutoCloseHandler.postDelayed(new Runnable() {
			
			@Override
			public void run()
			{
				owf.handleDismiss(OfferWallDismissType.SKIPPED, true);
				owf.dismiss();
			}
		}, AUTO_CLOSE_TIME);
	}

	
	@Override
	public void onPause()
	{
		super.onPause();
		mAutoCloseHandler.removeCallbacksAndMessages(null);
	}
	

	@Override
	public void close()
	{
		// A swipe close counts as ignored and increments the counter.
		super.close();
		handleDismiss(OfferWallDismissType.CLOSED, true);
	}

	
	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		mStartAnimationHandler.removeCallbacksAndMessages(null);
		if (mContentAlphaAnimator != null)
		{
			// Listeners go first because cancel() also fires onAnimationEnd, which would otherwise
			// start the coin bounce on a destroyed view.
			mContentAlphaAnimator.removeAllListeners();
			mContentAlphaAnimator.cancel();
		}
	}
	
	
	/**
	 * ignored=true increments the counter (SKIPPED, CLOSED), false resets it (CLICKED). The
	 * auto-close is removed so a later timer cannot report a second exit.
	 */
	private void handleDismiss(OfferWallDismissType type, boolean ignored)
	{
		if (ignored)
		{
			AppSettings.getInstance().increaseOfferWallIgnoreCounter();
		}
		else
		{
			AppSettings.getInstance().resetOfferWallIgnoreCounter();
		}
		mAutoCloseHandler.removeCallbacksAndMessages(null);

		EvritoAnalyticsManager.getInstance().sendOfferWallClosedEvent(type);
	}
	
}
