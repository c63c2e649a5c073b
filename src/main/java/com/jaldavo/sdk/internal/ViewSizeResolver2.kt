package com.jaldavo.sdk.internal

import android.view.View

/**
 * A [SizedView] implementation bound to a specific [view].
 *
 * @param view The view to measure.
 * @param subtractPadding Whether the view's padding is subtracted from its size.
 */
internal class ViewSizeResolver2<T : View>(
 override val view: T,
 override val subtractPadding: Boolean
) : SizedView<T> {

 /**
  * Equal when both wrap equal views and agree on subtractPadding.
  */
 override fun equals(other: Any?) =
  this === other ||
      other is ViewSizeResolver2<*> &&
      view == other.view &&
      subtractPadding == other.subtractPadding

 /**
  * Uses the same two fields as equals, so equal resolvers hash alike.
  */
 override fun hashCode() = 31 * view.hashCode() + subtractPadding.hashCode()

}
