/*
 * In-game menu overlay, hidden until onShow. onLoadResources builds it from a dimming rectangle, a
 * backgrounds panel with a brightness dialog, and a media-player panel. When settingsEnabled, it
 * also builds an expandable button menu, its toggle button and a preview brightness dialog.
 * onSceneTouchEvent routes each touch to the first panel that claims it and hides the others.
 * closeDialog hides whichever panel is open, then closes, and the animating flag blocks repeat
 * calls. Picking a background places the brightness dialog over it, deferred through pendingAction
 * while the panel scrolls.
 */
package app.scene;

import app.menu.BackgroundPanel;
import app.menu.ButtonsProvider;
import app.menu.ButtonsProviderImpl;
import app.menu.MenuButtonsBuilder;
import app.menu.ExpandableMenuPanel;
import app.menu.MediaPlayerMenuKt;
import app.menu.MenuToggleButton;
import app.menu.OptionsPanel;

import app.ui.dialog.ArrowStyle;
import app.ui.dialog.BrightnessDialog;
import app.ui.dialog.BrightnessDialogApi;
import app.ui.dialog.Dialog2;

import app.resource2.DimenResources;

import background.wallpaper.Background;
import background.wallpaper.BackgroundSettings;

import io.reactivex.Observable;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.subjects.Subject;

import listitems.ClickEvent;
import listitems.ExpandableItem;

import app.textures.TextureRegionRepository;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.RectF;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.rentania.utils.ModifierListenerAdapter;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.andengine.engine.Engine;
import org.andengine.util.modifier.IModifier;
import org.jetbrains.annotations.NotNull;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.ease.IEaseFunction;

public class PuzzleMenuDialog extends Dialog2 {
    public static final IEaseFunction LOG_EASE = yq.c_2.getInstance();
    private BrightnessDialog backgroundBrightness;
    /**
     * Paused state for the media-player panel; updateMenuMediaPlayer stores it and onLoadResources
     * builds the panel with it.
     */
    private boolean mediaPlayerOption;

    private ExpandableMenuPanel expandableMenu;
    private MenuToggleButton settingsButton;

    private GameScreen host;
    /**
     * Disposed and set to null in onHide and replaced in onShow, since a disposed
     * CompositeDisposable disposes anything added to it later.
     */
    private CompositeDisposable subscriptions = new CompositeDisposable();
    private Subject<ClickEvent> clickSubject;
    private BackgroundSettings backgroundsData;
    private boolean mediaPlayerEnabled;
    private MenuData previewSupport;
    private boolean zoomRequired;
    private boolean settingsEnabled;
    private Boolean mediaPlayerTutorial;
    private RectF backgroundRect;
    private RectF menuRect;
    private BrightnessDialog brightnessPreview;
    private OptionsPanel menuMediaPlayer;
    private BackgroundPanel backgroundsView;
    /**
     * True while an open or close animation runs; closeDialog returns early while it is set.
     */
    private boolean animating = false;
    private TextureRegionRepository textures;

    private ButtonsProvider buttonsProvider = null;
    private Rectangle dimLayer;
    /**
     * Brightness-dialog placement waiting for the backgrounds panel to stop scrolling.
     * onScrollFinished runs it once and clears it; onScrollStarted drops it.
     */
    private Runnable pendingAction;
    private Function0<Unit> onBackgroundsShow = null;
    /**
     * When set, onShow skips the panels and the dim, and this runs once after the menu finishes
     * expanding.
     */
    private Runnable zoomTutorialAction;

    public PuzzleMenuDialog(Context context, AssetManager am, BackgroundSettings backgroundSettings,
            Engine engine, GameScreen host,
            RectF backgroundRect, RectF menuRect,
            boolean mediaPlayerEnabled, MenuData previewSupport,
            boolean zoomRequired, boolean settingsEnabled,
            TextureRegionRepository textures,
            Subject<ClickEvent> clickSubject,
            Boolean mediaPlayerTutorial) {
        super(context, am, engine);
        copyLayoutFrom(host);

        this.host = host;
        this.backgroundsData = backgroundSettings;
        this.backgroundRect = backgroundRect;
        this.menuRect = menuRect;
        this.mediaPlayerEnabled = mediaPlayerEnabled;
        this.previewSupport = previewSupport;
        this.zoomRequired = zoomRequired;
        this.settingsEnabled = settingsEnabled;
        this.textures = textures;
        this.clickSubject = clickSubject;
        this.mediaPlayerTutorial = mediaPlayerTutorial;

        // Stays hidden until onShow.
        setVisible(false);
    }

    public boolean isAnimate() {
        return animating;
    }

    public void setOnBackgroundsShow(Function0<Unit> onBackgroundsShow) {
        this.onBackgroundsShow = onBackgroundsShow;
    }

    public void prepareForZoomTutorial(Runnable zoomTutorialAction) {
        this.zoomTutorialAction = zoomTutorialAction;
    }

    private void collapseExpandableMenu(@Nullable Runnable onFinished) {
        // Does nothing when the menu is already collapsed, and then onFinished never runs;
        // closeDialog checks isActive before relying on it.
        if (expandableMenu.isActive()) {
            settingsButton.animateOut();
            expandableMenu.collapse(new ModifierListenerAdapter<IEntity>() {
                @Override
                public void onModifierFinished(@NotNull IModifier<IEntity> pModifier, IEntity pItem) {
                    if (onFinished != null) {
                        onFinished.run();
                    }
                }
            });
        }
    }

    private void hideMenus(boolean hidePanel, boolean hideBackgrounds, boolean hideMediaPlayer, boolean restoreAlpha) {
        if (hideBackgrounds) {
            // If hiding the backgrounds leads to a subscription request, the method returns at
            // once and leaves the other panels and the dim layer untouched.
            if (requestSubscriptionIfNeeded()) {
                return;
            }
            backgroundsView.hide();
            backgroundBrightness.hide();
        }
        if (hideMediaPlayer) {
            menuMediaPlayer.hide();
        }
        if (settingsEnabled) {
            if (hidePanel) {
                collapseExpandableMenu(null);
                brightnessPreview.hide();
            }
        }
        // restoreAlpha true turns the dim back on; false clears it.
        setDimAlpha(restoreAlpha);
    }

    public void closeDialog() {
        if (animating) {
            return;
        }
        // Set before anything else so a second call during the hide animations returns early;
        // closeMenu clears it.
        animating = true;
        setDimAlpha(false);
        //hide menu panel if it is active.
        if (settingsEnabled && expandableMenu.isActive()) {
            // Only one branch runs, in this priority: expanded menu, then backgrounds panel, then
            // media player, then nothing open. Each path ends in closeMenu with the same duration
            // once the first panel's hide has finished. The other panels hide without waiting.
            collapseExpandableMenu(() -> closeAfterBackgroundsHide(530));
            backgroundsView.hide();
            menuMediaPlayer.hide();
            brightnessPreview.hide();
        } else if (backgroundsView.isActive()) {
            backgroundsView.hide(() -> closeAfterBrightnessHide(530));
            menuMediaPlayer.hide();
        } else if (menuMediaPlayer.isActive()) {
            menuMediaPlayer.hide(() -> closeAfterMediaHide(530));
        } else {
            // Nothing is open, so the dialog closes at once.
            closeMenu(530);
        }
    }

    private void closeAfterBackgroundsHide(int duration) {
        closeMenu(duration);
    }

    private void closeAfterBrightnessHide(int duration) {
        closeMenu(duration);
    }

    private void closeAfterMediaHide(int duration) {
        closeMenu(duration);
    }

    private boolean isTouchOnBackgrounds(float x, float y) {
        return backgroundsView.contains(x, y);
    }

    private boolean isTouchOnBrightness(float x, float y) {
        return backgroundBrightness.contains(x, y);
    }

    private boolean isTouchOnPreview(float x, float y) {
        return brightnessPreview.contains(x, y);
    }

    private boolean isTouchOnMenu(float x, float y) {
        return expandableMenu.contains(x, y);
    }

    private boolean isTouchOnMediaPlayer(float x, float y) {
        return menuMediaPlayer.contains(x, y);
    }

    public float getExpandableMenuDeltaX() {
        // Without settings there is no expandable menu, so the offset is 0.
        if (!settingsEnabled) {
            return 0f;
        } else {
            return expandableMenu.getExpandDeltaX();
        }
    }

    public float getExpandableMenuDeltaY() {
        if (!settingsEnabled) {
            return 0f;
        } else {
            return expandableMenu.getExpandDeltaY();
        }
    }

    public RectF getSettingsButtonSceneRect() {
        if (settingsEnabled) {
            // Converts the top-left corner from this dialog's coordinates to scene coordinates and
            // widens it by the button size. With the dialog at the scene origin, a 50×40 button at
            // (10, 20) gives (10, 20, 60, 60).
            float[] pos = this.convertLocalToSceneCoordinates(settingsButton.getX(), settingsButton.getY());
            return new RectF(pos[0], pos[1], pos[0] + settingsButton.getWidth(), pos[1] + settingsButton.getHeight());
        } else {
            return null;
        }
    }

    public boolean isActive() {
        // The settings-only panels count only when settingsEnabled, since they are not built
        // otherwise.
        return backgroundsView.isActive()
                || backgroundBrightness.isActive()
                || menuMediaPlayer.isActive()
                || (settingsEnabled
                && (brightnessPreview.isActive() || expandableMenu.isActive()));
    }

    private boolean hasZoomTutorial() {
        return zoomTutorialAction != null;
    }

    public void updateMenuMediaPlayer(boolean paused) {
        // The old panel is detached and unregistered before the new one is built, so only one
        // media-player panel receives touches.
        detachChild(menuMediaPlayer);
        unregisterTouchArea(menuMediaPlayer);
        this.mediaPlayerOption = paused;
        menuMediaPlayer = MediaPlayerMenuKt.createDialogMenuMediaPlayer(
                this.backgroundRect,
                mediaPlayerEnabled,
                paused,
                host,
                this,
                mediaPlayerTutorial,
                textures,
                getVertexBufferObjectManager()
        );
        attachChild(menuMediaPlayer);
        registerTouchArea(menuMediaPlayer);
    }

    @Override
    public boolean isSceneModal() {
        return false;
    }

    @Override
    public void onHide() {
        super.onHide();
        // Disposing ends the backgrounds subscription made in onShow.
        subscriptions.dispose();
        subscriptions = null;
    }

    @Override
    public void onLoadResources() {
        super.onLoadResources();
        //darkening
        dimLayer = new Rectangle(backgroundRect.left, backgroundRect.top, backgroundRect.width(), backgroundRect.height(), getVertexBufferObjectManager());
        dimLayer.setColor(new Color(0.0f, 0.0f, 0.0f));
        setDimAlpha(false);
        attachChild(dimLayer);

        backgroundsView = new BackgroundPanel(backgroundRect, host.getHeightScreen(), this, textures, getVertexBufferObjectManager());
        backgroundsView.initElements(host.getGameBackground(), backgroundsData, host.menuListener.isVipBackgroundsAvailable());
        // Scroll start hides the brightness dialog and drops any pending placement; scroll finish
        // runs it.
        backgroundsView.setOnScrollStartedListener((x, y) -> onScrollStarted(x, y));
        backgroundsView.setOnScrollFinishListener(() -> onScrollFinished());
        attachChild(backgroundsView);
        registerTouchArea(backgroundsView);

        menuMediaPlayer = MediaPlayerMenuKt.createDialogMenuMediaPlayer(
                backgroundRect,
                mediaPlayerEnabled,
                mediaPlayerOption,
                host,
                this,
                mediaPlayerTutorial,
                textures,
                getVertexBufferObjectManager()
        );
        attachChild(menuMediaPlayer);
        registerTouchArea(menuMediaPlayer);

        backgroundBrightness = new BrightnessDialog(host, textures, ArrowStyle.Bottom, 0.5f);
        // This dialog neither handles touches outside its bounds nor closes itself; the touch
        // routing here hides it.
        backgroundBrightness.setHandleOutboundsTouchEnabled(false);
        backgroundBrightness.setAutoCloseEnabled(false);
        attachChild(backgroundBrightness);
        registerTouchArea(backgroundBrightness);

        // The settings-only parts are built only here, and the code that uses them checks
        // settingsEnabled first.
        if (settingsEnabled) {
            float menuHeight = getContext().getResources().getDimension(DimenResources.game_menu_btn_height);

            Map buttons = new MenuButtonsBuilder(getVertexBufferObjectManager(), textures)
                    .withHomeRequired(true)
                    .withZoomRequired(zoomRequired)
                    .withPreviewBackgroundRequired(previewSupport.isPreviewBackgroundAvailable())
                    .withPreviewPictureRequired(previewSupport.isPreviewPictureAvailable())
                    .withEdgeRequired(previewSupport.isEdgeAvailable())
                    .withClickListener(clickSubject)
                    .build();
            // The same button entities are exposed through getButtonsProvider and fill the
            // expandable menu.
            buttonsProvider = new ButtonsProviderImpl(buttons);

            expandableMenu = new ExpandableMenuPanel(
                    new ArrayList<>(buttons.values()),
                    menuRect,
                    menuHeight, this,
                    textures,
                    getVertexBufferObjectManager()
            );
            attachChild(expandableMenu);

            settingsButton = new MenuToggleButton(menuRect, menuHeight, this, getVertexBufferObjectManager(), textures);
            settingsButton.setOnClickListener(button -> onSettingsClicked(button));
            attachChild(settingsButton);
            // The expandable menu itself is not registered here; touches on it are passed to
            // super.onSceneTouchEvent.
            registerTouchArea(settingsButton);

            brightnessPreview = new BrightnessDialog(host, textures, ArrowStyle.Right, 0.5f);
            brightnessPreview.setHandleOutboundsTouchEnabled(false);
            attachChild(brightnessPreview);
            registerTouchArea(brightnessPreview);
        }
    }

    @Override
    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
        float xLocal = pSceneTouchEvent.getX();
        float yLocal = pSceneTouchEvent.getY();

        // Order matters: a child scene takes every touch first, then an active brightness dialog,
        // the backgrounds panel, the preview dialog, the menu, and the media player. A panel also
        // keeps the touch while isUserInteracting is true, so a drag that leaves its bounds stays
        // with it.
        if (this.getChildScene() != null) {
            return getChildScene().onSceneTouchEvent(pSceneTouchEvent);
        } else if (backgroundBrightness.isActive()
                && (isTouchOnBrightness(xLocal, yLocal) || backgroundBrightness.isUserInteracting())) {
            hideMenus(true, false, true, false);
            return backgroundBrightness.onAreaTouched(pSceneTouchEvent, xLocal, yLocal);
        } else if (backgroundsView.isActive()
                && (isTouchOnBackgrounds(xLocal, yLocal) || backgroundsView.isUserInteracting())) {
            hideMenus(true, false, true, false);
            // The backgrounds panel receives coordinates local to itself, while the brightness
            // dialogs receive scene coordinates.
            final float[] touchLocal = backgroundsView.convertSceneToLocalCoordinates(xLocal, yLocal);
            final float xTouch = touchLocal[0];
            final float yTouch = touchLocal[1];
            return backgroundsView.onAreaTouched(pSceneTouchEvent, xTouch, yTouch);
        } else if (settingsEnabled
                && brightnessPreview.isActive()
                && (isTouchOnPreview(xLocal, yLocal) || brightnessPreview.isUserInteracting())) {
            hideMenus(false, true, true, false);
            return brightnessPreview.onAreaTouched(pSceneTouchEvent, xLocal, yLocal);
        } else if (settingsEnabled && isTouchOnMenu(xLocal, yLocal)) {
            hideMenus(false, true, true, false);
            return super.onSceneTouchEvent(pSceneTouchEvent);
        } else if (isTouchOnMediaPlayer(xLocal, yLocal)) {
            hideMenus(true, true, false, true);
            return super.onSceneTouchEvent(pSceneTouchEvent);
        } else {
            //close main menu
            if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
                if (settingsEnabled && brightnessPreview.isActive()) {
                    if (brightnessPreview.contains(xLocal, yLocal)) {
                        return false;
                    }
                    brightnessPreview.hide();
                } else if (backgroundBrightness.isActive()) {
                    if (backgroundBrightness.contains(xLocal, yLocal)) {
                        return false;
                    }
                    backgroundBrightness.hide();
                } else if (!requestSubscriptionIfNeeded()) {
                    closeDialog();
                }
                return true;
            }
            return false;
        }
    }

    private Unit onScrollStarted(@SuppressWarnings("unused") Float floatX, @SuppressWarnings("unused") Float floatY) {
        backgroundBrightness.hide();
        pendingAction = null;
        return Unit.INSTANCE;
    }

    private Unit onScrollFinished() {
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
        return Unit.INSTANCE;
    }

    private void onSettingsClicked(@SuppressWarnings("unused") Entity v) {
        // Sends whether the menu was expanded at the moment of the click; this class does not
        // toggle the menu itself.
        clickSubject.onNext(new ExpandableItem(expandableMenu.isActive()));
    }

    @Override
    public void onShow() {
        super.onShow();
        // With a zoom tutorial pending, the panels stay hidden and the dim stays off. The menu
        // still expands, and then the tutorial action runs.
        if (hasZoomTutorial()) {
            setDimAlpha(false);
        } else {
            showMediaPlayer();
            showBackgrounds();
            setDimAlpha(true);
            host.menuListener.onMenuOpened();
        }
        setVisible(true);
        if (settingsEnabled) {
            expandMenu(() -> onExpandFinished());
        }

        // A fresh container is needed on each show because onHide disposed and nulled the previous
        // one.
        subscriptions = new CompositeDisposable();
        subscriptions.add(backgroundsView.getBackgroundSelectedObservable().subscribe(b -> {
            onBackgroundSelected(b);
        }));
    }

    private void onExpandFinished() {
        animating = false;
        if (zoomTutorialAction != null) {
            zoomTutorialAction.run();
            zoomTutorialAction = null;
        }
    }

    private void onCollapseFinished() {
        animating = false;
    }

    private void closeMenu(int duration) {
        // close gets the duration; visibility and the animating flag are reset right after, and
        // the host listener is told last.
        close(duration);
        setVisible(false);
        animating = false;
        host.menuListener.onMenuClosed();
    }

    private boolean requestSubscriptionIfNeeded() {
        if (needSubscribeForBackground()) {
            host.requestSubscription();
            return true;
        }
        return false;
    }

    private void setDimAlpha(boolean enabled) {
        dimLayer.setAlpha(enabled ? 0.6f : 0.0f);
    }

    private void showMediaPlayer() {
        menuMediaPlayer.show();
    }

    private void showBackgrounds() {
        backgroundsView.show();
        if (onBackgroundsShow != null) {
            onBackgroundsShow.invoke();
        }
    }

    private boolean needSubscribeForBackground() {
        // True only while the backgrounds panel is open and the host reports that a subscription
        // is needed for the background.
        return backgroundsView.isActive()
                && host.needSubscribeForBackground();
    }

    private void showBackgroundAt(RectF rect) {
        // Places the dialog against the given area using the arrow-distance dimension, then shows
        // it. The show callback hides it again if the panel is scrolling by then.
        backgroundBrightness.setTarget(rect, host.getDimension(DimenResources.brightness_dialog_bottom_arrow_distance));
        backgroundBrightness.show(() -> onBackgroundsScrolled());
    }

    private void expandMenu(@Nullable Runnable onFinished) {
        // Does nothing when already expanded, leaving animating as it was and never running
        // onFinished.
        if (!expandableMenu.isActive()) {
            animating = true;

            settingsButton.animateIn();
            expandableMenu.extend(new ModifierListenerAdapter<IEntity>() {
                @Override
                public void onModifierFinished(@NotNull IModifier<IEntity> pModifier, IEntity pItem) {
                    if (onFinished != null) {
                        onFinished.run();
                    }
                }
            });
        }
    }

    public void selectBackground(Background background) {
        backgroundsView.selectBackground(background);
    }

    public void selectBackgroundSilent(Background background) {
        backgroundsView.selectBackgroundSilent(background);
    }

    public void setBackgroundBrightness(float value) {
        backgroundBrightness.setBrightnessPercent(value);
    }

    public void refreshBackground(Background background) {
        backgroundsView.refreshBackground(background);
    }

    public float getBackgroundBrightness() {
        return backgroundBrightness.getBrightnessPercent();
    }

    public Observable<BackgroundBrightness> getBackgroundBrightnessChangedObservable() {
        return backgroundBrightness
                .getBrightnessChangedObservable()
                .map(b -> createBrightnessChange(b));
    }

    public Observable<BackgroundPanel.BackgroundSelection> getBackgroundSelectedObservable() {
        return backgroundsView.getBackgroundSelectedObservable();
    }

    private BackgroundBrightness createBrightnessChange(Float b) throws Exception {
        return new BackgroundBrightness(backgroundsView.getSelectedBackground(), b);
    }

    public ButtonsProvider getButtonsProvider() {
        return buttonsProvider;
    }

    public BrightnessDialogApi getDialogBrightnessBackgroundPreview() {
        // Null unless settingsEnabled.
        return brightnessPreview;
    }

    public OptionsPanel getMenuMediaPlayer() {
        return menuMediaPlayer;
    }

    /**
     * Value pair of a background and its brightness percent, emitted by
     * getBackgroundBrightnessChangedObservable.
     */
    public class BackgroundBrightness {
        public Background background;
        public float brightness;

        public BackgroundBrightness(Background background, float brightness) {
            this.background = background;
            this.brightness = brightness;
        }
    }

    private void onBackgroundsScrolled() {
        if (backgroundsView.isScrolling()) {
            backgroundBrightness.hide();
        }
    }

    public void tryShowExpandableMenu() {
        if (!settingsEnabled) {
            return;
        }
        // The finish callback clears the animating flag that expandMenu set.
        expandMenu(() -> onCollapseFinished());
    }

    private void onBackgroundSelected(BackgroundPanel.BackgroundSelection background) throws Exception {
        // The brightness dialog is hidden first and repositioned only after its hide finishes.
        backgroundBrightness.hide(() -> showBackgroundWhenReady(background));
    }

    private void showBackgroundWhenReady(BackgroundPanel.BackgroundSelection background) {
        // A selection made while scrolling waits in pendingAction until onScrollFinished, and a
        // later scroll start drops it. Otherwise the dialog is placed at once.
        if (background.isScrolled()) {
            pendingAction = () -> showSelectedBackground(background);
        } else {
            showBackgroundAt(background.getArea());
        }
    }

    private void showSelectedBackground(BackgroundPanel.BackgroundSelection selection) {
        showBackgroundAt(selection.getArea());
    }
}
