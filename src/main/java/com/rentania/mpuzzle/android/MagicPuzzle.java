/*
 * Sets up the game scene and builds puzzles from XML resources chosen by difficulty level.
 * createFirstScene must run first, since it creates the GameArea that loadPuzzle,
 * showDialogGameMenu and setStateLoading work through, and queues it to be shown by the scene
 * manager. loadPuzzle asks that scene for the NORMAL loading state. In the callback it parses the
 * piece atlas, builds the scheme, the state and the Puzzle, and hands them back to the scene
 * together with the atlas. Banner and view visibility changes are posted to the shared Handler
 * instead of being applied directly.
 */
package com.rentania.mpuzzle.android;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.rentania.account.IAchieveManagerStorage;
import com.rentania.logging.Logger;
import com.rentania.mpuzzle.android.game.DifficultyLevel;
import com.rentania.mpuzzle.android.game.data.puzzle.Puzzle;
import com.rentania.mpuzzle.android.game.data.puzzle.PuzzleScheme;
import com.rentania.mpuzzle.android.game.data.puzzle.PuzzleState;
import com.rentania.mpuzzle.android.game.scene.AbstractGameScene;
import com.rentania.mpuzzle.android.game.scene.SceneManager;
import com.rentania.mpuzzle.android.game.scene.gamescreen.GameArea;
import com.rentania.mpuzzle.android.game.utils.resolution.ResolutionElement;
import com.rentania.mpuzzle.android.game.xml.PiecesXMLAtlas;
import com.rentania.mpuzzle.android.game.xml.PiecesXMLContentHandler;
import com.rentania.mpuzzle.android.gamelibrary.R;
import com.rentania.mpuzzle.android.puzzle.NorsaTia;
import com.rentania.mpuzzle.packages.TypePackage;
import com.rentania.utils.PuzzleUtils;
import com.rentania.utils.ad.AdBanner;
import com.rentania.utils.analytics.BaseAnalyticsManager;
import com.rentania.utils.xml.SAXLoader;

import java.util.HashMap;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;

public class MagicPuzzle {
	/**
	 * Resolution elements for each level, all children of "pieces";
	 * findLevelResolutionElementByLevel maps a level to one of them.
	 */
	private static final ResolutionElement ELEMENT_PIECES = new ResolutionElement("pieces");
	private static final ResolutionElement ELEMENT_PIECES_BEGINNER = ELEMENT_PIECES.createChild("beginner");
	private static final ResolutionElement ELEMENT_PIECES_ADVANCED = ELEMENT_PIECES.createChild("advanced");
	private static final ResolutionElement ELEMENT_PIECES_PROFESSIONAL = ELEMENT_PIECES.createChild("professional");
	private static final ResolutionElement ELEMENT_PIECES_MASTER = ELEMENT_PIECES.createChild("master");
	private static final ResolutionElement ELEMENT_PIECES_GRANDMASTER = ELEMENT_PIECES.createChild("grandmaster");
	
	private Engine	 mEngine;
	private Handler mHandler;
	private GameArea mGameScene;
	private SceneManager mSceneManager;
	private GameBaseFragment mFragment;
	private Scene mEngineScene;

	public MagicPuzzle(GameBaseFragment pActivity, Handler pHandler,
			Engine pEngine, SceneManager pSceneManager, Scene pEngineScene) {
		mFragment = pActivity;
		mHandler = pHandler;
		
		mEngineScene = pEngineScene;
		mSceneManager = pSceneManager;
		mEngine = pEngine;
	}
	
	public void loadPuzzle(final IAchieveManagerStorage storage, final boolean pNewGame, final DifficultyLevel pLevel, final boolean pRotation, final NorsaTia norsaTia, final String typePuzzle)
	{
		// mGameScene is dereferenced without a check, so createFirstScene must have been called.
		// The build work runs only when the loading-state change invokes this callback.
		mGameScene.setLoadingState(LoadingPage.State.NORMAL, new Runnable()
		{
			@Override
			public void run()
			{				
				logEventLoadPuzzle(pNewGame, pLevel, pRotation, norsaTia);
				
				int idAtlas = findLevelXML(pLevel);
				// The size resource is an int array read as columns at index 0 and rows at index
				// 1, both by the atlas and by the scheme.
				int idSize = PuzzleUtils.findLevelSize(pLevel);
				PiecesXMLAtlas xmlAtlas = loadPiecesXMLAtlas(idAtlas, idSize);
				PuzzleScheme scheme = loadPuzzleScheme(idSize, xmlAtlas);
				// The state is built from the scheme, and rotation is set on it before the Puzzle
				// takes it.
				PuzzleState state = new PuzzleState(scheme);
				state.setRotation(pRotation);
				Puzzle puzzle = new Puzzle(storage, norsaTia, scheme, state, pLevel, typePuzzle);
				mGameScene.loadPuzzle(puzzle, xmlAtlas);
			}
		});
	}

    public void logEventLoadPuzzle(final boolean pNewGame, final DifficultyLevel pLevel, final boolean pRotation, final NorsaTia norsaTia) {
        // Only new games are logged; resumed games send nothing.
        if (pNewGame) {
            String level = "Beginner";
            String rotation = "Disabled rotation";
            String puzzleType = "Usual";

            // The names start at their defaults, so any level without a case is reported as
            // Beginner.
            switch (pLevel) {
                case BEGINNER: level = "Beginner"; break;
                case ADVANCED: level = "Advanced"; break;
                case PROFESSIONAL: level = "Professional"; break;
                case MASTER: level = "Master"; break;
                case GRANDMASTER: level = "Grandmaster"; break;
            }

            if (pRotation) {
                rotation = "Enabled rotation";
            }

            // Daily-puzzle settings take priority, so a puzzle with settings counts as "Every day"
            // even if its image lies under app_user_packages. Otherwise a lower-cased image path
            // containing that folder marks it as "Own".
            if (norsaTia.getPuzzleSettings() != null) {
                puzzleType = "Every day";
            } else if (norsaTia.getImage().toString().toLowerCase().contains("app_user_packages")){
                puzzleType = "Own";
            }

            HashMap<String, String> map = BaseAnalyticsManager.buildMapWithParams("The level of the puzzle", level);
            BaseAnalyticsManager.addMapParams(map, "Using a rotation puzzle", rotation);
            BaseAnalyticsManager.addMapParams(map, "Type of Puzzle", puzzleType);

            BaseAnalyticsManager.sendLogEvent("State of the puzzle at the new game", map);
        }
    }
    
	public void createFirstScene(TypePackage pTypePackage, GameArea.IGameArea callbackListener)
	{
		mGameScene = new GameArea(mFragment, mEngine, mHandler, pTypePackage, callbackListener);
		loadScreen(mGameScene);
	}
	
	public void loadScreen(final AbstractGameScene pGameScene)
	{
		// showScene is deferred through the engine scene's runnable queue instead of being called
		// on the caller's thread.
		mEngineScene.postRunnable(new Runnable()
		{
			@Override
			public void run()
			{
				mSceneManager.showScene(pGameScene);
			}
		});
	}
		
	private void setVisibilityView(final int id, final int visibility)
    {
        setVisibilityView(id, visibility, null);
    }
	
	private void setVisibilityView(final int id, final int visibility, final Runnable runnable)
    {
        // The view is looked up at once on the calling thread, but the visibility change and the
        // follow-up runnable are posted together, so the runnable sees the new visibility.
        final View view = mFragment.findViewById(id);
        Logger.d("Set Visibility (id=%#x) %s", id, visibility == View.VISIBLE ? "Visible" : "Hide");
        mHandler.post(new Runnable()
        {
        	@Override
        	public void run()
        	{
        		view.setVisibility(visibility);
        		if (runnable != null) {
        			runnable.run();
        		}
        	}        	
        });
    }
	
	private void initVisibleBanner(AbstractGameScene pGameScene)
	{
		showBanner();
    }
    
    public void hideBanner()
    {
    	// The banner is toggled on the Handler's thread, with AdBanner.newInstance() called each
    	// time.
    	mHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				AdBanner.newInstance().setVisibleBanner(false);	
			}
		});
    }
    public void showBanner()
    {
    	mHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				AdBanner.newInstance().setVisibleBanner(true);	
			}
		});
    }
    
    public Activity getActivity()
    {
    	return mFragment.getContext();
    }
    
    public Handler getHandler()
    {
    	return mHandler;
    }
    
    private int findLevelXML(DifficultyLevel pLevel)
    {
    	// Stays 0 for any level without a case, and 0 is not a valid Android resource id.
    	int idAtlas = 0;
		switch (pLevel) {
			case BEGINNER : {
				idAtlas = R.xml.beginer;
			} break;
			case ADVANCED : {
				idAtlas = R.xml.advanced;
			} break;
			case PROFESSIONAL : {
				idAtlas = R.xml.profesional;
			} break;
			case MASTER : {
				idAtlas = R.xml.master;
			} break;
			case GRANDMASTER : {
				idAtlas = R.xml.grandmaster;
			} break;
		}
		return idAtlas;
    }
    
    private ResolutionElement findLevelResolutionElementByLevel(DifficultyLevel pLevel)
    {
    	switch (pLevel) {
			case BEGINNER : {
				return ELEMENT_PIECES_BEGINNER ;
			}
			case ADVANCED : {
				return ELEMENT_PIECES_ADVANCED ;
			}
			case PROFESSIONAL : {
				return ELEMENT_PIECES_PROFESSIONAL ;
			}
			case MASTER : {
				return ELEMENT_PIECES_MASTER;
			}
			case GRANDMASTER : {
				return ELEMENT_PIECES_GRANDMASTER;
			}
		}
    	// Fallback after the switch: any level without a case gets the beginner element.
    	return ELEMENT_PIECES_BEGINNER;
    }
    
    private PiecesXMLAtlas loadPiecesXMLAtlas(int pResAtlas, int pResSize)
    {
    	// Needs at least two entries. For example, a size array of {6, 4} gives 4 rows of 6
    	// columns.
    	int[] size = mFragment.getResources().getIntArray(pResSize);
    	PiecesXMLContentHandler portraitHandler = new PiecesXMLContentHandler();
    	// The SAX handler fills its atlas while parsing the level XML, so the atlas is read only
    	// after loading returns.
    	SAXLoader.loadFromXMLResource(mFragment.getContext(), pResAtlas, portraitHandler);
    	PiecesXMLAtlas xmlAtlas  = portraitHandler.getPiecesAtlas();
    	xmlAtlas.setRows(size[1]);
    	xmlAtlas.setColumns(size[0]);
    	return xmlAtlas;
    }
    
	private PuzzleScheme loadPuzzleScheme(int pResSize, PiecesXMLAtlas pPiecesXMLAtlas)
	{
    	int[] size = mFragment.getResources().getIntArray(pResSize);
		PuzzleScheme ps = new PuzzleScheme(size[0], size[1]);
		// Pieces are added in atlas index order, and initRelated runs only after all of them are
		// in the scheme.
		for (int i = 0; i < pPiecesXMLAtlas.size(); i++) {
			ps.addPiecesList(pPiecesXMLAtlas.get(i));
		}
		ps.initRelated();
		return ps;
	}
	
	public void showDialogGameMenu()
	{
		// Null-guarded, so this method and setStateLoading do nothing before createFirstScene.
		if(mGameScene != null){
			mGameScene.showDialogGameMenu();
		}
	}
	
	public void setStateLoading(final LoadingPage.State pState)
	{
		if(mGameScene != null){
			mGameScene.setLoadingState(pState, null);
		}
	}
}
