/*
 * Hosts the puzzle game on an AndEngine surface and acts as the view for an injected presenter,
 * which receives nearly every user and scene event. Scene callbacks are moved to the UI thread
 * with activity.runOnUiThread before they reach the presenter. Presenter requests that change the
 * scene are posted back with runOnUpdateThread and applied to the GameScreen held by
 * gameSceneHolder. Game state and the dialog queue are written in onSaveInstanceState and read
 * back in onCreate, before the game component is built from them. The engine first shows a loading
 * scene; the game scene starts later from a one-shot timer on the update thread. Overlay views
 * (next-puzzle panel, medals panel, banner, audio ad) are added to containers from the binding and
 * laid out with ConstraintSet.
 */
package com.rentania.mpuzzle.android;

import background.wallpaper.Background;
import background.wallpaper.BackgroundSettings;
import app.skin.decor.DecoratorProvider;
import app.di4.MainComponent;
import app.game.board.GridType;
import app.game.board.MergeResult;
import app.game.board.PieceGroup;
import app.di.game.GameModule;
import app.puzzle.layout.PuzzleLaunchParams;
import app.pattern.DifficultyLevel;
import app.pattern.Difficulty;
import app.pattern.GroupingConfig;
import app.pattern.PatternShape;
import app.pattern.TutorialSettings;
import mode.MoveMode;
import app.data.save.SaveData;
import medals.MedalHolder;
import app.puzzle.mode.GameMode;
import navigation.NavigationRunner;
import app.localization.PackageInfo2;
import app.localization.PackageType;
import app.localization.ShopPackage;
import app.ui.dialog.SceneManager;
import app.game.sprite.PieceShaderProgram;
import app.game.sprite.ShadowShaderProgram;

import audio.AmbientMusicListener;
import audio.MusicManager;
import audio.MusicManager2;
import audio.SoundEffectPlayer;

import app.scene.GameSceneListener;
import app.scene.GameScreen;
import app.scene.GameStatus;
import app.scene.MenuData;
import app.scene.TrayInfo;

import seldeto.SeldeToListener;

import app.dialog.confirm.ConfirmPopupFragment;
import app.dialog.confirm.SimpleConfirmPopupFragment;

import feedback.FeedbackListener;

import app.fps.FpsLimitable;

import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.IGameInterface;

import app.dialog.deleteoptions.OptionType;
import app.dialog.deleteoptions.OptionsDialogFragment;
import app.dialog.deleteoptions.OptionsRequestType;

import app.recipe.RecipeEvent;

import io.reactivex.disposables.CompositeDisposable;

import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionManager;

import com.rentania.domain.SubscriptionInfoProvider;
import com.rentania.mpuzzle.android.activities.navigation.DialogQueueState;
import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.rentania.mpuzzle.android.game.data.CutoutData;
import com.rentania.mpuzzle.android.game.data.DebugSettings;
import com.rentania.mpuzzle.android.game.data.DroppedPieceEffects;
import com.rentania.mpuzzle.android.game.fragments.BaseFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.CollectEventListener;
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.DifficultySelectListener;
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixMedalsListener;
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.RewardMarker;
import com.rentania.mpuzzle.android.game.fragments.dialog.gamerewardmedals.MedalData;
import com.rentania.mpuzzle.android.game.fragments.dialog.gamerewardmedals.MedalsPanel;
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.BelviBexListener;
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.BelviBexState;
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.BelviBexView2;
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.BelviBexViewFactory;
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.BelviBexItem;
import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItFeedbackListener;
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarView;
import com.rentania.mpuzzle.android.game.utils.PuzzleSaveUtils;
import com.rentania.mpuzzle.android.puzzle.Puzzle;
import com.rentania.utils.AppContext;
import com.rentania.utils.CrashLogger;
import com.rentania.utils.ViewExtensionsKt;
import com.rentania.utils.GameAreaLoadingTrace;
import com.rentania.utils.analytics.SubscriptionInfo;
import com.rentania.utils.audioad.AudioAdParams;
import com.rentania.utils.audioad.AudioAdPlayer;
import com.rentania.utils.audioad.EvtaVioParams;
import com.rentania.utils.audioad.OblatecParams;
import com.rentania.utils.Action;
import com.rentania.utils.Toaster;

import com.evrito.maxapplovin.api.ads.Orientation2;

import app.ui.binding3.GameScreenBinding;

import recipeevent.RecipeEventEndListener;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import org.andengine.engine.Engine;
import org.andengine.opengl.util.GLState;
import org.jetbrains.annotations.NotNull;

public class GameFragment
		extends BaseGameViewFragment
		implements GameView2, GameSceneListener, FpsLimitable, AmbientMusicListener, SeldeToListener,
		RateItFeedbackListener, FeedbackListener, ConfirmPopupFragment.OnConfirmPopupResultListener, RecipeEventEndListener,
		BrineTixMedalsListener, BelviBexListener, CollectEventListener,
		DifficultySelectListener, OptionsDialogFragment.OptionDialogCallback
{

	/**
	 * Puzzle being played, set by initNorsaTia. getPuzzleSave dereferences it without a check, and
	 * onProgressChange and handlePuzzleLoaded report it, so it must be set before those run.
	 */
	private Puzzle currentPuzzle;

	/**
	 * Injected in onCreate through createGameComponent(...).inject(this), attached in
	 * onViewCreated and detached in onDestroyView. Most callbacks below only forward to it.
	 */
	@Inject
	GameView presenter;

	/**
	 * Prepared in initAudioAd with both provider parameter sets.
	 */
	@Inject
	AudioAdPlayer audioAdManager;

	/**
	 * Builds the next-puzzles panel in showNextPuzzles.
	 */
	@Inject
	BelviBexViewFactory belviBexDialogFactory;

	/**
	 * Inflated in getContentView. Every view access below goes through it, so it is null until the
	 * view exists.
	 */
	private GameScreenBinding binding;
	/**
	 * Set only when the target fragment implements PuzzleListener, so each use checks it for null.
	 */
	private @Nullable PuzzleListener puzzleListener;
	/**
	 * Parsed from the fragment arguments in onCreate. It supplies the difficulty, codes and
	 * package type used throughout.
	 */
	private PuzzleStartParams arguments;
	/**
	 * Created in onCreateScene, when the engine asks for its first scene. It is null before that,
	 * which is why save, destroy, FPS and motion code check it. The apply* helpers do not check
	 * it.
	 */
	private SceneManager gameSceneHolder;
	private AssetManager assets;
	/**
	 * Creates the engine and its options, and tracks the camera size and the FPS limit for this
	 * fragment.
	 */
	private EngineHolder engineHelper = new EngineHolder();
	/**
	 * Registered recursively with the activity's fragment manager in onViewCreated and removed in
	 * onDestroyView. Its lambda passes fragments to handleFragmentReturn.
	 */
	private FragmentCallbacks fragmentCallbacks;
	/**
	 * Passed to playGameMusic as the restored flag. It starts false on a fresh launch and true
	 * after recreation, and becomes true after the first playAmbientMusic call.
	 */
	private boolean ambientMusicPlayed;
	/**
	 * Set by applyBannerLayout and read by runBannerPreload, so initBanner must run before the
	 * preload.
	 */
	private Orientation2 bannerOrientation;
	/**
	 * Kept in a field so onPause can remove it if the banner never reached a non-zero size.
	 */
	private ViewTreeObserver.OnPreDrawListener preDrawListener;
	/**
	 * Disposed once in onDestroyView.
	 */
	private CompositeDisposable disposables = new CompositeDisposable();

	/** Traces how long the puzzle takes to load */
	private GameAreaLoadingTrace puzzleTimer;

	/**
	 * Set by showNextPuzzles and cleared in onBelviBexClosed. onDestroyView and onDifficultySelect
	 * forward to it only while it is set.
	 */
	private @Nullable
    BelviBexView2 belviBexDialog;
	/**
	 * Set by showBrineTixMedals. It is cleared at the end of the hide animation only if it still
	 * refers to the panel that was hidden.
	 */
	private @Nullable
    MedalsPanel rewardMedalsDialog;

	@Override
	protected int getSurfaceViewId()
	{
		// Layout id of the render surface that the base class looks up.
		return R.id.andengine_render;
	}

	/**
	 * Left empty because the renderer is attached in getContentView through
	 * surfaceView.setRenderer.
	 */
	@Override
	protected void initRenderer()
	{
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
        // The dialog queue is restored only on recreation. On a fresh start, null goes into
        // GameModule.
        DialogQueueState dialogs = null;
        if (savedInstanceState != null) {
            dialogs = DialogQueueState.StateSerializer.restoreFromBundle(savedInstanceState, this);
        }

        // requireArguments throws IllegalStateException when the fragment was created without a
        // bundle. The bundle normally comes from createStartBundle.
        arguments = readArguments(requireArguments());

        GameState gameState;
        if (savedInstanceState != null) {
            // The key matches onSaveInstanceState. Marking music as already played makes
            // playAmbientMusic pass restored = true after recreation.
            gameState = (GameState) savedInstanceState.getSerializable("game_state");
            ambientMusicPlayed = true;
        } else {
            gameState = new GameState();
        }

        // The module is built from the restored or fresh state and dialog queue, so both must be
        // known first. The last argument is true only on a fresh start.
        GameModule module = new GameModule(LifecycleOwnerKt.getLifecycleScope(this), gameState, dialogs, arguments, this, savedInstanceState == null);
        MainComponent app = (MainComponent) requireContext().getApplicationContext();
        // The application object must implement MainComponent for this cast. Injection runs before
        // super.onCreate, so presenter and the other injected fields are already set when the base
        // class and later callbacks run.
        app.createGameComponent(module).inject(this);
		super.onCreate(savedInstanceState);

		assets = AppContext.getInstance().getAssets();

		retrieveTargetFragment();

		// Gives the sound manager a new effect player each time the fragment is created.
		SoundManager.init(new SoundEffectPlayer());

		if (arguments.getPackageType() == PackageType.COMMUNITY) {
			// Sets the community-played flag while a community package is open. onDetach clears
			// it.
			GameSettings.getInstance().setCommunityPuzzlePlayed(true);
		}

		// The lambda captures the GameState instance created above, the same one handed to
		// GameModule. handleFragmentReturn reads the game status from it.
		fragmentCallbacks = new FragmentCallbacks((fragment) -> handleFragmentReturn(gameState, fragment));

		// Records launch details under fixed keys so crash reports show which puzzle and settings
		// were active.
		CrashLogger.setString("DiffLevel", arguments.getDifficultyLevel().toString());
		CrashLogger.setBool("Rotation", arguments.isRotation());
		CrashLogger.setString("Package", arguments.getPackageCode());
		CrashLogger.setString("Puzzle", arguments.getPuzzleCode());

		// Only built here. It is started in startGameScene and stopped in handlePuzzleLoaded, so
		// it measures the time from scene start to the loaded callback.
		puzzleTimer =
				new GameAreaLoadingTrace(arguments.getPackageCode(), arguments.getPuzzleCode(), arguments.getDifficultyLevel(),
						arguments.isRotation());
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// The view is attached before any scene callback can reach the presenter.
		presenter.attachView(this);
		// Registered with recursive = true, so fragments nested in child managers also reach
		// handleFragmentReturn.
		activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(fragmentCallbacks, true);
		// Routes generic motion events (pointer and scroll input that is not a touch) into the
		// scene through handleGenericMotion.
		rootView.setOnGenericMotionListener(this::handleGenericMotion);
	}

	@Override
	public void onSaveInstanceState(@NotNull Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Same key that onCreate reads. GameState must stay Serializable for this to work.
		outState.putSerializable("game_state", presenter.getState());
		DialogQueueState.StateSerializer.saveToBundle(presenter.getPopupQueueState(), outState, this);
		// Skipped while the engine has not created the scene holder, or while only the loading
		// scene exists. Otherwise the presenter learns whether the board has piece groups.
		if (gameSceneHolder != null) {
			GameScreen gameScene = gameSceneHolder.getGameScene();
			if (gameScene != null) {
				presenter.initContinue(gameScene.haveGroups());
			}
		}
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
		// Clears the flag that onCreate sets for community packages.
		GameSettings.getInstance().setCommunityPuzzlePlayed(false);
	}

	@Override
	protected View getContentView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container)
	{
		binding = GameScreenBinding.inflate(inflater, container, false);
		// Sets the base class's rootView and surfaceView. The engine passed to setRenderer must
		// already exist at this point.
		rootView = binding.getRoot();

		surfaceView = binding.andengineRender;
		surfaceView.setRenderer(engine, this);

		return rootView;
	}

	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions)
	{
		// Engine creation is delegated so the helper can later apply camera size and FPS limits to
		// it.
		return engineHelper.onCreateEngine(pEngineOptions);
	}

	@Override
	public EngineOptions onCreateEngineOptions()
	{
		return engineHelper.onCreateEngineOptions(activity);
	}

	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback)
	{
		// Both shaders are loaded before the callback, because the engine moves on to scene
		// creation only after onCreateResourcesFinished.
		getShaderProgramManager().loadShaderProgram(PieceShaderProgram.getInstance());
		getShaderProgramManager().loadShaderProgram(ShadowShaderProgram.getInstance());
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)
	{
		// The holder starts with a loading screen and takes the engine's scene callback, so it,
		// not this method, reports when the scene is created.
		gameSceneHolder = new SceneManager(engine);
		gameSceneHolder.showLoadingScreen(getContext(), assets, pOnCreateSceneCallback, DecoratorProvider.getDecorator().getDecorForLoadingScreen(),
				DecoratorProvider.getDecorator().getBackgroundForLoadingScreen());
	}

	@Override
	public void onPopulateScene(Scene pScene, IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback)
	{
		// Nothing is added here. The engine is told at once, and the presenter hears about it on
		// the UI thread.
		pOnPopulateSceneCallback.onPopulateSceneFinished();

		activity.runOnUiThread(this::handlePopulateScene);
	}

	@Override
	public synchronized void onResume()
	{
		super.onResume();
		// Fragment resume and engine resume (onResumeGame) are reported to the presenter
		// separately.
		presenter.onResume();
	}

	@Override
	public void onResumeGame()
	{
		super.onResumeGame();

		// gameSceneHolder is not null-checked here, so this relies on onCreateScene having run
		// first.
		gameSceneHolder.onResume();
		presenter.onResumeGame();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		presenter.onPause();
		// Drops a banner listener that is still waiting for a non-zero banner size, so it does not
		// fire after the pause.
		if (preDrawListener != null) {
			binding.banner.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
		}
	}

	@Override
	public synchronized void onSurfaceChanged(GLState pGLState, int pWidth, int pHeight)
	{
		super.onSurfaceChanged(pGLState, pWidth, pHeight);
		// Runs after the base handling so the camera takes the new surface dimensions.
		engineHelper.setCameraSize(pWidth, pHeight);
	}

	@Override
	public void onPauseGame()
	{
		super.onPauseGame();

		// The scene is paused on the update thread so it does not change while a frame is running.
		runOnUpdateThread(this::pauseScene, false);

		presenter.onPauseGame();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Checked because the fragment can be destroyed before the engine ever created the scene
		// holder.
		if (gameSceneHolder != null) {
			gameSceneHolder.onDestroy();
		}
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// The panel is notified before the presenter detaches, and the Rx subscriptions are
		// disposed last.
		if (belviBexDialog != null) {
			belviBexDialog.onDestroyView();
		}
		presenter.detachView();
		activity.getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(fragmentCallbacks);
		disposables.dispose();
	}

	@Override
	protected void setupTopBar(TopBarView topBarView)
	{
		super.setupTopBar(topBarView);
		// Hides the activity's shared top bar and sets the fragment's own bar to show the level
		// with no back, notification or settings controls.
		activity.hideTopBar();
		topBarView.showLevel();
		topBarView.hideNotifications();
		topBarView.setBackVisible(false);
		topBarView.hideSettings();
	}

	@Override
	public void setMusicEnabled(final boolean enabled)
	{
		// Scene settings are changed on the engine update thread. The apply* helpers read
		// getGameScene() without a check, so the game scene must exist when the task runs.
		runOnUpdateThread(() -> applyMusicEnabled(enabled));
	}

	@Override
	public void setSoundEnabled(final boolean enabled)
	{
		runOnUpdateThread(() -> applySoundEnabled(enabled));
	}

	@Override
	public void setVibrationEnabled(final boolean enabled)
	{
		runOnUpdateThread(() -> applyVibrationEnabled(enabled));
	}

	@Override
	public void setCurrentBackground(final Background aBackground)
	{
		// Unlike the sibling setters, this one checks for a scene first and captures the scene
		// now, not when the posted task runs.
		if (gameSceneHolder != null) {
			GameScreen gameScene = gameSceneHolder.getGameScene();
			if (gameScene != null) {
				runOnUpdateThread(() -> gameScene.setCurrentBackground(aBackground));
			}
		}
	}

	@Override
	public void setBrightnessBackground(float brightness)
	{
		runOnUpdateThread(() -> applyBrightnessBackground(brightness));
	}

	@Override
	public void setBrightnessBackgroundPreview(float brightness)
	{
		runOnUpdateThread(() -> applyBrightnessBackgroundPreview(brightness));
	}

	@Override
	public void refreshBackground(Background background)
	{
		runOnUpdateThread(() -> refreshGameBackground(background));
	}

	@Override
	public void onBackgroundChanged(@NonNull Background background)
	{
		// Engine callbacks from here to onEdgesPiecesOnlySwitched arrive off the UI thread and are
		// moved to it before reaching the presenter.
		activity.runOnUiThread(() -> handleBackgroundChanged(background));
	}

	@Override
	public void onMusicCheckChanged(final boolean pChecked)
	{
		activity.runOnUiThread(() -> handleMusicCheckChanged(pChecked));
	}

	@Override
	public void onSoundCheckChanged(final boolean pChecked)
	{
		activity.runOnUiThread(() -> handleSoundCheckChanged(pChecked));
	}

	@Override
	public void onVibrationCheckChanged(final boolean pChecked)
	{
		activity.runOnUiThread(() -> handleVibrationCheckChanged(pChecked));
	}

	@Override
	public void onPreviewImageSwitched(final boolean pChecked)
	{
		activity.runOnUiThread(() -> handlePreviewImageSwitched(pChecked));
	}

	@Override
	public void onPreviewBackgroundSwitched(final boolean pChecked)
	{
		activity.runOnUiThread(() -> handlePreviewBackgroundSwitched(pChecked));
	}

	@Override
	public void onBackgroundsShow()
	{
		activity.runOnUiThread(this::handleBackgroundsShow);
	}

	@Override
	public void onBrightnessBackgroundChanged(float brightness)
	{
		activity.runOnUiThread(() -> handleBrightnessBackgroundChanged(brightness));
	}

	@Override
	public void onBrightnessBackgroundPreviewChanged(float brightness)
	{
		activity.runOnUiThread(() -> handleBrightnessBackgroundPreviewChanged(brightness));
	}

	@Override
	public void onMenuTutorialShown()
	{
		activity.runOnUiThread(this::handleMenuTutorialShown);
	}

	@Override
	public void onMenuOpened()
	{
		activity.runOnUiThread(this::handleMenuOpened);
	}

	@Override
	public void onMenuClosed()
	{
		activity.runOnUiThread(this::handleMenuClosed);
	}

	@Override
	public void onSlideOutUIHidden()
	{
		activity.runOnUiThread(this::handleSlideOutUIHidden);
	}

	@Override
	public void onTutorialDragAnimationStarted()
	{
		activity.runOnUiThread(this::handleTutorialDragAnimationStarted);
	}

	@Override
	public void onTutorialHomeAnimationStarted()
	{
		activity.runOnUiThread(this::handleTutorialHomeAnimationStarted);
	}

	@Override
	public void onTutorialMenuHidden()
	{
		activity.runOnUiThread(this::handleTutorialMenuHidden);
	}

	@Override
	public void onMagnetClick(boolean isInBox, int magnetsCount, int xPos)
	{
		activity.runOnUiThread(() -> handleMagnetClick(isInBox, magnetsCount, xPos));
	}

	@Override
	public void onFinishTrayButtonsShowed()
	{
		activity.runOnUiThread(this::handleFinishTrayButtonsShowed);
	}

	@Override
	public void onNoAdsButtonClicked()
	{
		activity.runOnUiThread(this::handleNoAdsButtonClicked);
	}

	@Override
	public void onEdgesDisabled()
	{
		activity.runOnUiThread(this::handleEdgesDisabled);
	}

	@Override
	public void onCircleTutorialStart()
	{
		activity.runOnUiThread(this::handleCircleTutorialStart);
	}

	@Override
	public void onCircleTutorialComplete()
	{
		activity.runOnUiThread(this::handleCircleTutorialComplete);
	}

	@Override
	public void onShowRotationTutorial()
	{
		activity.runOnUiThread(this::handleShowRotationTutorial);
	}

	@Override
	public void onShowZoomTutorial(DifficultyLevel shape)
	{
		// Unlike its neighbours, this calls the presenter directly on the calling thread.
		presenter.onShowZoomTutorial(shape);
	}

	@Override
	public void onTouchPanelClick()
	{
		activity.runOnUiThread(this::handleTouchPanelClick);
	}

	@Override
	public void onTouchPanelHide()
	{
		activity.runOnUiThread(this::handleTouchPanelHide);
	}

	@Override
	public void onEdgesPiecesOnlySwitched(boolean isEnabled)
	{
		activity.runOnUiThread(() -> handleEdgesPiecesOnlySwitched(isEnabled));
	}

	@Override
	public void onPuzzleImageDownloadFinish(Uri uri)
	{
		// The downloaded image is handed to the game scene on the update thread. The helper below
		// does not check that the scene exists.
		runOnUpdateThread(() -> handlePuzzleImageDownloadFinish(uri));
	}

	private void handlePuzzleImageDownloadFinish(Uri uri)
	{
		gameSceneHolder.getGameScene().onPuzzleImageDownloadFinish(uri);
	}

	@Override
	public void onPinchZoomChanged(float zoomLevel)
	{
		// Piece interaction events from here to onStartDragPiece go to the presenter on the
		// calling thread without a thread change.
		presenter.onPinchZoomChanged(zoomLevel);
	}

	@Override
	public void onPieceDrop()
	{
		presenter.onPieceDrop();
	}

	@Override
	public void onRotatePiece()
	{
		presenter.onRotatePiece();
	}

	@Override
	public void onStartDragPiece()
	{
		presenter.onStartDragPiece();
	}

	@Override
	public void onClickedBtnHome()
	{
		activity.runOnUiThread(this::handleHomeClick);
	}

	@Override
	public void onClickedButtonShare()
	{
		activity.runOnUiThread(this::handleShareButtonClick);
	}

	@Override
	public void onClickedButtonStory()
	{
		activity.runOnUiThread(this::handleStoryButtonClick);
	}

	@Override
	public void onClickedBtnShop()
	{
		// Opens the shop through the navigation runner. openShop then moves to the UI thread.
		openShop();
	}

	@Override
	public void onConnectPiece()
	{
		presenter.onConnectPiece();
	}

	@Override
	public void onPuzzleSolved(final PuzzleLaunchParams aArgument, final GridType gridType)
	{
		// Solving is handled on the UI thread, which also hides the banner container.
		activity.runOnUiThread(() -> handlePuzzleSolved(aArgument, gridType));
	}

	@Override
	public void onPuzzleSolveHandled(Puzzle puzzle, boolean handled)
	{
		// Reports the outcome to the listener, if the target fragment provided one.
		if (puzzleListener != null) {
			puzzleListener.onPuzzleSolved(puzzle, handled);
		}
	}

	@Override
	public void onProgressChange(Puzzle puzzle)
	{
		if (puzzleListener != null) {
			// The listener receives the puzzle stored in currentPuzzle.
			puzzleListener.onPuzzleCompletenessChanged(currentPuzzle);
		}
	}

	@Override
	public void onPiecesDroppedInRightPlace(final int aCountRightPiece, final float aPercents, final float aPercentsChanges,
			@Nullable DroppedPieceEffects aStartEffectOnPiecesPlace)
	{
		activity.runOnUiThread(() -> handlePiecesDroppedInRightPlace(aCountRightPiece, aPercents, aPercentsChanges,
				aStartEffectOnPiecesPlace));
	}

	@Override
	public void onZoomChanged(GridType gridType)
	{
		presenter.onZoomChanged(gridType);
	}

	@Override
	public void onShowTopbar()
	{
		activity.runOnUiThread(this::showTopBarForGame);
	}

	@Override
	public void onHideTopbar()
	{
		activity.runOnUiThread(this::hideTopBarForGame);
	}

	@Override
	public void onGameSceneStarted()
	{
		activity.runOnUiThread(this::handleGameSceneStarted);
	}

	@Override
	public GameStatus getGameStatus()
	{
		return presenter.getState().getGameStatus();
	}

	@Override
	public SaveData getPuzzleSave(PuzzleLaunchParams args)
	{
		// noUnity is true when the completeness record says the current difficulty is not in
		// progress. It is passed on to the loader together with the save path.
		final boolean noUnity = !(currentPuzzle.getCompleteness().isInProgress(arguments.getDifficulty()));
		final String path = currentPuzzle.getCompleteness().getSaveFile(arguments.getDifficulty());
		// Returns null when no save file is recorded for this difficulty, and the caller must
		// handle that.
		if (path != null) {
			return PuzzleSaveUtils.loadPuzzle(path, arguments.getDifficulty(), noUnity);
		}
		return null;
	}

	@Override
	public void initNorsaTia(Puzzle puzzle)
	{
		currentPuzzle = puzzle;
	}

	@Override
	public void initBanner(TrayInfo trayInfo)
	{
		// The banner area is sized from TrayInfo first and then hidden until showBannerContainer
		// makes it visible.
		applyBannerLayout(trayInfo);
		hideBannerContainer();
	}

	@Override
	public void initAudioAd()
	{
		CardView container = binding.audioAdContainer.evtavioBannerMediumRectangle;
		TextView adTimerText = binding.audioAdContainer.evtavioTimerText;
		ProgressBar adTimerProgress = binding.audioAdContainer.evtavioTimerFill;
		ImageView reportInfoButton = binding.audioAdContainer.adReportInfoIcon;
		Button reportButton = binding.audioAdContainer.adReportButton;
		ImageView skipAdButton = binding.audioAdContainer.evtavioSkipButton;
		ImageView muteAdButton = binding.audioAdContainer.evtavioMuteButton;
		ImageView unmuteAdButton = binding.audioAdContainer.evtavioUnmuteButton;

		// Margins and width are read in dp, the units OblatecParams receives.
		int marginStart =
				AppContext.getInstance().getDimensionInDp(R.dimen.audio_ad_banner_margin_start);
		int marginTop = AppContext.getInstance().getDimensionInDp(R.dimen.audio_ad_banner_margin_top);
		int width = AppContext.getInstance().getDimensionInDp(R.dimen.audio_ad_banner_w);

		// Both ad providers are offered together. The Oblatec entry gets position and width in dp,
		// and the EvtaVio entry gets the views it drives.
		List<AudioAdParams> params = Arrays.asList(
				new OblatecParams(activity, marginStart, marginTop, width),
				new EvtaVioParams(container, adTimerText, adTimerProgress, reportInfoButton,
						reportButton, skipAdButton, muteAdButton, unmuteAdButton));

		// Both parameter sets are handed over in one list, in the order built above.
		audioAdManager.prepareAd(params);
	}


	@Override
	public void seldeToOnCheckpoint()
	{
		presenter.seldeToOnCheckpoint();
	}

	@Override
	public void seldeToOnEventEnd()
	{
		presenter.seldeToOnEventEnd();
	}

	@Override
	@NonNull
	public String getGameBackground()
	{
		return GameSettings.getInstance().getGameBackground();
	}

	@Override
	public int getLastUsedSectorSchemeCode(DifficultyLevel shape)
	{
		return GameSettings.getInstance().getLastUsedSectorSchemeCode(shape);
	}

	@Override
	public boolean isFinished()
	{
		// The game counts as finished only in the GAME_FINISHED status. Every other status returns
		// false.
		return presenter.getState().getGameStatus() == GameStatus.GAME_FINISHED;
	}

	@Override
	public void exit(boolean forceExit)
	{
		// requireActivity throws IllegalStateException if the fragment is no longer attached when
		// this is called.
		requireActivity().runOnUiThread(() -> handleExit(forceExit));
	}

	@Override
	public void onConfirmPopupResult(int requestCode, ConfirmPopupFragment.ConfirmResult result)
	{
		// The presenter receives every result. Request code 4 with YES or CANCELED also triggers
		// the cutouts download error handling; NO and other codes do not.
		presenter.onConfirmPopupResult(requestCode, result);
		if (requestCode == 4 && (result == ConfirmPopupFragment.ConfirmResult.YES || result == ConfirmPopupFragment.ConfirmResult.CANCELED)) {
			presenter.handleCutoutsDownloadError();
		}
	}

	@Override
	public void onOptionsDialogResult(@NotNull OptionsRequestType requestType, @NotNull OptionType optionType) {
		// Only the download-timeout request is handled here, and only its two options. Other
		// request types and options are ignored.
		if (requestType == OptionsRequestType.REQUEST_DOWNLOAD_TIMEOUT) {
			switch (optionType) {
				case ABORT_DOWNLOAD:
					presenter.onAbortDownload();
					break;
				case WAIT_MORE:
					presenter.onWaitDownloadMore();
					break;
			}
		}
	}

	@Override
	public void playAmbientMusic(@NotNull MusicManager2 musicManager) {
		// Passes false on the first play of a fresh launch and true afterwards or after
		// recreation. For example, the first call on a new fragment plays with restored = false
		// and then sets the flag, so a second call passes true.
		playGameMusic(ambientMusicPlayed);
		ambientMusicPlayed = true;
	}

	private void playGameMusic(boolean restored) {
		MusicManager.getInstance().playGameMusic(restored);
	}

	@Override
	public void buyVipBackground(String s)
	{
		// Forwards to the presenter on the UI thread. The background identifier passed in is not
		// forwarded.
		activity.runOnUiThread(this::handleBuyVipBackground);
	}

	@Override
	public void showCutPieces()
	{
		// Shows the cut pieces on the loading scene, on the update thread.
		runOnUpdateThread(this::showCutPiecesInScene);
	}

	@Override
	public void setCutPiecesProgress(float progress)
	{
		// Updates the loading scene directly on the calling thread. The loading scene must exist.
		gameSceneHolder.getLoadingScene().setCutPiecesProgress(progress);
	}

	@Override
	public void savePuzzle(PuzzleLaunchParams args, SaveData saveData)
	{
		// Saving is handled by the presenter on the UI thread.
		activity.runOnUiThread(() -> handleSavePuzzle(args, saveData));
	}

	@Override
	public void runBannerPreload()
	{
		// Uses the orientation chosen in applyBannerLayout, so initBanner must have run.
		presenter.addBanner(binding.banner, bannerOrientation);
	}

	@Override
	public void showBanner()
	{
		// The presenter is told only once the banner has a measured non-zero width and height. The
		// listener then removes itself so it fires once. It returns true so the current draw is
		// not cancelled.
		preDrawListener = new ViewTreeObserver.OnPreDrawListener()
		{
			@Override
			public boolean onPreDraw()
			{
				if (binding.banner.getHeight() > 0 && binding.banner.getWidth() > 0) {
					binding.banner.getViewTreeObserver().removeOnPreDrawListener(this);
					presenter.onBannerContainerReady();
				}
				return true;
			}
		};

		binding.banner.getViewTreeObserver().addOnPreDrawListener(preDrawListener);

	}

	@Override
	public void showBannerContainer()
	{
		// Makes the container visible again after hideBannerContainer, which sets it to GONE so it
		// takes no layout space.
		binding.adContainer.setVisibility(View.VISIBLE);
	}

	private void hideBannerContainer()
	{
		binding.adContainer.setVisibility(View.GONE);
	}

	@Override
	public void hidePuzzleName()
	{
		runOnUpdateThread(this::hidePuzzleNameInScene);
	}

	@Override
	public void hideTouchPanel()
	{
		runOnUpdateThread(this::hideTouchPanelInScene);
	}


	@Override
	public boolean topBarAlwaysOnTop()
	{
		// This fragment's top bar is not forced above other content.
		return false;
	}

	@Override
	public String getFragmentName()
	{
		return "GameScreen";
	}

	@Override
	public boolean isLastPuzzle()
	{
		// Always false in this fragment.
		return false;
	}

	@Override
	public void onBelviBexClosed()
	{
		// Removes the panel's view and clears the field. A second call does nothing.
		if (belviBexDialog != null) {
			binding.nextPuzzlesContainer.removeView(belviBexDialog.getView());
			belviBexDialog = null;
		}
	}

	@Override
	public void onBelviBexUnlockExtraForCoins(int coins)
	{
		presenter.onUnlockExtraForCoins(coins);
	}

	@Override
	public void showNextPuzzles(
			Long categoryId,
			List<BelviBexItem> nextPuzzles,
			BelviBexState state,
			int left,
			int right,
			boolean hasMagic)
	{
		// The panel is bound to this fragment's lifecycle scope and added to nextPuzzlesContainer.
		// This fragment is passed twice, once in each of the two callback positions of create.
		belviBexDialog =
				belviBexDialogFactory
						.create(
								LifecycleOwnerKt.getLifecycleScope(this),
								categoryId,
								hasMagic,
								nextPuzzles,
								state,
								this,
								requireContext(),
								getLayoutInflater(),
								binding.nextPuzzlesContainer,
								this);
		binding.nextPuzzlesContainer.addView(belviBexDialog.getView());

		// The panel view needs an id for ConstraintSet. The set is cloned after addView so the new
		// child is part of it.
		int id = belviBexDialog.getView().getId();
		final ConstraintSet set = new ConstraintSet();
		set.clone(binding.nextPuzzlesContainer);

		// Pins the panel to all four sides of the container, with the given left and right margins
		// in pixels.
		set.connect(id, ConstraintSet.LEFT, 0, ConstraintSet.LEFT);
		set.connect(id, ConstraintSet.RIGHT, 0, ConstraintSet.RIGHT);
		set.connect(id, ConstraintSet.TOP, 0, ConstraintSet.TOP);
		set.connect(id, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM);
		set.setMargin(id, ConstraintSet.LEFT, left);
		set.setMargin(id, ConstraintSet.RIGHT, right);

		set.applyTo(binding.nextPuzzlesContainer);
	}

	@Override
	public void showError()
	{
		// Shows a short generic error toast.
		Toaster.shortToast.show(getContext(), R.string.common_error_message);
	}

	@Override
	public void onRecipeEventEnd(@NonNull RecipeEvent recipeEvent)
	{
		presenter.onRecipeEventEnd(recipeEvent);
	}

	@Override
	public void showGameScene(Uri uri, String puzzleName, BackgroundSettings bs, PatternShape patternShape, TrayInfo trayInfo,
			CutoutData cutoutData, boolean isStartedAfterRewardVideo, boolean isRestore, TutorialSettings tutorialSettings,
			boolean isAfterCutPieces, boolean isVibrationAvailable, boolean isSoundAvailable, MenuData menuData,
			DebugSettings debugSettings, GroupingConfig groupingConfig, Action onGameSceneShown, Boolean isRestored)
	{
		// Posted to the update thread. The arguments are reordered for
		// showGameSceneOnUpdateThread, and isRestore becomes showHintInTheBeginning in
		// startGameScene.
		runOnUpdateThread(() -> showGameSceneOnUpdateThread(uri, puzzleName, patternShape, trayInfo, bs, menuData, isRestore,
				cutoutData, isStartedAfterRewardVideo, isAfterCutPieces, groupingConfig, isVibrationAvailable, isSoundAvailable,
				onGameSceneShown, tutorialSettings, debugSettings, isRestored));
	}

	@Override
	public void showHomeButton(boolean shouldBack, boolean isHomePossible)
	{
		// The show* and use* requests up to setNeedShowNoAds are applied on the update thread by
		// helpers that assume the game scene exists.
		runOnUpdateThread(() -> applyHomeButton(shouldBack, isHomePossible));
	}

	@Override
	public void showStoryButton(boolean value)
	{
		runOnUpdateThread(() -> applyStoryButton(value));
	}

	@Override
	public void showTouchPanel(boolean forShow)
	{
		runOnUpdateThread(() -> applyTouchPanel(forShow));
	}

	@Override
	public void showPuzzleName(boolean value)
	{
		runOnUpdateThread(() -> applyPuzzleNameVisibility(value));
	}

	@Override
	public void onPuzzleNameClick()
	{
		activity.runOnUiThread(this::handlePuzzleNameClick);
	}

	@Override
	public void updateMagnetsAmount(int amount)
	{
		runOnUpdateThread(() -> applyMagnetsAmount(amount));
	}

	@Override
	public void useMagnet()
	{
		runOnUpdateThread(this::useMagnetInScene);
	}

	@Override
	public void setPinchEnabled(boolean isEnabled)
	{
		runOnUpdateThread(() -> applyPinchEnabled(isEnabled));
	}

	@Override
	public void setNeedShowNoAds(final boolean need)
	{
		runOnUpdateThread(() -> applyNeedShowNoAds(need));
	}

	@Override
	public void onNoAdsBought()
	{
		// The scene is updated on the update thread if it exists. The banner container is hidden
		// whether or not a scene exists.
		if (gameSceneHolder != null) {
			GameScreen gameScreen = gameSceneHolder.getGameScene();
			if (gameScreen != null) {
				runOnUpdateThread(gameScreen::onNoAdsBought);
			}
		}
		hideBannerContainer();
	}

	@Override
	public void onSubscribeSucceed()
	{
		// Unlike onNoAdsBought, the scene is called directly on the calling thread. The banner
		// container is hidden either way.
		if (gameSceneHolder != null) {
			GameScreen gameScreen = gameSceneHolder.getGameScene();
			if (gameScreen != null) {
				gameScreen.onSubscriptionSucceed();
			}
		}
		hideBannerContainer();
	}

	@Override
	public void onPuzzleLoaded(PuzzleLaunchParams aArgument, GridType gridType)
	{
		// Moves to the UI thread, where the load trace is stopped and the listener is told the
		// puzzle started.
		activity.runOnUiThread(() -> handlePuzzleLoaded(aArgument, gridType));
	}


	@Override
	public void onPuzzleSaveLoaded(SaveData aData)
	{
		presenter.onPuzzleSaveLoaded(aData);
	}

	@Override
	public void onGroupsMerged(@NotNull List<MergeResult> groups, @NotNull MoveMode moveMode,
			@NotNull List<? extends PieceGroup> draggedPieceGroups, int similarityMode)
	{
		// Merge results pass straight to the presenter on the calling thread.
		presenter.handleGroupMerge(groups, moveMode, draggedPieceGroups, similarityMode);
	}

	@Override
	public void onDrag(@NonNull PieceGroup pieceGroup)
	{
		presenter.handleDrag(pieceGroup);
	}

	@Override
	public void updateBrineTixMedal(int index, MedalData medalData)
	{
		// Replaces the medal at the index, shows its end state and gives it a new single-click
		// listener that sends its data to the presenter.
		if (rewardMedalsDialog != null) {
			MedalHolder medal = rewardMedalsDialog.updateMedal(index, medalData);
			medal.showEnd();
			ViewExtensionsKt.setSingleOnClickListener(medal.getView(), (view) -> handleUpdatedMedalClick(medal, view));
		}
	}


	@Override
	public void showBrineTixMedals(List<MedalData> medals, int left, int right)
	{
		// A new panel is created on each call and replaces the field. Each medal is first shown in
		// its end state and given a click listener.
		rewardMedalsDialog = new MedalsPanel(requireContext(), getLayoutInflater(), binding.medalsContainer);
		rewardMedalsDialog.createMedals(medals);
		CollectionsKt.forEach(rewardMedalsDialog.getMedals(), this::bindMedalView);

		rewardMedalsDialog.setCloseListener(this::handleMedalsGroupClose);

		binding.medalsContainer.addView(rewardMedalsDialog.getView());

		final ConstraintSet set = new ConstraintSet();
		set.clone(binding.medalsContainer);

		// Pinned to the top, left and right of the container only, with no bottom constraint,
		// using the given side margins.
		set.connect(rewardMedalsDialog.getView().getId(), ConstraintSet.LEFT, 0, ConstraintSet.LEFT);
		set.connect(rewardMedalsDialog.getView().getId(), ConstraintSet.RIGHT, 0, ConstraintSet.RIGHT);
		set.connect(rewardMedalsDialog.getView().getId(), ConstraintSet.TOP, 0, ConstraintSet.TOP);
		set.setMargin(rewardMedalsDialog.getView().getId(), ConstraintSet.LEFT, left);
		set.setMargin(rewardMedalsDialog.getView().getId(), ConstraintSet.RIGHT, right);

		set.applyTo(binding.medalsContainer);
	}

	@Override
	public void hideBrineTixMedal(int medalIndex)
	{
		// Does nothing once the panel is gone, for example after the hide animation ended.
		if (rewardMedalsDialog != null) {
			rewardMedalsDialog.hideMedal(medalIndex);
		}
	}

	@Override
	public void showMedalsCloseButton(boolean forShow)
	{
		if (rewardMedalsDialog != null) {
			rewardMedalsDialog.showCloseButton(forShow);
		}
	}

	@Override
	public void hideMedalsGroup()
	{
		if (rewardMedalsDialog != null) {
			// The panel is captured so the end callback removes the panel that was hidden, even if
			// showBrineTixMedals has created a new one in the meantime.
			final MedalsPanel panel = rewardMedalsDialog;
			Transition transition = new Slide(Gravity.TOP);
			transition.addTarget(rewardMedalsDialog.getView());
			transition.addListener(new TransitionListenerAdapter()
			{
				@Override
				public void onTransitionEnd(@NonNull Transition transition)
				{
					// The panel captured when the slide began is removed. The field is cleared only
					// if it still refers to that panel.
					binding.medalsContainer.removeView(panel.getView());
					if (rewardMedalsDialog == panel) {
						rewardMedalsDialog = null;
					}
				}
			});

			// The transition must start before the visibility change so that change is animated as
			// a slide upward. The view is then removed in onTransitionEnd.
			TransitionManager.beginDelayedTransition(binding.medalsContainer, transition);
			rewardMedalsDialog.getView().setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onBrineTixMedalsShown()
	{
		presenter.onBrineTixMedalsShown();
	}

	@Override
	public void onCollectEventStarted()
	{
	}

	@Override
	public void onCollectEventEnd()
	{
		// Collect event end, boost and feedback actions go to the presenter unchanged.
		presenter.onCollectEventEnd();
	}

	@Override
	public void onCollectEventOpenBoost()
	{
		presenter.onCollectEventOpenBoost();
	}

	@Override
	public void onSendFeedback()
	{
		presenter.handleSendFeedback();
	}

	@Override
	public void onWriteFeedback(int feedbackFace)
	{
		presenter.writeFeedback(feedbackFace);
	}

	@Override
	public void limitFPS(boolean limit)
	{
        // The engine helper applies the limit first. The scene is then told on the update thread,
        // if it exists.
        engineHelper.limitFps(limit);

		if (gameSceneHolder != null) {
			GameScreen gameScene = gameSceneHolder.getGameScene();
			if (gameScene != null) {
				// The engine is copied to a local so the value checked for null is the same one
				// used.
				final Engine engine = this.engine;
				if (engine != null) {
					engine.runOnUpdateThread(() -> gameScene.onLimitFps(limit));
				}
			}
		}
	}


	@Override
	public void startSlideOutUI()
	{
		// Slide-out start and stop run on the update thread against a game scene that must exist.
		runOnUpdateThread(this::startSlideOutUIInScene);
	}

	@Override
	public void stopSlideOutUI()
	{
		runOnUpdateThread(this::stopSlideOutUIInScene);
	}

	@Override
	public boolean isVipBackgroundsAvailable()
	{
		return presenter.isVipBackgroundsAvailable();
	}

	@Override
	public boolean onHardwareBackPressed()
	{
		// The most recently added child fragment gets the back press first. A BaseFragment decides
		// itself, a BaseDialogFragment is closed and the press is consumed. Any other kind of
		// child falls through to super. For example, with two children where the last is a dialog,
		// the dialog closes and true is returned.
		List<Fragment> fragments = getChildFragmentManager().getFragments();
		if (fragments.size() > 0) {
			Fragment fragment = fragments.get(fragments.size() - 1);
			if (fragment instanceof BaseFragment) {
				return ((BaseFragment) fragment).onHardwareBackPressed();
			} else if (fragment instanceof BaseDialogFragment) {
				((BaseDialogFragment) fragment).close();
				return true;
			}
		} else if (gameSceneHolder != null) {
			// With no child fragments, the scene holder handles back once it exists. Before that,
			// the base class decides.
			return gameSceneHolder.onBackPressed();
		}
		return super.onHardwareBackPressed();
	}

	@Override
	public void onDifficultySelect(@NonNull GameModel gameModel, boolean showPieceNumbers)
	{
		// Forwards only while the next-puzzles panel is shown. The cast requires that panel to
		// implement DifficultySelectListener.
		if (belviBexDialog != null) {
			((DifficultySelectListener) belviBexDialog).onDifficultySelect(gameModel, showPieceNumbers);
		}
	}

	private boolean handleGenericMotion(View view, MotionEvent motionEvent)
	{
		// MotionEvent.obtain copies the event, so its data stays valid after this listener returns
		// while the task waits on the update thread. Pointer id 0 is used for the single pointer.
		final TouchEvent event =
				TouchEvent.obtain(motionEvent.getX(), motionEvent.getY(), motionEvent.getAction(), 0, MotionEvent.obtain(motionEvent));
		runOnUpdateThread(() -> dispatchGenericMotionEvent(event));
		// Returns true, so every generic motion event is consumed here even when no game scene
		// exists to receive it.
		return true;
	}

	private void dispatchGenericMotionEvent(TouchEvent event)
	{
		// The scene may not exist yet, or only the loading scene may exist. In that case the event
		// is dropped.
		if (gameSceneHolder != null) {
			GameScreen gameScene = gameSceneHolder.getGameScene();
			if (gameScene != null) {
				gameScene.onGenericMotionEvent(event);
			}
		}
	}

	private PuzzleStartParams readArguments(Bundle bundle)
	{
		// Keys match createStartBundle. The two booleans default to false when absent, and
		// hide_preview carries the showSecondChanceDialog flag.
		return new PuzzleStartParams(bundle.getString("package_code"), bundle.getLong("package_id"),
				bundle.getString("puzzle_code"), bundle.getLong("puzzle_id"),
				(PackageType) bundle.getSerializable("type_package"), (GameMode) bundle.getSerializable("type_puzzle"),
				bundle.getLong("category"), (Difficulty) bundle.getSerializable("difficulty"),
				bundle.getBoolean("hide_preview", false),
				bundle.getBoolean("is_started_after_reward_video", false),
				(PromoType) bundle.getSerializable("SourceStartPuzzle"));
	}

	public static Bundle createStartBundle(Puzzle puzzle, GameMode gameMode, Difficulty difficulty,
			boolean showSecondChanceDialog, boolean isAfterRewardVideo, @Nullable PromoType source)
	{
		// The puzzle must have a parent package. Codes, ids and type are read from it and from the
		// puzzle.
		PackageInfo2 packageInfo = puzzle.getParent();

		String packageCodeName = packageInfo.getPackageId();
		long packageId = packageInfo.getId();
		String puzzleCodeName = puzzle.getPuzzleId();
		long puzzleId = puzzle.getId();
		PackageType type = packageInfo.getType();

		// -1 is used for every package type except EXTERNAL, where the package must be a
		// ShopPackage to provide its category.
		long categoryId = -1;
		if (type == PackageType.EXTERNAL) {
			categoryId = ((ShopPackage) packageInfo).getCategoryId();
		}

		Bundle bundle = new Bundle();
		bundle.putString("package_code", packageCodeName);
		bundle.putLong("package_id", packageId);
		// Stored with putSerializable but read back with getString and getLong. That works because
		// the stored values are a String and a Long.
		bundle.putSerializable("puzzle_code", puzzleCodeName);
		bundle.putSerializable("puzzle_id", puzzleId);
		bundle.putSerializable("type_package", type);
		bundle.putSerializable("type_puzzle", gameMode);
		bundle.putLong("category", categoryId);
		bundle.putSerializable("difficulty", difficulty);
		bundle.putBoolean("hide_preview", showSecondChanceDialog);
		bundle.putBoolean("is_started_after_reward_video", isAfterRewardVideo);
		// The source may be null, and readArguments then reads it back as null.
		bundle.putSerializable("SourceStartPuzzle", source);
		return bundle;
	}

    private void retrieveTargetFragment()
	{
		Fragment target = getTargetFragment();
		// Any other target, or none, leaves the listener null.
		if (target instanceof PuzzleListener) {
			puzzleListener = (PuzzleListener) target;
		}
	}

    private void handleFragmentReturn(GameState gameState, Fragment parentFrag) {
        // A closed reward fragment is reported whatever the game status. The checks below run only
        // while the game is not finished, and one fragment can match several of them.
        if (parentFrag instanceof RewardMarker) {
            presenter.onBrineTixClose();
        }
        if (gameState.getGameStatus() != GameStatus.GAME_FINISHED) {
            if (parentFrag instanceof SubscriptionInfoProvider) {
                SubscriptionInfoProvider infoProvider = (SubscriptionInfoProvider) parentFrag;
                SubscriptionInfo subscriptionInfo = infoProvider.getSubscribeInfo();
                boolean subscribeDone = infoProvider.isDialogActionAccepted();
                // Passes whether the subscription dialog's action was accepted and where it was
                // opened from. getSubscribeInfo must return a non-null value here.
                presenter.onReturnFromSubscribeDialog(subscribeDone, subscriptionInfo.getSubscribeFromLocation());
            }
            if (parentFrag instanceof SimpleConfirmPopupFragment) {
                presenter.onReturnFromInfoPopup();
            }
            // The tag is compared ignoring case, and a fragment without a tag never matches.
            if ("DialogRandomBox".equalsIgnoreCase(parentFrag.getTag())) {
                presenter.onReturnFromRandomBox();
            }
        }
	}

	private void startGameScene(
			Uri uri,
			String puzzleName,
			PatternShape patternShape,
			TrayInfo trayInfo,
			BackgroundSettings bs,
			MenuData menuData,
			boolean showHintInTheBeginning,
			CutoutData cutoutData,
			boolean isStartedAfterRewardVideo,
			boolean isAfterCutPieces,
			GroupingConfig groupingConfig,
			boolean isVibrationAvailable,
			boolean isSoundAvailable,
			Action onGameSceneShown,
			TutorialSettings tutorialSettings,
			DebugSettings debugSettings,
			Boolean isRestored,
			TimerHandler handler) {

		// The timer unregisters itself first, so this runs once even though the handler was
		// registered for repeated updates.
		engine.unregisterUpdateHandler(handler);

        // Launch params combine the difficulty from arguments with the loading-screen decor, so
        // the game scene starts with the same look as the loading screen.
        PuzzleLaunchParams launchParams = new PuzzleLaunchParams(
                uri, arguments.getDifficulty(), puzzleName, patternShape, trayInfo, bs, DecoratorProvider.getDecorator().getDecorForLoadingScreen(),
                DecoratorProvider.getDecorator().getBackgroundForLoadingScreen(), menuData, showHintInTheBeginning, cutoutData,
                isStartedAfterRewardVideo, isAfterCutPieces, groupingConfig, isVibrationAvailable, isSoundAvailable);
        // The load trace starts here and stops in handlePuzzleLoaded.
        puzzleTimer.start();

        // The callback is posted to the UI thread and may run before or after showGameScene below,
        // which continues on the update thread.
        requireActivity().runOnUiThread(onGameSceneShown::call);
        gameSceneHolder.showGameScene(
                launchParams, this, activity, LifecycleOwnerKt.getLifecycleScope(this),
                assets, tutorialSettings, debugSettings, isRestored);
	}

    private void applyNeedShowNoAds(boolean need) {
        // This and the apply* and *InScene helpers below read getGameScene() without a check. They
        // run only from tasks posted to the update thread after the game scene is shown.
        gameSceneHolder.getGameScene().setNeedShowNoAds(need);
    }

    private void applyPinchEnabled(boolean isEnabled) {
        gameSceneHolder.getGameScene().setPinchEnabled(isEnabled);
    }

    private void applyMagnetsAmount(int amount) {
        gameSceneHolder.getGameScene().updateMagnetsAmount(amount);
    }

    private void useMagnetInScene() {
        gameSceneHolder.getGameScene().useMagnet();
    }

    private void applyPuzzleNameVisibility(boolean value) {
        gameSceneHolder.getGameScene().showPuzzleName(value);
    }

    private void applyTouchPanel(boolean forShow) {
        gameSceneHolder.getGameScene().showTouchPanel(forShow);
    }

    private void applyStoryButton(boolean value) {
        gameSceneHolder.getGameScene().showStoryBtn(value);
    }

    private void applyHomeButton(boolean shouldBack, boolean isHomePossible) {
        gameSceneHolder.getGameScene().showHomeButton(shouldBack, isHomePossible);
    }

    private void showGameSceneOnUpdateThread(Uri fullImagePath,
                                             String puzzleName,
                                             PatternShape patternShape,
                                             TrayInfo trayInfo,
                                             BackgroundSettings bs,
                                             MenuData menuData,
                                             boolean isRestore,
                                             CutoutData cutoutData,
                                             boolean isStartedAfterRewardVideo,
                                             boolean isAfterCutPieces,
                                             GroupingConfig groupingConfig,
                                             boolean isVibrationAvailable,
                                             boolean isSoundAvailable,
                                             Action onGameSceneShown,
                                             TutorialSettings tutorialSettings,
                                             DebugSettings debugSettings,
                                             Boolean isRestored) {
        // Starts the game scene after a 0.2 s delay on the engine's update thread
        TimerHandler startSceneUpdater = new TimerHandler(0.2f, timerHandler -> startGameScene(
                fullImagePath, puzzleName, patternShape, trayInfo, bs, menuData,
                isRestore, cutoutData, isStartedAfterRewardVideo, isAfterCutPieces,
                groupingConfig, isVibrationAvailable, isSoundAvailable, onGameSceneShown, tutorialSettings, debugSettings,
                isRestored, timerHandler));

        // Only registration happens now. The handler is passed back into startGameScene, which
        // removes it after the single 0.2 s firing.
        engine.registerUpdateHandler(startSceneUpdater);
    }

    private void hidePuzzleNameInScene() {
        gameSceneHolder.getGameScene().hidePuzzleName();
    }

    private void hideTouchPanelInScene() {
        gameSceneHolder.getGameScene().hideTouchPanel();
    }

	private void showCutPiecesInScene()
	{
		// Uses the loading scene, not the game scene, so it applies before the game scene replaces
		// it.
		gameSceneHolder.getLoadingScene().showCutPieces();
	}

    private void refreshGameBackground(Background background) {
        gameSceneHolder.getGameScene().refreshBackground(background);
    }

    private void pauseScene() {
        // Pauses the whole holder, not only the game scene.
        gameSceneHolder.onPause();
    }

    private void startSlideOutUIInScene() {
        gameSceneHolder.getGameScene().startSlideOutUI();
    }

    private void stopSlideOutUIInScene() {
        gameSceneHolder.getGameScene().stopSlideOutUI();
    }

    private void applyBannerLayout(TrayInfo info) {
        // The orientation is set to VERTICAL here, so the switch sets the widths of the container,
        // divider and banner from the TrayInfo sizes.
        bannerOrientation = Orientation2.VERTICAL;

        ViewGroup.LayoutParams adContainerParams = binding.adContainer.getLayoutParams();
        ViewGroup.LayoutParams dividerParams = binding.divider.getLayoutParams();
        ViewGroup.LayoutParams bannerParams= binding.banner.getLayoutParams();

        switch (bannerOrientation) {
            case HORIZONTAL:
                adContainerParams.height = info.getAdSize();
                dividerParams.height = info.getAdDividerSize();
                bannerParams.height = info.getAdBannerSize();
                break;
            case VERTICAL:
                adContainerParams.width = info.getAdSize();
                dividerParams.width = info.getAdDividerSize();
                bannerParams.width = info.getAdBannerSize();
                break;
        }

        // The changed params are set back on each view so the new sizes take effect on the next
        // layout.
        binding.adContainer.setLayoutParams(adContainerParams);
        binding.divider.setLayoutParams(dividerParams);
        binding.banner.setLayoutParams(bannerParams);
    }

    private void applySoundEnabled(boolean enabled) {
        gameSceneHolder.getGameScene().setSoundEnabled(enabled);
    }

    private void applyVibrationEnabled(boolean enabled) {
        gameSceneHolder.getGameScene().setVibrationEnabled(enabled);
    }

    private void applyMusicEnabled(boolean enabled) {
        gameSceneHolder.getGameScene().setMusicEnabled(enabled);
    }

    private void applyBrightnessBackground(float brightness) {
        gameSceneHolder.getGameScene().setBrightnessBackground(brightness);
    }

    private void applyBrightnessBackgroundPreview(float brightness) {
        gameSceneHolder.getGameScene().setBrightnessBackgroundPreview(brightness);
    }

    private void openShop()
	{
		// The navigation runner decides when the callback runs. The shop itself is then opened on
		// the UI thread.
		new NavigationRunner(mNavigation).run(this::showShopOnUiThread);
	}


    private void showShopOnUiThread() {
        activity.runOnUiThread(this::openShopImmediately);
    }

    private void openShopImmediately() {
        mNavigation.showShopImmediate();
    }

	private void showTopBarForGame()
	{
        // While the game shows the shared top bar, back is hidden and button clicks are disabled.
        // hideTopBarForGame turns both back on.
        activity.getTopBarFragment()
                .setBackVisible(false);
        activity.showTopBar(this);
        activity.getTopBarFragment()
                .setButtonsClicksEnabled(false);
    }

	private void hideTopBarForGame()
	{
        // The bar is refreshed before it is hidden, and its back button and clicks are restored
        // for the screens that use it next.
        activity.updateTopBar();
        activity.hideTopBar();
        activity.getTopBarFragment()
                .setBackVisible(true);
        activity.getTopBarFragment()
                .setButtonsClicksEnabled(true);
    }


	// Handlers on UI thread

	private void handleShowRotationTutorial()
	{
		presenter.onShowRotationTutorial();
	}

	private void handleCircleTutorialStart()
	{
		presenter.onCircleTutorialStart();
	}

	private void handleCircleTutorialComplete()
	{
		presenter.onCircleTutorialComplete();
	}

	private Unit handleMedalsGroupClose(View v)
	{
		// Returns Unit because the panel's close listener is a Kotlin function.
		presenter.onMedalsGroupClose();
		return Unit.INSTANCE;
	}

	private Unit bindMedalView(MedalHolder medal)
	{
		// Used through CollectionsKt.forEach on each medal when the panel is built. It shows the
		// end state and sends clicks to handleMedalClick.
		medal.showEnd();
		ViewExtensionsKt.setSingleOnClickListener(medal.getView(), (view) -> handleMedalClick(medal, view));
		return Unit.INSTANCE;
	}

	private Unit handleUpdatedMedalClick(MedalHolder medal, View view)
	{
		// Sends the clicked medal's data to the presenter, as handleMedalClick does.
		presenter.onMedalClick(medal.getData());
		return null;
	}

	private Unit handleMedalClick(MedalHolder medal, View view)
	{
		presenter.onMedalClick(medal.getData());
		return null;
	}

	private void handleTouchPanelClick()
	{
		presenter.onTouchPanelClick();
	}

	private void handleTouchPanelHide()
	{
		presenter.onTouchPanelHide();
	}

	private void handlePopulateScene()
	{
		presenter.onPopulateScene();
	}

	private void handleGameSceneStarted()
	{
		presenter.onGameSceneStarted();
	}

	private void handleShareButtonClick()
	{
		presenter.onShareButtonClick();
	}

	private void handleHomeClick()
	{
		presenter.handleHomeClick();
	}

	private void handleStoryButtonClick()
	{
		presenter.onClickedButtonStory();
	}

	private void handleMagnetClick(final boolean isInBox, int count, int boxIndex)
	{
		presenter.onMagnetClick(isInBox, count, boxIndex);
	}

	private void handleBuyVipBackground()
	{
		presenter.buyVipBackground();
	}

	private void handleBackgroundChanged(@NonNull Background background)
	{
		presenter.onBackgroundChanged(background);
	}

	private void handleMusicCheckChanged(final boolean pChecked)
	{
		presenter.onMusicCheckChanged(pChecked);
	}

	private void handleSoundCheckChanged(final boolean pChecked)
	{
		presenter.onSoundCheckChanged(pChecked);
	}

	private void handleVibrationCheckChanged(final boolean pChecked)
	{
		presenter.onVibrationCheckChanged(pChecked);
	}

	private void handlePreviewImageSwitched(final boolean pChecked)
	{
		presenter.onPreviewImageSwitched(pChecked);
	}

	private void handlePreviewBackgroundSwitched(final boolean pChecked)
	{
		presenter.onPreviewBackgroundSwitched(pChecked);
	}

	private void handleBackgroundsShow()
	{
		presenter.onBackgroundsShow();
	}

	private void handleBrightnessBackgroundChanged(float brightness)
	{
		presenter.onBrightnessBackgroundChanged(brightness);
	}

	private void handleBrightnessBackgroundPreviewChanged(float brightness)
	{
		presenter.onBrightnessBackgroundPreviewChanged(brightness);
	}

	private void handleMenuTutorialShown()
	{
		presenter.onMenuTutorialShown();
	}

	private void handleMenuOpened()
	{
		presenter.onMenuOpened();
	}

	private void handleMenuClosed()
	{
		presenter.onMenuClosed();
	}

	private void handleSlideOutUIHidden()
	{
		presenter.onSlideOutUIHidden();
	}

	private void handleTutorialDragAnimationStarted()
	{
		presenter.onTutorialDragAnimationStarted();
	}

	private void handleTutorialHomeAnimationStarted()
	{
		presenter.onTutorialHomeAnimationStarted();
	}

	private void handleTutorialMenuHidden()
	{
		presenter.onTutorialMenuHidden();
	}

	private void handleFinishTrayButtonsShowed()
	{
		presenter.onFinishTrayButtonsShowed();
	}

	private void handlePuzzleLoaded(PuzzleLaunchParams args, GridType gridType)
	{
		// Stopped before the presenter runs, so the trace covers only the time from scene start to
		// this callback.
		puzzleTimer.stop();
		presenter.onPuzzleLoaded(args, gridType);
		if (puzzleListener != null) {
			// The listener is told the puzzle started only if the target fragment provided one.
			puzzleListener.onPuzzleStarted(currentPuzzle);
		}
	}

	private void handlePuzzleSolved(PuzzleLaunchParams args, GridType gridType)
	{
		presenter.handlePuzzleSolve(args, gridType);
		// The banner container is hidden after the presenter handles the solved puzzle.
		hideBannerContainer();
	}

	private void handlePiecesDroppedInRightPlace(final int aCountRightPiece, final float aPercents, final float aPercentsChanges,
			@Nullable DroppedPieceEffects aStartEffects)
	{
		presenter.onPiecesDroppedInRightPlace(aCountRightPiece, aPercents, aPercentsChanges, aStartEffects);
	}

	private void handleSavePuzzle(PuzzleLaunchParams args, SaveData saveData)
	{
		presenter.onSavePuzzle(args, saveData);
	}

	private void handlePuzzleNameClick()
	{
		presenter.onPuzzleNameClick();
	}

	private void handleExit(boolean forceExit)
	{
		// Runs on the UI thread because exit posts it there.
		presenter.onExit(forceExit);
	}

	private void handleNoAdsButtonClicked()
	{
		presenter.onNoAdsButtonClicked();
	}

	private void handleEdgesDisabled()
	{
		presenter.onEdgesDisabled();
	}

	private void handleEdgesPiecesOnlySwitched(boolean isEnabled)
	{
		presenter.onEdgesPiecesOnlySwitched(isEnabled);
	}
}
