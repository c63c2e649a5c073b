/*
 * Shows a title and description in a panel that slides vertically within a dialog window. The
 * window is placed at the top left without dimming and is not touch-modal. Its horizontal bounds,
 * leftEdge and rightEdge, come from screen width, side panel width and ad banner offset. One
 * ValueAnimator serves both directions, and isHidden chooses which. Hiding ends by shrinking the
 * window to the button and dismissing. isHidden and isFirstOpen survive recreation, and a first
 * open slides the panel in on the first draw.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.dialogs.DescriptionDialog;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.device.DeviceUtils;
import com.rentania.utils.ResUtils;

public class DescriptionGameDialogFragment extends BaseDialogFragment implements View.OnClickListener, DescriptionDialog {

	private static final String BUNDLE_DESCRIPTION = "description";
	private static final String BUNDLE_TITLE = "title";
	private static final String BUNDLE_HIDDEN = "hidden";
	private static final String BUNDLE_IS_FIRST_OPEN = "isFirstOpen";
	private static final String BUNDLE_ADS_BANNER_OFFSET = "ads_banner_offset";

	/**
	 * Panel height is a share of screen height, and panel width is a share of the span between
	 * leftEdge and rightEdge.
	 */
	private static final float TABLET_DIALOG_HEIGHT_RATIO = 0.667f;
	private static final float TABLET_DIALOG_WIDTH_RATIO = 0.625f;
	private static final float PHONE_DIALOG_HEIGHT_RATIO = 0.9f;
	private static final float PHONE_DIALOG_WIDTH_RATIO = 0.85f;

	private static final long ANIMATION_DURATION = 300;

	private View button;
	private View descriptionLayout;
	private Animator mShowHideAnimator;

	/**
	 * Negative Y translation of the hidden panel; for example, a phone screen 1000 px high gives
	 * -950.
	 */
	private float layoutAnimationOffset;

	//negated top margin of the button
	private int btnPad;

	private boolean isFirstOpen;
	private boolean isHidden;
	/**
	 * Dialog edges.
	 */
	private int leftEdge;
	/**
	 * Serves both as the right bound and as the window width when it is not full width.
	 */
	private int rightEdge;

	private int mScreenHeight;
	private boolean isTablet;

	@Override
	protected int getContentLayoutId() {
		return R.layout.fragment_dialog_show_description;
	}

	@Override
	protected boolean isFullScreen() {
		return false;
	}

	/**
	 * Kept empty; window size and placement are set in onViewCreated and adjustLayout instead.
	 */
	@Override
	protected void setupWindowLayout() {

	}

	/**
	 * The title and description fill the text views. A positive adsBannerOffset moves leftEdge to
	 * 0 and narrows rightEdge by that offset.
	 */
	public static Bundle createBundle(String title, String description, int adsBannerOffset) {
		Bundle args = new Bundle();
		args.putString(BUNDLE_TITLE, title);
		args.putString(BUNDLE_DESCRIPTION, description);
		args.putInt(BUNDLE_ADS_BANNER_OFFSET, adsBannerOffset);
		args.putBoolean(BUNDLE_HIDDEN, false);
		return args;
	}

	/**
	 * Example for a phone with screen width 2000, panel 200 and no ad offset: leftEdge is 200 and
	 * rightEdge is 1800, so the span is 1600. The panel width is 0.85*1600=1360, and the left
	 * margin is 200+1600*0.075=320, which centres it.
	 */
	private void adjustLayout(boolean isInitial, boolean fullWidth) {
		Window owner = getDialog().getWindow();
		float heightRatio;
		float widthRatio;
		int dialogWidth = fullWidth ? ViewGroup.LayoutParams.MATCH_PARENT : rightEdge;
		owner.setLayout(dialogWidth, ViewGroup.LayoutParams.MATCH_PARENT);

		int horizontalEdgesOffset = rightEdge - leftEdge;
		if (isTablet) {
			heightRatio = TABLET_DIALOG_HEIGHT_RATIO;
			widthRatio = TABLET_DIALOG_WIDTH_RATIO;
		} else {
			heightRatio = PHONE_DIALOG_HEIGHT_RATIO;
			widthRatio = PHONE_DIALOG_WIDTH_RATIO;
		}
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) descriptionLayout.getLayoutParams();
		params.height = (int) (heightRatio * mScreenHeight);
		params.width = (int) (widthRatio * horizontalEdgesOffset);
		params.leftMargin = leftEdge + (int) (horizontalEdgesOffset * ((1 - widthRatio) / 2));
		// Later calls only resize; offsets and starting translations are set once.
		if (!isInitial){
			return;
		}

		layoutAnimationOffset = (int) (-mScreenHeight*(isTablet ? 0.835f : 0.95f));
		btnPad = -((RelativeLayout.LayoutParams) button.getLayoutParams()).topMargin;
		// On tablets the button moves with the panel, sitting at btnPad when hidden and at
		// -0.2*layoutAnimationOffset when shown.
		if (isTablet){
			//button is shifted on top (offset =  btnPad)
			//hidden = btnPad, shown = -0.2*layoutAnimationOffset
			button.setTranslationY(isHidden ? btnPad : -0.2f*layoutAnimationOffset);
		}
		if (isHidden){
			descriptionLayout.setTranslationY(layoutAnimationOffset);
		}
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		Window window = dialog.getWindow();
		if (window != null) {
			window.setWindowAnimations(R.style.description_game_dialog_animation);
		}
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(getContentLayoutId(), null);
	}

	private Animator createShowHideAnimator() {
		// Progress goes from 0 to 1. When hiding, the translation runs from 0 to the offset. When
		// showing, 1-progress runs it from the offset back to 0.
		ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
		valueAnimator.setInterpolator(new DecelerateInterpolator());
		valueAnimator.addUpdateListener((ValueAnimator animation) -> {
			float currentProgress = (float) animation.getAnimatedValue();
			if (!isHidden) {
				currentProgress = 1 - currentProgress;
			}
			descriptionLayout.setTranslationY(layoutAnimationOffset * currentProgress);

			if (!isTablet){
				return;
			}
			float buttonOffset = 0;
			// The button's translation is offset*(min(progress,0.2)-0.2), so it moves only in the
			// first fifth of progress. Where offset*(progress-0.2) is at most btnPad, its Y is
			// pinned at 0.
			if (layoutAnimationOffset*(currentProgress - 0.2f) <= btnPad) {
				button.setY(0);
			} else {
				float buttonProgress = Math.min(0.2f, currentProgress);
				buttonOffset = layoutAnimationOffset*(buttonProgress - 0.2f);
				button.setTranslationY(buttonOffset);
			}
		});

		valueAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// Only a finished hide dismisses; a finished show leaves the dialog open.
				if (isHidden) {
					//shrink the dialog window to the button before dismissing
					getDialog().getWindow().setLayout(rightEdge, button.getMeasuredHeight());
					dismiss();
				}
			}
		});
		valueAnimator.setDuration(ANIMATION_DURATION);
		return valueAnimator;
	}

	@Override
	public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(rootView, savedInstanceState);

		setCancelable(false);
		descriptionLayout = rootView.findViewById(R.id.descr_layout);
		button = rootView.findViewById(R.id.descr_button);

		Bundle args = getArguments();
		String description = args.getString(BUNDLE_DESCRIPTION);
		String title = args.getString(BUNDLE_TITLE);
		((TextView) rootView.findViewById(R.id.descr_body)).setText(description);
		((TextView) rootView.findViewById(R.id.descr_title)).setText(title);

		int screenWidth = ResUtils.getInstance().getResources().getDisplayMetrics().widthPixels;
		mScreenHeight = ResUtils.getInstance().getResources().getDisplayMetrics().heightPixels;
		int mAdsOffsetWidth = getArguments().getInt(BUNDLE_ADS_BANNER_OFFSET);
		int panelWidth = ResUtils.getInstance().getDimensionPixelSize(R.dimen.panel_width);

		// With an ad banner the panel starts at the left screen edge; without one it starts after
		// the side panel.
		leftEdge = mAdsOffsetWidth > 0 ? 0 : panelWidth;
		rightEdge = screenWidth - panelWidth - mAdsOffsetWidth;

		descriptionLayout.setOnClickListener(this);
		button.setOnClickListener(this);
		// A tap on the root outside the panel reaches onClick, which hides a shown panel.
		rootView.setOnClickListener(this);
		getDialog().setCanceledOnTouchOutside(true);
		Window owner = getDialog().getWindow();
		owner.setDimAmount(0.0f);
		// Not touch-modal, so touches outside the window go to the windows behind it.
		owner.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
				WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
		// Top-left gravity keeps the window's position aligned with the edges computed above.
		owner.setGravity(Gravity.LEFT | Gravity.TOP);

		isTablet = DeviceUtils.isTablet();
		// The window is full width while the panel is shown or about to be shown on first open.
		adjustLayout(true, isFirstOpen || !isHidden);
		mShowHideAnimator = createShowHideAnimator();

		View button = rootView.findViewById(R.id.close_description);
		button.setOnClickListener(v -> revertDialogVisibility());

		ViewTreeObserver observer = rootView.getViewTreeObserver();
		// Deferring openDialog until the first pre-draw lets the animation run on laid-out views;
		// removing the listener makes it run once.
		observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				rootView.getViewTreeObserver().removeOnPreDrawListener(this);

				if (isFirstOpen) {
					openDialog();
				}
				return true;
			}
		});
	}

	private void revertDialogVisibility() {
		// adjustLayout gets the state before the flip: showing widens the window to full width,
		// while hiding narrows it to rightEdge.
		adjustLayout(false, isHidden);
		// The flag is flipped before start because the animator reads isHidden to pick its
		// direction.
		isHidden = !isHidden;
		mShowHideAnimator.start();
	}

	@Override
	public void onClick(View view) {
		// Taps on the panel or descr_button always toggle. Other taps toggle only while the panel
		// is shown, so they can hide it but never open it.
		if ((view.getId() == R.id.descr_layout || view.getId() == R.id.descr_button)
				|| !isHidden){
			revertDialogVisibility();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean(BUNDLE_HIDDEN, isHidden);
		outState.putBoolean(BUNDLE_IS_FIRST_OPEN, isFirstOpen);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A new instance starts hidden and marked first-open, so the pre-draw hook slides it in.
		if (savedInstanceState == null) {
			//set default values
			isHidden = true;
			isFirstOpen = true;
		} else {
			isHidden = savedInstanceState.getBoolean(BUNDLE_HIDDEN, true);
			isFirstOpen = savedInstanceState.getBoolean(BUNDLE_IS_FIRST_OPEN, true);
		}
	}

	private void openDialog() {
		// Setting the shown state before start makes the animator run the showing direction.
		// Clearing isFirstOpen stops a recreated instance from replaying the opening.
		isHidden = false;
		isFirstOpen = false;
		mShowHideAnimator.start();
	}

}
