/*
 * Base for checkpoint views: subclasses supply the root view and animation control, while the
 * context and a lazily created inflater come from the parent group.
 */
package app.missions.checkpoint

import com.rentania.mpuzzle.android.missions.Checkpoint

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class CheckpointView(val checkpoint: Checkpoint, val parent: ViewGroup) {

    val context: Context get() = parent.context

    val inflater: LayoutInflater by lazy(::createInflater)

    abstract val view: View

    abstract fun animate(index: Int)
    abstract fun cancel()

    private fun createInflater() = LayoutInflater.from(context)
}
