/*
 * Shows a reward dialog for a coin amount passed in the bundle. On the done press, up to six coin
 * images fly into the top bar's coin icon, and the displayed balance rises as each one lands.
 * onCreate sets the animation's starting balance to the current coin count minus the reward. It
 * also forces the top bar visible and remembers whether to hide it again in onDismiss.
 * fillCoinViews inflates the coins and computes the per-coin step, and onDonePressed starts
 * animateCoins. Each coin's end goes to CoinAnimatorListener, and the end of the whole set
 * dismisses the dialog 150 ms later. onDestroy opens LevelUpDialogFragment when a level-up is
 * pending.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentania.mpuzzle.android.MusicManager;
import com.rentania.mpuzzle.android.activities.transaction.DialogTransactionParams;
import com.rentania.mpuzzle.android.commonlibrary.R;
import com.rentania.mpuzzle.android.game.fragments.TopBarFragment;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.rentania.mpuzzle.android.user.level.LevelManager;
import com.rentania.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class RewardCoinsDialogFragment extends ConfirmBaseDialogFragment
{
    /**
     * Stagger in milliseconds between the start times of successive coins.
     */
    private static final int DELAY_BETWEEN_COINS_FLY = 200;
    private static final String KEY_COINS_COUNT = "coins_count";
    /**
     * Cap on drawn coins; larger rewards share these coins.
     */
    private static final int MAX_COINS_DRAW = 6;
    private static final int COIN_FLY_DURATION = 600;

    private Handler mHandler;

    private int mCoinsCount;
    /**
     * Amount added per landed coin, by integer division. For a reward of 20: 6 coins, step 3, so
     * the coins add 18 and the remaining 2 are not counted by them.
     */
    private int mCoinsCountAnimationOffset;
    /**
     * Running balance shown in the top bar while coins land.
     */
    private int mCoinsCountWhileAnimating;
    /**
     * True when the top bar was hidden before this dialog, so onDismiss hides it again.
     */
    private boolean mNeedHideTopBarAfterClose;

    private FrameLayout mCoinsContainer;
    private TopBarFragment mTopBarFragment;

    private View mRootView;

    public static Bundle createBundle(int coinsCount)
    {
        Bundle b = new Bundle();
        b.putInt(KEY_COINS_COUNT, coinsCount);
        return b;
    }

    @Override
    protected int getCenterViewLayoutId()
    {
        return R.layout.fragment_dialog_reward_coins;
    }

    @Override
    protected String getTitleText()
    {
        return getString(R.string.levelup_your_reward);
    }

    @Override
    protected int getDoneButtonTextId()
    {
        return R.string.popup_ok;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Requires the arguments made by createBundle.
        mCoinsCount = getArguments().getInt(KEY_COINS_COUNT);
        // Example: a balance of 150 with a reward of 20 starts the animation at 130.
        mCoinsCountWhileAnimating = CoinsManager.getInstance(mActivity).getCoinsCount() - mCoinsCount;
        mTopBarFragment = mActivity.getTopBarFragment();
        mHandler = new Handler();
        mNeedHideTopBarAfterClose = !mActivity.isTopBarVisible();
        mActivity.showTopBar(this);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Skipped during configuration changes and while finishing, so the level-up dialog follows
        // only a real close.
        if(!mActivity.isChangingConfigurations() && !mActivity.isFinishing()
                && LevelManager.getInstance(mActivity).isNeedLevelUp())
        {
            DialogTransactionParams.Builder builder = new DialogTransactionParams.Builder();
            builder.setClass(LevelUpDialogFragment.class);
            mActivity.moveDialog(builder.build());
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        disableWindowDimming();
    }

    private void disableWindowDimming()
    {
        // Done in onStart because the dialog window exists by then.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // The dim flag stays set but with no dimming strength, so the screen behind, including the
        // top bar, stays undimmed.
        windowParams.dimAmount = 0f;
        windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes((WindowManager.LayoutParams) windowParams);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        mRootView = view;
        View closeButton = view.findViewById(R.id.close);
        if (isFullScreen())
        {
            closeButton.setVisibility(View.GONE);
        }

        ViewGroup root = (ViewGroup)view.findViewById(R.id.root);
        int topBarHeight = (int)getResources().getDimension(R.dimen.top_bar_height);
        // Top padding equal to the top bar height keeps the content below the bar that onCreate
        // shows.
        root.setPadding(root.getPaddingLeft(), topBarHeight, root.getPaddingRight(), root.getPaddingBottom());

        TextView coinsCountTextView = (TextView)view.findViewById(R.id.coins_count);
        coinsCountTextView.setText(String.valueOf(mCoinsCount));

        mCoinsContainer = (FrameLayout)view.findViewById(R.id.coins_container);
        fillCoinViews();
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        TopBarFragment.update();
        if (mNeedHideTopBarAfterClose)
        {
            mActivity.hideTopBar();
        }
        super.onDismiss(dialog);
    }

    private void fillCoinViews()
    {
        int coinsToDrawCount = (mCoinsCount < MAX_COINS_DRAW) ? mCoinsCount : MAX_COINS_DRAW;
        mCoinsCountAnimationOffset = mCoinsCount / coinsToDrawCount;
        int coinsMargin = (int)getResources().getDimension(R.dimen.dialog_coins_margin);

        // Clearing first keeps a recreated view from stacking duplicate coins.
        mCoinsContainer.removeAllViews();
        for(int i = 0; i < coinsToDrawCount; i++)
        {
            View v = getLayoutInflater().inflate(R.layout.fragment_dialog_reward_coin, mCoinsContainer, false);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)v.getLayoutParams();
            // Coin i is offset i margins from the right edge, so coins fan out leftwards. Later
            // children are drawn on top.
            params.rightMargin = coinsMargin * i;
            params.gravity = Gravity.RIGHT;
            mCoinsContainer.addView(v);
        }
    }

    @Override
    protected void onDonePressed(View v)
    {
        // Disabling stops a second press from starting the animation again. The button fades out
        // over 300 ms.
        v.setEnabled(false);
        v.animate().alpha(0).setDuration(300).start();

        mActivity.showTopBar(this);
        // Clipping is turned off up the whole parent chain so coins can be drawn outside the
        // container on their way to the top bar.
        setParentsClipSettings(mCoinsContainer);
        animateCoins();
    }

    private void animateCoins()
    {
        final View coinView = mTopBarFragment.getCoinView();
        int[] targetPosition = new int[2];
        coinView.getLocationOnScreen(targetPosition);
        List<Animator> animatorList = new ArrayList<>();
        // The loop runs from the last child, and the start delay is (count-1-i)*200. With 6 coins,
        // child 5 starts at 0 ms and child 0 at 1000 ms, so the set ends after 1600 ms.
        for (int i = mCoinsContainer.getChildCount() - 1; i >= 0; --i)
        {
            int[] coinPosition = new int[2];
            final View view = mCoinsContainer.getChildAt(i).findViewById(R.id.image);
            view.getLocationOnScreen(coinPosition);
            int dx = targetPosition[0] - coinPosition[0];
            int dy = targetPosition[1] - coinPosition[1];
            // Scales each coin to the size of the top bar icon. Pivot 0,0 scales from the top-left
            // corner, the same point that getLocationOnScreen uses for dx and dy.
            float scaleX = (float)coinView.getWidth() / view.getWidth();
            float scaleY = (float)coinView.getHeight() / view.getHeight();
            view.setPivotX(0);
            view.setPivotY(0);

            int beginPosition = 0;
            int coinSpeed = 100;
            int acceleration = 200;
            // The quadratic curve runs from the coin's resting translation (0,0) to the target
            // offset, with a control point at 100dp, 200dp, giving an arc rather than a straight
            // line.
            int controlPointX = ViewUtils.dpToPx(coinSpeed);
            int controlPointY = ViewUtils.dpToPx(acceleration);
            final Path path = new Path();
            path.moveTo(beginPosition, beginPosition);
            path.quadTo(controlPointX, controlPointY, dx, dy);

            PropertyValuesHolder scaleXVh = PropertyValuesHolder.ofFloat(View.SCALE_X, scaleX);
            PropertyValuesHolder scaleYVh = PropertyValuesHolder.ofFloat(View.SCALE_Y, scaleY);
            // The animator itself changes only the scale. The update listener moves the coin along
            // the path by the animated fraction, measuring the path on every frame.
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, scaleXVh, scaleYVh);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){

                private float pos[] = {beginPosition, beginPosition};

                @Override
                public void onAnimationUpdate(ValueAnimator animation)
                {
                    float value = animation.getAnimatedFraction();
                    PathMeasure pathMeasure = new PathMeasure(path, false);
                    float length = pathMeasure.getLength();
                    pathMeasure.getPosTan(length * value, pos, null);
                    view.setTranslationX(pos[0]);
                    view.setTranslationY(pos[1]);

                    // Redraws the root so that coins moving outside their parents are repainted.
                    mRootView.invalidate();
                }
            });
            animator.setStartDelay((mCoinsContainer.getChildCount() - 1 - i) * DELAY_BETWEEN_COINS_FLY);
            animator.addListener(new CoinAnimatorListener(view));
            animator.setDuration(COIN_FLY_DURATION);
            animatorList.add(animator);
        }

        AnimatorSet animatorSet = new AnimatorSet();
        // All coins are played together and rely on their start delays. The set's end listener
        // fires after the last coin lands.
        animatorSet.playTogether(animatorList);
        animatorSet.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                super.onAnimationEnd(animation);
                onEndAllAnimations();
            }
        });
        animatorSet.start();
    }

    private void onEndAllAnimations()
    {
        TopBarFragment.update();
        // The isAdded check skips dismissing a fragment that is already removed.
        // dismissAllowingStateLoss lets the dismissal go through even if the state is already
        // saved.
        mHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                if (isAdded())
                {
                    dismissAllowingStateLoss();
                }
            }
        }, 150);
    }

    /**
     * Walks up the parents until one is not a ViewGroup, which ends at the top of the view
     * hierarchy.
     */
    private void setParentsClipSettings(ViewParent v)
    {
        if (v != null && v instanceof ViewGroup)
        {
            ((ViewGroup)v).setClipChildren(false);
            ((ViewGroup)v).setClipToPadding(false);
            setParentsClipSettings(((ViewGroup)v).getParent());
        }
    }

    private class CoinAnimatorListener extends AnimatorListenerAdapter
    {
        private View mCoinView;

        public CoinAnimatorListener(View coinView)
        {
            mCoinView = coinView;
        }

        @Override
        public void onAnimationEnd(Animator animation)
        {
            super.onAnimationEnd(animation);
            // Does nothing if the fragment is detached, since the top bar and sound would then
            // refer to a gone screen.
            if (!isAdded())
            {
                return;
            }

            mCoinView.setVisibility(View.INVISIBLE);
            // Each landed coin hides itself, adds one step to the shown balance, flashes the top
            // bar glow for 150 ms and plays the drop sound.
            mCoinsCountWhileAnimating += mCoinsCountAnimationOffset;
            mTopBarFragment.setCoinsCount(mCoinsCountWhileAnimating);

            final View view = mTopBarFragment.getCoinGlowView();
            view.setVisibility(View.VISIBLE);
            view.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    view.setVisibility(View.INVISIBLE);
                }
            }, 150);

            MusicManager.playSound(R.raw.game_screen_congratulations_coin_drop_1);
        }
    }
}
