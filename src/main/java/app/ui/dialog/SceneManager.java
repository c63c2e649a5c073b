/*
 * Switches the full-screen BaseScene shown as the child of one plain root Scene, which is the
 * scene handed to AndEngine. showScene loads and shows the new scene before it hides and unloads
 * the old one, and notifies load and unload listeners around each switch. Back, pause, resume and
 * debug-key events go only to the current scene. The game and loading scenes are also kept in
 * fields so callers can reach them later.
 */
package app.ui.dialog;

import app.pattern.TutorialSettings;
import app.puzzle.layout.PuzzleLaunchParams;
import app.scene.CutPiecesScene;
import app.scene.GameScreen;
import app.scene.GameSceneListener;
import org.andengine.ui.IGameInterface;

import android.content.Context;
import android.content.res.AssetManager;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.game.data.DebugSettings;
import com.rentania.mpuzzle.android.game.utils.EventDispatcher;

import java.io.File;

import kotlinx.coroutines.CoroutineScope;

import org.andengine.engine.Engine;

import org.andengine.entity.scene.Scene;

public class SceneManager
{
	private final Engine engine;
	private Scene rootScene;
	private BaseScene currentScene;
	private GameScreen gameScene;
	private CutPiecesScene loadingScene;

	private EventDispatcher<SceneUnloadListener, BaseScene> unloadListeners = new EventDispatcher<SceneUnloadListener, BaseScene>();
	private EventDispatcher<SceneLoadListener, BaseScene> loadListeners = new EventDispatcher<SceneLoadListener, BaseScene>();

	public SceneManager(Engine engine)
	{
		this.engine = engine;
		this.rootScene = new Scene();
	}

	public GameScreen getGameScene() {
		return gameScene;
	}

	public boolean onBackPressed()
	{
		if (currentScene != null)
		{
			return currentScene.onBackPressed();
		}

		return false;
	}

	public void onPause()
	{
		if (currentScene != null)
			currentScene.onPause();
	}

	public void onResume()
	{
		if (currentScene != null)
			currentScene.onResume();
	}

	/**
	 * Order: load listeners fire, then the new scene loads its resources and is shown, is attached
	 * non-modally to the root, and only then is the old scene hidden, unloaded and reported to
	 * unload listeners. Passing null detaches and unloads the current scene and leaves
	 * currentScene null.
	 */
	public void showScene(BaseScene scene)
	{
		if (scene != null)
		{
			fireLoadListeners(scene);
			scene.onLoadResources();
			scene.onShow();
		}

		rootScene.setChildScene(scene, false, false, false);

		if (currentScene != null)
		{
			currentScene.onHide();
			currentScene.onUnloadResources();
			fireUnloadListeners(currentScene);
		}

		currentScene = scene;
	}

	public void showGameScene(final PuzzleLaunchParams launchParams, final GameSceneListener gameSceneListener, final Context context, final CoroutineScope scope,
							  final AssetManager assetManager, final TutorialSettings tutorialSettings, final DebugSettings debugSettings, final Boolean isSolve)
	{
		gameScene = new GameScreen(launchParams, gameSceneListener, context, scope, assetManager, engine, tutorialSettings, debugSettings, isSolve);
		showScene(gameScene);
	}

	/**
	 * After the loading scene is shown, the root scene is passed to AndEngine's create-scene
	 * callback; that root stays fixed while its child changes.
	 */
	public void showLoadingScreen(final Context context, final AssetManager assets, IGameInterface.OnCreateSceneCallback sceneCreateCallback, @Nullable File cutPiecesArchievle, @Nullable File cutPiecesInfoFile)
	{
		loadingScene = new CutPiecesScene(context, assets, engine, cutPiecesArchievle, cutPiecesInfoFile);
		showScene(loadingScene);
		sceneCreateCallback.onCreateSceneFinished(rootScene);
	}

	public CutPiecesScene getLoadingScene() {
		return loadingScene;
	}

	/**
	 * Releases the game scene's resources and drops the reference without detaching it from the
	 * root.
	 */
	public void unloadGameScene() {
		gameScene.onUnloadResources();
		gameScene = null;
	}

	/**
	 * Unloads the current scene without calling onHide or firing unload listeners.
	 */
	public void onDestroy()
	{
		if (currentScene != null) currentScene.onUnloadResources();
	}

	public void addListenerUnloadScene(SceneUnloadListener listener)
	{
		unloadListeners.add(listener);
	}

	public void removeListenerUnloadScene(SceneUnloadListener listener)
	{
		unloadListeners.remove(listener);
	}

	public void clearListenerUnloadScene()
	{
		unloadListeners.clear();
	}

	public void addListenerLoadScene(SceneLoadListener listener)
	{
		loadListeners.add(listener);
	}

	public void removeListenerLoadScene(SceneLoadListener listener)
	{
		loadListeners.remove(listener);
	}

	public void clearListenerLoadScene()
	{
		loadListeners.clear();
	}

	private void fireLoadListeners(BaseScene scene)
	{
		loadListeners.fireEvent(scene);
	}

	private void fireUnloadListeners(BaseScene scene)
	{
		unloadListeners.fireEvent(scene);
	}

	/**
	 * Returns false when no scene is current.
	 */
	public boolean onDebugKey(final int pKeyCode) {
		return currentScene != null && currentScene.onDebugKey(pKeyCode);

	}
}
