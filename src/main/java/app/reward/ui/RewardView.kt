/*
 * Base for reward cards: subclasses provide the root view, icon view and icon resource, id reads
 * the root's id, and the inflater and context come from the parent group.
 */
package app.reward.ui

import reward.IdentifiedReward

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class RewardView<T : IdentifiedReward>(val reward: T, val parent: ViewGroup) {

    abstract val view: View
    abstract val icon: View
    abstract val iconRes: Int

    val id: Int
        get() = view.id

    protected fun getInflater(): LayoutInflater = context.run(LayoutInflater::from)
    protected val context: Context get() = parent.context
}
