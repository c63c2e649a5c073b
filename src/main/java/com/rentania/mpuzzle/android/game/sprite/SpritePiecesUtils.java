/*
 * Per-frame helpers that step a rotation or a position toward a target at fixed speeds without
 * overshooting it.
 */
package com.rentania.mpuzzle.android.game.sprite;

import com.rentania.mpuzzle.android.game.data.Point2D;
import com.rentania.mpuzzle.android.game.utils.MathUtils;

public class SpritePiecesUtils
{
	public static final float TIME_ANIMATE_ROTATE = 0.083333336f;
	public static final float VELOCITY_ANIMATION_TRANSLATE = 900;
	public static final float VELOCITY_ANIMATE_ROTATE = 1080;

	public static float nextCurrentRotate(float pSecond, float pCurrentRotate, float pTargetRotate)
	{
		if(pCurrentRotate != pTargetRotate)
		{
			float deltaRotate = pSecond * VELOCITY_ANIMATE_ROTATE;
			// Rotation only ever increases. The current angle is lowered by full turns until it is
			// at or below the target, then raised by at most 1080 degrees per second. For example,
			// 350 toward 10 over 0.01 s becomes -10, then -10 + 10.8 = 0.8.
			while (pTargetRotate < pCurrentRotate)
			{
				pCurrentRotate -= 360;
			}
			float tempDeltaRotate = pTargetRotate - pCurrentRotate;
			deltaRotate = Math.min(tempDeltaRotate, deltaRotate);
			pCurrentRotate += deltaRotate;
		}
		return pCurrentRotate;
	}

	public static Point2D nextPosition(float pSecond, float pCurrentX, float pCurrentY, float pTargetX, float pTargetY)
	{
		if (pCurrentX == pTargetX && pCurrentY == pTargetY)
		{
			return new Point2D(pCurrentX, pCurrentY);
		}
		else
		{
			float distance = MathUtils.distance(pCurrentX, pCurrentY, pTargetX, pTargetY);
			float dX = (pTargetX - pCurrentX);
			float dY = (pTargetY - pCurrentY);
			// This is the fraction of the remaining vector covered this frame at 900 units per
			// second. For example, moving from (0,0) to (300,400) covers a distance of 500, so 0.1
			// s gives 0.18 and a step of (54,72). Equal points return earlier, which avoids
			// dividing by a zero distance.
			float deltaTranslate = VELOCITY_ANIMATION_TRANSLATE / distance * (pSecond);
			float newX = dX * deltaTranslate;
			float newY = dY * deltaTranslate;

			// clamp the step so it never overshoots the target
			if (newX < 0)
			{
				newX = pCurrentX + Math.max(dX, newX);
			} else
			{
				newX = pCurrentX + Math.min(dX, newX);
			}

			if (newY < 0)
			{
				newY = pCurrentY + Math.max(dY, newY);
			} else
			{
				newY = pCurrentY + Math.min(dY, newY);
			}
			return new Point2D(newX, newY);
		}
	}
}
