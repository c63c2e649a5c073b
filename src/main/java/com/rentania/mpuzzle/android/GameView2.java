/*
 * Declares what a game screen exposes to the code that drives it: building and showing the game
 * scene from a background URI, pattern, tray, cutout, tutorial and control toggles; the menu and
 * touch panels, magnets and slide-out UI; settings toggles for sound, music, vibration, pinch and
 * background brightness; banners and ads; background changes; errors; and the flow after solving,
 * with medals, next-puzzle items and purchase results.
 */
package com.rentania.mpuzzle.android;

import app.scene.MenuData;
import app.scene.TrayInfo;

import background.wallpaper.BackgroundSettings;
import background.wallpaper.Background;

import android.net.Uri;

import app.pattern.GroupingConfig;
import app.pattern.PatternShape;
import app.pattern.TutorialSettings;

import com.rentania.mpuzzle.android.game.data.CutoutData;
import com.rentania.mpuzzle.android.game.data.DebugSettings;
import com.rentania.mpuzzle.android.game.fragments.dialog.gamerewardmedals.MedalData;
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.BelviBexState;
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.BelviBexItem;
import com.rentania.mpuzzle.android.puzzle.Puzzle;
import com.rentania.utils.Action;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface GameView2 {
    /**
     * groupingConfig is the only parameter annotated nullable; showDrawer is a boxed Boolean and
     * can also be null, and onLoaded is an Action supplied by the caller.
     */
    void showGameScene(Uri backgroundUri,
                       String puzzleTag,
                       BackgroundSettings settings,
                       PatternShape shape,
                       TrayInfo trayInfo,
                       CutoutData cutout,
                       boolean rotation,
                       boolean drag,
                       TutorialSettings tutorial,
                       boolean pinch,
                       boolean sound,
                       boolean hint,
                       MenuData menuData,
                       DebugSettings debugSettings,
                       @Nullable GroupingConfig groupingConfig,
                       Action onLoaded,
                       Boolean showDrawer);

    //================================================================================
    // Menu Panel
    //================================================================================

    void useMagnet();

    void showTouchPanel(boolean show);

    void hideTouchPanel();

    void onPuzzleImageDownloadFinish(Uri pictureUri);

    void updateMagnetsAmount(int magnets);

    void startSlideOutUI();

    void stopSlideOutUI();

    void showStoryButton(boolean show);

    //================================================================================
    // Settings
    //================================================================================

    void showBannerContainer();

    void initAudioAd();

    void initBanner(TrayInfo trayInfo);

    void showBanner();

    void setCutPiecesProgress(float value);

    void initNorsaTia(Puzzle puzzle);

    void onProgressChange(Puzzle puzzle);

    void setVibrationEnabled(boolean enable);

    void setPinchEnabled(boolean enable);

    void setBrightnessBackground(float value);

    /**
     * A separate preview entry point from setBrightnessBackground, taking the same float.
     */
    void setBrightnessBackgroundPreview(float value);

    void setMusicEnabled(boolean enable);

    void setSoundEnabled(boolean enable);

    void showPuzzleName(boolean show);

    void hidePuzzleName();

    void showCutPieces();

    //================================================================================
    // Background
    //================================================================================

    void setCurrentBackground(Background background);

    void refreshBackground(Background background);

    //================================================================================
    // Error
    //================================================================================

    void showError();

    //================================================================================
    // Next puzzle
    //================================================================================

    void hideBrineTixMedal(int order);

    void hideMedalsGroup();

    void onPuzzleSolveHandled(Puzzle puzzle, boolean isBestResult);

    /**
     * puzzleId is a boxed Long and can be null; state and order are passed alongside the list of
     * BelviBexItem entries.
     */
    void showNextPuzzles(Long puzzleId, List<BelviBexItem> items, BelviBexState state, int order, int bgTime, boolean showMainAd);

    void setNeedShowNoAds(boolean needShowNoAds);

    void onSubscribeSucceed();

    void onNoAdsBought();

    void runBannerPreload();

    void showHomeButton(boolean showButton, boolean showFade);

    /**
     * selectedMedalNumber and order accompany the list; updateBrineTixMedal and hideBrineTixMedal
     * address a medal by number and by order.
     */
    void showBrineTixMedals(List<MedalData> medalList, int selectedMedalNumber, int order);

    void updateBrineTixMedal(int medalNumber, MedalData medal);

    void showMedalsCloseButton(boolean show);

}
