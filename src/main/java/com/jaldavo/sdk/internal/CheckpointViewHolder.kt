/*
 * Base for views built per checkpoint, where subclasses create, bind by index and release a view
 * using the parent's context and an inflater created lazily from it.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class CheckpointViewHolder(val checkpoint: Checkpoint2, private val parent: ViewGroup) {
    val inflater: LayoutInflater by lazy { LayoutInflater.from(context) }

    val context: Context get() = parent.context

    abstract fun createView(): View
    abstract fun bind(index: Int)
    abstract fun release()
}
