/*
 * Runs one jigsaw puzzle as an AndEngine scene: it lays out the screen, loads the piece masks and
 * the puzzle image, builds piece sprites on a board and in side trays, and drives sector zooming,
 * the preview, saving and the finish screen. The constructor builds the layout tree through
 * RelativeSystem and creates the dialogs. onLoadResources then loads the puzzle, either new or
 * from a save, into the GameController. It must create masks and the image texture before any
 * piece sprite, because createShapeFromPiece reads both. The controller reports drops, sector
 * changes and completion back through the OnGameListener methods here. All persistent state
 * (saves, background, flags, game state) is read and written through the host's IGameArea
 * callbacks.
 */
package com.rentania.mpuzzle.android.game.scene.gamescreen;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentania.logging.Logger;
import com.rentania.mpuzzle.android.PuzzleAtlasSchemeLoader;
import com.rentania.mpuzzle.android.game.DifficultyLevel;
import com.rentania.mpuzzle.android.game.anddev.components.button.AbsHandlerClickButtonListener;
import com.rentania.mpuzzle.android.game.anddev.components.button.AbstractClickButtonListener;
import com.rentania.mpuzzle.android.game.anddev.components.button.SpriteButton;
import com.rentania.mpuzzle.android.game.anddev.textures.scaled.ScaleType;
import com.rentania.mpuzzle.android.game.anddev.textures.scaled.SourceSizeBitmapTextureAtlasSource;
import com.rentania.mpuzzle.android.game.andengine.animator.IAnimator;
import com.rentania.mpuzzle.android.game.data.DrawableInfo;
import com.rentania.mpuzzle.android.game.data.Flip;
import com.rentania.mpuzzle.android.game.data.Point2D;
import com.rentania.mpuzzle.android.game.data.PreviewType;
import com.rentania.mpuzzle.android.game.data.pieces.GameController;
import com.rentania.mpuzzle.android.game.data.pieces.OnGameListener;
import com.rentania.mpuzzle.android.game.data.pieces.OnRemovePieceListener;
import com.rentania.mpuzzle.android.game.data.pieces.Piece;
import com.rentania.mpuzzle.android.game.data.pieces.PiecesGroup;
import com.rentania.mpuzzle.android.game.data.pieces.PiecesSector;
import com.rentania.mpuzzle.android.game.data.pieces.PiecesSectorsScheme;
import com.rentania.mpuzzle.android.game.data.pieces.PiecesSectorsScheme.SectorSchemeType;
import com.rentania.mpuzzle.android.game.data.puzzle.PieceInfo;
import com.rentania.mpuzzle.android.game.data.puzzle.Puzzle;
import com.rentania.mpuzzle.android.game.data.puzzle.PuzzleScheme;
import com.rentania.mpuzzle.android.game.data.puzzle.save.IStateLoad;
import com.rentania.mpuzzle.android.game.data.puzzle.save.loaders.LegacyLoaderHelper;
import com.rentania.mpuzzle.android.game.data.puzzle.save.loaders.PreviewInfo;
import com.rentania.mpuzzle.android.game.data.puzzle.save.loaders.PuzzleSave;
import com.rentania.mpuzzle.android.game.data.puzzle.save.loaders.SaveGroup;
import com.rentania.mpuzzle.android.game.data.puzzle.save.loaders.SavePiece;
import com.rentania.mpuzzle.android.game.elements.RelativeSystem;
import com.rentania.mpuzzle.android.game.mask.ImageTextureSource;
import com.rentania.mpuzzle.android.game.scene.AbstractContextDialog;
import com.rentania.mpuzzle.android.game.scene.AbstractContextGameScene;
import com.rentania.mpuzzle.android.game.scene.IDialogClosedListener;
import com.rentania.mpuzzle.android.game.scene.gamescreen.backgrounds.Backgrounds;
import com.rentania.mpuzzle.android.game.scene.gamescreen.backgrounds.IBackground;
import com.rentania.mpuzzle.android.game.scene.gamescreen.backgrounds.SelectorColorShaderProgram;
import com.rentania.mpuzzle.android.game.scene.gamescreen.popups.AbstractWinDialog;
import com.rentania.mpuzzle.android.game.scene.gamescreen.popups.DialogBackgrounds;
import com.rentania.mpuzzle.android.game.scene.gamescreen.popups.IWinDialog;
import com.rentania.mpuzzle.android.game.scene.gamescreen.popups.WinKidsDialog;
import com.rentania.mpuzzle.android.game.sprite.SpritePreview;
import com.rentania.mpuzzle.android.game.sprite.border.Border;
import com.rentania.mpuzzle.android.game.sprite.listeners.OnClickTouchAreaListener;
import com.rentania.mpuzzle.android.game.sprite.menu.MenuButtonGameArea;
import com.rentania.mpuzzle.android.game.sprite.pieces.PieceBase;
import com.rentania.mpuzzle.android.game.sprite.pieces.PieceBoard;
import com.rentania.mpuzzle.android.game.sprite.pieces.PieceList;
import com.rentania.mpuzzle.android.game.sprite.pieces.PieceListDecorator;
import com.rentania.mpuzzle.android.game.sprite.pieces.PieceShadow;
import com.rentania.mpuzzle.android.game.sprite.pieces.PieceShape;
import com.rentania.mpuzzle.android.game.utils.AndEngineUtils;
import com.rentania.mpuzzle.android.game.utils.SectorSchemeUtils;
import com.rentania.mpuzzle.android.game.utils.andengine.FpsTextUpdater;
import com.rentania.mpuzzle.android.game.utils.resolution.ResolutionElement;
import com.rentania.mpuzzle.android.game.utils.resolution.TypeElement;
import com.rentania.mpuzzle.android.game.xml.PiecesXMLAtlas;
import com.rentania.mpuzzle.android.game.xml.PiecesXMLPage;
import com.rentania.utils.Constants;
import com.rentania.utils.ResUtils;
import com.rentania.utils.TextureRegionUtils;
import com.rentania.utils.ViewUtils;
import com.rentania.utils.device.DeviceType;

import game.scene.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.shape.Shape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.shader.ShaderProgramManager;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.ITextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseStrongOut;

/**
 * The scene is the listener for the background dialog, for trays handing a piece to the board
 * (onRemovePiece), for GameController game events, for the instant-app dialog and for the win
 * dialog. Because of this, most user actions end up in one of its callback methods.
 */
public class GameArea extends AbstractContextGameScene
        implements 	DialogBackgrounds.OnChangeBackground,
                    OnRemovePieceListener,
                    OnGameListener,
                    DialogBelviBex.IDialogBelviBex,
                    IWinDialog {

    /**
     * Callbacks into the hosting screen. The scene keeps no persistent settings of its own: saves,
     * the background id, the game state, help flags and the last used sector scheme are all read
     * and written through this interface.
     */
    public interface IGameArea {
        void exit();

        GameState getGameState();

        void setGameState(GameState state);

        void onClickedBtnZoom(SectorSchemeType schemeType);

        void onClickedBtnShop();

        void onClickedBtnNext();
        
        void onClickedBtnSave();

        void onClickedButtonShare();

        void completeFirstPuzzle();

        boolean isFirstPuzzleCompleted();

        void onClickBtnEdges();

        boolean isDescriptionDialogHidden();

        boolean isZoomButtonUsed();

        boolean isLastPuzzle();

        boolean isHiddenPreview();

        boolean isMusicEnabled();

        void invertMusicEnabled();

        boolean isSoundEnabled();

        void invertSoundEnabled();

        int getLastUsedSectorSchemeCode(DifficultyLevel diffLevel);

        void setDialogSectorHelpShowedFor(DifficultyLevel diffLevel, boolean isShowed);

        void showCardRewardDialog();

        void setShowGamePlayHelp(boolean showCardDialog, boolean isRotation);

        boolean isShowGamePlayHelp(boolean mStartRotation);

        void onShowTopbar();

        void onHideTopbar();

        void onPuzzleSolved(Puzzle puzzle, SectorSchemeType currentSectorSchemeType);

        void onPuzzleLoaded(SectorSchemeType sectorsSchemeType);

        void startLevelGlowAnimation();

        int getCoinsCount();

        Rect getLevelViewRect();

        void startCoinGlowAnimation(int newCoins);

        Rect getCoinViewRect();

        void setGameBackground(String background);

        String getGameBackground();

        void onClickInstallGame();

        void blockKeyEvent(boolean block);

        int getAdViewHeight();

        PuzzleSave getPuzzleSave(Puzzle puzzle, IStateLoad stateLoad);
        
        void savePuzzle(Puzzle puzzle, PuzzleSave puzzleSave);
    }

    /**
     * The host stores this state. onLoadResources reads it back to rebuild a finished screen at
     * once (GAME_FINISHED) or with the win popup (GAME_WIN_DIALOG). GAME leaves the board
     * playable.
     */
    public enum GameState{
        GAME,
        GAME_WIN_DIALOG,
        GAME_FINISHED
    }

    /**
     * The zoom durations are used by moveToCurrentSector. ZOOM_OUT is chosen when the target scale
     * is smaller than the board's current scale. The public TOTAL values add 0.4 s to each
     * duration.
     */
    private static final float TIME_ANIM_ZOOM_IN = 1.2f;
    private static final float TIME_ANIM_ZOOM_OUT = 0.8f;
    public static final float TIME_ANIM_ZOOM_IN_TOTAL = TIME_ANIM_ZOOM_IN + 0.4f;
    public static final float TIME_ANIM_ZOOM_OUT_TOTAL = TIME_ANIM_ZOOM_OUT + 0.4f;
	private final float NEAR_SECTOR_VISIBILITY_SIZE = 0.5f;
	/**
	 * Duration in seconds of the alpha fade used by setSectorBorderVisibility when one scheme's
	 * sector border image is swapped for another.
	 */
	private static final float TIME_SECTOR_BORDER_CHANGE = 0.2f;
	 
	private static final String TAG = "GameArea";
	private static final String PIECES_MASK_PATH = "pieces/"; 
	
    /**
     * sectorBorderTag plus a scheme's code gives each sector border sprite its own tag, so
     * setSectorBorderVisibility can find it with getChildByTag.
     */
    private static final int backgroundBorderTag = 1337000 + 1;
    private static final int puzzlePreviewTag = 1337000 + 2;
    private static final int sectorBorderTag = 1338000;
    /**
     * Base z index for board decorations. The background sprite sits at this value, the faint
     * preview image at +1, the area border at +2 and the sector border images at +3, so they stack
     * in that order under the pieces.
     */
    private final int BG_Z_ORDER = -10000000;
    
    /**
     * Chooses when the sector help dialog appears. AFTER_3_PIECES is handled in
     * onRemovePieceFromTray. ON_START is handled in onLoadResources and when a dialog closes with
     * code 532. NONE skips creating the dialog at all.
     */
    public enum SectorHelpShowType{
    	AFTER_3_PIECES,
    	ON_START,
    	NONE
    }
    
    /**
     * Tells showNextSector how to bring the next sector into view. FULLSCREEN first fits the whole
     * board and then zooms in. FULLSCREEN_WAIT_CLICK fits the board and waits for a touch.
     * WITHOUT_FULLSCREEN zooms straight to the sector. WITHOUT_ANIMATION jumps there immediately.
     */
    public enum SectorShowType {
    	FULLSCREEN,
    	FULLSCREEN_WAIT_CLICK,
    	WITHOUT_FULLSCREEN,
    	WITHOUT_ANIMATION
    }

    private RelativeSystem mRelativeSystem;

    /**
     * These are layout nodes created in initElements. Their positions and sizes come from
     * RelativeSystem, and getPoint and getSize read them when sprites and lists are built.
     */
    private ResolutionElement elementScreen, elementBackground, elementAdPanel, elementLeftPanel;
    private ResolutionElement elementPreview, elementPreviewImage, elementPreviewImagePhone, elementPreviewButtonClose;
    private ResolutionElement elementAreaContainer, elementArea, elementFinishPanel;
    private ResolutionElement mElementRightPanel, mElementBgPiecesSelectorRight, mElementBgPiecesSelectorLeft;
    private ResolutionElement mElementAdDecorTop, mElementAdDecorBottom, mBorderAreaElement;
    private ResolutionElement mElementRightPuzzlesScroll, mElementLeftPuzzlesScroll;
    private ResolutionElement mElementFinishGroup, mElementFinishBtnNext, mElementFinishBtnShare, mElementFinishBtnSave;
    private ResolutionElement mElementPlashka, mFpsShow;
    private ResolutionElement[] mFinishButtons;
    
    private Sprite mSpriteBackground;
    private Sprite mSpriteRightPanel = null;
    private Sprite mFinalImage = null;
    
    /**
     * Every dialog added here is told to create its elements, load and unload resources, and
     * resume and pause together with the scene. Each one also receives the shared close listener.
     * That listener is attached in initDialogClosedListener after all additions in the
     * constructor, so a dialog added later would not get it.
     */
    private List<AbstractContextDialog> mDialogs = new ArrayList<AbstractContextDialog>();
    /**
     * Set once by doFinishedPuzzle. After that, savePuzzle stops writing, the menu no longer opens
     * and isPuzzleContinueAllowed returns false.
     */
    private boolean mFinishedPuzzle = false;
    /**
     * Becomes true only at the end of loadPuzzle. Tray removals counted before then never trigger
     * the sector help.
     */
    private boolean mPuzzleLoaded = false;
    private DialogMenu mDialogMenu;
	/**
	 * These dialogs are created only under conditions checked in the constructor: sector help
	 * unless NONE, the two instant-app dialogs for instant apps, gameplay help when the host asks
	 * for it, and the win dialog only for KID difficulty. Code that uses them relies on the same
	 * conditions.
	 */
	@Nullable private DialogSectorHelp mDialogSectorHelp;
	@Nullable private DialogBelviBex mDialogBelviBex;
	@Nullable private DialogInstallGame mDialogInstallGame;
	@Nullable private DialogHelp mDialogHelp;
	private DialogBackgrounds mDialogBackgrounds;
    @Nullable private AbstractWinDialog mDialogWin;

	private MenuButtonGameArea mMenuGameAreaButton = null;
	private Sprite mPuzzlePreviewBackground = null;

    private PieceBoard mPuzzleArea;
    private PieceListDecorator mLeftPiecesListDecorator, mRightPiecesListDecorator;
    private PieceList mLeftPiecesList, mRightPiecesList;
     
    private PiecesXMLAtlas mPiecesXMLAtlas;
    private Puzzle mPuzzle;
    /**
     * Holds one loaded bitmap atlas per page of mPiecesXMLAtlas. unionPiecesWithMaskTexture
     * indexes it by the atlas's mask index for each piece number.
     */
    private BitmapTextureAtlas[] mMasks;

    /**
     * The texture and source of the full puzzle image, sized to the atlas. Piece sprites and the
     * final image take regions from this texture.
     */
    private ITexture mTextureImage;
    private IBitmapTextureAtlasSource mSourceImage;
    
    private GameController mGameController;
    private Font mPiecePositionFont;
    private SpritePreview mPuzzlePreview;
    /**
     * Remembers the zoom direction for getNextSectorSchemeType. This lets repeated zoom clicks
     * bounce between the first and last available schemes instead of wrapping around.
     */
    private boolean mZoomDirectionUp = true;
    
    private boolean mVisibleEdges;
    private Entity mDebugLayer;

    /**
     * Set after a FULLSCREEN_WAIT_CLICK sector change finishes. The next touch-down in
     * onSceneTouchEvent zooms to the current sector and clears the flag.
     */
    private boolean mWaitClickToZoom;
    private PreviewType mCurrentPreviewType = PreviewType.NONE;
    private PuzzleScheme mPuzzleScheme;

    private IGameArea mCallbackListener;
    
    private Entity mGrid;
    /**
     * mTmpRect is reused to avoid allocating a rectangle on each call. mGameAreaRect is the
     * scene-space strip between the two trays, computed once in createPieceLists after the trays
     * exist.
     */
    private RectF mTmpRect, mGameAreaRect;
    
    /**
     * Counts every piece taken out of a tray, including those counted before the puzzle finished
     * loading. The sector help check compares this count with exactly 3.
     */
    private int mPiecesNumber = 0;
    private final DifficultyLevel mDifficultyLevel;
    private final boolean mStartRotation;
    private final SectorHelpShowType mSectorHelpShowType;

    private IBackground mGameBackground;
	private boolean mUseAd;

    private IEntity mFinishGroup;
	LoadingPanel mLoadingPanel;


	/**
	 * The order of these steps matters. mCallbackListener must be set before loadGameBackground
	 * asks the host for the background id. initElements needs that background for the background
	 * element's asset. DialogMenu, DialogHelp and the menu button then read element sizes that
	 * initElements has laid out. The close listener is attached only after every dialog has been
	 * added to mDialogs.
	 */
	public GameArea(Puzzle puzzle, IGameArea gameArea, Context context, Engine engine){
		super(context, engine);
		
		mPuzzle = puzzle;
		mDifficultyLevel = mPuzzle.getDiffLevel();
		mStartRotation = mPuzzle.getRotation();
		mSectorHelpShowType = mPuzzle.getSectorHelpShowType();
		mUseAd = mPuzzle.isUseAd();

		mCallbackListener = gameArea;

        mTmpRect = new RectF();

        TextureRegionUtils.clearCache();

        mGameBackground = loadGameBackground();
		mRelativeSystem = new RelativeSystem(context, this);
		initScreen();
        initElements(engine);

        float [] rightPuzzlesScrollCoord = getPoint(mElementRightPuzzlesScroll);
		float [] rightPuzzlesScrollSize = getSize(mElementRightPuzzlesScroll);
		mDialogMenu = new DialogMenu(context, mDifficultyLevel, engine, this, rightPuzzlesScrollCoord[0]);

        // The sector help dialog is skipped when no sector help should show. Later code checks
        // mSectorHelpShowType before it uses this dialog.
        if(mSectorHelpShowType != SectorHelpShowType.NONE){
            mDialogSectorHelp = new DialogSectorHelp(context, engine);
            mDialogs.add(mDialogSectorHelp);
        }

        if (mPuzzle.isInstantApp()){
            mDialogBelviBex = new DialogBelviBex(context, engine, this);
            mDialogs.add(mDialogBelviBex);
            mDialogInstallGame = new DialogInstallGame(context, engine, this);
            mDialogs.add(mDialogInstallGame);
        }

        if(needGamePlayHelp()){
            mDialogHelp = new DialogHelp(context, engine, this, mElementPlashka, mStartRotation);
            mDialogs.add(mDialogHelp);
        }

        mDialogBackgrounds = new DialogBackgrounds(context, engine, this, mPuzzle.isUseAd(), mPuzzle.getBackgrounds());
        // Only kids' games get a win dialog here. For other levels, showWinPopup asks the host to
        // show a card reward dialog instead.
        if (mDifficultyLevel == DifficultyLevel.KID) {
            boolean isInstantApp = mPuzzle.isInstantApp();
            mDialogWin = new WinKidsDialog(context, engine, this, this, mStartRotation, mDifficultyLevel, mPuzzle.isUseAd(), isInstantApp);
            mDialogs.add(mDialogWin);
        }
        mDialogs.add(mDialogBackgrounds);
		mDialogs.add(mDialogMenu);

		// Marks the active background in the picker so it matches the texture set in initElements.
		mDialogBackgrounds.setCurrentBackground(mGameBackground);

        onInitElementsDialog(engine);

        // The board starts at the game area's size. onLoadResources later resizes it to the atlas
        // dimensions and scales it to fit sectors.
        mPuzzleArea = new PieceBoard(0, 0, getWidthGameArea(), getHeightGameArea());
        initPropertiesElement(mPuzzleArea, elementArea);
        mMenuGameAreaButton = createMenuButton(rightPuzzlesScrollSize[0], getWidthGameArea(), getHeightGameArea(), rightPuzzlesScrollCoord[0]);

		initDialogClosedListener();
		
		// The controller is created last. onLoadResources passes it to the host's getPuzzleSave as
		// the IStateLoad, so it must exist before resources load.
		mGameController = new GameController(mPuzzle.isUseAd());
		mGameController.setGameListener(this);
        mGameController.setDragAndDropManager(getDragAndDropManager());
	}

    /**
     * Builds the layout tree and its relative rules. With ads, the ad panel is aligned inside the
     * right edge and the left panel is placed left of the screen, outside the visible area.
     * Without ads, the ad panel is pushed right of the screen and the left panel is aligned
     * inside, which makes room for a second tray. The game area fills the space between the two
     * panels.
     */
    private void initElements(Engine engine) {
        elementScreen = new ResolutionElement("game_screen");
        mRelativeSystem.initScreenSize(elementScreen);
        mRelativeSystem.setCurrentEntity(elementScreen, this);

        elementBackground = elementScreen.createChild(mUseAd ? "background" : "background_no_ads");

        mElementRightPanel	= elementScreen.createChild("right_panel");
        elementLeftPanel = elementScreen.createChild("left_panel");

		mElementBgPiecesSelectorRight = elementScreen.createChild("bg_selector_right");
        mElementBgPiecesSelectorLeft = elementScreen.createChild("bg_selector_left");

        elementAdPanel = elementScreen.createChild("ad_panel");
        mElementAdDecorTop = elementAdPanel.createChild("ad_decor_top");
        mElementAdDecorBottom = elementAdPanel.createChild("ad_decor_bottom");

		elementPreview = elementScreen.createChild("preview");
		elementPreviewImage = elementPreview.createChild("image");
		elementPreviewImagePhone = elementPreview.createChild("image_phone");
		elementPreviewButtonClose = elementPreview.createChild("button").createChild("close");

        elementAreaContainer = elementScreen.createChild("area_container");
        elementArea = elementAreaContainer.createChild("area");
        mBorderAreaElement = elementArea.createBorder("border_area");

		mElementRightPuzzlesScroll = elementScreen.createChild("right_puzzles_scroll");
		mElementLeftPuzzlesScroll = elementScreen.createChild("left_puzzles_scroll");

		mElementFinishGroup = elementScreen.createGroup("finish_group");
        ResolutionElement elementFinishBgRep = mElementFinishGroup.createChild("finish_background", TypeElement.REPEATED_SPRITE_Y);
		ResolutionElement elementFinishBg2 = mElementFinishGroup.createChild("finish_bg_button", TypeElement.REPEATED_SPRITE_Y);
		elementFinishPanel = mElementFinishGroup.createChild("finish_panel");
		mElementFinishBtnNext = elementFinishPanel.createButton("finish_next");
		mElementFinishBtnShare = elementFinishPanel.createButton("finish_share");
		mElementFinishBtnSave = elementFinishPanel.createButton("finish_save");
		ResolutionElement elementShadow = elementScreen.createChild("shadow", TypeElement.REPEATED_SPRITE_Y);

        Uri backgroundUri = mGameBackground.getBackground();
        mRelativeSystem.setDrawableAsset(elementBackground, backgroundUri);
        mRelativeSystem.setDrawable(mElementRightPanel, R.drawable.game_scroll_top_bg);
        mRelativeSystem.setDrawable(elementLeftPanel, R.drawable.game_scroll_top_bg);
        mRelativeSystem.setDrawable(elementAdPanel, R.drawable.game_screen_panel_ad_bg);
        mElementPlashka = elementScreen.createChild("plashka");
        mRelativeSystem.setDrawable(mElementPlashka, R.drawable.game_screen_panel_decor_btn_nowscale);
		mRelativeSystem.setDrawable(elementPreview, R.drawable.game_screen_preview);
		mRelativeSystem.setDrawable(elementPreviewButtonClose, R.drawable.win_popup_x);
		mRelativeSystem.setDrawable(mElementAdDecorTop, R.drawable.game_screen_panel_ad_decor);
		mRelativeSystem.setDrawable(mElementAdDecorBottom, R.drawable.game_screen_panel_ad_decor);
		mRelativeSystem.setDrawable(elementFinishBg2, R.drawable.game_screen_panel_bg2);
		mRelativeSystem.setDrawable(elementFinishBgRep, R.drawable.game_screen_panel_bg3);
		mRelativeSystem.setDrawable(elementFinishPanel, R.drawable.game_screen_panel_decor_btn_nowscale);
		mRelativeSystem.setDrawable(mElementFinishBtnNext, R.drawable.game_screen_btn_next);
		mRelativeSystem.setDrawable(mElementFinishBtnShare, R.drawable.game_screen_btn_share);
		mRelativeSystem.setDrawable(mElementFinishBtnSave, R.drawable.game_screen_btn_save);
        mRelativeSystem.setDrawable(elementShadow, R.drawable.game_screen_panel_left_shadow);

		mRelativeSystem.setColorResource(mBorderAreaElement, R.color.puzzle_background_frame);

		float width = mContext.getResources().getDimension(R.dimen.puzzle_width_stroke);
		mRelativeSystem.setLineWidth(mBorderAreaElement, width);
        mRelativeSystem.setLineWidth(mBorderAreaElement, width);

		final int previewImageWidth = mContext.getResources().getDimensionPixelSize(R.dimen.preview_image_width);
		final int previewImageHeight = mContext.getResources().getDimensionPixelSize(R.dimen.preview_image_height);

		// The panel's width is set from the host's ad view height. After that, its placement
		// depends on whether ads are shown.
		int adHeight = mCallbackListener.getAdViewHeight();
		mRelativeSystem.setWidth(elementAdPanel, adHeight);
		if (mUseAd) {
			mRelativeSystem.alignRight(elementAdPanel, elementScreen);
		} else {
			mRelativeSystem.toRightOf(elementAdPanel, elementScreen);
		}
		mRelativeSystem.fillParentHeight(elementAdPanel);
		mRelativeSystem.toLeftOf(mElementPlashka, elementAdPanel);
		mRelativeSystem.toLeftOf(mElementRightPanel, elementAdPanel);
		mRelativeSystem.alignBottom(mElementPlashka, elementScreen);
		mRelativeSystem.alignParentLeft(elementPreviewImage);
		mRelativeSystem.alignParentTop(elementPreviewImage);
		mRelativeSystem.setWidth(elementPreviewImage, previewImageWidth);
		mRelativeSystem.setHeight(elementPreviewImage, previewImageHeight);
		mRelativeSystem.setWrapContentHeight(elementPreview);
		mRelativeSystem.setWrapContentWidth(elementPreview);
		mRelativeSystem.alignRight(elementPreviewButtonClose, elementPreview);
		mRelativeSystem.alignTop(elementPreviewButtonClose, elementPreview);
		mRelativeSystem.fillParentHeight(mElementRightPanel);
        mRelativeSystem.fillParentHeight(elementLeftPanel);
		mRelativeSystem.copySize(mElementRightPuzzlesScroll, mElementRightPanel);
		mRelativeSystem.copyPadding(mElementRightPuzzlesScroll, mElementRightPanel);
		mRelativeSystem.copySize(mElementLeftPuzzlesScroll, elementLeftPanel);
        mRelativeSystem.copyPadding(mElementLeftPuzzlesScroll, elementLeftPanel);

        if (!mUseAd) {
            mRelativeSystem.alignLeft(elementLeftPanel, elementScreen);
        }
        else {
            mRelativeSystem.toLeftOf(elementLeftPanel, elementScreen);
        }
        mRelativeSystem.fillParentHeight(elementAreaContainer);
        mRelativeSystem.toRightOf(elementAreaContainer, elementLeftPanel);
        mRelativeSystem.fillToLeftOf(elementAreaContainer, mElementRightPanel);
        mRelativeSystem.fillParentHeight(elementArea);
		mRelativeSystem.toRightOf(elementArea, elementLeftPanel);
		mRelativeSystem.fillToLeftOf(elementArea, mElementRightPanel);
		mRelativeSystem.fillParentHeight(mBorderAreaElement);
        mRelativeSystem.fillParentWidth(mBorderAreaElement);
        mRelativeSystem.alignParentLeft(mBorderAreaElement);
        mRelativeSystem.alignParentBottom(mBorderAreaElement);
        mRelativeSystem.alignParentTop(mBorderAreaElement);
        mRelativeSystem.alignParentRight(mBorderAreaElement);
		mRelativeSystem.copySize(mElementBgPiecesSelectorRight, mElementRightPanel);
        mRelativeSystem.copySize(mElementBgPiecesSelectorLeft, elementLeftPanel);
        mRelativeSystem.alignParentBottom(mElementAdDecorBottom);
        mRelativeSystem.alignParentTop(mElementAdDecorTop);
		mRelativeSystem.centerHorisontal(mElementAdDecorTop);
		mRelativeSystem.centerHorisontal(mElementAdDecorBottom);
		mRelativeSystem.fillParentHeight(elementShadow);
        mRelativeSystem.toLeftOf(elementShadow, mElementRightPanel);

		// The order here (next, share, save) sets both the vertical justification in the finish
		// panel and the order in which showFinishTrayButtons animates the buttons.
		List<ResolutionElement> buttons = new ArrayList<>();
		buttons.add(mElementFinishBtnNext);
		buttons.add(mElementFinishBtnShare);
		buttons.add(mElementFinishBtnSave);

        mFinishButtons = new ResolutionElement[buttons.size()];
        mFinishButtons = buttons.toArray(mFinishButtons);
        mRelativeSystem.setStyle(mElementFinishBtnNext, R.style.game_menu_first_btn);

        mRelativeSystem.fillParentHeight(mElementFinishGroup);
        mRelativeSystem.fillParentHeight(elementFinishBgRep);
        mRelativeSystem.setWrapContentWidth(mElementFinishGroup);

		mRelativeSystem.setWrapContentVertical(elementFinishPanel, mFinishButtons);
		mRelativeSystem.justifyVertical(elementFinishPanel, mFinishButtons);
		mRelativeSystem.centerVertical(elementFinishPanel);
		mRelativeSystem.center(elementPreview);

		for (ResolutionElement resolutionElement : mFinishButtons) {
			mRelativeSystem.centerHorisontal(resolutionElement);
		}

		mRelativeSystem.copySize(elementFinishBg2, elementFinishPanel);

		mRelativeSystem.toLeftOf(mElementFinishGroup, elementAdPanel);

        // Auto elements are later turned into sprites by attachSprites in onLoadResources.
        // getAttachedSprite then retrieves the finish group and its buttons from there.
        mRelativeSystem.addAutoElement(mElementFinishGroup);
        mRelativeSystem.addAutoElement(elementFinishBgRep);
		mRelativeSystem.addAutoElement(elementFinishBg2);
		mRelativeSystem.addAutoElement(elementFinishPanel);
        for (ResolutionElement resolutionElement : mFinishButtons) {
            mRelativeSystem.addAutoElement(resolutionElement);
        }
        mRelativeSystem.addAutoElement(elementShadow);

        // Each setLayerOver puts the first element above the second, which builds the stacking
        // order. The tray backgrounds go above the preview close button. createPieceLists uses the
        // same close button z index plus one for the tray decorators, so trays draw over the
        // floating preview.
        mRelativeSystem.setLayerOver(elementAreaContainer, elementBackground);
        mRelativeSystem.setLayerOver(elementArea, elementAreaContainer);
        mRelativeSystem.setLayerOver(mBorderAreaElement, elementArea);
        mRelativeSystem.setLayerOver(elementPreviewImage, elementArea);
        mRelativeSystem.setLayerOver(elementPreview, elementPreviewImage);
		mRelativeSystem.setLayerOver(elementPreviewButtonClose, elementPreview);

        mRelativeSystem.setLayerOver(mElementBgPiecesSelectorRight, elementPreviewButtonClose);
        mRelativeSystem.setLayerOver(mElementRightPuzzlesScroll, mElementBgPiecesSelectorRight);
        mRelativeSystem.setLayerOver(mElementRightPanel, mElementRightPuzzlesScroll);

        mRelativeSystem.setLayerOver(mElementBgPiecesSelectorLeft, elementPreviewButtonClose);
        mRelativeSystem.setLayerOver(mElementLeftPuzzlesScroll, mElementBgPiecesSelectorLeft);
        mRelativeSystem.setLayerOver(elementLeftPanel, mElementLeftPuzzlesScroll);

        mRelativeSystem.setLayerOver(mElementFinishGroup, mElementPlashka);
		mRelativeSystem.setLayerOver(mElementFinishGroup, mElementRightPanel);
		mRelativeSystem.setLayerOver(elementFinishBg2, elementFinishBgRep);
		mRelativeSystem.setLayerOver(elementFinishPanel, elementFinishBg2);

		mRelativeSystem.setLayerOver(elementAdPanel, mElementRightPanel);
        mRelativeSystem.setLayerOver(elementAdPanel, elementLeftPanel);
    }

	/**
	 * Resolves the host's stored background id into an IBackground through Backgrounds.byID.
	 */
	private IBackground loadGameBackground() {
		String backgroundId = mCallbackListener.getGameBackground();
		return Backgrounds.byID(backgroundId);
	}

	/**
	 * The win dialog receives the game area element before its elements are created, and every
	 * other dialog is then asked to create its elements.
	 */
	private void onInitElementsDialog(Engine engine) {
		if (mDialogWin != null) {
			mDialogWin.setScreenArea(elementArea);
		}
		for (AbstractContextDialog dialog : mDialogs) {
			dialog.onCreateElements(engine);
		}
	}

    /**
     * A mask path that is null, empty or equal to the default constant selects the bundled asset
     * atlas. Any other path is read from the app's files directory in initPuzzleMasks.
     */
    private boolean isDefaultMask(String mask) {
        return mask == null || mask.isEmpty() || mask.equals(Constants.DEFAULT_ASSET_MASK);
    }

    @Override
    public void onLoadResources(){
		super.onLoadResources();

        initTouchAreaBinding();

        PuzzleSave puzzleSave = mCallbackListener.getPuzzleSave(mPuzzle, mGameController);
	    if(puzzleSave != null){
	        mPuzzle.setMaskPath(puzzleSave.getPuzzleMask());
	    }

	    final boolean isDefaultMask = isDefaultMask(mPuzzle.getMaskPath());
	    if(isDefaultMask){
            mPiecesXMLAtlas = PuzzleAtlasSchemeLoader.getPiecesXMLAtlas(mDifficultyLevel);
        }
	    else{
            mPiecesXMLAtlas = PuzzleAtlasSchemeLoader.getPiecesXMLAtlas(mDifficultyLevel, mPuzzle.getMaskPath());
        }
		mPuzzleScheme = PuzzleAtlasSchemeLoader.loadPuzzleScheme(mPiecesXMLAtlas);
		
		float distance = getContext().getResources().getDimension(R.dimen.rotate_limit_distance);
		mGameController.setClickDistance(distance);

		mGameController.initPuzzleField(mPuzzleScheme, mPiecesXMLAtlas, mStartRotation);
		mPiecesXMLAtlas.calculatePivot();

        mPuzzleArea.setWidth(mPiecesXMLAtlas.getWidth());
        mPuzzleArea.setHeight(mPiecesXMLAtlas.getHeight());
        mPuzzleArea.setScaleCenter(0, 0);
        mPuzzleArea.setGameController(mGameController);

        getDragAndDropManager().registerUp(this);

        final ShaderProgramManager manager = getEngine().getShaderProgramManager();
        manager.loadShaderProgram(SelectorColorShaderProgram.getInstance());

        // The background sprite is attached to the board rather than to the scene, so it pans and
        // zooms with the pieces. initBackgroundImageSize sizes it later.
        mSpriteBackground = createSprite(elementBackground);
        mSpriteBackground.setZIndex(BG_Z_ORDER);

		SpriteButton btnClosePreview = createButton(CREATE_SPRITE_BUTTON, elementPreviewButtonClose);
		btnClosePreview.setNeedPressedColor(false);

        mSpriteRightPanel = createSprite(mElementRightPanel);

		if (mUseAd){
			Sprite spriteAdBg = createSprite(elementAdPanel);
			Sprite spriteAdDecorTop = createSprite(mElementAdDecorTop);
			Sprite spriteAdDecorBottom = createSprite(mElementAdDecorBottom);
			spriteAdBg.attachChild(spriteAdDecorBottom);
			spriteAdBg.attachChild(spriteAdDecorTop);
			this.attachChild(spriteAdBg);
		}

		// This turns the auto elements registered in initElements into sprites. The finish group
		// and button lookups below only work after this call.
		mRelativeSystem.attachSprites();
		mFinishGroup = mRelativeSystem.getAttachedSprite(mElementFinishGroup);
        SpriteButton buttonShare = (SpriteButton) mRelativeSystem.getAttachedSprite(mElementFinishBtnShare);
        SpriteButton buttonSave = (SpriteButton) mRelativeSystem.getAttachedSprite(mElementFinishBtnSave);
        SpriteButton buttonNext = (SpriteButton) mRelativeSystem.getAttachedSprite(mElementFinishBtnNext);

        mFinishGroup.setVisible(false);

		// The trays are built before the preview because createPieceLists sets mGameAreaRect, and
		// createSpritePreview passes that rectangle as the preview's bounds.
		createPieceLists();
		setVisibleFinishGroup(false);

		mGameController.setBoardContainer(mPuzzleArea);
		
		registerUpdateHandler(mGameController);

		initListenerButtonPreviewClose(btnClosePreview);
		initListenerButtonNext(buttonNext);
		initListenerButtonSave(buttonSave);
		initListenerButtonShare(buttonShare);

		attachChild(mPuzzleArea);

		mPuzzleArea.attachChild(mSpriteBackground);
		attachMenuButton();
        mPuzzlePreview = createSpritePreview();
        attachChild(mPuzzlePreview);

        mPuzzlePreview.attachChild(btnClosePreview);

        // The floating preview only becomes a touch area on tablets, and getPreviewDialog returns
        // it only for tablets as well.
        if(DeviceType.currentDeviceTypeByDiagonal() == DeviceType.TABLET){
            registerTouchArea(mPuzzlePreview);
        }
        // Applies the z indexes assigned so far to the whole entity tree in one pass.
        AndEngineUtils.recursiveSortChildren(this);

        onLoadDialogResorces();

        // Gameplay help takes precedence, and the host is told not to show it next time. ON_START
        // sector help is then only scheduled directly when gameplay help is not shown. Otherwise
        // it waits for a dialog to close with code 532.
        if(needGamePlayHelp()){
            showDialogScene(mDialogHelp);
            mCallbackListener.setShowGamePlayHelp(false, mStartRotation);
        }
        else if(mSectorHelpShowType == SectorHelpShowType.ON_START){
            prepareAndShowDialogSectorHelp();
        }

        getDragAndDropManager().registerDown(this);
        getDragAndDropManager().setPuzzleArea(mPuzzleArea);

		// When a left tray exists, the board starts to its right instead of underneath it.
		if (mLeftPiecesList != null) {
			float width = mLeftPiecesList.getWidthScaled();
			mPuzzleArea.setPosition(width, 0);
		}

        // Each step here depends on the ones before it. Pieces must exist before widths are
        // measured and pieces are attached to sectors. The background is sized from the final
        // board size. Masks must be loaded and assigned, and the image texture created, before
        // initPuzzleSprites builds shapes from both.
        initPreview();
        loadPuzzle();
		defineMaxPieceShapeWidthForPiecesLists();
		mGameController.attachPiecesToSectors();
        initBackgroundImageSize();
        initBorder();
		initPuzzleMasks();
        unionPiecesWithMaskTexture();
		initPuzzleImage();
		mGameController.updatePiecesCurrentIndexes();
		initPuzzleSprites();
        initSectorBorders();
		
		Entity entity = mDebugLayer;
        // Fills the trays for the current sector and snaps the board to it without advancing the
        // sector or animating. A saved game therefore resumes on its stored sector.
        showNextSector(SectorShowType.WITHOUT_ANIMATION, null, true, false);
		GameState gameState = mCallbackListener.getGameState();
		// Restores a finished puzzle from the host's stored state. The GAME state leaves the board
		// as loaded.
		switch (gameState) {
		case GAME_FINISHED:
			showFinishScreenImmediately();
			break;
		case GAME_WIN_DIALOG:
			showFinishScreenWinPopup();
			break;
		}

        // The trays stay hidden until onShow plays their show animation.
        mRightPiecesList.setVisible(false);
        if (mLeftPiecesList != null)
            mLeftPiecesList.setVisible(false);

		// The loading panel covers the scene until draw fades it out after the first frames.
		mLoadingPanel = new LoadingPanel(mEngine, mPuzzle.getSkin());
		attachChild(mLoadingPanel);
	}

    /**
     * With binding on down and move, a touch stays with the area that received the down event,
     * even after the finger leaves that area. Dragging pieces out of trays depends on this.
     */
    public void initTouchAreaBinding(){
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
    }

    @Override
	public void onShow(){
		super.onShow();
		mRightPiecesList.setVisible(true);
        mRightPiecesList.startShowAnimation();

		if (mLeftPiecesList != null) {
			mLeftPiecesList.setVisible(true);
			mLeftPiecesList.startShowAnimation();
		}
	}

	/**
	 * Either starts a new game or rebuilds a saved one. A new game uses the host's last used
	 * scheme and a random Flip drawn from a time-seeded Random. A saved game restores the scheme,
	 * the flip, group positions and rotation centres, and each piece's index, rotation, tray and
	 * group. Groups are added to the controller only after their pieces are attached. The preview
	 * position is restored only for POPUP previews.
	 */
	public void loadPuzzle(){		
		PuzzleSave puzzleSave = mCallbackListener.getPuzzleSave(mPuzzle, mGameController);
		if(puzzleSave == null){
    		PiecesSectorsScheme firstScheme = getNewGameSectorsScheme();
			mGameController.setSectorsScheme(firstScheme);			
			mGameController.initView();
			Random random = new Random(System.currentTimeMillis());
			int randomInt = random.nextInt(Flip.values().length);
			Flip flip = Flip.getFlip(randomInt);
			mGameController.setFlip(flip);
			mGameController.createPieces(true);
		}
		else{
			PiecesSectorsScheme schemeSave = puzzleSave.getSectorsScheme();
			mGameController.setSectorsScheme(schemeSave);	
			mGameController.initView();
			Flip viewFlip = puzzleSave.getFlip();
			mGameController.setFlip(viewFlip);
			
			mGameController.createPieces(false);

			float cellWidth = mGameController.getCellWidth();
			float cellHeight = mGameController.getCellHeight();
			
			//Load groups from save
			List<SaveGroup> savedGroups = puzzleSave.getGroups();
			List<PiecesGroup> groups = new ArrayList<PiecesGroup>();
			for(int i = 0; i < savedGroups.size(); i++){
				SaveGroup groupSave = savedGroups.get(i);
				PiecesGroup puzzleGroup = mGameController.createPieceGroup();
				// Saved group positions are grid cells converted to the centre of the cell. For
				// example, column 2 with a cellWidth of 100 gives x = (2 + 0.5) * 100 = 250.
				float x = ((float) groupSave.getColumn() + 0.5f) * cellWidth;
				float y = ((float) groupSave.getRow() + 0.5f) * cellHeight;
				puzzleGroup.setPosition(x, y);
				puzzleGroup.setRotation(groupSave.getRotation());
				float centerX = (groupSave.getCenterRotateColumn() + 0.5f) * cellWidth;
				float centerY = (groupSave.getCenterRotateRow() + 0.5f) * cellHeight;
				puzzleGroup.setCenter(new Point2D(centerX, centerY));
				groups.add(puzzleGroup);
			}
			
			//Load pieces positions from save
			List<SavePiece> savedPieces = puzzleSave.getPieces();
			for(SavePiece savePiece : savedPieces){
				int number = savePiece.getNumber();
				int tray = savePiece.getTray();
				Piece piece = mGameController.getPieceByNumber(number);
				piece.setIndex(savePiece.getIndex());		
				piece.setRotation(savePiece.getRotation());
				piece.setCurrentPieceTray(tray);
				// A group of -1 marks a piece that belongs to no group. Any other value is an
				// index into the saved group list, in the order the groups were created above.
				int group = savePiece.getGroup();
				if (group != -1)
				{
					PiecesGroup puzzleGroup = groups.get(group);
					puzzleGroup.attachPiece(piece);
				}
			}
			
			//Create groups on game area
			for(PiecesGroup group : groups){
				mGameController.add(group);
			}
			
			PreviewInfo previewInfo = puzzleSave.getPreviewInfo();
			PreviewType previewType = previewInfo.getPreviewType();
			if(previewType == PreviewType.POPUP){
				mPuzzlePreview.setX(previewInfo.getPreviewX());
				mPuzzlePreview.setY(previewInfo.getPreviewY());
				mPuzzlePreview.setScale(previewInfo.getPreviewScale());
			}
			
			setCurrentPreview(previewType);	
		}
		mPuzzleLoaded = true;
		mCallbackListener.onPuzzleLoaded(mGameController.getCurrentSectorSchemeType());
	}

	/**
	 * Passes the widest piece (from the extra info widths) to both trays so they can size their
	 * slots. If there are no pieces, the value stays 0.
	 */
	private void defineMaxPieceShapeWidthForPiecesLists() {
		float maxWidth = 0;
		for (Piece piece : mGameController.getPieces()) {
			float width = piece.getExtraInfo().getWidth();
			if (width > maxWidth) {maxWidth = width;}
		}
		mRightPiecesList.setMaxPieceShapeWidth(maxWidth);
		if (mLeftPiecesList != null) {mLeftPiecesList.setMaxPieceShapeWidth(maxWidth);}
	}

	/**
	 * A last used code that SectorSchemeType does not recognise yields null, and the difficulty's
	 * default scheme is used instead.
	 */
	public PiecesSectorsScheme getNewGameSectorsScheme() {
		int lastUsedSchemeCode = mCallbackListener.getLastUsedSectorSchemeCode(mDifficultyLevel);
		SectorSchemeType lastUsedSchemeType = SectorSchemeType.getType(lastUsedSchemeCode);
		PiecesSectorsScheme firstScheme;
		if(lastUsedSchemeType != null){
			firstScheme = SectorSchemeUtils.getSectorsScheme(mDifficultyLevel, lastUsedSchemeType);
		}
		else{
			firstScheme = SectorSchemeUtils.getDefaultScheme(mDifficultyLevel);
		}
		return firstScheme;
	}
	
	/**
	 * The right tray is created in every case. The left tray exists only without ads. The list
	 * positions 0 and 1 match the hand indexes used in initPieceList. The decorators take their
	 * color from the background and sit one z index above the preview close button.
	 */
	private void createPieceLists() {
		float[] coord = getPoint(mElementRightPuzzlesScroll);
		float [] size = getSize(mElementRightPuzzlesScroll);
	    final float heightTopPanel = mMenuGameAreaButton.getHeight();
        mRightPiecesListDecorator = new PieceListDecorator(this, coord, size, heightTopPanel, true, getVertexBufferObjectManager());
        mRightPiecesListDecorator.setColor(mGameBackground.getContainerColor());
        mRightPiecesListDecorator.setZIndex((int) (elementPreviewButtonClose.getFloat("zindex") + 1));
        attachChild(mRightPiecesListDecorator);

        float[] position = mRightPiecesListDecorator.getScrollPosition();
        float[] scrollSize = mRightPiecesListDecorator.getScrollSize();
        mRightPiecesList = createPieceList(position[0], position[1], scrollSize[0], scrollSize[1], 0);
        attachChild(mRightPiecesList);
        initPropertiesElement(mRightPiecesList, mElementRightPuzzlesScroll);

		if (!mUseAd) {
            coord = getPoint(mElementLeftPuzzlesScroll);
            size = getSize(mElementLeftPuzzlesScroll);
            mLeftPiecesListDecorator = new PieceListDecorator(this, coord, size, heightTopPanel, false, getVertexBufferObjectManager());
            mLeftPiecesListDecorator.setColor(mGameBackground.getContainerColor());
            mLeftPiecesListDecorator.setZIndex((int) (elementPreviewButtonClose.getFloat("zindex") + 1));
            attachChild(mLeftPiecesListDecorator);

            position = mLeftPiecesListDecorator.getScrollPosition();
            scrollSize = mLeftPiecesListDecorator.getScrollSize();
            mLeftPiecesList = createPieceList(position[0], position[1], scrollSize[0], scrollSize[1], 1);
            attachChild(mLeftPiecesList);
            initPropertiesElement(mLeftPiecesList, mElementLeftPuzzlesScroll);
        }
		// This is computed here because it needs the trays' final X positions. The preview and the
		// visible-area checks read it later.
		mGameAreaRect = getGameAreaRect();
	}

	/**
	 * Each tray gets its own copy of the plaque padding. It is registered both as a touch area and
	 * as a container of the controller, and it reports pieces dragged out to onRemovePiece.
	 */
	private PieceList createPieceList(float x, float y, float width, float height, int listPosition){
		final RectF padding = new RectF(mRelativeSystem.getPadding(mElementPlashka));
		final float marginPieces = mContext.getResources().getDimension(R.dimen.margin_pieces);

		PieceList list = new PieceList(x, y, width, height, getVertexBufferObjectManager());
		list.setListPosition(listPosition);
		list.setPadding(padding);
		list.setMarginPieces(marginPieces);
		list.setManager(mGameController);
		list.setOnRemovePieceListener(this);
		registerTouchArea(list);
		mGameController.addListContainer(list);

		return list;
	}

	/**
	 * Adds a frame rate text, refreshed every 0.5 s, only when an FPS element exists and has no
	 * entity yet, so repeated calls do not stack texts.
	 */
	private void attachFpsCounter() {
		if(mFpsShow != null && !mRelativeSystem.hasEntity(mFpsShow)){
			Text text = createChangableText(mFpsShow);
			text.setVisible(true);
			text.setZIndex(1001);
			attachChild(text);
			FpsTextUpdater updater = new FpsTextUpdater(text, 0.5f);
			registerUpdateHandler(updater);		
		}
	}

    private void onLoadDialogResorces() {
        for(AbstractContextDialog dialog : mDialogs){
            dialog.loadResources();
        }
    }
	
	/**
	 * Only pieces that already have a parent (those placed on the board or in a group) get a shape
	 * here. Tray pieces get their shapes in attachPiecesToTray. The shadow is attached as a
	 * separate child of the board, and the controller restacks the layers once at the end.
	 */
	private void initPuzzleSprites(){
		for(Piece piece : mGameController.getPieces()){
			if(piece.getParent() != null){
				PieceShape pieceShape = (PieceShape) createShapeFromPiece(piece, false);
				PieceShadow shadow = (PieceShadow) createShapeFromPiece(piece, true);
				pieceShape.setShadow(shadow);
				piece.setPiecesView(pieceShape);
				mPuzzleArea.attachChild(pieceShape);
				mPuzzleArea.attachChild(shadow);
				piece.updateViewPosition();
				pieceShape.sortChildren();
			}
		}
		mGameController.updateLayers();
	}

	@Override
	public void onRemovePiece(Piece piece, float eventX, float eventY, int currentTray) {
		PieceShape pieceShape = (PieceShape) createShapeFromPiece(piece, false);
		PieceShadow shadow = (PieceShadow) createShapeFromPiece(piece, true);

		pieceShape.setShadow(shadow);
		pieceShape.setPosition(eventX, eventY);
		piece.setPiecesView(pieceShape);

		mPuzzleArea.attachChild(pieceShape);
		mPuzzleArea.attachChild(shadow);

		mGameController.onRemovePiece(piece, eventX, eventY, currentTray);
		pieceShape.sortChildren();
		attachOutsidePiecesToTray();
	}

	/**
	 * The board is extended by the letterbox gap (divided by the board's scale) plus 10% of each
	 * side, and the background then covers that area while keeping its aspect. Example: board
	 * 1000x800, container 1200x800, scale 1 gives deltas of 300 and 80, so the area is 1300x880. A
	 * 1920x1080 image scales to about 1564x880 and is centred at x ≈ -150 - 132 = -282 and y =
	 * -40.
	 */
	private void initBackgroundImageSize(){
		float areaW = mPuzzleArea.getWidth();
		float areaH = mPuzzleArea.getHeight();
		
		float containerW = getWidthGameArea();
		float containerH = getHeightGameArea();
		
		float scaleRatio = Math.min(containerW / areaW, containerH / areaH);
		float areaScale = mPuzzleArea.getScaleX();
		float bgWidthDelta =  (containerW - areaW * scaleRatio) / areaScale + (areaW * 0.1f);
		float bgHeightDelta =  (containerH - areaH * scaleRatio)/ areaScale + (areaH * 0.1f);
		
		DrawableInfo bgInfo = DrawableInfo.getDrawableInfo(mContext.getAssets(), mGameBackground.getBackground());
		float bgWidth = bgInfo.width;
		float bgHeight = bgInfo.height;
		
		areaW += bgWidthDelta;
		areaH += bgHeightDelta;
		
		float areaRatio = areaW / areaH;
		float bgRatio = bgWidth / bgHeight;
		float offsetX = 0, offsetY = 0;
		
		if(areaRatio <= bgRatio){
			float scale = areaH / bgHeight;
			bgWidth *= scale;
			bgHeight = areaH;
			offsetX = Math.abs(bgWidth - areaW) / 2;
		}
		else{
			float scale = areaW / bgWidth;
			bgWidth = areaW;
			bgHeight *= scale;
			offsetY = Math.abs(bgHeight - areaH) / 2;
		}
		
		mSpriteBackground.setWidth(bgWidth);
		mSpriteBackground.setHeight(bgHeight);
		mSpriteBackground.setX(-bgWidthDelta / 2 - offsetX);
		mSpriteBackground.setY(-bgHeightDelta / 2 - offsetY);
	}
	
	/**
	 * Tablets get a floating preview image. For a hidden preview, two centred texts are added at a
	 * quarter and at half of its height. Every device also gets a faint copy of the image on the
	 * board, at 0.15 alpha, just above the background. It stays hidden until the BACKGROUND
	 * preview is selected.
	 */
	private void initPreview() {
        if (DeviceType.isTablet()) {
            if (mPuzzlePreview.getChildByTag(puzzlePreviewTag) == null) {
                Sprite sprite = createSpritePreviewImage(mPuzzle, elementPreviewImage);
                mPuzzlePreview.attachChild(sprite);
                if (mCallbackListener.isHiddenPreview()) {
                    String font = ResUtils.getInstance().getString(R.string.font_elmessiri_bold);
                    TextOptions options = new TextOptions(AutoWrap.NONE, 0, HorizontalAlign.CENTER, 0);
                    float textSize = ResUtils.getInstance().getDimension(R.dimen.hidden_preview_title_text_size);
                    String textString = ResUtils.getInstance().getString(R.string.hidden_preview_text_top);
                    Text text = createTextFromAssets(textString, font, textSize, options);
                    text.setPosition(mPuzzlePreview.getWidth() / 2 - text.getWidth() / 2, mPuzzlePreview.getHeight() / 4);
                    text.setZIndex(sprite.getZIndex() + 1);
                    mPuzzlePreview.attachChild(text);

                    textSize = ResUtils.getInstance().getDimension(R.dimen.hidden_preview_description_text_size);
                    textString = ResUtils.getInstance().getString(R.string.hidden_preview_text_bottom);
                    text = createTextFromAssets(textString, font, textSize, options);
                    text.setPosition(mPuzzlePreview.getWidth() / 2 - text.getWidth() / 2, mPuzzlePreview.getHeight() / 2);
                    text.setY(text.getY() + text.getHeight() / 2);
                    text.setZIndex(sprite.getZIndex() + 1);
                    mPuzzlePreview.attachChild(text);
                }
                mPuzzlePreview.sortChildren();
            }
        }

        if (mPuzzleArea.getChildByTag(puzzlePreviewTag) == null) {
            mPuzzlePreviewBackground = createSpritePreviewImage(mPuzzle, elementPreviewImagePhone);
            mPuzzlePreviewBackground.setAlpha(0.15f);
            mPuzzlePreviewBackground.setPosition(0, 0);
            mPuzzlePreviewBackground.setSize(mPuzzleArea.getWidth(), mPuzzleArea.getHeight());
            mPuzzlePreviewBackground.setVisible(false);
            mPuzzlePreviewBackground.setZIndex(BG_Z_ORDER + 1);
            mPuzzleArea.attachChild(mPuzzlePreviewBackground);
        }
    }

    /**
     * Shows or hides the finish group. In both cases it also hides the right panel sprite and the
     * right tray.
     */
    private void setVisibleFinishGroup(boolean isVisible) {
		if (null != mFinishGroup) mFinishGroup.setVisible(isVisible);
		mSpriteRightPanel.setVisible(false);
		mRightPiecesList.setVisible(false);
		Log.v(TAG, "SetVisibleFinishGroup " + isVisible);
		if (null != mFinishGroup) mFinishGroup.setVisible(isVisible);
	}
	
	/**
	 * Dialogs unload first, then the layout's current entity is cleared and the mask atlases are
	 * released.
	 */
	@Override
	public void onUnloadResources(){
		super.onUnloadResources();

        for(AbstractContextDialog dialog : mDialogs){
            dialog.onUnloadResources();
        }

        mRelativeSystem.clearCurrentEntity();

		unloadMasks();
	}

	private void unloadMasks(){
		if(mMasks != null){
			unloadTextures(mMasks);
			mMasks = null;
		}
	}

	@Override
	public void onResume() {
        super.onResume();
        for(AbstractContextDialog dialog : mDialogs){
            dialog.onResume();
        }
	}

	@Override
	public void onPause() {
        super.onPause();
        for(AbstractContextDialog dialog : mDialogs){
            dialog.onPause();
        }
	}

	/**
	 * The help shows only when the count is exactly 3, so it triggers once per scene. It is
	 * skipped if the host reports that the zoom button has already been used.
	 */
	@Override
	public void onRemovePieceFromTray(Piece piece) {
		mPiecesNumber++;
		if (!mPuzzleLoaded)
			return;
		if (mPiecesNumber == 3 && mSectorHelpShowType == SectorHelpShowType.AFTER_3_PIECES) { 
			if(!mCallbackListener.isZoomButtonUsed()){
				prepareAndShowDialogSectorHelp();
			}
		}
	}
	
	/**
	 * Every group drop, on the board or back into a tray, writes a save through savePuzzle.
	 */
	@Override
	public void onDropGroup(PiecesGroup group) {
		savePuzzle();
	}

	@Override
	public void onDropGroupToTray(PiecesGroup group) {
		savePuzzle();
	}
	
	@Override
	public PreviewInfo getPreviewInfo(){
		return new PreviewInfo(mCurrentPreviewType, mPuzzlePreview.getX(), mPuzzlePreview.getY(), mPuzzlePreview.getScaleX());
	}

	@Override
	public Shape getPreviewDialog() {
		if (DeviceType.currentDeviceTypeByDiagonal() == DeviceType.TABLET) {
			return mPuzzlePreview;
		}
		return null;
	}
	
	/**
	 * Synchronized so overlapping drop callbacks cannot build saves at the same time. Nothing is
	 * written after the puzzle is finished or while the controller has no groups.
	 */
	synchronized private void savePuzzle(){
		if(mFinishedPuzzle){
			return;
		}
	    if(mGameController.getGroups().size() > 0){
		    PuzzleSave puzzleSave = mGameController.createSave(mPuzzle);
		    mCallbackListener.savePuzzle(mPuzzle, puzzleSave);
	    }
	}
	
	/**
	 * Reshuffles the hands, fills tray 0 and, when present, tray 1, then lets the controller
	 * recheck the edges-only state.
	 */
	private void initPieceList(){
		mGameController.randomizeHand();
		List<Piece> pieceHand = mGameController.getHandPieces(0);
		attachPiecesToTray(mRightPiecesList, pieceHand);
		if (mLeftPiecesList != null){
			List<Piece> pieceHand2 = mGameController.getHandPieces(1);
            attachPiecesToTray(mLeftPiecesList, pieceHand2);
        }
		mGameController.checkSwitchEdges();
	}
	
	/**
	 * The tray is emptied first and then refilled only with pieces not already on the scene, each
	 * keeping its rotation. Calling this again therefore does not duplicate shapes.
	 */
	private void attachPiecesToTray(PieceList list, List<Piece> pieces){
		list.detachChildren();
		for(Piece piece : pieces){
			if(!mGameController.isPieceOnScene(piece)){
				PieceShape shape = (PieceShape) createShapeFromPiece(piece, false);
                shape.setRotation(piece.getRotation());
				list.attachChild(shape);
			}
		}
		list.updatePositions(false);
	}
	
	/**
	 * Crops the piece's mask from its atlas page at the piece's source point. Position and size
	 * are truncated to int.
	 */
	private TextureRegion createMaskTextureRegion(ITexture maskTexture, PieceInfo pieceInfo){
		Point2D src = pieceInfo.getSrc();
		return createTextureRegion(maskTexture, (int) src.getX(), (int) src.getY(), (int) pieceInfo.getWidth(), (int) pieceInfo.getHeight());
	}

	/**
	 * Any existing sprite for the element is detached and its texture unloaded before a new one is
	 * made. A hidden preview shows the locked asset instead of the puzzle. The image is
	 * center-cropped to the atlas size so it lines up with the board.
	 */
	private Sprite createSpritePreviewImage(Puzzle puzzle, ResolutionElement element) {
		Sprite previewImage = (Sprite) mRelativeSystem.getEntity(element);
		if(previewImage != null){
			previewImage.detachSelf();
			previewImage.getTextureRegion().getTexture().unload();
		}
		Uri imageUrl = puzzle.getPreviewUri();
		if(mCallbackListener.isHiddenPreview()){
            imageUrl = Uri.parse("item_preview_locked.png");
        }
		IBitmapTextureAtlasSource textureSource = createSourceFromUri(imageUrl);
		IBitmapTextureAtlasSource resizedSource = new SourceSizeBitmapTextureAtlasSource(textureSource,
                (int) mPiecesXMLAtlas.getWidth(), (int) mPiecesXMLAtlas.getHeight(), ScaleType.CENTER_CROP);
		
		return createSprite(element, resizedSource, false);
	}
	
	private IBitmapTextureAtlasSource createImageSource(Puzzle puzzle){
		Uri imageUri = puzzle.getImageUri();
		return createSourceFromUri(imageUri);
	}
	
	/**
	 * The puzzle image is center-cropped to the atlas size, and ImageTextureSource adds the frame
	 * using the configured color and stroke width.
	 */
	private IBitmapTextureAtlasSource createPuzzleImageSource(Puzzle puzzle, int width, int height){
		IBitmapTextureAtlasSource imageSource = createImageSource(puzzle);
		IBitmapTextureAtlasSource resizedSource = new SourceSizeBitmapTextureAtlasSource(imageSource, width, height, ScaleType.CENTER_CROP);
		int color = getContext().getResources().getColor(R.color.puzzle_frame);
		float width2 = getContext().getResources().getDimension(R.dimen.puzzle_width_stroke);
		return new ImageTextureSource(resizedSource, color, width2);
	}
	
	/**
	 * Builds the solved-image overlay from the whole image texture. It takes the board's position,
	 * scale and scale centre, so it covers the assembled pieces exactly.
	 */
	private Sprite createSpriteImage(){
		TextureRegion textureRegion = new TextureRegion(mTextureImage, 0, 0, mSourceImage.getTextureWidth(), mSourceImage.getTextureHeight());
		Sprite image = new Sprite(mPuzzleArea.getX(), mPuzzleArea.getY(), textureRegion, mEngine.getVertexBufferObjectManager());
		image.setScale(mPuzzleArea.getScaleX() + 0.0001f);
		image.setScaleCenter(mPuzzleArea.getScaleCenterX(), mPuzzleArea.getScaleCenterY());
		return image;
	}
	
	/**
	 * The preview wraps the preview frame sprite and is limited to mGameAreaRect. It starts
	 * hidden, and setCurrentPreview fades it in.
	 */
	private SpritePreview createSpritePreview(){
		Sprite sprite = createSprite(elementPreview);
		sprite.setPosition(0, 0);
		final float [] coord = getPoint(elementPreview);
		SpritePreview preview = new SpritePreview(coord[0], coord[1], sprite.getWidth(), sprite.getHeight(),mGameAreaRect, getDragAndDropManager());
		preview.attachChild(sprite);
		preview.setVisible(false);
		initPropertiesElement(preview, elementPreview);
		return preview;
	}
	
	/**
	 * The visibility change is posted as a runnable instead of applied directly, so it runs on the
	 * scene's update pass.
	 */
	private void setVisibleEntity(final Entity entity, final boolean visible){
		postRunnable(new Runnable() {		
			@Override
			public void run() {
				entity.setVisible(visible);
			}
		});
	}
	
	@Override
	public void setVisibleOnlyEdges(boolean visible){
		mVisibleEdges = visible;
		mRightPiecesList.setVisibleOnlyEdges(visible);
		if (mLeftPiecesList != null){
            mLeftPiecesList.setVisibleOnlyEdges(visible);
        }

		mDialogMenu.setEdgeVisibleState(mVisibleEdges);

		mGameController.checkSwitchEdges();
	}
	
	public void onClickBtnEdges() {
		mVisibleEdges = !mVisibleEdges;
		setVisibleOnlyEdges(mVisibleEdges);

		mCallbackListener.onClickBtnEdges();
	}
	
	/**
	 * A single lambda handles close codes from every dialog in mDialogs, and unknown codes are
	 * ignored. Code 520 stores GAME_FINISHED. It shows the finish buttons right away only when the
	 * puzzle has no description.
	 */
	private void initDialogClosedListener(){
		IDialogClosedListener dialogCloseListener = code -> {
			switch (code) {
			case 1024:
				onClickedBtnZoom();
				break;
			case 1281:
				mCallbackListener.onClickedBtnShop();
				break;
			case 515:
				mCallbackListener.exit();
				break;
			case 518:
                showDialogScene(mDialogBackgrounds);
				break;
			case 520:
				if(!mPuzzle.hasDescription()){
					showFinishButtons();
				}
				mCallbackListener.setGameState(GameState.GAME_FINISHED);
                break;
			case 532:
                if(mSectorHelpShowType == SectorHelpShowType.ON_START) prepareAndShowDialogSectorHelp();
                break;
			default:
				break;
			}
		};
		
		for(AbstractContextDialog dialog : mDialogs){
            dialog.addDialogClosedListener(dialogCloseListener);
        }
	}
	
	/**
	 * The menu opens only when no child scene is showing, the puzzle is not finished and the menu
	 * is not animating. Otherwise the call does nothing, and an existing child scene is logged.
	 */
	private void showDialogMenu() {
		if (getChildScene() == null) {
			if (!mFinishedPuzzle) {
				if (!mDialogMenu.isAnimate()) {
					showDialogScene(mDialogMenu);
				}
			}
		} else {
			Log.e(TAG, "Child scene already exist");
		}
	}
	
	/**
	 * Waits one second and then opens the menu showing the sector help, recording the help as
	 * shown for this difficulty. The timer unregisters itself so it fires once. The child-scene
	 * check happens only when the timer is scheduled.
	 */
	private void prepareAndShowDialogSectorHelp(){
		if(getChildScene() == null){
			TimerHandler helpDialogTimer = new TimerHandler(1f, new ITimerCallback() {
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					unregisterUpdateHandler(pTimerHandler);
					mDialogMenu.showDialogSectorHelp(mDialogSectorHelp);
					showDialogMenu();
					mCallbackListener.setDialogSectorHelpShowedFor(mDifficultyLevel, true);				
				}
			});
			registerUpdateHandler(helpDialogTimer);
		}
		else{
			Log.d(TAG, "Child scene already exist");
		}
	}
	
	/**
	 * Applies the next scheme locally and then reports it to the host.
	 */
	public void onClickedBtnZoom() {
		SectorSchemeType newScheme = getNextSectorSchemeType();
		setSectorScheme(newScheme);
		mCallbackListener.onClickedBtnZoom(newScheme);
	}
	
	/**
	 * Steps through the available schemes back and forth. With [A,B,C]: A goes to B and sets the
	 * direction up, B then goes to C, C goes back to B and sets it down, and B then goes to A. A
	 * single available scheme returns the current one.
	 */
	private SectorSchemeType getNextSectorSchemeType(){
		SectorSchemeType currentSectorSchemeType = mGameController.getCurrentSectorSchemeType();
		List<SectorSchemeType> availableSchemes = SectorSchemeUtils.getAvailableSectorSchemes(mPuzzle.getDiffLevel());
		if(availableSchemes.size() == 1){
			return currentSectorSchemeType;
		}
		else{
			int currentSchemeIndex = availableSchemes.indexOf(currentSectorSchemeType);		
			int nextSchemeIndex;
			if(currentSchemeIndex == 0){
				nextSchemeIndex = currentSchemeIndex + 1;
				mZoomDirectionUp = true;
			}
			else if(currentSchemeIndex == availableSchemes.size() - 1){
				nextSchemeIndex = currentSchemeIndex - 1;
				mZoomDirectionUp = false;
			}
			else{
				nextSchemeIndex = mZoomDirectionUp ? currentSchemeIndex + 1 : currentSchemeIndex - 1;
			}
			
			return availableSchemes.get(nextSchemeIndex);
		}
	}

	/**
	 * Compares scheme codes for the menu's zoom icon. It calls getNextSectorSchemeType, so at the
	 * first or last scheme it also updates mZoomDirectionUp.
	 */
	private boolean isNextSchemeScaleUp(){
		SectorSchemeType currentSectorSchemeType = mGameController.getCurrentSectorSchemeType();
		SectorSchemeType nextSectorSchemeType = getNextSectorSchemeType();
		return (nextSectorSchemeType.getCode() > currentSectorSchemeType.getCode());
	}

	/**
	 * Loads one bilinear RGB_565 atlas per atlas page, sized from its source. Default masks come
	 * from the pieces/ asset folder. Custom masks come from the files directory followed by the
	 * mask path, pieces/ and the file name, with the whole path lowercased.
	 */
	private void initPuzzleMasks(){
		final int masksCount = mPiecesXMLAtlas.size();
		mMasks = new BitmapTextureAtlas[masksCount];

		final boolean isDefaultMask = isDefaultMask(mPuzzle.getMaskPath());
		for(int i = 0; i < mMasks.length; i++){
			IBitmapTextureAtlasSource textureAtlasSource;
            if(isDefaultMask){
                textureAtlasSource = createAssetTextureSource(PIECES_MASK_PATH + mPiecesXMLAtlas.get(i).getFileName());
            }
            else{
                String mask = ResUtils.getInstance().getAppContext().getFilesDir() + File.separator + mPuzzle.getMaskPath() + PIECES_MASK_PATH + mPiecesXMLAtlas.get(i).getFileName();
                textureAtlasSource = createFileTextureSource(mask.toLowerCase());
            }
            BitmapTextureAtlas atlas = createBitmapTextureAtlas(getTextureSize(textureAtlasSource), TextureOptions.BILINEAR, BitmapTextureFormat.RGB_565);
			atlas.addTextureAtlasSource(textureAtlasSource, 0, 0);
			loadTextures(atlas);
			mMasks[i] = atlas;
		}
	}

    /**
     * Places the frame border at (0,0) inside the board with the atlas's width and height, so it
     * outlines the puzzle rather than the screen.
     */
    private void initBorder() {

        final float width = mPiecesXMLAtlas.getWidth();
        final float height = mPiecesXMLAtlas.getHeight();

		mRelativeSystem.setLeft(mBorderAreaElement, 0);
		mRelativeSystem.setTop(mBorderAreaElement, 0);

		mRelativeSystem.setWidth(mBorderAreaElement, width);
		mRelativeSystem.setHeight(mBorderAreaElement, height);

        final Border border = createBorder(mBorderAreaElement);
        border.setZIndex(BG_Z_ORDER + 2);
        border.setTag(backgroundBorderTag);
        mPuzzleArea.attachChild(border);
    }

    /**
     * Draws a red line through the centre of every scheme column and row, which helps check that
     * pieces snap to the grid.
     */
    private void initDebugGrid(){
		final float width = mPiecesXMLAtlas.getWidth();
		final float height = mPiecesXMLAtlas.getHeight();
		int puzzleSchemeWidth = mPuzzleScheme.getWidth();
		int puzzleSchemeHeight = mPuzzleScheme.getHeight();
		float cellWidth = width / puzzleSchemeWidth;
		float cellHeight = height / puzzleSchemeHeight;
		
		mGrid = new Entity(0, 0);
		
		for(int i = 0; i < puzzleSchemeWidth; i++){
			float x = i * cellWidth + cellWidth / 2;
			Line line = new Line(x, 0, x, height + 0, getVertexBufferObjectManager());
			line.setColor(Color.RED);
			mGrid.attachChild(line);
		}
		
		for(int i = 0; i < puzzleSchemeHeight; i++){
			float y = i * cellHeight + cellHeight / 2;
			Line line = new Line(0, y, width + 0, y, getVertexBufferObjectManager());
			line.setColor(Color.RED);
			mGrid.attachChild(line);
		}
		
		mGrid.setVisible(true);
		mDebugLayer.attachChild(mGrid);
		sortChildren();
	}

	/**
	 * Creates one full-board sprite per scheme type, flipped like the view. Only the sprite for
	 * the current scheme starts visible. The image set is chosen by the vertical flip flag.
	 */
	private void initSectorBorders(){
		final boolean horizontal = mGameController.getFlip().isFlipHorizontal();
		final boolean vertical = mGameController.getFlip().isFlipVertical();
		HashMap<SectorSchemeType, String> sectorBorderPaths = SectorSchemeUtils.getBorderImages(mPuzzle.getDiffLevel(), vertical);
		final int width = (int) mPuzzleArea.getWidth();
		final int height = (int) mPuzzleArea.getHeight();

		final SectorSchemeType currentSectorScheme = mGameController.getCurrentSectorSchemeType();
		for(Map.Entry<SectorSchemeType, String> entry : sectorBorderPaths.entrySet()){
			SectorSchemeType schemeType = entry.getKey();
			String borderPath = entry.getValue();
			Uri uri = Uri.parse(borderPath);
			final IBitmapTextureAtlasSource assets = createSourceFromUri(uri);
			final ITexture texture = loadTexture(assets);
			final TextureRegion textureRegion = createTextureRegion(texture, assets);			
			final Sprite sprite = new Sprite(0, 0, width, height, textureRegion, getEngine().getVertexBufferObjectManager());
			sprite.setZIndex(BG_Z_ORDER + 3);
			sprite.setTag(sectorBorderTag + schemeType.getCode());
			sprite.setVisible(currentSectorScheme == schemeType);
			sprite.setFlipped(horizontal, vertical);
			mPuzzleArea.attachChild(sprite);
		}
	}
	
	/**
	 * Looks up each piece number on every atlas page and gives the piece its main mask and its
	 * extra mask atlas. Numbers that have no piece are skipped.
	 */
	private void unionPiecesWithMaskTexture(){
		for(int i = 0; i < mPiecesXMLAtlas.size(); i++){
			PiecesXMLPage page = mPiecesXMLAtlas.get(i);
			for(int j = 0; j < page.size(); j++){
				PieceInfo info =  page.get(j);
				int number = info.getNumber();
				Piece piece = mGameController.getPieceByNumber(number);
				if(piece != null){
					int maskIndex = mPiecesXMLAtlas.getMaskIndexForNumber(number);
					piece.setMaskTexture(mMasks[maskIndex]);
					int extraMaskIndex = mPiecesXMLAtlas.getExtraMaskIndexForNumber(number, piece);
					piece.setExtraMaskTexture(mMasks[extraMaskIndex]);
				}
			}
		}
	}
	
	/**
	 * Any previous image texture is unloaded before the new one is loaded.
	 */
	private void initPuzzleImage(){
		mSourceImage = createPuzzleImageSource(mPuzzle, (int)mPiecesXMLAtlas.getWidth(), (int)mPiecesXMLAtlas.getHeight());
		if(mTextureImage != null){unloadTextures(mTextureImage);}
		mTextureImage = loadTexture(mSourceImage, TextureOptions.BILINEAR);
	}
	
	/**
	 * Unflipped pieces use the common info's destination and the main mask. A flipped axis instead
	 * mirrors the clear destination, position = span - x - width, then scales and rounds it. An
	 * axis that is not flipped uses the extra info's destination as it is. The image region always
	 * has the extra info's size, and the texture offset is relative to the piece's image origin.
	 */
	private PieceBase createShapeFromPiece(Piece piece, boolean isShadow){
		PieceInfo commonInfo = piece.getCommonInfo();
		PieceInfo extraInfo = piece.getExtraInfo();
		
		float imageX = piece.getImageX();
		float imageY = piece.getImageY();
		
		float scale = extraInfo.getScale();
        float x, y;
        TextureRegion textureRegion;
		if(piece.isFlippedHorizontal() || piece.isFlippedVertical()){
			if(piece.isFlippedHorizontal()){
				x = extraInfo.getClearDst().getX();
				x = 2000f - x - extraInfo.getClearWidth();
				x = Math.round(x * scale);
			}
			else{
				x = extraInfo.getDst().getX();
			}
			if(piece.isFlippedVertical()){
				y = extraInfo.getClearDst().getY();
				y = 1440f - y - extraInfo.getClearHeight();
				y = Math.round(y * scale);
			}
			else{
				y = extraInfo.getDst().getY();
			}
			textureRegion = createMaskTextureRegion(piece.getExtraMaskTexture(), extraInfo);
		}
		else{
			x = commonInfo.getDst().getX();
			y = commonInfo.getDst().getY();
			textureRegion = createMaskTextureRegion(piece.getMaskTexture(), commonInfo);
		}

		TextureRegion pieceRegion = new TextureRegion(mTextureImage, x, y, extraInfo.getWidth(), extraInfo.getHeight());
		
		PieceBase pieceShape;

		if(isShadow){
			pieceShape = new PieceShadow(piece, imageY, imageX, textureRegion, pieceRegion, getVertexBufferObjectManager());
		}
		else{
			pieceShape = new PieceShape(piece, textureRegion, pieceRegion, getVertexBufferObjectManager());
		}

		final float px = x - imageX;
		final float py = y - imageY;
		pieceShape.setTexturePosition(px, py);
		pieceShape.setRotationCenter(0, 0);
		
		return pieceShape;
	}
	
	/**
	 * The font is created and loaded the first time it is needed. The row,column label is centred
	 * on the shape's origin.
	 */
	private void attachPositionText(Piece piece, PieceShape pieceShape){
		if(mPiecePositionFont == null){
			mPiecePositionFont = FontFactory.create(getEngine().getFontManager(), getEngine().getTextureManager(),
					128, 128, 
					Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 28, Color.YELLOW_ARGB_PACKED_INT);
			mPiecePositionFont.load();
		}
		String text = piece.getRow() + "," + piece.getColumn();
		Text textView = new Text(0, 0, mPiecePositionFont, text, getVertexBufferObjectManager());
		textView.setPosition(-textView.getWidthScaled() / 2, -textView.getHeightScaled() / 2);
		pieceShape.attachChild(textView);
	}
	
	/**
	 * Restores a finished puzzle without animation. The buttons show only once the host reports
	 * that the description dialog is hidden.
	 */
	public void showFinishScreenImmediately(){
		showFinishGroup();
		showFinalImage();
		if(mCallbackListener.isDescriptionDialogHidden()){
			showFinishButtons();
		}
	}
	
	public void showFinishScreenWinPopup(){
		showFinishGroup();
		showFinalImage();
		showWinPopup();
	}
	
	/**
	 * Marks the puzzle as finished before any save can run, then swaps in the finish group and the
	 * solved image.
	 */
	private void doFinishedPuzzle(){
        mFinishedPuzzle = true;
        showFinishGroup();
        showFinalImage();
	}

	/**
	 * The solved image is created once at the board's z index and then only made visible again.
	 */
	private void showFinalImage(){
		if(mFinalImage == null){
            mFinalImage = createSpriteImage();
            mFinalImage.setZIndex(mPuzzleArea.getZIndex());
            attachChild(mFinalImage);
            this.sortChildren();
        }
        else{
            mFinalImage.setVisible(true);
        }
	}
	
	/**
	 * The finish buttons stay hidden until showFinishTrayButtons animates them. Resetting the flag
	 * allows that animation to run again, and the menu button is removed along with its touch
	 * area.
	 */
	private void showFinishGroup(){
		setVisibleFinishGroup(true);
		for (ResolutionElement finishBtn : mFinishButtons) {
			mRelativeSystem.getAttachedSprite(finishBtn).setVisible(false);	
		}
		mAlreadyShowFinishButtons = false;
		detachMenuButton();
	}

	/**
	 * Instant apps show one of their own dialogs instead of the finish buttons: the next-puzzle
	 * dialog, or the install dialog after the last puzzle.
	 */
	public void showFinishButtons() {
		if(mPuzzle.isInstantApp()){
			if(!mCallbackListener.isLastPuzzle()) {
				showDialogScene(mDialogBelviBex);
			}
			else{
				showDialogScene(mDialogInstallGame);
			}
		}
		else{
			showFinishTrayButtons();
		}
	}

	private boolean mAlreadyShowFinishButtons;

    /**
     * Runs the jump animation over the button sprites in their layout order, only once until
     * showFinishGroup resets the flag.
     */
    private void showFinishTrayButtons() {
		if (!mAlreadyShowFinishButtons) {
            final ResolutionElement[] buttons = mFinishButtons;
            IEntity[] buttonSprites = new IEntity[buttons.length];
            for (int i = 0; i < buttons.length; i++) {
                buttonSprites[i] = mRelativeSystem.getAttachedSprite(buttons[i]);
            }

            IAnimator animator = AnimatorFactory.createListjumpAnimator(new IAnimator.IAnimatorListener() {
                @Override
                public void onFinish(IAnimator animator) {

                }

                @Override
                public void onStart(IAnimator animator) {

                }
            }, buttonSprites);
            animator.start();
            mAlreadyShowFinishButtons = true;
        }
	}

	/**
	 * Adds a red 40 dp square at the board's left edge. It takes every touch and runs
	 * debugFinishSomething on release.
	 */
	private void initButtonDebugFinish(){
		float x = mLeftPiecesList == null ? 0 : mLeftPiecesList.getWidthScaled();
		float y = 0;
        float size = ViewUtils.dpToPx(40);
		Rectangle rectangle = new Rectangle(x, y, size, size, getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionUp()){
					debugFinishSomething();
					return true;
				}
				return true;
			}
		};
		rectangle.setColor(1f, 0, 0);
		rectangle.setZIndex(1000);
		registerTouchArea(rectangle);
		attachChild(rectangle);
	}
	
	/**
	 * Long names are cut to 55 characters on tablets or 45 on phones, then back to the last space;
	 * a 60-character phone name keeps words within the first 45. Text wider than the maximum is
	 * wrapped at that width, and text narrower than the minimum is laid out at the minimum width.
	 * The label fades in over 3 s, and a tap fades it out and stops it receiving touches. It uses
	 * mFinalImage's z index, so it must run after the final image exists.
	 */
	private void showPuzzleName(){
		String puzzleName = mPuzzle.getLocalizedName();
		if(puzzleName != null && !puzzleName.isEmpty()){
			int stringLength;
			if(DeviceType.isTablet()){
				stringLength = 55;
			}
			else{
				stringLength = 45;
			}
			if(puzzleName.length() > stringLength){
				String cutPuzzleName = puzzleName.substring(0, stringLength);
				int lastSpace = cutPuzzleName.lastIndexOf(" ");
				puzzleName = lastSpace >= 0 ? cutPuzzleName.substring(0, lastSpace) : cutPuzzleName;
			}
			final float left = mRelativeSystem.getLeft(elementAreaContainer);
			final float width = mRelativeSystem.getWidth(elementAreaContainer);
			final float x = (int) mContext.getResources().getDimension(R.dimen.finish_puzzle_text_offset);
			final float maxTextWidth = (int)mContext.getResources().getDimension(R.dimen.finish_puzzle_text_max_width);
			final float minTextWidth = (int)mContext.getResources().getDimension(R.dimen.finish_puzzle_text_min_width);
            int backgroundRes = R.drawable.finish_game_puzzle_name_back;
			final int backgroundWidth = DrawableInfo.getDrawableInfo(mContext, backgroundRes).width;
			Text text;
			text = createTextWithStyle(puzzleName, R.style.finish_puzzle_name);
			if(text.getWidth() > maxTextWidth){
				TextOptions options = new TextOptions(AutoWrap.WORDS, maxTextWidth, HorizontalAlign.LEFT, 0);
				text = createTextWithStyle(puzzleName, R.style.finish_puzzle_name, options);
			}
			else if(text.getWidth() < minTextWidth){
				TextOptions options = new TextOptions(AutoWrap.WORDS, minTextWidth, HorizontalAlign.LEFT, 0);
				text = createTextWithStyle(puzzleName, R.style.finish_puzzle_name, options);
			}
			final Text finalText = text;
            final Sprite sprite = createSpriteFromDrawableRes(backgroundRes, text.getWidth() + backgroundWidth, 0, new OnClickTouchAreaListener() {
                @Override
                public void onAreaTouched(Entity entity) {
                    final AlphaModifier alphaModifier = new AlphaModifier(3f, 1, 0);
                    finalText.registerEntityModifier(alphaModifier);
                    entity.registerEntityModifier(alphaModifier);

                    if (entity instanceof ITouchArea)
                    unregisterTouchArea((ITouchArea) entity);
                }
            });
			final float y = mPuzzleArea.getY();
			final float spriteX = (float) (int)(left + width / 2f - sprite.getWidth() / 2f);
			final float spriteY = y + (int) (sprite.getHeight() / 2);
			sprite.setPosition(spriteX, spriteY);
			text.setPosition(x, sprite.getHeight() / 2 - text.getHeight() / 2);
			sprite.setAlpha(0f);
			text.setAlpha(0f);
			sprite.attachChild(text);
			sprite.setZIndex(mFinalImage.getZIndex());
			attachChild(sprite);
			
			AlphaModifier alphaModifier = new AlphaModifier(3f, 0, 1);
			sprite.registerEntityModifier(alphaModifier);
			text.registerEntityModifier(alphaModifier);
			registerTouchArea(sprite);
		}
	}
	
	/**
	 * The menu button is attached together with its touch area, and detachMenuButton removes both.
	 */
	private void attachMenuButton(){
		registerTouchArea(mMenuGameAreaButton);
		attachChild(mMenuGameAreaButton);
	}
	
	private void detachMenuButton(){
		unregisterTouchArea(mMenuGameAreaButton);
		detachChild(mMenuGameAreaButton);
	}

	/**
	 * Clicks on the menu button do nothing in instant apps. Otherwise they open the menu under the
	 * same rules as showDialogMenu.
	 */
	private MenuButtonGameArea createMenuButton(float width, float boardWidth, float boardHeight, float menuOffsetX) {
		final MenuButtonGameArea buttonArea = new MenuButtonGameArea(this, boardHeight, getVertexBufferObjectManager());
        buttonArea.setMenuWidth(width);
        buttonArea.setMenuOffset(menuOffsetX);
        buttonArea.initElements();
        buttonArea.setClickListener(() -> {
            if(mPuzzle.isInstantApp()){
                return;
            }
            showDialogMenu();
        });
		return buttonArea;
	}
	
	/**
	 * Applies the new scheme at once, then animates. When moving to a higher ordinal, the border
	 * images are swapped first and the zoom follows. When moving lower, the zoom runs first and
	 * the borders swap afterwards. showNextSector here also advances the sector and refills the
	 * trays.
	 */
	private void setSectorScheme(final SectorSchemeType newSectorSchemeType){
		final PiecesSectorsScheme currentScheme = mGameController.getSectorsScheme();
		final PiecesSectorsScheme newScheme = SectorSchemeUtils.getSectorsScheme(mPuzzle.getDiffLevel(), newSectorSchemeType);
		mGameController.setSectorsScheme(newScheme);
		mGameController.initView();
		mGameController.attachPiecesToSectors();
		if(currentScheme.getType().ordinal() < newScheme.getType().ordinal()){		
			OnCompletedListener scaleListener = new OnCompletedListener() {
				@Override
				public void onCompleted() {
					showNextSector(SectorShowType.WITHOUT_FULLSCREEN, null);					
				}
			};
			setSectorBorderImage(currentScheme.getType(), newScheme.getType(), scaleListener);
		}
		else{
			OnCompletedListener completedListener = new OnCompletedListener() {
				@Override
				public void onCompleted() {
					setSectorBorderImage(currentScheme.getType(), newScheme.getType(), null);					
				}
			};
			showNextSector(SectorShowType.WITHOUT_FULLSCREEN, completedListener);
		}
	}
	
	/**
	 * Fades the old border out, then fades the new one in, and only then calls the caller's
	 * listener.
	 */
	private void setSectorBorderImage(final SectorSchemeType hideScheme, final SectorSchemeType showScheme, final OnCompletedListener onCompletedListener){
		OnCompletedListener hideListener = new OnCompletedListener() {
			@Override
			public void onCompleted() {
				if(onCompletedListener != null){
					onCompletedListener.onCompleted();
				}
			}
		};
		OnCompletedListener showListener = new OnCompletedListener() {
			@Override
			public void onCompleted() {
				setSectorBorderVisibility(showScheme, false, hideListener);			
			}
		};
		setSectorBorderVisibility(hideScheme, true, showListener);
	}
	
	/**
	 * Cancels any running fade on the border before starting a new one. A border that is missing
	 * still completes the callback, so chains of borders never stall.
	 */
	private void setSectorBorderVisibility(SectorSchemeType schemeType,  final boolean hide, final OnCompletedListener onCompletedListener){
		int borderTag = sectorBorderTag + schemeType.getCode();
		IEntity border = mPuzzleArea.getChildByTag(borderTag);
		if(border != null){
			border.clearEntityModifiers();
			AlphaModifier alphaModifier = new AlphaModifier(TIME_SECTOR_BORDER_CHANGE, hide ? 1 : 0, hide ? 0 : 1);
			alphaModifier.setAutoUnregisterWhenFinished(true);
			alphaModifier.addModifierListener(new IEntityModifier.IEntityModifierListener() {			
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					if(!hide){	
						pItem.setVisible(true);
					}
				}
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					if(hide){
						pItem.setVisible(false);
					}
					if(onCompletedListener != null){
						onCompletedListener.onCompleted();
					}				
				}
			});								
			border.registerEntityModifier(alphaModifier);
		}
		else if(onCompletedListener != null){
			onCompletedListener.onCompleted();
		}
	}
	
	/**
	 * True only when neither the right tray nor the left tray (if present) has any piece shapes
	 * left.
	 */
	private boolean isTraysEmpty(){
		int pieceListSize = mRightPiecesList.getPieceShapes().size();
		if(mLeftPiecesList != null){
			pieceListSize += mLeftPiecesList.getPieceShapes().size();
		}
		return pieceListSize == 0;
	}

	/**
	 * Runs only when both trays are empty. A single piece in the current sector that lies fully
	 * outside the view goes back to the right tray. A larger group with any piece in the current
	 * sector, and all of its pieces outside the view, moves to the centre of the visible area in
	 * board coordinates.
	 */
	private void attachOutsidePiecesToTray(){
		if(!isTraysEmpty()){
            return;
        }
		PiecesSector currentSector = mGameController.getCurrentSector();
		List<PiecesGroup> groups = mGameController.getGroups();
		List<Piece> outsidePieces = currentSector.getAllPieces();
		List<Piece> piecesToTray = new ArrayList<Piece>();
		List<PiecesGroup> groupsToMove = new ArrayList<PiecesGroup>();
		for(PiecesGroup group : groups){
			if(group.getCountPieces() == 1){
				Piece piece = group.getPieces().get(0);
				if(outsidePieces.contains(piece) && isOutOfVisibleGameArea(piece)){
					piecesToTray.add(piece);
				}
			}
			else{
				boolean isInCurrentSector = false;
				for(Piece piece : group.getPieces()){
					if(outsidePieces.contains(piece)){
                        isInCurrentSector = true;
                        break;
					}
				}
				if(isInCurrentSector && isOutOfVisibleGameArea(group)){
					groupsToMove.add(group);
				}
			}
		}
		
		mGameController.removePieces(piecesToTray);
		attachPiecesToTray(mRightPiecesList, piecesToTray);
		float x, y;
		getVisibleGameAreaRect(mTmpRect);
		x = mTmpRect.centerX();
		y = mTmpRect.centerY();
		for(PiecesGroup group : groupsToMove){
			group.moveToPosition(x, y);
		}
	}

	/**
	 * A group counts as outside only when every one of its pieces is outside.
	 */
	private boolean isOutOfVisibleGameArea(PiecesGroup group){
		List<Piece> pieces = group.getPieces();
		for(Piece piece : pieces){
			if(!isOutOfVisibleGameArea(piece)){
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Works in scene coordinates with half sizes scaled by the board. A piece counts as outside
	 * when it lies entirely beyond the left tray, the right tray, the top or the bottom. An edge
	 * exactly touching a border also counts as outside.
	 */
	private boolean isOutOfVisibleGameArea(Piece piece){
		float leftBorderX = mLeftPiecesList == null ? 0 : mLeftPiecesList.getX() + mLeftPiecesList.getWidth();
		float rightBorderX = mRightPiecesList.getX();
		float topBorderY = 0;
		float bottomBorderY = getHeightGameArea();
		float [] pos = mPuzzleArea.convertLocalToSceneCoordinates(piece.getX(), piece.getY());
		float x = pos[0];
		float y = pos[1];
		float scale = mPuzzleArea.getScaleX();
		float halfPieceWidth = (piece.getWidth() * scale) / 2;
		float halfPieceHeight = (piece.getHeight() * scale) / 2;
		return x + halfPieceWidth <= leftBorderX || x - halfPieceWidth >= rightBorderX || y + halfPieceHeight <= topBorderY || y - halfPieceHeight >= bottomBorderY;
	}
	
	@Override
	public void getVisibleGameAreaRect(RectF rect) {
		final float [] left = mPuzzleArea.convertSceneToLocalCoordinates(mGameAreaRect.left, mGameAreaRect.top);
		final float x1 = left[0], y1 = left[1];
		final float [] right = mPuzzleArea.convertSceneToLocalCoordinates(mGameAreaRect.right, mGameAreaRect.bottom);
		final float x2 = right[0], y2 = right[1];
		rect.set(x1, y1, x2, y2);
	}
	
	@NonNull
	public RectF getGameAreaRect() {
		float left = mLeftPiecesList == null ? 0 : mLeftPiecesList.getX() + mLeftPiecesList.getWidth();
		float right = mRightPiecesList.getX();
		float top = 0;
		float bottom = getHeightGameArea();
		return new RectF(left, top, right, bottom);
	}
	
	private void initListenerButtonPreviewClose(SpriteButton pBtnPreviewClose){
		pBtnPreviewClose.addOnClickListener(new AbstractClickButtonListener() {
			@Override
			public void onClick(Entity pButton) {
				setCurrentPreview(PreviewType.NONE);
			}
		});
	}
	
	private void initListenerButtonNext(final SpriteButton pButton) {
		if(pButton != null){
			pButton.addOnClickListener(new AbstractClickButtonListener() {
				@Override
				public void onClick(Entity entity) {
					mCallbackListener.onClickedBtnNext();
					pButton.setEnabled(false);
				}
			});
		}
	}

	private void initListenerButtonSave(SpriteButton pButton) {
		pButton.addOnClickListener(new AbsHandlerClickButtonListener() {
			@Override
			public void onClick(Entity pButton) {
				mCallbackListener.onClickedBtnSave();
			}
		});
	}

	private void initListenerButtonShare(SpriteButton pButton) {
		pButton.addOnClickListener(new AbstractClickButtonListener() {
			@Override
			public void onClick(Entity pButton) {
				mCallbackListener.onClickedButtonShare();
			}
		});
	}
	
	/**
	 * Fades out the current preview type, fades in the new one, records it and updates the menu.
	 * NONE hides without showing anything.
	 */
	public void setCurrentPreview(PreviewType previewType){
		setPreviewVisibility(mCurrentPreviewType, false);
		setPreviewVisibility(previewType, true);
		mCurrentPreviewType = previewType;
		mDialogMenu.previewVisibilityChanged(previewType);
	}
	
	private void setPreviewVisibility(PreviewType previewType, boolean visible){
		switch(previewType){
		case BACKGROUND:
			setVisibleEntityPreview(mPuzzlePreviewBackground, 0.15f, visible);
			break;
		case POPUP:
			setVisibleEntityPreview(mPuzzlePreview, 1f, visible);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Fades over 0.25 s between 0 and maxAlpha. A preview being shown is made visible before the
	 * fade starts. Visibility is set again when the fade finishes, which hides the entity after a
	 * fade out.
	 */
	private void setVisibleEntityPreview(final Entity entity, final float maxAlpha, final boolean visible){
		if(visible) setVisibleEntity(entity, true);
		AlphaModifier alphaModifier = new AlphaModifier(0.25f, visible ? 0 : maxAlpha, visible ? maxAlpha : 0);
		alphaModifier.setAutoUnregisterWhenFinished(true);
		alphaModifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {		
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				setVisibleEntity(entity, visible);
			}
		});
		entity.setAlpha(visible ? 0 : maxAlpha);
		entity.registerEntityModifier(alphaModifier);
	}

	@Override
	public boolean onKeyEvent(int keyCode, KeyEvent event) {
		Logger.d("onKey %s", event);
		if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				if(mPuzzle.isInstantApp()){
					mCallbackListener.exit();
					return true;
				}
				if (!sendKeyEventChild(keyCode, event)) {
					postRunnable(new Runnable() {
						@Override
						public void run() {
							invertMenuVisibility();
						}
					});
				}
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Closes the menu with code 530 when it is open, and opens it otherwise. This does nothing
	 * while the menu animates or after the puzzle is finished.
	 */
	private void invertMenuVisibility() {
		if (!mFinishedPuzzle) {
			if (!mDialogMenu.isAnimate()) {
				if (mDialogMenu.isDialogActive()) {
					mDialogMenu.closeDialog(530);
				} else {
					showDialogScene(mDialogMenu);
				}
			}
		}
	}
	
	@Override
	public void onSectorSchemeChanged(PiecesSectorsScheme sectorsScheme) {
		mDialogMenu.setZoomState(isNextSchemeScaleUp());
	}
	
	@Override
	public void onFinishPuzzle() {
		if(!mCallbackListener.isFirstPuzzleCompleted()){
			mCallbackListener.completeFirstPuzzle();
		}
		
		doFinishedPuzzle();
		
		mCallbackListener.onPuzzleSolved(mPuzzle, mGameController.getCurrentSectorSchemeType());
		
		final OnCompletedListener finishListener = new OnCompletedListener() {
			@Override
			public void onCompleted() {	
				showWinPopup();					
			}
		};
		scaleShapeToFullScreen(mPuzzleArea, null, true);
		scaleShapeToFullScreen(mFinalImage, finishListener, true);
		
		if(mDifficultyLevel == DifficultyLevel.KID){
			mCallbackListener.setGameState(GameState.GAME_WIN_DIALOG);
		}
		else{
			mCallbackListener.setGameState(GameState.GAME_FINISHED);
		}
	}
	
	@Override
	public void onFinishSector() {
        showNextSector(SectorShowType.FULLSCREEN_WAIT_CLICK, null);
	}

	/**
	 * Marks the current sector complete and then either finishes the puzzle or lets the controller
	 * complete the sector, as a normal finish would.
	 */
	private void debugFinishSomething(){
		final PiecesSector currentSector = mGameController.getCurrentSector();
		currentSector.setCompleted(true);
		final boolean puzzleSolved = mGameController.getSectorsScheme().isSectorsCompleted(); 
		if(puzzleSolved){
            onFinishPuzzle();
		}
		else{
			mGameController.completeSector();
		}
	}
	
	@Override
	public void onWinAnimationFinished() {
		if(!mPuzzle.hasDescription()){
		    showPuzzleName();
		}
	}

	private void showNextSector(final SectorShowType showType, final OnCompletedListener onCompletedListener){
        showNextSector(showType, onCompletedListener, true, true);
	}

    /**
     * Optionally advances to the next sector and refills the trays, then brings the current sector
     * into view as the show type requests. The FULLSCREEN types first scale the board to fit the
     * screen.
     */
    private void showNextSector(final SectorShowType showType, final OnCompletedListener onCompletedListener, final boolean initPieceList,
                                boolean increaseSector){
        if (increaseSector)
            mGameController.getSectorsScheme().moveToNextSector();

        if (initPieceList)
            initPieceList();

		switch(showType){
            case FULLSCREEN:
                OnCompletedListener nextSectorListener = new OnCompletedListener() {
                    @Override
                    public void onCompleted() {
                        moveToCurrentSector(onCompletedListener, true);
                    }
                };

                scaleShapeToFullScreen(mPuzzleArea, nextSectorListener, true);
                break;
            case FULLSCREEN_WAIT_CLICK:
                OnCompletedListener finishListener = new OnCompletedListener() {
                    @Override
                    public void onCompleted() {
                        if(onCompletedListener != null){
                            onCompletedListener.onCompleted();
                        }
                        mWaitClickToZoom = true;
                    }
                };
                scaleShapeToFullScreen(mPuzzleArea, finishListener, true);
                break;
            case WITHOUT_FULLSCREEN:
                moveToCurrentSector(onCompletedListener, true);
                break;
            case WITHOUT_ANIMATION:
                moveToCurrentSector(onCompletedListener, false);
                break;
		}
	}

	/**
	 * Fits height when the container is wider than the shape's aspect ratio, and width otherwise.
	 * A gap of 1 px or less counts as already fitted. Example: container 1200x800, shape 1000x500
	 * gives a scale of 1.2 and a size of 1200x600, at x = 0 and y = 100, plus the left tray width.
	 * It animates after a 0.5 s delay over 0.5 s, or applies at once and calls the listener.
	 */
	private void scaleShapeToFullScreen(final RectangularShape shape, final OnCompletedListener onCompletedListener, boolean animate){
		float gameContainerWidth = getWidthGameArea();
		float gameContainerHeight = getHeightGameArea();
		float boardWithoutScale = shape.getWidthScaled() / shape.getHeightScaled();
		float containerRatio = gameContainerWidth / gameContainerHeight;
		float maxSizeScale = shape.getScaleX();
		final boolean needScaleToFullscreen;
		if(containerRatio > boardWithoutScale){
			final float delta = Math.abs(gameContainerHeight - shape.getHeightScaled());
			needScaleToFullscreen = (delta > 1);
			if(needScaleToFullscreen){
				maxSizeScale *= gameContainerHeight / shape.getHeightScaled();
			}
		}
		else{
			final float delta = Math.abs(gameContainerWidth - shape.getWidthScaled());
			needScaleToFullscreen = (delta > 1);
			if(needScaleToFullscreen){
				maxSizeScale *= gameContainerWidth / shape.getWidthScaled();
			}
		}
		float pieceWidth = shape.getWidth() * maxSizeScale;
		float pieceHeight = shape.getHeight() * maxSizeScale;
		float x = (gameContainerWidth - pieceWidth) / 2;
		float y = (gameContainerHeight - pieceHeight) / 2;
		final float resultX = mLeftPiecesList != null
				? x + mLeftPiecesList.getWidthScaled()
				: x;
		final float finalScale = maxSizeScale;
        if(needScaleToFullscreen && animate){
            float delayTime = 0.5f;
            float duration = 0.5f;
            DelayModifier delayModifier = new DelayModifier(delayTime);
            ScaleModifier scaleModifier = new ScaleModifier(duration, shape.getScaleX(), finalScale, EaseStrongOut.getInstance());
            MoveModifier moveModifier = new MoveModifier(duration, shape.getX(), resultX, shape.getY(), y, EaseStrongOut.getInstance());
            IEntityModifier parallelModifier = new ParallelEntityModifier(moveModifier, scaleModifier);
            parallelModifier.addModifierListener(new IEntityModifier.IEntityModifierListener() {
                @Override
                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                }

                @Override
                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                    if(onCompletedListener != null){
                        onCompletedListener.onCompleted();
                    }
                }
            });
            IEntityModifier sequenceModifier = new SequenceEntityModifier(delayModifier, parallelModifier);
            sequenceModifier.setAutoUnregisterWhenFinished(true);
            shape.clearEntityModifiers();
            shape.registerEntityModifier(sequenceModifier);
        }
        else{
        	shape.setX(resultX);
        	shape.setY(y);
        	shape.setScale(finalScale);
    	 	if(onCompletedListener != null){
         		onCompletedListener.onCompleted();
         	}
		}
	}

	@Override
	public float getSavedZoom(PiecesSectorsScheme sectorsScheme) {
		return LegacyLoaderHelper.getPuzzleScale_v1(getSize(elementArea), sectorsScheme);
	}

	/**
	 * Uses calculateScale, then places the sector's origin (half a cell earlier when it is not at
	 * the board edge) at the game area's left and top. A scaled board smaller than the area is
	 * centred, and one whose right or bottom edge would leave a gap is pushed back. Example: cell
	 * 120, origin column 4, tray 200 gives x = -420 + 200 = -220. For a 1200 wide board in a 1000
	 * area, 1200 > 980, so x = 0.
	 */
	private void moveToCurrentSector(final OnCompletedListener onCompletedListener, boolean animate){
		PiecesSector currentSector = mGameController.getSectorsScheme().getCurrentSector();
		float moveScale = calculateScale(currentSector);
		int puzzleSchemeWidth = mPuzzleScheme.getWidth();
		int puzzleSchemeHeight = mPuzzleScheme.getHeight();
		float cellWidth = mPuzzleArea.getWidth() / puzzleSchemeWidth * moveScale;
		float cellHeight = mPuzzleArea.getHeight() / puzzleSchemeHeight * moveScale;
		int sectorColumn = currentSector.getOriginX();
		int sectorRow = currentSector.getOriginY();

		final float panelOffset = mLeftPiecesList == null ? 0 : mLeftPiecesList.getWidthScaled();
		final boolean needHalfCellLeft = needHalfCell(currentSector, EDirection.LEFT);
		final boolean needHalfCellTop = needHalfCell(currentSector, EDirection.TOP);
		
		final float resultX = -cellWidth * (needHalfCellLeft ? sectorColumn - 0.5f : sectorColumn) + panelOffset;
		final float resultY = -cellHeight * (needHalfCellTop ? sectorRow - 0.5f : sectorRow);
		final float gameAreaWidth = getWidthGameArea();
		final float gameAreaHeight = getHeightGameArea();
		
		final float sectorWidth = mPuzzleArea.getWidth() * moveScale;
		final float sectorHeight = mPuzzleArea.getHeight() * moveScale;

		float moveX, moveY;

		if(sectorWidth < gameAreaWidth){
			moveX = resultX + (gameAreaWidth - sectorWidth) / 2;
		}
		else if(gameAreaWidth + panelOffset > (sectorWidth + resultX)){
			moveX = gameAreaWidth + panelOffset - sectorWidth;
		}
		else{
			moveX = resultX;
		}
		
		if(sectorHeight < gameAreaHeight){
			moveY = resultY + (gameAreaHeight - sectorHeight) / 2;
		}
		else if(gameAreaHeight > (sectorHeight + resultY)){
			moveY = gameAreaHeight - sectorHeight;
		}
		else{
			moveY = resultY;
		}

		mPuzzleArea.setScaleCenter(0, 0);
		final float boardScale = mPuzzleArea.getScaleX();
		final float duration = moveScale < boardScale ? TIME_ANIM_ZOOM_OUT : TIME_ANIM_ZOOM_IN;
		if(animate){
			final MoveModifier areaMoveModifier = new MoveModifier(duration, mPuzzleArea.getX(), moveX, mPuzzleArea.getY(), moveY, EaseStrongOut.getInstance());
			final ScaleModifier scaleBoardModifier = new ScaleModifier(duration, boardScale, moveScale, EaseStrongOut.getInstance());
			
			IEntityModifier parallelModifier = new ParallelEntityModifier(areaMoveModifier, scaleBoardModifier);
			parallelModifier.setAutoUnregisterWhenFinished(true);
			parallelModifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
				
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					// After the zoom, pieces left outside the new view may be returned to an empty
					// tray.
					attachOutsidePiecesToTray();
					if(onCompletedListener != null){
						onCompletedListener.onCompleted();
					}
				}
			});
			mPuzzleArea.registerEntityModifier(parallelModifier);
		}
		else{
            mPuzzleArea.setX(moveX);
            mPuzzleArea.setY(moveY);
			mPuzzleArea.setScale(moveScale);
			if(onCompletedListener != null){
        		onCompletedListener.onCompleted();
        	}
		}
	}
	
	private float calculateScale(PiecesSector sector) {
		return calculateScale(sector, getWidthGameArea(), getHeightGameArea());
	}

	/**
	 * A sector is measured in cells, plus half a cell on each side that is not at the board edge,
	 * and the scale fits both directions. Example: board 2000x1440, scheme 10x8 (cells 200x180),
	 * sector 4x3 at (4,2) gives 5x4 cells = 1000x720. An area of 1000x800 then gives min(1, 1.11)
	 * = 1.
	 */
	private float calculateScale(PiecesSector sector, float gameAreaWidth, float gameAreaHeight) {
		int puzzleSchemeWidth = mPuzzleScheme.getWidth();
		int puzzleSchemeHeight = mPuzzleScheme.getHeight();
		final float needHalfCellLeft = needHalfCell(sector, EDirection.LEFT) ? 0.5f : 0;
		final float needHalfCellRight = needHalfCell(sector, EDirection.RIGHT) ? 0.5f : 0;
		final float needHalfCellTop = needHalfCell(sector, EDirection.TOP) ? 0.5f : 0;
		final float needHalfCellBottom = needHalfCell(sector, EDirection.BOTTOM) ? 0.5f : 0;
		final float sectorWidth = needHalfCellLeft + sector.getWidth() + needHalfCellRight;
		final float sectorHeight = needHalfCellTop + sector.getHeight() + needHalfCellBottom;
		final float cellWidth = mPuzzleArea.getWidth() / puzzleSchemeWidth * sectorWidth;
		final float cellHeight = mPuzzleArea.getHeight() / puzzleSchemeHeight * sectorHeight;
		return Math.min(gameAreaWidth / cellWidth, gameAreaHeight / cellHeight);
	}

	private static enum EDirection{
		LEFT, RIGHT, TOP, BOTTOM,
	}

	/**
	 * A half cell of margin is needed on any side where the sector does not touch the scheme's
	 * edge, so neighbouring pieces peek into view.
	 */
	private boolean needHalfCell(PiecesSector sector, EDirection direction){
		switch(direction){
		case LEFT: 
			return sector.getOriginX() == 0 ? false : true;
		case RIGHT:
			return sector.getOriginX() + sector.getWidth() == mPuzzleScheme.getWidth() ? false : true;			
		case TOP:
			return sector.getOriginY() == 0 ? false : true;
		case BOTTOM:
			return sector.getOriginY() + sector.getHeight() == mPuzzleScheme.getHeight() ? false : true;	
		}
		return false;
	}

	/**
	 * These sizes come from the laid-out elements, not from the camera.
	 */
	public float getWidthScreen() {
		return getSize(elementScreen)[0];
	}

	public float getHeightScreen() {
		return getSize(elementScreen)	[1];
	}

	public float getWidthGameArea() {
		return getSize(elementArea)[0];
	}

	public float getHeightGameArea() {
		return getSize(elementArea)[1];
	}

    public float getPanelWidth(){
        return mRelativeSystem.getWidth(mElementRightPanel);
    }

    @Override
	public float getRightPanelWidth(){
        return getPanelWidth();
	}

    /**
     * Closes any preview before showing the kids' win dialog or asking the host for the card
     * reward dialog.
     */
    private void showWinPopup(){
        setCurrentPreview(PreviewType.NONE);
		if(mDifficultyLevel == DifficultyLevel.KID){
            showDialogScene(mDialogWin);
        }
        else{
            mCallbackListener.showCardRewardDialog();
        }
    }

    /**
     * Updates the element's asset, both tray colors and the background texture, then stores the id
     * through the host so the next scene loads it.
     */
    private void setCurrentBackground(IBackground background) {
        elementBackground.setResourceUri(background.getBackground());
        mRightPiecesListDecorator.setColor(background.getContainerColor());
        if(mLeftPiecesListDecorator != null)
            mLeftPiecesListDecorator.setColor(background.getContainerColor());
        reloadTexture(mSpriteBackground, elementBackground);
        mCallbackListener.setGameBackground(background.getId());
    }

    /**
     * Replaces the atlas's sources with a new one at (0,0) on the same texture, so the existing
     * sprite keeps its region. Elements of type repeated Y use a vertically repeated source.
     */
    private void reloadTexture(Sprite sprite, ResolutionElement resElement) {
        ITextureAtlas<IBitmapTextureAtlasSource> tas = (ITextureAtlas<IBitmapTextureAtlasSource>) sprite.getTextureRegion().getTexture();
        tas.clearTextureAtlasSources();
        IBitmapTextureAtlasSource source;
        if(resElement.getType() == TypeElement.REPEATED_SPRITE_Y){
            source = createElementYRepeatedTextureSource(resElement);
        } else {
            source = createElementTextureSource(resElement, false);
        }
        tas.addTextureAtlasSource(source, 0, 0);

    }

    @Override
	public void onChangeBackground(final IBackground background) {
		postRunnable(new Runnable() {
			@Override
			public void run() {
                if (elementBackground.getResourceUri() != background.getBackground()) {
                    setCurrentBackground(background);
                }
			}
		});
	}

    @Override
    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
        if (mWaitClickToZoom && pSceneTouchEvent.isActionDown()) {
            moveToCurrentSector(null, true);
            mWaitClickToZoom = false;
            return false;
        }
        return super.onSceneTouchEvent(pSceneTouchEvent);
    }

    @Override
	public void blockKeyEvent(boolean block){
		mCallbackListener.blockKeyEvent(block);
	}
	
	/**
	 * A game can be continued only while unfinished and with at least one group on the board.
	 */
	public boolean isPuzzleContinueAllowed(){
		return !mFinishedPuzzle && mGameController.getGroups().size() > 0;
	}

	private int mDrawCounter;

    @Override
    protected void draw(GLState pGLState, Camera pCamera) {
        super.draw(pGLState, pCamera);
        if (mDrawCounter == 1)
			animateLoadingPanelFade();
		mDrawCounter++;
    }

	/**
	 * Fades the loading panel out over 0.3 s, then removes the modifier and detaches the panel.
	 */
	private void animateLoadingPanelFade() {
		mLoadingPanel.registerEntityModifier(new AlphaModifier(0.3f, 1f, 0f, new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				GameArea.this.unregisterEntityModifier((IEntityModifier) pModifier);
				GameArea.this.detachChild(mLoadingPanel);
			}
		}));
	}

	/**
	 * Top bar, coin and level calls here are forwarded unchanged to the host.
	 */
	@Override
	public void startLevelGlowAnimation() {
		mCallbackListener.startLevelGlowAnimation();
	}

	@Override
	public Rect getLevelViewRect() {
		return mCallbackListener.getLevelViewRect();
	}

	@Override
	public int getCoinsCount() {
		return mCallbackListener.getCoinsCount();
	}

	@Override
	public void startCoinGlowAnimation(int newCoins) {
		mCallbackListener.startCoinGlowAnimation(newCoins);
	}

	@Override
	public Rect getCoinViewRect() {
		return mCallbackListener.getCoinViewRect();
	}

	@Override
	public void onShowTopbar() {
		mCallbackListener.onShowTopbar();
	}

	@Override
	public void onHideTopbar() {
		mCallbackListener.onHideTopbar();
	}

	public boolean isMusicEnabled() {
		return mCallbackListener.isMusicEnabled();
	}

	public void invertMusicEnabled() {
		mCallbackListener.invertMusicEnabled();
	}

	public boolean isSoundEnabled() {
		return mCallbackListener.isSoundEnabled();
	}

	public void invertSoundEnabled() {
		mCallbackListener.invertSoundEnabled();
	}

    @Override
    public void onClickBelviBex() {
        mCallbackListener.onClickedBtnNext();
    }

	@Override
	public void onClickInstallGame() {
		mCallbackListener.onClickInstallGame();
	}

	/**
	 * The host decides whether gameplay help shows, separately for rotation and non-rotation
	 * games.
	 */
	private boolean needGamePlayHelp() {
		return mCallbackListener.isShowGamePlayHelp(mStartRotation);
	}

	/**
	 * Animation steps call this when they finish, which is how fades, zooms and dialogs are
	 * chained in order.
	 */
	public interface OnCompletedListener{
		void onCompleted();
	}	
}
