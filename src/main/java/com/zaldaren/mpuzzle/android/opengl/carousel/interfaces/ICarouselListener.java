/*
 * Callbacks a carousel sends its host: offset changes, taps on an icon or the surface, icon
 * changes and long presses.
 */
package com.zaldaren.mpuzzle.android.opengl.carousel.interfaces;

import com.zaldaren.mpuzzle.android.opengl.carousel.GLPuzzleIcon;

public interface ICarouselListener {
	
	public void onCurrentOffsetChanged(int left, float offset);

	public boolean onClickIcon(GLPuzzleIcon clickedIcon);
	public void onClickSurface();
	
	public void onChangeIcon(IIconView iconView);
	public void onLongPress(IIconView iconView);

}
