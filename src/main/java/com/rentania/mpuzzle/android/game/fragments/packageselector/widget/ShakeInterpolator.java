/*
 * Maps input t to -|sin(3πt)|, giving three dips to -1 over 0 to 1, each ending at 0.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.widget;

import android.view.animation.Interpolator;

public class ShakeInterpolator implements Interpolator {

	@Override
    public float getInterpolation(float input)
	{
        return (float) -Math.abs(Math.sin(3 * Math.PI * input));
    }
}
