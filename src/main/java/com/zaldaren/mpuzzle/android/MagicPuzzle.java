/*
 * Runs a puzzle game session. It creates the game area scene, shows scenes through the engine
 * scene's runnable queue, and builds a puzzle for a chosen difficulty. Loading a puzzle switches
 * the loading overlay to NORMAL and, in the callback passed with that switch, logs analytics,
 * parses the level's pieces XML into an atlas, builds a scheme from a size array and that atlas,
 * wraps it in a state with the rotation flag and hands the puzzle to the game area. Banner and
 * view visibility changes are posted to the shared handler. createFirstScene must run before
 * loadPuzzle, which uses mGameScene without a null check.
 */
package com.zaldaren.mpuzzle.android;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.zaldaren.logging.Logger;
import com.zaldaren.mpuzzle.RadioDifficultyLevel;
import com.zaldaren.mpuzzle.android.data.puzzle.Puzzle;
import com.zaldaren.mpuzzle.android.data.puzzle.PuzzleScheme;
import com.zaldaren.mpuzzle.android.data.puzzle.PuzzleState;
import com.zaldaren.mpuzzle.android.gamelibrary.R;
import com.zaldaren.mpuzzle.android.puzzle.NorsaTia;
import com.zaldaren.mpuzzle.android.scene.AbstractGameScene;
import com.zaldaren.mpuzzle.android.scene.SceneManager;
import com.zaldaren.mpuzzle.android.scene.gamescreen.GameArea;
import com.zaldaren.mpuzzle.android.utils.resolution.ResolutionElement;
import com.zaldaren.mpuzzle.android.xml.PiecesXMLAtlas;
import com.zaldaren.mpuzzle.android.xml.PiecesXMLContentHandler;
import com.zaldaren.mpuzzle.packages.TypePackage;
import com.zaldaren.utils.FlurryUtils;
import com.zaldaren.utils.PuzzleUtils;
import com.zaldaren.utils.ad.AdBanner;
import com.zaldaren.utils.xml.SAXLoader;

import java.util.List;

import org.andengine.b.a_2;
import org.andengine.c.c.f;

public class MagicPuzzle {
    /**
     * A "pieces" root element with one child per difficulty; findLevelResolutionElementByLevel
     * picks among them.
     */
    private static final ResolutionElement ELEMENT_PIECES = new ResolutionElement("pieces");
    private static final ResolutionElement ELEMENT_PIECES_BEGINNER = ELEMENT_PIECES.createChild("beginner");
    private static final ResolutionElement ELEMENT_PIECES_ADVANCED = ELEMENT_PIECES.createChild("advanced");
    private static final ResolutionElement ELEMENT_PIECES_PROFESSIONAL = ELEMENT_PIECES.createChild("professional");
    private static final ResolutionElement ELEMENT_PIECES_MASTER = ELEMENT_PIECES.createChild("master");
	
	GameArea mGameScene;
    SceneManager mSceneManager;
    private f mEngineScene;
    private a_2 mEngine;
    private GameActivity mActivity;
    private Handler mHandler;
	

    public MagicPuzzle(GameActivity activity, Handler mHandler, a_2 engine, SceneManager sceneManager,
                       f engineScene) {
        this.mActivity    = activity;
        this.mHandler      = mHandler;
        this.mEngineScene    = engineScene;
        this.mSceneManager	= sceneManager;
        this.mEngine = engine;
    }

    /**
     * Falls back to the beginner element when no case matches; a null level throws from the
     * switch.
     */
    private ResolutionElement findLevelResolutionElementByLevel(RadioDifficultyLevel level) {
        ResolutionElement levelElement = ELEMENT_PIECES_BEGINNER;
        switch (level) {
        case BEGINNER:
            levelElement = ELEMENT_PIECES_BEGINNER;
            break;
        case ADVANCED:
            levelElement = ELEMENT_PIECES_ADVANCED;
            break;
        case PROFESSIONAL:
            levelElement = ELEMENT_PIECES_PROFESSIONAL;
            break;
        case MASTER:
            levelElement = ELEMENT_PIECES_MASTER;
            break;
        }
        return levelElement;
    }

    /**
     * Maps each difficulty to its pieces-layout XML resource, and returns 0 when no case matches.
     */
    final int findLevelXML(RadioDifficultyLevel levelType) {
        int xmlId = 0;
        switch (levelType) {
            case BEGINNER:
                xmlId = R.xml.beginer;
                break;
            case ADVANCED:
                xmlId = R.xml.advanced;
                break;
            case PROFESSIONAL:
                xmlId = R.xml.profesional;
                break;
            case MASTER:
                xmlId = R.xml.master;
                break;
        }
        return xmlId;
    }
	
	private void initVisibleBanner(final AbstractGameScene scene){
        showBanner();
	}

	
	
	
    final PiecesXMLAtlas loadPiecesXMLAtlas(int piecesXMLId) {
        // The SAX loader fills the handler while it reads the resource, and the atlas is taken
        // from the handler only after parsing returns.
        PiecesXMLContentHandler contentHandler = new PiecesXMLContentHandler();
        SAXLoader.loadFromXMLResource(mActivity, piecesXMLId, contentHandler);
        return contentHandler.getPiecesAtlas();
    }

    final PuzzleScheme loadPuzzleScheme(int idPuzzleSizeArray, PiecesXMLAtlas piecesAtlas) {
        // Only the first two entries of the integer array are used, as the scheme's two
        // dimensions; an array with fewer than two entries throws ArrayIndexOutOfBoundsException.
        int[] puzzleSize = mActivity.getResources().getIntArray(idPuzzleSizeArray);
        PuzzleScheme puzzleScheme = new PuzzleScheme(puzzleSize[0], puzzleSize[1]);

        List pieceList;
        // Each atlas entry is cast to a raw List and added in index order.
        for (int i = 0; i < piecesAtlas.size(); i++) {
            pieceList = (List) piecesAtlas.get(i);
            puzzleScheme.addPiecesList(pieceList);
        }
        // Called once, after every piece list has been added, so it sees the complete scheme.
        puzzleScheme.initRelated();

        return puzzleScheme;
    }

	private void setVisibilityView(int id, final int visibility){
		setVisibilityView(id, visibility, null);
	}
	private void setVisibilityView(int id, final int visibility, final Runnable runnable){

		// The view is looked up on the calling thread, but its visibility and then the optional
		// runnable are applied later, on the handler's thread.
		final View view = mActivity.findViewById(id);

		Logger.d("Set Visibility (id=%#x) %s", Integer.valueOf(id), visibility == View.VISIBLE ? "Visible" : "Hide");

        mHandler.post(new Runnable() {
			public void run() {
                view.setVisibility(visibility);
                if(runnable != null){
                    runnable.run();
                }
			}
		});
	}

	public void createFirstScene(TypePackage type){
		// Replaces any previous game area and queues it to be shown through loadScreen.
		mGameScene = new GameArea(mActivity, mEngine, mHandler, type);
        loadScreen(mGameScene);
	}

    public Activity getActivity(){
		return mActivity;
	}

    public Handler getHandler(){
		return mHandler;
	}
	
	public void hideBanner(){
        // Posted to the handler so the banner change runs on the handler's thread rather than the
        // caller's.
        mHandler.post(new Runnable() {
            public void run() {
                AdBanner.newInstance().setVisibleBanner(false);
            }
        });
        
    }
	
	
	public void loadPuzzle(final boolean isNewPuzzle, final RadioDifficultyLevel levelType, final boolean rotation, final NorsaTia norsaTia){
		// All loading work runs inside the callback handed over with the NORMAL state, so when it
		// runs depends on the game area's loading-state handling.
		mGameScene.setLoadingState(LoadingPage.State.NORMAL, new Runnable() {
            public void run() {
                logEventLoadPuzzle(isNewPuzzle, levelType, rotation);
                int idPuzzleXML = findLevelXML(levelType);
                int idPuzzleSize = PuzzleUtils.findLevelSize(levelType);
                PiecesXMLAtlas piecesAtlas = loadPiecesXMLAtlas(idPuzzleXML);
                PuzzleScheme puzzleScheme = loadPuzzleScheme(idPuzzleSize, piecesAtlas);
                PuzzleState puzzleState = new PuzzleState(puzzleScheme);
                puzzleState.setRotation(rotation);
                Puzzle puzzle = new Puzzle(norsaTia,
                        puzzleScheme,
                        puzzleState,
                        levelType);

                mGameScene.loadPuzzle(puzzle, piecesAtlas);
            }

        });
       
	}
	
	public void loadScreen(final AbstractGameScene scene){
        // Queued on the engine scene's runnable queue rather than switched at once.
        mEngineScene.postRunnable(new Runnable() {
            @Override
            public void run() {
                mSceneManager.showScene(scene);
            }
        });
	}

	public void logEventLoadPuzzle(final boolean isNewPuzzle,
                                         final RadioDifficultyLevel levelType,
                                         final boolean rotation){
        // Logs only new puzzles, as three events: the level name, the rotation text, and one event
        // carrying both as parameters. For example, a new MASTER puzzle without rotation logs
        // "Master", then "Disabled rotation", then the combined event.
        if (isNewPuzzle) {
            final String level;
            switch (levelType) {
                case BEGINNER:
                    level = "Beginner";
                    break;
                case ADVANCED:
                    level = "Advanced";
                    break;
                case PROFESSIONAL:
                    level = "Professional";
                    break;
                case MASTER:
                    level = "Master";
                    break;
                // Any other level is logged as Beginner.
                default:
                    level = "Beginner";
                    break;
            }
            final String rotationTemp;
            if(rotation){
                rotationTemp = "Enabled rotation";
            } else {
                rotationTemp = "Disabled rotation";
            }
            FlurryUtils.logEvent(level);
            FlurryUtils.logEvent(rotationTemp);

            FlurryUtils.logEvent("State of the puzzle at the new game",
                    "The level of the puzzle", level,
                    "Using a rotation puzzle", rotationTemp);
        }
    }

    public void setStateLoading(LoadingPage.State state){
        // Does nothing until createFirstScene has set mGameScene, and passes no callback.
        if (mGameScene != null) {
            mGameScene.setLoadingState(state, null);
        }
    }
	
	public void showBanner(){
        mHandler.post(new Runnable() {
            public void run() {
                AdBanner.newInstance().setVisibleBanner(true);
            }
        });
    }

}
