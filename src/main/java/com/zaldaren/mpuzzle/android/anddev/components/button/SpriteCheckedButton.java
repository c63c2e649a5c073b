/*
 * Adds nothing to SpriteCompoundButton; it passes the constructor arguments straight through and
 * behaves identically.
 */
package com.zaldaren.mpuzzle.android.anddev.components.button;

import org.andengine.opengl.c.c.c_2;
import org.andengine.opengl.d.e;

public class SpriteCheckedButton extends SpriteCompoundButton {
	public SpriteCheckedButton(float pX, float pY, c_2 texActive,
			c_2 tex, e e_2) {
		super(pX, pY, texActive, tex, e_2);
	}
}
