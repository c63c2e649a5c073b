/*
 * Shows a random-box card dialog whose presenter decides each step and calls back into this view.
 * The scene methods build card views from the reward list, ask the card layout provider for a
 * layout, and switch to it through a TransitionManager scene, using a transition from the
 * transition factory. Touches, card picks, the video button and the close button are forwarded to
 * the presenter. cardIds is generated in onCreate and shared with the layout provider and the
 * transitions. centerCardIndex records the picked card, or the magic card. Required order:
 * onCreate injects and restores state, onViewCreated attaches the view, and onViewReady fires
 * after the first pre-draw.
 */
package com.jaldavo.sdk.internal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.transition.Scene;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.jetbrains.annotations.NotNull;

public class RandomBoxDialogFragment extends BaseFragment2 implements RandomBoxView, CenterCardAnimator, MessageListener {
    /**
     * Used by nearly every callback; onCreate calls component.inject(this) before the first use.
     */
    public RewardsView2 presenter;
    /**
     * Index into cardIds of the picked card, or -2 for the magic timer card. It is restored with a
     * default of -1 when no value was saved.
     */
    private int centerCardIndex;
    private DialogRandomboxBinding binding;
    private CardLayoutProvider cardLayout;
    /**
     * While false, isModal reports true regardless of the superclass.
     */
    private boolean canDismiss = true;
    private CardTransitionFactory transitions;
    private Animator glowAnimator;
    /**
     * Picked at random for each deal and reused by showCardsStack, so the stack animates from the
     * same corner. It is not saved, so after recreation it starts at LEFT_BOTTOM again.
     */
    private RandomBoxCardLayouts.SideCorner dealCorner;
    /**
     * Eight generated view ids; reward i always gets cardIds[i], so any reward list passed to the
     * scene methods must hold at most eight entries.
     */
    private int[] cardIds;
    /**
     * Random on first creation and carried across recreation by its ordinal.
     */
    private RandomBoxCardLayouts.CardArrangement gridType;
    /**
     * First is the back image and second is the front image, as read by setupCard.
     */
    private MissionPair<Integer, Integer> cardResources = new MissionPair<>(CardResources.randombox_card_back_0, CardResources.randombox_card_front_0);
    private CardAnimator cardAnimator = new CardAnimator();
    private Gson gson;
    private CardFlyAnimator cardFlipper;

    /**
     * Sets the defaults used before onCreate replaces the grid type.
     */
    public RandomBoxDialogFragment() {
        this.gson = GsonFactory.createGson();
        this.canDismiss = true;
        this.dealCorner = RandomBoxCardLayouts.SideCorner.LEFT_BOTTOM;
        this.gridType = RandomBoxCardLayouts.CardArrangement.t_4_4;
        this.cardFlipper = new CardFlyAnimator();
    }

    @Override
    public boolean isModal() {
        // Modal whenever dismissal is blocked; otherwise the superclass decides.
        return !this.canDismiss || super.isModal();
    }

    @Override
    public void onMessage(@Nullable String blockId) {
        this.presenter.handleMessage(blockId);
    }

    private RandomBoxCardLayouts.CardArrangement randomGridType() {
        // Seeded with the current time, then picks one of the five arrangements uniformly.
        Random random = new Random(System.currentTimeMillis());
        RandomBoxCardLayouts.CardArrangement[] variants = new RandomBoxCardLayouts.CardArrangement[]{RandomBoxCardLayouts.CardArrangement.t_3_2_3, RandomBoxCardLayouts.CardArrangement.t_3_2_3_col, RandomBoxCardLayouts.CardArrangement.t_3_3_2, RandomBoxCardLayouts.CardArrangement.t_3_2_3_round_up, RandomBoxCardLayouts.CardArrangement.t_3_2_3_round_down};
        return variants[random.nextInt(variants.length)];
    }

    private RandomBoxCardLayouts.CardArrangement defaultGridType() {
        return RandomBoxCardLayouts.CardArrangement.t_4_4;
    }

    // -2 marks the magic (timer) card instead of one of the dealt cards
    private int getCenterCardId() {
        return this.centerCardIndex == -2 ? LayoutIds4.randombox_magiccard : this.cardIds[this.centerCardIndex];
    }

    /**
     * Null runnables are skipped, so callers can pass only a start action or only an end action.
     */
    private Transition.TransitionListener createTransitionListener(@Nullable Runnable onStart, @Nullable Runnable onEnd) {
        return new TransitionListenerAdapter() {
            @Override
            public void onTransitionStart(@NonNull Transition transition) {
                if (onStart != null) {
                    onStart.run();
                }

            }

            @Override
            public void onTransitionEnd(@NonNull Transition transition) {
                if (onEnd != null) {
                    onEnd.run();
                }

            }
        };
    }

    /**
     * Card i is tied to reward i and id cardIds[i], which keeps ids stable by position across
     * scenes.
     */
    private List<View> createCardViews(List<Reward3> rewards) {
        List<View> cardViews = new ArrayList<>();

        for(int i = 0; i < rewards.size(); ++i) {
            Reward3 reward = (Reward3)rewards.get(i);
            View cardView = this.createCardView(reward, this.cardIds[i]);
            cardViews.add(cardView);
        }

        return cardViews;
    }

    /**
     * The presenter's answer decides whether the root consumes the touch.
     */
    private boolean onRootTouch(View v, MotionEvent event) {
        return this.presenter.consumeTouch();
    }

    /**
     * Uniform pick among all SideCorner values.
     */
    private RandomBoxCardLayouts.SideCorner randomCorner() {
        Random random = new Random();
        RandomBoxCardLayouts.SideCorner[] values = RandomBoxCardLayouts.SideCorner.values();
        return values[random.nextInt(values.length)];
    }

    static DialogRandomboxBinding getBinding(RandomBoxDialogFragment fr) {
        return fr.binding;
    }

    private void onVideoClick(View v) {
        this.presenter.onWatchVideoClick();
    }

    private void onCloseClick(View v) {
        this.closeDialog();
    }

    /**
     * The generated id is what layouts and transitions use to find this card in later scenes. Text
     * size uses unit 0 (pixels) because getDimension already returns pixels, so the value is not
     * scaled twice.
     */
    private void setupCard(int id, View v) {
        v.setId(id);
        ImageView front = (ImageView) v.findViewById(CardIds.front);
        ImageView back = (ImageView) v.findViewById(CardIds.back);
        front.setImageResource(this.cardResources.getSecond());
        back.setImageResource(this.cardResources.getFirst());
        TextView text = (TextView) v.findViewById(CardIds.card_text);
        Resources resources = this.getResources();
        text.setTextSize(0, resources.getDimension(DimenIds2.randombox_card_text));
        ViewLocationUtils.adjustToScreen(this.requireActivity(), v);
    }

    /**
     * Coin and magnet rewards both inflate the coins card layout but are bound differently;
     * magnets pass only the amount. The card is inflated against the binding root without
     * attaching, so it gets matching layout parameters while the scene layout decides where it is
     * placed.
     */
    private ViewGroup createCardView(Reward3 reward, int id) {
        int cardLayout = 0;
        LayoutInflater inflater = LayoutInflater.from(this.getActivity());
        RewardValue value = reward.getValue();
        int amount = value.getAmount();
        Object rootView;
        if (reward.getType().isCoins()) {
            cardLayout = CardLayouts.randombox_card_coins;
            rootView = (ViewGroup) inflater.inflate(cardLayout, this.binding.getRoot(), false);
            CoinCardViews.bindCoinsCard((View) rootView, DimenIds2.randombox_card_width, CoinCardViews.coinsImageFor(amount), amount);
        } else if (reward.getType() == RewardType5.MAGNETS) {
            cardLayout = CardLayouts.randombox_card_coins;
            rootView = (ViewGroup) inflater.inflate(cardLayout, this.binding.getRoot(), false);
            CoinCardViews.bindMagnetsCard((View) rootView, amount);
        } else {
            rootView = null;
        }

        this.setupCard(id, (View) rootView);
        return (ViewGroup) rootView;
    }

    /**
     * Fresh ids are made on every creation, so saved state refers to the picked card by index, not
     * by view id.
     */
    private void initCardIds() {
        this.cardIds = new int[8];

        for (int i = 0; i < this.cardIds.length; ++i) {
            this.cardIds[i] = Ids.generateViewId();
        }

    }

    @Override
    protected View createView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        this.binding = DialogRandomboxBinding.inflate(inflater, container, false);
        return this.binding.getRoot();
    }

    /**
     * onCreate reads this same key, so the fragment must be created with these arguments.
     */
    public static Bundle createArguments(RewardLocation reward) {
        Bundle args = new Bundle();
        args.putSerializable("reward_location", reward);
        return args;
    }

    /**
     * The index is recorded before notifying the presenter, so getCenterCardId resolves the picked
     * card when the presenter later asks for the reward, glow or flip scenes.
     */
    private void onCardClick(int index, Reward3 reward, View view) {
        this.centerCardIndex = index;
        this.presenter.onCardSelected(reward);
    }

    private void onRewardShown(Reward3 reward) {
        this.presenter.onRewardShown(reward);
    }

    private void onFlipFinished() {
        this.presenter.onTimerCardShown();
    }

    private RandomBoxCardLayouts.CardArrangement readGridType(Bundle state) {
        // Reads the ordinal written in onSaveInstanceState; a missing value reads as 0, the first
        // arrangement.
        int index = state.getInt("cards_grid_type");
        RandomBoxCardLayouts.CardArrangement gridType = RandomBoxCardLayouts.CardArrangement.values()[index];
        return gridType;
    }

    /**
     * Requires arguments carrying a reward location, and an application context that implements
     * AppComponentProvider3, or the cast fails. Saved state is restored before the presenter is
     * updated; without saved state, the presenter gets nulls and NONE, and a new random grid is
     * drawn.
     */
    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        Bundle args = this.getArguments();
        RewardLocation reward = (RewardLocation)args.getSerializable("reward_location");
        AppComponentProvider3 provider = (AppComponentProvider3) this.requireContext().getApplicationContext();
        FragmentComponent component = provider.createRandomBoxComponent(new FragmentComponentFactory(ComponentFactory2.create(this), this, reward));
        component.inject(this);
        RandomBoxPresenterImpl.SceneState state = null;
        List<Reward3> rewards = null;
        boolean adWasShowed = false;
        Reward3 selectedReward = null;
        RandomBoxPresenterImpl.RewardState rewardState = RandomBoxPresenterImpl.RewardState.NONE;
        if(savedState != null) {
            state = (RandomBoxPresenterImpl.SceneState) savedState.getSerializable("state");
            String rewardsJson = savedState.getString("rewards");
            // The TypeToken keeps the Reward3 element type, so the list holds rewards rather than
            // generic maps.
            Type rewardsType = (new TypeToken<List<Reward3>>() {
            }).getType();
            rewards = (List) this.gson.fromJson(rewardsJson, rewardsType);
            String rewardJson = savedState.getString("reward");
            // No reward key is written when nothing was selected; Gson returns null for a null
            // string, so selectedReward stays null.
            selectedReward = (Reward3) this.gson.fromJson(rewardJson, Reward3.class);
            this.gridType = this.readGridType(savedState);
            adWasShowed = savedState.getBoolean("ad_was_showed");
            rewardState = (RandomBoxPresenterImpl.RewardState)savedState.getSerializable("reward_state");
            this.centerCardIndex = savedState.getInt("center_card_POSITION", -1);
        } else {
            this.gridType = this.randomGridType();
        }

        this.presenter.updateView(state, rewards, adWasShowed, selectedReward, rewardState);
        // Ids must exist before the transition builder receives the array.
        this.initCardIds();
        this.transitions = new CardTransitionBuilder(this.cardIds);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.presenter.onDestroy();
    }

    /**
     * Pairs with attachView in onViewCreated, so the presenter does not call a destroyed view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.presenter.detachView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Mirrors the keys read back in onCreate. Grid type is stored by ordinal, and the selected
        // reward is written only when present.
        super.onSaveInstanceState(outState);
        outState.putSerializable("state", this.presenter.getState());
        outState.putString("rewards", this.gson.toJson(this.presenter.getRewards()));
        Reward3 reward = this.presenter.getSelectedReward();
        if (reward != null) {
            outState.putString("reward", this.gson.toJson(reward));
        }

        outState.putInt("cards_grid_type", this.gridType.ordinal());
        outState.putBoolean("ad_was_showed", this.presenter.isAdAvailable());
        outState.putInt("center_card_POSITION", this.centerCardIndex);
        outState.putSerializable("reward_state", this.presenter.getRewardState());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every root touch is offered to the presenter, which can swallow it.
        view.setOnTouchListener((v, event) -> {
            return this.onRootTouch(v, event);
        });
        // Built here rather than in onCreate because it needs the inflated binding root and the
        // ids.
        this.cardLayout = new RandomBoxCardLayouts(this.activity, this.cardIds, this.binding.getRoot());
        boolean newView = savedInstanceState == null;
        this.presenter.attachView(this);
        // True only on a fresh start, when no saved state exists.
        this.presenter.setFirstLaunch(newView);
        this.binding.getRoot().getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing itself makes onViewReady fire once, after the first layout pass, and
                // not on every frame.
                RandomBoxDialogFragment.this.binding.getRoot().getViewTreeObserver().removeOnPreDrawListener(this);
                RandomBoxDialogFragment.this.presenter.onViewReady();
                return true;
            }
        });
    }

    @Override
    public String getFragmentTagName() {
        return "DialogRandomBox";
    }

    @Override
    public String getScreenName() {
        return "DialogRandomBox";
    }

    @Override
    protected void configureTopBar(TopBarPresenter2 topBar) {
        // Hides the group button, syncs and disables the top bar, then hides it for the dialog.
        super.configureTopBar(topBar);
        this.activity.getTopBarFragment().hideGroupButton();
        this.activity.getTopBarFragment().syncState();
        this.activity.getTopBarFragment().setEnabledFlag(false);
        this.activity.hideTopBar();
    }

    /**
     * Starts visible at alpha 0 so the glow animator fades it in. Only the latest animator is
     * kept, which hideCardGlows and playCloseAnimation can end.
     */
    private void showGlow(View glow) {
        glow.setVisibility(View.VISIBLE);
        glow.setAlpha(0.0F);
        int duration = 2000;
        float percent = 0.6F;
        Animator glowAnim = this.cardAnimator.createGlowAnimator(glow, percent, duration);
        this.glowAnimator = glowAnim;
        glowAnim.start();
    }

    @Override
    public void showCenterCardGlow() {
        View center = this.binding.getRoot().findViewById(LayoutIds4.randombox_centercard_bg_light);
        this.showGlow(center);
    }

    @Override
    public void showMagicCardGlow() {
        View magic = this.binding.getRoot().findViewById(LayoutIds4.randombox_magiccard);
        View glow = magic.findViewById(LayoutIds4.randombox_magiccard_bg_light);
        this.showGlow(glow);
    }

    @Override
    public boolean isFullscreen() {
        return false;
    }

    @Override
    public void closeDialog() {
        // Navigates back only when T0() on the fragment manager returns false.
        if (!this.getFragmentManager().T0()) {
            this.navigation.goBack();
        }

    }

    @Override
    public void animateIn() {
        // The pre-draw hook tells the presenter once, when the initial card layout has been
        // measured; the scene change happens right after.
        View layout = this.cardLayout.createInitialLayout();
        layout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                layout.getViewTreeObserver().removeOnPreDrawListener(this);
                RandomBoxDialogFragment.this.presenter.onCardsLayoutReady();
                return true;
            }
        });
        Scene newCards = new Scene(this.binding.getRoot(), layout);
        Transition out = this.transitions.createInitialTransition();
        TransitionManager.go(newCards, out);
    }

    @Override
    public void onCardsDealt(List<Reward3> rewards, boolean shown) {
        // A new corner is drawn on each deal. When shown is false, a null transition makes
        // TransitionManager switch scenes without animating.
        this.dealCorner = this.randomCorner();
        List<View> cardViews = this.createCardViews(rewards);
        ViewGroup layout = this.cardLayout.createDealLayout(cardViews, this.dealCorner);
        Scene newCards = new Scene(this.binding.getRoot(), layout);
        final Transition out = shown ? this.transitions.createDealTransition() : null;
        TransitionManager.go(newCards, out);
    }

    @Override
    public void showCardsStack(List<Reward3> rewards) {
        List<View> cardViews = this.createCardViews(rewards);
        // Uses the corner from the last deal so the stack gathers where the cards came from.
        ViewGroup layout = this.cardLayout.createStackLayout(cardViews, this.defaultGridType());
        Scene newCards = new Scene(this.binding.getRoot(), layout);
        Transition out = this.transitions.createStackTransition(layout, this.dealCorner, this.createTransitionListener(RandomBoxTracker::onStackStart, null));
        TransitionManager.go(newCards, out);
    }

    @Override
    public void showCardsRow(List<Reward3> rewards) {
        List<View> cardViews = this.createCardViews(rewards);
        ViewGroup layout = this.cardLayout.createRowLayout(cardViews);
        Scene newCards = new Scene(this.binding.getRoot(), layout);
        Transition out = this.transitions.createRowTransition(layout, this.createTransitionListener(RandomBoxTracker::onRowStart, null));
        TransitionManager.go(newCards, out);
    }

    @Override
    public void showCardsWithVideo(List<Reward3> rewards, boolean shown) {
        List<View> cardViews = this.createCardViews(rewards);
        View layout = this.cardLayout.createVideoLayout(cardViews);
        // Listeners are set before the scene enters, so the buttons respond as soon as they
        // appear.
        layout.findViewById(LayoutIds4.btn_video).setOnClickListener(this::onVideoClick);
        layout.findViewById(LayoutIds4.ads_close).setOnClickListener(this::onCloseClick);
        Scene newCards = new Scene(this.binding.getRoot(), layout);
        final Transition out = shown ? this.transitions.createVideoTransition(this.createTransitionListener(RandomBoxTracker::onVideoCardsStart, null), this.createTransitionListener(RandomBoxTracker::onVideoButtonsStart, null)) : null;
        TransitionManager.go(newCards, out);
    }

    @Override
    public void showCardsGrid(List<Reward3> rewards, boolean shown) {
        List<View> cardViews = this.createCardViews(rewards);

        for(int i = 0; i < cardViews.size(); ++i) {
            Reward3 reward = (Reward3)rewards.get(i);
            // A per-iteration copy, because the lambda needs an effectively final index.
            final int index = i;
            ((View)cardViews.get(i)).setOnClickListener((v) -> {
                this.onCardClick(index, reward, v);
            });
        }

        ViewGroup layout = this.cardLayout.createGridLayout(cardViews, this.defaultGridType());
        Scene newCards = new Scene(this.binding.getRoot(), layout);
        final Transition out = shown ? this.transitions.createGridTransition() : null;
        TransitionManager.go(newCards, out);
    }

    @Override
    public void showRewardCard(List<Reward3> rewards, final Reward3 reward) {
        List<View> cardViews = this.createCardViews(rewards);
        // Relies on centerCardIndex having been set by a card click or restored from state. The
        // reward is reported to the presenter when the reveal's first transition ends.
        ViewGroup layout = this.cardLayout.createRewardLayout(cardViews, this.defaultGridType(), this.getCenterCardId());
        Scene newCards = new Scene(this.binding.getRoot(), layout);
        Transition outCards = this.transitions.createRewardTransition(this.binding.getRoot(), layout, this.getCenterCardId(), this.createTransitionListener(RandomBoxTracker::onRewardRevealStart, () -> {
            this.onRewardShown(reward);
        }), this.createTransitionListener(null, RandomBoxTracker::onRewardRevealEnd), this.createTransitionListener(null, RandomBoxTracker::onRewardFinishEnd));
        TransitionManager.go(newCards, outCards);
    }

    @Override
    public void showTimerCard(int progress) {
        // Marks the magic card as the centre, so later glow, hide and flip calls address it.
        this.centerCardIndex = -2;
        View timer = this.cardLayout.createTimerLayout(this.requireActivity(), progress);
        Scene newCards = new Scene(this.binding.getRoot(), timer);
        Transition outCards = this.transitions.createTimerTransition(timer, this.createTransitionListener(RandomBoxTracker::onTimerCardStart, () -> {
            this.onFlipFinished();
        }));
        TransitionManager.go(newCards, outCards);
    }

    @Override
    public void showError(RewardError error) {
        RandomBoxTracker.onError();
    }

    @Override
    public void updateTimer(int daysLeft, int daysLen, boolean animated) {
        TextView title = (TextView)this.binding.getRoot().findViewById(LayoutIds4.timer30_title);
        title.setText(this.getString(StringRes.randombox_timer_30days_title, String.valueOf(daysLeft)));
        TextView text = (TextView)this.binding.getRoot().findViewById(LayoutIds4.timer30_text);
        text.setText(this.getString(StringRes.randombox_timer_30days_text, String.valueOf(daysLen)));
        // Scaled by 1000 so an animated bar moves smoothly. With daysLen 30 and daysLeft 12, max
        // is 30000 and progress is (30 - 12) * 1000 = 18000.
        int timeLeft = (daysLen - daysLeft) * 1000;
        ProgressBar bar = (ProgressBar)this.binding.getRoot().findViewById(LayoutIds4.timer30_progress_bar);
        bar.setMax(daysLen * 1000);
        if (!animated) {
            bar.setProgress(timeLeft);
        } else {
            // Animates from the bar's current progress; onTimerAnimationEnd fires only on this
            // animated path.
            ObjectAnimator animation = ObjectAnimator.ofInt(bar, "progress", new int[]{bar.getProgress(), timeLeft});
            animation.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    RandomBoxDialogFragment.this.presenter.onTimerAnimationEnd();
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    RandomBoxTracker.onTimerProgressStart();
                }
            });
            animation.setDuration(800L);
            animation.start();
        }

    }

    @Override
    public void setCanDismiss(boolean canDismiss) {
        this.canDismiss = canDismiss;
    }

    @Override
    public void hideCardGlows() {
        View card = this.binding.getRoot().findViewById(this.getCenterCardId());
        View cardFront = card.findViewById(CardIds.front);
        View cardGlow = card.findViewById(LayoutIds4.randombox_magiccard_bg_light);
        // A running glow is jumped to its end before the front and glow fade out over one second.
        if (this.glowAnimator != null && this.glowAnimator.isRunning()) {
            this.glowAnimator.end();
        }

        cardFront.animate().alpha(0.0F).setDuration(1000L);
        cardGlow.animate().alpha(0.0F).setDuration(1000L);
    }

    @Override
    public void hideMagicCardGlow() {
        View card = this.binding.getRoot().findViewById(this.getCenterCardId());
        this.cardAnimator.animateFadeOut(300L, 600L, card);
    }

    /**
     * claim selects whether the presenter hears onClaimFinished or onCollectFinished, and whether
     * the claim start is tracked. Reward views fly toward the top bar's coin icon, starting at the
     * card's rotation.
     */
    @Override
    public void flipCenterCard(final boolean claim) {
        View card = this.binding.getRoot().findViewById(this.getCenterCardId());
        this.cardAnimator.animateReveal(300L, 600L, card);
        List<View> animating = this.cardAnimator.getRewardViews(card);
        float rotation = card.getRotation();
        // The number of flying views, passed with each arrival to the coin-fly analytics frame.
        int coinCount = animating.size();
        ImageView coin = this.activity.getTopBarFragment().getCoinsIcon();
        AnimationCallback callback = new AnimationCallback() {
            @Override
            public void onFinished() {
                if (claim) {
                    RandomBoxDialogFragment.this.presenter.onClaimFinished();
                } else {
                    RandomBoxDialogFragment.this.presenter.onCollectFinished();
                }

            }

            @Override
            public void onStarted() {
                if (claim) {
                    RandomBoxTracker.onClaimStart();
                }

            }

            @Override
            public void onItemArrived(int target, int amount) {
                super.onItemArrived(target, amount);
                Analytics.getInstance().playCoinFlyFrame(target, coinCount);
                RandomBoxDialogFragment.this.presenter.onCoinArrived(target, amount);
            }
        };
        this.cardFlipper.animateFly(0L, coin, animating, callback, rotation, false);
    }

    @Override
    public void playCloseAnimation() {
        // Ends any running glow first, so it does not animate under the close animation.
        if (this.glowAnimator != null && this.glowAnimator.isRunning()) {
            this.glowAnimator.end();
        }

        Animator closeAnimator = this.transitions.createCloseAnimator(this.requireActivity(), this.binding.getRoot(), this.getCenterCardId(), new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                RandomBoxTracker.onCloseAnimationStart();
            }
        });
        closeAnimator.start();
    }

    @Override
    public void openScreen(PlacementInfo placement) {
        this.navigation.openPlacement(this, placement);
    }
}
