/*
 * Runs a random reward-box card game as a full-screen fragment that acts as the view for
 * RandomBoxPresenter: the presenter decides the game flow and calls the show, start and hide
 * methods here. Those methods inflate card views and swap them into mSceneRoot with
 * TransitionManager. They also fly coin or star views to the top bar and report animation
 * milestones back to the presenter. onCreate injects the presenter, restores or randomizes the
 * card artwork and layout, and then generates the card view ids. onCreateView and onViewCreated
 * rely on those ids and fields. Presenter state is saved to the Bundle, with reward lists
 * serialized as Gson JSON.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.randombox;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.transition.Scene;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionManager;

import app.core.di.AppComponentProvider;

import com.rentania.mpuzzle.android.game.fragments.BaseFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.adloader.DialogAdLoader;
import com.rentania.mpuzzle.android.game.fragments.dialog.levelup.LevelUpDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.BonusCardData;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.CardAnimationHelper;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.CardViewHelper;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardFlyAnimHelper;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardFlyListener;
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarFragment;
import com.rentania.mpuzzle.android.sound.AmbientMusic;
import com.rentania.mpuzzle.android.sound.AmbientMusicListener;
import com.rentania.mpuzzle.android.sound.SoundManager;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.Pair;
import com.rentania.utils.ViewUtils3;
import com.rentania.utils.display.DeviceUtils2;
import com.rentania.utils.reward.RewardInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;

/**
 * Implements RandomBoxView so the presenter can drive the screen, and also receives ambient-music,
 * level-up-close and ad-loader callbacks, most of which are forwarded to the presenter.
 */
public class DialogRandomBox extends BaseFragment implements RandomBoxView, AmbientMusicListener, LevelUpDialogFragment.LevelUpDialogCloseListener, DialogAdLoader.AdLoaderListener {
    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreate. The grid type is
     * stored as a CardPosition ordinal, so reordering that enum changes what saved values mean.
     */
    public static final String BUNDLE_CENTER_CARD_POSITION = "center_card_POSITION";
    public static final String BUNDLE_CARDS_GRID_TYPE = "cards_grid_type";
    public static final String BUNDLE_STATE = "state";
    public static final String BUNDLE_REWARDS = "rewards";
    public static final String BUNDLE_REWARD = "reward";
    public static final String BUNDLE_CARD_BG_INDEX = "card_bg_index";
    public static final String BUNDLE_AD_WAS_SHOWED = "ad_was_showed";

    public static final String BUNDLE_REWARD_STATE = "reward_state";
    /**
     * Filled by the injection call in onCreate, so it must not be touched before super.onCreate
     * and that call have run.
     */
    @Inject
    public RandomBoxPresenter mPresenter;
    /**
     * Current artwork pair: first is the back drawable and second is the front (see
     * initBackAndFront). It is saved as its index in mCardBackgrounds, so it must always be one of
     * that list's own elements for indexOf to find it.
     */
    private Pair<Integer, Integer> mCardBackground;
    private List<Pair<Integer, Integer>> mCardBackgrounds = Arrays.asList(
            new Pair<>(R.drawable.randombox_card_back_0,R.drawable.randombox_card_front_0),
            new Pair<>(R.drawable.randombox_card_back_1,R.drawable.randombox_card_front_1),
            new Pair<>(R.drawable.randombox_card_back_2,R.drawable.randombox_card_front_2),
            new Pair<>(R.drawable.randombox_card_back_3,R.drawable.randombox_card_front_3),
            new Pair<>(R.drawable.randombox_card_back_4,R.drawable.randombox_card_front_4),
            new Pair<>(R.drawable.randombox_card_back_5,R.drawable.randombox_card_front_5));
    /**
     * Container whose content each Scene replaces. All view lookups by id (cards, timer widgets,
     * magic card) go through it, so they see only the scene currently shown.
     */
    private ViewGroup mSceneRoot;
    private CardAnimationHelper mAnimationHelper = new CardAnimationHelper();
    private SceneProvider mSceneProvider;
    /**
     * One generated id per card slot. createCards gives the i-th reward the id cardIds[i], and the
     * same ids are given to FlipCardTransition and CardSceneProvider so cards keep their identity
     * across scenes. A reward list longer than CARDS_COUNT would index past this array.
     */
    private int[] cardIds;
    private Gson mGson = new Gson();
    /**
     * Toggled by the presenter; while false, onHardwareBackPressed swallows the back key.
     */
    private boolean mBackPressedEnabled = true;

    private static final int CARDS_COUNT = 8;
    private static final int TIMER_PROGRESS_ANIM_TIME = 800;
    /**
     * Sentinel stored in centerCardPosition meaning the centre card is the magic card layout
     * rather than a grid slot.
     */
    private static final int MAGIC_CARD_POSITION = -2;
    /**
     * Chosen randomly in showSceneStart and reused by showGridScene, so the grid transition starts
     * from the same corner the start scene used. It is not saved across recreation.
     */
    private CardSceneProvider.StartAnimationType mStartAnimationType = CardSceneProvider.StartAnimationType.LEFT_BOTTOM;
    /**
     * Tablet-only grid arrangement; getCurrentCardPosition ignores it on phones and uses t_4_4.
     */
    private CardSceneProvider.CardPosition mCardPosition = CardSceneProvider.CardPosition.t_4_4;

    private static final int CARD_BG_ALPHA_DELAY = 300;
    private static final int CARD_FRONT_CONTENT_ALPHA_DURATION = 600;
    private static final int TIME_HIDE_MAGICCARD_BG = 1000;
    /**
     * Index into cardIds of the card the player picked, or MAGIC_CARD_POSITION. It is set by a
     * card click or by showMagicCardScene, and getCenterCardId needs it to hold one of those
     * values before any centre-card animation runs.
     */
    private int centerCardPosition;

    private RewardFlyAnimHelper mViewFlyAnimHelper = new RewardFlyAnimHelper();

    /**
     * Created in onCreate after initCardIds, because the flip transition is built around the card
     * ids.
     */
    private CardTransition mTransition;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root consumes touches whenever the presenter's onBackgroundTouch returns true, so
        // the presenter decides whether background taps pass through.
        View view = inflater.inflate(R.layout.dialog_randombox, null);
        view.setOnTouchListener((v, event) -> mPresenter.onBackgroundTouch()) ;

        mSceneRoot = view.findViewById(R.id.scene_root);
        // cardIds is already filled here because onCreate runs before onCreateView.
        mSceneProvider = new CardSceneProvider(mActivity, cardIds, mSceneRoot);
        return view;
    }

    @Override
    public void playAmbientMusic(AmbientMusic music) {
        // The requested music is ignored; this screen always plays its own ambient track.
        RandomBoxSounds.playAmbient();
    }

    @Override
    public String getFragmentName() {
        return "DialogRandomBox";
    }

    @Override
    public boolean topBarAlwaysOnTop() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void updateTopBar(TopBarFragment topBarFragment) {
        super.updateTopBar(topBarFragment);
        mActivity.getTopBarFragment().hideSettings();
        mActivity.getTopBarFragment().hideNotifications();
        mActivity.getTopBarFragment().setBackVisible(false);
        mActivity.hideTopBar();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<BonusCardData> rewards;
        RandomBoxModel.GameState state = null;
        BonusCardData reward = null;
        boolean adWasShowed = false;

        // Injection must come before the presenter is used in the lines below.
        AppComponentProvider.getInstance().getAppComponent().plus(new app.core.di.modules.RandomBoxModule(this)).inject(this);

        RandomBoxModel.RewardState rewardState = RandomBoxModel.RewardState.NONE;
        // Restoring: the saved state, rewards, selected reward, artwork, layout, ad flag, reward
        // state and chosen card are read back. The selected reward key is absent when nothing was
        // chosen; getString then gives null and Gson returns null for it.
        if(savedInstanceState != null) {
            state = (RandomBoxModel.GameState) savedInstanceState.getSerializable(BUNDLE_STATE);

            final String rewardsJson = savedInstanceState.getString(BUNDLE_REWARDS);
            // A TypeToken is needed because List<BonusCardData> loses its element type at runtime,
            // and Gson would otherwise build generic maps.
            final Type rewardsListType = new TypeToken<List<BonusCardData>>(){}.getType();
            rewards = mGson.fromJson(rewardsJson, rewardsListType);

            final String rewardJson = savedInstanceState.getString(BUNDLE_REWARD);
            reward = mGson.fromJson(rewardJson, BonusCardData.class);

            final int bgIndex = savedInstanceState.getInt(BUNDLE_CARD_BG_INDEX);
            mCardPosition = restoreSavedCardPosition(savedInstanceState);
            mCardBackground = mCardBackgrounds.get(bgIndex);

            adWasShowed = savedInstanceState.getBoolean(BUNDLE_AD_WAS_SHOWED);
            rewardState = (RandomBoxModel.RewardState) savedInstanceState.getSerializable(BUNDLE_REWARD_STATE);
            // Defaults to -1 if the key is missing. Only the values set by a click or the magic
            // scene are valid for getCenterCardId.
            centerCardPosition = savedInstanceState.getInt(BUNDLE_CENTER_CARD_POSITION, -1);
        } else {
            // Fresh start: no state or rewards are passed, so the presenter begins a new game, and
            // artwork and tablet layout are picked at random.
            rewards = null;
            mCardBackground = getNextCardBG();
            mCardPosition = getCardPositionsRandom();
        }
        mPresenter.init(state, rewards, adWasShowed, reward, rewardState);

        // Ids are generated on every onCreate, including after recreation, which works because
        // every scene is rebuilt from the reward lists rather than reused.
        initCardIds();

        mTransition = new FlipCardTransition(cardIds);
    }

    private void initCardIds() {
        cardIds = new int[CARDS_COUNT];
        for(int i = 0; i < cardIds.length; i++) {
            // generateViewId yields ids that do not collide with layout-defined ids, which matters
            // because cards share mSceneRoot with inflated scene layouts.
            cardIds[i] = ViewCompat.generateViewId();
        }
    }

    @Override
    public void setBackPressEnabled(boolean enabled) {
        mBackPressedEnabled = enabled;
    }

    @Override
    public boolean onHardwareBackPressed() {
        // Returns true (back handled) without calling super while disabled; otherwise the base
        // class decides.
        return !mBackPressedEnabled || super.onHardwareBackPressed();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(BUNDLE_STATE, mPresenter.getState());
        outState.putString(BUNDLE_REWARDS, mGson.toJson(mPresenter.getRewards()));
        final BonusCardData reward = mPresenter.getSelectedReward();
        if(reward != null) {
            outState.putString(BUNDLE_REWARD, mGson.toJson(reward));
        }
        // Stores the artwork as its list index so onCreate can restore it with
        // mCardBackgrounds.get.
        outState.putInt(BUNDLE_CARD_BG_INDEX, mCardBackgrounds.indexOf(mCardBackground));
        outState.putInt(BUNDLE_CARDS_GRID_TYPE, mCardPosition.ordinal());
        outState.putBoolean(BUNDLE_AD_WAS_SHOWED, mPresenter.isAdWasShowed());
        outState.putInt(BUNDLE_CENTER_CARD_POSITION, centerCardPosition);
        outState.putSerializable(BUNDLE_REWARD_STATE, mPresenter.getRewardState());
    }

    private CardSceneProvider.CardPosition restoreSavedCardPosition(Bundle savedInstanceState) {
        // A tablet that restores the phone layout t_4_4 gets a fresh random tablet layout instead,
        // since t_4_4 is what getCurrentCardPosition forces on phones.
        CardSceneProvider.CardPosition cardPosition = CardSceneProvider.CardPosition.values()[savedInstanceState.getInt(BUNDLE_CARDS_GRID_TYPE)];
        if(DeviceUtils2.isTablet(requireActivity())
                && cardPosition == CardSceneProvider.CardPosition.t_4_4) {
            cardPosition = getCardPositionsRandom();
        }
        return cardPosition;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        boolean firstLaunch = savedInstanceState == null;
        mPresenter.attachView(this);
        // firstLaunch is false after recreation, letting the presenter redraw the restored state
        // instead of starting over.
        mPresenter.onAttached(firstLaunch);
        // Notify the presenter once, right before the scene root is drawn for the first time
        mSceneRoot.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself so onSceneReady fires once, and returning true lets
                // that first frame draw.
                mSceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
                mPresenter.onSceneReady();
                return true;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.detachView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    @Override
    public void closeWindow() {
        // Navigating back after state is saved would commit a fragment transaction that the
        // framework rejects, so the close is skipped then.
        if(!getFragmentManager().isStateSaved()) {
            mNavigation.navigateBack();
        }
    }

    @Override
    public void prepareLevelUpCard() {
        mActivity.updateTopBar();
    }

    @Override
    public void startCoinsAnimation(boolean isFirstReward) {
        // Coin views are created from the centre card after its content starts fading, and each
        // flies to the top-bar coin icon starting at the card's current rotation.
        final View card = mSceneRoot.findViewById(getCenterCardId());
        mAnimationHelper.fadeOutCardContent(CARD_BG_ALPHA_DELAY, CARD_FRONT_CONTENT_ALPHA_DURATION, card);
        final List<View> animationCoinsList = mAnimationHelper.createCoinViews(card);
        final float fromRotation = card.getRotation();
        // Each arriving coin passes its step and this total to playCoinSound, and the presenter
        // gets every arrival.
        final int cardCount = animationCoinsList.size();
        final ImageView coinView = mActivity.getTopBarFragment().getCoinView();
        mViewFlyAnimHelper.startFlyAnimation(0, coinView, animationCoinsList, new RewardFlyListener() {

            @Override
            public void onPointArrived(int pointStep, int pointDelay) {
                super.onPointArrived(pointStep, pointDelay);
                SoundManager.getInstance().playCoinSound(pointStep, cardCount);
                mPresenter.onCoinArrived(pointStep, pointDelay);
            }

            @Override
            public void onAnimationStart() {
                if (isFirstReward) {
                    RandomBoxSounds.playCoinsFly();
                }
            }

            @Override
            public void onAnimationEnd() {
                // The first reward and later rewards finish through different presenter callbacks;
                // onLevelUpDialogClose also ends in onRewardCollected.
                if (isFirstReward) {
                    mPresenter.onFirstRewardCollected();
                } else {
                    mPresenter.onRewardCollected();
                }
            }
        }, fromRotation, false);
    }

    @Override
    public void startStarsAnimation(int starsCount) {
        final View card = mSceneRoot.findViewById(getCenterCardId());
        // Star views fly from the centre card to the top-bar level view. Only per-star arrivals
        // are reported, and there is no end callback.
        final List<View> animationStarsList = mAnimationHelper.createStarViews(card, starsCount);
        final float fromRotation = card.getRotation();
        final View lvlView = mActivity.getTopBarFragment().getLevelView();
        mViewFlyAnimHelper.startFlyAnimation(0, lvlView, animationStarsList, new RewardFlyListener() {
            @Override
            public void onPointArrived(int pointStep, int pointDelay) {
                super.onPointArrived(pointStep, pointDelay);
                mPresenter.onStarArrived(pointStep, pointDelay);
            }
        }, fromRotation, false);
    }

    @Override
    public void showTimerScene() {
        View timerCardView = mSceneProvider.createTimerScene();
        // Registered before the scene change so the presenter hears onTimerSceneReady once the
        // timer layout is about to draw, not before it exists.
        timerCardView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                timerCardView.getViewTreeObserver().removeOnPreDrawListener(this);
                mPresenter.onTimerSceneReady();
                return true;
            }
        });
        TransitionManager.go(new Scene(mSceneRoot, timerCardView), mTransition.getTimerTransition());
    }

    @Override
    public void setTimerSceneData(int daysCount, int foldedCards, boolean isUpdating) {
        final TextView title = mSceneRoot.findViewById(R.id.timer30_title);
        title.setText(getString(R.string.randombox_timer_30days_title, String.valueOf(daysCount)));

        final TextView text = mSceneRoot.findViewById(R.id.timer30_text);
        text.setText(getString(R.string.randombox_timer_30days_text, String.valueOf(foldedCards)));

        // Values are scaled by 1000 so the animated bar moves smoothly. For example, foldedCards
        // 30 and daysCount 12 give progress 18000 of max 30000, a 60 percent bar.
        final int timerProgress = (foldedCards - daysCount)*1000;
        final ProgressBar progressBar = mSceneRoot.findViewById(R.id.timer30_progress_bar);
        progressBar.setMax(foldedCards*1000);
        // First display sets progress instantly with no callback. An update animates from the
        // current progress over TIMER_PROGRESS_ANIM_TIME ms, plays a sound at start and tells the
        // presenter at the end.
        if(!isUpdating) {
            progressBar.setProgress(timerProgress);
        } else {
            final ObjectAnimator progressAnim = ObjectAnimator.ofInt(progressBar, "progress", progressBar.getProgress(), timerProgress);
            progressAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    RandomBoxSounds.playTimerProgress();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mPresenter.onTimerProgressAnimationEnd();
                }
            });
            progressAnim.setDuration(TIMER_PROGRESS_ANIM_TIME);
            progressAnim.start();
        }
    }

    @Override
    public void showPopupAdLoader(RewardInfo reward) {
        // This fragment is the listener, so onAdShown below reaches the presenter once the ad has
        // been shown.
        mNavigation.showAdLoader(this, reward);
    }

    @Override
    public void startCenterCardPulseAnimation() {
        View bgAnim = mSceneRoot.findViewById(R.id.randombox_centercard_bg_light);
        startPulseAnim(bgAnim);
    }

    @Override
    public void startMagicCardPulseAnimation() {
        View bgAnim = mSceneRoot.findViewById(R.id.randombox_magiccard).findViewById(R.id.randombox_magiccard_bg_light);
        startPulseAnim(bgAnim);
    }

    private Animator mPulseAnimator;

    /**
     * The light view starts invisible at zero alpha so the pulse fades in. Only the latest
     * animator is kept, so later hide calls can end just that one.
     */
    private void startPulseAnim(View bgAnim) {
        bgAnim.setVisibility(View.VISIBLE);
        bgAnim.setAlpha(0f);

        mPulseAnimator = mAnimationHelper.createPulseAnimator(bgAnim, 0.6f, 2000);
        mPulseAnimator.start();
    }

    @Override
    public void showMagicCardScene(int cardsCount) {
        // Switching to the sentinel makes later centre-card lookups resolve to the magic card's
        // layout id.
        this.centerCardPosition = MAGIC_CARD_POSITION;
        View magicCardView = mSceneProvider.createMagicCardScene(cardsCount);
        TransitionManager.go(
                new Scene(mSceneRoot, magicCardView),
                mTransition.getMagicCardTransition(magicCardView, createTransitionListener(RandomBoxSounds::playMagicCardAppear, () -> mPresenter.onMagicCardShown())));
    }

    @Override
    public void showGridScene(List<BonusCardData> rewards) {
        // Uses mStartAnimationType from the last showSceneStart so the grid assembles from the
        // matching start position.
        final List<View> cards = createCards(rewards);
        ViewGroup sceneRootGrid = mSceneProvider.createGridScene(cards, getCurrentCardPosition());
        TransitionManager.go(
                new Scene(mSceneRoot, sceneRootGrid),
                mTransition.getGridTransition(sceneRootGrid, mStartAnimationType, createTransitionListener(RandomBoxSounds::playGridAppear, null)));
    }

    @Override
    public void showSceneGridWaitChoose(List<BonusCardData> rewards, boolean needAnimation) {
        final List<View> cards = createCards(rewards);
        // Each click records the card's list index, which matches its cardIds slot, before telling
        // the presenter which reward was picked.
        for(int i = 0; i < cards.size(); i++) {
            final BonusCardData bonusCardData = rewards.get(i);
            final int position = i;
            cards.get(i).setOnClickListener(view -> {
                centerCardPosition = position;
                mPresenter.onCardSelected(bonusCardData);
            });
        }
        ViewGroup sceneRootGrid = mSceneProvider.createGridWaitChooseScene(cards, getCurrentCardPosition());
        // A null transition switches the scene instantly, used when restoring without animation.
        TransitionManager.go(new Scene(mSceneRoot, sceneRootGrid),  needAnimation ? mTransition.getGridWaitChooseTransition() : null);
    }

    @Override
    public void showSceneOneSelected(List<BonusCardData> rewards, BonusCardData selectedReward) {
        final List<View> cards = createCards(rewards);
        ViewGroup selectedSceneRoot = mSceneProvider.createSelectedScene(cards, getCurrentCardPosition(), getCenterCardId());
        Scene selectedScene = new Scene(mSceneRoot, selectedSceneRoot);

        // The selection transition has three phases: start of the scale-move (sound and presenter
        // notified), end of the move, and appearance of the new cards, each with its own sound.
        Transition.TransitionListener scaleMoveStart = createTransitionListener(RandomBoxSounds::playCardSelected, () -> mPresenter.onSelectedCardMoveStart(selectedReward));
        Transition.TransitionListener scaleMoveEnd = createTransitionListener(null, RandomBoxSounds::playCardScaleMoveEnd);
        Transition.TransitionListener newCardGridAppear = createTransitionListener(null, RandomBoxSounds::playNewCardsAppear);
        TransitionManager.go(selectedScene, mTransition.getSelectedCardTransition(mSceneRoot, selectedSceneRoot, getCenterCardId(), scaleMoveStart, scaleMoveEnd, newCardGridAppear));
    }

    @Override
    public void showSceneStart(List<BonusCardData> rewards, boolean needAnimation) {
        // A new random start corner is picked on every call and kept for the following grid scene.
        mStartAnimationType = getStartAnimationType();
        final List<View> cards = createCards(rewards);
        ViewGroup sceneRootStart = mSceneProvider.createStartScene(cards, mStartAnimationType);
        TransitionManager.go(new Scene(mSceneRoot, sceneRootStart), needAnimation ? mTransition.getStartTransition() : null);
    }

    @Override
    public void showFanScene(List<BonusCardData> rewards, boolean needAnimation) {
        final List<View> cards = createCards(rewards);
        ViewGroup sceneRootFan = mSceneProvider.createFanScene(cards);
        // The fan scene carries the watch-video and close buttons; closing goes through
        // closeWindow and its saved-state guard.
        sceneRootFan.findViewById(R.id.btn_video).setOnClickListener(v -> mPresenter.onWatchVideoClick());
        sceneRootFan.findViewById(R.id.ads_close).setOnClickListener(v -> closeWindow());
        TransitionManager.go(
                new Scene(mSceneRoot, sceneRootFan),
                needAnimation ? mTransition.getFanTransition(createTransitionListener(RandomBoxSounds::playFanStart, null), createTransitionListener(RandomBoxSounds::playFanCardsAppear, null)) : null);
    }

    @Override
    public void showStackScene(List<BonusCardData> rewards) {
        final List<View> cards = createCards(rewards);
        ViewGroup sceneRootStack = mSceneProvider.createStackScene(cards);
        TransitionManager.go(new Scene(mSceneRoot, sceneRootStack), mTransition.getStackTransition(sceneRootStack, createTransitionListener(RandomBoxSounds::playStackAppear, null)));
    }

    private CardSceneProvider.StartAnimationType getStartAnimationType() {
        Random rand = new Random();
        CardSceneProvider.StartAnimationType[] startAnimationTypes = CardSceneProvider.StartAnimationType.values();
        // Each StartAnimationType is equally likely.
        return startAnimationTypes[rand.nextInt(startAnimationTypes.length)];
    }

    private List<View> createCards(List<BonusCardData> rewards) {
        List<View> cards = new ArrayList<>();
        // Card i always gets cardIds[i], which keeps ids stable between scenes built from the same
        // reward list.
        for(int i = 0; i < rewards.size(); i++) {
            cards.add(createCard(rewards.get(i), cardIds[i]));
        }
        return cards;
    }

    private ViewGroup createCard(BonusCardData reward, int id) {
        ViewGroup card = null;

        final LayoutInflater layoutInflater = LayoutInflater.from(getLifecycleActivity());
        final int rewardCount = reward.getReward().getCount();

        // Coin cards are sized from the reward count via CardViewHelper, and star cards show that
        // many stars. Only these two reward types build a card.
        if(reward.getType().isCoins()) {
            card = (ViewGroup) layoutInflater.inflate(R.layout.randombox_card_coins, mSceneRoot, false);
            final int cardWidth = CardViewHelper.getCardWidth(rewardCount);
            CardViewHelper.setupCoinsCard(card, R.dimen.randombox_card_width, cardWidth, rewardCount);
        } else if(reward.getType().isStars()) {
            card = (ViewGroup) layoutInflater.inflate(R.layout.randombox_card_stars, mSceneRoot, false);
            CardViewHelper.setupStarsCard(card, rewardCount);
        }
        initBackAndFront(id, card);
        return card;
    }

    private void initBackAndFront(int id, View cardView) {
        // The generated id is what transitions and findViewById use to track this card between
        // scenes.
        cardView.setId(id);

        final ImageView front = cardView.findViewById(R.id.front);
        final ImageView back = cardView.findViewById(R.id.back);
        final TextView cardTxt = cardView.findViewById(R.id.card_text);

        front.setImageResource(mCardBackground.getSecond());
        back.setImageResource(mCardBackground.getFirst());
        // getDimension already returns pixels, so the size is set in PX units to avoid scaling it
        // a second time.
        cardTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.randombox_card_text));

        ViewUtils3.prepareView(cardView);
    }

    private Pair<Integer, Integer> getNextCardBG() {
        final Random random = new Random();
        int randomPos = random.nextInt(mCardBackgrounds.size());
        return mCardBackgrounds.get(randomPos);
    }

    /**
     * Either runnable may be null; a null one is just skipped, so one helper covers start-only,
     * end-only and both cases.
     */
    private Transition.TransitionListener createTransitionListener(Runnable startListener, Runnable endListener) {
        return new TransitionListenerAdapter() {
            @Override
            public void onTransitionStart(@NonNull Transition transition) {
                if(startListener != null) {
                    startListener.run();
                }
            }

            @Override
            public void onTransitionEnd(@NonNull Transition transition) {
                if(endListener != null) {
                    endListener.run();
                }
            }
        };
    }

    @Override
    public void onAdShown() {
        mPresenter.onAdShown();
    }

    private CardSceneProvider.CardPosition getCurrentCardPosition() {
        // Phones always use the t_4_4 grid, and only tablets use the randomly chosen
        // mCardPosition.
        return DeviceUtils2.isTablet(requireActivity()) ? mCardPosition : CardSceneProvider.CardPosition.t_4_4;
    }

    private CardSceneProvider.CardPosition getCardPositionsRandom() {
        CardSceneProvider.CardPosition[] positions = new CardSceneProvider.CardPosition[] {
                CardSceneProvider.CardPosition.t_3_2_3,
                CardSceneProvider.CardPosition.t_3_2_3_col,
                CardSceneProvider.CardPosition.t_3_3_2,
                CardSceneProvider.CardPosition.t_3_2_3_round_up,
                CardSceneProvider.CardPosition.t_3_2_3_round_down};
        // Picks uniformly among the five tablet layouts, with a generator seeded from the current
        // time.
        Random rand = new Random(System.currentTimeMillis());
        int randomVariant = rand.nextInt(positions.length);
        return positions[randomVariant];
    }

    @Override
    public void hideCardsAnimation(){
        // Ends any running pulse first so the light does not keep animating while the cards hide.
        if(mPulseAnimator != null && mPulseAnimator.isRunning()) {
            mPulseAnimator.end();
        }
        mTransition.createHideCardsAnimator(mSceneRoot, getCenterCardId(), new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                RandomBoxSounds.playCardsHide();
            }
        }).start();
    }

    private int getCenterCardId() {
        // Resolves the centre card: the magic card's layout id for the sentinel, otherwise the
        // generated id of the picked slot.
        if(centerCardPosition == MAGIC_CARD_POSITION) {
            return R.id.randombox_magiccard;
        } else {
            return cardIds[centerCardPosition];
        }
    }

    @Override
    public void hideFrontContent() {
        View card = mSceneRoot.findViewById(getCenterCardId());
        mAnimationHelper.fadeOutFrontContent(CARD_BG_ALPHA_DELAY, CARD_FRONT_CONTENT_ALPHA_DURATION, card);
    }

    @Override
    public void hideMagicCard() {
        View magicCard = mSceneRoot.findViewById(getCenterCardId());
        View bgLight = magicCard.findViewById(R.id.randombox_magiccard_bg_light);
        View bgFront = magicCard.findViewById(R.id.front);
        // The pulse is ended before the fades so both views go from their current alpha to zero
        // over TIME_HIDE_MAGICCARD_BG ms without the pulse fighting them.
        if(mPulseAnimator != null && mPulseAnimator.isRunning()) {
            mPulseAnimator.end();
        }
        bgFront.animate().alpha(0f).setDuration(TIME_HIDE_MAGICCARD_BG);
        bgLight.animate().alpha(0f).setDuration(TIME_HIDE_MAGICCARD_BG);
    }

    @Override
    public void onLevelUpDialogClose() {
        // Closing the level-up dialog finishes a reward the same way as a non-first coin flight.
        mPresenter.onRewardCollected();
    }

    @Override
    public void updateCardsBG() {
        // Only cards created afterwards get the new artwork; views already on screen keep theirs
        // until a scene is rebuilt.
        mCardBackground = getNextCardBG();
    }
}
