/*
 * Moves a view through a series of translation points as it appears or disappears, following the
 * same path both ways. The x and y of each point become keyframes of two property holders that one
 * ObjectAnimator plays together.
 */
package app.transition.anim

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.PointF
import android.view.View
import android.view.ViewGroup
import androidx.transition.TransitionValues
import androidx.transition.Visibility

// 含有坐标点的一系列动画
class PathVisibility(private vararg val points: PointF) : Visibility() {

  // 按坐标点依次构建X/Y轴位移动画
  private fun buildPathAnimator(view: View?, vararg points: PointF): Animator {
    // Keyframes are spread evenly over the duration; for points (0,0) and (100,50), translationX
    // goes 0 to 100 while translationY goes 0 to 50.
    val propertyHolderX = PropertyValuesHolder.ofFloat(
      View.TRANSLATION_X, *points.map { it.x }.toFloatArray()
    )
    val propertyHolderY = PropertyValuesHolder.ofFloat(
      View.TRANSLATION_Y, *points.map { it.y }.toFloatArray()
    )
    return ObjectAnimator.ofPropertyValuesHolder(
      view, propertyHolderX, propertyHolderY
    )
  }

  override fun onAppear(
    sceneRoot: ViewGroup,
    view: View,
    startValues: TransitionValues?,
    endValues: TransitionValues?
  ): Animator {
    return buildPathAnimator(view, *points)
  }

  override fun onDisappear(
    sceneRoot: ViewGroup,
    view: View,
    startValues: TransitionValues?,
    endValues: TransitionValues?
  ): Animator {
    return buildPathAnimator(view, *points)
  }
}
