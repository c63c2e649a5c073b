/*
 * Stores a LifecycleProvider as a view tag and finds the nearest one by walking from a view up
 * through its parents.
 */
package com.jaldavo.sdk.internal

import android.view.View

fun View.findLifecycleOwner(): LifecycleProvider? = generateSequence(this) {
    it.getParentOrNull() as? View
}.firstNotNullOfOrNull {
    it.getTag(ViewTreeIds.view_tree_lifecycle_owner) as? LifecycleProvider
}

fun View.setLifecycleOwner(lifecycleOwner: LifecycleProvider?) {
    setTag(ViewTreeIds.view_tree_lifecycle_owner, lifecycleOwner)
}
