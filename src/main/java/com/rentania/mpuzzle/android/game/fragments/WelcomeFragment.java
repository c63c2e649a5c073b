/*
 * Runs the welcome screen: it hides the top bar and, on every start, slides in the logo and corner
 * decorator while a background task builds a two-image slide show. When the logo animation ends,
 * the like banner unfolds if the account flag asks for it: first the background, then its text and
 * icon. A tap anywhere on the root view leaves for the package selector, and may push the
 * downloads feed on top once. On stop, the click listener is removed and both the preload task and
 * the running slide show are stopped. The shared slide show option keeps the margins of the last
 * rendered bitmap so each display animation can use them.
 */
package com.rentania.mpuzzle.android.game.fragments;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.activities.transaction.FragmentTransactionParams;
import com.rentania.mpuzzle.android.constansts.AppSettings;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.AdapterFeedTabs;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.FragmentFeed;
import com.rentania.mpuzzle.android.user.AccountManager;
import com.rentania.utils.Christmas;
import com.rentania.utils.IntentUtils;
import com.rentania.utils.ResUtils;
import com.rentania.utils.Size;
import com.rentania.utils.ValueHolder;
import com.rentania.utils.ViewUtils;
import com.rentania.utils.decorator.DecoratorProvider;
import com.rentania.utils.recentImages.AbstractImage;
import com.rentania.utils.slideshow.SlideShow;
import com.rentania.utils.slideshow.SlideShowAnimationsIterator;
import com.rentania.utils.slideshow.SlideShowController;
import com.rentania.utils.slideshow.SlideShowImage;
import com.rentania.utils.slideshow.SlideShowOption;
import com.rentania.utils.slideshow.images.ChristmasSlideShowImageLoader;
import com.rentania.utils.slideshow.images.DefaultSlideShowImagesLoader;

import java.util.List;

public class WelcomeFragment extends NetworkFragment implements View.OnClickListener
{
	/**
	 * Durations and delays below are in milliseconds, as the animator APIs expect.
	 */
	private static final int LIKE_BANNER_BACKGROUND_ANIMATION_TIME = 400;
	private static final int LIKE_BANNER_CONTENT_ANIMATION_TIME = 400;
	private static final int LIKE_BANNER_LIKE_US_ANIMATION_DELAY = 100;
	/**
	 * Start angle in degrees; the like icon turns from here back to 0 while it scales in.
	 */
	private static final int LIKE_BANNER_CONTENT_ROTATION_ANGLE = -20;
	/**
	 * Pixels added to the image width when the content view width differs from the computed width.
	 */
	private static final int BLACK_SCREEN_FIELD_OFFSET = 200;
	
	@BindView(R.id.top_left_decorator)
	ImageView mDecorator;
	@BindView(R.id.facebook_like_banner)
	RelativeLayout mFacebookLikeBanner;
	@BindView(R.id.bg)
	ImageView mBg;
	@BindView(R.id.like_us)
	TextView mLikeUs;
	@BindView(R.id.like)
	ImageView mLike;
	@BindView(R.id.main_logo)
	TextView mLogoView;

	/**
	 * Set in onViewCreated; onStart and onStop dereference it, so they rely on the view having
	 * been created first.
	 */
	private View mRootView;

	private ImageView imageView1;
	private ImageView imageView2;
	private SlideShowController mSlideShowController;
	/**
	 * Kept so stopSlideShow can cancel a load that has not finished.
	 */
	private AsyncTask mPreloader;
	/**
	 * Shared with the controller, which calls render and then prepareDisplayViewAnimation, so each
	 * animation uses margins from the most recent non-null bitmap.
	 */
	private SlideShowOption mSlideShowOption = new SlideShowOption()
	{
		// Empty until the first non-null bitmap is rendered; a null bitmap leaves the previous
		// margins in place.
		private ValueHolder<Rect> animatedViewMarginsHolder = new ValueHolder<>();
		private SlideShowAnimationsIterator slideShowAnimationsIterator = new SlideShowAnimationsIterator();

		@Override
		public Drawable transform(AbstractImage image)
		{
			return image.getDrawable();
		}

		@Override
		public void render(Bitmap bitmap, ImageView imageView)
		{
			// Sizing needs the bitmap's aspect ratio, so a null bitmap only clears the view.
			if(bitmap != null)
			{
				Rect rect = setViewOutOfScreenAndGetMargins(bitmap, imageView);
				animatedViewMarginsHolder.setValue(rect);
			}
			imageView.setImageBitmap(bitmap);
		}

		@Override
		public void releaseResources(AbstractImage image, Drawable drawable)
		{
			image.releaseResources();
		}

		@Override
		public Animation prepareDisplayViewAnimation(Context context)
		{
			return slideShowAnimationsIterator.getNextAnimation(context, animatedViewMarginsHolder.getValue());
		}
	};

	public WelcomeFragment()
	{
	}
	
	public static WelcomeFragment newInstance()
	{
		return new WelcomeFragment();
	}


	@Override
	protected void updateTopBar(TopBarFragment topBarFragment)
	{
		mActivity.hideTopBar();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		mRootView = view.findViewById(R.id.welcome_root);
	}

	/**
	 * Resets the banner to hidden every onStart so the animation chain can replay; a click clears
	 * the account flag, so the banner is not offered again, then opens the page.
	 */
	private void initLikeBanner()
	{
		mFacebookLikeBanner.setVisibility(View.GONE);
		mLikeUs.setAlpha(0.0f);
		mLikeUs.setVisibility(View.GONE);
		mLike.setVisibility(View.GONE);
		mFacebookLikeBanner.setOnClickListener(view ->
		{
			AccountManager.getInstance().setNeedShowFacebookLike(false);
			IntentUtils.openFacebook(mActivity);
		});
	}

	/**
	 * Second step of the chain, run when the logo animation ends; it returns early if the flag is
	 * off or the views were unbound.
	 */
	private void animateLikeBannerBackground()
	{
		if(!AccountManager.getInstance().needShowFacebookLike())
		{
			return;
		}

		if(mFacebookLikeBanner == null)
		{
			return;
		}

		mFacebookLikeBanner.setVisibility(View.VISIBLE);

		BitmapDrawable bgDrawable = ((BitmapDrawable)getResources().getDrawable(R.drawable.facebook_like_bg));
		// The pivot is at x equal to the drawable's intrinsic width, so the 0-to-1 horizontal
		// scale grows out from that point.
		mBg.setPivotX(bgDrawable.getIntrinsicWidth());
		ObjectAnimator animation = ObjectAnimator.ofFloat(mBg, View.SCALE_X, 0, 1);
		animation.setDuration(LIKE_BANNER_BACKGROUND_ANIMATION_TIME);
		animation.addListener(new Animator.AnimatorListener()
		{
			@Override
			public void onAnimationStart(Animator animation)
			{	
			}

			@Override
			public void onAnimationRepeat(Animator animation)
			{
			}

			@Override
			public void onAnimationEnd(Animator animation)
			{
				// Text and icon animate only after the background has grown.
				animateLikeBannerContent();
			}

			@Override
			public void onAnimationCancel(Animator animation)
			{
			}
		});

		animation.start();
	}

	private void animateLikeBannerContent()
	{
		// Fields are nulled on unbind, so a late callback stops here.
		if(mLikeUs == null)
		{
			return;
		}

		mLikeUs.setVisibility(View.VISIBLE);

		// The text starts shifted by this resource offset and slides to 0 while fading in, after a
		// 100 ms delay.
		float xStart = getResources().getDimension(R.dimen.like_banner_like_us_translation_x);
		AnimatorSet likeUsSet = new AnimatorSet();
		likeUsSet.playTogether(
				ObjectAnimator.ofFloat(mLikeUs, View.ALPHA, 0, 1).setDuration(LIKE_BANNER_CONTENT_ANIMATION_TIME),
				ObjectAnimator.ofFloat(mLikeUs, View.TRANSLATION_X, xStart, 0).setDuration(LIKE_BANNER_CONTENT_ANIMATION_TIME));
		likeUsSet.setStartDelay(LIKE_BANNER_LIKE_US_ANIMATION_DELAY);

		likeUsSet.start();

		AnimatorSet bgSet = new AnimatorSet();
		bgSet.setDuration(LIKE_BANNER_CONTENT_ANIMATION_TIME);
		bgSet.start();

		BitmapDrawable likeDrawable = ((BitmapDrawable)getResources().getDrawable(R.drawable.facebook_like));
		mLike.setVisibility(View.VISIBLE);
		// The pivot is at the bottom centre of the drawable, so the icon grows upward from its
		// base.
		mLike.setPivotX(likeDrawable.getIntrinsicWidth() / 2);
		mLike.setPivotY(likeDrawable.getIntrinsicHeight());
		AnimatorSet  likeScaleAnimation = new AnimatorSet();
		likeScaleAnimation.playTogether(
				ObjectAnimator.ofFloat(mLike, View.SCALE_X, 0, 1),
				ObjectAnimator.ofFloat(mLike, View.SCALE_Y, 0, 1),
				ObjectAnimator.ofFloat(mLike, View.ROTATION, LIKE_BANNER_CONTENT_ROTATION_ANGLE, 0));
		likeScaleAnimation.setDuration(LIKE_BANNER_CONTENT_ANIMATION_TIME);
		likeScaleAnimation.start();
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// Added here and removed in onStop, so taps are handled only while started.
		mRootView.setOnClickListener(this);
		slideLogo(mLogoView);
		initLikeBanner();
		// The slide show loads while the logo and banner animate.
		startSlideShow();
	}

	@Override
	public void onStop()
	{
		super.onStop();
		mRootView.setOnClickListener(null);
		stopSlideShow();
	}

	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.welcome_root)
		{
			onClickRootView();
		}
	}

	/**
	 * Moves to the package selector with no transition. If the saved community flag is true, the
	 * downloads feed tab is added on the back stack above it, so back returns to the selector. The
	 * flag is then cleared, so this happens once per set.
	 */
	private void onClickRootView()
	{
        AppSettings settings = getAppSettings();
        FragmentLikeActivity activity = mActivity;
		FragmentTransactionParams.Builder transactionBuilder = new FragmentTransactionParams.Builder();
		transactionBuilder.setClass(activity.getPackageSelectorFragmentClass());
		transactionBuilder.setTransition(0);
		activity.moveFragment(transactionBuilder.build(), true);

		if(settings.load("community_puzzle_is_played", false))
		{
			Bundle arguments = FragmentFeed.createBundle(AdapterFeedTabs.FeedTab.DOWNLOADS);
			FragmentTransactionParams.Builder transactionBuilder2 = new FragmentTransactionParams.Builder();
			transactionBuilder2.setClass(FragmentFeed.class);
			transactionBuilder2.setBundle(arguments);
			transactionBuilder2.setAddToBackStack(true);
			activity.moveFragment(transactionBuilder2.build(), true);

			settings.save("community_puzzle_is_played", false);
		}
	}

	@Override
	protected int getBackgroundResource()
	{
		return R.color.splash_bg;
	}
	
	private void slideLogo(final View v)
	{
		// Without an activity, nothing animates and the banner chain never starts.
		if(mActivity == null)
		{
			return;
		}

		// Stays invisible until the animation starts, so the logo does not show at its final place
		// first.
		v.setVisibility(View.INVISIBLE);
		v.clearAnimation();
		Animation animationBottomToMiddle = AnimationUtils.loadAnimation(mActivity, R.anim.slide_down_logo);
		animationBottomToMiddle.setAnimationListener(new Animation.AnimationListener()
		{	
			@Override
			public void onAnimationStart(Animation animation)
			{
				v.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onAnimationRepeat(Animation animation)
			{
			}
			
			@Override
			public void onAnimationEnd(Animation animationBottomToMiddle)
			{
				animateLikeBannerBackground();
			}
		});
		v.startAnimation(animationBottomToMiddle);
		// The decorator gets its own Animation instance loaded from the same resource.
		Animation animationBottomToMiddleDecor = AnimationUtils.loadAnimation(mActivity, R.anim.slide_down_logo);
		mDecorator.startAnimation(animationBottomToMiddleDecor);
		DecoratorProvider.getDecorator().decorateWellcomeTopLeftCorner(mDecorator);
	}
	
	@Override
	public boolean topBarAlwaysOnTop()
	{
		return false;
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.fragment_welcome;
	}

	private void startSlideShow()
	{
		View rootView = getView();
		// With no view, no slide show is built or started.
		if (rootView == null)
		{
			return;
		}

		imageView1 = (ImageView) rootView.findViewById(R.id.image_view_1);
		imageView2 = (ImageView) rootView.findViewById(R.id.image_view_2);

		imageView1.setVisibility(View.VISIBLE);
		imageView2.setVisibility(View.VISIBLE);

		preloadAndStart();
	}

	private void preloadAndStart()
	{
	 	// doInBackground builds the slide show and controller on the thread pool; onPostExecute
	 	// and onCancelled run on the UI thread.
	 	mPreloader = new AsyncTask<Void, Void, SlideShowController>()
		{
			@Override
			protected SlideShowController doInBackground(Void... voids)
			{
				SlideShow slideShow = createSlideShow();
				return slideShow.createSlideShowController(mActivity, imageView1, imageView2, mSlideShowOption);
			}

			@Override
			protected void onPostExecute(SlideShowController controller)
			{
				super.onPostExecute(controller);

				// If the fragment was removed while loading, the controller is dropped without
				// starting.
				if(!isAdded()) return;

				mSlideShowController = controller;
				if(mSlideShowController != null)
				{
					mSlideShowController.start();
				}
			}

			@Override
			protected void onCancelled(SlideShowController controller)
			{
				// A controller that was built is stopped.
				if(controller != null)
				{
					controller.stop();
				}
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private SlideShow createSlideShow()
	{
		Point size = getScreenSize();
		int alphaDuration = getResources().getInteger(R.integer.main_slide_show_alpha_duration);
		int totalDuration = getResources().getInteger(R.integer.main_slide_show_total_duration);

		// Christmas.isEnabled() picks the loader; images are requested at the screen size in
		// pixels.
		List<SlideShowImage> items = (Christmas.isEnabled() ? new ChristmasSlideShowImageLoader(mActivity) : new DefaultSlideShowImagesLoader(mActivity)).load(size.x, size.y);

		return new SlideShow().items(items).alphaDuration(alphaDuration).totalDuration(totalDuration);
	}

	private Point getScreenSize()
	{
		// Assumes the fragment is attached, since getActivity() is dereferenced.
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		return size;
	}

	private Rect setViewOutOfScreenAndGetMargins(Bitmap bitmap, ImageView imageView)
	{
		double outOfScreenMultiplier = ResUtils.getInstance().getFloat(R.dimen.main_slide_show_out_of_screen);
		Size depictedSize = new Size();
		Rect margins = new Rect();
		// Fills depictedSize and margins from the screen size, the bitmap's width-to-height ratio
		// and the multiplier.
		ViewUtils.calculateOutOfScreen(ViewUtils.getScreenSize(mActivity), ratioWidthToHeight(bitmap), outOfScreenMultiplier, depictedSize, margins);

		View windowWidth = mActivity.getWindow().findViewById(android.R.id.content);
		// Example: computed width 1150, content view width 1080, so the width becomes 1150 + 200 =
		// 1350.
		if(windowWidth.getWidth() != depictedSize.getWidth())
		{
			// the content view width may differ from the calculated width;
			// add BLACK_SCREEN_FIELD_OFFSET to prevent black fields on the sides
			depictedSize.setWidth(depictedSize.getWidth() + BLACK_SCREEN_FIELD_OFFSET);
		}

		ViewUtils.setSize(imageView, depictedSize);
		ViewUtils.setMargins(imageView, margins, depictedSize);

		return margins;
	}

	/**
	 * Example: 1920 by 1080 gives about 1.78; the division is in double, so a height of 0 gives
	 * Infinity or NaN, not an exception.
	 */
	private static double ratioWidthToHeight(Bitmap bitmap)
	{
		Size size = new Size(bitmap.getWidth(), bitmap.getHeight());
		return (double)size.getWidth() / size.getHeight();
	}

	private void stopSlideShow()
	{
		if(mPreloader != null)
		{
			// cancel(true) also allows the worker thread to be interrupted.
			mPreloader.cancel(true);
		}
		if(mSlideShowController != null)
		{
			mSlideShowController.stop();
			// Cleared so the next onStart builds and starts a fresh controller.
			mSlideShowController = null;
		}
	}
}
