/*
 * Picks the translation-based controller on API level 11 and above, where view translation exists,
 * and the margin-based one below it.
 */
package com.zaldaren.mpuzzle.android.widget.gallery.controllers;

import android.os.Build;
import android.view.ViewGroup;

public class PositionControlerFactory {

	public static AbsPositionController create(final ViewGroup conteiner) {
		if( Build.VERSION.SDK_INT >= 11 ) {
			return new TranslateController(conteiner);
		}
    	return new MarginRelativeController(conteiner);
	}
}
