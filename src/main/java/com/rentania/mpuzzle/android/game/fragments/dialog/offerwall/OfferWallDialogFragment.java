/*
 * Shows a small, non-focusable dialog at the top centre of the screen that promotes the ad offer
 * wall. The presenter is injected in onCreate and attached in onViewCreated, and through the
 * listener interface it can show or hide the bonus ribbon. A delayed fade-in of the message starts
 * after the view is created, and onDestroyView stops that work. Tapping the content opens the
 * offer wall and dismisses the dialog. Tapping close or finishing a swipe goes through close().
 * Both paths record the outcome in app settings, drop pending auto-close callbacks and send an
 * analytics dismiss event.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.offerwall;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.analytics.events.DismissReason;
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.android.listener.ActionDialogListener;
import com.rentania.mpuzzle.android.settings.AppSettings;
import com.rentania.mpuzzle.android.widget.SwipePanel;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.ad.AdManager;
import com.rentania.utils.analytics.EvritoAnalyticsManager;

import app.di.core.DIManager;
import app.di.core.modules.OfferWallModule;

public class OfferWallDialogFragment extends BaseDialogFragment implements ActionDialogListener, OfferWallListener {

    /**
     * Milliseconds given to each coin animator. Each animator plays forward once and then reverses
     * once, so one call runs 400 ms out and 400 ms back, 800 ms in all.
     */
    private static final int COINS_ANIMATION_DURATION = 400;

    /**
     * Public and non-final so injection in onCreate can assign it. It stays null until then, so
     * onViewCreated depends on onCreate having run first.
     */
    public OfferWallPresenter mPresenter;
    @BindView
    ImageView mCoinLeft;
    @BindView
    ImageView mCoinRight;
    @BindView
    ImageView mCoinCenter;
    @BindView
    ImageView mBonusRibbon;
    @BindView
    SwipePanel mSwipePanel;
    @BindView
    FrameLayout mMessage;
    /**
     * Pending fade-in starts are removed from this handler in onDestroyView, so they never touch a
     * destroyed view.
     */
    private Handler mStartAnimationHandler = new Handler();
    /**
     * Callbacks on this handler are dropped on pause, when a swipe starts and on every dismissal
     * path.
     */
    private Handler mAutoCloseHandler = new Handler();
    /**
     * Set in onAttach by a cast, so a host that is not a FragmentLikeActivity fails with
     * ClassCastException at attach time.
     */
    private FragmentLikeActivity mActivity;
    /**
     * Kept so onDestroyView can cancel a fade that is still running. It is null until the delayed
     * start callback fires.
     */
    private ObjectAnimator mMessageAlphaAnimator;

    @Override
    protected boolean needDarkBackground() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_offer_wall_dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens before any view exists, so mPresenter is ready when onViewCreated
        // attaches this fragment to it.
        DIManager.getInstance().getAppComponent()
                .plus(new OfferWallModule())
                .inject(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
            // The window animation style must be on the window attributes before the dialog is
            // shown for its enter and exit animations to apply.
            wmlp.windowAnimations = R.style.offer_wall_dialog_animation;
            dialog.getWindow().setAttributes(wmlp);
        }
        return dialog;
    }

    @Override
    protected void setupWindowLayout() {
        super.setupWindowLayout();
        Dialog dialog = getDialog();
        // Returns quietly when there is no dialog or no window, leaving only the base layout setup
        // in effect.
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        // FLAG_NOT_FOCUSABLE keeps key focus on the window behind and also makes the dialog
        // non-modal, so touches outside it reach the screen underneath.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter.attachView(this);
        // INVISIBLE rather than GONE keeps the message's layout space, so the wrap-content window
        // does not change size when the message later appears.
        mMessage.setVisibility(View.INVISIBLE);
        mStartAnimationHandler.postDelayed(() -> {
            mMessage.setVisibility(View.VISIBLE);
            // Fades the message from fully transparent to opaque using the animator's default
            // duration.
            mMessageAlphaAnimator = ObjectAnimator.ofFloat(mMessage, View.ALPHA, 0.0f, 1.0f);
            mMessageAlphaAnimator.addListener(new MessageAnimatorListener(this));
            mMessageAlphaAnimator.start();
        }, getResources().getInteger(R.integer.offer_wall_animation_time));

        mSwipePanel.setSwipeEnabled(true);
        mSwipePanel.setSwipePanelCallback(new SwipePanelCallback());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.detachView();
        // Drops a fade-in still waiting on the delay; otherwise it would run against a view that
        // no longer exists.
        mStartAnimationHandler.removeCallbacksAndMessages(null);
        if (mMessageAlphaAnimator != null) {
            // Listeners are removed before cancel because cancelling fires cancel and end
            // callbacks, which would otherwise reach the listener after the view is gone.
            mMessageAlphaAnimator.removeAllListeners();
            mMessageAlphaAnimator.cancel();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (FragmentLikeActivity) context;
    }

    @Override
    public void onPause() {
        super.onPause();
        mAutoCloseHandler.removeCallbacksAndMessages(null);
    }

    @OnClick
    void onContentClicked() {
        // Opens the offer wall first, then records a non-manual dismissal (click), then dismisses.
        // dismiss() is used rather than close(), so the CLOSED path is not also recorded.
        AdManager.getInstance().openOfferWall(mActivity);
        handleDismiss(DismissReason.CLICKED, false);
        dismiss();
    }

    @OnClick
    void onCloseClicked() {
        close();
    }

    @Override
    public void close() {
        super.close();

        // Both the close button and a completed swipe reach here, so each counts as a manual close
        // with reason CLOSED.
        handleDismiss(DismissReason.CLOSED, true);
    }

    private void handleDismiss(DismissReason reason, boolean manual) {
        // The manual flag chooses the settings hook: true marks the offer wall as closed and false
        // marks it as clicked. The same analytics call runs for both.
        if (manual) {
            AppSettings.getInstance().onOfferWallClosed();
        } else {
            AppSettings.getInstance().onOfferWallClicked();
        }
        mAutoCloseHandler.removeCallbacksAndMessages(null);
        EvritoAnalyticsManager.getInstance().trackOfferWallDismiss(reason);
    }

    @Override
    public void setBonusRibbonVisibility(boolean visible) {
        // GONE removes the ribbon from layout entirely, so the space it took collapses when it is
        // hidden.
        mBonusRibbon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The left coin moves left and down, the right coin moves right and down, and the centre coin
     * moves up, all by the same offset. Each then reverses to its start, so repeated calls begin
     * from rest. For example, an offset of 10 px sends the left coin to (-10, +10) and back again.
     */
    final void playCoinsAnimation() {
        final Resources res = getResources();
        final float offset = res.getDimension(R.dimen.offer_wall_coins_animation_offset);

        AnimatorSet coinLeftSet = new AnimatorSet();
        ObjectAnimator animatorCoinLeftX = ObjectAnimator.ofFloat(mCoinLeft, View.TRANSLATION_X, -offset);
        animatorCoinLeftX.setRepeatCount(1);
        animatorCoinLeftX.setRepeatMode(ValueAnimator.REVERSE);
        ObjectAnimator animatorCoinLeftY = ObjectAnimator.ofFloat(mCoinLeft, View.TRANSLATION_Y, offset);
        animatorCoinLeftY.setRepeatCount(1);
        animatorCoinLeftY.setRepeatMode(ValueAnimator.REVERSE);
        coinLeftSet.playTogether(animatorCoinLeftX, animatorCoinLeftY);

        AnimatorSet coinRightSet = new AnimatorSet();
        ObjectAnimator animatorCoinRightX = ObjectAnimator.ofFloat(mCoinRight, View.TRANSLATION_X, offset);
        animatorCoinRightX.setRepeatCount(1);
        animatorCoinRightX.setRepeatMode(ValueAnimator.REVERSE);
        ObjectAnimator animatorCoinRightY = ObjectAnimator.ofFloat(mCoinRight, View.TRANSLATION_Y, offset);
        animatorCoinRightY.setRepeatCount(1);
        animatorCoinRightY.setRepeatMode(ValueAnimator.REVERSE);
        coinRightSet.playTogether(animatorCoinRightX, animatorCoinRightY);

        ObjectAnimator animatorCoinCenterY = ObjectAnimator.ofFloat(mCoinCenter, View.TRANSLATION_Y, -offset);
        animatorCoinCenterY.setRepeatCount(1);
        animatorCoinCenterY.setRepeatMode(ValueAnimator.REVERSE);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(coinLeftSet, coinRightSet, animatorCoinCenterY);
        animatorSet.setDuration(COINS_ANIMATION_DURATION);
        animatorSet.start();
    }

    private class SwipePanelCallback implements SwipePanel.Callback {

        @Override
        public void onSwipeStarted() {
            // Any pending auto-close is dropped as soon as the user starts dragging, so it cannot
            // fire partway through a swipe.
            mAutoCloseHandler.removeCallbacksAndMessages(null);
        }

        @Override
        public void onClose() {
            close();
        }
    }
}
