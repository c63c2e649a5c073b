/*
 * Shows a puzzle description as a panel that slides down from above the screen and slides back up
 * to close. One reusable ValueAnimator drives both directions, using the shared isHidden flag to
 * pick which way it runs. The panel is shown automatically on the first draw of a fresh dialog,
 * and after that it is toggled by the close button and by taps. isHidden and isFirstOpen are kept
 * across recreation through the saved state. When a hide animation ends, the window is shrunk and
 * the dialog is dismissed.
 */
package com.rentania.mpuzzle.android.fragments.dialog.description;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.mvp.AttachableView;
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.AppContext;
import com.rentania.utils.DimensionUtils;
import com.rentania.utils.display.DeviceUtils;

public class DescriptionGameDialogFragment extends BaseDialogFragment implements View.OnClickListener, AttachableView{
	    private static final long ANIMATION_DURATION = 300;
        private static final String BUNDLE_TITLE="title";
        private static final String BUNDLE_DESCRIPTION="description";
        private static final String BUNDLE_ADS_BANNER_OFFSET="ads_banner_offset";
        private static final String BUNDLE_HIDDEN="hidden";
        private static final String BUNDLE_IS_FIRST_OPEN="isFirstOpen";

	    /**
	     * Views and geometry are captured in onViewCreated and read later by the click handler and
	     * the animator callbacks.
	     */
	    private RelativeLayout background;
	    private View  button;
	    private TextView descriptionBody;
	    private ScrollView scrollView;
        private boolean isHidden  ;
        private boolean isFirstOpen ;
        private boolean isTablet;
        private int mScreenHeight;
        private int rightEdge;
        /**
         * A negative Y offset that parks the panel above the screen; it is computed once in
         * adjustLayout(true).
         */
        private float layoutAnimationOffset;

        private Animator mShowHideAnimator;

	    /**
	     * Only the title, the text and the banner offset vary; the hidden flag written here is not
	     * read back in onCreate.
	     */
	    public static Bundle createBundle(final String title, final String description, final int adsBannerOffset) {
            final Bundle b = new Bundle();
            b.putString(BUNDLE_TITLE, title);
            b.putString(BUNDLE_DESCRIPTION, description);
            b.putInt(BUNDLE_ADS_BANNER_OFFSET, adsBannerOffset);
            b.putBoolean(BUNDLE_HIDDEN, false);
            return b;
	    }

	    @Override
	    protected void setupWindowLayout() {

        }

	    @Override
	    protected int getContentLayoutId() {
		    return R.layout.fragment_dialog_show_description;
	    }

	    @Override
	    protected boolean isFullScreen() {
		    return false;
	    }

	    @Override
	    public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fresh dialog starts hidden and pending its first open, and a recreated one
            // restores both flags with the same defaults.
            if (savedInstanceState == null){
                isHidden = true;
                isFirstOpen = true;
            } else {
                isHidden = savedInstanceState.getBoolean(BUNDLE_HIDDEN, true);
                isFirstOpen = savedInstanceState.getBoolean(BUNDLE_IS_FIRST_OPEN, true);
            }
        }

	    @Override
	    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		    return inflater.inflate(getContentLayoutId(), null);
	    }

	    @Override
	    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		    super.onViewCreated(view, savedInstanceState);

		    setCancelable(false);

		    final View closeButton = view.findViewById(R.id.close_description);
		    button = view.findViewById(R.id.descr_button);
		    background = (RelativeLayout)view.findViewById(R.id.background);
		    scrollView = (ScrollView) view.findViewById(R.id.scroll_view);

            final Bundle bundle = getArguments();
		    descriptionBody = (TextView)view.findViewById(R.id.descr_body);
            descriptionBody.setText(bundle.getString(BUNDLE_DESCRIPTION));

		    final  TextView title = (TextView) view.findViewById(R.id.descr_title);
            title.setText(bundle.getString(BUNDLE_TITLE));

		    // The window width is used only to derive rightEdge, the width the window is shrunk to
		    // just before dismissal. For example, 1080 px minus a 200 px panel minus a 50 px
		    // banner gives 830.
		    final int maxX = getResources().getDisplayMetrics().widthPixels;
            mScreenHeight = getResources().getDisplayMetrics().heightPixels;
		    final int adsBannerOffset = getArguments().getInt(BUNDLE_ADS_BANNER_OFFSET);
		    rightEdge =  maxX
                    - AppContext.getInstance().getDimensionPixelSize(requireContext(), R.dimen.panel_width)
			    - adsBannerOffset;

		    background.setOnClickListener(this);
            button.setOnClickListener(this);
            view.setOnClickListener(this);
            // The window is left undimmed, and FLAG_NOT_TOUCH_MODAL lets touches outside it reach
            // the windows behind.
            getDialog().setCanceledOnTouchOutside(true);

            final Window window = getDialog().getWindow();
            window.setDimAmount(0);
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL );
		    isTablet = DeviceUtils.isTablet();

		    // Must run before the animator is created, because it sets layoutAnimationOffset,
		    // which the update listener reads.
		    adjustLayout(true);
		    mShowHideAnimator = createShowHideAnimator();

		    closeButton.setOnClickListener(v -> revertDialogVisibility());
		    // The listener removes itself, so it fires only on the first draw. At that point the
		    // panel is laid out, and it slides in only when the dialog has never been opened.
		    view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			    @Override
			    public boolean onPreDraw() {
				    view.getViewTreeObserver().removeOnPreDrawListener(this);
                    if (isFirstOpen){
                        openDialog();
                    }
				    return true;
			    }
		    });
        }

        @Override
        @NonNull
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            final Dialog dialog = super.onCreateDialog(savedInstanceState);
            final Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.description_game_dialog_animation);
            }
            return dialog;
        }

        @Override
	    public void onSaveInstanceState(Bundle savedInstanceState){
            super.onSaveInstanceState(savedInstanceState);
		    savedInstanceState.putBoolean(BUNDLE_HIDDEN, isHidden);
            savedInstanceState.putBoolean(BUNDLE_IS_FIRST_OPEN, isFirstOpen);
	    }

	    /**
	     * Sets the panel's height from the measured body: with text taller than max_text_height,
	     * in dp, it takes the max height, otherwise the min height. It is called again before each
	     * toggle.
	     */
	    private void adjustLayout(boolean firstCall){
		    descriptionBody.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		    final boolean isDescriptionOverflows = DimensionUtils.pxToDp(descriptionBody.getMeasuredHeight())
			    > DimensionUtils.pxToDp(AppContext.getInstance().getDimensionPixelSize(requireContext(), R.dimen.puzzledescription_max_text_height));
		    ViewGroup.LayoutParams layoutParams = background.getLayoutParams();
		    layoutParams.height = isDescriptionOverflows ?
			    getResources().getDimensionPixelSize(R.dimen.dialog_puzzleselector_description_height_max)
			    : getResources().getDimensionPixelSize(R.dimen.dialog_puzzleselector_description_height_min);
		    background.setLayoutParams(layoutParams);

			if (!firstCall) return;
		    // For example, on a 1920 px phone this gives (int)(-1920 * 0.95) = -1824, and on a
		    // 1600 px tablet it gives (int)(-1600 * 0.835) = -1336.
		    layoutAnimationOffset = (int) (
					(-mScreenHeight) *
						((isTablet) ? 0.835f : (0.95f)));
		    // A restored hidden panel is placed off-screen at once, so it doesn't flash at its
		    // laid-out position.
		    if (isHidden){
			    background.setTranslationY(layoutAnimationOffset);
		    }
        }

	    @Override
	    public void onClick(View v) {
		    final int id = v.getId();
		    // Taps on the layout or the button always toggle, while any other tap, including one
		    // on the root or the background, toggles only when the panel is shown, which hides it.
		    if (id == R.id.descr_layout || id == R.id.descr_button || !isHidden) {
			    revertDialogVisibility();
		    }
        }

	    /**
	     * Sets the flags before starting, so the update listener sees the panel as shown and
	     * animates it in.
	     */
	    private void openDialog() {
			isHidden = false;
			isFirstOpen = false;
			mShowHideAnimator.start();
		}

	    private void revertDialogVisibility() {

			adjustLayout(false);
			// The flag is flipped before start, because the update listener and the end listener
			// both read it to choose the direction and whether to dismiss.
			isHidden = !isHidden;

			mShowHideAnimator.start();
	    }

		@Override
		public String getDialogName() {
			return "DescriptionGameDialogFragment";
		}

	    private Animator createShowHideAnimator() {
		    final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
		    animator.setInterpolator(new DecelerateInterpolator());
		    // Showing maps the 0..1 fraction to 1..0, taking the translation from the offset to 0
		    // so the panel slides down. Hiding uses it as is, taking the translation from 0 to the
		    // offset so the panel slides back up.
		    animator.addUpdateListener(animation -> {
			    float val = (float) animation.getAnimatedValue();
			    if (!isHidden) {
				    val = 1 - val;
			    }
			    background.setTranslationY(layoutAnimationOffset * val);
		    });
		    animator.addListener(new AnimatorListenerAdapter() {
			    @Override
			    public void onAnimationEnd(Animator animation) {
				    if (isHidden){
                        // The window is shrunk to rightEdge by the button's measured height before
                        // dismissing, and this happens only after a hide, never after a show.
                        getDialog().getWindow().setLayout(rightEdge, button.getMeasuredHeight());
					    dismiss();
				    }
			    }
		    });
		    animator.setDuration(ANIMATION_DURATION);
		    return animator;
	    }
}
