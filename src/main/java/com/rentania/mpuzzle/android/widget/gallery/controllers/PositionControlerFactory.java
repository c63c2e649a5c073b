/*
 * Chooses the translation-based controller on API 11 and later, where view translation exists, and
 * the margin-based one below that.
 */
package com.rentania.mpuzzle.android.widget.gallery.controllers;

import android.os.Build;
import android.view.ViewGroup;

public class PositionControlerFactory {
	
	public static AbsPositionController create(ViewGroup pConteiner) {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? new TranslateController(pConteiner) : new MarginRelativeController(pConteiner);
	}

}
