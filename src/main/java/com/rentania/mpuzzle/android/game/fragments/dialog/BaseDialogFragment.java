/*
 * Base for the game's popup dialogs. It wraps each subclass's content in a shared frame with a
 * close button, can blur and dim the activity behind the dialog, plays popup sounds, and reports
 * an analytics event when the fragment is destroyed. onAttach caches the host activity and
 * navigation, and onCreateView builds the frame by asking the subclass hooks (isFullScreen,
 * needBlurBackground, needCloseButton, getContentView) how to shape it. onStart then sizes and
 * dims the window once the dialog window exists. The blur view lives in the activity's own layout,
 * so onDestroyView must remove it again.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rentania.mpuzzle.android.GameFragment;
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.activities.navigation.Navigation;
import com.rentania.mpuzzle.android.game.fragments.TopBarOwner;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PackageAndPuzzleSelectorFragment;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PuzzleSelectorFragment;
import com.rentania.mpuzzle.android.sound.AmbientMusicListener;
import com.rentania.mpuzzle.android.sound.SoundManager;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.CrashLogger;
import com.rentania.utils.ViewUtils;
import com.rentania.utils.analytics.Analytics;

public abstract class BaseDialogFragment extends DialogFragment implements TopBarOwner {

    /**
     * Whether the user took the dialog's action; subclasses set it through setActionAccepted, and
     * onDestroy sends it with the closed event.
     */
    private boolean mActionAccepted;

    protected FragmentLikeActivity mActivity;
    protected Navigation mNavigation;

    private Unbinder mUnbinder;
    private View mBaseView;
    protected ViewGroup mContainerView;
    private View bluerBackgroundView = null;

    public BaseDialogFragment() {
        mActionAccepted = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The show sound plays only on a fresh creation, so a dialog recreated from saved state
        // after a configuration change stays silent.
        if (savedInstanceState == null) {
            playShowSound();
        }
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BaseDialogFragmentWithEnterExitAnimation);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a FragmentLikeActivity or this cast throws ClassCastException; the blur
        // and content-fragment checks below depend on this field.
        mActivity = (FragmentLikeActivity) context;
        mNavigation = mActivity.getNavigation();
    }

    public String getFragmentTag() {
        return getFragmentTag(this.getClass());
    }

    /**
     * The tag is the fully qualified class name, so callers can compute a dialog's tag from its
     * class before any instance exists.
     */
    public static String getFragmentTag(Class<? extends BaseDialogFragment> fragment) {
        return fragment.getName();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {

        CrashLogger.log("DialogFragmentCreateView", getDialogName());

        mBaseView = inflater.inflate(R.layout.fragment_dialog_base, container, false);
        setBaseListener(getBaseListener());
        ViewGroup blurContainer = getBlurContainer();
        // The blur container belongs to the activity layout, not to the dialog; if the activity
        // has no such view, blur setup is skipped entirely.
        if (blurContainer != null) {
            if (canShowBlurBackground() && needBlurBackground()) {
                blurContainer.setVisibility(View.VISIBLE);
                bluerBackgroundView = createBlurView(inflater.getContext());
                blurContainer.addView(bluerBackgroundView);
                ViewCompat.setBackground(bluerBackgroundView, null);
                bluerBackgroundView.setVisibility(View.VISIBLE);
                // The blur call waits until the activity root has been laid out, because it reads
                // the root's current appearance into bluerBackgroundView.
                ViewUtils.runOnLayout(mActivity.findViewById(R.id.root), () -> blurring.BlurHelper.blur(mActivity.findViewById(R.id.root), bluerBackgroundView, 0.25f, 10));
            } else {
                blurContainer.setVisibility(View.INVISIBLE);
            }
        }
        mContainerView = mBaseView.findViewById(com.evrito.mopub.R.id.container);
        int offset = getContainerHorizontalOffset();
        // Only the left margin is set, and it is set on the existing params; a full-screen dialog
        // replaces those params below, so the offset has no effect there.
        if (offset != 0) {
            ViewGroup.MarginLayoutParams containerLP = (ViewGroup.MarginLayoutParams) mContainerView.getLayoutParams();
            containerLP.setMargins(offset, 0, 0, 0);
        }
        final ImageButton close = mBaseView.findViewById(com.evrito.mopub.R.id.close);
        close.setImageResource(getCloseBtnResourceId());
        close.setOnClickListener(getCloseListener());

        if (isFullScreen()) {
            FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                            Gravity.CENTER);
            mContainerView.setLayoutParams(layoutParams);
        }

        close.setVisibility(needCloseButton() ? View.VISIBLE : View.GONE);
        View contentView = getContentView(inflater, mContainerView);
        // The subclass content goes into the container before binding, so that the views it
        // declares for ButterKnife can be found under mBaseView.
        mContainerView.addView(contentView);

        // The returned Unbinder is kept so onDestroyView can clear the bound fields and click
        // listeners.
        mUnbinder = ButterKnife.bind(this, mBaseView);

        return mBaseView;
    }

    @Nullable
    private ViewGroup getBlurContainer() {
        // Returns null before onAttach, and onDestroyView relies on this null check.
        if (mActivity == null) {
            return null;
        }
        return mActivity.findViewById(R.id.dialogBlurBackgroundContainer);
    }

    private boolean canShowBlurBackground() {
        // Blur is suppressed while the activity shows a puzzle selector, the game screen or the
        // package-and-puzzle selector; mActivity must already be attached.
        Fragment f = mActivity.getContentFragment();
        return !(f instanceof PuzzleSelectorFragment)
                && !(f instanceof GameFragment)
                && !(f instanceof PackageAndPuzzleSelectorFragment);
    }

    private View createBlurView(Context context) {
        View blurView = new View(context);
        blurView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return blurView;
    }

    /**
     * The default inflates getContentLayoutId; a subclass must override either this method or that
     * id, because the fallback id is -1.
     */
    protected View getContentView(LayoutInflater infalater, ViewGroup container) {
        return infalater.inflate(getContentLayoutId(), container, false);
    }

    @Deprecated
    @LayoutRes
    protected int getContentLayoutId() {
        return -1;
    }

    public abstract String getDialogName();

    protected void sendDialogClosedEvent(boolean isAction) {
        String dialogName = getDialogName();
        // An empty dialog name suppresses the analytics event.
        if (!dialogName.isEmpty()) {
            Analytics.getInstance().sendDialogClosed(dialogName, isAction);
        }
    }

    public boolean isActionAccepted() {
        return mActionAccepted;
    }

    protected void setActionAccepted(boolean actionAccepted) {
        mActionAccepted = actionAccepted;
    }

    protected boolean isViewExist() {
        return getView() != null;
    }

    protected abstract boolean isFullScreen();

    /**
     * By default only windowed dialogs get a blur, and only full-screen ones get a close button.
     */
    protected boolean needBlurBackground() {
        return !isFullScreen();
    }

    protected boolean needDarkBackground() {
        return true;
    }

    protected boolean needCloseButton() {
        return isFullScreen();
    }

    protected int getCloseBtnResourceId() {
        return R.drawable.cross_btn;
    }

    protected int getContainerHorizontalOffset() {
        return 0;
    }

    private void setBaseListener(@Nullable View.OnClickListener listener) {
        mBaseView.setOnClickListener(listener);
    }

    protected void playShowSound() {
        SoundManager.getInstance().playSound(R.raw.default_popup);
    }

    protected void playDismissSound() {
        SoundManager.getInstance().stopSounds();
        SoundManager.getInstance().playSound(R.raw.default_popup);
    }

    @Nullable
    protected View.OnClickListener getBaseListener() {
        // A tap on the dimmed frame outside the content closes the dialog only when it is
        // cancelable; returning null from an override disables this.
        return v -> {
            if (isCancelable()) {
                close();
            }
        };
    }

    protected View.OnClickListener getCloseListener() {
        return v -> {
            if (isCancelable()) {
                close();
            }
        };
    }

    protected void setupWindowLayout() {
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window != null) {
            // The window always fills the screen, because the frame view draws its own backdrop
            // and centres the content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // With no dark background, dimming is kept on but at zero; with blur and a dark
            // background it dims to 0.4. If a dark background is wanted but the blur cannot be
            // shown, the dim is left to the theme.
            if (!needDarkBackground()) {
                WindowManager.LayoutParams windowParams = window.getAttributes();
                windowParams.dimAmount = 0;
                windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                window.setAttributes(windowParams);
            }
            if (canShowBlurBackground() && needBlurBackground() && needDarkBackground()) {
                WindowManager.LayoutParams windowParams = window.getAttributes();
                windowParams.dimAmount = 0.4f;
                windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                window.setAttributes(windowParams);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Skipped when the activity is finishing, because canShowBlurBackground reads the
        // activity's content fragment.
        if (mActivity != null && !mActivity.isFinishing()) {
            setupWindowLayout();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Subclasses that implement AmbientMusicListener are registered with SoundManager only
        // while resumed; onResume adds them and onPause removes them.
        if (this instanceof AmbientMusicListener) {
            SoundManager.getInstance().removeListener((AmbientMusicListener) this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this instanceof AmbientMusicListener) {
            SoundManager.getInstance().addListener(2, (AmbientMusicListener) this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs once per fragment destruction and reports whether the action was accepted.
        sendDialogClosedEvent(mActionAccepted);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The blur view sits outside the dialog's view tree, so without this removal it would stay
        // over the activity after the dialog is gone.
        if (bluerBackgroundView != null) {
            bluerBackgroundView.setVisibility(View.GONE);
            ViewGroup blurContainer = getBlurContainer();
            if (blurContainer != null) {
                blurContainer.removeView(bluerBackgroundView);
                blurContainer.setVisibility(View.INVISIBLE);
            }
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    public void close() {
        dismiss();
    }

    @Override
    public void dismiss() {
        playDismissSound();
        dismissAllowingStateLoss();
    }

    /**
     * Requires a created dialog, because getDialog() is used without a null check; it turns off
     * window animations and sets the dim to zero.
     */
    public void removeBasicAnimations() {
        Window window = getDialog().getWindow();
        window.getAttributes().windowAnimations = 0;
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.dimAmount = 0;
        windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(windowParams);
    }

    @Override
    public boolean topBarAlwaysOnTop() {
        return true;
    }
}
