/*
 * Builds and runs the in-game puzzle scene. The constructor lays out a tree of ResolutionElements
 * through RelativeSystem and creates the dialogs. onLoadResources turns that layout into sprites,
 * wires the buttons and hands the containers to the PiecesManager and the drag-and-drop manager.
 * loadPuzzle binds a Puzzle and its pieces atlas, fits it to the play area, and restores or resets
 * saved progress. It then posts initPuzzleSprites, which builds the mask textures, the image
 * texture and the piece shapes. Completion arrives from PuzzleState through onFinishPuzzle, which
 * shows the finished image, the finish group and the win dialog. Progress is saved on pause and
 * unload.
 */
package com.zaldaren.mpuzzle.android.scene.gamescreen;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.zaldaren.account.SessionManager;
import com.zaldaren.logging.Logger;
import com.zaldaren.mpuzzle.RadioDifficultyLevel;
import com.zaldaren.mpuzzle.android.GameActivity;
import com.zaldaren.mpuzzle.android.LoadingPage;
import com.zaldaren.mpuzzle.android.LoadingPage.LoadingController;
import com.zaldaren.mpuzzle.android.anddev.components.button.SpriteButton;
import com.zaldaren.mpuzzle.android.anddev.components.button.SpriteCompoundButton;
import com.zaldaren.mpuzzle.android.anddev.textures.scaled.ScaleType;
import com.zaldaren.mpuzzle.android.anddev.textures.scaled.SourceSizeBitmapTextureAtlasSource;
import com.zaldaren.mpuzzle.android.andengine.draganddrop.AreaPositionConverter;
import com.zaldaren.mpuzzle.android.data.Point2D;
import com.zaldaren.mpuzzle.android.data.pieces.OnGameListener;
import com.zaldaren.mpuzzle.android.data.pieces.Piece;
import com.zaldaren.mpuzzle.android.data.pieces.PiecesManager;
import com.zaldaren.mpuzzle.android.data.puzzle.PiecesInfo;
import com.zaldaren.mpuzzle.android.data.puzzle.Puzzle;
import com.zaldaren.mpuzzle.android.data.puzzle.PuzzleScheme;
import com.zaldaren.mpuzzle.android.data.puzzle.PuzzleState;
import com.zaldaren.mpuzzle.android.elements.RelativeSystem;
import com.zaldaren.mpuzzle.android.gamelibrary.R;
import com.zaldaren.mpuzzle.android.mask.ImageTextureSource;
import com.zaldaren.mpuzzle.android.puzzle.NorsaTia;
import com.zaldaren.mpuzzle.android.scene.AbstractContextDialog;
import com.zaldaren.mpuzzle.android.scene.AbstractContextGameScene;
import com.zaldaren.mpuzzle.android.scene.IDialogClosedListener;
import com.zaldaren.mpuzzle.android.scene.gamescreen.backgrounds.Backgrounds;
import com.zaldaren.mpuzzle.android.scene.gamescreen.backgrounds.IBackground;
import com.zaldaren.mpuzzle.android.scene.gamescreen.backgrounds.SelectorColorShaderProgram;
import com.zaldaren.mpuzzle.android.scene.gamescreen.popups.DialogBackgrounds;
import com.zaldaren.mpuzzle.android.scene.gamescreen.popups.DialogBackgrounds.OnChangeBackground;
import com.zaldaren.mpuzzle.android.scene.gamescreen.popups.WinDialog;
import com.zaldaren.mpuzzle.android.sprite.OnRemoveGroupListener;
import com.zaldaren.mpuzzle.android.sprite.SpritePreview;
import com.zaldaren.mpuzzle.android.sprite.border.Border;
import com.zaldaren.mpuzzle.android.sprite.pieces.PieceBoard;
import com.zaldaren.mpuzzle.android.sprite.pieces.PieceList;
import com.zaldaren.mpuzzle.android.sprite.pieces.PieceShadow;
import com.zaldaren.mpuzzle.android.sprite.pieces.PieceShape;
import com.zaldaren.mpuzzle.android.utils.AndEngineUtils;
import com.zaldaren.mpuzzle.android.utils.PuzzlePiecesUtils;
import com.zaldaren.mpuzzle.android.utils.andengine.FpsTextUpdater;
import com.zaldaren.mpuzzle.android.utils.andengine.textures.IScaledTextureSource;
import com.zaldaren.mpuzzle.android.utils.resolution.ResolutionElement;
import com.zaldaren.mpuzzle.android.utils.resolution.TypeElement;
import com.zaldaren.mpuzzle.android.widget.fragments.dialog.BaseDialogFragment;
import com.zaldaren.mpuzzle.android.widget.fragments.dialog.BelviBexPopupFragment;
import com.zaldaren.mpuzzle.android.widget.fragments.dialog.SharePopupFragment;
import com.zaldaren.mpuzzle.android.xml.PiecesXMLAtlas;
import com.zaldaren.mpuzzle.android.xml.PiecesXMLPage;
import com.zaldaren.mpuzzle.packages.PackageInfo;
import com.zaldaren.mpuzzle.packages.TypePackage;
import com.zaldaren.utils.FlurryUtils;
import com.zaldaren.utils.HashUtils;
import com.zaldaren.utils.PuzzleUtils;
import com.zaldaren.utils.ad.AdBanner;
import com.zaldaren.utils.recentImages.AbstractImageUtils;
import com.zaldaren.utils.recentImages.RecentImagesSaver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.andengine.c.a_2;
import org.andengine.c.c_2;
import org.andengine.c.f.b_2;
import org.andengine.opengl.c.f;

public class GameArea extends AbstractContextGameScene implements LoadingController, OnGameListener, OnChangeBackground {

	private static final String CACHE_NAME_TEMP_PREVIEW_PUZZLE = "temp-preview-puzzle";
	private static final String CACHE_NAME_TEMP_PIECES_PUZZLE = "temp-pieces-puzzle-";
	private static final String CACHE_NAME_LAST_PREVIEW_PUZZLE = "last-preview-puzzle";
	private static final String CACHE_NAME_TEMP_SPRITE_PUZZLE = "temp-sprite-puzzle";
	/**
	 * Prefix of the mask cache key built in loadTexturePiecesMask, where it is followed by an MD5
	 * of the mask page's file name.
	 */
	private static final String CACHE_NAME_MASK_PUZZLE = "mask-puzzle-";
	private static final String CACHE_NAME_BEVEL_PUZZLE = "bevel-puzzle-";
	/**
	 * Asset folder that mask page file names are resolved against; a page file "p.png" is read
	 * from "pieces/p.png".
	 */
	private static final String PIECES_MASK_PATH = "pieces/";
	/**
	 * Share of the preview panel that must stay inside the play area while it is dragged.
	 * onLoadResources turns it into bounds of (1/3 - 1) * size and area - size / 3. A 300-wide
	 * preview in a 900-wide area can therefore move between x = -200 and x = 800.
	 */
	private static final float QUOTA_SHOW_PREVIEW = 1 / 3f;
	/**
	 * Layout nodes of the screen, created in initElements. RelativeSystem resolves them to
	 * positions and sizes, and later maps them to the sprites returned by getEntity and
	 * getAttachedSprite.
	 */
	private ResolutionElement elementScreen;
	ResolutionElement elementBackground;
	private ResolutionElement elementLeftPanel;
	private ResolutionElement elementPuzzlePiecesList;
	private ResolutionElement elementArea;
	private ResolutionElement elementPlashka;
	private ResolutionElement elementPlashkaButtonPause;
	private ResolutionElement elementPlashkaButtonEdges;
	private ResolutionElement elementRightPanel;
	private ResolutionElement elementPreview;
	private ResolutionElement elementPreviewImage;
	private ResolutionElement elementPreviewImagePhone;
	private ResolutionElement elementPreviewButton;
	private ResolutionElement elementPreviewButtonClose;
	private ResolutionElement mElementFinishGroup;
	ResolutionElement elementFinishBackground = null;
	ResolutionElement elementFinishBgButton = null;
	ResolutionElement elementFinishPanel = null;
	private ResolutionElement mElementFinishBtnNext;
	private ResolutionElement mElementFinishBtnShare;
	private ResolutionElement mElementFinishBtnSave;
	private ResolutionElement mElementFinishBtnShop;
	/**
	 * Finish-panel buttons in fixed order (next, share, save, shop). The order drives their
	 * vertical stacking, their centring and the sprite order of the jump animation.
	 */
	private ResolutionElement[] mFinishButtons;

	private ResolutionElement mFpsShow;

	/**
	 * Full puzzle picture shown in place of the board once the puzzle is done. It is built lazily
	 * in doFinishedPuzzle and detached and cleared in createSpritePreviewImage, so the next puzzle
	 * gets a new one.
	 */
	private c_2 mFinalImage = null;
	/**
	 * Background chosen once at construction from saved settings. initElements uses it for the
	 * first drawables, and the backgrounds dialog receives it as current.
	 */
	private IBackground mGameBackground;

	private RelativeSystem mRelativeSystem;
	Puzzle mPuzzle;

	/**
	 * Dialogs that get lifecycle calls in a loop. The menu and help dialogs are kept outside this
	 * list and forwarded to explicitly next to each loop.
	 */
	private List<AbstractContextDialog> mDialogs = new ArrayList<AbstractContextDialog>();

	private Handler mHandler;

	private OnRemoveGroupListener mOnRemoveGroupListener;

	/**
	 * Owns piece state (board, hand, moves) and reports completion and edge events back through
	 * the OnGameListener methods of this scene.
	 */
	PiecesManager mPiecesManager;
	SpritePreview mPuzzlePreview;
	GameActivity mActivity;

	TypePackage mTypePackage;
	// Elements for dialog
	DialogGameMenu mDialogGameMenu;
	AbstractContextDialog mDialogHelp;
	DialogBackgrounds mDialogBackgrounds;
	private WinDialog mDialogWin;

	// View Items
	PieceBoard mPuzzleArea;
	PieceList mPiecesList;
	private LoadingPage loadingPage;
	/**
	 * True between doFinishedPuzzle and the next clearArea or resetViewGame.
	 */
	boolean mFinishedPuzzle = false;

	// Buttons
	SpriteCompoundButton mButtonEdges;

	/**
	 * Records the image URI of each completed puzzle in the recent-images list.
	 */
	private final RecentImagesSaver recentImagesSaver;

	private boolean mHasTouch;

	long mStartTime;

	private static final boolean needToDebugDialog = false;
	private ResolutionElement mElementDragAndDropArea;
	private ResolutionElement mElementBgPlashka;
	private ResolutionElement mElementBgPiecesSelector;
	private ResolutionElement mElementAdDecorTop;
	private ResolutionElement mElementAdDecorBottom;
	private ResolutionElement mBorderAreaElement;

	private a_2 mDebugLayer;

	private org.andengine.c.e.a_2 mSpriteBackground;
	private org.andengine.c.e.a_2 mSpriteBgSelector;
	private org.andengine.c.e.a_2 mSpritePlashka;
	/**
	 * One mask texture per page of the pieces atlas, indexed like the pages. Null means the masks
	 * must be loaded again; unloadMasks sets it back to null when a different puzzle is about to
	 * load.
	 */
	private org.andengine.opengl.c.a.a.a_2[] mMasks;
	/**
	 * Puzzle image source, sized to the scaled puzzle; its texture dimensions also size the
	 * finished image region.
	 */
	private org.andengine.opengl.c.a.a.a.c_2 mSourceImage;
	/**
	 * Loaded puzzle image texture; every piece shape and the finished image sample regions of it,
	 * so it must be loaded before any shape is created.
	 */
	private org.andengine.opengl.c.a_2 mTextureImage;
	/**
	 * Phone-only faint copy of the preview, laid over the puzzle rectangle inside the background;
	 * it stays null on tablets.
	 */
	org.andengine.c.e.a_2 mBackgroundPreviewImage = null;

	private c_2 mFinishGroup;
	private a_2 mGrid;
	/**
	 * Atlas of piece geometry for the current puzzle; initPuzzleScale sets its scale, and the
	 * scaled width and height position the board.
	 */
	private PiecesXMLAtlas mPiecesXMLAtlas;
	private long mAllTime = 0;
	private org.andengine.input.a.a_2 mLastTouch;

	private IDialogClosedListener mDialogClosedListener;

	private AbstractContextDialog mDialogReadyGo;

	/**
	 * Construction order matters. The background must be known before initElements assigns
	 * drawables, and the layout must exist before the dialogs, which receive elementPlashka and
	 * other nodes. The dialogs must exist before onInitElementsDialog and
	 * initDialogClosedListener. The PiecesManager gets its listener and drag manager here, but its
	 * containers only in onLoadResources.
	 */
	public GameArea(GameActivity act, org.andengine.b.a_2 mainScene, Handler handler, TypePackage typePackage) {
		super(act, mainScene, handler);

		this.recentImagesSaver = new RecentImagesSaver(act);

		mActivity = act;
		loadingPage = new LoadingPage(act);
		mHandler = handler;
		// Needs mActivity, assigned above, because the saved background id is read from its
		// settings.
		mGameBackground = loadGameBackground();
		mRelativeSystem = new RelativeSystem(act, this);
		mTypePackage = typePackage;
		initScreen();
		initElements(mainScene);
		mDialogGameMenu = new DialogGameMenu(act, mainScene, this, mHandler);
		mDialogHelp = new DialogHelp(act, mainScene, this, mHandler, elementPlashka, mActivity.isRotation());
		mDialogBackgrounds = new DialogBackgrounds(act, mainScene, this, mHandler);
		mDialogWin = new WinDialog(act, mainScene, this, mHandler);
		// Only these two dialogs go into mDialogs; menu and help are forwarded separately
		// everywhere the list is looped.
		mDialogs.add(mDialogBackgrounds);
		mDialogs.add(mDialogWin);
		mDialogBackgrounds.setCurrentBackground(mGameBackground);
		onInitElementsDialog(mainScene);
		mPuzzleArea = new PieceBoard();
		initPropertiesElement(mPuzzleArea, elementArea);
		// getPoint and getSize return two-element arrays, index 0 for x or width and index 1 for y
		// or height; the list is placed from the layout already resolved by initElements.
		float[] point = getPoint(elementPuzzlePiecesList);
		float[] size = getSize(elementPuzzlePiecesList);
		mPiecesList = new PieceList(point[0], point[1], size[0], size[1], getVertexBufferObjectManager(), handler);
		initPropertiesElement(mPiecesList, elementPuzzlePiecesList);

		initDialogClosedListener();

		mPiecesManager = new PiecesManager();
		mPiecesManager.setGameListener(this);
		mPiecesManager.setDragAndDropManager(getDragAndDropManager());
	}

	/**
	 * Adds the FPS text to the debug layer once. hasEntity stops a second text from being created
	 * on later calls, and nothing happens while the debug layer or the FPS element is null. The
	 * text is refreshed by an FpsTextUpdater registered with a value of 0.5.
	 */
	final void attachFpsCounter() {
		if (mDebugLayer != null) {
			if ((mFpsShow != null) && !mRelativeSystem.hasEntity(mFpsShow)) {
				b_2 fps = createChangableText(mFpsShow);
				fps.setVisible(true);
				mDebugLayer.attachChild(fps);
				registerUpdateHandler(new FpsTextUpdater(fps, .5f));
			}
		}
	}

	/**
	 * Returns the board to the playing state: the final image and finish group are hidden and the
	 * manager restarts its pieces. The board is shown again and the finished flag cleared.
	 */
	private void clearArea() {
		if (mFinalImage != null) {
			mFinalImage.setVisible(false);
		}
		setVisibleFinishGroup(false);
		mPiecesManager.restart();
		replyGame();
		mPuzzleArea.setVisible(true);
		mFinishedPuzzle = false;
	}

	/**
	 * On phones, toggles the faint preview inside the area; on tablets, toggles the floating
	 * preview panel. The phone branch needs mBackgroundPreviewImage, which only updatePreview
	 * creates, so it must run after a puzzle's sprites are built.
	 */
	final void clickPreview() {
		boolean isPhone = ! isTabletForPreview(mActivity);
		if (isPhone) {
			setVisibleBackgroundPreview(! (mBackgroundPreviewImage.isVisible()));
		} else {
			setVisiblePreview(! (mPuzzlePreview.isVisible()));
		}
	}

	/**
	 * Source for the puzzle's full image, read from its image URI.
	 */
	private org.andengine.opengl.c.a.a.a.c_2 createImageSource(Puzzle puzzle) {
		return createSourceFromUri(puzzle.getImageUri());
	}

	/**
	 * Adds a styled text child named "text" to a button, centred and aligned to the top. When the
	 * text is taller than the button, the excess goes into the button's last margin argument. A
	 * 100-high text over an 80-high button gives a margin of 20; a 60-high text changes nothing.
	 */
	public static ResolutionElement createNameButton(ResolutionElement button, int name, RelativeSystem relativeSystem) {
		ResolutionElement resolutionElement;
		resolutionElement = button.createText("text");
		relativeSystem.setText(resolutionElement, name);
		relativeSystem.setStyle(resolutionElement, R.style.game_menu_text);
		relativeSystem.centerHorisontal(resolutionElement);
		relativeSystem.alignParentTop(resolutionElement);
		relativeSystem.addAutoElement(resolutionElement);
		Float buttonHeight = relativeSystem.getHeight(button);
		float nameHeight = relativeSystem.getHeight(resolutionElement) - buttonHeight;
		if (nameHeight > 0) {
			relativeSystem.setMargin(button, 0, 0, 0, (int) nameHeight);
		}
		return resolutionElement;
	}

	/**
	 * size must hold at least a width and a height; fewer values throw
	 * ArrayIndexOutOfBoundsException. The image is centre-cropped to that size, then wrapped in
	 * ImageTextureSource with the frame colour and stroke width from resources.
	 */
	private org.andengine.opengl.c.a.a.a.c_2 createPuzzleImageSource(Puzzle puzzle, float... size) {
		SourceSizeBitmapTextureAtlasSource source = new SourceSizeBitmapTextureAtlasSource(createImageSource(puzzle), (int) size[0], (int) size[1],
				ScaleType.CENTER_CROP);

		int color = getContext().getResources().getColor(R.color.puzzle_frame);
		float width_stroke = getContext().getResources().getDimension(R.dimen.puzzle_width_stroke);

		return new ImageTextureSource(source, color, width_stroke);
	}

	/**
	 * The region spans the whole image texture from its origin, using the source's texture size,
	 * and the sprite sits at the board's position, so it covers the assembled pieces exactly.
	 * Requires initPuzzleImage to have run.
	 */
	private org.andengine.c.e.a_2 createSpriteImage(Puzzle puzzle) {
		org.andengine.opengl.c.c.c_2 textureRegion = new org.andengine.opengl.c.c.c_2(mTextureImage, 0, 0, mSourceImage.getTextureWidth(),
				mSourceImage.getTextureHeight());
		org.andengine.c.e.a_2 image = new org.andengine.c.e.a_2(mPuzzleArea.getX(), mPuzzleArea.getY(), textureRegion,
				mActivity.getVertexBufferObjectManager());
		return image;

	}

	/**
	 * The frame sprite becomes a child at (0, 0), and the SpritePreview takes that sprite's size
	 * plus the screen size. The panel starts hidden until setVisiblePreview shows it.
	 */
	private SpritePreview createSpritePreview() {
		org.andengine.c.e.a_2 image = createSprite(elementPreview);
		image.setPosition(0, 0);
		float[] point = getPoint(elementPreview);
		float[] size = getSize(elementScreen);
		SpritePreview preview = new SpritePreview(point[0], point[1], image.getWidth(), image.getHeight(), size[0], size[1]);
		preview.attachChild(image);
		preview.setVisible(false);
		initPropertiesElement(preview, elementPreview);
		return preview;
	}

	/**
	 * Replaces any earlier sprite for this element: the old one is detached and its texture
	 * handled before a new sprite is built from the puzzle's preview URI. It also drops
	 * mFinalImage so doFinishedPuzzle rebuilds it from the new texture. On phones this runs twice
	 * per update, and the second call finds mFinalImage already null.
	 */
	private org.andengine.c.e.a_2 createSpritePreviewImage(Puzzle puzzle, ResolutionElement elementPreviewImage) {
		org.andengine.c.e.a_2 previewImage = (org.andengine.c.e.a_2) mRelativeSystem.getEntity(elementPreviewImage);
		if (previewImage != null) {
			previewImage.detachSelf();
			previewImage.getTextureRegion().a().f();
		}
		if (mFinalImage != null) {
			mFinalImage.detachSelf();
			mFinalImage = null;
		}
		previewImage = createSprite(elementPreviewImage, createSourceFromUri(puzzle.getPreviewUri()), false);
		return previewImage;
	}

	/**
	 * Shadow variant of createShapeFromPiece. It uses the same mask and image regions and offset,
	 * but does not link the shape back to the piece.
	 */
	public PieceShadow createShadowShapeFromPiece(Piece piece) {
		PiecesInfo pi = piece.getInfo();
		float y = piece.getImageY();
		float x = piece.getImageX();
		org.andengine.opengl.c.c.c_2 textureRegion = createTextureRegion(piece.getMaskTexture(), pi);
		org.andengine.opengl.c.c.c_2 texture = createTextureImageRegion(mTextureImage, pi);
		PieceShadow shape = new PieceShadow(x, y, textureRegion, texture, getVertexBufferObjectManager());
		shape.setTexturePosition(pi.getDst().getX() - x, pi.getDst().getY() - y);
		shape.setRotationCenter(0f, 0f);
		return shape;
	}
	/**
	 * The shape sits at the piece's image position and combines two regions: the mask at the
	 * piece's source point in its mask atlas, and the picture at its destination point in the
	 * puzzle texture. The texture offset is destination minus position; a destination of (120, 80)
	 * with the piece at (100, 70) gives (20, 10). Rotation pivots on the top-left corner.
	 */
	public PieceShape createShapeFromPiece(Piece piece) {
		PiecesInfo pi = piece.getInfo();
		float y = piece.getImageY();
		float x = piece.getImageX();
		org.andengine.opengl.c.c.c_2 textureRegion = createTextureRegion(piece.getMaskTexture(), pi);
		org.andengine.opengl.c.c.c_2 texture = createTextureImageRegion(mTextureImage, pi);
		PieceShape shape = new PieceShape(x, y, textureRegion, texture, getVertexBufferObjectManager());
		shape.setTexturePosition(pi.getDst().getX() - x, pi.getDst().getY() - y);
		shape.setPiece(piece);
		shape.setRotationCenter(0f, 0f);
		return shape;
	}

	/**
	 * Picture region at the piece's destination point, with the piece's width and height, so each
	 * piece shows its own part of the image.
	 */
	private org.andengine.opengl.c.c.c_2 createTextureImageRegion(org.andengine.opengl.c.a_2 texture, PiecesInfo pi) {
		org.andengine.opengl.c.c.c_2 textureRegion = new org.andengine.opengl.c.c.c_2(texture, pi.getDst().getX(), pi.getDst().getY(),
				pi.getWidth(), pi.getHeight());
		return textureRegion;
	}

	/**
	 * Mask region at the piece's source point; coordinates and size are truncated to int before
	 * the lookup.
	 */
	private org.andengine.opengl.c.c.c_2 createTextureRegion(org.andengine.opengl.c.a_2 texture, PiecesInfo pi) {
		Point2D p = pi.getSrc();
		org.andengine.opengl.c.c.c_2 textureRegion = createTextureRegion(texture, (int) p.getX(), (int) p.getY(), (int) pi.getWidth(),
				(int) pi.getHeight());
		return textureRegion;
	}

	/**
	 * The saved state is removed first, so reopening the puzzle starts fresh instead of resuming a
	 * finished game. The board is hidden and the finish group shown. The final image is created
	 * once, with the board's z index so sortChildren puts it where the board was, and later
	 * reused. Finally the image is added to the recent list.
	 */
	private void doFinishedPuzzle() {
		PuzzlePiecesUtils.removePuzzleState(mPuzzle, getContext());
		mFinishedPuzzle = true;
		mPuzzleArea.setVisible(false);
		showFinishGroup();
		if (mFinalImage == null) {
			mFinalImage = createSpriteImage(mPuzzle);
			mFinalImage.setZIndex(mPuzzleArea.getZIndex());
			attachChild(mFinalImage);
			sortChildren();
		} else {
			mFinalImage.setVisible(true);
		}
		saveCompletedImage();
	}

	public void debugShowDialog() {

	}

	/**
	 * A single listener is shared by all dialogs. After a close it re-lays out the hand if pieces
	 * were removed meanwhile, resumes a paused puzzle and shows the button strip again, which the
	 * menu button hid. It reads mPuzzle, so a dialog closing before loadPuzzle would fail. It must
	 * run after the dialogs and mPiecesList exist.
	 */
	private void initDialogClosedListener() {
		mDialogClosedListener = new IDialogClosedListener() {

			@Override
			public void onDialogClosed(AbstractContextDialog dialog) {
				if (mPiecesList.hasRemoved()) {
					mPiecesList.updatePositions();
					mPiecesManager.sortHandByIndex();
				}
				if (mPuzzle.getPuzzleState().isPause()) {
					mPuzzle.getPuzzleState().reply();
				}
				setVisibleEntity((a_2) mRelativeSystem.getEntity(elementPlashka), true);
			}

		};
		for (AbstractContextDialog dialog : mDialogs) {
			dialog.addDialogClosedListener(mDialogClosedListener);
		}
		mDialogGameMenu.addDialogClosedListener(mDialogClosedListener);
		mDialogHelp.addDialogClosedListener(mDialogClosedListener);
	}

	/**
	 * Checking the button limits the hand list to edge pieces and logs a FlurryUtils event;
	 * unchecking shows all pieces and ends that timed event.
	 */
	private void initListenerButtonEdges(SpriteCompoundButton button) {
		button.addOnChangeStateListener(new OnChangeStateListener() {

			@Override
			public void onChangeState(org.andengine.c.e.a.a_2 pSpriteCompoundButton) {
				boolean isCheck = ((SpriteCompoundButton) pSpriteCompoundButton).isChecked();
				setVisibleOnlyEdges(isCheck);
				if (isCheck) {
					FlurryUtils.logEvent(FlurryUtils.PUZZLE_EDGE_ORDER, ActivityUtils.getFlurryKeys(mPuzzle));
				}
				else {
					FlurryUtils.endTimedEvent(FlurryUtils.PUZZLE_EDGE_ORDER);
				}
			}
		});

	}

	/**
	 * Clicks are ignored while a piece animation runs. Otherwise the button strip is hidden before
	 * the menu opens, and the shared closed listener shows it again.
	 */
	private void initListenerButtonMenu(SpriteButton button) {
		button.addOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final org.andengine.c.e.a.a_2 pSpriteButton) {
				debugShowDialog();
				if (! PuzzlePiecesUtils.isAnimation()) {
					setVisibleEntity((a_2) mRelativeSystem.getEntity(elementPlashka), false);
					showDialogScene(mDialogGameMenu);
				}
			}
		});
	}

	/**
	 * A null button is tolerated. Clicks only act once the manager reports the puzzle complete;
	 * they then open the next-puzzle popup and log an event. setVisibleFinishGroup may strip this
	 * listener for user packages.
	 */
	private void initListenerButtonNext(SpriteButton button) {
		if (button != null) {
			button.addOnClickListener(new OnClickListener() {
				@Override
				public void onClick(final org.andengine.c.e.a.a_2 pSpriteButton) {
					if (mPiecesManager.isComplite()) {
						BaseDialogFragment.placeOn(mActivity, BelviBexPopupFragment.newInstance(mPuzzle, GameArea.this));
						FlurryUtils.logEvent(FlurryUtils.PUZZLE_WIN_NEXT, ActivityUtils.getFlurryKeys(mPuzzle));
					}
				}
			});
		}
	}

	private void initListenerButtonPreview(SpriteButton button) {
		button.addOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final org.andengine.c.e.a.a_2 pSpriteButton) {
				clickPreview();
				FlurryUtils.logEvent(FlurryUtils.PUZZLE_PREVIEW, ActivityUtils.getFlurryKeys(mPuzzle));
			}
		});
	}

	/**
	 * Hides the floating preview with the same fade used to show it.
	 */
	private void initListenerButtonPreviewClose(SpriteButton button) {
		button.addOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final org.andengine.c.e.a.a_2 pSpriteButton) {
				setVisiblePreview(false);
			}
		});
	}

	/**
	 * Each click creates a new GallerySaver on the scene handler and hands it the current puzzle.
	 */
	private void initListenerButtonSave(SpriteButton button) {
		button.addOnClickListener(new OnClickListener() {

			@Override
			public void onClick(org.andengine.c.e.a.a_2 pSpriteButton) {
				GallerySaver saver = new GallerySaver(mHandler);
				saver.setPuzzle(mPuzzle);
			}
		});
	}

	private void initListenerButtonShare(SpriteButton button) {
		button.addOnClickListener(new OnClickListener() {

			@Override
			public void onClick(org.andengine.c.e.a.a_2 pSpriteButton) {
				showSharePopup();
			}
		});
	}
	/**
	 * Starts FinishActivity with the no-connection message, then logs the shop click.
	 */
	private void initListenerButtonShop(SpriteButton button) {
		button.addOnClickListener(new OnClickListener() {

			@Override
			public void onClick(org.andengine.c.e.a.a_2 pSpriteButton) {
				openMarketIfInternetIsAvailable();
				FlurryUtils.logEvent(FlurryUtils.PUZZLE_WIN_SHOP, ActivityUtils.getFlurryKeys(mPuzzle));
			}
		});
	}

	/**
	 * Rebuilds the hand list from scratch. The hand is sorted by index and old children detached,
	 * so repeated calls never duplicate shapes. Each new shape keeps its piece's rotation, then
	 * positions are recomputed. Needs the masks and image texture already loaded.
	 */
	final void initPieceList() {
		mPiecesManager.sortHandByIndex();
		mPiecesList.detachChildren();
		for (Piece piece : mPiecesManager.getHandPieces()) {
			PieceShape e = createShapeFromPiece(piece);
			e.setRotation(piece.getRotation());
			mPiecesList.attachChild(e);
		}
		mPiecesList.updatePositions();
	}

	/**
	 * Routes completion from PuzzleState to onFinishPuzzle; set again on every loadPuzzle because
	 * each puzzle has its own state.
	 */
	private void initPuzzleCompleteListener() {
		mPuzzle.getPuzzleState().setListenerPuzzleComplete(new PuzzleComplete() {
			@Override
			public void onFinishPuzzle() {
				GameArea.this.onFinishPuzzle();
			}
		});
	}

	/**
	 * The source is sized from the puzzle state, which initPuzzleMasks has just set to the scaled
	 * atlas size. The previous texture is unloaded before the new one loads, so switching puzzles
	 * does not hold both.
	 */
	private void initPuzzleImage() {
		float[] size = mPuzzle.getPuzzleState().getSize();
		mSourceImage = createPuzzleImageSource(mPuzzle, size);
		if (mTextureImage != null) {
			unloadTextures(mTextureImage);
		}
		mTextureImage = loadTexture(mSourceImage);
	}

	/**
	 * Centres the scaled puzzle in the play area and moves the border and board there. An 1000x700
	 * area with an 800x600 puzzle gives x = 100, y = 50. Mask textures load only when mMasks is
	 * null, so a reset of the same puzzle keeps them. Finally the state gets its size and a
	 * movement border.
	 */
	private void initPuzzleMasks() {
		boolean isnull = mMasks == null;
		if (isnull) {
			// One slot per atlas page; filled below in the same order the pages are read.
			mMasks = new org.andengine.opengl.c.a.a.a_2[mPiecesXMLAtlas.size()];
		}
		PuzzleScheme scheme = mPuzzle.getPuzzleScheme();
		int col = scheme.getWidth();
		int row = scheme.getHeight();

		float width = mPiecesXMLAtlas.getScaledWidth();
		float heigth = mPiecesXMLAtlas.getScaledHeght();
		float[] area = getSize(elementArea);
		float x = (area[0] - width) / 2;
		float y = (area[1] - heigth) / 2;
		mRelativeSystem.setLeft(mBorderAreaElement, x);
		mRelativeSystem.setTop(mBorderAreaElement, y);
		mRelativeSystem.setWidth(mBorderAreaElement, width);
		mRelativeSystem.setHeight(mBorderAreaElement, heigth);
		mPuzzleArea.setPosition(x, y);
		float scale = mPiecesXMLAtlas.getScale();

		if (isnull) {
			for (int i = 0; i < mMasks.length; i++) {
				PiecesXMLPage page = mPiecesXMLAtlas.get(i);
				mMasks[i] = loadTexturePiecesMask(page, width, heigth, scale);
			}
		}
		float xScale = width / col;
		float yScale = heigth / row;
		PuzzleState state = mPuzzle.getPuzzleState();
		state.setUseBorder(true);
		// The border is in board coordinates and spans the whole area. With x = 100, y = 50 and
		// 800x600 it runs from (-100, -50) to (900, 650), matching the 1000x700 area once the
		// board offset is added.
		state.setBorder(0-x, 0-y, width+x, heigth+y);
		state.setSize(width, heigth);
		if (mDebugLayer != null) {
			if (isnull) {
			}
		}
	}

	/**
	 * Fits the unscaled atlas into the play area while keeping its aspect ratio. An atlas of
	 * 1600x1200 in a 1000x700 area gives factors 0.625 and 0.583, and the smaller one wins. The
	 * pivot is computed from columns and rows first. Must run before initPuzzleMasks, which reads
	 * the scaled sizes.
	 */
	private void initPuzzleScale() {
		PuzzleScheme scheme = mPuzzle.getPuzzleScheme();
		int col = scheme.getWidth();
		int row = scheme.getHeight();

		float width = mPiecesXMLAtlas.getWidth();
		float heigth = mPiecesXMLAtlas.getHeight();
		mPiecesXMLAtlas.calcutePivot(col, row);
		float w,h,k;
		float[] area = getSize(elementArea);
		w = area[0] / width;
		h = area[1] / heigth;
		k = Math.min(w, h);
		mPiecesXMLAtlas.setScale(k);
	}

	/**
	 * Must run on the update thread, which is why callers post it. The order is fixed: masks and
	 * positions, then piece-to-mask links, then the image texture sized by the state those steps
	 * set. Then the hand list and preview, then board shapes and layers. The border is created
	 * only the first time.
	 */
	final void initPuzzleSprites() {
		initPuzzleMasks();
		unionPiecesWithMaskTexture();
		initPuzzleImage();
		initPieceList();
		updatePreview();
		mPiecesList.setManager(mPiecesManager);
		mPiecesList.setOnRemovePieceListener(new OnRemovePieceListener() {
			@Override
			public void onRemovePiece() {
				setVisibleFinishGroup(true);
			}
		});
		for (Piece piece : mPiecesManager.getPieces()) {
			// Pieces with a parent are already placed on the board; the others are in the hand
			// list built above.
			if (piece.getParent() != null) {
				PieceShape pShape = createShapeFromPiece(piece);
				piece.setPiecesView(pShape);
				mPuzzleArea.attachChild(pShape);
				piece.updateViewPosition();
			}
		}
		mPiecesManager.updateLayers();
		// The border element has no entity only before the first build, so later loads reuse the
		// existing border.
		if (mRelativeSystem.getEntity(mBorderAreaElement) == null) {
			Border border = createBorder(mBorderAreaElement);
			mSpriteBackground.attachChild(border);
		}

	}

	/**
	 * Matches the saved id against each Backgrounds value; an unmatched id falls back to DEFAULT.
	 */
	private IBackground loadGameBackground() {
		String gameBackground = mActivity.getSettings().getGameBackground();
		for (Backgrounds background : Backgrounds.values()) {
			if (background.getId().equals(gameBackground)) {
				return background;
			}
		}
		return Backgrounds.DEFAULT;
	}

	/**
	 * The mask asset is loaded at the atlas scale into an atlas sized from that scaled source, in
	 * RGB_565. It is placed at the origin and loaded immediately, so regions can be cut from it at
	 * once.
	 */
	private org.andengine.opengl.c.a.a.a_2 loadTexturePiecesMask(PiecesXMLPage page, float width, float height, float scale) {
		org.andengine.opengl.c.a.a.a.c_2 source = createPuzzleImageSource(mPuzzle, width, height);
		String key = CACHE_NAME_MASK_PUZZLE + HashUtils.md5(page.getFileName());
		String path = PIECES_MASK_PATH + page.getFileName();
		IScaledTextureSource maskSource = createScaledAssetTextureSource(path, scale);
		org.andengine.opengl.c.a.a.a_2 maskTexture = createBitmapTextureAtlas(getTextureSize(maskSource), f.b,
				org.andengine.opengl.c.b.a_2.RGB_565);
		maskTexture.a(maskSource, 0, 0);
		loadTextures(maskTexture);

		return maskTexture;
	}

	/**
	 * Loads resources for the listed dialogs and for the menu and help dialogs, which are not in
	 * the list.
	 */
	final void onLoadDialogResorces() {
		for (AbstractContextDialog dialog : mDialogs) {
			dialog.loadResources();
		}
		mDialogGameMenu.loadResources();
		mDialogHelp.loadResources();
	}
	final void openMarketIfInternetIsAvailable() {
		new FinishActivity(mActivity, R.string.no_internet_connection).run();
	}

	/**
	 * Refills the sprite's existing texture from the element's current resource instead of
	 * creating a new sprite. REPEATED_SPRITE_Y elements get a Y-repeated source, so the selector
	 * keeps tiling.
	 */
	private void reloadTexture(org.andengine.c.e.a_2 sprite, ResolutionElement element) {
		org.andengine.opengl.c.a.a_2 texture = (org.andengine.opengl.c.a.a_2) sprite.getTextureRegion().a();
		texture.j();
		texture.a(element.getType() == TypeElement.REPEATED_SPRITE_Y ? createElementYRepeatedTextureSource(element)
				: createElementTextureSource(element, false), 0, 0);
	}

	/**
	 * Converts the puzzle's image URI to a string with the app resources before saving it to the
	 * recent list.
	 */
	private void saveCompletedImage() {
		String uri = AbstractImageUtils.uriToString(getContext().getResources(), mPuzzle.getImageUri());
		recentImagesSaver.save(uri);
	}

	/**
	 * Serialises the manager's current piece layout for the next session.
	 */
	private void savePuzzle() {
		PuzzlePiecesUtils.savePuzzle(mPiecesManager.createSave(), getContext());

	}

	/**
	 * Updates both background resources, refills the two textures in place and stores the id in
	 * settings. It reloads textures, so it runs on the update thread through onChangeBackground.
	 */
	final void setCurrentBackground(IBackground background) {
		elementBackground.setResource(background.getBackground());
		mElementBgPiecesSelector.setResource(background.getContainer());
		reloadTexture(mSpriteBackground, elementBackground);
		reloadTexture(mSpriteBgSelector, mElementBgPiecesSelector);
		mActivity.getSettings().setGameBackground(background.getId());
	}

	/**
	 * Fades the phone preview between 0 and 0.15 over a quarter second. When showing, the sprite
	 * is made visible before the fade so the fade can be seen; when hiding, it is hidden only
	 * after the modifier finishes. The alpha is preset to the start value so a fade never jumps.
	 */
	private void setVisibleBackgroundPreview(final boolean visible) {
		if (visible) {
			setVisibleEntity(mBackgroundPreviewImage, visible);
		}
		float from = visible ? 0f : 0.15f;
		float to = visible ? 0.15f : 0f;
		float duration = 1 / 4f;
		org.andengine.c.a.a_2 modifier = new org.andengine.c.a.a_2(duration, from, to);
		modifier.setAutoUnregisterWhenFinished(true);
		modifier.addModifierListener(new IModifierListener<c_2>() {
			@Override
			public void onModifierStarted(IModifier<c_2> pModifier, c_2 pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<c_2> pModifier, c_2 pItem) {
				if (! visible) {
					setVisibleEntity(mBackgroundPreviewImage, visible);
				}
			}
		});
		mBackgroundPreviewImage.setAlpha(visible ? 0 : 0.15f);
		mBackgroundPreviewImage.registerEntityModifier(modifier);
	}

	/**
	 * Posts the change to the engine's update thread, so it takes effect on a later frame, not
	 * during the call.
	 */
	final void setVisibleEntity(final a_2 entity, final boolean visible) {
		postRunnable(new Runnable() {
			@Override
			public void run() {
				entity.setVisible(visible);
			}
		});
	}
	/**
	 * The finish group and the button strip are shown alternately. For user packages with no next
	 * puzzle (next() returns -1), the next button is disabled and its listeners cleared. A failure
	 * to reach that button is only logged.
	 */
	private void setVisibleFinishGroup(boolean visible) {
		if (mFinishGroup != null) {
			mFinishGroup.setVisible(visible);
		}
		if (mSpritePlashka != null) {
			mSpritePlashka.setVisible(! visible);
		}
		if ((mActivity != null) && (mActivity.next() == -1) && (mTypePackage == TypePackage.USER)) {
			try {
				SpriteButton attachedSprite = (SpriteButton) mRelativeSystem.getAttachedSprite(mElementFinishBtnNext);
				attachedSprite.setEnabled(false);
				attachedSprite.clearOnClickListeners();
			} catch (Exception ex) {
				Log.e("GameArea", ex.toString());
			}
		}
	}

	final void setVisibleOnlyEdges(boolean visible) {
		mPiecesList.setVisibleOnlyEdges(visible);
	}

	/**
	 * Same show and hide pattern as setVisibleBackgroundPreview, fading the floating panel between
	 * 0 and full opacity.
	 */
	final void setVisiblePreview(final boolean visible) {
		if (visible) {
			setVisibleEntity(mPuzzlePreview, visible);
		}
		float from = visible ? 0f : 1f;
		float to = visible ? 1f : 0f;
		float duration = 1 / 4f;
		org.andengine.c.a.a_2 modifier = new org.andengine.c.a.a_2(duration, from, to);
		modifier.setAutoUnregisterWhenFinished(true);
		modifier.addModifierListener(new IModifierListener<c_2>() {
			@Override
			public void onModifierStarted(IModifier<c_2> pModifier, c_2 pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<c_2> pModifier, c_2 pItem) {
				if (! visible) {
					setVisibleEntity(mPuzzlePreview, visible);
				}
			}
		});
		mPuzzlePreview.setAlpha(visible ? 0 : 1f);
		mPuzzlePreview.registerEntityModifier(modifier);
	}

	/**
	 * Collects the attached button sprites in mFinishButtons order, which is the order the jump
	 * animation plays them.
	 */
	final void showFinishButtons() {
		c_2[] sprites = new c_2[mFinishButtons.length];
		for (int i = 0; i < mFinishButtons.length; i++) {
			ResolutionElement element = mFinishButtons[i];
			sprites[i] = mRelativeSystem.getAttachedSprite(element);
		}
		AnimatorFactory.createListjumpAnimator(sprites).start();

	}

	/**
	 * The group is shown with each button hidden first, then faded in through an alpha animator;
	 * showFinishButtons animates the buttons separately.
	 */
	private void showFinishGroup() {
		setVisibleFinishGroup(true);
		for (ResolutionElement element : mFinishButtons) {
			c_2 attachedSprite = mRelativeSystem.getAttachedSprite(element);
			attachedSprite.setVisible(false);
		}
		AnimatorFactory.createAlphaAnimator(mFinishGroup, 0.2f, 0, 1).start();

	}

	final void showSharePopup() {
		BaseDialogFragment.placeOn(mActivity, SharePopupFragment.newInstance(mPuzzle, this));
	}
	private void showWinPopup() {
		showDialogScene(mDialogWin);
	}

	/**
	 * Each piece listed on atlas page i receives mask texture i. Every piece number in the atlas
	 * must resolve to a piece in the manager, otherwise setMaskTexture hits a null. Must run after
	 * initPuzzleMasks fills mMasks.
	 */
	private void unionPiecesWithMaskTexture() {
		for (int i = 0; i < mPiecesXMLAtlas.size(); i++) {
			PiecesXMLPage page = mPiecesXMLAtlas.get(i);
			for (int j = 0; j < page.size(); j++) {
				PiecesInfo info = (PiecesInfo) page.get(j);
				int number = info.getNumber();
				Piece piece = mPiecesManager.getPieceByNumber(number);
				piece.setMaskTexture(mMasks[i]);
			}
		}
	}

	/**
	 * Setting the array to null makes the next initPuzzleMasks allocate and load masks for
	 * whatever puzzle comes next.
	 */
	private void unloadMasks() {
		if (mMasks != null) {
			unloadTextures(mMasks);
			mMasks = null;
		}
	}

	/**
	 * Replaces the panel's preview image and re-sorts so it keeps its layer. On phones a second,
	 * faint copy is placed over the scaled puzzle rectangle, using the same centring as
	 * initPuzzleMasks. It is hidden until clickPreview shows it.
	 */
	private void updatePreview() {
		org.andengine.c.e.a_2 previewImage = createSpritePreviewImage(mPuzzle, elementPreviewImage);
		mPuzzlePreview.attachChild(previewImage);
		mPuzzlePreview.sortChildren();

		boolean isPhone = ! isTabletForPreview(mActivity);
		if (isPhone) {
			mBackgroundPreviewImage = createSpritePreviewImage(mPuzzle, elementPreviewImagePhone);
			mBackgroundPreviewImage.setAlpha(0.15f);
			float width = mPiecesXMLAtlas.getScaledWidth();
			float heigth = mPiecesXMLAtlas.getScaledHeght();
			float[] area = getSize(elementArea);
			float x = (area[0] - width) / 2;
			float y = (area[1] - heigth) / 2;
			mBackgroundPreviewImage.setX(x);
			mBackgroundPreviewImage.setY(y);
			mBackgroundPreviewImage.setWidth(width);
			mBackgroundPreviewImage.setHeight(heigth);
			mBackgroundPreviewImage.setVisible(false);
			mSpriteBackground.attachChild(mBackgroundPreviewImage);
		}
	}

	/**
	 * Declares the whole screen layout. It builds the element tree, assigns drawables, states the
	 * relative constraints and z order, then resolves them with complite. Ads decide which
	 * background variant is used and whether the right panel stays on screen. Must run before
	 * onLoadResources, which creates sprites from these elements.
	 */
	protected void initElements(org.andengine.b.a_2 mainScene) {
		boolean useAd = AdBanner.newInstance().isUseAd();
		elementScreen = new ResolutionElement("game_screen");
		mRelativeSystem.initScreenSize(elementScreen);
		mRelativeSystem.setCurrentEntity(elementScreen, this);
		if (useAd) {
			elementBackground = elementScreen.createChild("background");
		} else {
			elementBackground = elementScreen.createChild("background_no_ads");
		}
		elementLeftPanel = elementScreen.createChild("left_panel");
		mElementBgPiecesSelector = elementScreen.createChild("bg_selector", TypeElement.REPEATED_SPRITE_Y);
		elementRightPanel = elementScreen.createChild("right_panel");
		mElementAdDecorTop = elementRightPanel.createChild("ad_decor_top");
		mElementAdDecorBottom = elementRightPanel.createChild("ad_decor_bottom");
		elementPreview = elementScreen.createChild("preview");
		elementPreviewImage = elementPreview.createChild("image");
		elementPreviewImagePhone = elementPreview.createChild("image_phone");
		elementPreviewButton = elementPreview.createChild("button");
		elementPreviewButtonClose = elementPreviewButton.createChild("close");
		elementPlashka = elementScreen.createChild("plashka");
		mElementBgPlashka = elementScreen.createChild("bg_plashka");
		mBorderAreaElement = elementBackground.createBorder("border_area");
		elementArea = elementBackground.createChild("area");
		mElementDragAndDropArea = elementScreen.createGroup("drag_and_drop_area");
		elementPlashkaButtonPause = elementPlashka.createChild("pause");
		elementPlashkaButtonEdges = elementPlashka.createChild("edges");
		elementPuzzlePiecesList = elementScreen.createChild("puzzle_pieces_list");
		mElementFinishGroup = elementScreen.createGroup("finish_group");
		elementFinishBackground = mElementFinishGroup.createChild("finish_background", TypeElement.REPEATED_SPRITE_Y);
		elementFinishBgButton = mElementFinishGroup.createChild("finish_bg_button", TypeElement.REPEATED_SPRITE_Y);
		elementFinishPanel = mElementFinishGroup.createChild("finish_panel");
		mElementFinishBtnNext = elementFinishPanel.createButton("finish_next");
		mElementFinishBtnShare = elementFinishPanel.createButton("finish_share");
		mElementFinishBtnSave = elementFinishPanel.createButton("finish_save");
		mElementFinishBtnShop = elementFinishPanel.createButton("finish_shop");
		ResolutionElement elementShadow = elementScreen.createChild("shadow", TypeElement.REPEATED_SPRITE_Y);

		mRelativeSystem.setDrawable(elementBackground, mGameBackground.getBackground());
		mRelativeSystem.setDrawable(mElementBgPiecesSelector, mGameBackground.getContainer());
		mRelativeSystem.setDrawable(elementLeftPanel, R.drawable.game_screen_panel_decor_pieces_nowscale);
		mRelativeSystem.setDrawable(elementRightPanel, R.drawable.game_screen_panel_ad_bg);
		mRelativeSystem.setDrawable(elementPlashka, R.drawable.game_screen_panel_decor_btn_nowscale);
		mRelativeSystem.setDrawable(elementPreview, R.drawable.game_screen_preview);
		mRelativeSystem.setDrawable(elementPreviewButtonClose, R.drawable.win_popup_x);
		mRelativeSystem.setDrawable(elementPlashkaButtonEdges, R.drawable.game_screen_btn_edge);
		mRelativeSystem.setDrawable(elementPlashkaButtonPause, R.drawable.game_screen_btn_pause);
		mRelativeSystem.setDrawable(mElementBgPlashka, R.drawable.game_screen_panel_bg2);
		mRelativeSystem.setDrawable(mElementAdDecorTop, R.drawable.game_screen_panel_ad_decor);
		mRelativeSystem.setDrawable(mElementAdDecorBottom, R.drawable.game_screen_panel_ad_decor);
		mRelativeSystem.setDrawable(elementFinishBgButton, R.drawable.game_screen_panel_bg2);
		mRelativeSystem.setDrawable(elementFinishBackground, R.drawable.game_screen_panel_bg3);
		mRelativeSystem.setDrawable(elementFinishPanel, R.drawable.game_screen_panel_decor_btn_nowscale);
		mRelativeSystem.setDrawable(mElementFinishBtnNext, R.drawable.game_screen_btn_next);
		mRelativeSystem.setDrawable(mElementFinishBtnShare, R.drawable.game_screen_btn_share);
		mRelativeSystem.setDrawable(mElementFinishBtnSave, R.drawable.game_screen_btn_save);
		mRelativeSystem.setDrawable(mElementFinishBtnShop, R.drawable.game_screen_btn_shop);
		mRelativeSystem.setDrawable(elementShadow, R.drawable.game_screen_panel_left_shadow);
		mRelativeSystem.setColorResource(mBorderAreaElement, R.color.puzzle_background_frame);

		float widthStroke = getContext().getResources().getDimension(R.dimen.puzzle_width_stroke);
		mRelativeSystem.setLineWidth(mBorderAreaElement, widthStroke);
		int previewWidth = getContext().getResources().getDimensionPixelSize(R.dimen.preview_image_width);
		int previewHeight = getContext().getResources().getDimensionPixelSize(R.dimen.preview_image_height);
		// The right panel's width comes from the ad view's height, so that view must exist and be
		// measured when the scene is built.
		int adHeight = mActivity.findViewById(R.id.adv).getHeight();
		mRelativeSystem.setWidth(elementRightPanel, adHeight);
		// With ads the panel sits at the screen's right edge; without them it is placed to the
		// right of the screen, beyond the visible width.
		if (useAd) {
			mRelativeSystem.alignRight(elementRightPanel, elementScreen);
		} else {
			mRelativeSystem.toRightOf(elementRightPanel, elementScreen);
		}
		mRelativeSystem.fillParentHeight(elementRightPanel);
		mRelativeSystem.toLeftOf(elementPlashka, elementRightPanel);
		mRelativeSystem.toLeftOf(elementLeftPanel, elementRightPanel);
		mRelativeSystem.setWrapContentVertical(elementPlashka, elementPlashkaButtonEdges, elementPlashkaButtonPause);
		mRelativeSystem.alignBottom(elementPlashka, elementScreen);
		mRelativeSystem.justifyVertical(elementPlashka, elementPlashkaButtonEdges, elementPlashkaButtonPause);
		mRelativeSystem.centerHorisontal(elementPlashkaButtonEdges);
		mRelativeSystem.centerHorisontal(elementPlashkaButtonPause);
		mRelativeSystem.alignParentLeft(elementPreviewImage);
		mRelativeSystem.alignParentTop(elementPreviewImage);
		mRelativeSystem.setWidth(elementPreviewImage, previewWidth);
		mRelativeSystem.setHeight(elementPreviewImage, previewHeight);
		mRelativeSystem.setWrapContentHeight(elementPreview);
		mRelativeSystem.setWrapContentWidth(elementPreview);
		mRelativeSystem.alignRight(elementPreviewButtonClose, elementPreview);
		mRelativeSystem.alignTop(elementPreviewButtonClose, elementPreview);
		mRelativeSystem.fillBottom(elementLeftPanel, elementPlashka);
		mRelativeSystem.copySize(elementPuzzlePiecesList, elementLeftPanel);
		mRelativeSystem.copyPadding(elementPuzzlePiecesList, elementLeftPanel);
		// The area first fills the screen and is then trimmed to end at the left panel, so the
		// puzzle never lies under the hand list.
		mRelativeSystem.fill(elementArea, elementScreen);
		mRelativeSystem.fillToLeftOf(elementArea, elementLeftPanel);
		mRelativeSystem.setLeft(elementBackground, 0f);
		mRelativeSystem.fillParentHeight(elementBackground);
		mRelativeSystem.fillToLeftOf(elementBackground, elementLeftPanel);
		mRelativeSystem.copySize(mElementBgPlashka, elementPlashka);
		mRelativeSystem.copySize(mElementBgPiecesSelector, elementLeftPanel);
		mRelativeSystem.alignParentBottom(mElementAdDecorBottom);
		mRelativeSystem.alignParentTop(mElementAdDecorTop);
		mRelativeSystem.centerHorisontal(mElementAdDecorTop);
		mRelativeSystem.centerHorisontal(mElementAdDecorBottom);
		mRelativeSystem.fillParentHeight(elementShadow);
		mRelativeSystem.toLeftOf(elementShadow, elementLeftPanel);

		// This order sets the buttons' vertical stacking in the panel and their order in
		// showFinishButtons.
		mFinishButtons = new ResolutionElement[] { mElementFinishBtnNext, mElementFinishBtnShare, mElementFinishBtnSave,
				mElementFinishBtnShop };
		mRelativeSystem.setStyle(mElementFinishBtnNext, R.style.game_menu_first_btn);
		mRelativeSystem.fillParentHeight(mElementFinishGroup);
		mRelativeSystem.fillParentHeight(elementFinishBackground);
		mRelativeSystem.setWrapContentWidth(mElementFinishGroup);
		mRelativeSystem.setWrapContentVertical(elementFinishPanel, mFinishButtons);
		mRelativeSystem.justifyVertical(elementFinishPanel, mFinishButtons);
		mRelativeSystem.centerVertical(elementFinishPanel);
		mRelativeSystem.center(elementPreview);
		for (ResolutionElement button : mFinishButtons) {
			mRelativeSystem.centerHorisontal(button);
		}
		mRelativeSystem.copySize(elementFinishBgButton, elementFinishPanel);
		mRelativeSystem.toLeftOf(mElementFinishGroup, elementRightPanel);

		mRelativeSystem.addAutoElement(mElementFinishGroup);
		mRelativeSystem.addAutoElement(elementFinishBackground);
		mRelativeSystem.addAutoElement(elementFinishBgButton);
		mRelativeSystem.addAutoElement(elementFinishPanel);
		for (ResolutionElement button : mFinishButtons) {
			mRelativeSystem.addAutoElement(button);
		}
		mRelativeSystem.addAutoElement(elementShadow);

		// Chains the z order from background through border, area, preview, selector, hand list,
		// panels and finish group, with the drag area and right panel on top.
		mRelativeSystem.setLayerOver(mBorderAreaElement, elementBackground);
		mRelativeSystem.setLayerOver(elementArea, mBorderAreaElement);
		mRelativeSystem.setLayerOver(elementPreviewImage, elementArea);
		mRelativeSystem.setLayerOver(elementPreview, elementPreviewImage);
		mRelativeSystem.setLayerOver(elementPreviewButtonClose, elementPreview);
		mRelativeSystem.setLayerOver(mElementBgPiecesSelector, elementPreviewButtonClose);
		mRelativeSystem.setLayerOver(elementPuzzlePiecesList, mElementBgPiecesSelector);
		mRelativeSystem.setLayerOver(elementLeftPanel, elementPuzzlePiecesList);
		mRelativeSystem.setLayerOver(mElementBgPlashka, elementPreviewButtonClose);
		mRelativeSystem.setLayerOver(elementPlashka, mElementBgPlashka);
		mRelativeSystem.setLayerOver(mElementFinishGroup, elementPlashka);
		mRelativeSystem.setLayerOver(mElementFinishGroup, elementLeftPanel);
		mRelativeSystem.setLayerOver(elementFinishBgButton, elementFinishBackground);
		mRelativeSystem.setLayerOver(elementFinishPanel, elementFinishBgButton);
		mRelativeSystem.setLayerOver(mElementDragAndDropArea, elementLeftPanel);
		mRelativeSystem.setLayerOver(elementRightPanel, mElementDragAndDropArea);
		// Resolves every constraint above; any element added after this call has no position.
		mRelativeSystem.complite();
	}

	/**
	 * Reads a resource boolean, so phone or tablet preview behaviour follows the device's resource
	 * qualifiers.
	 */
	public boolean isTabletForPreview(Context context) {
		return context.getResources().getBoolean(R.bool.isTabletForPreview);
	}

	/**
	 * Binds the puzzle and atlas, scales the atlas, and loads pieces with the rotation flag from
	 * the state. A saved game is resumed only when checkPuzzle matches difficulty, rotation,
	 * package folder and image. Puzzles without NorsaTia or parent package always reset. Sprites
	 * are built afterwards on the update thread.
	 */
	public void loadPuzzle(Puzzle puzzle, PiecesXMLAtlas puzzlePiecesAtlas) {
		mPuzzle = puzzle;
		mPiecesXMLAtlas = puzzlePiecesAtlas;
		initPuzzleCompleteListener();
		initPuzzleScale();
		float clickDistance = getContext().getResources().getDimension(R.dimen.rotate_limit_distance);
		mPiecesManager.setClickDistance(clickDistance);
		mPiecesManager.loadPuzzle(mPuzzle, mPiecesXMLAtlas, mPuzzle.getPuzzleState().isRotation());
		NorsaTia norsaTia = mPuzzle.getNorsaTia();
		RadioDifficultyLevel difLevel = mPuzzle.getDiffLevel();
		boolean rotation = mPuzzle.getPuzzleState().isRotation();
		mDialogWin.setDificult(difLevel);
		mDialogWin.setPuzzleRotation(rotation);

		boolean reset = true;
		if (norsaTia != null) {
			String path = norsaTia.getImageName();
			PackageInfo parent = norsaTia.getParent();
			if (parent != null) {
				String dir = parent.getPath();
				reset = ! PuzzlePiecesUtils.checkPuzzle(difLevel, rotation, dir, path, mActivity);
			}
		}
		PuzzlePiecesUtils.loadPuzzle(mPiecesManager, reset);

		replyGame();
		postRunnable(new Runnable() {
			@Override
			public void run() {
				GameArea.this.initPuzzleSprites();
			}
		});
	}

	/**
	 * Runs on the update thread. It picks the package of the current puzzle's type and the puzzle
	 * at that index, unloads the old masks so new ones load, then loads it. mPuzzle must already
	 * be set.
	 */
	public void loadPuzzleFromIndex(final int index) {
		postRunnable(new Runnable() {
			@Override
			public void run() {
				TypePackage typePackage = mPuzzle.getParent();
				Set<PackageInfo> allInfo = PuzzleFragment.getAllPackageInfo();
				PackageInfo infoPack = ActivityUtils.findPackageByIndex(allInfo, typePackage, index);
				Puzzle puzzle = ActivityUtils.findPuzzleByIndex(infoPack, index);
				unloadMasks();
				loadPuzzle(puzzle, PiecesXMLAtlas.Factory.getInstance(mActivity).getNorsaTia(puzzle));
			}
		});
	}

	/**
	 * Posted because setCurrentBackground reloads textures, which must happen on the update
	 * thread.
	 */
	@Override
	public void onChangeBackground(final IBackground pBackground) {
		postRunnable(new Runnable() {

			@Override
			public void run() {
				setCurrentBackground(pBackground);
			}
		});
	}

	/**
	 * Handles debug keys; handle is false for any other key. After a handled key the soft keyboard
	 * is hidden, except for SEARCH, which clears bol because it has just shown the keyboard.
	 */
	@Override
	public boolean onDebugKey(int keyCode) {
		boolean handle = true;
		boolean bol = true;
		InputMethodManager mgr = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
		switch (keyCode) {
		case KeyEvent.KEYCODE_C:
			// Forces completion only once; an already complete puzzle is left untouched.
			if (! mPiecesManager.isComplite()) {
				mPiecesManager.complite();
			}
			break;
		case KeyEvent.KEYCODE_D:
			if (mDebugLayer != null) {
				a_2 layer = mDebugLayer;
				boolean visible = ! mDebugLayer.isVisible();
				layer.setVisible(visible);
			}
			break;
		case KeyEvent.KEYCODE_W:
			showDialogScene(mDialogWin);
			break;
		case KeyEvent.KEYCODE_N:
			BaseDialogFragment.placeOn(mActivity, BelviBexPopupFragment.newInstance(mPuzzle, this));
			break;
		case KeyEvent.KEYCODE_SEARCH:
			mgr.showSoftInput(mActivity.getWindow().getDecorView(), InputMethodManager.SHOW_IMPLICIT);
			bol = false;
			// falls through: the help is shown together with the keyboard
		case KeyEvent.KEYCODE_H:
			final String[] messages = new String[] { "H - Help", "C - Complite current puzzle", "D - Show debug layer", "W - Show winPopup",
			"N - Show Next Popup", "F - Show fps", "G - Show grid" };
			// Joins the messages with newlines and no trailing newline, logging each one as it
			// goes.
			StringBuilder builder = new StringBuilder();
			boolean first = true;
			for (final String message : messages) {
				Logger.i(message);
				if (first) {
					first = false;
				} else {
					builder.append("\n");
				}
				builder.append(message);
			}
			Toast toast = Toast.makeText(mActivity.getApplicationContext(), builder.toString(), Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			break;
		case KeyEvent.KEYCODE_G:
			if (mGrid != null) {
				if (mDebugLayer != null) {
					mDebugLayer.setVisible(true);
				}
				a_2 layer = mGrid;
				boolean visible = ! mGrid.isVisible();
				layer.setVisible(visible);
			}
			break;
		case KeyEvent.KEYCODE_F:
			if (mFpsShow != null) {
				c_2 fps = mRelativeSystem.getEntity(mFpsShow);
				if (fps != null) {
					if (mDebugLayer != null) {
						mDebugLayer.setVisible(true);
					}
					boolean visible = ! fps.isVisible();
					fps.setVisible(visible);
				}
			}
			break;
		default:
			handle = false;
			bol = true;
			break;
		}
		if (handle) {
			if (bol) {
				mgr.hideSoftInputFromWindow(mActivity.getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
			}
		}
		return handle;
	}

	/**
	 * Marks the first completed puzzle in settings, then checks the four difficulty levels with
	 * and without rotation. If none is recorded as completed, an animation description is queued
	 * through SessionManager. Then the puzzle is marked complete, the board is swapped for the
	 * final image and the win dialog opens.
	 */
	@Override
	public void onFinishPuzzle() {
		if (!mActivity.getSettings().isFistPuzzleCompleted()){
			mActivity.getSettings().completeFistPuzzle();
		}
		NorsaTia norsaTia = mPuzzle.getNorsaTia();
		RadioDifficultyLevel lastLevel = null;
		RadioDifficultyLevel[] levels = new RadioDifficultyLevel[] { RadioDifficultyLevel.BEGINNER, RadioDifficultyLevel.ADVANCED,
				RadioDifficultyLevel.MASTER, RadioDifficultyLevel.PROFESSIONAL };
		for (RadioDifficultyLevel level : levels) {
			int size = PuzzleUtils.findLevelSize(level);
			// Each level's size resource holds an integer pair, passed to isLevelComplited as its
			// first two arguments.
			int[] pair = getContext().getResources().getIntArray(size);
			final boolean nRotationComplited = norsaTia.isLevelComplited(pair[0], pair[1], true);
			final boolean rotationComplited = norsaTia.isLevelComplited(pair[0], pair[1], false);
			if (rotationComplited) {
				lastLevel = level;
			}
			if (nRotationComplited){
				lastLevel = level;
			}
		}
		if (lastLevel==null){
			SessionManager.addDescForAnimation(norsaTia.createInfoDesc());
		}
		mPuzzle.complite();
		doFinishedPuzzle();
		showWinPopup();
	}

	/**
	 * The menu needs the pause button and strip before it creates its elements, and the win dialog
	 * gets the play area.
	 */
	protected void onInitElementsDialog(org.andengine.b.a_2 mainScene) {
		mDialogGameMenu.setScreenBtnPause(elementPlashkaButtonPause);
		mDialogGameMenu.setScreenPlashka(elementPlashka);
		mDialogGameMenu.onCreateElements(mainScene);
		mDialogWin.setScreenArea(elementArea);
		mDialogHelp.onCreateElements(mainScene);
		for (AbstractContextDialog dialog : mDialogs) {
			dialog.onCreateElements(mainScene);
		}
	}

	/**
	 * Menu and Back are consumed on key down only, and child dialogs get them first. If none
	 * handles the key, the game menu opens on the update thread unless an animation is running.
	 * Key up events and other keys return false.
	 */
	@Override
	public boolean onKeyEvent(final int keyCode, final KeyEvent pKeyEvent) {
		boolean isHandler = false;
		Logger.d("onKey %s", pKeyEvent);
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
		case KeyEvent.KEYCODE_BACK:
			if (pKeyEvent.getAction() == KeyEvent.ACTION_DOWN) {
				isHandler = true;
				boolean handle = sendKeyEventChild(keyCode, pKeyEvent);
				if (!handle) {
					postRunnable(new Runnable() {

						@Override
						public void run() {
							if (! PuzzlePiecesUtils.isAnimation()) {
								Logger.d("onKeyEvent");
								setVisibleEntity((a_2) mRelativeSystem.getEntity(elementPlashka), false);
								showDialogScene(mDialogGameMenu);
							}
						}
					});

				}
			}
			break;
		}
		return isHandler;
	}

	/**
	 * Creates sprites from the resolved layout and attaches auto elements. It hands the manager
	 * its list, board and move containers, wires the buttons and attaches everything in draw
	 * order. It may show help once, then registers drag and touch handling. Needs the
	 * constructor's layout and the SelectorColorShaderProgram registered with the engine first.
	 */
	@Override
	public void onLoadResources() {
		super.onLoadResources();
		getDragAndDropManager().registerUp(this);
		c_2 moveContainer;
		getEngine().j().a(SelectorColorShaderProgram.getInstance());
		mSpriteBackground = createSprite(elementBackground);
		mPuzzlePreview = createSpritePreview();
		SpriteButton buttonClosePreview = createButton(CREATE_SPRITE_BUTTON, elementPreviewButtonClose);
		org.andengine.c.e.a_2 leftPanel = createSprite(elementLeftPanel);
		mSpriteBgSelector = createReapeatedYSprite(mElementBgPiecesSelector);
		org.andengine.c.e.a_2 rightPanel = createSprite(elementRightPanel);
		org.andengine.c.e.a_2 spriteDecorTop = createSprite(mElementAdDecorTop);
		org.andengine.c.e.a_2 spriteDecorBottom = createSprite(mElementAdDecorBottom);
		mSpritePlashka = createSprite(elementPlashka);
		org.andengine.c.e.a_2 plashkaBg = createReapeatedYSprite(mElementBgPlashka);
		SpriteButton buttonPause = createButton(CREATE_SPRITE_BUTTON, elementPlashkaButtonPause);

		mButtonEdges = createButton(CREATE_SPRITE_COMPOUND_BUTTON, elementPlashkaButtonEdges);

		// Creates the sprites for elements registered with addAutoElement, such as the finish
		// group and its buttons, so they can be fetched below.
		mRelativeSystem.attachSprites();

		mFinishGroup = (c_2) mRelativeSystem.getAttachedSprite(mElementFinishGroup);
		SpriteButton btnShop = (SpriteButton) mRelativeSystem.getAttachedSprite(mElementFinishBtnShop);
		SpriteButton btnShare = (SpriteButton) mRelativeSystem.getAttachedSprite(mElementFinishBtnShare);
		SpriteButton btnSave = (SpriteButton) mRelativeSystem.getAttachedSprite(mElementFinishBtnSave);
		SpriteButton btnNext = (SpriteButton) mRelativeSystem.getAttachedSprite(mElementFinishBtnNext);

		// The finish group starts hidden and the button strip visible.
		setVisibleFinishGroup(false);
		// Two entities from the same element: the first is only attached to the scene, the second
		// becomes the manager's move container. Both are attached after the board, so dragged
		// pieces draw above it.
		c_2 moveArea = createElement(mElementDragAndDropArea);
		moveContainer = createElement(mElementDragAndDropArea);
		Rect plashkaPadding = mRelativeSystem.getPadding(elementPlashka);
		mPiecesList.setPadding(new RectF(plashkaPadding));
		float margin = mActivity.getResources().getDimension(R.dimen.margin_pieces);
		mPiecesList.setMarginPieces(margin);
		mPiecesManager.setListConteiner(mPiecesList);
		mPiecesManager.setConteiner(mPuzzleArea);
		mPiecesManager.setMoveConteiner(moveContainer);
		// The manager runs as an update handler, so piece movement is advanced each engine update.
		registerUpdateHandler(mPiecesManager);
		initListenerButtonMenu(buttonPause);
		initListenerButtonEdges(mButtonEdges);
		initListenerButtonPreviewClose(buttonClosePreview);
		initListenerButtonNext(btnNext);
		initListenerButtonSave(btnSave);
		initListenerButtonShare(btnShare);
		initListenerButtonShop(btnShop);
		rightPanel.attachChild(spriteDecorBottom);
		rightPanel.attachChild(spriteDecorTop);
		attachChild(mSpriteBackground);
		attachChild(mSpriteBgSelector);
		attachChild(leftPanel);
		attachChild(rightPanel);
		attachChild(plashkaBg);
		attachChild(mSpritePlashka);

		attachChild(mPiecesList);
		attachChild(mPuzzleArea);
		attachChild(mPuzzlePreview);

		attachChild(moveArea);
		attachChild(moveContainer);

		mSpritePlashka.attachChild(buttonPause);
		mSpritePlashka.attachChild(mButtonEdges);

		mPuzzlePreview.attachChild(buttonClosePreview);

		// Applies the z indexes from the layout to every child, nested ones included.
		AndEngineUtils.recursiveSortChildren(this);

		// Help shows once per rotation setting; the flag is cleared right after it opens.
		if (mActivity.getSettings().isShowGamePlayHelp(((DialogHelp) mDialogHelp).isRotateEnabled())) {
			showDialogScene(mDialogHelp);
			mActivity.getSettings().setShowGamePlayHelp(false, ((DialogHelp) mDialogHelp).isRotateEnabled());
		}

		float[] area = getSize(elementArea);
		// Bounds for dragging the preview, from QUOTA_SHOW_PREVIEW: at least a third of the panel
		// stays inside the play area on every side.
		AreaPositionConverter converter = new AreaPositionConverter((QUOTA_SHOW_PREVIEW - 1) * mPuzzlePreview.getWidth(),
				(QUOTA_SHOW_PREVIEW - 1) * mPuzzlePreview.getHeight(), area[0] - QUOTA_SHOW_PREVIEW * mPuzzlePreview.getWidth(),
				area[1] - QUOTA_SHOW_PREVIEW * mPuzzlePreview.getHeight());
		getDragAndDropManager().registerShape(mPuzzlePreview, converter);
		registerTouchArea(mPiecesList);
		getDragAndDropManager().registerDown(this);
	}

	/**
	 * Saves progress before forwarding pause to the listed, menu and help dialogs.
	 */
	@Override
	public void onPause() {
		super.onPause();
		savePuzzle();
		for (AbstractContextDialog dialog : mDialogs) {
			dialog.onPause();
		}
		mDialogGameMenu.onPause();
		mDialogHelp.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		for (AbstractContextDialog dialog : mDialogs) {
			dialog.onResume();
		}
		mDialogGameMenu.onResume();
		mDialogHelp.onResume();
	}

	/**
	 * A complete puzzle has its saved state removed; otherwise progress is saved. Dialogs then
	 * unload, the layout's entity mapping is cleared and the mask textures are released.
	 */
	@Override
	public void onUnloadResources() {
		super.onUnloadResources();
		if (mPuzzle != null) {
			if (mPuzzle.getPuzzleState().isComplete()) {
				PuzzlePiecesUtils.removePuzzleState(mPuzzle, getContext());
			} else {
				savePuzzle();
			}
		}
		for (AbstractContextDialog dialog : mDialogs) {
			dialog.onUnloadResources();
		}
		mDialogGameMenu.onUnloadResources();
		mDialogHelp.onUnloadResources();
		mRelativeSystem.clearCurrentEntity();
		unloadMasks();
	}

	/**
	 * Register dialog on onPause and onResume events.
	 * 
	 * @param dialog dialog.
	 * @return dialog.
	 */
	public <Type extends AbstractContextDialog> Type registerDialog(Type dialog) {
		// Dialogs added here take part in the pause, resume, unload and resource loops. They do
		// not get the shared closed listener or onCreateElements, which loop over the list only
		// during construction.
		mDialogs.add(dialog);
		return dialog;
	}

	public void replyGame() {
	}

	/**
	 * Resets the view, then the puzzle state, and saves at once so a restart survives leaving the
	 * game. Sprites are rebuilt on the update thread, reusing the loaded masks.
	 */
	public void resetGame() {
		Map<String, String> additionalParameters = new HashMap<String, String>();
		additionalParameters.put("Difficulty", mPuzzle.getDiffLevel().toString());
		String strRotation = mPuzzle.getPuzzleState().isRotation() ? "on" : "off";
		additionalParameters.put("Rotation", strRotation);

		FlurryUtils.logEvent("Game restarted");

		resetViewGame();
		replyGame();
		mPuzzle.getPuzzleState().reset();
		savePuzzle();
		postRunnable(new Runnable() {
			@Override
			public void run() {
				GameArea.this.initPuzzleSprites();
			}

		});
	}

	/**
	 * Brings the view back to the playing state through clearArea, then repeats the visibility and
	 * flag updates.
	 */
	public void resetViewGame() {
		clearArea();
		if (mFinalImage != null) {
			mFinalImage.setVisible(false);
		}
		setVisibleFinishGroup(false);
		mPuzzleArea.setVisible(true);
		mFinishedPuzzle = false;
	}

	/**
	 * The loading duration is read now but stored on the update thread. A null runnable reaches
	 * the loading page as null, so no completion callback runs.
	 */
	@Override
	public void setLoadingState(LoadingPage.State state, final Runnable runnable) {
		final long featureTime = loadingPage.getFeatureTime(state);
		postRunnable(new Runnable() {
			@Override
			public void run() {
				mAllTime = featureTime;
			}
		});
		loadingPage.setState(state, runnable == null ? null : new Runnable() {
			@Override
			public void run() {
				runnable.run();
			}
		});
	}

	/**
	 * Unchecks the edges button and shows all hand pieces again.
	 */
	@Override
	public void setNotVisibleEdges() {
		mButtonEdges.setChecked(false);
		setVisibleOnlyEdges(false);

	}
}
