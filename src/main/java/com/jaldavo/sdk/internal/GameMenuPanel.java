/*
 * Menu panel scene with a background rectangle sprite as wide as the panel and shadowTop tall,
 * plus an inner content panel inset by the shadow sizes that the factory reads from dimension
 * resources. Both the panel and the content panel get zeroed color bounds.
 */
package com.jaldavo.sdk.internal;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import com.evrito.feature.backgrounds.domain.Background;

public abstract class GameMenuPanel extends TransitionScene
{
	protected ColoredSprite contentPanel;

	public GameMenuPanel(float startX, float startY, float width, float shadowTop, float shadowBottom, SceneElementFactory factory, VertexBufferObjectManager bufferManager)
	{
		super(startX, startY, width, shadowBottom, factory, bufferManager);
		
		setColorBounds(0, 0, 0, 0);
		setParent(factory.createRectangleSprite(DrawableIds4.game_menu_panel_bg, (int) getWidth(), (int) shadowTop, TextureOptions.DEFAULT));
		
		float shadowLeft = getShadowLeft(factory);
		float shadowRight = getShadowRight(factory);
		float shadowBottom2 = getShadowBottom(factory);
		

		// Starts shadowLeft in and is narrowed by both side shadows and shortened by the bottom
		// shadow; a panel 300 wide with 10 and 12 pixel side shadows gets width 278.
		contentPanel = new ColoredSprite(shadowLeft, 0, getWidth() - shadowLeft - shadowRight, getHeight() - shadowBottom2, getBufferManager());
        contentPanel.setColorBounds(0, 0, 0, 0);
        setParent(contentPanel);
	}
	
	public static float getShadowLeft(SceneElementFactory factory)
	{
		return factory.getDimensionPixels(DimenIds5.game_menu_panel_shadow_left);
	}
	
	public static float getShadowRight(SceneElementFactory factory)
	{
		return factory.getDimensionPixels(DimenIds5.game_menu_panel_shadow_right);
	}
	
	public static float getShadowBottom(SceneElementFactory factory)
	{
		return factory.getDimensionPixels(DimenIds5.game_menu_panel_shadow_bottom);
	}
	
	
}
