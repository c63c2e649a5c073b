/*
 * Base for view holders that pair a reward with its parent ViewGroup. Subclasses supply the view,
 * its creation and a type code, while the context and inflater are read from the parent.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class RewardViewHolder<T : Reward4>(
   private val reward: T,
   private val parent: ViewGroup
) {
   protected val context: Context
      get() = parent.context

   abstract val view: View

   /**
    * Reads the subclass's view on each access.
    */
   val viewId: Int
      get() = view.id

   protected val layoutInflater: LayoutInflater
      get() = LayoutInflater.from(context)

   abstract fun createView(): View

   fun getReward(): T {
      return reward
   }

   abstract fun getType(): Int
}
