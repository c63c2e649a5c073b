/*
 * Adapter that turns the generic event into onUnloadScene; SceneManager fires it after the old
 * scene has unloaded its resources.
 */
package app.ui.dialog;

import com.rentania.mpuzzle.android.game.utils.GameEventListener;

public abstract class SceneUnloadListener implements GameEventListener<BaseScene>
{	
	public abstract void onUnloadScene(BaseScene scene);
	
	@Override
	public void onEvent(BaseScene scene, Object... params)
	{
		onUnloadScene(scene);
	}

	/**
	 * Touch events are ignored.
	 */
	@Override
	public void onEvent(BaseScene entity, float touchX, float touchY)
	{
	}
}
