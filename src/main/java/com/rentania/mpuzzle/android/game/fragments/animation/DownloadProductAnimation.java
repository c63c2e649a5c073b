/*
 * Plays a two-phase collapse of a product grid, then a stamp-and-envelope finish. First, each
 * direct child of the grid container slides horizontally to the container's horizontal centre.
 * When all of those end, each grandchild slides vertically towards the vertical centre. The end of
 * that vertical phase calls showMail, which shows the envelope and stamp and runs the stamp
 * animation. When the stamp animation starts, a hide animation runs on the grid, and its end
 * notifies the listener. start() is the entry point, and every view is looked up by id under the
 * root view given to the constructor.
 */
package com.rentania.mpuzzle.android.game.fragments.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.rentania.mpuzzle.android.MusicManager;
import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.activities.NavigationListener;

import java.util.ArrayList;
import java.util.List;

public class DownloadProductAnimation
{
	/**
	 * Durations in milliseconds. The vertical phase starts only after the horizontal one ends, so
	 * the slide takes about 1000 + 500 = 1500 ms before the stamp appears.
	 */
	public final static int X_ANIMATION_DURATION = 1000;
	public final static int Y_ANIMATION_DURATION = 500;
	/**
	 * Its moveBack is called once the grid's hide animation ends.
	 */
	private NavigationListener mListener;

	/**
	 * Root for every findViewById in this class: grid, envelope, stamp and download state.
	 */
	private View mView;

	public DownloadProductAnimation(View pView, NavigationListener listener)
	{
		mView = pView;
		mListener = listener;
	}

	public void start()
	{

		// With no root view, start does nothing, not even the sound.
		if (mView != null)
		{

			MusicManager.playSound(R.raw.shop_buy_button);
			ViewGroup		rootContainer = (ViewGroup) mView.findViewById(R.id.grid_dynamic_view);
			final View		envelop = mView.findViewById(R.id.envelope);
			View		itemView = (View) rootContainer.findViewById(R.id.image1);
			// Filled inside the block below and read later in the horizontal set's end callback,
			// so it must be final.
			final List<Animator>	animatorListY = new ArrayList<Animator>();;

			if(rootContainer != null && itemView != null)
			{

				Rect		rootRect = new Rect();
				Rect		envRect = new Rect();
				Rect		itemViewRect = new Rect();


				//Getting of Size
				rootContainer.getGlobalVisibleRect(rootRect);
				envelop.getGlobalVisibleRect(envRect);
				itemView.getGlobalVisibleRect(itemViewRect);


				// The first item's height and the container's visible size are the reference
				// values for centring in getXAnimator and getYAnimator.
				int		item_view_height	= Math.abs(itemViewRect.height());
				int		rootWidth 			= Math.abs(rootRect.width());
				int		rootHeight			= Math.abs(rootRect.height());
				int 	view_count 			= rootContainer.getChildCount();

				List<View>	viewsForXShift		= new ArrayList<View>();
				List<View>	viewsForYShift		= new ArrayList<View>();

				int 		i;

				//Getting images
				for(i = 0; i < view_count; i++)
				{
					// Direct children move horizontally; their own children are gathered next for
					// the vertical phase, so the vertical shift adds to the parent's horizontal
					// translation.
					viewsForXShift.add((View) rootContainer.getChildAt(i));
				}

				//Getting of image's childs
				for(i = 0; i < viewsForXShift.size(); i++)
				{
					ViewGroup viewAnim = (ViewGroup) viewsForXShift.get(i);
					int view_count_sec = viewAnim.getChildCount();

					for(int j = 0; j < view_count_sec; j++)
					{
						viewsForYShift.add((View)viewAnim.getChildAt(j));
					}
				}

				final List<Animator>	animatorListX		= new ArrayList<Animator>();


				for(i = 0; i < viewsForXShift.size(); i++)
				{
					ViewGroup viewAnim = (ViewGroup) viewsForXShift.get(i);
					animatorListX.add(getXAnimator(viewAnim, rootWidth));
				}

				for(i = 0; i < viewsForYShift.size(); i++)
				{
					ViewGroup viewAnim = (ViewGroup) viewsForYShift.get(i);
					animatorListY.add(getYAnimator(viewAnim, rootHeight, item_view_height));
				}

				// All horizontal animators run in parallel and share one duration, so the set ends
				// when they all finish together.
				AnimatorSet animator = new AnimatorSet();
				animator.playTogether(animatorListX);
				animator.addListener(new Animator.AnimatorListener() {
					@Override
					public void onAnimationStart(Animator pAnimation)
					{
					}

					@Override
					public void onAnimationRepeat(Animator pAnimation)
					{
					}

					@Override
					public void onAnimationEnd(Animator pAnimation)
					{

						// Chaining the vertical set from here makes vertical movement begin only
						// after every horizontal move is complete.
						AnimatorSet animator = new AnimatorSet();
						animator.playTogether(animatorListY);
						animator.addListener(new Animator.AnimatorListener() {
							@Override
							public void onAnimationStart(Animator animator) {
							}

							@Override
							public void onAnimationEnd(Animator animator) {
								// Hands over to the stamp sequence once every vertical move has
								// finished.
								showMail();
							}

							@Override
							public void onAnimationCancel(Animator animator) {
							}

							@Override
							public void onAnimationRepeat(Animator animator) {
							}
						});
						animator.start();
					}

					@Override
					public void onAnimationCancel(Animator pAnimation)
					{
					}
				});
				animator.start();
			}
		}
	}

	/**
	 * Requires mView to be non-null. It runs the stamp animation on the stamp container after
	 * making it and the envelope visible.
	 */
	public void showMail()
	{
			MusicManager.playSound(R.raw.shop_drop_stamp);
			View		envelope = mView.findViewById(R.id.envelope);
			ViewGroup container = (ViewGroup) mView.findViewById(R.id.stamp);
			envelope.setVisibility(View.VISIBLE);
			container.setVisibility(View.VISIBLE);

			Animation 	animation = loadStampAnimationFromResources();
			animation.setAnimationListener(new Animation.AnimationListener()
			{
				@Override
				public void onAnimationStart(Animation pAnimation)
				{
					// Hiding the grid begins when the stamp animation starts, so the two play at
					// the same time rather than in sequence.
					Animation 	animation = loadHideCollectionAnimationFromResources();

					final View dv = mView.findViewById(R.id.grid_dynamic_view);
					final View ds = mView.findViewById(R.id.download_state);
					animation.setAnimationListener(new Animation.AnimationListener()
					{

						@Override
						public void onAnimationStart(Animation animation)
						{
							// The download state appears as soon as the grid starts hiding.
							ds.setVisibility(View.VISIBLE);
						}

						@Override
						public void onAnimationRepeat(Animation animation) { }

						@Override
						public void onAnimationEnd(Animation animation)
						{
							mListener.moveBack();
							// Setting GONE after the animation keeps the grid hidden and frees its
							// layout space.
							dv.setVisibility(View.GONE);
						}

					});

					dv.startAnimation(animation);
				}

				@Override
				public void onAnimationRepeat(Animation pAnimation)
				{
				}

				@Override
				public void onAnimationEnd(Animation pAnimation)
				{

				}
			});

			container.startAnimation(animation);

	}

	/**
	 * The target offset is rootHeight/2 - itemHeight/2 - top, which centres an item of itemHeight
	 * vertically. Example: root 800, item 200, top 500 gives 400 - 100 - 500 = -200, so the view
	 * moves up 200 px and spans 300 to 500.
	 */
	private ValueAnimator getYAnimator(final View view, final int rootViewHeight, final int itemHeight)
	{
		int viewTop = view.getTop();
		ValueAnimator animationByY = ValueAnimator.ofInt(0, (rootViewHeight/2) - (itemHeight/2) - viewTop);
		animationByY.setDuration(Y_ANIMATION_DURATION);
		animationByY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
		{
			@Override
			public void onAnimationUpdate(ValueAnimator pAnimation)
			{
				// ofInt yields integer values, so the translation changes in whole pixels on each
				// frame.
				int y = ((Number) pAnimation.getAnimatedValue()).intValue();
				view.setTranslationY(y);
			}
		});
		return animationByY;
	}

	/**
	 * The target offset is rootWidth/2 - left - width/2, which puts the view's centre on the
	 * container's centre. Example: width 1080, left 600, view width 300 gives 540 - 600 - 150 =
	 * -210, moving the centre from 750 to 540. Integer division truncates odd sizes.
	 */
	private ValueAnimator getXAnimator(final View view, final int rootViewWidth)
	{
		int viewLeft = view.getLeft();
		int		item_size = view.getRight() - view.getLeft();
		ValueAnimator	animationByX = ValueAnimator.ofInt(0, (rootViewWidth/2) - viewLeft - (item_size/2));
		animationByX.setDuration(X_ANIMATION_DURATION);
		animationByX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
		{
			@Override
			public void onAnimationUpdate(ValueAnimator pAnimation)
			{
				int x = ((Number) pAnimation.getAnimatedValue()).intValue();
				view.setTranslationX(x);
			}
		});
		return animationByX;
	}

	/**
	 * Each call inflates a fresh Animation from resources with the root view's context, so
	 * listeners set on one run do not carry over to another.
	 */
	private	Animation 	loadStampAnimationFromResources()
	{
		return 	AnimationUtils.loadAnimation(mView.getContext(), R.anim.show_stamp);

	}
	private	Animation 	loadHideCollectionAnimationFromResources()
	{
		return 	AnimationUtils.loadAnimation(mView.getContext(), R.anim.hide_collection);

	}

}
