/*
 * A small dialog that shows a looping eight-part loading animation while an ad loads, and switches
 * to a failure panel with an OK button when loading fails. The dialog is a thin view for
 * AdLoaderPresenter: clicks, back press, dismissal and lifecycle events are forwarded to the
 * presenter, and the presenter drives showContentLoader, showContentFail and closeWindow. The
 * request code and presenter state survive recreation through the saved-instance bundle. The
 * outcome goes to a parent or target fragment that implements AdLoaderListener.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.adloader;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import app.core.di.AppComponentProvider;
import app.core.di.modules.AdLoaderPresenterModule;

import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.reward.RewardInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;

public class DialogAdLoader extends BaseDialogFragment implements AdLoaderView {
    public static final String EXTRA_REQUEST_CODE = "request_code";
    public static final String EXTRA_STATE = "state";
    public static final String KEY_REWARD_INFO = "reward_info";

    @Inject
    public AdLoaderPresenter mPresenter;

    @BindView(R.id.popup_adloader_content_loader)
    LinearLayout mContentLoader;
    @BindView(R.id.btn_cancel)
    Button      mButtonCancel;
    @BindView(R.id.btn_ok)
    Button      mButtonOk;
    @BindView(R.id.popup_adloader_content_fail)
    LinearLayout mContentFail;

    // progress bar
    private View[] mProgressParts;
    private float[] mProgressPartsAlpha;
    private AnimatorSet mProgressAnimator;

    private int mRequestCode;

    /**
     * Callback that the parent or target fragment must implement; only onAdShown is required, and
     * the other two default to doing nothing.
     */
    public interface AdLoaderListener {
        void onAdShown();
        default void onAdLoadFail() {}
        default void onAdWatchInterrupted() {}
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_ad_loader;
    }

    @Override
    public String getDialogName() {
        return "DialogAdLoader";
    }

    @Override
    protected boolean isFullScreen() { return false; }

    @OnClick(R.id.btn_cancel)
    void clickButtonCancel() {
        mPresenter.onCancelClick();
    }

    @OnClick(R.id.btn_ok)
    void clickButtonOk() {
        mPresenter.onOkClick();
    }

    /**
     * Builds the arguments that onCreate requires; without them, getArguments() in onCreate has
     * nothing to read the reward info from.
     */
    public static Bundle createBundle(RewardInfo rewardInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_REWARD_INFO, rewardInfo);
        return bundle;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection happens after super.onCreate, so the presenter is not yet available during the
        // base class's onCreate.
        RewardInfo rewardInfo = (RewardInfo) getArguments().getSerializable(KEY_REWARD_INFO);
        mRequestCode = getRequestCode(savedInstanceState);
        AdLoaderState state = savedInstanceState == null ? new AdLoaderState()
                : (AdLoaderState) savedInstanceState.getSerializable(EXTRA_STATE);

        AdLoaderPresenterModule adLoaderPresenterModule =
                new AdLoaderPresenterModule(rewardInfo, mRequestCode, state, getListener());
        AppComponentProvider.getInstance().getAppComponent().plus(adLoaderPresenterModule).inject(this);
    }

    private int getRequestCode(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            Random generator = new Random();
            // A fresh dialog draws a request code in 0..999; a recreated one reuses the saved
            // code, so the presenter keeps matching the same ad request.
            return generator.nextInt(1000);
        } else {
            return savedInstanceState.getInt(EXTRA_REQUEST_CODE);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back press routes through dismiss() so the presenter's onDismiss still runs, instead of
        // the default cancel path.
        return new Dialog(getLifecycleActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                DialogAdLoader.this.dismiss();
            }
        };
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The presenter is told after the base dismiss has played the sound and removed the
        // dialog; closeWindow reaches this same path.
        mPresenter.onDismiss();
    }

    @Override
    public void onDestroyView() {
        // The animation is stopped before super.onDestroyView unbinds the views, and the presenter
        // is detached last, so nothing drives views after they are released.
        stopProgressBar();
        super.onDestroyView();
        mPresenter.detachView();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(EXTRA_REQUEST_CODE, mRequestCode);
        // The presenter's state is saved with the request code, so onCreate can rebuild the same
        // presenter state instead of starting a new AdLoaderState.
        outState.putSerializable(EXTRA_STATE, mPresenter.getState());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter is attached before onViewReady, and firstTime tells it whether this is a
        // new dialog or one restored from saved state.
        mPresenter.attachView(this);

        initProgressBar(view);

        boolean firstTime = savedInstanceState == null;
        mPresenter.onViewReady(firstTime);
    }

    //progress bar
    private void initProgressBar(View parent) {
        final int[] progressParts = {
                R.id.br_loader_1, R.id.br_loader_2, R.id.br_loader_3, R.id.br_loader_4,
                R.id.br_loader_5, R.id.br_loader_6, R.id.br_loader_7, R.id.br_loader_8
        };
        mProgressParts = new View[progressParts.length];
        mProgressPartsAlpha = new float[progressParts.length];
        for (int i = 0; i < progressParts.length; i++) {
            mProgressParts[i] = parent.findViewById(progressParts[i]);
            // Each part's layout alpha is stored as the value it returns to after fading to 0.2.
            mProgressPartsAlpha[i] = mProgressParts[i].getAlpha();
        }
    }

    private void animateProgressBar() {
        View view = getView();
        if (view == null) return;

        // Any running cycle is cancelled first, so repeated showContentLoader calls never stack
        // two loops.
        stopProgressBar();
        List<Animator> animators = new ArrayList<>();
        for (int i = 0; i < mProgressParts.length; i++) {
            View progressPartView = mProgressParts[i];
            AnimatorSet as = new AnimatorSet();
            ObjectAnimator a1 = ObjectAnimator.ofFloat(progressPartView, View.ALPHA, progressPartView.getAlpha(), 0.2f);
            ObjectAnimator a2 = ObjectAnimator.ofFloat(progressPartView, View.ALPHA, 0.2f, mProgressPartsAlpha[i]);

            long ANIMATION_PART_DURATION = 160;
            int ANIMATION_PART_DELAY = 80;

            a1.setDuration(ANIMATION_PART_DURATION);
            a2.setDuration(ANIMATION_PART_DURATION);

            as.playSequentially(a1, a2);
            // Parts fade in sequence: each takes 320 ms (160 down, 160 up). Part 0 starts at 0 ms,
            // part 1 at 240 ms, and part 7 at 7*160+80 = 1200 ms, so one cycle lasts 1520 ms.
            as.setStartDelay(i * ANIMATION_PART_DURATION + (i == 0 ? 0 : ANIMATION_PART_DELAY));
            animators.add(as);
        }

        final AnimatorSet resultAnimatorSet = new AnimatorSet();
        resultAnimatorSet.playTogether(animators);
        mProgressAnimator = resultAnimatorSet;
        resultAnimatorSet.start();

        resultAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The loop restarts only while this set is still the current one; stopProgressBar
                // nulls the field before cancel, and cancel also fires onAnimationEnd, so a
                // stopped loop does not restart.
                if (mProgressAnimator == resultAnimatorSet) {
                    resultAnimatorSet.start();
                }
            }
        });
    }

    private void stopProgressBar() {
        AnimatorSet animator = mProgressAnimator;
        mProgressAnimator = null;
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public void showContentLoader() {
        mContentLoader.setVisibility(View.VISIBLE);
        mButtonCancel.setVisibility(View.VISIBLE);
        mContentFail.setVisibility(View.GONE);
        // The loading and failure panels are mutually exclusive: each shows its content and one
        // button, and hides the other pair.
        mButtonOk.setVisibility(View.GONE);

        animateProgressBar();
    }

    @Override
    public void closeWindow() {
        dismiss();
    }

    @Override
    public void showContentFail() {
        mContentLoader.setVisibility(View.GONE);
        mButtonCancel.setVisibility(View.GONE);
        mContentFail.setVisibility(View.VISIBLE);
        mButtonOk.setVisibility(View.VISIBLE);
    }

    private AdLoaderListener getListener() {
        Fragment parent = getParentFragment();
        if (parent instanceof AdLoaderListener) {
            return (AdLoaderListener) parent;
        }
        Fragment target = getTargetFragment();
        if (target instanceof AdLoaderListener) {
            return (AdLoaderListener) target;
        }
        // The dialog must be shown as a child of, or with a target set to, a fragment that
        // implements AdLoaderListener, or onCreate fails here.
        throw new IllegalArgumentException("callback listener is null");
    }
}
