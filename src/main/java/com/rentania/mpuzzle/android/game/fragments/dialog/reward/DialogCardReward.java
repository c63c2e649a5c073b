/*
 * Shows the reward dialog after a puzzle is solved: the set of cards (stars, coins, points, video
 * bonus) is inflated into one of several fixed layouts, animated in, flipped, and their contents
 * are flown to the top bar or to the collect-event progress strip. The presenter drives the
 * sequence through the CardRewardView methods, and animation callbacks (card appeared, fly
 * started, progress, finished, cancelled) report back to it. SeldeToPresenter separately drives
 * the progress strip through SeldeToView. The `cards` map from card type to view is shared state:
 * it is filled by setCards and createBonusCard and emptied as each card finishes flying, and its
 * contents decide cancelability and closing. Arguments from getBundle are read in onCreate before
 * injection, and the presenter is attached in onViewCreated. setCards must run before the
 * animation methods, because they all look up views in `cards`.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.core.di.Injector;
import app.core.di.module.CardRewardModule;

import com.rentania.mpuzzle.android.compat.RenderCompat;
import com.rentania.mpuzzle.android.data.events.collect.model.CollectEventReward;
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.adloader.DialogAdLoader;
import com.rentania.mpuzzle.android.game.fragments.dialog.collectprizes.CollectPrizesFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.seldeto.SeldeToPresenter;
import com.rentania.mpuzzle.android.game.fragments.dialog.seldeto.SeldeToView;
import com.rentania.mpuzzle.android.game.fragments.dialog.levelup.LevelUpDialogFragment;
import com.rentania.mpuzzle.android.model.events.CollectEventSkin;
import com.rentania.mpuzzle.android.puzzle.DifficultyLevel;
import com.rentania.mpuzzle.android.sound.AmbientMusicProvider;
import com.rentania.mpuzzle.android.sound.SoundPlayer;
import com.rentania.mpuzzle.android.widget.collectevent.CollectEventProgressCallback;
import com.rentania.mpuzzle.android.widget.collectevent.CollectEventProgressView;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.Coordinates;
import com.rentania.utils.display.DisplayUtils;
import com.rentania.utils.prefs.AppPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class DialogCardReward extends BaseDialogFragment
        implements CardRewardView, LevelUpDialogFragment.Listener,
        DialogAdLoader.Listener,
        SeldeToView,
        AmbientMusicProvider {

    /**
     * Argument keys written by getBundle and read back in onCreate, so each string must match on
     * both sides. EXTRA_REWARD is used only for saved instance state.
     */
    private static final String KEY_STARS = "key_stars";
    private static final String KEY_COINS = "key_coins";
    private static final String KEY_POINTS = "key_points";
    private static final String KEY_PACK_ID = "pack_id";
    private static final String KEY_PUZZLE_ID = "puzzle_id";
    private static final String KEY_PADDING_RIGHT = "padding_right";
    private static final String EXTRA_REWARD = "reward";
    private static final String KEY_CARD_REWARD_TYPE = "key_card_reward_type";

    private static final String KEY_DIFF_LEVEL = "difficulty_level";
    private static final String KEY_ROTATION = "rotation";
    /**
     * Durations are in milliseconds. Cards appear from alpha 0 and scale 0.2 up to full size over
     * 400 ms, and the background fades over 500 ms.
     */
    private final int BG_ALPHA_DURATION = 500;
    private final int CARD_APPEAR_DURATION = 400;
    private final float CARD_ALPHA_FROM = 0f;
    private final float CARD_SCALE_FROM = 0.2f;
    private final CardAnimationHelper mAnimationHelper = new CardAnimationHelper();
    private final ViewFlyAnimHelper mViewFlyAnimHelper = new ViewFlyAnimHelper();
    /**
     * Raw right padding from the arguments. Always read it through getPaddingRight, which returns
     * 0 on tablets.
     */
    private int mPaddingRight;
    public CardRewardPresenter mPresenter;
    public SeldeToPresenter mSeldeToPresenter;
    /**
     * Cast from the parent fragment in onCreate. A parent that is not a Callback2 makes that cast
     * throw ClassCastException.
     */
    private Callback2 parentCallback;
    private CollectEventProgressView mCollectEventProgressView;
    /**
     * Empty until the progress view reports checkpoint positions. It is handed to the SeldeTo
     * presenter when checkpoints are shown.
     */
    private List<Coordinates> mCheckpointCoordinatesList = new ArrayList<>();
    private ViewStub mViewStub;
    private View mBackground;
    /**
     * Cards still on screen, by type. An entry is added when a card is created and removed in
     * cardDisappeared after its fly ends, so closeNow and onLevelUpDialogClose can tell how many
     * cards remain.
     */
    private HashMap<CardType, View> cards = new HashMap<>();
    /**
     * One fly listener per card type, built in initFlyListeners once the cards exist. startFly
     * calls look their listener up here.
     */
    private HashMap<CardType, ViewFlyAnimHelper.Listener> mViewFlyListeners;
    private int mStarsCount;
    private int mCoinsCount;
    private int mPointCount;
    private SolvedPuzzleRewardType mSolvedPuzzleRewardType;
    private boolean mRotation;
    private View mBonusProbabilitiesInfo;
    private DifficultyLevel mDifficultyLevel;


    /**
     * Packs every value onCreate reads. A key left out reads back as 0, false or null there, since
     * onCreate does no checks.
     */
    public static Bundle getBundle(long packId,
                                   long puzzleId,
                                   DifficultyLevel difficultyLevel,
                                   boolean rotation,
                                   int coins,
                                   int stars,
                                   int point,
                                   SolvedPuzzleRewardType rewardType,
                                   int paddingRight) {
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_PACK_ID, packId);
        bundle.putLong(KEY_PUZZLE_ID, puzzleId);
        bundle.putSerializable(KEY_DIFF_LEVEL, difficultyLevel);
        bundle.putBoolean(KEY_ROTATION, rotation);
        bundle.putInt(KEY_COINS, coins);
        bundle.putInt(KEY_STARS, stars);
        bundle.putInt(KEY_POINTS, point);
        bundle.putSerializable(KEY_CARD_REWARD_TYPE, rewardType);
        bundle.putInt(KEY_PADDING_RIGHT, paddingRight);
        return bundle;
    }

    @Override
    public String getDialogName() {
        return "DialogCardReward";
    }

    @Override
    protected int getContentLayoutId() {
        // No content layout id is supplied; onCreateView inflates dialog_card_reward itself.
        return 0;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // STYLE_NO_FRAME drops the default dialog frame. The window's position, size and dim are
        // set later in setDialogParams, once the view has been laid out.
        setStyle(STYLE_NO_FRAME, R.style.DialogFragmentTheme);

        Bundle args = getArguments();
        mStarsCount = args.getInt(KEY_STARS);
        mCoinsCount = args.getInt(KEY_COINS);
        mPointCount = args.getInt(KEY_POINTS);
        mSolvedPuzzleRewardType = (SolvedPuzzleRewardType) args.getSerializable(KEY_CARD_REWARD_TYPE);
        long packId = args.getLong(KEY_PACK_ID);
        long puzzleId = args.getLong(KEY_PUZZLE_ID);
        mDifficultyLevel = (DifficultyLevel) args.getSerializable(KEY_DIFF_LEVEL);
        mRotation = args.getBoolean(KEY_ROTATION);
        mPaddingRight = args.getInt(KEY_PADDING_RIGHT);
        // On a fresh start there is no saved reward data and isFirstInit is true. After
        // recreation, the reward data stored in onSaveInstanceState is passed to the module with
        // isFirstInit false.
        boolean isFirstInit = savedInstanceState == null;
        CardRewardData cardRewardData = savedInstanceState != null
                ? (CardRewardData) savedInstanceState.getSerializable(EXTRA_REWARD)
                : null;
        CardRewardModule module = new CardRewardModule(
                this,
                packId,
                puzzleId,
                mDifficultyLevel,
                mRotation,
                mCoinsCount,
                mStarsCount,
                mPointCount,
                mSolvedPuzzleRewardType,
                isFirstInit,
                cardRewardData
        );
        // Injection fills mPresenter and mSeldeToPresenter. Both are used from onViewCreated,
        // setCards and onDestroyView, so this must happen in onCreate first.
        Injector.getInstance().getAppComponent().plus(module)
                .inject(this);
        // Registered recursively (true), so a CollectPrizesFragment nested at any depth still
        // triggers the callback. Its destruction tells the SeldeTo presenter that the prizes
        // screen has closed.
        getChildFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                if (f instanceof CollectPrizesFragment) {
                    mSeldeToPresenter.onCollectPrizesClosed();
                }

            }
        }, true);

        parentCallback = (Callback2) getParentFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Every touch is consumed while the presenter reports an animation in progress, so taps
        // cannot reach cards mid-flip or mid-fly. Back press goes through closeWindow only while
        // the dialog is cancelable, which setCards, showCardBonusControls and showFront toggle.
        return new Dialog(getLifecycleActivity(), R.style.DialogFragmentTheme) {
            @Override
            public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
                if (mPresenter != null && mPresenter.isAnimating()) {
                    return true;
                }
                return super.dispatchTouchEvent(ev);
            }

            @Override
            public void onBackPressed() {
                if (isCancelable()) {
                    closeWindow();
                }
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_card_reward, container, false);
        if (RenderCompat.useSoftwareLayer()) {
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the attachView calls in onViewCreated and setCards, so neither presenter
        // keeps a view whose layout has been destroyed.
        mPresenter.detachView();
        mSeldeToPresenter.detachView();
    }

    @Override
    public void onLevelUpDialogClose() {
        // If no cards remain when the level-up dialog closes, this dialog closes at once. This
        // completes a close that closeWindow deferred. The presenter is notified in both cases.
        if(cards.isEmpty()) {
            closeNow();
        }

        mPresenter.onLevelUpDialogClosed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved here so that onCreate can hand it back to the module after the fragment is
        // recreated.
        CardRewardData cardRewardData = mPresenter.getRewardData();
        outState.putSerializable(EXTRA_REWARD, cardRewardData);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewStub = view.findViewById(R.id.view_stub);
        mPresenter.attachView(this);
        // The presenter gets half the right padding as its content offset. For example, padding
        // 120 gives 60; on tablets the padding is 0, so the offset is 0.
        mPresenter.setContentOffset(getPaddingRight() / 2);
    }

    @Override
    public void closeWindow() {
        // Closing is put off while a level-up dialog is showing as a child fragment.
        // onLevelUpDialogClose closes later if no cards are left.
        if(!isLevelUpDialogOpened()) {
            closeNow();
        }
    }

    @Override
    public void createBonusCard() {
        // The root's first child must be a ConstraintLayout. The inflated bonus card is added to
        // it and pinned to all four parent edges, which centres it. It is then stored as the VIDEO
        // card, replacing any earlier VIDEO entry.
        ConstraintLayout container = (ConstraintLayout) ((ViewGroup) getView()).getChildAt(0);
        ViewGroup bonusView = (ViewGroup) LayoutInflater.from(getContext()).
                inflate(R.layout.dialog_card_reward_bonus, container, false);
        container.addView(bonusView);

        // Cloned after addView, so the set includes the new child, and only its four connections
        // are added before the set is applied back.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(container);
        int viewId = bonusView.getId();
        constraintSet.connect(viewId, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);
        constraintSet.connect(viewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
        constraintSet.connect(viewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
        constraintSet.connect(viewId, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0);
        constraintSet.applyTo(container);

        initBonusCard(bonusView);
        cards.put(CardType.VIDEO, bonusView);
    }

    /**
     * Points fly toward the checkpoint view at the highest checkpoint index reported by the
     * SeldeTo presenter.
     */
    public View getPointsFlyTarget() {
        int highestCheckpointIndex = mSeldeToPresenter.getHighestCheckpointIndex();
        return mCollectEventProgressView.getCheckpointView(highestCheckpointIndex);
    }

    @Override
    public void hideSeldeToView() {
        mCollectEventProgressView.setProgressVisible(false, null);
    }

    private void closeNow() {
        mPresenter.onClose();

        // If the video bonus is the only card left, the flag that the watch-video button sets is
        // cleared on close.
        if (cards.size() == 1 && cards.get(CardType.VIDEO) != null) {
            AppPreferences.getInstance().setRewardVideoRequested(false);
        }

        dismiss();
    }

    private boolean isLevelUpDialogOpened() {
        String tag = BaseDialogFragment.getFragmentTag(LevelUpDialogFragment.class);
        return getChildFragmentManager().findFragmentByTag(tag) != null;
    }

    /**
     * The parameter shadows the field, so `cards` here is the requested Set, not the view map. The
     * set picks the layout, and the dialog is cancelable only when the video card is alone:
     * {VIDEO} is cancelable, {COINS, VIDEO} is not.
     */
    @Override
    public void setCards(Set<CardType> cards) {
        CardFlags flags = new CardFlags(cards);
        // getViewId throws for a set with no matching layout, such as an empty set or points
        // alone, before anything is inflated.
        mViewStub.setLayoutResource(getViewId(flags));
        mViewStub.inflate();

        createCards(flags);

        setCancelable(cards.size() == 1 && cards.contains(CardType.VIDEO));

        if (cards.size() > 0) {
            mBackground = getView().findViewById(R.id.back);
            centerContent(((ViewGroup) getView()).getChildAt(0));
            initFlyListeners();

            mCollectEventProgressView = (CollectEventProgressView) getView().findViewById(R.id.collectEventProgressView);

            // Runs once, because the listener removes itself on the first pre-draw. By then the
            // layout has been measured, so window params, the background fade and the presenter's
            // onViewReady all run with real sizes.
            getView().getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    getView().getViewTreeObserver().removeOnPreDrawListener(this);
                    setDialogParams();
                    animateBackground(true);
                    mPresenter.onViewReady();
                    return true;
                }
            });

            mSeldeToPresenter.attachView(this);
            // The chosen layout may not contain the progress view. In that case the SeldeTo
            // presenter is attached but never initialised.
            if (mCollectEventProgressView != null) {
                mSeldeToPresenter.init();
            }
        }
    }

    @Override
    public void setBonusCardContent(CardRewardData rewardData) {
        // Coins bonuses fill the coins template directly. Stars bonuses first inflate the stars
        // content into the card's stub and then fill it. Any other bonus type leaves the card
        // unfilled.
        int count = rewardData.getBonusReward().getCount();
        ViewGroup cardBonus = (ViewGroup) cards.get(CardType.VIDEO);
        BonusRewardType bonusType = rewardData.getBonusRewardType();
        if (bonusType.isCoins()) {
            CardContentHelper.fillCoinsCard(cardBonus, R.dimen.card_width, CardContentHelper.getCoinsIcon(count), count);
        } else if (bonusType.isStars()) {
            ViewStub contentStub = (ViewStub) cardBonus.findViewById(R.id.content_stub);
            contentStub.setLayoutResource(R.layout.dialog_card_stars_content);
            contentStub.inflate();
            CardContentHelper.fillStarsCard(cardBonus, count);
        }
    }

    @Override
    public void animateCollectEventProgressTo(int pointCount, int startCheckpoint, int currentCheckpoint, List<Integer> rewards) {
        mCollectEventProgressView.animateProgressTo(pointCount, startCheckpoint, currentCheckpoint, rewards);
    }

    @Override
    public void onAllCollectEventViewsHidden() {
        mPresenter.onAllCollectEventViewsHidden();
    }

    private void createCards(CardFlags flags) {
        // Replaces the map. Each card is found by a fixed id in the inflated layout, so the layout
        // getViewId picked must contain the id for each flag set.
        cards = new HashMap();
        mBonusProbabilitiesInfo = getView().findViewById(R.id.probability_prizes);

        if (flags.hasStars) {
            ViewGroup cardStars = getView().findViewById(R.id.card_stars);
            CardContentHelper.fillStarsCard(cardStars, mStarsCount);
            cards.put(CardType.STARS, cardStars);
        }

        if (flags.hasCoins) {
            ViewGroup cardCoins = getView().findViewById(R.id.card_coins);
            int coinsIcon = CardContentHelper.getCoinsIcon(mCoinsCount);
            CardContentHelper.fillCoinsCard(cardCoins, R.dimen.card_width, coinsIcon, mCoinsCount);
            cards.put(CardType.COINS, cardCoins);
        }

        if (flags.hasVideo) {
            ViewGroup cardBonus = getView().findViewById(R.id.card_video);
            initBonusCard(cardBonus);

            // When the video card is alone, its close, watch and icon controls and the probability
            // info show at once. With other cards, they stay as the layout sets them until
            // showCardBonusControls fades them in.
            int[] bonusViewIds = new int[]{com.evrito.mopub.R.id.close, R.id.btn_video, R.id.btn_video_icon};
            if (!flags.hasCoins && !flags.hasStars && !flags.hasPoints) {
                for(int viewId : bonusViewIds) {
                    cardBonus.findViewById(viewId).setVisibility(View.VISIBLE);
                }
                mBonusProbabilitiesInfo.setVisibility(View.VISIBLE);
            }

            cards.put(CardType.VIDEO, cardBonus);
        }

        if (flags.hasPoints) {
            ViewGroup cardPoints = getView().findViewById(R.id.card_point);
            CardContentHelper.fillPointsCard(cardPoints, mPointCount, mPresenter.getPointsIcon(), mPresenter.getPointsBackground());
            cards.put(CardType.POINTS, cardPoints);
        }
    }

    private void initFlyListeners() {
        // A listener is made for every CardType value, not only for the cards present.
        mViewFlyListeners = new HashMap<>();
        for (CardType type : CardType.values()) {
            mViewFlyListeners.put(type, new FlyListener(type));
        }
    }

    private void initBonusCard(ViewGroup bonusCard) {
        // Close goes to the presenter. Watch also sets the reward-video flag that closeNow clears
        // when the video card is the last one left.
        bonusCard.findViewById(com.evrito.mopub.R.id.close).setOnClickListener(v -> mPresenter.onBonusCloseClick());
        bonusCard.findViewById(R.id.btn_video).setOnClickListener(v -> {
            mPresenter.onWatchVideoClick();
            AppPreferences.getInstance().setRewardVideoRequested(true);
        });
        ((ImageView) bonusCard.findViewById(R.id.btn_video_icon)).setImageResource(R.drawable.dialog_difficulty_selection_button_ad_icon);

        initBonusCardText();
    }

    private void initBonusCardText() {
        // Uses mBonusProbabilitiesInfo, which createCards assigns. createBonusCard therefore
        // depends on setCards having run first.
        TextView tvProbabilityPrizesText = (TextView) mBonusProbabilitiesInfo.findViewById(R.id.probability_prizes_text);
        TextView tvProbabilityPrizesDetails = (TextView) mBonusProbabilitiesInfo.findViewById(R.id.probability_prizes_details);
        SpannableString content = new SpannableString(getString(R.string.more_info));
        // The underline spans the whole text, from index 0 to its length, so the link reads as
        // clickable.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        tvProbabilityPrizesDetails.setText(content);
        tvProbabilityPrizesDetails.setOnClickListener(v -> {
            mPresenter.onMoreInfoClick();
        });

        tvProbabilityPrizesText.setText(R.string.probability_prizes_text);

        tvProbabilityPrizesDetails.setVisibility(View.VISIBLE);
    }

    @SuppressLint("ResourceType")
    @IdRes
    private int getViewId(CardFlags flags) {
        // The first matching branch wins, checked from the largest combination down. {COINS,
        // STARS, POINTS} skips the first two branches and gets dialog_card_reward_3_point. {STARS,
        // VIDEO} has no pair branch, so it falls through to dialog_card_reward_1_bonus.
        if (flags.hasVideo && flags.hasCoins && flags.hasStars && flags.hasPoints) {
            return R.layout.dialog_card_reward_4;
        } else if (flags.hasVideo && flags.hasCoins && flags.hasStars) {
            return R.layout.dialog_card_reward_3;
        } else if (flags.hasPoints && flags.hasCoins && flags.hasStars) {
            return R.layout.dialog_card_reward_3_point;
        } else if (flags.hasPoints && flags.hasCoins && flags.hasVideo) {
            return R.layout.dialog_card_reward_3_point_no_star;
        } else if (flags.hasCoins && flags.hasStars) {
            return R.layout.dialog_card_reward_2;
        } else if (flags.hasCoins && flags.hasVideo) {
            return R.layout.dialog_card_reward_bonus_coins;
        } else if (flags.hasCoins && flags.hasPoints) {
            return R.layout.dialog_card_reward_point_coins;
        } else if (flags.hasVideo) {
            return R.layout.dialog_card_reward_1_bonus;
        } else if (flags.hasCoins) {
            return R.layout.dialog_card_reward_1_coins;
        } else if (flags.hasStars) {
            return R.layout.dialog_card_reward_1_stars;
        }

        throw new RuntimeException("unsupported cards combination");
    }

    private void animateBackground(boolean fadeIn) {
        // A fade-in runs from 0 to 1 over 500 ms, and a fade-out runs the other way. Alpha is set
        // before animating, so the fade starts from a known value.
        float from = fadeIn ? CARD_ALPHA_FROM : 1;
        float to = fadeIn ? 1 : CARD_ALPHA_FROM;
        mBackground.setAlpha(from);
        mBackground.animate()
                .alpha(to)
                .setDuration(BG_ALPHA_DURATION);
    }

    private void animateVisible(final View view, long startDelay) {
        // The view becomes transparent at once but is made VISIBLE only when the delayed fade
        // starts, so it appears as the fade begins. The listener replaces any earlier listener on
        // that view's animator.
        view.setAlpha(0f);
        view.animate()
                .setStartDelay(startDelay)
                .alpha(1f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        view.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    public void playAmbientMusic(SoundPlayer player) {
        player.playMusic(R.raw.st_reward_loop, true, false);
    }

    @Override
    public void startFlyStars(CardType type, int duration, long delay, long offset) {
        // The duration argument is used as the number of star views taken from the card. offset
        // fills the slot that startFlyCoins fills with its duration. The card's rotation is passed
        // so the flying views start at the card's angle.
        View levelIcon = mActivity.getTopBarFragment().getLevelView();
        List<View> stars = getStarsToFly(type, duration);
        View cardStars = cards.get(type);
        mViewFlyAnimHelper.startFly(0, levelIcon, stars, delay, offset,
                mViewFlyListeners.get(type), cardStars.getRotation(), false);
    }

    private List<View> getStarsToFly(CardType type, int starsCount) {
        View cardView = cards.get(type);
        return mAnimationHelper.getStarViews(cardView, starsCount);
    }

    @Override
    public void startFlyCoins(CardType type, int coinsCount, long delay, long duration) {
        // Unlike stars and points, coins pass their count as startFly's first argument. They fly
        // to the top bar's coin icon.
        View cardCoins = cards.get(type);
        List<View> coins = getCoinsToFly(type);
        ImageView coinIcon = mActivity.getTopBarFragment().getCoinView();
        mViewFlyAnimHelper.startFly(coinsCount, coinIcon,
                coins, delay, duration,
                mViewFlyListeners.get(type), cardCoins.getRotation(), false);
    }

    @Override
    public void startFlyPoints(CardType type, int pointCount, long delay, long duration) {
        // The points fly starts only after the progress strip reports it is visible. Elevation
        // 1000 keeps the card drawn above the strip, and the SeldeTo presenter learns that the fly
        // has begun only after startFly is called.
        mCollectEventProgressView.setProgressVisible(true, () -> {
            View cardPoints = cards.get(type);
            cardPoints.setElevation(1000f);
            List<View> points = getPointsToFly(type, pointCount);
            View pointRewardTarget = getPointsFlyTarget();
            mViewFlyAnimHelper.startFly(0, pointRewardTarget,
                    points, delay, duration,
                    mViewFlyListeners.get(type), cardPoints.getRotation(), false);
            mSeldeToPresenter.onPointsFlyStarted();
        });
    }

    @NonNull
    private List<View> getCoinsToFly(CardType type) {
        View card = cards.get(type);
        return mAnimationHelper.getCoinViews(card);
    }

    private List<View> getPointsToFly(CardType type, int pointCount) {
        View card = cards.get(type);
        return mAnimationHelper.getPointViews(card, pointCount);
    }

    @Override
    public void prepareCoinsToFly(CardType type, long delay, long duration) {
        View card = cards.get(type);
        mAnimationHelper.prepareCoinsToFly(delay, duration, card);
    }

    @Override
    public void prepareLevelUpCard() {
        // The level-up card needs no view of its own; the top bar is simply refreshed.
        mActivity.updateTopBar();
    }

    @Override
    public void hideFront(long delay, long duration, CardType type) {
        // Fades the card's front child after the delay. A type with no card is ignored.
        View card = cards.get(type);
        if (card != null) {
            View front = card.findViewById(R.id.front);
            front
                    .animate()
                    .setStartDelay(delay)
                    .setDuration(duration)
                    .alpha(0.0f);
        }
    }

    @Override
    public void hideFrontContent(CardType type, int duration, int point) {
        // Any present card has its front content hidden. A POINTS card also has its shield hidden
        // with the same duration and point count.
        View cardPoints = cards.get(type);

        if (cardPoints != null) {
            mAnimationHelper.hideFrontContent(duration, point, cardPoints);
        }

        if (type == CardType.POINTS) {
            mAnimationHelper.hideShield(duration, point, cardPoints.findViewById(R.id.shield));
        }
    }

    @Override
    public void moveToCenter(long delay, int duration) {
        View card = cards.get(CardType.VIDEO);

        Rect size = new Rect();
        mActivity.getWindowManager().getDefaultDisplay().getRectSize(size);
        // Offset to centre the video card in the width left after padding. For example, screen
        // 1080, padding 120, card 300 and x 100 give (1080 - 120 - 300) / 2 - 100 = 230 px.
        int offset = (int) ((size.width() - getPaddingRight() - card.getWidth()) / 2 - card.getX());

        // Rotation returns to 0 as the card slides, and the overshoot tension of 3 makes it swing
        // past the centre before settling.
        card.animate()
                .rotation(0)
                .translationX(offset)
                .setStartDelay(delay)
                .setDuration(duration)
                .setInterpolator(new OvershootInterpolator(3.0f));
    }

    @Override
    public void onAdShown() {
        mPresenter.onAdShown();
    }

    private void setDialogParams() {
        Window window = getDialog().getWindow();
        // Fills the screen from the top-left corner. FLAG_DIM_BEHIND is set with a dim of 0, so
        // nothing behind the dialog is darkened; the background view's fade does that job.
        window.setGravity(Gravity.TOP | Gravity.LEFT);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.dimAmount = 0f;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(params);
    }

    @Override
    public void showCardBonusControls(long delay) {
        // Makes the dialog closable by back press and fades in the bonus controls and probability
        // info after the given delay.
        setCancelable(true);
        View cardBonus = cards.get(CardType.VIDEO);
        int[] bonusViewIds = new int[]{com.evrito.mopub.R.id.close, R.id.btn_video, R.id.btn_video_icon};
        for (int viewId : bonusViewIds) {
            animateVisible(cardBonus.findViewById(viewId), delay);
        }
        animateVisible(mBonusProbabilitiesInfo, delay);
    }

    @Override
    public void showFront(CardType type) {
        // Once the video card flips, back press is ignored and the probability info is removed
        // from the layout.
        if (type == CardType.VIDEO) {
            setCancelable(false);
            mBonusProbabilitiesInfo.setVisibility(View.GONE);
        }
        flipCard(type);
    }

    @Override
    public void startShowAnim(CardType... types) {
        // The cards present are counted first, so that each animator can be given the total.
        int cardCount = 0;
        for (CardType type : types) {
            if (cards.containsKey(type)) {
                cardCount++;
            }
        }

        List<Animator> showAnims = new ArrayList<>();
        for (int i = 0; i < types.length; i++) {
            CardType cardType = types[i];
            View card = cards.get(cardType);
            if (card != null) {
                // The delay is 200 ms times the position in the argument array, not among the
                // cards present. For (STARS, COINS, VIDEO) with COINS missing, STARS gets delay 0
                // and number 0, VIDEO gets delay 400 and number 1, and the total is 2.
                long startOffset = (long) (200.0F * i);
                AnimatorSet appearAnim = createCardAnimator(cardType, card, startOffset, showAnims.size(), cardCount);
                showAnims.add(appearAnim);
            }
        }

        AnimatorSet appearAnim = new AnimatorSet();
        appearAnim.playTogether(showAnims);
        appearAnim.start();
    }

    private AnimatorSet createCardAnimator(CardType cardType, View card, long startOffset,
                                           int number, final int total) {
        // The card is set small and transparent before the set is built, so it does not flash at
        // full size during its start delay. The overshoot of 2 applies only to scale, so alpha
        // rises evenly.
        card.setScaleX(CARD_SCALE_FROM);
        card.setScaleY(CARD_SCALE_FROM);
        card.setAlpha(0f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(
                card,
                View.ALPHA,
                CARD_ALPHA_FROM,
                1);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(
                card,
                View.SCALE_X,
                CARD_SCALE_FROM,
                1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(
                card,
                View.SCALE_Y,
                CARD_SCALE_FROM,
                1);
        OvershootInterpolator osInterpolator = new OvershootInterpolator(2);
        scaleX.setInterpolator(osInterpolator);
        scaleY.setInterpolator(osInterpolator);
        // The presenter hears of a card's start when its alpha animator starts, after the delay,
        // and of its end when the whole set ends.
        alpha.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mPresenter.onCardAppearStarted(number, total);
            }
        });
        AnimatorSet appearAnim = new AnimatorSet();
        appearAnim.setDuration(CARD_APPEAR_DURATION);
        appearAnim.playTogether(alpha, scaleX, scaleY);
        appearAnim.setStartDelay(startOffset);
        appearAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mPresenter.onCardAppeared(cardType);
            }
        });
        return appearAnim;
    }

    private void flipCard(CardType type) {
        // The back face fades out and is then removed from layout. A round-light view is animated
        // only if the card's layout has one.
        View cardView = cards.get(type);
        View backView = cardView.findViewById(R.id.back);
        backView.animate().alpha(0.0f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                backView.setVisibility(View.GONE);
            }
        });
        View lightView = cardView.findViewById(R.id.round_light);
        if (lightView != null) {
            CardAnimationHelper.animateRoundLight(lightView);
        }
    }

    private void cardDisappeared(CardType type) {
        // Removes the card's view from its parent and from the map, then tells the presenter. A
        // type with no card does nothing, so a second call for the same type has no effect.
        View view = cards.get(type);
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.removeView(view);
            cards.remove(type);
            mPresenter.onCardRemoved(type);
        }
    }

    private void centerContent(View content) {
        // Right padding shifts the content left. The background gets a matching negative right
        // margin so it still reaches the window's right edge; for example, padding 120 gives
        // margin -120.
        content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), getPaddingRight(), content.getPaddingBottom());

        ViewGroup.MarginLayoutParams bgParams = (ViewGroup.MarginLayoutParams) mBackground.getLayoutParams();
        bgParams.setMargins(bgParams.leftMargin, bgParams.topMargin, -getPaddingRight(), bgParams.bottomMargin);
        mBackground.requestLayout();
    }

    private int getPaddingRight() {
        // On tablets no padding is applied, so neither centring nor content offsets use it.
        if (DisplayUtils.isTablet(mActivity)) return 0;
        return mPaddingRight;
    }

    @Override
    public void showCollectEventEndPopup() {
        parentCallback.showCollectEventEndPopup();
    }

    @Override
    public void showCollectEvent(CollectEventSkin collectEventSkin, List<CollectEventReward> rewards, int eventId, int latestCompletedCheckpoint, int activeCheckpoint) {
        // Forwards the progress view's events to the SeldeTo presenter. Checkpoint coordinates are
        // stored when they arrive and passed on only at onCheckpointsShown; if they have not
        // arrived, the empty initial list is passed.
        mCollectEventProgressView.setCallback(new CollectEventProgressCallback() {
            @Override
            public void onCheckpointCoordinatesReady(@NonNull List<Coordinates> checkpointCoordinatesList) {
                DialogCardReward.this.mCheckpointCoordinatesList = checkpointCoordinatesList;
            }

            @Override
            public void onCheckpointsShown() {
                mSeldeToPresenter.onCheckpointsShown(mCheckpointCoordinatesList);
            }

            @Override
            public void onProgressHidden() {
                mSeldeToPresenter.onProgressHidden();
            }

            @Override
            public void onRewardsCollected(List<Integer> starRewards) {
                mSeldeToPresenter.onRewardsCollected(starRewards);
            }

            @Override
            public void onProgressAnimationFinished() {
                mSeldeToPresenter.onProgressAnimationFinished();
            }
        });
        mCollectEventProgressView.show(collectEventSkin, rewards, eventId, latestCompletedCheckpoint, activeCheckpoint);
    }

    /**
     * Implemented by the parent fragment, which shows the popup at the end of the collect event.
     */
    public interface Callback2 {

        void showCollectEventEndPopup();
    }

    /**
     * Ties each fly animation to its card type. On finish, the card is removed before the
     * presenter is told, so the presenter already sees the card gone from the map.
     */
    private class FlyListener implements ViewFlyAnimHelper.Listener {

        private final CardType cardType;

        @Override
        public void onFlyProgress(int step, int animDuration) {
            mPresenter.onFlyProgress(cardType, step, animDuration);
        }

        @Override
        public void onFlyFinished() {
            cardDisappeared(cardType);
            mPresenter.onFlyFinished(cardType);
        }

        @Override
        public void onFlyStarted(int animDuration, int counterFrom) {
            mPresenter.onFlyStarted(cardType, animDuration, counterFrom);
        }

        @Override
        public void onFlyCancelled() {
            mPresenter.onFlyCancelled(cardType);
        }

        private FlyListener(CardType type) {
            cardType = type;
        }
    }

    /**
     * Snapshot of which card types the requested set contains. getViewId and createCards both read
     * it to pick the layout and fill the cards.
     */
    private static class CardFlags {
        public final boolean hasCoins;
        public final boolean hasStars;
        public final boolean hasPoints;
        public final boolean hasVideo;

        CardFlags(Set<CardType> cards) {
            hasCoins = cards.contains(CardType.COINS);
            hasStars = cards.contains(CardType.STARS);
            hasPoints = cards.contains(CardType.POINTS);
            hasVideo = cards.contains(CardType.VIDEO);
        }
    }
}
