/*
 * Runs one puzzle game screen as an AndEngine scene. The constructor builds the layout tree, the
 * top bar and the menu scenes. onLoad loads the cutouts, textures, saved state, panels and
 * tutorials. onShow then either zooms the board for play or shows the finished view. A PuzzleBoard
 * holds the board state and calls back here when tiles are dropped, groups are placed or moved, or
 * the puzzle completes; most of these calls save state and forward to the PuzzleScreen callback.
 * Zoom is kept as a GridRect of cells, which zoomToArea, fitScale and clampBoardPosition turn into
 * a board scale and position.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.RectF;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import org.andengine.engine.Engine;
import org.andengine.util.modifier.IModifier;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import com.rentania.mpuzzle.android.game.data.CutoutData;
import com.rentania.mpuzzle.android.GameState;
import org.andengine.opengl.texture.ITexture;

/**
 * Acts as the board listener, the overlay-move listener and the piece-list listener, so drag,
 * rotate, flip, scroll and placement notifications from the board and both lists all arrive in
 * this class.
 */
public class PuzzleGameScreen extends BaseGameScene implements BoardEventSource.Listener, OnOverlayMovedListener, PieceListListener {

    public static final ColorPalette DARK_GRAY_COLOR = new ColorPalette(0.101960786f, 0.101960786f, 0.101960786f);
    private LayoutNode backgroundArea;
    @Nullable
    private TutorialHandOverlay settingsScreen;
    private LayoutNode previewArea;
    /**
     * Becomes true once the settings hint has been closed; showSettingsHint checks it, so the hint
     * is not built again after that.
     */
    private boolean settingsOpened;
    private LayoutNode previewCloseArea;
    private LayoutNode previewImageArea;
    private LayoutNode menuArea;
    private boolean filterEnabled;
    private LayoutNode menuFinishArea;
    private LayoutNode menuDebugArea;
    private LayoutNode gameArea;
    private Card currentTheme;
    /**
     * Counts draw calls. onManagedDraw runs its start-up work when the count is 1, which is the
     * second frame, because the first call sees 0 before incrementing.
     */
    private int frameCount;
    private LayoutNode borderArea;
    /**
     * Scene-space bounds of the game area, captured at the end of createPanels after the layout
     * has been measured; the preview popup and getVisibleBoardRect read it.
     */
    private RectF boardBoundsRect;
    @Nullable
    private PageLayout puzzleLayout;
    private FrameSprite boardFrameNode;
    private BoardLayout gridLayout;
    private int gridColumns;
    private int gridRows;
    @Nullable
    private TextureBuilder[] pieceTextures;
    /**
     * Width of one grid cell in board pixels, computed in onLoad as boardWidth divided by the grid
     * column count; restoreState positions saved groups in these units, so it must be set first.
     */
    private float cellWidth;
    private boolean isCompactLayout;
    private float cellHeight;
    @Nullable
    private MenuButtonBar menuButton;
    private OverlayPanel pieceLayoutFactory;
    @Nullable
    private TutorialOverlay tutorialBoard;
    @Nullable
    private FinishPuzzleButton tutorialPanelNode;
    @Nullable
    private ZoomTutorialLayer zoomLayer;
    private LayoutNode mainPanelArea;
    private LayoutNode secondaryPanelArea;
    private PuzzleState savedState;
    @Nullable
    private PopupSprite popupLayer;
    @Nullable
    private PanelSprite topPanelLeft;
    private PanelSprite topPanelRight;
    private PanelSprite secondaryTopPanelLeft;
    private PanelSprite secondaryTopPanelRight;
    @Nullable
    private GameMenuPanel2 magnetMenuPanel;
    private BrightnessDialogBase brightnessDialog;
    private ScalableEntity backgroundSprite;
    @Nullable
    private TimerBar timerBar;
    @Nullable
    private ProgressStrip progressBar;
    private BottomBar bottomBar;
    private PanelBorderNode mainPanelFrameNode;
    private PanelBorderNode secondaryPanelFrameNode;
    private DragSortList mainPieceList;
    private DragSortList secondaryPieceList;
    private ITexture boardTextureSource;
    private ConfigurableBitmapSource boardBitmap;
    /**
     * Set when the zoom tutorial has been shown, so the three-placed-pieces trigger in
     * onGroupsPlaced does not show it a second time.
     */
    private boolean autoStartDone;
    @Nullable
    private DragTutorial tutorialPanel;
    private LayoutNode rootArea;
    @Nullable
    private TutorialHelper tutorialHelper;
    /**
     * Last value reported by the brightness dialog; the dim overlay alpha is derived from it as
     * level * 0.3, so the default 0.5 gives 0.15, the overlay's starting alpha.
     */
    private float brightnessLevel = 0.5f;
    private ImageSprite backgroundImage = null;
    /**
     * Child scenes that receive the engine, the action listener, prepare, pause, resume, unload
     * and touch forwarding; each of those loops covers only the scenes added before it runs.
     */
    private List<ChildScene> sceneList = new ArrayList<>();
    /**
     * Shared by the menu scene, the hint panel, the top bar and the magnet panel; onLoad
     * subscribes onEvent to it through a 1000 ms throttle.
     */
    private EventSubject<ButtonAreaHolder> eventSubject = EventSubject.create();
    /**
     * Holds the brightness, theme, slider, event and magnet subscriptions; onUnload clears them
     * all.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private DimOverlay dimOverlay = null;
    /**
     * Direction of the back-and-forth walk through the scheme list in nextScheme; it is forced
     * forward at the first scheme and backward at the last.
     */
    private boolean cycleForward = true;
    /**
     * ENABLED passes touches to the scene, DISABLED drops them during the fullscreen fit, and
     * WAIT_DOWN waits for the first down event to zoom back in.
     */
    private InputState inputState = InputState.ENABLED;
    /**
     * Preview mode currently shown; changePreviewMode hides this mode before showing the new one,
     * and getPreviewState saves it.
     */
    private PreviewMode panelMode = PreviewMode.NONE;
    private CutoutLoader pieceFactory = new DefaultCutoutLoader();
    /**
     * Zoom state shared with the touch handler; fitBackground reads its maximum scale and
     * setZoomEnabled toggles it.
     */
    private BoardZoomState boardTransform = new BoardZoomState(this);
    private GameConfig gameConfig;
    public UserSettings userSettings;
    PuzzleScreen gameCallback;
    private FeatureFlags featureFlags;
    private final DifficultyLevel difficulty;
    private final boolean useSmoothRotation;
    private TrayInfo layoutConfig;
    private RectF boardRect;
    private AtlasHolder uiAtlas;
    private TouchGestureHandler touchController;
    private ViewLayoutManager layoutManager;
    private GameMenuButtons topBar;
    private PuzzleMenuScene puzzleMenu;
    @Nullable
    private MenuPanel hintPanel;
    @Nullable
    private TutorialRotateScene tutorialRotate;
    private PuzzleBoardView boardView;
    private PuzzleBoard puzzleScene;
    private LoaderScreen loadingScreen;
    private PieceSnapper pieceSnapper;
    private PieceFinder pieceFinder;
    public ZoomController zoomController;
    private HintController hintController;

    /**
     * The order here matters. buildLayout must run before any rectOf call because it creates the
     * layout nodes, and loadTheme must run before it because applyFrameBackground reads
     * currentTheme. topBar must exist before createTimerBar and createProgressStrip copy its
     * z-index, and puzzleScene must exist before zoomController and the piece lists use it.
     * Texture and state loading is left to onLoad.
     */
    public PuzzleGameScreen(GameConfig request, PuzzleScreen callback, Context context, UserSettings settings, AssetManager assets, Engine engine, FeatureFlags featureFlags, @Nullable LaunchOptions options) {
        super(context, assets, engine);
        gameConfig = request;
        userSettings = settings;
        gameCallback = callback;
        this.featureFlags = featureFlags;
        difficulty = request.getDifficultyLevel();
        useSmoothRotation = gameConfig.isSmoothRotation();
        layoutConfig = this.gameConfig.trayInfo;

        boardRect = new RectF();

        // The UI atlas is initialised here, loaded in onLoad and unloaded in onUnload; every panel
        // and button built in this class takes its regions from it.
        uiAtlas = new AtlasHolderImpl("atlases/ui", "ui.json", assets, EngineHelper.textureManager());
        uiAtlas.init();

        touchController = new TouchGestureHandler(gameConfig.mode, boardTransform);
        // Any touch that starts on the board is reported to the game callback through
        // onBoardTouched.
        touchController.setOnTouchStarted(this::onBoardTouched);

        ComponentCache.init();

        loadTheme();

        layoutManager = new ViewLayoutManager(context, assets, this);
        initScene();
        buildLayout(engine);

        topBar = new GameMenuButtons(rectOf(menuFinishArea), isCompactLayout, request.menuOptions.getFinishStyle(), uiAtlas, this, getVertexBufferManager(), eventSubject);
        // The top bar sits one z level above the main panel, or above the game area when there is
        // no main panel. The bottom bar, timer bar and progress strip later copy this z-index.
        topBar.setZIndex(layoutManager.zIndexOf(layoutConfig.hasMainPanel() ? mainPanelArea : gameArea) + 1);
        topBar.setExpanded(false);

        puzzleMenu = new PuzzleMenuScene(context, assetManager, this.gameConfig.themes, engine, this, rectOf(gameArea),
                layoutConfig.hasMainPanel() ? rectOf(mainPanelArea) : new RectF(), this.gameConfig.menuConfig, this.gameConfig.menuOptions, SchemeRegistry.optionsFor(this.gameConfig.difficulty), isCompactLayout, uiAtlas, eventSubject);
        puzzleMenu.setOnMenuAction(this::onMenuAction);
        sceneList.add(puzzleMenu);

        // The side hint panel exists only in the wide layout; in the compact layout,
        // previewControls and currentBrightnessDialog read from puzzleMenu instead.
        if (!isCompactLayout) {
            hintPanel = new MenuPanel(rectOf(menuArea), this, getVertexBufferManager(), uiAtlas, this.gameConfig.menuOptions, SchemeRegistry.optionsFor(this.gameConfig.difficulty), eventSubject);
            hintPanel.setZIndex(layoutManager.zIndexOf(menuArea));
            addChild(hintPanel);
        }

        if (featureFlags.isRotateTutorialEnabled()) {
            tutorialRotate = new TutorialRotateScene(rectOf(gameArea), context, assetManager, engine, this, uiAtlas);
            sceneList.add(tutorialRotate);
        }

        // Only puzzleMenu and, when enabled, tutorialRotate are in sceneList at this point; the
        // zoom tutorial layer is added in onLoad after this and after bindSceneActions.
        attachEngine(engine);

        boardView = new PuzzleBoardView(gameAreaLeft(), gameAreaTop(), gameAreaWidth(), gameAreaHeight());
        // The board view starts with the game area's position and size and is attached to the
        // gameArea layout node.
        attachToNode(boardView, gameArea);
        bindSceneActions();

        puzzleScene = createBoard(this.gameConfig.mode, layoutConfig, this.gameConfig.difficulty, this.gameConfig.sortingData, boardView, this);
        puzzleScene.setListener(this);
        puzzleScene.setTouchHandler(touchController);

        loadingScreen = new LoaderScreen(this, this.gameConfig.loaderTitle, this.gameConfig.loaderDescription);
        createTimerBar();
        pieceSnapper = new PieceSnapper(this);
        createProgressStrip();

        pieceFinder = new PieceFinder();
        zoomController = new ZoomControllerImpl(puzzleScene);
        hintController = new HintController(settings, this);
    }

    /**
     * Builds a pair of top panels over the main panel: the second is the same panel mirrored to
     * the bottom by createTopPanel.
     */
    private void addTopPanels() {
        topPanelLeft = createTopPanel(mainPanelArea, true);
        addPanel(topPanelLeft);
        topPanelRight = createTopPanel(mainPanelArea, false);
        addPanel(topPanelRight);
    }

    /**
     * Scales the background so it covers the board at the largest allowed zoom, then centres it.
     * For example, a 2000x1440 board in a 1000x800 area with max scale 3 gives max(2*3, 1.8*3) =
     * 6, and x = (2000 - width*6)/2.
     */
    private void fitBackground() {
        float width = boardView.getWidth();
        float height = boardView.getHeight();
        float areaWidth = gameAreaWidth();
        float areaHeight = gameAreaHeight();
        float maxScale = boardTransform.getMaxScale();
        float scale = Math.max(width / areaWidth * maxScale, height / areaHeight * maxScale);
        backgroundSprite.setScale(scale);
        backgroundSprite.setX((boardView.getWidth() - backgroundSprite.getWidth() * scale) / 2f);
        backgroundSprite.setY((boardView.getHeight() - backgroundSprite.getHeight() * scale) / 2f);
    }

    /**
     * pieceTextures is cleared after unloading, so a second call does nothing.
     */
    private void unloadPieceTextures() {
        TextureBuilder[] textureBuilderArr = pieceTextures;
        if (textureBuilderArr != null) {
            unloadTextures(textureBuilderArr);
            pieceTextures = null;
        }
    }

    /**
     * The texture origin and size are truncated to whole pixels, so a shape at 10.7 wide reads a
     * 10-pixel region.
     */
    private TextureArea createPieceRegion(ITexture source, PieceShape shape) {
        Vec2 origin = shape.getTextureOrigin();
        return createRegion(source, (int) origin.getX(), (int) origin.getY(), (int) shape.getWidth(), (int) shape.getHeight());
    }

    /**
     * The frame's z-index of -9999998 places it above the dim overlay (-9999999) and the
     * background (-10000000), which all share the board view. Tag 1337001 identifies it among the
     * board's children.
     */
    private void initBoardFrame() {
        layoutManager.setWidth(borderArea, boardWidth());
        layoutManager.setHeight(borderArea, boardHeight());
        boardFrameNode = createFrame(borderArea);
        boardFrameNode.setZIndex(-9999998);
        boardFrameNode.setTag(1337001);
        boardView.addChild(boardFrameNode);
    }

    private void attachEngine(Engine engine) {
        for (ChildScene scene : sceneList) {
            scene.setEngine(engine);
        }
    }

    /**
     * Looks the group name up in the cutout's path map and reads the file from app assets or the
     * file system, depending on the cutout source; any other source throws
     * IllegalArgumentException.
     */
    private ConfigurableBitmapSource loadCutoutBitmap(CutoutData cutout, String key) {
        String path = (String) cutout.getPaths().get(key);
        switch (cutout.getSource()) {
            case ASSETS:
                return assetBitmapSource(path);
            case FILE_SYSTEM:
                return fileBitmapSource(path);
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * One listener instance is shared by every scene in sceneList at call time and routes action
     * codes to onSceneAction.
     */
    private void bindSceneActions() {
        final SceneActionListener actionListener = action -> onSceneAction(action);

        for (ChildScene scene : sceneList) {
            scene.setActionListener(actionListener);
        }
    }

    /**
     * Builds a new board texture from the current image URI, then repoints every region that
     * sampled the old one: each tile's board region, the dim overlay, the popup image found by tag
     * 1337002, and the finished-state background image if it exists.
     */
    private void reloadBoardTexture() {
        createBoardTexture();
        for (PuzzleTile tile : puzzleScene.getTiles()) {
            BasePieceSprite sprite = tile.getSprite();
            if (sprite != null) {
                sprite.getBoardRegion().setTexture(boardTextureSource);
            }

        }
        // dimOverlay is created in createPreviewSprites during onLoad, so this method needs onLoad
        // to have run first.
        dimOverlay.getTextureRegion().setTexture(boardTextureSource);

        if (popupLayer != null) {
            ImageSprite popupImage = (ImageSprite) popupLayer.getChildByTag(1337002);
            popupImage.getTextureRegion().setTexture(boardTextureSource);
        }

        if (backgroundImage != null) {
            backgroundImage.getTextureRegion().setTexture(boardTextureSource);
        }
    }

    /**
     * Spans the given layout node and sits one z level above the main piece list, so mainPieceList
     * must already exist.
     */
    private GameMenuPanel2 createMagnetMenuPanel(LayoutNode node) {
        RectF worldBounds = rectOf(node);
        float panelHeight = AppContextHolder.getInstance().getDimension(getContext(), DimenRes2.game_menu_magnet_panel_height);
        GameMenuPanel2 panel = new GameMenuPanel2(worldBounds, panelHeight, this, getVertexBufferManager(), uiAtlas, eventSubject);
        panel.setZIndex(mainPieceList.getZIndex() + 1);
        return panel;
    }

    /**
     * Lays out the screen from right to left: the bar width is reserved at the right, the main and
     * secondary panels sit just inside it, the menu column (zero width in the compact layout) sits
     * at the left, and the game area takes what remains. The compact decision made here feeds
     * every later choice between the side panel and the in-menu controls.
     */
    private void buildLayout(Engine engine) {
        int previewWidth = AppContextHolder.getInstance().getDimensionPixelSize(getContext(), DimenRes2.preview_image_width);
        int previewHeight = AppContextHolder.getInstance().getDimensionPixelSize(getContext(), DimenRes2.preview_image_height);
        float menuButtonHeight = layoutConfig.getPanelWidth();
        float menuItemPx = AppContextHolder.getInstance().getDimension(getContext(), DimenRes2.game_buttons_panel_width);

        rootArea = new LayoutNode("game_screen");
        layoutManager.setRoot(rootArea);
        layoutManager.attachScene(rootArea, this);

        float previewHeightPx = previewHeight;
        float previewWidthPx = previewWidth;
        // Width the preview would take at full root height with its aspect kept, computed as
        // rootHeight * width / height. For example, a 1080 root with a 400x300 preview gives 1080
        // / 0.75 = 1440.
        float previewPanelWidth = rootHeight() / (previewHeightPx / previewWidthPx);
        float freeWidth = rootWidth() - previewPanelWidth - layoutConfig.getBarWidth();

        // The compact layout is possible only when there is a main panel. In AUTO mode it is
        // chosen when the free width is narrower than the menu column; without a main panel the
        // layout is always wide.
        MenuLayoutMode menuLayoutMode = !layoutConfig.hasMainPanel() ? MenuLayoutMode.STATIC : MenuLayoutMode.AUTO;
        switch (menuLayoutMode) {
            case AUTO:
                isCompactLayout = freeWidth < menuItemPx;
                break;
            case STATIC:
                isCompactLayout = false;
                break;
            case EXPANDABLE:
                isCompactLayout = true;
                break;
            default:
                break;
        }

        layoutConfig.setCompact(isCompactLayout);

        backgroundArea = rootArea.child(layoutConfig.hasAds() ? "background" : "background_no_ads");
        previewArea = rootArea.child("preview");
        previewImageArea = previewArea.child("image");
        previewCloseArea = previewArea.child("button").child("close");
        gameArea = rootArea.child("area");
        // In the wide layout the game area starts right after the menu column; in the compact
        // layout it starts at the left edge.
        layoutManager.setLeft(gameArea, isCompactLayout ? 0f : menuItemPx);
        layoutManager.alignWith(gameArea, backgroundArea);
        layoutManager.applyStyle(previewArea, StyleRes.game_screen_preview);
        float borderInset = frameWidth();
        borderArea = gameArea.innerChild("border_area");

        layoutManager.setBorder(borderArea, borderInset);

        applyFrameBackground();

        if (layoutConfig.hasMainPanel()) {
            mainPanelArea = rootArea.child("main_panel");
            layoutManager.setWidth(mainPanelArea, menuButtonHeight);
            // previewPanelWidth + freeWidth equals rootWidth minus the bar width, so the main
            // panel starts where the right-hand bar begins.
            layoutManager.setLeft(mainPanelArea, previewPanelWidth + freeWidth);
            layoutManager.fillHeight(mainPanelArea);
            layoutManager.alignWith(mainPanelArea, gameArea);
        }

        if (layoutConfig.hasSecondaryPanel()) {
            secondaryPanelArea = rootArea.child("secondary_panel");
            layoutManager.setWidth(secondaryPanelArea, menuButtonHeight);
            layoutManager.fillHeight(secondaryPanelArea);
            layoutManager.placeAfter(secondaryPanelArea, mainPanelArea);
            layoutManager.alignWith(secondaryPanelArea, gameArea);
        }

        // The menu column has zero width in the compact layout, which also removes it from the
        // game area width computed below.
        float menuBarWidth;
        if (isCompactLayout) {
            menuBarWidth = 0f;
        } else {
            menuBarWidth = menuItemPx;
        }
        menuArea = rootArea.child("menu");
        layoutManager.setWidth(menuArea, menuBarWidth);
        layoutManager.fillHeight(menuArea);
        layoutManager.alignWith(menuArea, gameArea);

        menuFinishArea = rootArea.child("menu_finish");
        layoutManager.fillHeight(menuFinishArea);
        layoutManager.alignWith(menuFinishArea, gameArea);
        // In the compact layout the finish menu is laid over the main panel, taking its left edge
        // and width. In the wide layout it fills the menu column at the left.
        if (isCompactLayout) {
            layoutManager.setWidth(menuFinishArea, menuButtonHeight);
            layoutManager.setLeft(menuFinishArea, layoutManager.leftOf(mainPanelArea));
        } else {
            layoutManager.setLeft(menuFinishArea, 0f);
            layoutManager.setWidth(menuFinishArea, menuItemPx);
        }

        menuDebugArea = rootArea.child("menu_debug");
        layoutManager.placeAfter(menuDebugArea, menuArea);
        layoutManager.setWidth(menuDebugArea, Dimens.dp(40));
        layoutManager.fillHeight(menuDebugArea);
        layoutManager.alignWith(menuDebugArea, gameArea);

        layoutManager.fillHeight(gameArea);
        // Game area width = root width minus the menu column minus the bar width. For example,
        // 2400 - 200 - 300 = 1900.
        layoutManager.setWidth(gameArea, rootWidth() - menuBarWidth - layoutConfig.getBarWidth());

        layoutManager.centerHorizontally(previewImageArea);
        layoutManager.centerVertically(previewImageArea);
        layoutManager.setWidth(previewImageArea, previewWidthPx);
        layoutManager.setHeight(previewImageArea, previewHeightPx);
        layoutManager.wrapWidth(previewArea);
        layoutManager.wrapHeight(previewArea);
        layoutManager.alignRight(previewCloseArea, previewArea);
        layoutManager.alignTop(previewCloseArea, previewArea);
        layoutManager.centerInParent(previewArea);

        layoutManager.alignWith(borderArea, gameArea);
        layoutManager.alignWith(previewImageArea, gameArea);
        layoutManager.alignWith(previewArea, gameArea);
        layoutManager.alignWith(previewCloseArea, previewArea);
    }

    /**
     * Calls prepare on each scene in sceneList; onLoad calls this before the zoom tutorial layer
     * is added.
     */
    private void initChildScenes() {
        for (ChildScene scene : sceneList) {
            scene.prepare();
        }
    }

    /**
     * With top false, the panel is moved down by the node's height and flipped vertically with
     * scaleY -1, so the same artwork serves as the bottom cap. Both variants sit above the main
     * list, so mainPieceList must exist first.
     */
    private PanelSprite createTopPanel(LayoutNode node, boolean top) {
        float panelHeight = AppContextHolder.getInstance().getDimension(getContext(), DimenRes2.game_menu_top_panel_height);
        RectF sidesFlat = rectOf(node);
        PanelSprite panel = new PanelSprite(sidesFlat, panelHeight, this, getVertexBufferManager(), uiAtlas);
        panel.setZIndex(mainPieceList.getZIndex() + 1);
        if (!top) {
            panel.setY(sidesFlat.height());
            panel.setScaleY(-1f);
        }
        return panel;
    }

    /**
     * Built only when the configured width is positive, anchored to the right edge at full root
     * height, and given the top bar's z-index.
     */
    private void createProgressStrip() {
        // initProgressBar
        int progressBarWidth = layoutConfig.getProgressWidth();

        if (progressBarWidth > 0) {
            float width = progressBarWidth;
            progressBar = new ProgressStrip(rootWidth() - width, width, rootHeight(), getVertexBufferManager());
            progressBar.setZIndex(topBar.getZIndex());
        }
    }

    /**
     * Returns null for a null or empty label, so callers must null-check. The button is centred
     * horizontally over the game area, at the board view's y.
     */
    @Nullable
    private FinishPuzzleButton createFinishButton(@Nullable String label) {
        if (TextUtils.isEmpty(label)) {
            return null;
        }

        float centerX = layoutManager.leftOf(gameArea) + layoutManager.widthOf(gameArea) / 2f;
        float y = boardView.getY();

        return new FinishPuzzleButton(label, centerX, y, this, this::onFinishClicked);
    }

    /**
     * The board first orders its list tiles (shuffled when requested), then each existing panel is
     * refilled from board list 0 or 1, and the lists are refreshed without animation.
     */
    private void fillPieceLists(boolean shuffle) {
        puzzleScene.prepareLists(shuffle);
        if (layoutConfig.hasMainPanel()) {
            List<PuzzleTile> list = puzzleScene.getListTiles(0);
            fillPieceList(mainPieceList, list);
        }
        if (layoutConfig.hasSecondaryPanel()) {
            List<PuzzleTile> list = puzzleScene.getListTiles(1);
            fillPieceList(secondaryPieceList, list);
        }
        puzzleScene.refreshLists(false);
    }

    /**
     * Padding and item spacing come from dimension resources. The list is registered both as a
     * scene touch area and with the board, so the board can move tiles in and out of it. listIndex
     * 0 is the main panel and 1 is the secondary panel.
     */
    private DragSortList createPieceList(float left, float top, float width, float height, int listIndex) {
        float margin = AppContextHolder.getInstance().getDimension(getContext(), DimenRes2.pieces_margin);
        float paddingHorizontal = AppContextHolder.getInstance().getDimension(getContext(), DimenRes2.piece_list_padding_horizontal);
        float paddingVertical = AppContextHolder.getInstance().getDimension(getContext(), DimenRes2.piece_list_padding_vertical);
        DragSortList list = new DragSortList(left, top, width, height, getVertexBufferManager());
        list.setListIndex(listIndex);
        list.setPadding(new RectF(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical));
        list.setItemSpacing(margin);
        list.setBoard(puzzleScene);
        list.setListener(this);
        registerTouchArea(list);
        puzzleScene.registerList(list);
        return list;
    }

    /**
     * The base piece size depends on smooth rotation, and circular puzzles use their own size
     * calculator. One calculator instance is shared by both lists.
     */
    private void applyPieceSizeCalculator() {
        float pieceSize;
        if (gameConfig.isSmoothRotation()) {
            pieceSize = puzzleScene.getSmoothPieceSize();
        } else {
            pieceSize = puzzleScene.getPieceSize();
        }

        PieceSizeCalculator sizeCalc;
        if (gameConfig.isCircular()) {
            sizeCalc = new CircularSizeCalc(pieceSize);
        } else {
            sizeCalc = new JigsawSizeCalc(pieceSize);
        }

        if (layoutConfig.hasMainPanel()) {
            mainPieceList.setSizeCalculator(sizeCalc);
        }
        if (layoutConfig.hasSecondaryPanel()) {
            secondaryPieceList.setSizeCalculator(sizeCalc);
        }
    }

    /**
     * h1 is the space kept above the main list and h2 the space below it. In the compact layout
     * they become the magnet panel height and the menu button height when those features are on;
     * otherwise each is the top panel height.
     */
    private void createPanels() {
        Resources resources;
        int dimensionRes;
        if (isCompactLayout && gameConfig.menuOptions.hasMagnet()) {
            resources = getContext().getResources();
            dimensionRes = DimenRes2.game_menu_magnet_panel_height;
        } else {
            resources = getContext().getResources();
            dimensionRes = DimenRes2.game_menu_top_panel_height;
        }
        float h1 = resources.getDimension(dimensionRes);

        Resources resources2;
        int dimensionRes2;
        if (isCompactLayout && gameConfig.menuOptions.hasMenuButton()) {
            resources2 = getContext().getResources();
            dimensionRes2 = DimenRes2.game_menu_btn_height;
        } else {
            resources2 = getContext().getResources();
            dimensionRes2 = DimenRes2.game_menu_top_panel_height;
        }

        float h2 = resources2.getDimension(dimensionRes2);

        if (layoutConfig.hasMainPanel()) {
            RectF panelRect = rectOf(mainPanelArea);
            mainPanelFrameNode = new PanelBorderNode(panelRect, true, this, getVertexBufferManager());
            mainPanelFrameNode.setZIndex(layoutManager.zIndexOf(mainPanelArea) + 1);
            addChild(mainPanelFrameNode);

            // For example, a 1000-high panel with h1 60 and h2 80 gives a list starting 60 below
            // the panel top, 860 high.
            float listHeight = panelRect.height() - (h2 + h1);
            mainPieceList = createPieceList(panelRect.left, panelRect.top + h1, panelRect.width(), listHeight, 0);
            mainPieceList.setZIndex(mainPanelFrameNode.getZIndex() + 1);
            addChild(mainPieceList);
        }

        if (layoutConfig.hasSecondaryPanel()) {
            RectF panelRect = rectOf(secondaryPanelArea);
            secondaryPanelFrameNode = new PanelBorderNode(panelRect, true, this, getVertexBufferManager());
            secondaryPanelFrameNode.setZIndex(layoutManager.zIndexOf(secondaryPanelArea) + 1);
            addChild(secondaryPanelFrameNode);
            // The secondary list always reserves the top panel height at both ends, whatever the
            // menu options.
            float topHeight = getContext().getResources().getDimension(DimenRes2.game_menu_top_panel_height);
            float bottomHeight = getContext().getResources().getDimension(DimenRes2.game_menu_top_panel_height);
            secondaryPieceList = createPieceList(panelRect.left, panelRect.top + topHeight, panelRect.width(), panelRect.height() - (topHeight + bottomHeight), 1);
            secondaryPieceList.setZIndex(secondaryPanelFrameNode.getZIndex() + 1);
            addChild(secondaryPieceList);
        }
        // Use current theme
        float brightness = computeBrightness(currentTheme, 0.5f);
        // At a slider value of 0.5, computeBrightness returns exactly 1, so the panels start
        // tinted with the theme colour at neutral brightness.
        updatePanelScale(currentTheme, brightness);
        // Captured after measurement so it holds final scene coordinates of the game area.
        boardBoundsRect = rectOf(gameArea);
    }

    /**
     * Only tiles that already belong to a board group get a board sprite here; tiles waiting in
     * the lists get their sprites later in fillPieceList.
     */
    private void createPieceSprites() {
        for (PuzzleTile tile : puzzleScene.getTiles()) {
            if (tile.getGroup() != null) {
                TileSprite sprite = createSpriteFor(tile);
                tile.updateSprite();
                sprite.sortChildren();
            }
        }
        puzzleScene.refresh();
    }

    /**
     * In circle mode the ring shapes are generated from the difficulty's ring count, with the
     * frame removed from the height. For example, 1440 - 2*20 = 1400. Otherwise the shapes come
     * from the groups of puzzleLayout, which onLoad sets when the config has cutouts.
     */
    private List<PieceShape> collectPieceShapes() {
        if (gameMode() == GameMode.CIRCLE) {
            float doubleFrame = frameWidth() * 2f;
            float innerHeight = boardHeight() - doubleFrame;
            return CircleLayout.createShapes(
                    gameConfig.getDifficultyLevel().getRingCount(), boardWidth(), boardHeight(), innerHeight, borderSmoothness());
        } else {
            return CollectionsKt.z(CollectionsKt.J0(puzzleLayout.getGroups(), CutoutGroup::getShapes));
        }
    }

    /**
     * Both the popup image and the dim overlay show the whole board texture, so createBoardTexture
     * must run before this.
     */
    private void createPreviewSprites() {
        TextureArea region = new TextureArea(boardTextureSource, 0f, 0f, boardWidth(), boardHeight());
        if (InfoFlags.isPreviewPopupEnabled()) {
            popupLayer = createPopup();
            IconButton closeButton = createPreviewCloseButton();
            popupLayer.addChild(closeButton);
            registerTouchArea(closeButton);
            addChild(popupLayer);
            registerTouchArea(popupLayer);
            // The popup image is tagged 1337002, and reloadBoardTexture uses that tag to find it
            // again.
            if (popupLayer.getChildByTag(1337002) == null) {
                float[] coords = positionOf(previewImageArea);
                float[] size = sizeOf(previewImageArea);
                ImageSprite popupImage = new ImageSprite(0f, 0f, region, getVertexBufferManager());
                popupImage.setPosition(coords[0], coords[1]);
                popupImage.setSize(size[0], size[1]);
                popupImage.setTag(1337002);
                popupLayer.addChild(popupImage);
                popupLayer.sortChildren();
            }
        }
        if (boardView.getChildByTag(1337002) == null) {
            // The dim overlay starts hidden, with alpha 0.15, covering the whole board view, at z
            // -9999999, which is just above the background and below the frame.
            dimOverlay = new DimOverlay(0f, 0f, region, getVertexBufferManager());
            dimOverlay.setAlpha(0.15f);
            dimOverlay.setPosition(0f, 0f);
            dimOverlay.setSize(boardView.getWidth(), boardView.getHeight());
            dimOverlay.setVisible(false);
            dimOverlay.setZIndex(-9999999);
            boardView.addChild(dimOverlay);
        }
    }

    /**
     * Closing the preview sets the mode to NONE, which fades out the popup through
     * changePreviewMode.
     */
    private IconButton createPreviewCloseButton() {
        TextureArea previewCloseRegion = uiAtlas.getRegion("preview_close");
        int btnWidth = AppContextHolder.getInstance().getDimensionPixelSize(appContext, DimenRes2.preview_close_btn_width);
        int btnHeight = AppContextHolder.getInstance().getDimensionPixelSize(appContext, DimenRes2.preview_close_btn_height);
        float width = btnWidth;
        // x is the close area's left minus the button width, so the button's right edge lines up
        // with that node's left.
        IconButton closeButton = new IconButton(
                layoutManager.leftOf(previewCloseArea).floatValue() - width,
                layoutManager.topOf(previewCloseArea).floatValue(),
                width,
                btnHeight,
                previewCloseRegion,
                previewCloseRegion,
                getVertexBufferManager()
        );
        attachToNode(closeButton, previewCloseArea);
        closeButton.setClickScaleEnabled(false);
        closeButton.setOnClickListener(new OnClickAdapter() {
            @Override
            public void onClick(BaseEntity entity) {
                PuzzleGameScreen.this.setPreviewMode(PreviewMode.NONE);
            }
        });
        return closeButton;
    }

    /**
     * The new bitmap is built from the current image URI before the old texture is unloaded, and
     * the replacement texture uses RGB_888. Callers must repoint any regions that used the old
     * texture, as reloadBoardTexture does.
     */
    private void createBoardTexture() {
        boardBitmap = createBoardBitmap(gameConfig, (int) boardWidth(), (int) boardHeight());
        ITexture oldSource = this.boardTextureSource;
        if (oldSource != null) {
            unloadTexture(oldSource);
        }
        this.boardTextureSource = createTextureSource(boardBitmap, TextureParams.DEFAULT, ColorFormat.RGB_888);
    }

    /**
     * The image is centre-cropped to the board size, then wrapped with a frame of frameWidth
     * pixels in the puzzle frame colour.
     */
    private ConfigurableBitmapSource createBoardBitmap(GameConfig request, int w, int h) {
        ConfigurableBitmapSource imageSource = bitmapSourceFromUri(request.imageUri);

        CenterCropSource croppedSource = new CenterCropSource(imageSource, w, h, CropMode.CENTER_CROP);
        int color = AppContextHolder.getInstance().getColor(TextColorRes.puzzle_frame);
        float border = frameWidth();

        return new FramedBitmapSource(croppedSource, color, border);
    }

    /**
     * Creates one RGB_565 texture per cutout group, in group order. assignPieceTextures then
     * indexes this array through the layout's group index lookup.
     */
    private void loadPieceTextures() {
        pieceTextures = new TextureBuilder[puzzleLayout.getGroups().size()];

        for (int i = 0; i < pieceTextures.length; i++) {
            ConfigurableBitmapSource source = loadCutoutBitmap(gameConfig.cutout, ((CutoutGroup) puzzleLayout.getGroups().get(i)).getName());
            TextureBuilder texture = createTexture(textureSizeFor(source), TextureParams.DEFAULT, ColorFormat.RGB_565);

            texture.addSource(source, 0, 0);
            loadTexture(texture);
            pieceTextures[i] = texture;
        }
    }

    /**
     * Jigsaw tiles get a sprite plus an outline. In circle mode, ring tiles and the centre piece
     * get their own sprite types. Any other mode, or a circle tile of neither type, throws
     * IllegalStateException.
     */
    private TileSprite createSpriteFor(PuzzleTile tile) {
        switch (gameMode()) {
            case JIGSAW:
                return attachJigsawPiece(tile);
            case CIRCLE:
                if (tile instanceof CircularPuzzlePiece) {
                    return attachRingPiece((CircularPuzzlePiece) tile);
                }
                if (tile instanceof PuzzlePiece) {
                    return attachCenterPiece((PuzzlePiece) tile);
                }
                break;
            default:
                break;
        }

        throw new IllegalStateException("Unexpected value: " + gameMode());
    }

    /**
     * Builds two regions: the piece texture region, and the matching area of the board texture.
     * The sprite offset is the distance from the tile's current top-left to that board area.
     */
    private BasePieceSprite createSprite(PuzzleTile tile, boolean withSpiral) {
        PieceShape shape = tile.getShape();
        float curX = tile.getLeft();
        float curY = tile.getTop();
        float corX, corY;
        ITexture source;
        if (tile.isFlippedX() || tile.isFlippedY()) {
            source = tile.getMirroredTexture();
            if (tile.isFlippedX()) {
                // For a flipped tile the board area is mirrored across the board. For example, a
                // 2000-wide board with a shape at x 300 and width 200 gives round(2000 - 300 -
                // 200) = 1500.
                corX = Math.round(boardWidth() - shape.getPosition().getX() - shape.getWidth());
            } else {
                corX = shape.getPosition().getX();
            }
            if (tile.isFlippedY()) {
                corY = Math.round(boardHeight() - shape.getPosition().getY() - shape.getHeight());
            } else {
                corY = shape.getPosition().getY();
            }
        } else {
            corX = shape.getPosition().getX();
            corY = shape.getPosition().getY();
            source = tile.getTexture();
        }

        TextureArea pieceRegion = createPieceRegion(source, shape);
        TextureArea boardRegion = new TextureArea(boardTextureSource, corX, corY, shape.getWidth(), shape.getHeight());
        BasePieceSprite sprite;
        if (withSpiral) {
            sprite = new PieceOutlineSprite(tile, pieceRegion, getVertexBufferManager(), gameMode());
        } else {
            sprite = new TileSprite(tile, pieceRegion, boardRegion, getVertexBufferManager());
        }
        sprite.setOffset(corX - curX, corY - curY);
        sprite.setRotationCenter(0.0f, 0.0f);
        return sprite;
    }

    /**
     * Compares piece counts between the current scheme and the scheme that nextScheme would
     * return. nextScheme may flip cycleForward when the current scheme is at either end of the
     * list.
     */
    private boolean isNextSchemeLarger() {
        PuzzleScheme current = puzzleScene.getScheme();
        return nextScheme().getPieceCount() > current.getPieceCount();
    }

    /**
     * The popup starts hidden at the preview area's position, and it is given the game area bounds
     * and the touch controller used for dragging.
     */
    private PopupSprite createPopup() {
        ImageSprite previewSprite = createNodeSprite(previewArea);
        previewSprite.setPosition(0f, 0f);
        float[] coords = positionOf(previewArea);
        PopupSprite popup = new PopupSprite(coords[0], coords[1], previewSprite.getWidth(), previewSprite.getHeight(), boardBoundsRect, touchController);
        popup.addChild(previewSprite);
        popup.setVisible(false);
        attachToNode(popup, previewArea);
        return popup;
    }

    /**
     * Checks in scene coordinates whether the tile's cell-sized box lies wholly outside the game
     * area. For example, with the area spanning x 100 to 900 and a scaled half-width of 30, a
     * centre at 920 gives 890 < 900 and counts as inside; a centre at 940 gives 910 >= 900 and
     * counts as outside.
     */
    private boolean isOutsideBoard(PuzzleTile tile) {
        float boardX = gameAreaLeft();
        float boardY = gameAreaTop();
        float boardW = gameAreaWidth();
        float boardH = gameAreaHeight();

        float[] pos = boardView.convertLocalToScene(tile.getCenterX(), tile.getCenterY());
        float centerX = pos[0];
        float centerY = pos[1];

        float scale = boardView.getScale();

        float pieceHalfW = cellWidth * scale / 2f;
        float pieceHalfH = cellHeight * scale / 2f;

        return centerX + pieceHalfW <= boardX || centerX - pieceHalfW >= boardX + boardW
                || centerY + pieceHalfH <= boardY || centerY - pieceHalfH >= boardY + boardH;
    }

    /**
     * Switches to the finished layout: the bottom and top bars appear, and the piece lists, hint
     * panel, top panels, menu button and magnet panel are hidden or removed.
     */
    private void showFinishUi() {
        bottomBar.setVisible(true);
        if (layoutConfig.hasMainPanel()) {
            mainPieceList.setVisible(false);
        }

        if (layoutConfig.hasSecondaryPanel()) {
            secondaryPieceList.setVisible(false);
        }

        if (!isCompactLayout) {
            hintPanel.setVisible(false);
        }

        topBar.setVisible(true);
        removePanel(topPanelLeft);
        removePanel(topPanelRight);
        removePanel(secondaryTopPanelLeft);
        removePanel(secondaryTopPanelRight);
        if (isCompactLayout && gameConfig.menuOptions.hasMenuButton()) {
            unregisterTouchArea(menuButton);
            removeChild(menuButton);
        }
        if (magnetMenuPanel != null) {
            magnetMenuPanel.setVisible(false);
        }
    }

    /**
     * When the panel sits inside the bar, the panel width is subtracted. The bar is anchored to
     * the right edge and stays hidden until the finish UI shows it.
     */
    private BottomBar createBottomBar() {
        // Create bottom bar
        float width = layoutConfig.getBarWidth();
        if (layoutConfig.isPanelInsideBar()) {
            width -= layoutConfig.getPanelWidth();
        }

        BottomBar bar = new BottomBar(rootWidth() - width, width, rootHeight(), uiAtlas, this);
        bar.setZIndex(topBar.getZIndex());
        bar.setVisible(false);

        return bar;
    }

    /**
     * A group counts as outside only if every tile is outside; one tile inside returns false at
     * once.
     */
    private boolean isGroupOutsideBoard(PieceGroup group) {
        for (PuzzleTile tile : group.getTiles()) {
            if (!isOutsideBoard(tile)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Depth first: a TouchAware node that contains the touch and consumes it stops the walk, so
     * its children do not see the event. Any other node passes the event to each of its children.
     */
    private void dispatchTouch(SceneNode node, TouchInput touchInput) {
        if (!(node instanceof TouchAware) || !((TouchAware) node).contains(touchInput) || !((TouchAware) node).onTouch(touchInput)) {
            node.forEachChild(child -> dispatchTouchToChild(touchInput, child));
        }
    }

    /**
     * The overlay panel covers the game area, and its two actions are forwarded to the callback.
     */
    private OverlayPanel createOverlayPanel(boolean expanded) {
        float left = layoutManager.leftOf(gameArea);
        float top = layoutManager.topOf(gameArea);
        float width = layoutManager.widthOf(gameArea);
        float height = layoutManager.heightOf(gameArea);
        return new OverlayPanel(left, top, width, height, this, uiAtlas, expanded, this::onPanelPrimaryAction, this::onPanelSecondaryAction);
    }

    /**
     * With neither panel configured the count stays 0, so the lists count as empty.
     */
    private boolean arePieceListsEmpty() {
        int count = 0;
        if (layoutConfig.hasMainPanel()) {
            count += mainPieceList.getItems().size();
        }
        if (layoutConfig.hasSecondaryPanel()) {
            count += secondaryPieceList.getItems().size();
        }

        return count == 0;
    }

    private void removePanel(PanelSprite panel) {
        if (panel != null) {
            removeChild(panel);
        }
    }

    /**
     * Resets rotation, converts the tile's board position to scene coordinates, and places it with
     * starter id -1. The group is left non-interactive until commitMagnetGroup enables it.
     */
    private PieceGroup placeTileOnBoard(PuzzleTile tile) throws Exception {
        tile.setRotation(0f);
        float x = tile.getLeft();
        float y = tile.getTop();
        float[] coords = boardView.convertLocalToScene(x, y);
        PieceGroup group = placeTile(tile, coords[0], coords[1], -1);
        group.setInteractive(false);
        return group;
    }

    /**
     * The old sprite is removed and disposed before the new one is added, then refitted, and the
     * board is refreshed.
     */
    private void replaceBackground(Card theme) {
        boardView.removeChild(backgroundSprite);
        backgroundSprite.dispose();
        backgroundSprite = createBackground(theme);
        ImageSprite background = (ImageSprite) backgroundSprite;
        boardView.addChild(background);

        fitBackground();

        puzzleScene.refresh();
    }

    /**
     * Posted to the engine update thread, so the menu toggle changes with other scene updates.
     */
    private void resetMenuToggle() {
        EngineHelper.runOnUpdateThread(this::disableMenuToggle);
    }

    private Unit onDragTutorialFinished() {
        gameCallback.onTileLongPressed();

        return Unit.INSTANCE;
    }

    /**
     * List index 0 is the main list, 1 is the secondary list, and any other value removes the tile
     * from the board.
     */
    private void removeFromList(PuzzleTile tile) {
        switch (tile.getListIndex()) {
            case 0:
                mainPieceList.removeTile(tile);
                break;
            case 1:
                secondaryPieceList.removeTile(tile);
                break;
            default:
                puzzleScene.removeTile(tile);
        }
    }

    /**
     * The task completes only when the commit posted to the update thread calls the emitter.
     */
    private MissionTask snapGroupTask(PieceGroup group) {
        return MissionTask.create(emitter -> scheduleMagnetCommit(group, emitter));
    }

    private void onMenuButtonClicked(BaseEntity ignoredEntity) {
        eventSubject.emit(new CloseHintsEvent());
    }

    /**
     * State is saved before the callback exits, so the board is stored even when the exit is then
     * prompted.
     */
    private void exitGame(boolean promptBeforeSave) {
        saveState();

        gameCallback.exitGame(promptBeforeSave);
    }

    private Unit onFinishClicked() {
        gameCallback.onFinishButtonClicked();

        return Unit.INSTANCE;
    }

    private void markSettingsHintShown() {
        gameCallback.onSettingsHintClosed();
        settingsOpened = true;
    }

    private float borderSmoothness() {
        return AppContextHolder.getInstance().getDimension(getContext(), DimenRes2.piece_border_smoothness);
    }

    private Unit onPanelSecondaryAction() {
        gameCallback.onPanelSecondaryAction();

        return Unit.INSTANCE;
    }

    /**
     * Synchronized so that saves from the update thread and UI callbacks do not overlap. Nothing
     * is saved once the game is finished, or when the board returns no snapshot.
     */
    private synchronized void saveState() {
        if (gameCallback.isGameFinished()) {
            return;
        }

        PuzzleState result = puzzleScene.createSnapshot(gameConfig);
        if (result != null) {
            gameCallback.saveState(gameConfig, result);
        }
    }

    private Unit onPanelPrimaryAction() {
        gameCallback.onPanelPrimaryAction();

        return Unit.INSTANCE;
    }

    /**
     * Scales the entity to fit the game area along its limiting side and centres it; differences
     * of 1 pixel or less are ignored.
     */
    private void fitToArea(ScalableEntity entity, @Nullable CompletionCallback callback, boolean applyTransition) {
        float width = gameAreaWidth();
        float height = gameAreaHeight();
        float aspect = width / height;
        float entityAspect = entity.getScaledWidth() / entity.getScaledHeight();
        float scale = entity.getScale();
        boolean needsScale = false;
        // For example, a 1000x500 area (aspect 2) with a 800x800 entity (aspect 1) is limited by
        // height: scale *= 500/800, and the entity is then centred horizontally.
        if (aspect > entityAspect) {
            if (Math.abs(height - entity.getScaledHeight()) > 1f) {
                needsScale = true;
                scale *= height / entity.getScaledHeight();
            }
        } else {
            if (Math.abs(width - entity.getScaledWidth()) > 1f) {
                needsScale = true;
                scale *= width / entity.getScaledWidth();
            }
        }
        float boardOffsetX = entity.getWidth() * scale;
        float boardOffsetY = entity.getHeight() * scale;
        float targetX = layoutManager.leftOf(gameArea) + (width - boardOffsetX) / 2f;
        float targetY = layoutManager.topOf(gameArea) + (height - boardOffsetY) / 2f;
        // The 0.5 s animation with a 0.5 s delay runs only when the scale changes and a transition
        // is requested; otherwise the values are set at once and the callback fires synchronously.
        boolean needsAnimation = needsScale && applyTransition;
        if (needsAnimation) {
            DelayModifier2 delay = new DelayModifier2(0.5f);
            ScaleTween scaleM = new ScaleTween(0.5f, entity.getScale(), scale, EaseFunctions.easeOut());
            MoveTween move = new MoveTween(0.5f, entity.getX(), targetX, entity.getY(), targetY, EaseFunctions.easeOut());
            ParallelTween parallel = new ParallelTween(move, scaleM);
            parallel.addModifierListener(new EntityModifier.Listener() {
                @Override
                public void onModifierFinished(IModifier<SceneNode> pIModifier, SceneNode pEntity) {
                    if (callback != null) {
                        callback.onCompleted();
                    }
                }

                @Override
                public void onModifierStarted(IModifier<SceneNode> iModifier, SceneNode iEntity) {

                }
            });
            SequenceTween group = new SequenceTween(delay, parallel);
            group.setAutoUnregisterWhenFinished(true);
            entity.clearModifiers();
            entity.registerModifier(group);
        } else {
            entity.setX(targetX);
            entity.setY(targetY);
            entity.setScale(scale);
            if (callback != null) {
                callback.onCompleted();
            }
        }
    }

    /**
     * In the compact layout the dialog belongs to the menu scene; in the wide layout it is the one
     * built in onLoad.
     */
    private BrightnessDialogBase currentBrightnessDialog() {
        if (isCompactLayout) {
            return puzzleMenu.getBrightnessDialog();
        } else {
            return brightnessDialog;
        }
    }

    private void disableMenuToggle() {
        puzzleMenu.setToggleChecked(false);
    }

    /**
     * Chooses a colour resource from the theme's frame style, falling back to the default frame
     * colour.
     */
    private void applyFrameBackground() {
        int frameColor;

        switch (currentTheme.getFrameStyle()) {
            case LIGHT:
                frameColor = TextColorRes.puzzle_background_frame_light_bg;
                break;
            case PASTEL:
                frameColor = TextColorRes.puzzle_background_frame_pastel_bg;
                break;
            case YELLOW:
                frameColor = TextColorRes.puzzle_background_frame_yellow_bg;
                break;
            default:
                frameColor = TextColorRes.puzzle_background_frame;
                break;
        }

        layoutManager.setBackgroundColor(borderArea, frameColor);
    }

    /**
     * Multiplier that scoreMultiplier applies per difficulty level; any level not listed gets 2.5.
     */
    private float difficultyFactor(DifficultyLevel level) {
        switch (level) {
            case KIDS:
                return 1f;
            case MASTER:
                return 2f;
            case GRANDMASTER:
                return 1.7f;
            case DIFF_41x29:
                return 1.4f;
            default:
                return 2.5f;
        }
    }

    /**
     * Runs on the update thread: the group is committed as a magnet placement, becomes draggable
     * again, and the emitter completes its task.
     */
    private void commitMagnetGroup(PieceGroup group, TaskEmitter emitter) {
        puzzleScene.commitGroup(group, PlacementSource.MAGNET, false);
        group.setInteractive(true);
        emitter.onComplete();
    }

    /**
     * Scene-space centre of the game area, where the filter snap indicator is shown.
     */
    private Vec2 gameAreaCenter() {
        return new Vec2(
                layoutManager.leftOf(gameArea).floatValue() + layoutManager.widthOf(gameArea).floatValue() / 2f,
                layoutManager.topOf(gameArea).floatValue() + layoutManager.heightOf(gameArea).floatValue() / 2f
        );
    }

    private void scheduleMagnetCommit(PieceGroup group, TaskEmitter emitter) throws Exception {
        runOnUpdateThread(() -> commitMagnetGroup(group, emitter));
    }


    private Unit onLoaderClosed() {
        gameCallback.onLoaderClosed();

        return Unit.INSTANCE;
    }

    private Unit onOverlayPanelShown() {
        gameCallback.onPanelShown();

        return Unit.INSTANCE;
    }

    private GameMode gameMode() {
        return gameConfig.mode;
    }

    /**
     * Code 1281 is forwarded to the callback; code 532 shows the zoom tutorial only when the
     * interstitial kind is ON_START. Other codes are ignored.
     */
    private void onSceneAction(int action) {
        switch (action) {
            case 1281:
                gameCallback.onSceneAction();
                break;
            case 532:
                if (featureFlags.getInterstitialKind() == InterstitialKind.ON_START) {
                    showZoomTutorial();
                }
                break;
            default:
        }
    }

    private void onBoardTouched() {
        this.gameCallback.onBoardTouched();
    }

    private Unit onMenuAction() {
        gameCallback.onMenuAction();

        return Unit.INSTANCE;
    }

    /**
     * Updates whichever of the hint panel and the magnet panel exist.
     */
    private void setMagnetEnabled(boolean enabled) {
        if (hintPanel != null) {
            hintPanel.setItemEnabled(EditorMenuItem.Magnet, enabled);
        }
        if (magnetMenuPanel != null) {
            magnetMenuPanel.setItemEnabled(EditorMenuItem.Magnet, enabled);
        }
    }

    private void onBackConfirmed() {
        closeSettingsHint();
        showMenu();
    }

    /**
     * Placement runs inside the Single's callable, so an exception from placeTile becomes an error
     * of the Single.
     */
    private Single<PieceGroup> placeTileTask(PuzzleTile tile) {
        return Single.fromCallable(() -> placeTileOnBoard(tile));
    }

    /**
     * Closes any preview before reporting completion with the active scheme.
     */
    private void onFinishShown() {
        setPreviewMode(PreviewMode.NONE);

        gameCallback.onGameCompleted(gameConfig, puzzleScene.getScheme());
    }

    /**
     * The sprite is created and positioned before the board places the tile, so the board sees a
     * tile that already has its sprite.
     */
    private PieceGroup placeTile(PuzzleTile tile, float x, float y, int starterId) {
        TileSprite sprite = createSpriteFor(tile);
        sprite.setPosition(x, y);

        return puzzleScene.placeTile(tile, x, y, starterId);
    }

    /**
     * In the compact layout the menu scene owns the preview buttons; in the wide layout they come
     * from the hint panel, which exists only then.
     */
    private PreviewControls previewControls() {
        if (isCompactLayout) {
            return puzzleMenu.getPreviewControls();
        } else {
            return hintPanel.getPreviewControls();
        }
    }

    private void onBrightnessDialogClosed() {
        unregisterTouchArea(brightnessDialog);
    }

    private void startDragTutorial() {
        if (tutorialPanel != null) {
            tutorialPanel.setOnFinished(this::onDragTutorialFinished);
            tutorialPanel.start();
        }
    }

    /**
     * For example, a level of 0.8 gives the dim overlay an alpha of 0.24; the value is also stored
     * for later fades and passed to the callback.
     */
    private void onBrightnessChanged(Float level) throws Exception {
        brightnessLevel = level;
        float dimAlpha = level * 0.3f;
        dimOverlay.setAlpha(dimAlpha);
        gameCallback.onBrightnessChanged(level);
    }

    /**
     * Fades between 0 and initialAlpha over 0.25 s, keeping the node disabled until the tween
     * ends. When showing, the node becomes visible first and starts at 0. When hiding, it starts
     * at initialAlpha and becomes invisible only at the end.
     */
    private void fade(Enableable enableable, float initialAlpha, boolean isShow) {
        if (isShow) {
            enableable.setVisible(true);
        }
        enableable.setEnabled(false);

        FloatTween tween = new FloatTween(
                0.25f,
                isShow ? 0f : initialAlpha,
                isShow ? initialAlpha : 0f
        );
        tween.setAutoUnregisterWhenFinished(true);
        tween.addModifierListener(new IModifier.IModifierListener<SceneNode>() {
            @Override
            public void onModifierFinished(IModifier<SceneNode> pIModifier, SceneNode pEntity) {
                enableable.setVisible(isShow);
                enableable.setEnabled(true);
            }

            @Override
            public void onModifierStarted(IModifier<SceneNode> pIModifier, SceneNode pEntity) {
            }
        });

        enableable.clearModifiers();
        enableable.registerModifier(tween);
        enableable.setAlpha(isShow ? 0f : initialAlpha);
    }

    /**
     * Visuals switch at once. A premium theme the user does not own is not applied through the
     * callback; a purchase starts instead, but only when the menu is closed or a dialog is open.
     */
    private void applyTheme(Card theme) {
        currentTheme = theme;
        float brightness = computeBrightness(theme, puzzleMenu.getThemeIntensity());
        TextureShaderProgram.Companion.setBrightness(brightness);

        updatePanelScale(theme, brightness);
        replaceBackground(theme);

        if (!theme.isPremium() || gameCallback.isPremiumUser()) {
            gameCallback.applyTheme(theme);
        } else {
            if (!puzzleMenu.isMenuOpen() || puzzleMenu.isDialogOpen()) {
                purchaseCurrentTheme();
            }
        }

        applyFrameColor();
    }

    /**
     * Applies the theme only when its background differs, by reference, from the one the
     * background node holds.
     */
    private void onThemeSelected(ThemePicker.Selection eventValue) throws Exception {
        if (backgroundArea.getBackground() != eventValue.theme.getBackground()) {
            applyTheme(eventValue.theme);
        }
    }

    /**
     * The dim overlay fades to brightnessLevel * 0.3, matching onBrightnessChanged. When it is
     * shown from an edge panel, the brightness dialog is anchored to the preview-background
     * button, and in the wide layout it also becomes a touch area.
     */
    private void setPreviewModeVisible(PreviewMode panelType, boolean isShow, boolean edgePanel) {
        switch (panelType) {
            case POPUP:
                fade(popupLayer, 1f, isShow);
                break;
            case BACKGROUND:
                float origBackgroundAlpha = brightnessLevel * 0.3f;
                fade(dimOverlay, origBackgroundAlpha, isShow);

                if (isShow && edgePanel) {
                    ButtonArea button = previewControls().getButton(EditorMenuItem.PreviewBackground);
                    BrightnessDialogBase dialog = currentBrightnessDialog();
                    if (button != null) {
                        dialog.anchorTo(button, dimension(DimenRes2.brightness_dialog_distance));
                        dialog.show();

                        if (!isCompactLayout) {
                            pushTouchArea(dialog);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Both panel frames are tinted with the theme colour at the given brightness.
     */
    private void updatePanelScale(Card theme, float brightness) {
        if (layoutConfig.hasMainPanel()) {
            mainPanelFrameNode.setTint(ThemeColors.Companion.withBrightness(theme.getColor(), brightness));
        }
        if (layoutConfig.hasSecondaryPanel()) {
            secondaryPanelFrameNode.setTint(ThemeColors.Companion.withBrightness(theme.getColor(), brightness));
        }
    }

    /**
     * Walks the scheme list back and forth. For [A, B, C], B goes to C while moving forward, C
     * turns around to B, B goes to A, and A turns around to B. A list of one returns the current
     * scheme.
     */
    private PuzzleScheme nextScheme() {
        PuzzleScheme current = puzzleScene.getScheme();
        List<PuzzleScheme> availableSchemes = SchemeRegistry.schemesFor(gameConfig.difficulty);

        if (availableSchemes.size() == 1) {
            return current;
        }

        int index = availableSchemes.indexOf(current);

        if (index == 0) {
            cycleForward = true;
            index++;
        } else if (index == availableSchemes.size() - 1) {
            cycleForward = false;
            index--;
        } else {
            index += cycleForward ? 1 : -1;
        }
        return availableSchemes.get(index);
    }

    /**
     * Updates the shader brightness and the panel tint live as the slider moves, and reports the
     * raw slider value.
     */
    private void onThemeSliderChanged(PuzzleMenuScene.SliderValue sliderValue) throws Exception {
        float brightness = computeBrightness(currentTheme, sliderValue.value);
        TextureShaderProgram.Companion.setBrightness(brightness);

        updatePanelScale(currentTheme, brightness);

        gameCallback.onThemeIntensityChanged(sliderValue.value);
    }

    /**
     * Choosing the scheme already in use does nothing. Otherwise the board is reset with the new
     * descriptor and laid out again, and the view zooms without the fullscreen step.
     */
    private void switchScheme(PuzzleScheme scheme) {
        if (puzzleScene.getScheme() == scheme) {
            return;
        }

        SchemeDescriptor desc = SchemeRegistry.descriptorFor(gameConfig.difficulty, scheme);
        puzzleScene.setDescriptor(desc);
        puzzleScene.reset();
        puzzleScene.layoutGroups();

        zoomTo(TransitionType.WITHOUT_FULLSCREEN, null);

        gameCallback.onSchemeChanged(scheme);
    }

    /**
     * Runs only when auto-return is enabled and both lists are empty. Single tiles inside the
     * visible area's tile set that lie wholly off screen go back to the main list. Groups with a
     * tile in that set and all tiles off screen move to the centre of the visible board.
     */
    private void returnOrphanedPieces() {
        if (!layoutConfig.isAutoReturnEnabled() || !arePieceListsEmpty()) {
            return;
        }

        GridRect grid = puzzleScene.getVisibleArea();
        List<PieceGroup> islands = puzzleScene.getGroups();
        List<PuzzleTile> boardPieces = grid.getTiles();
        // Single pieces outside the visible board, returned to the main panel
        List<PuzzleTile> orphanedTiles = new ArrayList<>();
        // Groups outside the visible board, moved to its center
        List<PieceGroup> orphanedGroups = new ArrayList<>();
        for (PieceGroup group : islands) {
            // For multi-tile groups, only the first tile found in the visible set triggers the
            // check, and the loop then stops, so each group is added at most once.
            if (group.getSize() == 1) {
                PuzzleTile tile = group.getTiles().get(0);
                if (boardPieces.contains(tile)) {
                    if (isOutsideBoard(tile)) {
                        orphanedTiles.add(tile);
                    }
                }
            } else {
                for (PuzzleTile tile : group.getTiles()) {
                    if (boardPieces.contains(tile)) {
                        if (isGroupOutsideBoard(group)) {
                            orphanedGroups.add(group);
                        }
                        break;
                    }
                }
            }
        }

        puzzleScene.detachTiles(orphanedTiles);
        puzzleScene.moveToList(orphanedTiles, 0);

        fillPieceList(mainPieceList, orphanedTiles);

        // Fills boardRect with the game area in board coordinates, and its centre becomes the
        // target for the off-screen groups.
        getVisibleBoardRect(boardRect);
        for (PieceGroup group : orphanedGroups) {
            group.moveTo(boardRect.centerX(), boardRect.centerY());
        }
    }

    /**
     * Sums the sizes of all board groups, so tiles still in the lists are not counted.
     */
    private int countPlacedPieces() {
        int count = 0;
        for (PieceGroup group : puzzleScene.getGroups()) {
            count += group.getSize();
        }

        return count;
    }

    private void onZoomTutorialAction(int action) {
        PreviewControls controls = previewControls();
        controls.setHighlighted(EditorMenuItem.Zoom, false);
    }

    private void addPanel(PanelSprite panel) {
        if (panel != null) {
            addChild(panel);
        }
    }

    /**
     * Ignores every event while a tile is being dragged on the board or in either list. For the
     * next-scheme, filter and preview events, a locked premium theme ends handling of that event
     * at once.
     */
    private void onEvent(ButtonAreaHolder event) throws Exception {
        if (!puzzleScene.isDragging() && (!layoutConfig.hasMainPanel() || !mainPieceList.isDragging())
                && (!layoutConfig.hasSecondaryPanel() || !secondaryPieceList.isDragging())) {
            // While the finish menu is visible, Exit closes it and dismisses the tutorial helper;
            // otherwise it saves state and exits with a prompt.
            if (event instanceof ExitEvent) {
                if (topBar.isVisible()) {
                    if (tutorialHelper != null) {
                        tutorialHelper.dismiss();
                    }
                    gameCallback.onFinishMenuClosed();
                    unregisterTouchArea(topBar.getTouchArea());
                } else {
                    exitGame(true);
                }
            }
            if (event instanceof BackEvent) {
                gameCallback.onBackEvent();
            }
            if (event instanceof CloseHintsEvent) {
                closeHints();
            }
            if (event instanceof ExpandMenuEvent) {
                if (((ExpandMenuEvent) event).isExpanded()) {
                    puzzleMenu.expand();
                } else {
                    puzzleMenu.collapse();
                }
            }
            if (event instanceof NextSchemeEvent) {
                if (isThemeLocked()) {
                    return;
                }
                switchToNextScheme();
            }
            if (event instanceof FilterEvent) {
                if (isThemeLocked()) {
                    return;
                }
                toggleFilter();
                gameCallback.onFilterToggled(filterEnabled);
            }
            if (event instanceof PreviewModeEvent) {
                if (isThemeLocked()) {
                    return;
                }
                setPreviewMode(((PreviewModeEvent) event).getMode());
                gameCallback.onPopupPreviewToggled(panelMode == PreviewMode.POPUP);
            }
            if (event instanceof BackgroundPreviewEvent) {
                if (isThemeLocked()) {
                    return;
                }
                changePreviewMode(((BackgroundPreviewEvent) event).getMode(), true);
                gameCallback.onBackgroundPreviewToggled(panelMode == PreviewMode.BACKGROUND);
            }
            // The magnet target is reported with the scene position of the centre of the button's
            // icon, truncated to int.
            if (event instanceof MagnetClickEvent) {
                ButtonArea button = ((MagnetClickEvent) event).getButton();
                IconPair icon = button.getIcon();
                float[] coords = button.convertLocalToScene(
                        icon.getX() + icon.getWidth() / 2f,
                        icon.getY() + icon.getHeight() / 2f
                );
                gameCallback.onMagnetClicked(pieceFinder.findTarget(puzzleScene.getZoomState()), (int) coords[0], (int) coords[1]);
            }
        }
    }

    /**
     * The list is cleared first, so it holds exactly the given tiles, minus any already on the
     * board. Each tile gets a new plain sprite carrying the tile's rotation.
     */
    private void fillPieceList(DragSortList list, List<PuzzleTile> tiles) {
        list.clear();

        for (PuzzleTile tile : tiles) {
            if (puzzleScene.isOnBoard(tile)) {
                continue;
            }
            TileSprite sprite = (TileSprite) createSprite(tile, false);
            sprite.setRotation(tile.getRotation());
            tile.setSprite(sprite);
            list.addSprite(sprite);
        }
        list.updateLayout(false);
    }

    private float frameWidth() {
        return AppContextHolder.getInstance().getDimension(getContext(), DimenRes2.puzzle_frame_w);
    }

    private void dispatchTouchToChild(TouchInput touchInput, SceneNode node) {
        dispatchTouch(node, touchInput);
    }

    private void showTutorialBoard() {
        if (tutorialBoard != null) {
            tutorialBoard.show();
            gameCallback.onTutorialBoardShown();
        }
    }

    /**
     * Maps a 0..1 slider value to a brightness: from min to 1 over the lower half, and from 1 to
     * max over the upper half. For example, min 0.6 at 0.25 gives 0.6 + 0.4 * 0.5 = 0.8, and max
     * 1.4 at 0.75 gives 0.4 * 0.5 + 1 = 1.2.
     */
    private static float computeBrightness(Card card, float volume) {
        float brightnessA;
        float brightnessB = 1f;

        if (volume <= 0.5) {
            brightnessA = card.getMinBrightness();
            brightnessB = (1f - card.getMinBrightness()) * (volume / 0.5f);
        } else {
            brightnessA = (card.getMaxBrightness() - 1f) * ((volume - 0.5f) / 0.5f);
        }

        return brightnessA + brightnessB;
    }

    /**
     * Falls back to 1440 when no cutout layout has been loaded.
     */
    private float boardHeight() {
        if (puzzleLayout != null) {
            return puzzleLayout.getHeight();
        }

        return 1440f;
    }

    /**
     * The callback fires before input switches to WAIT_DOWN; the next down touch then zooms back
     * in.
     */
    private void onFullscreenShown(CompletionCallback callback) {
        if (callback != null) {
            callback.onCompleted();
        }
        inputState = InputState.WAIT_DOWN;
    }

    /**
     * The menu is not opened while a tile is being dragged on the board.
     */
    private void showMenu() {
        if (!puzzleScene.isDragging()) {
            showChildScene(puzzleMenu);
        }
    }

    private float fitScale(GridRect grid) {
        float freeW = gameAreaWidth();
        float freeH = gameAreaHeight();
        return fitScaleFor(grid, freeW, freeH);
    }

    private float boardWidth() {
        if (puzzleLayout != null) {
            return puzzleLayout.getWidth();
        }

        return 2000f;
    }

    private void onMenuShownForZoom() {
        puzzleMenu.showChildScene(zoomLayer);
        PreviewControls controls = previewControls();
        controls.setHighlighted(EditorMenuItem.Zoom, true);
    }

    private void showBackgroundImage() {
        if (backgroundImage == null) {
            backgroundImage = createBoardImage();
            backgroundImage.setZIndex(boardView.getZIndex());
            addChild(backgroundImage);

            sortChildren();
        } else {
            backgroundImage.setVisible(true);
        }

        centerSingleGroup();
    }

    /**
     * Scale at which the grid area, plus an edge margin on each side not touching the board edge,
     * fills the free space along its limiting side. For example, with 200-pixel cells and 4 inner
     * columns, 0.5 + 4 + 0.5 = 5 cells = 1000 pixels, so 800 free pixels give 0.8.
     */
    private float fitScaleFor(GridRect grid, float freeW, float freeH) {
        int boardW = gridLayout.getColumns();
        int boardH = gridLayout.getRows();
        float cornerOffset = edgeMargin();
        float leftOffset = hasMargin(grid, Side.LEFT) ? cornerOffset : 0;
        float rightOffset = hasMargin(grid, Side.RIGHT) ? cornerOffset : 0;
        float topOffset = hasMargin(grid, Side.TOP) ? cornerOffset : 0;
        float bottomOffset = hasMargin(grid, Side.BOTTOM) ? cornerOffset : 0;
        float zoomW = leftOffset + grid.getColumnCount() + rightOffset;
        float zoomH = topOffset + grid.getRowCount() + bottomOffset;
        float scaleByW = freeW / (boardView.getWidth() / boardW * zoomW);
        float scaleByH = freeH / (boardView.getHeight() / boardH * zoomH);
        return Math.min(scaleByW, scaleByH);
    }

    /**
     * Margin in cells that is added around a zoom area on sides not at the board edge.
     */
    private float edgeMargin() {
        if (gameConfig.isCircular()) {
            return 1.5f;
        } else {
            return 0.5f;
        }
    }

    private void onMagnetFinished() throws Exception {
        setMagnetEnabled(true);
    }

    /**
     * Re-applies the frame background, then copies its colour attribute onto the frame sprite so
     * both match the theme.
     */
    private void applyFrameColor() {
        applyFrameBackground();

        Integer themeColor = borderArea.getIntAttribute("color");
        EntityUtils.setColor(boardFrameNode, themeColor);
    }

    /**
     * Without saved state, a running game starts on a shuffled board using the saved or default
     * scheme, and a finished game only loads the scheme. With saved state, groups are rebuilt
     * first and the tiles are then assigned to them.
     */
    private void restoreState() {
        PuzzleState state = gameCallback.loadSavedState(gameConfig);
        if (state == null) {
            GameState type = gameCallback.getGameState();
            if (type == GameState.GAME) {
                puzzleScene.setDescriptor(loadScheme(gameConfig.difficulty));
                puzzleScene.reset();
                puzzleScene.shuffle();
                puzzleScene.setBoardSize(boardWidth(), boardHeight(), gameConfig.isCircular());
                puzzleScene.arrangePieces(true);
                return;
            }
            if (type == GameState.GAME_FINISHED) {
                puzzleScene.setDescriptor(loadScheme(gameConfig.difficulty));
            }
            return;
        }

        puzzleScene.setDescriptor(state.getDescriptor());
        puzzleScene.reset();
        Flip flipMode = state.getFlipMode();
        puzzleScene.setFlipMode(flipMode);

        puzzleScene.setBoardSize(boardWidth(), boardHeight(), gameConfig.isCircular());
        puzzleScene.arrangePieces(false);

        List<GroupRect> savedGroups = state.getGroups();
        List<PieceGroup> groups = new ArrayList<>();

        for (int i = 0; i < savedGroups.size(); i++) {
            GroupRect groupState = savedGroups.get(i);
            PieceGroup group = puzzleScene.createGroup();

            // Saved groups store cell indices and are positioned at cell centres. For example,
            // column 3 with 100-pixel cells gives x = 3.5 * 100 = 350.
            group.setPosition(
                    (groupState.getColumn() + 0.5f) * cellWidth,
                    (groupState.getRow() + 0.5f) * cellHeight
            );
            group.setRotation(groupState.getRotation());

            float anchorX = (groupState.getAnchorColumn() + 0.5f) * cellWidth;
            float anchorY = (groupState.getAnchorRow() + 0.5f) * cellHeight;
            group.setAnchor(new Vec2(anchorX, anchorY));

            groups.add(group);
        }

        for (PieceSpec itemState : state.getPieces()) {
            int index = itemState.getIndex();
            int type = itemState.getListIndex();
            // without a secondary panel the piece goes back to the main one
            if (type == 1 && !layoutConfig.hasSecondaryPanel()) {
                type = 0;
            }
            PuzzleTile tile = puzzleScene.getTile(index);
            tile.setOrientation(itemState.getOrientation());
            tile.setRotation(itemState.getRotation());
            tile.setListIndex(type);
            int groupIdx = itemState.getGroupIndex();
            // A group index of -1 marks a tile that is in no group, such as one in a list.
            if (groupIdx != -1) {
                groups.get(groupIdx).addTile(tile);
            }
        }
        // Groups are added to the board only after all their tiles have been assigned.
        for (PieceGroup group : groups) {
            puzzleScene.addGroup(group);
        }

        PreviewState previewState = state.getPreviewState();
        PreviewMode mode = previewState.getMode();

        // The popup position and scale are restored before setPreviewMode shows it.
        if (mode == PreviewMode.POPUP) {
            popupLayer.setX(previewState.getX());
            popupLayer.setY(previewState.getY());
            popupLayer.setScale(previewState.getScale());
        }

        setPreviewMode(mode);
    }

    /**
     * Solid-colour themes use a 168x168 colour bitmap, and the others load the background image.
     * The sprite gets the lowest z-index on the board.
     */
    private ImageSprite createBackground(Card theme) {
        layoutManager.setBackground(backgroundArea, theme.getBackground());
        ConfigurableBitmapSource source;

        if (theme.isSolidColor()) {
            source = colorBitmapSource(theme.getColor(), 168, 168);
        } else {
            source = bitmapSourceFromUri(backgroundArea.getBackground());
        }

        PreviewImageBuilder builder = new PreviewImageBuilder(
                gameAreaWidth(), gameAreaHeight(), getRenderHost().getTextureManager(),
                source, getVertexBufferManager());

        ImageSprite background = builder.build();
        background.setZIndex(-10000000);
        // The shader's texture scale is the area size over the source size. For example, a
        // 1600-wide area with a 400-wide image gives 4, and tiling is enabled for image themes.
        List<Float> textureScale = new ArrayList<>();
        textureScale.add(Float.valueOf(gameAreaWidth() / source.getWidth()));
        textureScale.add(Float.valueOf(gameAreaHeight() / source.getHeight()));
        TextureShaderProgram.Companion shaderCompanion = TextureShaderProgram.Companion;
        shaderCompanion.setTextureScale(textureScale);
        shaderCompanion.setTiled(!theme.isSolidColor());
        background.setShaderProgram(shaderCompanion.getProgram());

        return background;
    }

    /**
     * Places the tile, then, once placement succeeds, animates the group by the offset before
     * chaining the snap commit.
     */
    private MissionTask magnetTask(PuzzleTile tile, float offX, float offY) {
        return placeTileTask(tile)
                .onSuccess(group -> MagnetAnimations.moveBy(group, offX, offY))
                .flatMapTask(this::snapGroupTask);
    }

    private void zoomTo(TransitionType transitionType, CompletionCallback callback) {
        applyZoom(transitionType, callback, true, true);
    }

    private TileSprite attachCenterPiece(PuzzlePiece piece) {
        TileSprite sprite = (TileSprite) createCenterPieceSprite(piece);
        piece.setSprite(sprite);
        boardView.addChild(sprite);
        return sprite;
    }

    /**
     * Only a single remaining group is re-anchored and moved to the board origin.
     */
    private void centerSingleGroup() {
        List<PieceGroup> islands = puzzleScene.getGroups();
        if (islands.size() == 1) {
            PieceGroup group = islands.get(0);
            group.setAnchor(new Vec2(0f, 0f));
            group.moveTo(0f, 0f);
        }
    }

    /**
     * inputMode resets the zoom area first, and animateOffset is passed to fillPieceLists as its
     * shuffle flag. The lists are refilled and state is saved before any transition starts.
     */
    private void applyZoom(final TransitionType transitionType, @Nullable final CompletionCallback callback, final boolean animateOffset, final boolean inputMode) {
        if (inputMode) {
            puzzleScene.getZoomState().reset();
        }
        fillPieceLists(animateOffset);
        saveState();

        switch (transitionType) {
            case FULLSCREEN:
                CompletionCallback fullscreenCallback = new CompletionCallback() {
                    @Override
                    public void onCompleted() {
                        zoomToArea(callback, true);
                    }
                };
                fitToArea(boardView, fullscreenCallback, true);
                break;
            // Input is dropped while the board fits the whole area; onFullscreenShown then waits
            // for a down touch, and onTouchInput zooms back to the area.
            case FULLSCREEN_WAIT_CLICK:
                inputState = InputState.DISABLED;
                CompletionCallback waitCallback = () -> onFullscreenShown(callback);
                fitToArea(boardView, waitCallback, true);
                break;
            case WITHOUT_FULLSCREEN:
                zoomToArea(callback, true);
                break;
            case WITHOUT_ANIMATION:
                zoomToArea(callback, false);
        }
    }

    private BasePieceSprite createCenterPieceSprite(PuzzlePiece piece) {
        JigsawShape shape = (JigsawShape) piece.getShape();
        float corPieceX = shape.getPosition().getX();
        float corPieceY = shape.getPosition().getY();
        TextureArea region = new TextureArea(boardTextureSource, corPieceX, corPieceY, shape.getWidth(), shape.getHeight());
        PieceSprite sprite = new PieceSprite(piece, region, getVertexBufferManager(), shape.getShapeData());
        sprite.setOffset(corPieceX - piece.getLeft(), corPieceY - piece.getTop());
        sprite.setRotationCenter(0f, 0f);
        sprite.setScaleCenter(0f, 0f);
        return sprite;
    }

    /**
     * Scales the board so the zoom area fills the game area, then offsets it so the area's first
     * column and row (minus the margin) sit at the game area's top-left.
     */
    private void zoomToArea(final CompletionCallback callback, boolean animate) {
        GridRect grid = puzzleScene.getZoomState().getArea();

        float scale = fitScale(grid);

        int boardW = gridLayout.getColumns();
        int boardH = gridLayout.getRows();

        float cellW = boardView.getWidth() / boardW * scale;
        float cellH = boardView.getHeight() / boardH * scale;

        float cornerOffset = edgeMargin();
        float leftOffset = hasMargin(grid, Side.LEFT) ? cornerOffset : 0;
        float topOffset = hasMargin(grid, Side.TOP) ? cornerOffset : 0;
        // For example, with 160-pixel scaled cells, column 2 and margin 0.5 give offsetX = -160 *
        // 1.5 = -240.
        float offsetX = -cellW * (grid.getColumn() - leftOffset);
        float offsetY = -cellH * (grid.getRow() - topOffset);

        float freeW = gameAreaWidth();
        float freeH = gameAreaHeight();

        float anchoredW = boardView.getWidth() * scale;
        float anchoredH = boardView.getHeight() * scale;

        // A board narrower than the free space is centred. A wide board whose right edge would
        // leave a gap is pushed right to the free edge. The same rules apply vertically.
        if (anchoredW < freeW) {
            offsetX += (freeW - anchoredW) / 2f;
        } else if (freeW > anchoredW + offsetX) {
            offsetX = freeW - anchoredW;
        }

        if (anchoredH < freeH) {
            offsetY += (freeH - anchoredH) / 2f;
        } else if (freeH > anchoredH + offsetY) {
            offsetY = freeH - anchoredH;
        }

        float endX = layoutManager.leftOf(gameArea) + offsetX;
        float endY = layoutManager.topOf(gameArea) + offsetY;
        boardView.setScaleCenter(0f, 0f);
        float currentScale = boardView.getScale();


        if (animate) {
            MoveTween translation = new MoveTween(0.6f, boardView.getX(), endX, boardView.getY(), endY, EaseFunctions.easeOut());
            ScaleTween scaleM = new ScaleTween(0.6f, currentScale, scale, EaseFunctions.easeOut());
            ParallelTween parallel = new ParallelTween(translation, scaleM);
            parallel.setAutoUnregisterWhenFinished(true);
            parallel.addModifierListener(new IModifier.IModifierListener<SceneNode>() {
                @Override
                public void onModifierFinished(IModifier<SceneNode> pIModifier, SceneNode pEntity) {
                    returnOrphanedPieces();
                    if (callback != null) {
                        callback.onCompleted();
                    }
                }

                @Override
                public void onModifierStarted(IModifier<SceneNode> pIModifier, SceneNode pEntity) {

                }
            });
            boardView.registerModifier(parallel);
        } else {
            boardView.setX(endX);
            boardView.setY(endY);
            boardView.setScale(scale);
            if (callback != null) {
                callback.onCompleted();
            }
        }
    }

    private TileSprite attachRingPiece(CircularPuzzlePiece piece) {
        TileSprite sprite = (TileSprite) createRingPieceSprite(piece);
        piece.setSprite(sprite);
        boardView.addChild(sprite);
        return sprite;
    }

    private void showLoader() {
        loadingScreen.setOnClosed(this::onLoaderClosed);
    }

    /**
     * A side has a margin only when the grid area does not touch that edge of the board. For
     * example, column 0 has no left margin.
     */
    private boolean hasMargin(GridRect grid, Side side) {
        switch (side) {
            case LEFT:
                return grid.getColumn() != 0;
            case RIGHT:
                return grid.getColumn() + grid.getColumnCount() != gridLayout.getColumns();
            case TOP:
                return grid.getRow() != 0;
            case BOTTOM:
                return grid.getRow() + grid.getRowCount() != gridLayout.getRows();
            default:
                return false;
        }
    }

    /**
     * The stroke width and edge smoothness come from dimension resources; the sprite samples the
     * board texture at the shape's board position.
     */
    private BasePieceSprite createRingPieceSprite(CircularPuzzlePiece piece) {
        CircularShape shape = (CircularShape) piece.getShape();
        float corPieceX = shape.getPosition().getX();
        float corPieceY = shape.getPosition().getY();

        TextureArea region = new TextureArea(boardTextureSource, corPieceX, corPieceY, shape.getWidth(), shape.getHeight());
        float strokeW = AppContextHolder.getInstance().getDimension(getContext(), DimenRes2.piece_border_width);
        CircularPieceSprite sprite = new CircularPieceSprite(piece, region, getVertexBufferManager(), shape.getShapeData(), strokeW, borderSmoothness());
        sprite.setOffset(corPieceX - piece.getLeft(), corPieceY - piece.getTop());
        sprite.setRotationCenter(0f, 0f);
        sprite.setScaleCenter(0f, 0f);
        return sprite;
    }

    private MenuButtonBar createMenuButtonBar() {
        float menuBtnHeight = AppContextHolder.getInstance().getDimension(getContext(), DimenRes2.game_menu_btn_height);
        MenuButtonBar bar = new MenuButtonBar(
                rectOf(mainPanelArea),
                menuBtnHeight,
                this,
                getVertexBufferManager(),
                uiAtlas);

        bar.setOnClickListener(this::onMenuButtonClicked);
        bar.setZIndex(mainPieceList.getZIndex() + 1);

        return bar;
    }

    /**
     * Does nothing while any child scene is shown. In the compact layout the menu opens first, and
     * the zoom layer is shown from onMenuShownForZoom.
     */
    private void showZoomTutorial() {
        if (getChildScene() != null) {
            return;
        }
        if (zoomLayer != null && !puzzleScene.isCompleted()) {
            if (isCompactLayout) {
                puzzleMenu.setOnShown(this::onMenuShownForZoom);
                showMenuIfIdle();
            } else {
                showChildScene(zoomLayer);
                previewControls().setHighlighted(EditorMenuItem.Zoom, true);
            }

            gameCallback.onZoomTutorialShown(difficulty);

            autoStartDone = true;
        }
    }

    /**
     * The image copies the board view's position, scale and scale centre so that, on the finished
     * screen, it sits over the board.
     */
    private ImageSprite createBoardImage() {
        TextureArea region = new TextureArea(boardTextureSource, 0f, 0f, boardBitmap.getWidth(), boardBitmap.getHeight());
        ImageSprite image = new ImageSprite(boardView.getX(), boardView.getY(), region, EngineHelper.vertexBufferManager());

        image.setScale(boardView.getScale() + 0.0001f);
        image.setScaleCenter(
                boardView.getScaleCenterX(),
                boardView.getScaleCenterY()
        );
        return image;
    }

    private void closeSettingsHint() {
        if (settingsScreen != null) {
            settingsScreen.stopAnimation();
            settingsScreen.dismiss();
            markSettingsHintShown();
        }
    }

    private void zoomToAreaAnimated() {
        zoomToArea(null, true);
    }

    /**
     * Opens the menu only when no child scene is shown, the game is not finished, and no menu
     * dialog is open.
     */
    private void showMenuIfIdle() {
        if (getChildScene() == null && !gameCallback.isGameFinished() && !puzzleMenu.isDialogOpen()) {
            showMenu();
        }
    }

    private PuzzleBoard createBoard(GameMode mode, TrayInfo viewport, Difficulty difficulty, PiecesSortingData sort, SceneNode node, PuzzleGameScreen callback) {
        switch (mode) {
            case JIGSAW:
                return new JigsawBoard(viewport, difficulty, gameConfig.jigsawOptions, sort, node, callback);
            case CIRCLE:
                return new CircleBoard(viewport, difficulty, sort, node, callback);
            default:
                throw new IllegalArgumentException("Unknown game mode: " + mode);
        }
    }

    /**
     * The timer bar exists only when ads are enabled; it is placed at the right edge with the top
     * bar's z-index.
     */
    private void createTimerBar() {
        if (layoutConfig.hasAds()) {
            int timerWidth = layoutConfig.getTimerBarWidth();
            float width = timerWidth;
            timerBar = new TimerBar(rootWidth() - width, width, rootHeight(), uiAtlas, this);
            timerBar.setZIndex(topBar.getZIndex());
        }
    }

    /**
     * Built at most once, when the feature flag is on and the hint has not yet been closed. It
     * points at the menu's settings rect in the compact layout, or at the settings button
     * otherwise.
     */
    private void showSettingsHint() {
        if (featureFlags.isSettingsHintEnabled() && !settingsOpened && settingsScreen == null) {
            RectF objRect = isCompactLayout
                    ? puzzleMenu.getSettingsRect() : previewControls().getButtonRect(EditorMenuItem.Settings);
            settingsScreen = new TutorialHandOverlay(
                    layoutConfig,
                    objRect,
                    getContext(), assetManager,
                    getRenderHost(), this, uiAtlas
            );
            settingsScreen.show();

            gameCallback.onSettingsHintShown();
        }
    }

    /**
     * The outline is added to the board view before the sprite, and the sprite keeps a reference
     * to it.
     */
    private TileSprite attachJigsawPiece(PuzzleTile tile) {
        TileSprite sprite = (TileSprite) createSprite(tile, false);
        PieceOutlineSprite outline = (PieceOutlineSprite) createSprite(tile, true);
        sprite.setOutline(outline);
        tile.setSprite(sprite);
        boardView.addChild(outline);
        boardView.addChild(sprite);
        return sprite;
    }

    /**
     * The loop does not stop at the first match, so the last theme with the saved id wins. A
     * premium theme the user does not own falls back to the default.
     */
    private void loadTheme() {
        String id = gameCallback.getThemeId();

        Card theme = ThemeConfig.DEFAULT;

        for (Card candidate : gameConfig.themes.getThemes()) {
            if (candidate.getId().equals(id)) {
                theme = candidate;
            }
        }

        if (!theme.isPremium() || gameCallback.isPremiumUser()) {
            currentTheme = theme;
        } else {
            currentTheme = ThemeConfig.DEFAULT;
        }

        gameCallback.applyTheme(currentTheme);
    }

    /**
     * Counts fixed tiles among all tile sprites on the board layer, not only those in the given
     * list. It reports that count at the scene position of the first given tile.
     */
    private void reportFixedPieces(List<PuzzleTile> tiles, @Nullable PlacementInfo placementInfo) {
        BaseEntity layer = (PuzzleBoardView) puzzleScene.getLayer();
        List<BasePieceSprite> objects = new LinkedList<>();
        int fixedPieces = 0;

        for (int i = 0; i < layer.getChildCount(); i++) {
            SceneNode node = layer.getChild(i);
            if (node instanceof TileSprite) {
                BasePieceSprite sprite = (TileSprite) node;
                if (tiles.contains(sprite.getTile())) {
                    objects.add(sprite);
                }
                if (sprite.getTile().isFixed()) {
                    fixedPieces++;
                }
            }
        }

        if (fixedPieces > 0) {
            PuzzleTile piece = tiles.get(0);
            float[] coords = boardView.convertLocalToScene(piece.getLeft(), piece.getTop());
            gameCallback.onPiecesFixed(fixedPieces, coords[0], coords[1], placementInfo);
        }
    }

    /**
     * The front texture comes from the shape's own group. The back texture comes from the group of
     * the tile's current shape, which can differ after tiles have been arranged.
     */
    private void assignPieceTextures() {
        for (CutoutGroup group : puzzleLayout.getGroups()) {
            for (PieceShape shape : group.getShapes()) {
                int index = shape.getIndex();
                PuzzleTile tile = puzzleScene.getTile(index);
                if (tile != null) {
                    int innerIndex = puzzleLayout.groupIndexOf(index);
                    tile.setFrontTexture(pieceTextures[innerIndex]);
                    int backIndex = puzzleLayout.groupIndexOf(tile.getShape().getIndex());
                    tile.setBackTexture(pieceTextures[backIndex]);
                }
            }
        }
    }

    /**
     * The touch is tracked against the render host size, then offered to this scene's node tree
     * and then to each child scene in list order.
     */
    public void dispatchSceneTouch(TouchInput ev) {
        getRenderHost().getTouchTracker().track(ev, getRenderHost().getWidth(), getRenderHost().getHeight());

        dispatchTouch(this, ev);

        for (ChildScene scene : sceneList) {
            dispatchTouch(scene, ev);
        }
    }

    /**
     * A positive count is shown as the number; zero or less shows "+" with a different label
     * resource.
     */
    public void updateHintCount(int remainingHintsCount) {
        String label;
        int labelRes;
        if (remainingHintsCount > 0) {
            label = String.valueOf(remainingHintsCount);
            labelRes = StringResourceIds.game_menu_btn_label;
        } else {
            labelRes = StringResourceIds.game_menu_btn_label_plus;
            label = "+";
        }
        if (hintPanel != null) {
            hintPanel.setBadge(label, labelRes);
        }
        if (magnetMenuPanel != null) {
            magnetMenuPanel.setBadge(label, labelRes);
        }
    }

    public void setHintActive(boolean active) {
        if (active) {
            hintController.start();
        } else {
            hintController.stop();
        }
    }

    /**
     * Disables the magnet, then takes each fixed piece out of its list and schedules its placement
     * with a stagger of 0.05 s per index. For example, the fourth piece starts at 0.15 s. The
     * magnet is re-enabled when the merged tasks complete.
     */
    public void useMagnet() {
        setMagnetEnabled(false);

        float offsetX = dimension(DimenRes2.magnet_piece_offset_x);
        float offsetY = dimension(DimenRes2.magnet_piece_offset_y);

        List<PuzzleTile> fixedPieces = pieceFinder.findFixedPieces(puzzleScene.getZoomState());
        List<MissionTask> tasks = new ArrayList<>();
        for (int i = 0; i < fixedPieces.size(); i++) {
            PuzzleTile tile = fixedPieces.get(i);
            removeFromList(tile);
            tasks.add(EntityUtils.delay(i * 0.05f, this).andThen(magnetTask(tile, offsetX, offsetY)));
        }

        disposables.add(
                MissionTask.merge(tasks)
                        .subscribe(this::onMagnetFinished)
        );
    }

    @Override
    public void onListScrolled() {
        this.gameCallback.onListScrolled();
    }

    public void resetMenuToggleLater() {
        resetMenuToggle();
    }

    public void notifyMenuShown() {
        this.gameCallback.notifyMenuShown();
    }

    public void notifyMenuHidden() {
        gameCallback.notifyMenuHidden();
    }

    @Override
    public void onTileDragged(boolean dragged) {
        this.gameCallback.onTileDragged(dragged);
    }

    public void notifyZoomChanged(float strength) {
        gameCallback.notifyZoomChanged(strength);
    }

    /**
     * The new URI takes effect at once, because reloadBoardTexture rebuilds the texture and
     * repoints every region that uses it.
     */
    public void setImage(Uri uri) {
        gameConfig.imageUri = uri;
        reloadBoardTexture();
    }

    @Override
    public void onTileLongPressed() {
        this.gameCallback.onTileLongPressed();
    }

    /**
     * Besides closing the settings hint, this marks it as shown even when no hint was open.
     */
    public void closeHints() {
        closeSettingsHint();
        showMenuIfIdle();
        markSettingsHintShown();
    }

    public void closeTutorials() {
        if (tutorialPanel != null && tutorialPanel.isShowing()) {
            tutorialPanel.hide();
        }
        if (tutorialBoard != null) {
            tutorialBoard.hide();
            gameCallback.onTutorialBoardClosed();
        }
        gameCallback.onTutorialsClosed();
    }

    public void enableTouchBinding() {
        setBindTouchOnDown(true);
        setBindTouchOnMove(true);
    }

    public void onThemeDialogClosed() {
        gameCallback.applyTheme(currentTheme);
        puzzleMenu.setTheme(getCurrentTheme());

        resetMenuToggle();
    }

    @Override
    public void onTileRotated(boolean rotated) {
        this.gameCallback.onTileRotated(rotated);
    }

    public void switchToNextScheme() {
        switchScheme(nextScheme());
    }

    @Override
    public void onTileFlipped(boolean flipped) {
        this.gameCallback.onTileFlipped(flipped);
    }

    /**
     * DISABLED drops every touch. In WAIT_DOWN, the first down event zooms back in, re-enables
     * input and is not passed on; other events in that state go on to the scene.
     */
    @Override
    public boolean onTouchInput(TouchInput touchInput) {
        switch (inputState) {
            case DISABLED:
                return false;
            case WAIT_DOWN:
                if (touchInput.isActionDown()) {
                    zoomToAreaAnimated();
                    inputState = InputState.ENABLED;
                    return false;
                }
        }
        return super.onTouchInput(touchInput);
    }

    public void previewTheme(Card theme) {
        puzzleMenu.previewTheme(theme);
    }

    @Override
    public OverlayNode getPopup() {
        return popupLayer;
    }

    public void purchaseCurrentTheme() {
        gameCallback.purchaseTheme(currentTheme.getId());
    }

    /**
     * Limits a proposed board position so the zoom area with its margins stays in the game area. A
     * larger area can be panned until an edge meets the game area's edge. A smaller area ignores x
     * and y and is aligned left, right or centred according to which board edges it touches.
     */
    public float[] clampBoardPosition(float scale, float x, float y) {
        PuzzleBoard board = puzzleScene;
        if (board == null) {
            return new float[] {x, y};
        }

        GridRect grid = board.getZoomState().getArea();

        float freeW = gameAreaWidth();
        float freeH = gameAreaHeight();
        float fieldX = gameAreaLeft();
        float fieldY = gameAreaTop();
        int boardW = gridLayout.getColumns();
        int boardH = gridLayout.getRows();
        float cellW = boardView.getWidth() / boardW;
        float cellH = boardView.getHeight() / boardH;

        float cornerOffset = edgeMargin();

        float handleW = (grid.getColumn() - (hasMargin(grid, Side.LEFT) ? cornerOffset : 0)) * cellW * scale;
        float handleH = (grid.getRow() - (hasMargin(grid, Side.TOP) ? cornerOffset : 0)) * cellH * scale;

        float rawW = (grid.getColumnCount() + (hasMargin(grid, Side.LEFT) ? cornerOffset : 0)
                + (hasMargin(grid, Side.RIGHT) ? cornerOffset : 0)) * cellW * scale;
        float rawH = (grid.getRowCount() + (hasMargin(grid, Side.TOP) ? cornerOffset : 0)
                + (hasMargin(grid, Side.BOTTOM) ? cornerOffset : 0)) * cellH * scale;

        float nextX, nextY;
        // The result is min(max(x, minX), fieldX - handleW): the area's left edge cannot go right
        // of the field's left, and its right edge cannot go left of the field's right.
        if (rawW > freeW) {
            nextX = fieldX - handleW;
            float minX = fieldX + freeW - (handleW + rawW);
            float clampedX = x < minX ? minX : x;
            if (!(clampedX > nextX)) {
                nextX = clampedX;
            }
        } else {
            // An area touching only the left board edge is left-aligned, one touching only the
            // right edge is right-aligned, and one touching both or neither is centred.
            boolean fixedLeft = grid.getColumn() == 0;
            boolean fixedRight = grid.getColumn() + grid.getColumnCount() == boardW;
            if (!fixedLeft || fixedRight) {
                if (fixedRight && !fixedLeft) {
                    fieldX += freeW;
                    handleW += rawW;
                } else {
                    fieldX += (freeW - rawW) / 2f;
                }
            }
            nextX = fieldX - handleW;
        }

        if (rawH > freeH) {
            nextY = fieldY - handleH;
            float minY = fieldY + freeH - (handleH + rawH);
            float clampedY = y < minY ? minY : y;
            if (!(clampedY > nextY)) {
                nextY = clampedY;
            }
        } else {
            boolean fixedTop = grid.getRow() == 0;
            boolean fixedBottom = grid.getRow() + grid.getRowCount() == boardH;
            if (!fixedTop || fixedBottom) {
                if (fixedBottom && !fixedTop) {
                    fieldY += freeH;
                    handleH += rawH;
                } else {
                    fieldY += (freeH - rawH) / 2f;
                }
            }
            nextY = fieldY - handleH;
        }

        return new float[] {nextX, nextY};
    }

    @Override
    public void onTilesMoved(List<PieceMove> boardOffsets, PlacementSource source, List<PieceGroup> placedPieces, int rot) {
        gameCallback.onTilesMoved(boardOffsets, source, placedPieces, rot);
    }

    public void setMenuProgress(float value) {
        this.puzzleMenu.setProgress(value);
    }

    @Override
    public void setFilterEnabled(boolean enabled) {
        filterEnabled = enabled;
        if (layoutConfig.hasMainPanel()) {
            mainPieceList.setFilterEnabled(enabled);
        }
        if (layoutConfig.hasSecondaryPanel()) {
            secondaryPieceList.setFilterEnabled(enabled);
        }
        previewControls().setFilterEnabled(enabled);
        puzzleScene.refreshLists(false);
    }

    public void setBrightness(float value) {
        currentBrightnessDialog().setValue(value);
    }

    public RectF rectOf(LayoutNode node) {
        return new RectF(
                layoutManager.leftOf(node),
                layoutManager.topOf(node),
                layoutManager.leftOf(node) + layoutManager.widthOf(node).floatValue(),
                layoutManager.topOf(node) + layoutManager.heightOf(node).floatValue()
        );
    }

    /**
     * Does nothing before the board view exists; otherwise the position is clamped for the new
     * scale before it is applied.
     */
    public void setBoardTransform(float scale, float x, float y) {
        if (boardView == null) {
            return;
        }

        float[] coords = clampBoardPosition(scale, x, y);

        boardView.setScale(scale);
        boardView.setPosition(coords[0], coords[1]);
    }

    /**
     * Saves, then reports fixed pieces and tries the settings hint for each placed group. With
     * AFTER_3_PIECES, the zoom tutorial is shown once three tiles are in board groups, unless it
     * has already run.
     */
    @Override
    public void onGroupsPlaced(List<PieceGroup> groups, @Nullable PlacementInfo placementInfo) {
        saveState();

        for (PieceGroup group : groups) {
            if (!group.isPlaced()) {
                continue;
            }
            reportFixedPieces(group.getTiles(), placementInfo);
            showSettingsHint();
        }

        if (featureFlags.getInterstitialKind() == InterstitialKind.AFTER_3_PIECES) {
            if (!autoStartDone && countPlacedPieces() >= 3) {
                showZoomTutorial();
            }
        }
    }

    public Card getCurrentTheme() {
        return currentTheme;
    }

    public void selectTheme(Card theme) {
        puzzleMenu.selectTheme(theme);
    }

    /**
     * After a drop the outline switches to its big size, and the board is checked for pieces that
     * have left the view.
     */
    @Override
    public void onTileDropped(PuzzleTile tile, float x, float y, int starterId) {
        placeTile(tile, x, y, starterId);
        tile.setOutlineSize(PieceOutlineSprite.SizeType.BIG);
        returnOrphanedPieces();
    }

    public void setPreviewMode(PreviewMode mode) {
        changePreviewMode(mode, false);
    }

    public float gameAreaHeight() {
        return sizeOf(gameArea)[1];
    }

    /**
     * The old mode is hidden before the new one is shown, so choosing the same mode fades it out
     * and back in.
     */
    public void changePreviewMode(PreviewMode mode, boolean edgePanel) {
        setPreviewModeVisible(panelMode, false, false);
        setPreviewModeVisible(mode, true, edgePanel);
        panelMode = mode;
        previewControls().setPreviewMode(mode);
    }

    /**
     * The order here matters. Shapes need puzzleLayout, cell sizes need the grid, restoreState
     * needs cell sizes, and sprites need both board and piece textures. Panels and lists follow
     * layoutManager.measure, and tutorials anchor to buttons that exist only after the panels are
     * built.
     */
    @Override
    public void onLoad() {
        super.onLoad();

        uiAtlas.load();

        enableTouchBinding();

        // Kept so onShow can tell a restored game from a fresh one; restoreState loads the state
        // again itself.
        PuzzleState state = gameCallback.loadSavedState(gameConfig);
        savedState = state;
        if (state != null) {
            gameCallback.onStateRestored(state);
        }

        if (gameConfig.hasCutouts()) {
            puzzleLayout = pieceFactory.load(gameConfig.cutout, assetManager, gameConfig.difficulty);
        }

        ShapeSet shapeSet = puzzleScene.getShapeSet();
        List<PieceShape> shapes = collectPieceShapes();
        // For example, a 2000x1440 board on a 10x8 grid gives 200x180 cells.
        gridLayout = new BoardLayout(shapeSet, shapes);
        gridColumns = gridLayout.getColumns();
        gridRows = gridLayout.getRows();
        cellWidth = boardWidth() / gridColumns;
        cellHeight = boardHeight() / gridRows;

        float rotateLimit = AppContextHolder.getInstance().getDimension(getContext(), DimenRes2.rotate_limit_distance);
        puzzleScene.setRotateLimit(rotateLimit);
        puzzleScene.setup(gridLayout, cellWidth, cellHeight, useSmoothRotation);
        boardView.setBoardWidth(boardWidth());
        boardView.setBoardHeight(boardHeight());
        boardView.setScaleCenter(0f, 0f);
        boardView.setController(puzzleScene);
        touchController.setScene(this);
        getRenderHost().getShaderManager().load(TextureShaderProgram.Companion.getProgram());

        backgroundSprite = createBackground(currentTheme);
        // measure must run before createPanels, because panel rects are read from the measured
        // layout.
        layoutManager.measure();
        createPanels();

        topBar.setVisible(false);

        setSceneTouchListener(puzzleScene);
        addChild(boardView);
        boardView.addChild(backgroundSprite);

        if (isCompactLayout) {
            if (gameConfig.menuOptions.hasMenuButton()) {
                menuButton = createMenuButtonBar();
                registerTouchArea(menuButton);
                addChild(menuButton);
            }
            if (gameConfig.menuOptions.hasMagnet()) {
                magnetMenuPanel = createMagnetMenuPanel(mainPanelArea);
                addChild(magnetMenuPanel);
            }
            if (gameConfig.exitOnBack) {
                addTopPanels();
            }
        } else if (layoutConfig.hasMainPanel()) {
            addTopPanels();
        }

        if (layoutConfig.hasSecondaryPanel()) {
            secondaryTopPanelLeft = createTopPanel(secondaryPanelArea, true);
            addPanel(secondaryTopPanelLeft);
            secondaryTopPanelRight = createTopPanel(secondaryPanelArea, false);
            addPanel(secondaryTopPanelRight);
        }

        initChildScenes();
        // The board texture must exist before the preview sprites and tile sprites, which all
        // sample it.
        createBoardTexture();
        createPreviewSprites();
        touchController.setListener(this);
        touchController.setTarget(boardView);
        EntityUtils.attach(this);

        // Only the wide layout needs its own brightness dialog; it must exist before the
        // subscription below reads currentBrightnessDialog.
        if (!isCompactLayout) {
            float value = brightnessLevel;
            brightnessDialog = new BrightnessDialog(this, uiAtlas, ArrowSide.Left, value);
            brightnessDialog.setZIndex(topBar.getZIndex() + 1);
            brightnessDialog.setOnClosed(this::onBrightnessDialogClosed);
            addChild(brightnessDialog);
        }

        disposables.add(currentBrightnessDialog().values().subscribe(this::onBrightnessChanged));
        disposables.add(puzzleMenu.themeSelections().subscribe(this::onThemeSelected));
        disposables.add(puzzleMenu.sliderValues().subscribe(this::onThemeSliderChanged));

        // Restore runs before the piece sizes are set and groups are laid out, so restored
        // positions are the ones laid out.
        restoreState();
        applyPieceSizeCalculator();
        puzzleScene.layoutGroups();
        fitBackground();

        initBoardFrame();

        // Piece textures are loaded and assigned before initTiles and createPieceSprites, which
        // build sprites from them.
        if (gameConfig.hasCutouts()) {
            loadPieceTextures();
            assignPieceTextures();
        }

        puzzleScene.initTiles();
        createPieceSprites();

        // The lists stay hidden until onShow makes them visible for a running game.
        if (layoutConfig.hasMainPanel()) {
            mainPieceList.setVisible(false);
        }
        if (layoutConfig.hasSecondaryPanel()) {
            secondaryPieceList.setVisible(false);
        }

        loadingScreen.start();
        // With skipLoader, the loader is shown already complete and without animation.
        if (gameConfig.skipLoader) {
            loadingScreen.setAnimated(false);
            loadingScreen.setProgress(100f);
        }
        addChild(loadingScreen);
        if (timerBar != null) {
            addChild(timerBar);
        }
        if (progressBar != null) {
            addChild(progressBar);
        }

        addChild(topBar);

        // Create bottom bar
        bottomBar = createBottomBar();
        addChild(bottomBar);

        // The zoom tutorial is anchored to the zoom button, offset by the menu scene's offsets,
        // and is added to sceneList only here.
        if (featureFlags.isZoomTutorialEnabled()) {
            RectF zoomRect = previewControls()
                    .getButtonRectAt(EditorMenuItem.Zoom, puzzleMenu.getOffsetX(), puzzleMenu.getOffsetY());

            zoomLayer = new ZoomTutorialLayer(layoutConfig, zoomRect, this, getContext(), assetManager, getRenderHost(), uiAtlas);
            zoomLayer.setActionListener(this::onZoomTutorialAction);
            sceneList.add(zoomLayer);
        }

        // The rotate tutorial takes priority; the ON_START zoom tutorial runs only when the rotate
        // tutorial is not shown.
        if (featureFlags.isRotateTutorialEnabled() && tutorialRotate != null) {
            showChildScene(tutorialRotate);

            gameCallback.onRotateTutorialShown();
        } else if (featureFlags.getInterstitialKind() == InterstitialKind.ON_START) {
            showZoomTutorial();
        }

        if (featureFlags.isBoardTutorialEnabled()) {
            PuzzleTile firstTile = (PuzzleTile) puzzleScene.getTiles().get(0);
            tutorialBoard = new TutorialOverlay(boardView, firstTile, this, uiAtlas);
        }

        if (featureFlags.isTutorialHelperEnabled()) {
            tutorialHelper = new TutorialHelper(this, topBar, isCompactLayout);
        }

        pieceLayoutFactory = createOverlayPanel(gameConfig.showOverlayPanel);
        tutorialPanelNode = createFinishButton(gameConfig.finishLabel);

        // Every UI event passes through the one-second throttle before onEvent sees it.
        disposables.add(
                eventSubject.throttle(1000L, TimeUnit.MILLISECONDS)
                        .subscribe(this::onEvent)
        );

        PieceShader.getInstance().setBorderColor(ColorConverter.fromColorRes(TextColorRes.piece_border));
    }

    public float rootHeight() {
        return sizeOf(rootArea)[1];
    }

    public float gameAreaLeft() {
        return positionOf(gameArea)[0];
    }

    public void setGroupMode(boolean groupMode) {
        puzzleMenu.getSettingsPanel().setGroupMode(groupMode);
    }

    /**
     * On the second frame, once the scene has drawn, the start is reported, the loader's close
     * callback is set, and the tutorials and the hint controller are started.
     */
    @Override
    protected void onManagedDraw(org.andengine.opengl.util.GLState glState, ViewCamera camera) {
        super.onManagedDraw(glState, camera);

        if (frameCount == 1) {
            gameCallback.onGameStarted(gameConfig, puzzleScene.getScheme());
            showLoader();
            startDragTutorial();
            showTutorialBoard();
            hintController.setEnabled(true);
            hintController.stop();
        }

        frameCount++;
    }

    /**
     * Returns 1 before setup; otherwise the fit scale of the current zoom area times the
     * difficulty factor. For example, 0.8 at MASTER gives 1.6.
     */
    public float scoreMultiplier() {
        if (gameConfig == null || puzzleScene == null) {
            return 1f;
        }

        return currentZoom() * difficultyFactor(difficulty);
    }

    public void setMenuToggle(boolean checked) {
        puzzleMenu.setToggleChecked(checked);
    }

    @Override
    public void onPuzzleCompleted() {
        showFinish(true, this::onFinishShown);
    }

    public void setZoomEnabled(boolean isEnabled) {
        boardTransform.setEnabled(isEnabled);
    }

    /**
     * The zoom is the scale that fits the current zoom area, not the board view's live scale.
     */
    public float currentZoom() {
        if (gameConfig == null || puzzleScene == null) {
            return 1f;
        }

        GridRect grid = puzzleScene.getZoomState().getArea();

        return fitScale(grid);
    }

    /**
     * Uses the scheme saved for this difficulty id, or the difficulty's default when the id does
     * not resolve.
     */
    public SchemeDescriptor loadScheme(Difficulty difficultyConfig) {
        String configSchemeId = gameCallback.getSavedSchemeId(difficultyConfig.getId());
        PuzzleScheme scheme = PuzzleScheme.fromId(configSchemeId);
        if (scheme != null) {
            return SchemeRegistry.descriptorFor(difficultyConfig, scheme);
        } else {
            return SchemeRegistry.defaultDescriptor(difficultyConfig);
        }
    }

    public void setKeepRotation(boolean keepRotation) {
        puzzleMenu.getSettingsPanel().setKeepRotation(keepRotation);
    }

    public ScalableEntity getBoardView() {
        return boardView;
    }

    public void setHintsLimit(boolean hintsLimit) {
        puzzleMenu.getSettingsPanel().setHintsLimit(hintsLimit);
    }

    @Override
    public void updateSchemeButton() {
        PreviewControls controls = previewControls();
        controls.setNextSchemeLarger(isNextSchemeLarger());
    }

    @Override
    public PreviewState getPreviewState() {
        return new PreviewState(
                panelMode,
                popupLayer != null ? popupLayer.getX() : 0f,
                popupLayer != null ? popupLayer.getY() : 0f,
                popupLayer != null ? popupLayer.getScale() : 1f
        );
    }

    @Override
    public void onZoomOutRequested() {
        zoomTo(TransitionType.FULLSCREEN_WAIT_CLICK, null);
    }

    /**
     * Checked in order: exit-on-back exits at once; then an open child scene is closed; then a
     * finished game or open dialog is consumed (closing the finish menu if expanded); then an open
     * menu exits; otherwise the hint closes and the menu opens on the queue. Every path returns
     * true.
     */
    @Override
    public boolean onBackPressed() {
        if (gameConfig.exitOnBack && !gameCallback.isGameFinished()) {
            exitGame(false);
            return true;
        }

        if (closeTopChildScene()) {
            return true;
        } else if (gameCallback.isGameFinished() || puzzleMenu.isDialogOpen()) {
            if (topBar.isExpanded()) {
                gameCallback.onFinishMenuClosed();
            }
            return true;
        } else if (puzzleMenu.isMenuOpen()) {
            exitGame(false);
            return true;
        } else {
            queueAction(this::onBackConfirmed);
            return true;
        }
    }

    /**
     * Pauses each child scene and resets the touch controller, so a gesture in progress does not
     * continue after resume.
     */
    @Override
    public void onPause() {
        super.onPause();

        for (ChildScene scene : sceneList) {
            scene.onPause();
        }

        touchController.reset();
    }

    /**
     * The board and the background image are both fitted to the game area, but only the background
     * fit carries the callback, so it fires once.
     */
    public void showFinish(boolean animate, @Nullable final CompletionCallback callback) {
        showFinishUi();
        showBackgroundImage();
        fitToArea(boardView, null, animate);
        fitToArea(backgroundImage, callback, animate);
    }

    @Override
    public void onResume() {
        super.onResume();

        for (ChildScene scene : sceneList) {
            scene.onResume();
        }
    }

    public float gameAreaTop() {
        return positionOf(gameArea)[1];
    }

    /**
     * The finish-menu shown event fires after every animation. The animation-ended event fires
     * only through the tutorial helper, when it exists.
     */
    public void showFinishMenu(boolean finishMode, final boolean animate) {
        this.topBar.setFinishMode(finishMode);
        this.topBar.show(animate, new ShowAnimation.Listener() {
            private Unit notifyAnimationEnded() {
                PuzzleGameScreen.this.gameCallback.onFinishMenuAnimationEnded();
                return Unit.INSTANCE;
            }

            @Override
            public void onAnimationStarted(ShowAnimation animation) {

            }

            @Override
            public void onAnimationFinished(ShowAnimation animation) {
                if (tutorialHelper != null) {
                    tutorialHelper.runAfter(() -> notifyAnimationEnded());
                }
                PuzzleGameScreen.this.gameCallback.onFinishMenuShown();
            }
        });
    }

    /**
     * For a running game the lists and hint panel become visible, and the board zooms without
     * animation; the lists are shuffled only when no saved state was found. A finished game shows
     * the finished view without animation.
     */
    @Override
    public void onShow() {
        super.onShow();

        GameState resumeResult = gameCallback.getGameState();
        if (resumeResult == GameState.GAME) {
            if (!isCompactLayout) {
                hintPanel.setVisible(true);
            }

            if (layoutConfig.hasMainPanel()) {
                mainPieceList.setVisible(true);
                mainPieceList.scrollToStart();
            }

            if (layoutConfig.hasSecondaryPanel()) {
                secondaryPieceList.setVisible(true);
                secondaryPieceList.scrollToStart();
            }

            boolean freshStart = savedState == null;
            applyZoom(TransitionType.WITHOUT_ANIMATION, null, freshStart, true);

            if (featureFlags.isDragTutorialEnabled()) {
                tutorialPanel = new DragTutorial(
                        layoutConfig, this, boardView, gameConfig.exitOnBack, uiAtlas, mainPieceList
                );
            }
        } else if (resumeResult == GameState.GAME_FINISHED) {
            showFinish(false, null);
        }
    }

    public float gameAreaWidth() {
        return sizeOf(gameArea)[0];
    }

    @Override
    public void onGroupMoved(PieceGroup group) {
        saveState();
    }

    /**
     * Releases the atlas, the child scenes, the loader, the layout and the piece textures, then
     * drops all subscriptions.
     */
    @Override
    public void onUnload() {
        super.onUnload();

        uiAtlas.unload();

        for (ChildScene scene : sceneList) {
            scene.onUnload();
        }
        loadingScreen.release();
        layoutManager.release();

        unloadPieceTextures();
        disposables.clear();
    }

    public float rootWidth() {
        return sizeOf(rootArea)[0];
    }

    public boolean hasGroups() {
        return puzzleScene.getGroups().size() > 0;
    }

    public void setFinishButtonVisible(boolean visible) {
        if (tutorialPanelNode != null) {
            tutorialPanelNode.setShown(visible);
        }
    }

    public void setTopBarEnabled(boolean enabled) {
        topBar.setButtonsEnabled(enabled);
    }

    /**
     * Converts the game area's scene corners into board coordinates, giving the part of the board
     * currently visible.
     */
    @Override
    public void getVisibleBoardRect(RectF rect) {
        float[] coords1 = boardView.convertSceneToLocal(boardBoundsRect.left, boardBoundsRect.top);
        float outerLeft = coords1[0];
        float outerTop = coords1[1];
        float[] coords2 = boardView.convertSceneToLocal(boardBoundsRect.right, boardBoundsRect.bottom);
        float outerRight = coords2[0];
        float outerBottom = coords2[1];

        rect.set(outerLeft, outerTop, outerRight, outerBottom);
    }

    public void hideFinishButton() {
        if (tutorialPanelNode != null) {
            tutorialPanelNode.hide();
        }
    }

    /**
     * A theme is locked only when it is premium, the user is not premium, and it is not the theme
     * already saved through the callback.
     */
    public boolean isThemeLocked() {
        return currentTheme.isPremium() && !gameCallback.isPremiumUser()
                && !gameCallback.getThemeId().equals(currentTheme.getId());
    }

    public void setOverlayPanelEnabled(boolean enable) {
        this.pieceLayoutFactory.setEnabled(enable);
    }

    public void showOverlayPanel() {
        pieceLayoutFactory.show(this::onOverlayPanelShown);
    }

    /**
     * Flips the filter flag, applies the new value, and shows the snap indicator at the game area
     * centre.
     */
    public void toggleFilter() {
        setFilterEnabled(filterEnabled ^= true);
        pieceSnapper.show(filterEnabled, gameAreaCenter());
    }

    public void onGroupSelected(PieceGroup group) {
        gameCallback.onGroupSelected(group);
    }

    /**
     * How applyZoom reaches the zoom area: fitting the whole board first, waiting for a touch
     * after that fit, or zooming directly with or without animation.
     */
    public enum TransitionType {
        FULLSCREEN,
        FULLSCREEN_WAIT_CLICK,
        WITHOUT_FULLSCREEN,
        WITHOUT_ANIMATION
    }


    /**
     * Touch gate checked in onTouchInput.
     */
    private enum InputState {
        ENABLED,
        DISABLED,
        WAIT_DOWN
    }

    /**
     * Sides of a zoom area tested by hasMargin.
     */
    private enum Side {
        LEFT,
        RIGHT,
        TOP,
        BOTTOM
    }

    /**
     * Completion hook for fits and zooms; it may be called synchronously when no animation runs.
     */
    public interface CompletionCallback {
        void onCompleted();
    }
}
