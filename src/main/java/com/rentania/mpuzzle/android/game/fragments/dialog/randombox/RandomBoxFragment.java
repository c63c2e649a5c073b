/*
 * Runs the random-box reward dialog as a passive view driven by the injected presenter. Each
 * show*Scene call builds fresh card views from the reward list and asks sceneBuilder to lay them
 * out. It then takes a transition from transitionFactory and swaps the root's content with
 * TransitionManager.go. Transition listeners, click handlers and animator callbacks report
 * progress back to the presenter. cardIds and centerCardPosition are shared across scenes, so one
 * card keeps its view id from scene to scene. onCreate must inject and init the presenter before
 * onViewCreated attaches it. onSaveInstanceState writes the keys that onCreate reads back.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.randombox;

import audio.AmbientMusicListener;
import audio.MusicManager;
import audio.MusicManager2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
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
import androidx.core.view.ViewCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.transition.Scene;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionManager;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.StringResourceIds;
import com.rentania.mpuzzle.android.game.fragments.BaseFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.CardFlyAnimator;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.CoinCardHelper;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.FlyAnimationAdapter;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.Reward;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardAnimations;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardType;
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarView;
import com.rentania.utils.Pair2;
import com.rentania.utils.ViewUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ads.AdRequestInfo;
import ads.RewardLocation;
import com.rentania.mpuzzle.android.databinding.DialogRandomboxBinding;
import di.rewardbox.RandomBoxComponentFactory;
import di.rewardbox.RewardModule;
import app.json.GsonProvider;
import resources.DimenIds;
import resources.DrawableIds;
import resources.LayoutIds;
import resources.ViewIds;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.jetbrains.annotations.NotNull;

public class RandomBoxFragment extends BaseFragment implements RandomBoxView2, AmbientMusicListener, adwatch.AdListener2 {
  /**
   * Eight view ids made once in onCreate. Reward i always gets cardIds[i], so the same card has
   * the same id in every scene of this instance.
   */
  private int[] cardIds;
  private Gson gson;
  private boolean backPressEnabled;
  private RandomBoxSceneFactory sceneBuilder;
  /**
   * Picked at random by showSceneStart and reused by showGridScene, so the grid transition starts
   * from the same corner the start scene used.
   */
  private RandomBoxSceneBuilder.StartCorner gridAlignment;
  /**
   * Random for a new dialog, or restored from the bundle. It is saved by ordinal.
   */
  private RandomBoxSceneBuilder.GridType gridType;
  /**
   * The first drawable is the card back and the second is the front, as setupCardView applies
   * them.
   */
  private Pair2<Integer, Integer> cardImages;
  /**
   * The pulse most recently started. It is ended before the magic card fades or the cards fly
   * away.
   */
  private Animator pulseAnimator;
  private CardFlyAnimator flyAnimator;
  private RewardAnimations rewardAnimator;
  private DialogRandomboxBinding binding;
  private RandomBoxTransitionFactory transitionFactory;

  /**
   * Assigned by the members injector, which writes the field directly.
   */
  public RandomBoxView presenter;
  /**
   * Index into cardIds of the chosen card, or -2 when the magic card is the center card.
   */
  private int centerCardPosition;

  public RandomBoxFragment() {
    this.cardImages = new Pair2<>(DrawableIds.randombox_card_back_0, DrawableIds.randombox_card_front_0);
    this.rewardAnimator = new RewardAnimations();
    this.gson = GsonProvider.getGson();
    this.backPressEnabled = true;
    this.gridAlignment = RandomBoxSceneBuilder.StartCorner.LEFT_BOTTOM;
    this.gridType = RandomBoxSceneBuilder.GridType.t_4_4;
    this.flyAnimator = new CardFlyAnimator();
  }

  /**
   * Picks one of five layouts with a time-seeded Random; for example, nextInt(5) returning 2 gives
   * t_3_3_2.
   */
  private RandomBoxSceneBuilder.GridType randomGridType() {
    RandomBoxSceneBuilder.GridType[] gridTypes = new RandomBoxSceneBuilder.GridType[]{
        RandomBoxSceneBuilder.GridType.t_3_2_3,
        RandomBoxSceneBuilder.GridType.t_3_2_3_col,
        RandomBoxSceneBuilder.GridType.t_3_3_2,
        RandomBoxSceneBuilder.GridType.t_3_2_3_round_up,
        RandomBoxSceneBuilder.GridType.t_3_2_3_round_down};
    Random rnd = new Random(System.currentTimeMillis());
    return gridTypes[rnd.nextInt(gridTypes.length)];
  }

  private RandomBoxSceneBuilder.GridType defaultGridType() {
    return RandomBoxSceneBuilder.GridType.t_4_4;
  }

  /**
   * Any StartCorner value can come out, each with equal chance.
   */
  private RandomBoxSceneBuilder.StartCorner randomGridAlignment() {
    Random random = new Random();
    RandomBoxSceneBuilder.StartCorner[] gaValues = RandomBoxSceneBuilder.StartCorner.values();
    int index = random.nextInt(gaValues.length);
    return gaValues[index];
  }

  /**
   * Returns the view id that later scene, hide and animation calls use for the center card.
   * centerCardPosition must be -2 or a valid index into cardIds.
   */
  private int getCenterCardViewId() {
    int viewId;
    // -2 marks the magic card as the center card
    if (this.centerCardPosition == -2) {
      viewId = ViewIds.randombox_magiccard;
    } else {
      viewId = this.cardIds[this.centerCardPosition];
    }

    return viewId;
  }

  /**
   * Coin and MAGNETS rewards both inflate the coin card layout. For coins, the card style comes
   * from the count through CoinCardHelper.getCoinCardType. The view is not attached here, because
   * the scene builder places it.
   */
  private ViewGroup createCardView(Reward reward, int id) {
    LayoutInflater inflater = LayoutInflater.from(this.getActivity());
    int value = reward.getValue().getCount();
    ViewGroup cardView = null;
    if (reward.getType().isCoins()) {
      cardView = (ViewGroup) inflater.inflate(LayoutIds.randombox_card_coins, binding.getRoot(), false);
      CoinCardHelper.initCoinContent(cardView, DimenIds.randombox_card_width, CoinCardHelper.getCoinCardType(value), value);
    } else if (reward.getType() == RewardType.MAGNETS) {
      cardView = (ViewGroup) inflater.inflate(LayoutIds.randombox_card_coins, binding.getRoot(), false);
      CoinCardHelper.initMagnetsContent(cardView, value);
    }

    this.setupCardView(id, cardView);
    return cardView;
  }

  /**
   * Rewards must fit within the eight ids in cardIds, since reward i takes cardIds[i].
   */
  private List<View> createCardViews(List<Reward> rewards) {
    List<View> cardViews = new ArrayList<>();

    for (int i = 0; i < rewards.size(); ++i) {
      View viewCard = this.createCardView(rewards.get(i), this.cardIds[i]);
      cardViews.add(viewCard);
    }

    return cardViews;
  }

  /**
   * Either runnable may be null. Only the non-null ones run, on transition start and end.
   */
  private Transition.TransitionListener createTransitionListener(final Runnable onStart, final Runnable onEnd) {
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
   * The presenter's answer decides whether the touch is consumed.
   */
  private boolean onTouchScreen(View v, MotionEvent evt) {
    return this.presenter.onClickScreen();
  }

  private void onVideoButtonClick(View v) {
    this.presenter.onClickBtnVideo();
  }

  private void onAdsCloseClick(View v) {
    this.closeWindow();
  }

  private void onMagicCardShown() {
    this.presenter.onMagicCardShowed();
  }

  /**
   * Stores the clicked index before notifying the presenter, so getCenterCardViewId already
   * resolves to this card in the scenes that follow.
   */
  private void onCardClicked(int position, Reward reward, View view) {
    this.centerCardPosition = position;
    this.presenter.onCardSelected(reward);
  }

  private void onOneSelectedSceneShown(Reward reward) {
    this.presenter.onOneSelectedSceneShowed(reward);
  }

  /**
   * Hides the settings, notifications and back button, then hides the whole top bar for this
   * dialog.
   */
  @Override
  protected void setupTopBar(TopBarView topBarView) {
    super.setupTopBar(topBarView);
    this.mActivity.getTopBarFragment().hideSettings();
    this.mActivity.getTopBarFragment().hideNotifications();
    this.mActivity.getTopBarFragment().setBackVisible(false);
    this.mActivity.hideTopBar();
  }

  @Override
  public boolean topBarAlwaysOnTop() {
    return false;
  }

  @Override
  public String getFragmentName() {
    return "DialogRandomBox";
  }

  @Override
  public String getFragmentTag() {
    return "DialogRandomBox";
  }

  @Override
  protected View getContentView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
    this.binding = DialogRandomboxBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  /**
   * Injection happens first because presenter is null until inject runs. The reward location comes
   * from the arguments written by createBundle.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    RewardLocation rewardLocation = (RewardLocation) this.getArguments().getSerializable("reward_location");
    RewardModule module = new RewardModule(LifecycleOwnerKt.getLifecycleScope(this), this, rewardLocation);
    ((RandomBoxComponentFactory) this.requireContext().getApplicationContext()).createRandomBoxComponent(module).inject(this);
    Object state = null;
    RandomBoxPresenterImpl.RewardState rewardState = RandomBoxPresenterImpl.RewardState.NONE;
    boolean rewardWasShowed = false;
    Reward reward = null;
    List rewards = null;
    if (savedInstanceState != null) {
      // Restores what onSaveInstanceState wrote: the presenter state, the rewards and selected
      // reward as Gson JSON, the grid type ordinal, the ad flag, the reward state and the center
      // card index.
      state = (RandomBoxPresenterImpl.State) savedInstanceState.getSerializable("state");
      String tokenType = savedInstanceState.getString("rewards");
      Type rewardsType = (new TypeToken<List<Reward>>() {
      }).getType();
      rewards = (List) this.gson.fromJson(tokenType, rewardsType);
      tokenType = savedInstanceState.getString("reward");
      // The reward key is only written when a reward was selected. Otherwise the string is null
      // and Gson returns null.
      reward = this.gson.fromJson(tokenType, Reward.class);
      this.gridType = this.readGridType(savedInstanceState);
      rewardWasShowed = savedInstanceState.getBoolean("ad_was_showed");
      rewardState = (RandomBoxPresenterImpl.RewardState) savedInstanceState.getSerializable("reward_state");
      // A missing key gives -1.
      this.centerCardPosition = savedInstanceState.getInt("center_card_POSITION", -1);
    } else {
      // A new dialog with no saved state gets a random layout and passes null state and NONE
      // reward state to the presenter.
      this.gridType = this.randomGridType();
    }

    this.presenter.init((RandomBoxPresenterImpl.State) state, rewards, rewardWasShowed, reward, rewardState);
    // The ids must exist before RandomBoxTransitions and, later, the scene builder receive the
    // array.
    this.generateCardIds();
    this.transitionFactory = new RandomBoxTransitions(this.cardIds);
  }

  /**
   * Relies on the GridType declaration order being the same at save and restore, because only the
   * ordinal is stored.
   */
  private RandomBoxSceneBuilder.GridType readGridType(Bundle savedInstanceState) {
    RandomBoxSceneBuilder.GridType[] gtValues = RandomBoxSceneBuilder.GridType.values();
    int gtIndex = savedInstanceState.getInt("cards_grid_type");
    return gtValues[gtIndex];
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    this.presenter.onDestroy();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this.presenter.detachView();
  }

  @Override
  public boolean onHardwareBackPressed() {
    // While back press is disabled, it returns true without calling super, so the press goes no
    // further.
    return !this.backPressEnabled ? true : super.onHardwareBackPressed();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Every touch on the root is passed to the presenter, whose answer decides whether it is
    // consumed.
    view.setOnTouchListener((view1, motionEvent) -> this.onTouchScreen(view1, motionEvent));
    // Needs cardIds from onCreate and the binding from getContentView.
    this.sceneBuilder = new RandomBoxSceneBuilder(this.mActivity, this.cardIds, this.binding.getRoot());
    boolean isNew = savedInstanceState == null;
    this.presenter.attachView(this);
    this.presenter.onViewCreated(isNew);
    // The listener removes itself, so onViewReady fires once, just before the first draw when the
    // layout has been measured.
    this.binding.getRoot().getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
      @Override
      public boolean onPreDraw() {
        RandomBoxFragment.this.binding.getRoot().getViewTreeObserver().removeOnPreDrawListener(this);
        RandomBoxFragment.this.presenter.onViewReady();
        return true;
      }
    });
  }

  @Override
  public void playAmbientMusic(MusicManager2 engine) {
    RandomBoxSounds.playMainMusic();
  }

  /**
   * Uses the gridAlignment chosen by the last showSceneStart. The appear sound plays when the
   * transition starts.
   */
  @Override
  public void showGridScene(List<Reward> rewards) {
    List<View> viewCards = this.createCardViews(rewards);
    ViewGroup scene = this.sceneBuilder.createSceneGrid(viewCards, this.defaultGridType());
    Transition transition = this.transitionFactory.createGrid(scene, this.gridAlignment, this.createTransitionListener(RandomBoxSounds::playCardsAppear, null));
    TransitionManager.go(new Scene(this.binding.getRoot(), scene), transition);
  }

  /**
   * Picks a new random corner on each call. When doAnimation is false, the null transition makes
   * the scene switch without animation.
   */
  @Override
  public void showSceneStart(List<Reward> rewards, boolean doAnimation) {
    this.gridAlignment = this.randomGridAlignment();
    List<View> viewCards = this.createCardViews(rewards);
    ViewGroup scene = this.sceneBuilder.createStartScene(viewCards, this.gridAlignment);
    Transition transition = doAnimation ? this.transitionFactory.createStartScene() : null;
    TransitionManager.go(new Scene(this.binding.getRoot(), scene), transition);
  }

  @Override
  public void showSceneGridWaitChoose(List<Reward> rewards, boolean doAnimation) {
    List<View> viewCards = this.createCardViews(rewards);

    for (int i = 0; i < viewCards.size(); ++i) {
      Reward reward = rewards.get(i);
      // Copies the loop index so each click lambda captures its own position.
      int position = i;
      viewCards.get(i).setOnClickListener((view) -> this.onCardClicked(position, reward, view));
    }

    ViewGroup scene = this.sceneBuilder.createSceneGridWaitChoose(viewCards, this.defaultGridType());
    Transition transition = doAnimation ? this.transitionFactory.createGridWaitChoose() : null;
    TransitionManager.go(new Scene(this.binding.getRoot(), scene), transition);
  }

  @Override
  public void showSceneOneSelected(List<Reward> rewards, Reward chosenCard) {
    List<View> viewCards = this.createCardViews(rewards);
    // The center card comes from centerCardPosition, which onCardClicked set.
    ViewGroup scene = this.sceneBuilder.createGridOneSelectedScene(viewCards, this.defaultGridType(), this.getCenterCardViewId());
    // The presenter hears that the one-selected scene has been shown when the pre-open transition
    // ends. The open and open-all listeners only play sounds.
    Runnable onEnd = () -> this.onOneSelectedSceneShown(chosenCard);
    Transition.TransitionListener preOpen = this.createTransitionListener(RandomBoxSounds::playCardPreOpen, onEnd);
    Transition.TransitionListener open = this.createTransitionListener(null, RandomBoxSounds::playCardOpen);
    Transition.TransitionListener openAll = this.createTransitionListener(null, RandomBoxSounds::playCardsOpen);
    Transition transition = this.transitionFactory.createGridOneSelected(this.binding.getRoot(), scene, this.getCenterCardViewId(), preOpen, open, openAll);
    TransitionManager.go(new Scene(this.binding.getRoot(), scene), transition);
  }

  @Override
  public void showStackScene(List<Reward> rewards) {
    List<View> viewCards = this.createCardViews(rewards);
    ViewGroup scene = this.sceneBuilder.createSceneStack(viewCards);
    Transition transition = this.transitionFactory.createStack(scene, this.createTransitionListener(RandomBoxSounds::playCardsGroup, null));
    TransitionManager.go(new Scene(this.binding.getRoot(), scene), transition);
  }

  @Override
  public void showFanScene(List<Reward> rewards, boolean doAnimation) {
    List<View> viewCards = this.createCardViews(rewards);
    View scene = this.sceneBuilder.createSceneFan(viewCards);
    // The fan scene carries the video and close buttons. Close leaves the dialog directly without
    // asking the presenter.
    scene.findViewById(ViewIds.btn_video).setOnClickListener(view -> this.onVideoButtonClick(view));
    scene.findViewById(ViewIds.ads_close).setOnClickListener(v -> this.onAdsCloseClick(v));
    Transition.TransitionListener fanAppear = this.createTransitionListener(RandomBoxSounds::playCardsGroupScale, null);
    Transition.TransitionListener btnVideoAppear = this.createTransitionListener(RandomBoxSounds::playBtnAdsAppear, null);
    Transition transition = doAnimation ? this.transitionFactory.createFan(fanAppear, btnVideoAppear) : null;
    TransitionManager.go(new Scene(this.binding.getRoot(), scene), transition);
  }

  @Override
  public void showTimerScene() {
    View scene = this.sceneBuilder.createTimerScene();
    // The presenter is told once, just before the timer scene first draws, so it can fill in the
    // data after the scene's views exist.
    scene.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
      @Override
      public boolean onPreDraw() {
        scene.getViewTreeObserver().removeOnPreDrawListener(this);
        RandomBoxFragment.this.presenter.onTimerSceneReady();
        return true;
      }
    });
    Transition transition = this.transitionFactory.createTimerScene();
    TransitionManager.go(new Scene(this.binding.getRoot(), scene), transition);
  }

  /**
   * Shows left and leftMax in the texts and fills the bar with the elapsed part, scaled by 1000 so
   * the animation moves smoothly. For example, left=10 and leftMax=30 give max 30000 and target
   * 20000, reached over 800 ms from the current progress. The presenter is only notified on the
   * animated path.
   */
  @Override
  public void setTimerSceneData(int left, int leftMax, boolean runAnimation) {
    TextView timerTitleText = (TextView) binding.getRoot().findViewById(ViewIds.timer30_title);
    timerTitleText.setText(this.getString(StringResourceIds.randombox_timer_30days_title, new Object[]{String.valueOf(left)}));
    TextView timerText = (TextView) binding.getRoot().findViewById(ViewIds.timer30_text);
    timerText.setText(this.getString(StringResourceIds.randombox_timer_30days_text, new Object[]{String.valueOf(leftMax)}));
    int nextProgress = leftMax - left;
    int progressBarSecondsMul = 1000;
    nextProgress *= progressBarSecondsMul;
    ProgressBar progressBar = (ProgressBar) binding.getRoot().findViewById(ViewIds.timer30_progress_bar);
    progressBar.setMax(leftMax * progressBarSecondsMul);
    if (!runAnimation) {
      progressBar.setProgress(nextProgress);
    } else {
      int startProgress = progressBar.getProgress();
      ObjectAnimator progressAnimation = ObjectAnimator.ofInt(progressBar, "progress", new int[]{startProgress, nextProgress});
      progressAnimation.addListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
          RandomBoxFragment.this.presenter.onTimerProgressAnimationEnd();
        }

        @Override
        public void onAnimationStart(Animator animation) {
          RandomBoxSounds.playMagicCardTimer();
        }
      });
      progressAnimation.setDuration(800L);
      progressAnimation.start();
    }

  }

  @Override
  public void showMagicCardScene(int reward) {
    // the magic card takes the center card's place
    this.centerCardPosition = -2;
    // Because centerCardPosition is now -2, later hide and coin calls act on the magic card. The
    // presenter is told when its appear transition ends.
    View scene = this.sceneBuilder.createMagicCardScene(this.requireActivity(), reward);
    Runnable onEnd = this::onMagicCardShown;
    Transition.TransitionListener magicCardAppear = this.createTransitionListener(RandomBoxSounds::playMagicCardAppear, onEnd);
    Transition transition = this.transitionFactory.createMagicCard(scene, magicCardAppear);
    TransitionManager.go(new Scene(this.binding.getRoot(), scene), transition);
  }

  @Override
  public void startMagicCardPulseAnimation() {
    View magicCard = this.binding.getRoot().findViewById(ViewIds.randombox_magiccard);
    View pulseView = magicCard.findViewById(ViewIds.randombox_magiccard_bg_light);
    this.startPulseAnimation(pulseView);
  }

  @Override
  public void startCenterCardPulseAnimation() {
    // The light view is looked up directly in the root, not inside a card.
    View centerCard = this.binding.getRoot().findViewById(ViewIds.randombox_centercard_bg_light);
    this.startPulseAnimation(centerCard);
  }

  @Override
  public void hideMagicCard() {
    // Resolves to the magic card after showMagicCardScene, or else to the chosen grid card.
    View centerCard = this.binding.getRoot().findViewById(this.getCenterCardViewId());
    View front = centerCard.findViewById(AppResourceIds.front);
    View lightBg = centerCard.findViewById(ViewIds.randombox_magiccard_bg_light);
    if (this.pulseAnimator != null && this.pulseAnimator.isRunning()) {
      this.pulseAnimator.end();
    }

    // Starts the fade after the pulse has ended, so the pulse cannot change the light's alpha
    // during the 1000 ms fade.
    front.animate().alpha(0.0F).setDuration(1000L);
    lightBg.animate().alpha(0.0F).setDuration(1000L);
  }

  @Override
  public void hideFrontContent() {
    View centerCard = this.binding.getRoot().findViewById(this.getCenterCardViewId());
    this.rewardAnimator.hideFrontContent(300L, 600L, centerCard);
  }

  /**
   * Coins leave the center card and fly to the top bar coin icon, starting at the card's rotation.
   * The magic flag chooses which presenter call ends the set and whether the start sound plays.
   */
  @Override
  public void startCoinsAnimation(boolean magic) {
    View centerCard = this.binding.getRoot().findViewById(this.getCenterCardViewId());
    this.rewardAnimator.prepareCoinsToFly(300L, 600L, centerCard);
    List<View> coins = this.rewardAnimator.getCoinsToFly(centerCard);
    float rotation = centerCard.getRotation();
    // Captured before the animation, so each coin's landing sound knows the total.
    int coinsCount = coins.size();
    ImageView coinImage = this.mActivity.getTopBarFragment().getCoinView();
    this.flyAnimator.animateFlyToTarget(0L, coinImage, coins, new FlyAnimationAdapter() {
      @Override
      public void itemFlyEnded(int position, int count) {
        super.itemFlyEnded(position, count);
        MusicManager.getInstance().playCoinFlyFinished(position, coinsCount);
        RandomBoxFragment.this.presenter.flyCoinEnded(position, count);
      }

      @Override
      public void setEnded() {
        if (magic) {
          RandomBoxFragment.this.presenter.onMagicCardDisappeared();
        } else {
          RandomBoxFragment.this.presenter.cardsDisappeared();
        }

      }

      @Override
      public void setStarted() {
        if (magic) {
          RandomBoxSounds.playCoinsFlyStarted();
        }

      }
    }, rotation, false);
  }

  @Override
  public void hideCardsAnimation() {
    // The pulse is stopped before the fly-away animator is built and started at once.
    if (this.pulseAnimator != null && this.pulseAnimator.isRunning()) {
      this.pulseAnimator.end();
    }

    this.transitionFactory.flyAwayCards(this.requireActivity(), this.binding.getRoot(), this.getCenterCardViewId(), new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(Animator animation) {
        RandomBoxSounds.playCardsDisappear();
      }
    }).start();
  }

  @Override
  public void closeWindow() {
    // Navigating back after the state has been saved is skipped.
    if (!this.getFragmentManager().isStateSaved()) {
      this.mNavigation.moveBack();
    }
  }

  @Override
  public void onAdShown(@Nullable String placementName) {
    this.presenter.onAdShown(placementName);
  }

  @Override
  public void showPopupAdLoader(AdRequestInfo requestInfo) {
    this.mNavigation.showAdLoaderPopup(this, requestInfo);
  }

  /**
   * Writes the keys that onCreate reads. The reward key is left out when no reward is selected.
   */
  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putSerializable("state", this.presenter.getState());
    String tokenType = this.gson.toJson(this.presenter.getRewards());
    outState.putString("rewards", tokenType);
    Reward reward = this.presenter.getSelectedReward();
    if (reward != null) {
      tokenType = this.gson.toJson(reward);
      outState.putString("reward", tokenType);
    }

    outState.putInt("cards_grid_type", this.gridType.ordinal());
    outState.putBoolean("ad_was_showed", this.presenter.isAdWasShowed());
    outState.putInt("center_card_POSITION", this.centerCardPosition);
    outState.putSerializable("reward_state", this.presenter.getRewardState());
  }

  /**
   * Makes the view visible at alpha 0 before the pulse starts. This replaces the previous
   * pulseAnimator reference without ending it.
   */
  private void startPulseAnimation(View pulseView) {
    pulseView.setVisibility(View.VISIBLE);
    pulseView.setAlpha(0.0F);
    this.pulseAnimator = this.rewardAnimator.getPulseAnimator(pulseView, 0.6F, 2000);
    this.pulseAnimator.start();
  }

  /**
   * The id is what lets transitions match this card across scenes. The front and back images come
   * from cardImages. Text size unit 0 is pixels, so the dimension is used as it is.
   */
  private void setupCardView(int id, View cardView) {
    cardView.setId(id);
    ImageView imageViewFront = (ImageView) cardView.findViewById(AppResourceIds.front);
    ImageView imageViewBack = (ImageView) cardView.findViewById(AppResourceIds.back);
    imageViewFront.setImageResource(this.cardImages.getSecond());
    imageViewBack.setImageResource(this.cardImages.getFirst());
    TextView cardText = (TextView) cardView.findViewById(AppResourceIds.card_text);
    cardText.setTextSize(0, this.getResources().getDimension(DimenIds.randombox_card_text));
    ViewUtils.setDefaultCameraDistance(this.requireActivity(), cardView);
  }

  /**
   * ViewCompat.generateViewId returns ids that do not clash with the app's resource ids, so the
   * cards cannot collide with layout views.
   */
  private void generateCardIds() {
    this.cardIds = new int[8];

    for (int i = 0; i < this.cardIds.length; ++i) {
      this.cardIds[i] = ViewCompat.generateViewId();
    }

  }

  /**
   * Supplies the reward_location argument that onCreate reads.
   */
  public static Bundle createBundle(RewardLocation location) {
    Bundle args = new Bundle();
    args.putSerializable("reward_location", location);
    return args;
  }

  @Override
  public void setBackPressEnabled(boolean enable) {
    // Read by onHardwareBackPressed on each back press.
    this.backPressEnabled = enable;
  }

}
