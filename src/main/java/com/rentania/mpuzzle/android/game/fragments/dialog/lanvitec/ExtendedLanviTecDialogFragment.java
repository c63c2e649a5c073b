/*
 * Shows a promotion for a partner app as a dialog of slides driven by a presenter. onCreate
 * injects the billing, download and promotion services and builds the presenter from them.
 * onViewCreated attaches this view and sends Next taps to the presenter, which calls back into
 * showSlide, openApp, showInternetError and closeWindow. onDestroyView detaches the presenter
 * again. The completed flag of the last filled slide decides which dialog name is reported.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.lanvitec;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.transition.ChangeTransform;
import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import butterknife.BindView;

import core.app.di.Injector;

import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.entities.ExtendedLanviTecData;
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.android.market.downloader.DownloadManager;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.lanvitec.LanviTec;
import com.rentania.utils.external.ExternalActionLauncher;
import com.rentania.utils.StringUtils;
import com.rentania.utils.IntentUtils;
import com.squareup.picasso.Picasso;

import java.io.File;

import javax.inject.Inject;

public class ExtendedLanviTecDialogFragment extends BaseDialogFragment implements ExtendedLanviTecView {

	/**
	 * Duration in milliseconds of each half of a slide change, fade-out and fade-in alike.
	 */
	private static final long CHANGE_STEP_ANIMATION_DURATION = 200;
	/**
	 * Scale the content shrinks to while hidden between two slides, growing back to 1 on fade-in.
	 */
	private static final float CHANGE_STEP_ANIMATION_SCALE = 0.7f;

	@Inject
	LanviTec mLanviTec;

	@Inject
	DownloadManager mDownloadManager;

	@Inject
	BillingSystem mBillingSystem;

	@BindView(R.id.close)
	ImageView mCloseBtn;

	@BindView(R.id.next_button)
	Button mNextBtn;

	@BindView(R.id.image)
	ImageView mImageView;

	@BindView(R.id.title)
	TextView mTitleView;

	@BindView(R.id.text)
	TextView mTextView;

	@BindView(R.id.content)
	View mContentView;

	private ExtendedLanviTecPresenter mPresenter;

	/**
	 * Copied from each slide in fillSlide; getDialogName switches to the finish name once a
	 * completed slide has been shown.
	 */
	private boolean mIsCompleted;

	@Override
	protected int getContentLayoutId() {
		return R.layout.fragment_dialog_extended_cross_promo;
	}

	@Override
	public String getDialogName() {
		return mIsCompleted ? "PartnerApp_Finish" : "PartnerApp";
	}

	@Override
	protected boolean isFullScreen() {
		return false;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must come first, since the presenter is built from the injected fields and
		// would otherwise receive nulls.
		Injector.getInstance().getAppComponent().inject(this);
		mPresenter = new ExtendedLanviTecPresenterImpl(mBillingSystem,
				mDownloadManager,
				mLanviTec);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with attachView in onViewCreated, so the presenter is attached only while the view
		// exists.
		mPresenter.detachView();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mPresenter.attachView(this);

		mNextBtn.setOnClickListener(v -> mPresenter.onNextClick());
		mCloseBtn.setOnClickListener(v -> closeWindow());
	}

	@Override
	public void openApp(String packageName) {
		// Marks the action as accepted before the launch runs.
		setActionAccepted(true);
		(new ExternalActionLauncher(mNavigation)).launch(() -> {
			// The argument is parsed as a URI, and the view intent starts only if some activity
			// resolves it, so an unhandled URI does nothing instead of throwing
			// ActivityNotFoundException.
			Uri uri = Uri.parse(packageName);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			if (IntentUtils.canResolve(mActivity, intent)) {
				startActivity(intent);
			}
		});

	}

	@Override
	public void showInternetError() {
		mNavigation.showMessage(getString(R.string.no_internet_connection));
	}

	@Override
	public void showSlide(final ExtendedLanviTecData.Slide slide, boolean swipe) {
		// With swipe, the change runs in two phases: the visibility and scale changes below fade
		// and shrink the content over 200 ms; when that transition ends, the new slide is filled
		// and a second transition fades it back in at full scale. Without swipe, the content is
		// replaced at once.
		if (swipe) {
			TransitionManager.beginDelayedTransition(mContainerView,
					getSlideChangeTransition(Fade.OUT).addListener(new TransitionListenerAdapter() {
						@Override
						public void onTransitionEnd(@NonNull Transition transition) {
							// Filling while the content is invisible keeps the old text from
							// visibly switching.
							fillSlide(slide);
							TransitionManager.beginDelayedTransition(mContainerView, getSlideChangeTransition(Fade.IN));
							mContentView.setVisibility(View.VISIBLE);
							mContentView.setScaleX(1f);
							mContentView.setScaleY(1f);
						}
					}));

			// hide
			mContentView.setVisibility(View.INVISIBLE);
			mContentView.setScaleX(CHANGE_STEP_ANIMATION_SCALE);
			mContentView.setScaleY(CHANGE_STEP_ANIMATION_SCALE);
		} else {
			fillSlide(slide);
		}
	}

	@Override
	public void closeWindow() {
		close();
	}

	private void fillSlide(ExtendedLanviTecData.Slide slide) {
		mIsCompleted = slide.completed;
		// An empty title, text or image path leaves the previous slide's value on screen, while
		// the button text is always overwritten.
		if (!StringUtils.isEmpty(slide.title))
			mTitleView.setText(slide.title);
		if (!StringUtils.isEmpty(slide.text))
			mTextView.setText(slide.text);
		mNextBtn.setText(slide.buttonText);
		if (!StringUtils.isEmpty(slide.imagePath))
			Picasso.get().load(new File(slide.imagePath)).into(mImageView);
	}

	@NonNull
	private Transition getSlideChangeTransition(int fadeMode) {
		return new TransitionSet()
				.addTransition(new Fade(fadeMode))
				.addTransition(new ChangeTransform())
				.setDuration(CHANGE_STEP_ANIMATION_DURATION);
	}
}
