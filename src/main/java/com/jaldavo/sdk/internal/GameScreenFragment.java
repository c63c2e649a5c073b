/*
 * Runs the puzzle game screen as a fragment that hosts an AndEngine scene and passes calls between
 * the presenter, the scene and the Android views around it. buildArgs packs the puzzle choice into
 * a Bundle, and onCreate reads it back, restores or creates the GameState and injects the
 * presenter. The engine callbacks then load the shaders and create the GameSceneController.
 * startPuzzle posts to the engine, which registers a delay timer, and when the timer fires
 * launchPuzzle builds the GameConfig and loads it into the scene. Most view methods only pick a
 * thread: scene changes go through postToEngine, and HUD or dialog changes go through
 * activity.runOnUiThread to the presenter. sceneController stays null until onCreateScene, and the
 * two side panels exist only between their show and remove calls, so the lifecycle order matters.
 */
package com.jaldavo.sdk.internal;

import app.game.board.PieceGroup;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionManager;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import org.andengine.engine.Engine;
import org.andengine.opengl.util.GLState;
import org.jetbrains.annotations.NotNull;

import com.rentania.mpuzzle.android.activities.navigation.DialogState;
import org.andengine.engine.options.EngineOptions;
import com.rentania.mpuzzle.android.PromoType;
import com.rentania.mpuzzle.android.game.data.CutoutData;
import app.dialog.deleteoptions.OptionType;
import app.game.sprite.PieceShaderProgram;
import com.rentania.mpuzzle.android.GameState;
import com.rentania.mpuzzle.android.PuzzleStartParams;

/**
 * Implements the many listener and view interfaces so that the presenter, the engine, child
 * dialogs and the side panels all call one object. Most overrides are one-line forwards whose real
 * work is choosing the thread the call continues on.
 */
public class GameScreenFragment extends BaseEngineFragment implements GameView, PuzzleScreen, GameHost, CenterCardAnimator, SeldeToListener, RateUsListener, FeedbackListener, BaseDialog.Listener, RecipeEventMainListener, BrineTixListener, BelviBexListener, CollectEventListener, DifficultySelectionListener, OptionsDialogFragment.OptionDialogCallback {

    /**
     * Built in onCreate, registered in onViewCreated and unregistered in onDestroyView. Every
     * fragment it reports goes to onFragmentChanged together with the GameState captured in
     * onCreate.
     */
    private FragmentCallbacks fragmentCallbacks;
    /**
     * True when onCreate received saved state. onSubscribed also sets it after its first call, so
     * only the first subscription of a fresh start passes false to startPlaylist. For example, on
     * a fresh start the first call passes false and every later call passes true.
     */
    private boolean restored;
    /**
     * Set by applyLayoutSizes and handed to the presenter by loadBanner. It stays null until
     * applyBannerLayout has run.
     */
    private Orientation layoutOrientation;
    /**
     * Kept in a field so that onPause can detach the listener when the ad container never got a
     * non-zero size.
     */
    private ViewTreeObserver.OnPreDrawListener preDrawListener;
    /**
     * Created at the end of onCreate. start() runs in launchPuzzle and finish() in
     * onPuzzleLoadedOnUi, so it spans the time from building the GameConfig to the loaded
     * callback.
     */
    private GameAreaLoadingEvent sessionTracker;
    @Nullable
    private BelviBexPanel sidePanel;
    @Nullable
    private MedalsPanel cardCarousel;
    /**
     * Package-visible so that the injection in onCreate can fill it. It must be filled before any
     * presenter call, including those from onViewCreated onward.
     */
    GamePresenter presenter;
    BelviBexPanelFactory panelFactory;
    private GameScreenBinding binding;
    /**
     * Read from the arguments in onCreate. Its puzzle key is shared by GameConfig and the save
     * lookup in findSave, so both refer to the same puzzle.
     */
    private PuzzleStartParams packageArgs;
    /**
     * Null until onCreateScene runs. Some callers check for null, but the ...InScene helpers and
     * onVolumeChanged dereference it directly and so depend on the scene already existing.
     */
    private GameSceneController sceneController;
    private AssetManager assets;
    /**
     * Set only through setNorsaTia. findSave dereferences it, so the puzzle must be set before a
     * save is looked up.
     */
    private NorsaTia puzzleData;
    @Nullable
    private GameListener listener;
    /**
     * Creates the engine and its options, receives the surface size in onSurfaceChanged and is
     * switched by setEngineActive.
     */
    private EngineHelper engineHelper = new EngineHelper();
    /**
     * Disposed in onDestroyView together with the other teardown that is tied to the view.
     */
    private Subscriptions disposables = new Subscriptions();

    /**
     * Packs the puzzle choice into the Bundle that readArgs unpacks, so the key strings in the two
     * methods must match exactly. Only an EXTERNAL package is cast to ExternalPackage for its
     * category; every other type stores -1. For example, an EXTERNAL package in category 7 stores
     * 7, and a COMMUNITY package stores -1. simpleMode is stored under "hide_preview".
     */
    public static Bundle buildArgs(NorsaTia puzzle, PuzzleType puzzleType, Difficulty diff, boolean simpleMode, boolean isStartedAfterRewardVideo, @Nullable PromoType puzzleStartSource) {
        PuzzlePackage packageInfo = puzzle.getPackage();
        String packageCode = packageInfo.getCode();
        long packageId = packageInfo.getId();
        String puzzleCode = puzzle.getCode();
        long puzzleId = puzzle.getId();
        PackageSource packageSource = packageInfo.getType();
        long categoryId = packageSource == PackageSource.EXTERNAL ? ((ExternalPackage) packageInfo).getCategoryId() : -1L;
        Bundle args = new Bundle();
        args.putString("package_code", packageCode);
        args.putLong("package_id", packageId);
        args.putSerializable("puzzle_code", puzzleCode);
        args.putSerializable("puzzle_id", puzzleId);
        args.putSerializable("type_package", packageSource);
        args.putSerializable("type_puzzle", puzzleType);
        args.putLong("category", categoryId);
        args.putSerializable("difficulty", diff);
        args.putBoolean("hide_preview", simpleMode);
        args.putBoolean("is_started_after_reward_video", isStartedAfterRewardVideo);
        args.putSerializable("SourceStartPuzzle", puzzleStartSource);
        return args;
    }

    /**
     * Unpacks in PuzzleStartParams constructor order. The two booleans default to false when their
     * key is missing. The enum values come back as Serializable casts and are null if absent.
     */
    private PuzzleStartParams readArgs(Bundle args) {
        return new PuzzleStartParams(args.getString("package_code"),
                args.getLong("package_id"),
                args.getString("puzzle_code"),
                args.getLong("puzzle_id"),
                (PackageSource) args.getSerializable("type_package"),
                (PuzzleType) args.getSerializable("type_puzzle"),
                args.getLong("category"),
                (Difficulty) args.getSerializable("difficulty"),
                args.getBoolean("hide_preview", false),
                args.getBoolean("is_started_after_reward_video", false),
                (PromoType) args.getSerializable("SourceStartPuzzle"));
    }

    /**
     * These ...OnUi helpers are the UI-thread halves of the public methods further down and mostly
     * just forward to the presenter.
     */
    private void setInteractionLockedOnUi(boolean locked) {
        presenter.setInteractionLocked(locked);
    }

    /**
     * The ...InScene helpers run inside tasks posted to the engine. They look up sceneController
     * and getGameScreen() only when the task runs, and they do not check either for null.
     */
    private void setBackgroundVisibleInScene(boolean visible) {
        sceneController.getGameScreen().setBackgroundVisible(visible);
    }

    private void highlightBoardInScene() {
        sceneController.getGameScreen().highlightBoard();
    }

    private void hideOverlayInScene() {
        sceneController.getOverlay().hide();
    }

    private void clearBoardHighlightInScene() {
        sceneController.getGameScreen().clearBoardHighlight();
    }

    /**
     * Click target that bindMedal installs on each medal view; it passes the medal's data to the
     * presenter.
     */
    private Unit onMedalClicked(MedalItem item, View v) {
        presenter.onMedalClicked(item.getData());
        return null;
    }

    private void onCardChosenOnUi(Card card) {
        presenter.onCardChosen(card);
    }

    /**
     * Binds the item, then makes its view clickable. It returns Unit.INSTANCE because it is used
     * as a Kotlin function value in showMedalsPanel.
     */
    private Unit bindMedal(MedalItem item) {
        item.bind();
        ViewClickUtils.bindClick(item.getView(), (v) -> onMedalClicked(item, v));
        return Unit.INSTANCE;
    }

    private void showTutorialOnUi() {
        presenter.showTutorial();
    }

    private Unit onMedalsClosed(View v) {
        presenter.onMedalsPanelClosed();
        return Unit.INSTANCE;
    }

    private void setProgressOnUi(float percents) {
        presenter.setProgress(percents);
    }

    /**
     * Runs when the timer registered by scheduleLaunch fires. It first unregisters that timer from
     * the engine so the timer does not stay registered after the launch. The skins are read from
     * SkinProvider at this moment, not when startPuzzle was called.
     */
    private void launchPuzzle(Uri sourceUri, String targetDir, GameMode gameMode, TrayInfo trayInfo, BackgroundsData backgroundTheme, GameFlags activityFlags, boolean fullyOpened, CutoutData leave, boolean keepPieces, boolean showKeyboardIfHasBoundCircle, PiecesSortingData piecesSortingData, boolean isNuke, boolean isHasRightBox, UiAction belviBexViewProxy, PlaybackConfig soundPanelListener, PlaybackOptions supportListener, DelayTimerHandler timerHandler) {
        engine.unregisterUpdateHandler(timerHandler);
        GameConfig puzzle = new GameConfig(sourceUri,
                packageArgs.getPuzzleKey(),
                targetDir,
                gameMode,
                trayInfo,
                backgroundTheme,
                SkinProvider.getInstance().getSkin(),
                SkinProvider.getInstance().getBackgroundLoadingSkin(),
                activityFlags,
                fullyOpened,
                leave,
                keepPieces,
                showKeyboardIfHasBoundCircle,
                piecesSortingData,
                isNuke,
                isHasRightBox);
        // Starts the loading measurement just before loading begins; onPuzzleLoadedOnUi closes it.
        sessionTracker.start();
        // belviBexViewProxy is run on the UI thread because this method runs inside an engine
        // update handler. requireActivity throws if the fragment is no longer attached when the
        // timer fires.
        Runnable loadTouchedListener = belviBexViewProxy::call;
        requireActivity().runOnUiThread(loadTouchedListener);
        // This fragment is passed as the callback target. The later onPuzzleLoaded and
        // onPuzzleRestarted calls arrive off the UI thread and are moved onto it.
        sceneController.loadPuzzle(puzzle, this, activity, FeedbackComponentHolder.from(this), assets, soundPanelListener, supportListener);
    }

    private void setTimerProgressOnUi(float percents) {
        presenter.setTimerProgress(percents);
    }

    // The puzzle is launched from the update thread after a short delay.
    private void scheduleLaunch(Uri sourceUri, String targetDir, GameMode gameMode, TrayInfo trayInfo, BackgroundsData backgroundTheme, GameFlags activityFlags, boolean fullyOpened, CutoutData leave, boolean keepPieces, boolean showKeyboardIfHasBoundCircle, PiecesSortingData piecesSortingData, boolean isNuke, boolean isHasRightBox, UiAction belviBexViewProxy, PlaybackConfig soundPanelListener, PlaybackOptions supportListener) {
        // The handler object itself is passed into launchPuzzle so that launchPuzzle can
        // unregister the very handler that called it.
        DelayTimerHandler timerHandler = new DelayTimerHandler(0.2F, handler -> launchPuzzle(sourceUri, targetDir, gameMode, trayInfo, backgroundTheme, activityFlags, fullyOpened, leave, keepPieces, showKeyboardIfHasBoundCircle, piecesSortingData, isNuke, isHasRightBox, belviBexViewProxy, soundPanelListener, supportListener, handler));
        engine.registerUpdateHandler(timerHandler);
    }

    private void showPauseMenuOnUi() {
        presenter.showPauseMenu();
    }

    private void setGhostImageVisibleInScene(boolean visible, boolean animated) {
        sceneController.getGameScreen().setGhostImageVisible(visible, animated);
    }

    private void showTimerOnUi() {
        presenter.showTimer();
    }

    private void setGridVisibleInScene(boolean visible) {
        sceneController.getGameScreen().setGridVisible(visible);
    }

    private void showExitDialogOnUi() {
        presenter.showExitDialog();
    }

    private void setRotationEnabledInScene(boolean enabled) {
        sceneController.getGameScreen().setRotationEnabled(enabled);
    }

    private void showRestartDialogOnUi() {
        presenter.showRestartDialog();
    }

    private void setMagnetEnabledInScene(boolean enabled) {
        sceneController.getGameScreen().setMagnetEnabled(enabled);
    }

    private void showLoaderOnUi() {
        presenter.showLoader();
    }

    private Unit onReplacedMedalClicked(MedalItem item, View v) {
        presenter.onMedalClicked(item.getData());
        return null;
    }

    /**
     * Called for fragment events reported by fragmentCallbacks. A PackConflictFragment is reported
     * whatever the game status. The session, tutorial and random-box notices are sent only while
     * the game is not finished. The random box is recognised by its tag, ignoring case.
     */
    private void onFragmentChanged(GameState state, Fragment top) {

        if (top instanceof PackConflictFragment) {
            presenter.onPackConflictShown();
        }

        if (state.getGameStatus() != GameStatus.GAME_FINISHED) {
            if (top instanceof SessionStateProvider) {
                SessionStateProvider provider = (SessionStateProvider) top;
                // The session store's id and the active flag go to the presenter together, so the
                // presenter learns both which session it is and whether it is showing.
                SubscribeInfo subscribeInfo = provider.getSessionStore();
                boolean infoVisible = provider.isSessionActive();
                presenter.onSessionScreenShown(infoVisible, subscribeInfo.getId());
            }

            if (top instanceof TutorialFragment) {
                presenter.onTutorialScreenShown();
            }

            if ("DialogRandomBox".equalsIgnoreCase(top.getTag()))
                presenter.onRandomBoxShown();
        }
    }

    private void setFrameColorInScene(int frameColor) {
        sceneController.getGameScreen().setFrameColor(frameColor);
    }

    private void showCompletionOnUi() {
        presenter.showCompletion();
    }

    private void resetCameraInScene() {
        sceneController.getGameScreen().resetCamera();
    }

    private void setMusicEnabledOnUi(boolean enabled) {
        presenter.setMusicEnabled(enabled);
    }

    /**
     * Closing takes two hops: NavigationDelay decides when closeOnUi runs, and closeOnUi then
     * moves navigateBack onto the UI thread.
     */
    private void scheduleClose() {
        new NavigationDelay(navigation).schedule(this::closeOnUi);
    }

    private void showShuffleHintOnUi() {
        presenter.showShuffleHint();
    }

    /**
     * The flag comes from the restored field and tells the player whether this is a fresh start or
     * a resumed one.
     */
    private void startMusic(boolean wasRestored) {
        MusicPlayer.getInstance().startPlaylist(wasRestored);
    }

    private void hideRewardBonusOnUi() {
        presenter.hideRewardBonus();
    }

    private void updateTrayLayoutOnUi(boolean isVisible, int folderSize, int folderArrow) {
        presenter.updateTrayLayout(isVisible, folderSize, folderArrow);
    }

    private void showPreviewOnUi() {
        presenter.showPreview();
    }

    private void hideLoaderOnUi() {
        presenter.hideLoader();
    }

    private void hideHudOnUi() {
        presenter.hideHud();
    }

    private void setPreviewVisibleOnUi(boolean visible) {
        presenter.setPreviewVisible(visible);
    }

    private void showHudOnUi() {
        presenter.showHud();
    }

    private void resumeScene() {
        sceneController.resume();
    }

    private void animateRightPlacedPieceOnUi(int rightPlace, float rotation, float scale, DroppedInRightPlaceEffectsToPlay effects) {
        presenter.animateRightPlacedPiece(rightPlace, rotation, scale, effects);
    }

    private void onScenePopulatedOnUi() {
        presenter.onScenePopulated();
    }

    private void setSoundEnabledOnUi(boolean enabled) {
        presenter.setSoundEnabled(enabled);
    }

    private void setTrayVisibleOnUi(boolean visible) {
        presenter.setTrayVisible(visible);
    }

    private void setImageUriInScene(Uri imageUri) {
        sceneController.getGameScreen().setImageUri(imageUri);
    }

    /**
     * Order: the loading measurement ends first, then the presenter is told, then the listener
     * receives the stored puzzleData rather than the config.
     */
    private void onPuzzleLoadedOnUi(GameConfig config, SchemeType schemeType) {
        sessionTracker.finish();
        presenter.onPuzzleLoaded(config, schemeType);
        GameListener listener = this.listener;
        if (listener != null) {
            listener.onPuzzleStarted(puzzleData);
        }
    }

    private void showRewardBonusOnUi() {
        presenter.showRewardBonus();
    }

    /**
     * A restart also hides the banner, as onRetry and onBoardCleared do.
     */
    private void onPuzzleRestartedOnUi(GameConfig config, SchemeType schemeType) {
        presenter.onPuzzleRestarted(config, schemeType);
        hideBanner();
    }

    private void showFinishScreenOnUi() {
        presenter.showFinishScreen();
    }

    private void setHintsAvailableOnUi(boolean available) {
        presenter.setHintsAvailable(available);
    }

    private void hideShuffleHintOnUi() {
        presenter.hideShuffleHint();
    }

    private void hideCompletionOnUi() {
        presenter.hideCompletion();
    }

    private void hidePauseMenuOnUi() {
        presenter.hidePauseMenu();
    }

    private void hideTimerOnUi() {
        presenter.hideTimer();
    }

    private void onBoardReadyOnUi() {
        presenter.onBoardReady();
    }

    private void setHudVisibleOnUi(boolean visible) {
        presenter.setHudVisible(visible);
    }

    /**
     * Runs on the engine side. Both null checks drop touches that arrive before onCreateScene has
     * built the controller or while it has no game screen.
     */
    private void dispatchTouch(SceneTouchEvent event) {
        GameSceneController controller = this.sceneController;
        if (controller != null) {
            GameScreen screen = controller.getGameScreen();
            if (screen != null) {
                screen.handleTouch(event);
            }
        }
    }

    /**
     * MotionEvent.obtain(event) copies the event because Android may reuse the original after this
     * listener returns, while the engine task runs later. It returns true, so every generic motion
     * on the root view counts as consumed here.
     */
    private boolean onGenericMotion(View v, MotionEvent event) {
        SceneTouchEvent touchEvent = SceneTouchEvent.obtain(event.getX(), event.getY(), event.getAction(), 0, MotionEvent.obtain(event));
        postToEngine(() -> dispatchTouch(touchEvent));
        return true;
    }

    private void navigateBack() {
        navigation.navigateBack();
    }

    /**
     * Can be called from any thread; navigation itself always happens on the UI thread.
     */
    private void closeOnUi() {
        activity.runOnUiThread(this::navigateBack);
    }

    private void selectCardInScene(Card card) {
        sceneController.getGameScreen().selectCard(card);
    }

    private void restorePuzzleStateOnUi(GameConfig gameConfig, PlacementState placementState) {
        presenter.restorePuzzleState(gameConfig, placementState);
    }

    private void setMenuScaleInScene(float scale) {
        sceneController.getGameScreen().setMenuScale(scale);
    }

    private void setBrightnessInScene(float brightness) {
        sceneController.getGameScreen().setBrightness(brightness);
    }

    /**
     * GONE also gives back the banner's layout space. showBanner reverses this with VISIBLE.
     */
    private void hideBanner() {
        binding.bannerContainer.setVisibility(View.GONE);
    }

    private void setEdgesHighlightedInScene(boolean highlighted) {
        sceneController.getGameScreen().setEdgesHighlighted(highlighted);
    }

    /**
     * The orientation is set to VERTICAL before the switch, so the TrayInfo sizes become the
     * widths of the banner, divider and ad container. For example, a banner size of 50 sets the
     * banner width to 50 px. Writing the params back with setLayoutParams makes the views request
     * a new layout.
     */
    private void applyLayoutSizes(TrayInfo sizes) {
        layoutOrientation = Orientation.VERTICAL;
        ViewGroup.LayoutParams bannerLayoutParams = binding.bannerContainer.getLayoutParams();
        ViewGroup.LayoutParams dividerLayoutParams = binding.dividerView.getLayoutParams();
        ViewGroup.LayoutParams adContainerLayoutParams = binding.adContainer.getLayoutParams();

        switch (layoutOrientation) {
            case HORIZONTAL:
                bannerLayoutParams.height = sizes.getBannerSize();
                dividerLayoutParams.height = sizes.getDividerSize();
                adContainerLayoutParams.height = sizes.getAdSize();
                break;
            case VERTICAL:
                bannerLayoutParams.width = sizes.getBannerSize();
                dividerLayoutParams.width = sizes.getDividerSize();
                adContainerLayoutParams.width = sizes.getAdSize();
                break;
            default:
                break;
        }

        binding.bannerContainer.setLayoutParams(bannerLayoutParams);
        binding.dividerView.setLayoutParams(dividerLayoutParams);
        binding.adContainer.setLayoutParams(adContainerLayoutParams);
    }

    private void setSnapEnabledInScene(boolean enabled) {
        sceneController.getGameScreen().setSnapEnabled(enabled);
    }

    /**
     * getTargetFragment returns null when no target was set. In that case, or when the target is
     * not a GameListener, listener stays null.
     */
    private void resolveTarget() {
        Fragment target = getTargetFragment();
        if (target instanceof GameListener) {
            listener = (GameListener) target;
        }
    }

    private void setShadowsEnabledInScene(boolean enabled) {
        sceneController.getGameScreen().setShadowsEnabled(enabled);
    }

    private void handleSaveFailedOnUi() {
        presenter.handleSaveFailed();
    }

    private void setBoxVisibleInScene(boolean visible) {
        sceneController.getGameScreen().setBoxVisible(visible);
    }

    /**
     * The show and hide methods from here on run on the caller's thread and only move the work
     * onto the UI thread before it reaches the presenter.
     */
    @Override
    public void hideHud() {
        activity.runOnUiThread(this::hideHudOnUi);
    }

    @Override
    public void onPuzzleCompleted(NorsaTia puzzle) {
        GameListener listener = this.listener;
        if (listener != null) {
            listener.onPuzzleCompleted(puzzleData);
        }
    }

    @Override
    public void onSaveFailed(String message) {
        activity.runOnUiThread(this::handleSaveFailedOnUi);
    }

    @Override
    public void onMenuClicked() {
        presenter.onMenuClicked();
    }

    /**
     * The panel is held in a local so that the end callback removes the view that was animated,
     * even if showMedalsPanel has put a new panel in the field meanwhile. The field is cleared
     * only if it still points to that panel. beginDelayedTransition must come before the change to
     * INVISIBLE so that the change is animated as a slide toward the top, and the view is removed
     * only once the slide ends.
     */
    @Override
    public void hideMedalsPanel() {
        if (cardCarousel != null) {
            MedalsPanel panel = cardCarousel;
            Transition transition = new Slide(Gravity.TOP);
            transition.addTarget(cardCarousel.getView());
            transition.addListener(new TransitionListenerAdapter() {
                @Override
                public void onTransitionEnd(@NonNull Transition transition) {
                    binding.sidePanelContainer.removeView(panel.getView());
                    if (cardCarousel == panel) {
                        cardCarousel = null;
                    }
                }
            });
            TransitionManager.beginDelayedTransition(binding.sidePanelContainer, transition);
            cardCarousel.getView().setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Hides the activity's top bar and every element of this screen's bar, so the game gets the
     * full screen.
     */
    @Override
    protected void configureTopBar(TopBar topBar) {
        super.configureTopBar(topBar);
        activity.hideTopBar();
        topBar.hideBackButton();
        topBar.hideTitle();
        topBar.setCoinsVisible(false);
        topBar.hide();
    }

    @Override
    public void showHud() {
        activity.runOnUiThread(this::showHudOnUi);
    }

    @Override
    public void animateRightPlacedPiece(int rightPlace, float rotation, float scale, @Nullable DroppedInRightPlaceEffectsToPlay effects) {
        activity.runOnUiThread(() -> animateRightPlacedPieceOnUi(rightPlace, rotation, scale, effects));
    }

    /**
     * The scene setters from here on post a task to the engine, so the change happens on the
     * engine side and not on the caller's thread.
     */
    @Override
    public void setMagnetEnabled(boolean enabled) {
        postToEngine(() -> setMagnetEnabledInScene(enabled));
    }

    @Override
    public void onGroupHighlightChanged(@NonNull PieceGroup group) {
        presenter.showGroupHighlight(group);
    }

    @Override
    public void setHudVisible(boolean visible) {
        activity.runOnUiThread(() -> setHudVisibleOnUi(visible));
    }

    /**
     * Builds a fresh panel on every call and replaces the field. The ConstraintSet is cloned after
     * addView so that the new view's id is part of it. The id 0 is ConstraintSet.PARENT_ID, so the
     * panel is pinned to the left, right and top of the container and inset by the two margins.
     */
    @Override
    public void showMedalsPanel(List<MedalData> medals, int marginStart, int marginEnd) {
        cardCarousel = new MedalsPanel(requireContext(), getLayoutInflater(), binding.sidePanelContainer);
        cardCarousel.addMedals(medals);

        // Binding and click wiring of the medal items goes through bindMedal, which is passed to
        // CollectionsKt.w0.
        CollectionsKt.w0(cardCarousel.getMedals(), this::bindMedal);

        cardCarousel.setOnCloseListener(this::onMedalsClosed);

        binding.sidePanelContainer.addView(cardCarousel.getView());
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.sidePanelContainer);
        constraintSet.connect(cardCarousel.getView().getId(), ConstraintSet.LEFT, 0, ConstraintSet.LEFT);
        constraintSet.connect(cardCarousel.getView().getId(), ConstraintSet.RIGHT, 0, ConstraintSet.RIGHT);
        constraintSet.connect(cardCarousel.getView().getId(), ConstraintSet.TOP, 0, ConstraintSet.TOP);
        constraintSet.setMargin(cardCarousel.getView().getId(), ConstraintSet.LEFT, marginStart);
        constraintSet.setMargin(cardCarousel.getView().getId(), ConstraintSet.RIGHT, marginEnd);
        constraintSet.applyTo(binding.sidePanelContainer);
    }

    @Override
    public void showFinishScreen() {
        activity.runOnUiThread(this::showFinishScreenOnUi);
    }

    @Override
    public void showPauseMenu() {
        activity.runOnUiThread(this::showPauseMenuOnUi);
    }

    @Override
    public void hideOverlay() {
        postToEngine(this::hideOverlayInScene);
    }

    @Override
    public void restorePuzzleState(GameConfig gameConfig, PlacementState placementState) {
        activity.runOnUiThread(() -> restorePuzzleStateOnUi(gameConfig, placementState));
    }

    @Override
    public void hidePauseMenu() {
        activity.runOnUiThread(this::hidePauseMenuOnUi);
    }

    @Override
    public void selectSectorScheme(SectorScheme scheme) {
        presenter.selectSectorScheme(scheme);
    }

    @Override
    public void resetCamera() {
        postToEngine(this::resetCameraInScene);
    }

    @Override
    public void clearBoardHighlight() {
        postToEngine(this::clearBoardHighlightInScene);
    }

    @Override
    public void setNorsaTia(NorsaTia puzzle) {
        this.puzzleData = puzzle;
    }

    @Override
    public void setPreviewVisible(boolean visible) {
        activity.runOnUiThread(() -> setPreviewVisibleOnUi(visible));
    }

    @Override
    public void showPreview() {
        activity.runOnUiThread(this::showPreviewOnUi);
    }

    /**
     * The factory receives this fragment twice as a listener, along with the container the view
     * will join. The panel's view is then pinned on all four sides of cardContainer, with the
     * given left and right margins.
     */
    @Override
    public void showBelviBexPanel(Long currentId, List<BelviBexItem> playlist, BelviBexStateHolder state, int marginStart, int marginEnd, boolean simpleMode) {
        sidePanel = panelFactory.create(FeedbackComponentHolder.from(this), currentId, simpleMode, playlist, state, this, requireContext(), getLayoutInflater(), binding.cardContainer, this);

        binding.cardContainer.addView(sidePanel.getView());
        int nextCardId = sidePanel.getView().getId();
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.cardContainer);
        constraintSet.connect(nextCardId, ConstraintSet.LEFT, 0, ConstraintSet.LEFT);
        constraintSet.connect(nextCardId, ConstraintSet.RIGHT, 0, ConstraintSet.RIGHT);
        constraintSet.connect(nextCardId, ConstraintSet.TOP, 0, ConstraintSet.TOP);
        constraintSet.connect(nextCardId, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM);
        constraintSet.setMargin(nextCardId, ConstraintSet.LEFT, marginStart);
        constraintSet.setMargin(nextCardId, ConstraintSet.RIGHT, marginEnd);
        constraintSet.applyTo(binding.cardContainer);
    }

    @Override
    public Engine onCreateEngine(EngineOptions config) {
        return engineHelper.createEngine(config);
    }

    @Override
    public void setHintsAvailable(boolean available) {
        activity.runOnUiThread(() -> setHintsAvailableOnUi(available));
    }

    @Override
    public void setEdgesHighlighted(boolean highlighted) {
        postToEngine(() -> setEdgesHighlightedInScene(highlighted));
    }

    @Override
    public void updateTrayLayout(boolean isVisible, int folderSize, int folderArrow) {
        activity.runOnUiThread(() -> updateTrayLayoutOnUi(isVisible, folderSize, folderArrow));
    }

    @Override
    public void showExitDialog() {
        activity.runOnUiThread(this::showExitDialogOnUi);
    }

    @Override
    public void showRecipe(@NonNull RecipeEvent recipeEvent) {
        presenter.showRecipe(recipeEvent);
    }

    @Override
    public void loadSave(PlacementState placementState) {
        presenter.loadSave(placementState);
    }

    @Override
    public void setProgress(float percents) {
        activity.runOnUiThread(() -> setProgressOnUi(percents));
    }

    /**
     * Does nothing while no medals panel is shown.
     */
    @Override
    public void removeMedal(int index) {
        MedalsPanel panel = cardCarousel;
        if (panel != null) {
            panel.removeMedal(index);
        }
    }

    /**
     * The pre-draw callback runs before each frame and keeps waiting until the ad container has
     * both width and height above zero. For example, 1080x0 keeps it waiting, while 1080x150 makes
     * it remove itself and notify the presenter once. It returns true so that drawing goes on
     * every time. onPause detaches it if it is still waiting.
     */
    @Override
    public void awaitAdContainerLayout() {
        preDrawListener = new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                if (binding.adContainer.getHeight() > 0 && binding.adContainer.getWidth() > 0) {
                    binding.adContainer.getViewTreeObserver().removeOnPreDrawListener(this);
                    presenter.onAdContainerMeasured();
                }
                return true;
            }
        };

        binding.adContainer.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    public void showCompletion() {
        activity.runOnUiThread(this::showCompletionOnUi);
    }

    /**
     * Always false, so the base class never treats this screen as able to go back on its own; back
     * presses are handled in onBackPressed.
     */
    @Override
    public boolean canGoBack() {
        return false;
    }

    /**
     * The launch takes two hops: this posts scheduleLaunch to the engine, and scheduleLaunch
     * registers the timer that calls launchPuzzle. The parameter order differs between the three
     * signatures, so arguments must be matched by name when any of them is edited.
     */
    @Override
    public void startPuzzle(Uri sourceUri, String targetDir, BackgroundsData backgroundTheme, GameMode gameMode, TrayInfo trayInfo, CutoutData leave, boolean keepPieces, boolean fullyOpened, PlaybackConfig soundPanelListener, boolean showKeyboardIfHasBoundCircle, boolean isNuke, boolean isHasRightBox, GameFlags activityFlags, PlaybackOptions supportListener, PiecesSortingData piecesSortingData, UiAction belviBexViewProxy) {
        postToEngine(() -> scheduleLaunch(sourceUri, targetDir, gameMode, trayInfo, backgroundTheme, activityFlags, fullyOpened, leave, keepPieces, showKeyboardIfHasBoundCircle, piecesSortingData, isNuke, isHasRightBox, belviBexViewProxy, soundPanelListener, supportListener));
    }

    @Override
    public void hideCompletion() {
        activity.runOnUiThread(this::hideCompletionOnUi);
    }

    @Override
    public void onSubscribed(@NotNull MusicManager musicManager) {
        startMusic(restored);
        restored = true;
    }

    /**
     * resumeScene does not check sceneController for null, so it goes through
     * postToEngineWhenReady instead of postToEngine like the other scene calls.
     */
    @Override
    public void onStartScreen() {
        super.onStartScreen();
        postToEngineWhenReady(this::resumeScene, false);
        presenter.onScreenStarted();
    }

    @Override
    public void onPuzzleLoaded(GameConfig config, SchemeType schemeType) {
        activity.runOnUiThread(() -> onPuzzleLoadedOnUi(config, schemeType));
    }

    /**
     * The replacement item is new, so it has to be bound and given its click handler here, just as
     * bindMedal does for the first set.
     */
    @Override
    public void replaceMedal(int index, MedalData medal) {
        MedalsPanel panel = cardCarousel;
        if (panel != null) {
            MedalItem item = panel.replaceMedal(index, medal);
            item.bind();
            ViewClickUtils.bindClick(item.getView(), (v) -> onReplacedMedalClicked(item, v));
        }
    }

    @Override
    public void onHintClicked() {
        presenter.onHintClicked();
    }

    @Override
    public void onStopScreen() {
        super.onStopScreen();
        // pause is called only once the scene controller exists.
        if (sceneController != null) {
            sceneController.pause();
        }
        presenter.onScreenStopped();
    }

    @Override
    public void setBackgroundVisible(boolean visible) {
        postToEngine(() -> setBackgroundVisibleInScene(visible));
    }

    @Override
    public void setZoom(float scaleProcents) {
        presenter.setZoom(scaleProcents);
    }

    @Override
    protected void onBackground() {

    }

    @Override
    public void showLoader() {
        activity.runOnUiThread(this::showLoaderOnUi);
    }

    @Override
    public void hideLoader() {
        activity.runOnUiThread(this::hideLoaderOnUi);
    }

    @Override
    public void showRestartDialog() {
        activity.runOnUiThread(this::showRestartDialogOnUi);
    }

    @Override
    public void animateMerge(@NotNull List<MergeInfo> groups, @NotNull PlacementSource source, @NotNull List<? extends PieceGroup> mergedGroups, int stepsToMerge) {
        presenter.showMergeEffects(groups, source, mergedGroups, stepsToMerge);
    }

    @Override
    public void setMusicEnabled(boolean musicEnabled) {
        activity.runOnUiThread(() -> setMusicEnabledOnUi(musicEnabled));
    }

    @Override
    public void setSoundEnabled(boolean soundEnabled) {
        activity.runOnUiThread(() -> setSoundEnabledOnUi(soundEnabled));
    }

    @Override
    public void setFrameColor(int frameColor) {
        postToEngine(() -> setFrameColorInScene(frameColor));
    }

    @Override
    public void showBanner() {
        binding.bannerContainer.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return Layouts.andengine_render;
    }

    @Override
    public void onBelviBexChosen(NorsaTia puzzle, boolean simpleMode) {
        GameListener listener = this.listener;
        if (listener != null) {
            listener.onBelviBexChosen(puzzle, simpleMode);
        }
    }

    @Override
    public void onShuffleClicked() {
        presenter.onShuffleClicked();
    }

    /**
     * Unlike selectCard, this resolves the GameScreen on the calling thread and posts a task
     * holding that screen. When no controller or screen exists yet, the call is dropped.
     */
    @Override
    public void highlightCard(Card card) {
        GameSceneController controller = this.sceneController;
        if (controller != null) {
            GameScreen screen = controller.getGameScreen();
            if (screen != null) {
                postToEngine(() -> screen.highlightCard(card));
            }
        }
    }

    @Override
    public void showRewardBonus() {
        activity.runOnUiThread(this::showRewardBonusOnUi);
    }

    @Override
    public void changeSchemeType(SchemeType schemeType) {
        presenter.changeSchemeType(schemeType);
    }

    /**
     * The id comes from the app-wide settings, not from this screen's arguments.
     */
    @Override
    @NonNull
    public String getUserId() {
        return AppSettings.getInstance().getUserId();
    }

    @Override
    public void onRatingChanged(int rating) {
        presenter.onRatingChanged(rating);
    }

    /**
     * Uses requireActivity instead of the activity field, so a call made while the fragment is
     * detached throws instead of posting.
     */
    @Override
    public void setInteractionLocked(boolean locked) {
        requireActivity().runOnUiThread(() -> setInteractionLockedOnUi(locked));
    }

    @Override
    public void hideRewardBonus() {
        activity.runOnUiThread(this::hideRewardBonusOnUi);
    }

    @Override
    public void showTimer() {
        activity.runOnUiThread(this::showTimerOnUi);
    }

    /**
     * Returns null when the save info has no path for this puzzle key. Otherwise the save is
     * loaded with a flag that is true while the puzzle is not yet finished. Both lookups use the
     * same key as GameConfig.
     */
    @Override
    public PlacementState findSave(GameConfig config) {
        boolean notFinished = !puzzleData.getSaveInfo().isFinished(packageArgs.getPuzzleKey());
        String filePath = puzzleData.getSaveInfo().getSavePath(packageArgs.getPuzzleKey());
        if (filePath != null) {
            return SaveFileUtils.loadSave(filePath, packageArgs.getPuzzleKey(), notFinished);
        }
        return null;
    }

    /**
     * Passes the orientation chosen in applyLayoutSizes, which is null if applyBannerLayout has
     * not run yet.
     */
    @Override
    public void loadBanner() {
        presenter.loadBanner(binding.adContainer, layoutOrientation);
    }

    @Override
    public void onPreviewClicked() {
        presenter.onPreviewClicked();
    }

    @Override
    public void hideTimer() {
        activity.runOnUiThread(this::hideTimerOnUi);
    }

    @Override
    public void setTimerProgress(float percents) {
        activity.runOnUiThread(() -> setTimerProgressOnUi(percents));
    }

    @Override
    public void setShadowsEnabled(boolean enabled) {
        postToEngine(() -> setShadowsEnabledInScene(enabled));
    }

    @Override
    public void setSnapEnabled(boolean enabled) {
        postToEngine(() -> setSnapEnabledInScene(enabled));
    }

    @Override
    public void setGridVisible(boolean visible) {
        postToEngine(() -> setGridVisibleInScene(visible));
    }

    @Override
    public void showTutorial() {
        activity.runOnUiThread(this::showTutorialOnUi);
    }

    @Override
    public void setImageUri(Uri imageUri) {
        postToEngine(() -> setImageUriInScene(imageUri));
    }

    /**
     * Every result reaches the presenter first. For request code 4, the extra review-closed notice
     * follows only when the choice is YES or CANCELED; any other choice on that code skips it.
     */
    @Override
    public void onDialogResult(int requestCode, BaseDialog.Choice choice) {
        presenter.onDialogResult(requestCode, choice);
        if (requestCode == 4 && (choice == BaseDialog.Choice.YES || choice == BaseDialog.Choice.CANCELED)) {
            presenter.onReviewDialogClosed();
        }
    }

    /**
     * The engine helper is updated on every call. The hint lock on the screen changes only when
     * the controller, its screen and the engine all exist, and that change runs on the update
     * thread. The engine field is copied to a local so the null check and the call use the same
     * value.
     */
    @Override
    public void setEngineActive(boolean enabled) {
        engineHelper.setEnabled(enabled);
        if (sceneController == null) {
            return;
        }
        GameScreen screen = sceneController.getGameScreen();
        if (screen == null) {
            return;
        }
        Engine engine = this.engine;
        if (engine == null) {
            return;
        }
        engine.runOnUpdateThread(() -> screen.setHintLocked(enabled));
    }

    @Override
    public void setBrightness(float brightness) {
        postToEngine(() -> setBrightnessInScene(brightness));
    }

    /**
     * The binding is inflated without attaching it to container, because the fragment returns the
     * root itself. setRenderer receives engine here, so the engine must already exist when the
     * view is created.
     */
    @Override
    protected View createContentView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = GameScreenBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        surface = binding.surfaceView;
        surface.setRenderer(engine, this);

        return rootView;
    }

    @Override
    public boolean isInputBlocked() {
        return presenter.isInputBlocked();
    }

    @Override
    public void setMenuScale(float scale) {
        postToEngine(() -> setMenuScaleInScene(scale));
    }

    /**
     * The sizes are applied while the banner is hidden; it stays hidden until showBanner.
     */
    @Override
    public void applyBannerLayout(TrayInfo sizes) {
        applyLayoutSizes(sizes);
        hideBanner();
    }

    @Override
    public void onPuzzleRestarted(GameConfig config, SchemeType schemeType) {
        activity.runOnUiThread(() -> onPuzzleRestartedOnUi(config, schemeType));
    }

    @Override
    public String getScreenName() {
        return "GameScreen";
    }

    @Override
    public void onMagnetClicked() {
        presenter.onMagnetClicked();
    }

    /**
     * The order matters. Dialog state and arguments are read first because ApiModule needs both.
     * Injection happens before super.onCreate, so anything super.onCreate triggers can already
     * reach presenter. The last ApiModule argument is true only on a fresh start. The application
     * context must be a LegacyDIProvider or the cast fails.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        DialogState dialogState = savedInstanceState == null ? null : DialogState.SERIALIZER.read(savedInstanceState, this);

        packageArgs = readArgs(requireArguments());

        GameState state;
        if (savedInstanceState != null) {
            restored = true;
            // The state is read under "game_state", the key that onSaveInstanceState writes.
            state = (GameState) savedInstanceState.getSerializable("game_state");
        } else {
            state = new GameState();
        }

        ApiModule module = new ApiModule(FeedbackComponentHolder.from(this), state, dialogState, packageArgs, this, savedInstanceState == null);
        ((LegacyDIProvider) requireContext().getApplicationContext()).createGameComponent(module).inject(this);

        super.onCreate(savedInstanceState);
        assets = AppContextHolder.getInstance().getAssets();

        resolveTarget();
        GameEvents.post(new ScreenStartedEvent());
        // The flag set here for COMMUNITY packages is reset to false in onDetach.
        if (packageArgs.getPackageType() == PackageSource.COMMUNITY) {
            AppSettings.getInstance().setCommunityPuzzleIsPlayed(true);
        }

        // The lambda captures the state object chosen above, so onFragmentChanged reads that
        // object rather than asking the presenter.
        fragmentCallbacks = new FragmentCallbacks(fragment -> onFragmentChanged(state, fragment));

        // toString on the difficulty throws if the arguments carried none, so every caller must go
        // through buildArgs with a non-null difficulty.
        CrashKeys.setString("DiffLevel", packageArgs.getDifficulty().toString());
        CrashKeys.setBoolean("Rotation", packageArgs.isRotationEnabled());
        CrashKeys.setString("Package", packageArgs.getPackageCode());
        CrashKeys.setString("Puzzle", packageArgs.getPuzzleCode());

        sessionTracker = new GameAreaLoadingEvent(packageArgs.getPackageCode(), packageArgs.getPuzzleCode(), packageArgs.getDifficulty(), packageArgs.isRotationEnabled());
    }

    @Override
    public EngineOptions onCreateEngineOptions() {
        return engineHelper.createOptions(activity);
    }

    /**
     * Both shader programs are loaded before the callback tells the engine that the resources are
     * ready.
     */
    @Override
    public void onCreateResources(EngineGameInterface.ResourcesCallback callback) {
        getShaderProgramManager().loadShaderProgram(PieceShaderProgram.getOrCreate());
        getShaderProgramManager().loadShaderProgram(GridShaderProgram.getOrCreate());
        callback.onResourcesCreated();
    }

    /**
     * From here on, sceneController is non-null and the unchecked ...InScene helpers can run.
     */
    @Override
    public void onCreateScene(EngineGameInterface.SceneCallback callback) {
        sceneController = new GameSceneController(engine);
        sceneController.createScene(getContext(), assets, callback, SkinProvider.getInstance().getSkin(), SkinProvider.getInstance().getBackgroundLoadingSkin());
    }

    /**
     * Releases the scene only if onCreateScene ever ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sceneController != null) {
            sceneController.release();
        }
    }

    /**
     * Undoes what onViewCreated set up: the presenter is detached, the lifecycle callbacks are
     * unregistered and the subscriptions are disposed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // A panel already removed by removeBelviBexPanel is not destroyed again here.
        if (sidePanel != null) {
            sidePanel.onDestroyView();
        }

        presenter.detachView();
        activity.getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(fragmentCallbacks);
        disposables.dispose();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        AppSettings.getInstance().setCommunityPuzzleIsPlayed(false);
    }

    /**
     * Removes the ad-container listener only if awaitAdContainerLayout was called.
     */
    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();

        if (preDrawListener != null) {
            binding.adContainer.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        }
    }

    /**
     * The engine is told first that populating is done, and only then is the presenter notified on
     * the UI thread.
     */
    @Override
    public void onPopulateScene(GameScene scene, EngineGameInterface.PopulateCallback callback) {
        callback.onScenePopulated();
        activity.runOnUiThread(this::onScenePopulatedOnUi);
    }

    @Override
    public synchronized void onResume() {
        super.onResume();
        presenter.onResume();
    }

    /**
     * The game state goes under the key onCreate reads, and the router's dialogs are written
     * through the same serializer that onCreate reads with. The board scale is handed to the
     * presenter only when the screen exists.
     */
    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("game_state", presenter.getState());

        DialogState.SERIALIZER.write(presenter.getRouter(), outState, this);

        if (sceneController != null) {
            GameScreen screen = sceneController.getGameScreen();
            if (screen != null) {
                presenter.saveBoardScale(screen.getBoardScale());
            }
        }
    }

    /**
     * The new surface size is passed to the engine helper after the base class has handled it.
     */
    @Override
    public synchronized void onSurfaceChanged(GLState glState, int width, int height) {
        super.onSurfaceChanged(glState, width, height);
        engineHelper.resize(width, height);
    }

    /**
     * Registered with recursive set to true, so the activity manager's nested fragments are
     * reported too. Generic motion on the root view, such as hover or mouse input, is routed to
     * onGenericMotion.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        presenter.attachView(this);

        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(fragmentCallbacks, true);
        rootView.setOnGenericMotionListener(this::onGenericMotion);
    }

    /**
     * Forwards to the BelviBex panel through a cast, so the panel created by panelFactory must
     * implement DifficultySelectionListener.
     */
    @Override
    public void onDifficultySelected(@NonNull GameModel gameModel, boolean isPreview) {
        if (sidePanel != null) {
            ((DifficultySelectionListener) sidePanel).onDifficultySelected(gameModel, isPreview);
        }
    }

    @Override
    public void setTrayVisible(boolean visible) {
        activity.runOnUiThread(() -> setTrayVisibleOnUi(visible));
    }

    @Override
    public boolean isGameFinished() {
        return presenter.getState().getGameStatus() == GameStatus.GAME_FINISHED;
    }

    @Override
    public void showShuffleHint() {
        activity.runOnUiThread(this::showShuffleHintOnUi);
    }

    @Override
    public void hideShuffleHint() {
        activity.runOnUiThread(this::hideShuffleHintOnUi);
    }

    /**
     * The board reset is posted to the engine only when a screen exists, but the banner is hidden
     * in every case.
     */
    @Override
    public void onRetry() {
        if (sceneController != null) {
            GameScreen screen = sceneController.getGameScreen();
            if (screen != null) {
                postToEngine(screen::resetBoard);
            }
        }
        hideBanner();
    }

    /**
     * Only REQUEST_DOWNLOAD_TIMEOUT is acted on. ABORT_DOWNLOAD aborts and WAIT_MORE keeps
     * waiting, and any other request type or action is ignored.
     */
    @Override
    public void onDownloadTimeout(@NotNull RequestType requestType, @NotNull OptionType userAction) {
        if (requestType == RequestType.REQUEST_DOWNLOAD_TIMEOUT) {
            switch (userAction) {
                case ABORT_DOWNLOAD:
                    presenter.abortDownload();
                    break;
                case WAIT_MORE:
                    presenter.waitForDownload();
                    return;
                default:
                    break;
            }
        }
    }

    @Override
    public void onSortClicked() {
        presenter.onSortClicked();
    }

    @Override
    public void setBoxVisible(boolean visible) {
        postToEngine(() -> setBoxVisibleInScene(visible));
    }

    @Override
    public void onBoxClicked() {
        presenter.onBoxClicked();
    }

    @Override
    public int getLastUsedSectorScheme(SectorScheme scheme) {
        return AppSettings.getInstance().getLastUsedSectorScheme(scheme);
    }

    @Override
    public void highlightBoard() {
        postToEngine(this::highlightBoardInScene);
    }

    /**
     * Only detaches the view and clears the field; the panel's own onDestroyView is not called
     * here.
     */
    @Override
    public void removeBelviBexPanel() {
        if (sidePanel != null) {
            binding.cardContainer.removeView(sidePanel.getView());
            sidePanel = null;
        }
    }

    @Override
    public GameStatus getGameStatus() {
        return presenter.getState().getGameStatus();
    }

    @Override
    public void setGhostImageVisible(boolean visible, boolean animated) {
        postToEngine(() -> setGhostImageVisibleInScene(visible, animated));
    }

    /**
     * The last child fragment is taken as the top one. A BaseFragment decides for itself, and a
     * BaseDialogFragment is closed and the press counted as handled. With no children, the scene
     * controller's answer is returned without calling super. For example, with one dialog open the
     * first press closes it and returns true.
     */
    @Override
    public boolean onBackPressed() {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments.size() > 0) {
            Fragment topFragment = fragments.get(fragments.size() - 1);

            if (topFragment instanceof BaseFragment) {
                return ((BaseFragment) topFragment).onBackPressed();
            }

            if (topFragment instanceof BaseDialogFragment) {
                ((BaseDialogFragment) topFragment).close();
                return true;
            }
        } else if (sceneController != null) {
            return sceneController.handleBack();
        }

        return super.onBackPressed();
    }

    @Override
    public void onFinishClicked() {
        presenter.onFinishClicked();
    }

    @Override
    public void selectCard(Card card) {
        postToEngine(() -> selectCardInScene(card));
    }

    @Override
    public void closeScreen() {
        scheduleClose();
    }

    /**
     * Calls the overlay directly without a null check, so this needs the scene to exist already.
     */
    @Override
    public void onVolumeChanged(float volumePercents) {
        sceneController.getOverlay().setVolume(volumePercents);
    }

    @Override
    public void onRestartClicked() {
        presenter.onRestartClicked();
    }

    @Override
    public void onCardChosen(@NonNull Card card) {
        activity.runOnUiThread(() -> onCardChosenOnUi(card));
    }

    /**
     * Does nothing while no medals panel is shown.
     */
    @Override
    public void setMedalsCloseVisible(boolean visible) {
        MedalsPanel panel = cardCarousel;
        if (panel != null) {
            panel.showCloseButton(visible);
        }
    }

    @Override
    public void onOverlayShown() {

    }

    @Override
    public void setRotationEnabled(boolean enabled) {
        postToEngine(() -> setRotationEnabledInScene(enabled));
    }

    @Override
    public void onExitConfirmed() {
        presenter.exitGame();
    }

    @Override
    public void onBoardReady() {
        activity.runOnUiThread(this::onBoardReadyOnUi);
    }

    /**
     * Unlike onRetry, this clears the board directly on the calling thread rather than posting to
     * the engine. The banner is hidden afterwards either way.
     */
    @Override
    public void onBoardCleared() {
        if (sceneController != null) {
            GameScreen screen = sceneController.getGameScreen();
            if (screen != null) {
                screen.clearBoard();
            }
        }
        hideBanner();
    }

}
