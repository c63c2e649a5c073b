/*
 * Abstract scene base that tracks the textures a scene loads, builds two-region buttons and hands
 * control to queued child scenes. Texture sources given to loadTextures are recorded once each
 * and, together with every region cut by the createTrackedTexture methods, released by
 * disposeScene. createSprite cuts its regions through those tracked methods and passes them to one
 * of the static factories. Scenes given to queueScene wait in a locked queue until the next
 * onUpdate, where each gets onSceneFinished and then becomes the child scene.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.andengine.engine.Engine;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.engine.camera.Camera;
import org.andengine.opengl.texture.TextureManager;

public abstract class BaseScene extends TouchScene implements BackPressListener {
    public static final TextureOptions defaultTextureOptions = TextureOptions.f;
    public static final TextureOptions alternateTextureOptions = TextureOptions.i;
    
    /**
     * Builds a button from up to two regions; createSprite's result type depends on the factory
     * passed, e.g. tiledSpriteFactory yields a ToggleView.
     */
    protected static interface SpriteFactory<T extends TriStateButton> {
        public T create(float pX, float pY, AtlasRegion textureRegion, AtlasRegion secondTextureRegion, VertexBufferObjectManager vertexBufferObjectManager);
    }

    public static final SpriteFactory<TriStateButton> spriteFactory =  new SpriteFactory<TriStateButton>() {
        @Override
        public TriStateButton create(float x, float y, AtlasRegion tr1, AtlasRegion tr2, VertexBufferObjectManager vboManager) {
            return new TriStateButton(x, y, tr1, tr2, vboManager);
        }
    };

    public static final SpriteFactory<ToggleView> tiledSpriteFactory =  new SpriteFactory<ToggleView>() {
        @Override
        public ToggleView create(float x, float y, AtlasRegion textureRegion, AtlasRegion textureRegion2, VertexBufferObjectManager vertexBufferObjectManager) {
            return new ToggleView(x, y, textureRegion, textureRegion2, vertexBufferObjectManager);
        }
    };

    public static final SpriteFactory<ArrowLine> animatedSpriteFactory =  new SpriteFactory<ArrowLine>() {
        @Override
        public ArrowLine create(float x, float y, AtlasRegion textureRegion, AtlasRegion textureRegion2, VertexBufferObjectManager vertexBufferObjectManager) {
            return new ArrowLine(x, y, textureRegion, textureRegion2, vertexBufferObjectManager);
        }
    };
    
    public static final PixelFormat textureFormat = PixelFormat.RGBA_8888;

    /**
     * Regions made by createTrackedTextureAt; disposeScene unloads their textures and sets this to
     * null, and the next tracked region recreates the list.
     */
    ArrayList<AtlasRegion> ownedTextures = null;
    
    /**
     * Every access locks on this queue, so queueScene can add while onUpdate drains.
     */
    private Queue<BaseScene> pendingScenes = new LinkedList<>();
    
    /**
     * Sources and fonts recorded by loadTextures and loadSoundAssets, each kept once through a
     * contains check.
     */
    private List<TextureSource> textureAssets = new ArrayList<>();
    private List<TextFont> resourceAssets = new ArrayList<>();

    protected Engine engine;

    public BaseScene(Engine engine) {
        this.engine = engine;
        this.ownedTextures = new ArrayList<>();
        setBackgroundEnabled(false);
    }

    private void applyScene(SceneEntity scene) {
        isChildOf(scene);
    }

    protected TextureBuilder createTexture(int width, int height, TextureOptions options, PixelFormat format) {
        // The manager passed here is the same object getTextureManager returns; the builder takes
        // format before options, the reverse of this method's order.
        return new TextureBuilder(getEngine2().w(), width, height, format, options);
    }

    protected TextureBuilder createTextureFromSize(int[] size, TextureOptions options, PixelFormat format) {
        return createTexture(size[0], size[1], options, format);
    }

    protected <T extends TriStateButton> T createSprite(SpriteFactory<T> builder, float x, float y, Texture2 box, ConfigurableBitmapSource texConfig, final ConfigurableBitmapSource secondTexConfig) {
        AtlasRegion tr = null;
        // A null first config leaves the first region null, and it reaches the factory as null;
        // secondTexConfig has no such check and must not be null.
        if(texConfig != null) {
            tr = createTrackedTexture(box, texConfig.getX(), texConfig.getY(), texConfig);
        }

        // Both regions come from the same source at each config's own x, y, width and height, and
        // both are tracked for disposal.
        final AtlasRegion tr2 = createTrackedTexture(box, secondTexConfig.getX(), secondTexConfig.getY(), secondTexConfig);
        return builder.create(x, y, tr, tr2, getVertexBufferManager());
    }

    /* Regions created here are unloaded in disposeScene */
    protected AtlasRegion createTrackedTextureAt(TextureSource box, int x, int y, int width, int height) {
        AtlasRegion region = new AtlasRegion(box, x, y, width, height);
        if (ownedTextures == null) {
            ownedTextures = new ArrayList<>();
        }
        ownedTextures.add(region);
        return region;
    }

    protected AtlasRegion createTrackedTexture(TextureSource box, final int x, final int y, ProgressCallback cropCfg) {
        return createTrackedTextureAt(box, x, y, cropCfg.getWidth(), cropCfg.getHeight());
    }

    public VertexBufferObjectManager getVertexBufferManager() {
        return engine.x();
    }

    protected AtlasRegion createTrackedTextureAtOrigin(TextureSource box, ProgressCallback texConfig) {
        return createTrackedTextureAt(box, 0, 0, texConfig.getWidth(), texConfig.getHeight());
    }

    public void switchToScene(SceneEntity scene) {
        BaseScene g = this;
        engine.N(() -> {
            g.applyScene(scene);
        });
    }

    /* Get camera from engine */
    public Camera getCamera() {
        return this.engine.l();
    }

    public Engine getEngine2() {
        return this.engine;
    }

    public TextureManager getTextureManager() {
        return engine.w();
    }

    protected int[] getDimensions(ProgressCallback cfg) {
        // Each side goes through TextureMath.toTextureSize separately, and the pair is laid out as
        // {width, height} for createTextureFromSize.
        final int width = TextureMath.toTextureSize(cfg.getWidth());
        final int height = TextureMath.toTextureSize(cfg.getHeight());
        return new int[]{width, height};
    }

    /**
     * Read as the last argument of setChildScene in applyQueuedScene; subclasses can override it
     * to return false.
     */
    public boolean retainsPreviousScene(){
        return true;
    }

    /**
     * Load Base Resources
     */
    protected void loadSoundAssets(TextFont... fonts) {
        // The contains check keeps resourceAssets free of repeats, but the full array, repeats
        // included, is still handed on below.
        for(TextFont asset : fonts) {
            if (!resourceAssets.contains(asset)) {
                resourceAssets.add(asset);
            }
        }
        getEngine2().o().b(fonts);
    }

    protected void loadTextures(TextureSource ...assets) {
        for(TextureSource asset : assets) {
            if (!textureAssets.contains(asset)) {
                textureAssets.add(asset);
            }
        }

        // The logged count is the number of arguments, not how many were new to textureAssets.
        Logger5.debug("+ Load Textures %s", assets.length);

        for(TextureSource asset : assets) {
            engine.w().a(asset);
        }
    }
    public void onLoadResources() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    public void onLoadScene() {
    }

    public void onShow() {
    }
    
    public void onSceneFinished() {
    }

    /**
     * UnLoad Scene
     */

    public void disposeScene() {
        // Touch areas, update handlers, modifiers and children are cleared before any texture is
        // unloaded.
        clearTouchAreas();
        clearUpdateHandlers();
        clearEntityModifiers();
        detachChildren();
        
        // Copying to an array lets unloadTextures remove entries from textureAssets without
        // altering the collection being iterated.
        TextureSource[] assets = new TextureSource[textureAssets.size()];
        assets = textureAssets.toArray(assets);
        textureAssets.clear();
        unloadTextures(assets);

        if (ownedTextures != null) {
            // unload is called once per tracked region, so a texture shared by several regions
            // gets several calls.
            for (AtlasRegion tx : ownedTextures) {
                tx.getTexture().unload();
            }
            ownedTextures.clear();
            ownedTextures = null;
        }
    }

    public void addBottomLayer(PuzzleBoardController v) {
        // Index 0 places the new layer ahead of every existing entry in layers.
        layers.add(0, v);
    }

    @Override
    protected void onUpdate(float pSecondsElapsed) {
        // The superclass update runs first, then queued scenes are applied in the order they were
        // added.
        super.onUpdate(pSecondsElapsed);
        synchronized (pendingScenes) {
            while (!pendingScenes.isEmpty()) {
                applyQueuedScene(pendingScenes.poll());
            }
        }
    }

    public void postRunnable2(Runnable runnableOnGLThread) {
        engine.N(runnableOnGLThread);
    }

    public boolean dispatchBackPressed() {
        TouchScene scene = getChildScene();
        // Only a child implementing BackPressListener receives the press; no child, or a child of
        // another type, yields false.
        if (scene != null && scene instanceof BackPressListener) {
            return ((BackPressListener) scene).onBackPressed();
        }
        return false;
    }

    public void queueScene(@NonNull BaseScene baseScene) {
        synchronized (pendingScenes) {
            pendingScenes.add(baseScene);
        }
    }

    protected void applyQueuedScene(BaseScene scene) {
        // onSceneFinished runs on the incoming scene before it is attached as the child.
        scene.onSceneFinished();
        setChildScene(scene, false, false, scene.retainsPreviousScene());
    }

    public void unloadTextures(TextureSource ...assets2) {
        Logger5.debug("- Unload Textures %s", assets2.length);
        for (TextureSource asset : assets2) {
            // Removing here keeps textureAssets in step, so a later disposeScene does not pass
            // this source again.
            textureAssets.remove(asset);
            engine.w().e(asset);
        }
    }
}
