/*
 * Attaches the engine's rendering to a surface view in a subclass-supplied layout. During content
 * setup it finds the RenderSurfaceView by the id the subclass returns and sets the engine as its
 * renderer, with this fragment as the second argument. Subclasses also provide the view lookup,
 * the layout id and the engine and scene callbacks.
 */
package com.rentania.mpuzzle.android;

import i.a.b.f.e_2;
import i.a.d.a;

import org.andengine.opengl.view.RenderSurfaceView;

public abstract class LayoutGameFragment  extends BaseGameFragment {

    @Override
    protected void onSetContentView() {
        // If the id is not found, setRenderer on the next line throws on null. If the view is not
        // a RenderSurfaceView, the cast fails.
        mRenderSurfaceView = (RenderSurfaceView)findViewById(getRenderSurfaceViewID());
        mRenderSurfaceView.setRenderer(mEngine, this);
    }

    /**
     * Returns Object so that subclasses can narrow it, as GameBaseFragment does by returning View.
     */
    protected abstract Object findViewById(int id);
    protected abstract int getRenderSurfaceViewID();

    @Override
    protected abstract int getLayoutId();

    @Override
    public abstract org.andengine.engine.options.EngineOptions onCreateEngineOptions();

    @Override
    public abstract void onCreateResources(a.a_2 pOnCreateResourcesCallback) throws Exception;

    @Override
    public abstract void onCreateScene(a.b_2 pOnCreateSceneCallback)throws Exception;

    @Override
    public abstract void onPopulateScene(e_2 pScene, a.c_2 pOnPopulateSceneCallback) throws Exception;

}
