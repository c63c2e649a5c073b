/*
 * Adapter that turns the generic event into onLoadScene; SceneManager fires it before the new
 * scene loads its resources.
 */
package app.ui.dialog;

import com.rentania.mpuzzle.android.game.utils.GameEventListener;

public abstract class SceneLoadListener implements GameEventListener<BaseScene>
{	
	public abstract void onLoadScene(BaseScene scene);
	
	@Override
	public void onEvent(BaseScene scene, Object... params)
	{
		onLoadScene(scene);
	}

	/**
	 * Touch events are ignored.
	 */
	@Override
	public void onEvent(BaseScene entity, float touchX, float touchY)
	{
	}
}
