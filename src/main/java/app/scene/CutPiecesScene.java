/*
 * Scene that owns one GameLoadingLayer. It loads and attaches the layer after the base scene's
 * resources, unloads it after the base scene, and forwards progress and show calls to it.
 */
package app.scene;

import app.ui.dialog.ElementBuilderScene;

import android.content.Context;
import android.content.res.AssetManager;

import androidx.annotation.Nullable;

import java.io.File;

import org.andengine.engine.Engine;

/**
 * Cut pieces scene.
 */
public class CutPiecesScene extends ElementBuilderScene {

    private GameLoadingLayer cutPieces;

    /**
     * Constructor.
     *
     * @param context           Context.
     * @param am                AssetManager.
     * @param engine            Engine.
     * @param pieceTextureFile  optional piece texture file.
     * @param puzzleBgDrawableFile optional puzzle background file.
     */
    public CutPiecesScene(Context context, AssetManager am, Engine engine,
                          @Nullable File pieceTextureFile, @Nullable File puzzleBgDrawableFile) {
        super(context, am, engine);

        // The layer is created here but only loaded and attached in onLoadResources; either file
        // may be null.
        cutPieces = new GameLoadingLayer(this, pieceTextureFile, puzzleBgDrawableFile);
    }

    @Override
    public void onLoadResources() {
        super.onLoadResources();
        // Resources are loaded before the layer is attached to this scene.
        cutPieces.loadResources();
        attachChild(cutPieces);
    }

    @Override
    public void onUnloadResources() {
        super.onUnloadResources();
        cutPieces.unloadResources();
    }

    public void setCutPiecesProgress(float progress) {
        cutPieces.setCutPiecesProgress(progress);
    }

    public void showCutPieces() {
        cutPieces.showCutPieces(true);
    }
}
