package app.scene;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.RectF;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import app.atlas.AtlasLoader;
import app.data.save.SaveData;
import app.game.board.GridType;
import app.game.board.MergeResult;
import app.game.board.Piece;
import app.game.board.PieceGroup;
import app.game.board.PuzzleBoard;
import app.game.board.PuzzleField;
import app.game.board.PuzzleSceneListener;
import app.game.board.RotatingBoard;
import app.game.board.SectorManager;
import app.game.sprite.BorderPieceShape;
import app.game.sprite.CutoutPieceShape;
import app.game.sprite.GameSceneLayer;
import app.game.sprite.MaxSizePieceScaler;
import app.game.sprite.PieceList;
import app.game.sprite.PieceShadow;
import app.game.sprite.PieceView;
import app.menu.FinishMenu;
import app.menu.GameMenu;
import app.menu.MenuButton;
import app.menu.OptionsPanel;
import app.pattern.PatternShape;
import app.pattern.TutorialSettings;
import com.rentania.mpuzzle.android.game.scene.gamescreen.tutorial.DragTutorial;
import com.rentania.mpuzzle.android.game.scene.gamescreen.tutorial.HomeButtonHandTutorial;
import app.puzzle.layout.CirclePieceGenerator;
import app.puzzle.layout.CutoutPiece;
import app.puzzle.layout.Grid;
import app.puzzle.layout.PieceSet;
import app.puzzle.layout.PuzzleLaunchParams;
import app.puzzle.layout.SquarePiece;
import app.puzzle.pages.PageLayout;
import app.puzzle.pages.PiecesPage;
import app.resource2.DimenResources;
import app.textures.TextureRegionRepository;
import app.ui.dialog.ElementBuilderScene;
import app.ui.pinchzoom.PinchZoomController;
import atlas.TextureAtlasLoader;
import background.wallpaper.Background;
import com.rentania.mpuzzle.android.game.data.DebugSettings;
import com.rentania.mpuzzle.android.game.data.DroppedPieceEffects;
import com.rentania.mpuzzle.android.game.data.PreviewType;
import com.rentania.mpuzzle.android.game.scene.gamescreen.shadow.GameShadowProvider;
import com.rentania.mpuzzle.android.game.scene.gamescreen.shadow.ShadowFPSController;
import com.rentania.mpuzzle.android.game.scene.gamescreen.shadow.ShadowProvider;
import com.rentania.mpuzzle.android.game.utils.SectorSchemeLoader;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import listitems.ButtonAreaItem;
import listitems.ClickEvent;
import listitems.DividerItem;
import listitems.EmptyItem;
import listitems.ErrorItem;
import listitems.ExpandableItem;
import listitems.FooterItem;
import listitems.GameDataItem;
import listitems.GameParamItem;
import listitems.HeaderItem;
import listitems.LoadingItem;
import mode.DragController;
import mode.MoveMode;
import preview.PreviewDialog;

import org.andengine.engine.Engine;
import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.color.Color;

/**
 * The game screen: the board with its pieces and trays, the game menu on the left, the finish menu
 * and the settings menu dialog. It reports what happens in the game to its GameSceneListener and
 * takes the host's commands through its public methods, which are called on the engine's update
 * thread.
 */
public class GameScreen extends ElementBuilderScene implements PuzzleSceneListener, OptionsPanel.OptionsListener {

    /**
     * The colour of the menu panels.
     */
    public static final Color GRAY_COLOR = new Color(0.101960786f, 0.101960786f, 0.101960786f);

    /**
     * Told when an animation the screen started has finished.
     */
    public interface CompletionCallback {
        void onCompleted();
    }

    private static final int BACKGROUND_Z_INDEX = -10000;
    private static final float MAX_ZOOM = 3f;

    /**
     * The host; the menus report their events to it too.
     */
    public final GameSceneListener menuListener;

    private final PuzzleLaunchParams launchParams;
    private final CoroutineScope coroutineScope;
    private final TutorialSettings tutorialSettings;
    private final DebugSettings debugSettings;
    private final boolean isSolve;

    private final TextureRegionRepository textures;
    private final Subject<ClickEvent> clickSubject = PublishSubject.create();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final List<PieceList> trays = new ArrayList<>();
    private final List<BitmapTextureAtlas> maskTextures = new ArrayList<>();

    private final GameSceneLayer puzzleArea;
    private final PuzzleBoard board;
    private final PinchZoomController pinchZoomController;
    private final DragController dragController;
    private final ShadowProvider shadowProvider;
    private final ShadowFPSController shadowFpsController;

    private final RectF gameAreaRect = new RectF();
    private float minAbsoluteScale = 1f;
    private float maxAbsoluteScale = MAX_ZOOM;

    @Nullable
    private GameMenu gameMenu;
    @Nullable
    private FinishMenu finishMenu;
    @Nullable
    private PuzzleMenuDialog menuDialog;
    @Nullable
    private DragTutorial dragTutorial;
    @Nullable
    private RectangularShape backgroundSprite;
    @Nullable
    private PreviewDialog previewDialog;
    /** The faint picture over the board that the background preview (the ghost image) shows. */
    @Nullable
    private Sprite ghostImage;
    @Nullable
    private TextureRegion imageRegion;
    @Nullable
    private Background currentBackground;

    private PreviewType previewType = PreviewType.NONE;
    private GameStatus gameStatus = GameStatus.GAME;
    private float brightness = 1f;
    private boolean edgesOnly;
    private boolean needShowNoAds;
    private boolean soundEnabled = true;
    private boolean vibrationEnabled = true;
    private boolean musicEnabled = true;
    private boolean puzzleLoaded;
    private boolean slideOutUI;
    private boolean touchPanelVisible;
    private int magnetsAmount;

    public GameScreen(PuzzleLaunchParams launchParams, GameSceneListener listener, Context context, CoroutineScope scope,
                      AssetManager assetManager, Engine engine, TutorialSettings tutorialSettings,
                      DebugSettings debugSettings, Boolean isSolve) {
        super(context, assetManager, engine);
        initLayout();
        this.launchParams = launchParams;
        this.menuListener = listener;
        this.coroutineScope = scope;
        this.tutorialSettings = tutorialSettings;
        this.debugSettings = debugSettings;
        this.isSolve = isSolve != null && isSolve;

        textures = new TextureAtlasLoader("atlases/ui", "ui.json", assetManager, engine.getTextureManager());

        puzzleArea = new GameSceneLayer(0, 0, getWidthScreen(), getHeightScreen());
        puzzleArea.setScaleCenter(0, 0);
        board = createBoard();
        puzzleArea.setGameController(board);

        pinchZoomController = new PinchZoomController(this);
        dragController = new DragController(launchParams.gameMode, pinchZoomController);
        dragController.setPuzzleArea(puzzleArea);
        board.setDragAndDropManager(dragController);
        board.setGameListener(this);
        board.setClickDistance(context.getResources().getDimension(DimenResources.rotate_limit_distance));

        shadowProvider = new GameShadowProvider(board);
        shadowFpsController = new ShadowFPSController(scope, this);
    }

    private PuzzleBoard createBoard() {
        if (launchParams.gameMode == PatternShape.CIRCLE) {
            return new RotatingBoard(launchParams.trayInfo, launchParams.difficulty, launchParams.piecesSortingData, puzzleArea, this);
        }
        return new PuzzleField(launchParams.trayInfo, launchParams.difficulty, launchParams.isFixRightPiecesOnEdgeEnabled, launchParams.piecesSortingData, puzzleArea, this);
    }

    // ------------------------------------------------------------------------------------------
    // Loading

    @Override
    public void onLoadResources() {
        super.onLoadResources();
        textures.initTextureRegions();
        textures.load();

        layoutGameArea();
        currentBackground = findBackground(menuListener.getGameBackground());
        backgroundSprite = createBackgroundSprite(currentBackground);

        imageRegion = createTextureRegionFromUri(launchParams.imageUri);
        PageLayout layout = launchParams.isWithMask()
                ? new AtlasLoader().loadPiecesAtlas(launchParams.cutout, assetManager, launchParams.difficulty)
                : createCircleLayout();
        loadPuzzle(layout);

        attachChild(puzzleArea);
        registerUpdateHandler(board);
        dragController.registerDown(this);
        dragController.registerUp(this);
        registerUpdateHandler(dragController);

        createMenus();
        createPreview();
        sortChildren();

        disposables.add(clickSubject.subscribe(this::onClickEvent));
        puzzleLoaded = true;
        menuListener.onPuzzleLoaded(launchParams, board.getCurrentSectorSchemeType());
    }

    /**
     * The game area fills the screen right of the menu column and left of the trays and the ad.
     */
    private void layoutGameArea() {
        TrayInfo trayInfo = launchParams.trayInfo;
        float menuWidth = launchParams.menuData.isMenuAvailable() ? getDimension(DimenResources.game_buttons_panel_width) : 0f;
        float traysWidth = trayInfo.getTotalSize();
        gameAreaRect.set(menuWidth, 0, Math.max(menuWidth, getWidthScreen() - traysWidth), getHeightScreen());
        puzzleArea.setPosition(gameAreaRect.left, gameAreaRect.top);
        puzzleArea.setSize(gameAreaRect.width(), gameAreaRect.height());

        float trayLeft = gameAreaRect.right;
        if (trayInfo.hasMainTray()) {
            trays.add(createTray(trayLeft, trayInfo.getTraySize(), 0));
            trayLeft += trayInfo.getTraySize();
        }
        if (trayInfo.hasSecondaryTray()) {
            trays.add(createTray(trayLeft, trayInfo.getTraySize(), 1));
        }
    }

    private PieceList createTray(float left, float width, int position) {
        PieceList tray = new PieceList(left, 0, width, getHeightScreen(), getVertexBufferObjectManager());
        float paddingH = getDimension(DimenResources.piece_list_padding_horizontal);
        float paddingV = getDimension(DimenResources.piece_list_padding_vertical);
        tray.setPadding(new RectF(paddingH, paddingV, paddingH, paddingV));
        tray.setPiecesMargin(getDimension(DimenResources.pieces_margin));
        tray.setListPosition(position);
        tray.setManager(board);
        // A piece pulled out of the tray goes onto the board under the finger that holds it.
        tray.setOnRemovePieceListener(board::add);
        board.addListContainer(tray);
        attachChild(tray);
        registerTouchArea(tray);
        return tray;
    }

    /**
     * Builds the pieces from the cutout's layout, then either places them for a new game or puts
     * them back as the host's save has them.
     */
    private void loadPuzzle(PageLayout layout) {
        List<app.puzzle.layout.Piece> layoutPieces = new ArrayList<>();
        for (PiecesPage page : layout.getPages()) {
            layoutPieces.addAll(page.getPiecesInfo());
        }
        Grid grid = board.createGrid();
        PieceSet pieceSet = new PieceSet(grid, layoutPieces);
        float cellWidth = layout.getWidth() / pieceSet.getWidth();
        float cellHeight = layout.getHeight() / pieceSet.getHeight();
        board.initPuzzleField(pieceSet, cellWidth, cellHeight, launchParams.getRotation());
        puzzleArea.setSize(layout.getWidth(), layout.getHeight());
        fitPuzzleArea(layout.getWidth(), layout.getHeight());

        SaveData save = menuListener.getPuzzleSave(launchParams);
        boolean newGame = save == null;
        if (newGame) {
            int lastScheme = menuListener.getLastUsedSectorSchemeCode(launchParams.getDifficultyLevel());
            GridType type = GridType.getType(lastScheme);
            SectorManager sectors = type != null
                    ? SectorSchemeLoader.getSectorsScheme(launchParams.difficulty, type)
                    : SectorSchemeLoader.getDefaultScheme(launchParams.difficulty);
            board.setSectorsScheme(sectors);
            board.initView();
            board.initFlip();
        } else {
            board.setSectorsScheme(save.getSectorsScheme());
            board.initView();
            board.setFlip(save.getFlip());
        }
        board.createPieces(layout.getWidth(), layout.getHeight(), launchParams.isFreeform());
        if (newGame) {
            board.init(true);
        } else {
            restoreSave(save, cellWidth, cellHeight);
            board.init(false);
            menuListener.onPuzzleSaveLoaded(save);
        }
        board.attachPiecesToSectors();
        loadMaskTextures(layout);
        createPieceViews(layout);
        board.updatePiecesCurrentIndexes();
        board.updatePiecesOrder(newGame);
        for (PieceList tray : trays) {
            tray.setScaleStrategy(new MaxSizePieceScaler(board.getMaxPieceSize()));
        }
        fillTrays();
        board.refreshZOrder();
    }

    /**
     * Puts the current sector's tray pieces into their trays.
     */
    private void fillTrays() {
        for (PieceList tray : trays) {
            tray.detachChildren();
            for (Piece piece : board.getCurrentSectorTrayPieces(tray.getPieceListPosition())) {
                PieceView view = piece.getView();
                if (view != null && !board.isPieceOnScene(piece)) {
                    view.detachSelf();
                    tray.attachChild(view);
                }
            }
            tray.updatePositions(false);
        }
    }

    /**
     * A circle puzzle is a cut-out centre and one ring per difficulty step around it, all as large
     * as the picture.
     */
    private PageLayout createCircleLayout() {
        float width = imageRegion != null ? imageRegion.getWidth() : getWidthGameArea();
        float height = imageRegion != null ? imageRegion.getHeight() : getHeightGameArea();
        List<app.puzzle.layout.Piece> rings = CirclePieceGenerator.generateCircles(
                launchParams.getDifficultyLevel().getWidth(), width, height, Math.min(width, height),
                getDimension(DimenResources.piece_border_smoothness));
        List<PiecesPage> pages = new ArrayList<>();
        pages.add(new PiecesPage("", rings));
        return new PageLayout(false, pages);
    }

    private void restoreSave(SaveData save, float cellWidth, float cellHeight) {
        List<PieceGroup> groups = new ArrayList<>();
        for (app.data.save.PieceGroup savedGroup : save.getGroups()) {
            PieceGroup group = board.createPieceGroup();
            // Groups are saved by cell; their position is the cell's centre.
            group.setPosition((savedGroup.getColumn() + 0.5f) * cellWidth, (savedGroup.getRow() + 0.5f) * cellHeight);
            group.setRotation(savedGroup.getRotation());
            groups.add(group);
        }
        for (app.data.save.Piece savedPiece : save.getPieces()) {
            Piece piece = board.getPieceByNumber(savedPiece.getNumber());
            if (piece == null) {
                continue;
            }
            piece.setIndex(savedPiece.getIndex());
            piece.setRotation(savedPiece.getRotation());
            piece.setCurrentPieceTray(savedPiece.getTray());
            if (savedPiece.getGroup() != -1) {
                PieceGroup group = groups.get(savedPiece.getGroup());
                // A group's first saved piece is the one its position was taken from.
                if (group.getCountPieces() == 0) {
                    group.initFromPiece(piece);
                } else {
                    group.attachPiece(piece);
                }
            }
        }
        for (PieceGroup group : groups) {
            board.add(group);
        }
        PreviewType savedPreview = save.getPreviewInfo() != null ? save.getPreviewInfo().getPreviewType() : null;
        if (savedPreview != null) {
            previewType = savedPreview;
        }
    }

    /**
     * One mask texture per page of the cutout; a cutout without masks (circles) has none.
     */
    private void loadMaskTextures(PageLayout layout) {
        if (!launchParams.isWithMask()) {
            return;
        }
        for (PiecesPage page : layout.getPages()) {
            String path = launchParams.cutout.getImages().get(page.getFileName());
            if (path == null) {
                path = page.getFileName();
            }
            IBitmapTextureAtlasSource source = launchParams.cutout.getType() == com.rentania.mpuzzle.android.game.data.CutoutType.ASSETS
                    ? createAssetTextureSource(path)
                    : createFileTexture(path);
            maskTextures.add(createTextureAtlas(source, TextureOptions.BILINEAR));
        }
    }

    private void createPieceViews(PageLayout layout) {
        for (Piece piece : board.getPieces()) {
            app.puzzle.layout.Piece info = piece.getPieceInfo();
            TextureRegion mask = null;
            if (!maskTextures.isEmpty()) {
                BitmapTextureAtlas maskTexture = maskTextures.get(layout.getMaskIndexForNumber(info.getNumber()));
                mask = new TextureRegion(maskTexture, info.getSrc().getX(), info.getSrc().getY(), info.getWidth(), info.getHeight());
            }
            TextureRegion image = imageRegion == null ? null
                    : new TextureRegion(imageRegion.getTexture(), info.getDst().getX(), info.getDst().getY(), info.getWidth(), info.getHeight());
            PieceView view = createPieceView(piece, info, mask, image);
            if (mask != null) {
                PieceShadow shadow = new PieceShadow(piece, mask, getVertexBufferObjectManager(), launchParams.gameMode);
                view.setShadow(shadow);
                puzzleArea.attachChild(shadow);
            }
            piece.setPiecesView(view);
            if (piece.getParent() != null) {
                puzzleArea.attachChild(view);
                piece.updateViewPosition();
            }
        }
    }

    private PieceView createPieceView(Piece piece, app.puzzle.layout.Piece info, @Nullable TextureRegion mask, TextureRegion image) {
        if (info instanceof SquarePiece) {
            return new BorderPieceShape(piece, image, getVertexBufferObjectManager(), ((SquarePiece) info).getThickness(),
                    getDimension(DimenResources.piece_border_width), getDimension(DimenResources.piece_border_smoothness));
        }
        if (info instanceof CutoutPiece) {
            return new CutoutPieceShape(piece, image, getVertexBufferObjectManager(), ((CutoutPiece) info).getCutoutRadius());
        }
        return new PieceView(piece, mask, image, getVertexBufferObjectManager());
    }

    /**
     * The whole puzzle fits the game area at the smallest scale; zooming goes up to three times
     * that.
     */
    private void fitPuzzleArea(float puzzleWidth, float puzzleHeight) {
        if (puzzleWidth <= 0 || puzzleHeight <= 0) {
            return;
        }
        minAbsoluteScale = Math.min(gameAreaRect.width() / puzzleWidth, gameAreaRect.height() / puzzleHeight);
        maxAbsoluteScale = minAbsoluteScale * MAX_ZOOM;
        float[] position = getConstrainedPosition(minAbsoluteScale,
                gameAreaRect.left + (gameAreaRect.width() - puzzleWidth * minAbsoluteScale) / 2f,
                gameAreaRect.top + (gameAreaRect.height() - puzzleHeight * minAbsoluteScale) / 2f);
        puzzleArea.setScale(minAbsoluteScale);
        puzzleArea.setPosition(position[0], position[1]);
    }

    @Nullable
    private TextureRegion createTextureRegionFromUri(@Nullable Uri uri) {
        if (uri == null) {
            return null;
        }
        IBitmapTextureAtlasSource source = loadUriTexture(uri);
        BitmapTextureAtlas atlas = createTextureAtlas(source, TextureOptions.BILINEAR);
        return createFullSprite(atlas, source);
    }

    /**
     * A background's picture, or for a plain-colour background (no picture) its colour, the one its
     * menu tile shows.
     */
    @Nullable
    private RectangularShape createBackgroundSprite(@Nullable Background background) {
        if (background == null) {
            return null;
        }
        RectangularShape sprite = background.getBackground() == null
                ? new Rectangle(0, 0, getWidthScreen(), getHeightScreen(), getVertexBufferObjectManager())
                : createSpriteFromAsset(background.getBackground(), getWidthScreen(), getHeightScreen());
        sprite.setZIndex(BACKGROUND_Z_INDEX);
        applyBrightness(sprite, brightness);
        attachChild(sprite);
        return sprite;
    }

    private void applyBrightness(@Nullable RectangularShape sprite, float value) {
        if (sprite != null) {
            Color color = currentBackground != null && currentBackground.getBackground() == null
                    ? currentBackground.getTrayColor() : Color.WHITE;
            sprite.setColor(SceneFactory.INSTANCE.applyBrightness(color, value));
        }
    }

    @Nullable
    private Background findBackground(@Nullable String id) {
        List<Background> backgrounds = launchParams.backgroundsData.getBackgrounds();
        for (Background background : backgrounds) {
            if (background.getId().equals(id)) {
                return background;
            }
        }
        return backgrounds.isEmpty() ? null : backgrounds.get(0);
    }

    private void createMenus() {
        MenuData menuData = launchParams.menuData;
        boolean zoomEnabled = SectorSchemeLoader.isZoomPossible(launchParams.difficulty);
        RectF menuRect = new RectF(0, 0, gameAreaRect.left, getHeightScreen());
        if (menuData.isMenuAvailable()) {
            gameMenu = new GameMenu(menuRect, this, getVertexBufferObjectManager(), textures, menuData, zoomEnabled, clickSubject);
            attachChild(gameMenu);
            updatePreviewButtons();
            gameMenu.getButtonsProvider().setEdgesState(edgesOnly);
        }
        // Without the menu column (the tutorial) the finish menu still takes a column's width.
        RectF finishRect = menuData.isMenuAvailable() ? menuRect
                : new RectF(0, 0, getDimension(DimenResources.game_buttons_panel_width), getHeightScreen());
        finishMenu = new FinishMenu(finishRect, false, menuData.isStoryAvailable(), textures, this,
                getVertexBufferObjectManager(), clickSubject);
        finishMenu.setVisible(false);
        attachChild(finishMenu);

        menuDialog = new PuzzleMenuDialog(getContext(), assetManager, launchParams.backgroundsData, getEngine(), this,
                new RectF(gameAreaRect), menuRect, launchParams.isVibrationAvailable, menuData, zoomEnabled,
                launchParams.trayInfo.getExpandableMenuIsUsed(), textures, clickSubject, false);
        menuDialog.onLoadResources();
        disposables.add(menuDialog.getBackgroundSelectedObservable().subscribe(selection -> {
            setCurrentBackground(selection.getBackground());
            menuListener.onBackgroundChanged(selection.getBackground());
        }));
        disposables.add(menuDialog.getBackgroundBrightnessChangedObservable()
                .subscribe(change -> setBrightnessBackground(change.brightness)));
    }

    private void createPreview() {
        if (imageRegion == null) {
            return;
        }
        float width = getDimension(DimenResources.preview_image_width);
        float height = getDimension(DimenResources.preview_image_height);
        previewDialog = new PreviewDialog(gameAreaRect.right - width, gameAreaRect.top, width, height, imageRegion,
                getVertexBufferObjectManager());
        previewDialog.setVisible(previewType == PreviewType.POPUP);
        attachChild(previewDialog);
        ghostImage = new Sprite(0, 0, puzzleArea.getWidth(), puzzleArea.getHeight(), imageRegion, getVertexBufferObjectManager());
        ghostImage.setAlpha(0.15f);
        ghostImage.setZIndex(-1);
        ghostImage.setVisible(previewType == PreviewType.BACKGROUND);
        puzzleArea.attachChild(ghostImage);
        puzzleArea.sortChildren();
    }

    @Override
    public void onShow() {
        super.onShow();
        for (PieceList tray : trays) {
            tray.startShowAnimation();
        }
        shadowFpsController.setEnabled(true);
        shadowFpsController.startWithDelay();
        startDragTutorial();
        menuListener.onGameSceneStarted();
    }

    /**
     * The drag hint points from the tray to the board until the first drag; the tutorial puzzle
     * also shows its message.
     */
    private void startDragTutorial() {
        if (tutorialSettings == null || !tutorialSettings.isDragTutorialEnabled() || trays.isEmpty()
                || gameStatus != GameStatus.GAME) {
            return;
        }
        dragTutorial = new DragTutorial(launchParams.trayInfo, this, puzzleArea, launchParams.isTutorial, textures, trays.get(0));
        if (launchParams.isTutorial) {
            dragTutorial.showMessagePopup();
        }
        dragTutorial.startDragAnimation(() -> {
            menuListener.onTutorialDragAnimationStarted();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onUnloadResources() {
        shadowFpsController.stop();
        disposables.clear();
        if (menuDialog != null && menuDialog.isResourcesLoaded()) {
            menuDialog.onUnloadResources();
        }
        super.onUnloadResources();
        textures.unload();
        maskTextures.clear();
        trays.clear();
    }

    // ------------------------------------------------------------------------------------------
    // Menu clicks

    /**
     * Menu events are ignored while a piece is moving.
     */
    private void onClickEvent(ClickEvent event) {
        if (board.isPieceMoving()) {
            return;
        }
        if (event instanceof EmptyItem || event instanceof DividerItem) {
            menuListener.onClickedBtnHome();
            menuListener.exit(gameStatus == GameStatus.GAME);
        } else if (event instanceof LoadingItem) {
            menuListener.onClickedButtonStory();
        } else if (event instanceof FooterItem) {
            openMenu();
        } else if (event instanceof HeaderItem) {
            onZoomButtonClick();
        } else if (event instanceof ButtonAreaItem) {
            app.ui.multistate.LabeledButton button = ((ButtonAreaItem) event).getButtonArea();
            float[] center = button.convertLocalToSceneCoordinates(button.getWidth() / 2f, button.getHeight() / 2f);
            menuListener.onMagnetClick(!board.isCompleted(), (int) center[0], (int) center[1]);
        } else if (event instanceof ErrorItem) {
            setVisibleOnlyEdges(!edgesOnly);
            menuListener.onEdgesPiecesOnlySwitched(edgesOnly);
        } else if (event instanceof GameDataItem) {
            boolean on = ((GameDataItem) event).getParam() == PreviewType.BACKGROUND;
            setPreview(on ? PreviewType.BACKGROUND : PreviewType.NONE);
            menuListener.onPreviewBackgroundSwitched(on);
        } else if (event instanceof GameParamItem) {
            boolean on = ((GameParamItem) event).getParam() == PreviewType.POPUP;
            setPreview(on ? PreviewType.POPUP : PreviewType.NONE);
            menuListener.onPreviewImageSwitched(on);
        } else if (event instanceof ExpandableItem) {
            if (menuDialog != null && ((ExpandableItem) event).getExpandableIsActive()) {
                menuDialog.closeDialog();
            }
        }
    }

    private void openMenu() {
        if (menuDialog != null && !menuDialog.isVisible()) {
            showDialogScene(menuDialog);
            menuListener.onBackgroundsShow();
        }
    }

    private void setPreview(PreviewType type) {
        previewType = type;
        if (previewDialog != null) {
            previewDialog.setVisible(type == PreviewType.POPUP);
        }
        if (ghostImage != null) {
            ghostImage.setVisible(type == PreviewType.BACKGROUND);
        }
        updatePreviewButtons();
    }

    private void updatePreviewButtons() {
        if (gameMenu != null) {
            gameMenu.getButtonsProvider().setPreviewState(previewType);
        }
    }

    // ------------------------------------------------------------------------------------------
    // Board events (PuzzleSceneListener)

    @Nullable
    @Override
    public PreviewDialog getPreviewDialog() {
        return previewDialog != null && previewDialog.isVisible() ? previewDialog : null;
    }

    @Override
    public app.data.save.PreviewInfo getPreviewInfo() {
        if (previewDialog == null) {
            return new app.data.save.PreviewInfo(previewType, 0, 0, 1);
        }
        return new app.data.save.PreviewInfo(previewType, previewDialog.getX(), previewDialog.getY(), previewDialog.getScaleX());
    }

    @Override
    public void onDrag(PieceGroup group) {
        menuListener.onDrag(group);
    }

    @Override
    public void getVisibleGameAreaRect(RectF targetRect) {
        float[] topLeft = puzzleArea.convertSceneToLocalCoordinates(gameAreaRect.left, gameAreaRect.top);
        float[] bottomRight = puzzleArea.convertSceneToLocalCoordinates(gameAreaRect.right, gameAreaRect.bottom);
        targetRect.set(topLeft[0], topLeft[1], bottomRight[0], bottomRight[1]);
    }

    @Override
    public void onDropGroups(List<PieceGroup> droppedGroups, @Nullable DroppedPieceEffects pieceEffect) {
        menuListener.onPieceDrop();
        int rightPlaced = 0;
        float x = 0f;
        float y = 0f;
        for (PieceGroup group : droppedGroups) {
            if (group.isInRightPlace()) {
                rightPlaced += group.getCountPieces();
                float[] scene = puzzleArea.convertLocalToSceneCoordinates(group.getX(), group.getY());
                x = scene[0];
                y = scene[1];
            }
        }
        if (rightPlaced > 0 || pieceEffect != null) {
            // The listener takes all the pieces in their right place on the board, not only the dropped ones.
            int rightOnBoard = 0;
            for (PieceGroup group : board.getGroups()) {
                if (group.isInRightPlace()) {
                    rightOnBoard += group.getCountPieces();
                }
            }
            menuListener.onPiecesDroppedInRightPlace(rightOnBoard, x, y, pieceEffect);
        }
        savePuzzle();
    }

    @Override
    public void onDropGroupToTray(PieceGroup pieceGroup) {
        savePuzzle();
    }

    @Override
    public void onGroupsMerged(List<MergeResult> joinedGroups, MoveMode leaderGroupMode, List<PieceGroup> groups, int group) {
        menuListener.onGroupsMerged(joinedGroups, leaderGroupMode, groups, group);
    }

    @Override
    public void onEdgesDisabledAfterDrop() {
        edgesOnly = false;
        if (gameMenu != null) {
            gameMenu.getButtonsProvider().setEdgesState(false);
        }
        menuListener.onEdgesDisabled();
    }

    @Override
    public void onFinishSector() {
        SectorManager sectors = board.getCurrentSectorsScheme();
        sectors.moveToNextSector();
        board.updatePiecesOrder(true);
        fillTrays();
        onSectorSchemeChanged();
    }

    @Override
    public void onFinishPuzzle() {
        gameStatus = GameStatus.GAME_FINISHED;
        menuListener.onPuzzleSolved(launchParams, board.getCurrentSectorSchemeType());
        if (gameMenu != null) {
            gameMenu.setVisible(false);
        }
        if (finishMenu != null) {
            finishMenu.setVisible(true);
            finishMenu.showHomeButton(true, null);
            registerTouchArea(finishMenu);
            if (tutorialSettings != null && tutorialSettings.isHomeTutorialEnabled()) {
                new HomeButtonHandTutorial(this, finishMenu, true).startClickAnimation(() -> {
                    menuListener.onTutorialHomeAnimationStarted();
                    return Unit.INSTANCE;
                });
            }
        }
    }

    @Override
    public void setVisibleOnlyEdges(boolean visible) {
        edgesOnly = visible;
        for (PieceList tray : trays) {
            tray.setVisibleOnlyEdges(visible);
        }
        if (gameMenu != null) {
            gameMenu.getButtonsProvider().setEdgesState(visible);
        }
    }

    @Override
    public void onSectorSchemeChanged() {
        menuListener.onZoomChanged(board.getCurrentSectorSchemeType());
    }

    /**
     * Called by the board when groups merge.
     */
    public void onPiecesGroupMerged() {
        menuListener.onConnectPiece();
    }

    /**
     * Called by the board when a group has been turned.
     */
    public void onPiecesGroupRotated() {
        menuListener.onRotatePiece();
    }

    /**
     * Called by the board when a drag starts.
     */
    public void onStartDrag() {
        if (dragTutorial != null) {
            dragTutorial.stop();
            dragTutorial = null;
        }
        menuListener.onStartDragPiece();
    }

    private void savePuzzle() {
        if (gameStatus != GameStatus.GAME) {
            return;
        }
        SaveData save = board.createSave(launchParams);
        if (save != null) {
            menuListener.savePuzzle(launchParams, save);
        }
    }

    // ------------------------------------------------------------------------------------------
    // Media player options (OptionsPanel.OptionsListener)

    @Override
    public void onMusicCheckChanged(boolean value) {
        musicEnabled = value;
        menuListener.onMusicCheckChanged(value);
    }

    @Override
    public void onNoAdsButtonClicked() {
        menuListener.onNoAdsButtonClicked();
    }

    @Override
    public void onSoundCheckChanged(boolean value) {
        soundEnabled = value;
        menuListener.onSoundCheckChanged(value);
    }

    @Override
    public void onVibrationCheckChanged(boolean value) {
        vibrationEnabled = value;
        menuListener.onVibrationCheckChanged(value);
    }

    // ------------------------------------------------------------------------------------------
    // Zoom and touches

    @Override
    public boolean onSceneTouchEvent(TouchEvent event) {
        if (touchPanelVisible && getChildScene() == null) {
            if (event.isActionUp()) {
                touchPanelVisible = false;
                menuListener.onTouchPanelClick();
            }
            return true;
        }
        if (getChildScene() == null && pinchZoomController.onTouchEvent(event)) {
            return true;
        }
        return super.onSceneTouchEvent(event);
    }

    public void onGenericMotionEvent(TouchEvent event) {
        pinchZoomController.onTouchEvent(event);
    }

    /**
     * The zoom button switches between the whole puzzle and twice that size around the centre of
     * the game area.
     */
    public void onZoomButtonClick() {
        float current = puzzleArea.getScaleX();
        float target = current > minAbsoluteScale * 1.01f ? minAbsoluteScale : Math.min(maxAbsoluteScale, minAbsoluteScale * 2f);
        float centerX = getLeftGameArea() + getWidthGameArea() / 2f;
        float centerY = getTopGameArea() + getHeightGameArea() / 2f;
        float ratio = target / current;
        setConstrainedPuzzleTransform(target, centerX - (centerX - puzzleArea.getX()) * ratio,
                centerY - (centerY - puzzleArea.getY()) * ratio);
        if (gameMenu != null) {
            gameMenu.getButtonsProvider().setZoomState(target <= minAbsoluteScale);
        }
        menuListener.onPinchZoomChanged(target / minAbsoluteScale);
    }

    public void onPinchZoomFinished(float zoomScale) {
        menuListener.onPinchZoomChanged(zoomScale);
    }

    /**
     * Puts the puzzle at the given scale and position, kept so that it cannot leave the game area.
     */
    public void setConstrainedPuzzleTransform(float scale, float x, float y) {
        float[] position = getConstrainedPosition(scale, x, y);
        puzzleArea.setScale(scale);
        puzzleArea.setPosition(position[0], position[1]);
    }

    /**
     * A puzzle smaller than the game area stays centred in it; a larger one may be moved until its
     * edge reaches the area's edge.
     */
    public float[] getConstrainedPosition(float scale, float x, float y) {
        float width = puzzleArea.getWidth() * scale;
        float height = puzzleArea.getHeight() * scale;
        return new float[]{constrain(x, width, gameAreaRect.left, gameAreaRect.width()),
                constrain(y, height, gameAreaRect.top, gameAreaRect.height())};
    }

    private static float constrain(float position, float size, float areaStart, float areaSize) {
        if (size <= areaSize) {
            return areaStart + (areaSize - size) / 2f;
        }
        return Math.max(areaStart + areaSize - size, Math.min(areaStart, position));
    }

    public IEntity getPuzzleArea() {
        return puzzleArea;
    }

    public float getMinAbsoluteScale() {
        return minAbsoluteScale;
    }

    public float getMaxAbsoluteScale() {
        return maxAbsoluteScale;
    }

    public void setPinchEnabled(boolean isEnabled) {
        pinchZoomController.setEnabled(isEnabled);
    }

    // ------------------------------------------------------------------------------------------
    // Sizes

    public float getWidthScreen() {
        return getCamera().getWidth();
    }

    public float getHeightScreen() {
        return getCamera().getHeight();
    }

    public float getLeftGameArea() {
        return gameAreaRect.left;
    }

    public float getTopGameArea() {
        return gameAreaRect.top;
    }

    public float getWidthGameArea() {
        return gameAreaRect.width();
    }

    public float getHeightGameArea() {
        return gameAreaRect.height();
    }

    public CoroutineScope getCoroutineScope() {
        return coroutineScope;
    }

    public ShadowProvider getShadowProvider() {
        return shadowProvider;
    }

    // ------------------------------------------------------------------------------------------
    // Host commands

    public boolean haveGroups() {
        for (PieceGroup group : board.getGroups()) {
            if (group.isMerged()) {
                return true;
            }
        }
        return false;
    }

    /**
     * While the frame rate is limited the shadow FPS watch is off; at full rate it runs again and
     * turns shadows off when frames come too slowly.
     */
    public void onLimitFps(boolean limit) {
        shadowFpsController.setEnabled(!limit);
        if (limit) {
            shadowFpsController.stop();
        } else {
            shadowFpsController.startWithDelay();
        }
    }

    public void onPuzzleImageDownloadFinish(Uri uri) {
        launchParams.imageUri = uri;
    }

    public void onSubscriptionSucceed() {
        needShowNoAds = false;
    }

    public void onNoAdsBought() {
        needShowNoAds = false;
    }

    public void setNeedShowNoAds(boolean need) {
        needShowNoAds = need;
    }

    public void updateMagnetsAmount(int amount) {
        magnetsAmount = amount;
        if (gameMenu != null) {
            gameMenu.updateMagnetsLabel(String.valueOf(amount), app.resource2.StringResources2.game_menu_btn_text);
        }
    }

    /**
     * A magnet puts the first loose piece of the current sector into its place.
     */
    public void useMagnet() {
        if (magnetsAmount <= 0) {
            return;
        }
        for (Piece piece : board.getPieces()) {
            PieceGroup group = piece.getParent();
            if (group != null && group.isSingle() && !group.isInRightPlace()) {
                group.setRotation(0);
                group.moveTo(piece.getImageX(), piece.getImageY());
                board.drop(group, MoveMode.MAGNET, false);
                return;
            }
        }
    }

    public void showPuzzleName(boolean value) {
        // The name is shown by the host's views; the scene only lets it know when it is tapped.
    }

    public void hidePuzzleName() {
    }

    /**
     * The finished puzzle waits for a tap anywhere ("tap to continue"), which the host answers by
     * hiding the panel.
     */
    public void showTouchPanel(boolean forShow) {
        touchPanelVisible = true;
    }

    /**
     * With the panel gone the finish tray's buttons are in place for what follows the game.
     */
    public void hideTouchPanel() {
        touchPanelVisible = false;
        menuListener.onTouchPanelHide();
        if (gameStatus == GameStatus.GAME_FINISHED) {
            menuListener.onFinishTrayButtonsShowed();
        }
    }

    public void showStoryBtn(boolean value) {
        if (finishMenu != null && value) {
            finishMenu.showStoryBtn(true);
        }
    }

    public void showHomeButton(boolean shouldBack, boolean isHomePossible) {
        if (finishMenu != null) {
            finishMenu.setHomeButtonState(shouldBack && isHomePossible);
        }
    }

    public void refreshBackground(Background background) {
        if (menuDialog != null && menuDialog.isResourcesLoaded()) {
            menuDialog.refreshBackground(background);
        }
    }

    public void setCurrentBackground(Background background) {
        currentBackground = background;
        if (backgroundSprite != null) {
            detachChild(backgroundSprite);
        }
        backgroundSprite = createBackgroundSprite(background);
        sortChildren();
    }

    public Background getGameBackground() {
        return currentBackground;
    }

    /**
     * A VIP background may be shown only to players who may have one.
     */
    public boolean needSubscribeForBackground() {
        return currentBackground != null && currentBackground.isVip() && !menuListener.isVipBackgroundsAvailable();
    }

    public void requestSubscription() {
        menuListener.buyVipBackground(currentBackground != null ? currentBackground.getId() : null);
    }

    public void startSlideOutUI() {
        slideOutUI = true;
        if (gameMenu != null) {
            gameMenu.setVisible(false);
        }
        for (PieceList tray : trays) {
            tray.setVisible(false);
        }
        menuListener.onSlideOutUIHidden();
    }

    public void stopSlideOutUI() {
        slideOutUI = false;
        if (gameMenu != null && gameStatus == GameStatus.GAME) {
            gameMenu.setVisible(true);
        }
        for (PieceList tray : trays) {
            tray.setVisible(true);
        }
    }

    public void setSoundEnabled(boolean enabled) {
        soundEnabled = enabled;
        if (menuDialog != null && menuDialog.getMenuMediaPlayer() != null) {
            menuDialog.getMenuMediaPlayer().setSoundEnabled(enabled);
        }
    }

    public void setVibrationEnabled(boolean enabled) {
        vibrationEnabled = enabled;
        if (menuDialog != null && menuDialog.getMenuMediaPlayer() != null) {
            menuDialog.getMenuMediaPlayer().setVibrationEnabled(enabled);
        }
    }

    public void setMusicEnabled(boolean enabled) {
        musicEnabled = enabled;
        if (menuDialog != null && menuDialog.getMenuMediaPlayer() != null) {
            menuDialog.getMenuMediaPlayer().setMusicEnabled(enabled);
        }
    }

    public void setBrightnessBackground(float value) {
        brightness = value;
        applyBrightness(backgroundSprite, value);
        menuListener.onBrightnessBackgroundChanged(value);
    }

    public void setBrightnessBackgroundPreview(float value) {
        applyBrightness(backgroundSprite, value);
        menuListener.onBrightnessBackgroundPreviewChanged(value);
    }

    @Override
    public boolean onBackPressed() {
        if (sendChildOnBackPressed()) {
            return true;
        }
        if (menuDialog != null && getChildScene() == menuDialog) {
            menuDialog.closeDialog();
            return true;
        }
        menuListener.exit(gameStatus == GameStatus.GAME);
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        dragController.dropDragElements();
        savePuzzle();
    }

    @NonNull
    @Override
    public String toString() {
        return "GameScreen(" + launchParams.localizedName + ", loaded=" + puzzleLoaded + ", slideOut=" + slideOutUI + ")";
    }
}
