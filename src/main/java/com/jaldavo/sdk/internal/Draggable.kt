/*
 * Declares a suspending drag that runs block in a DragActionScope at a priority.
 */
package com.jaldavo.sdk.internal

public interface Draggable {
    public suspend fun drag(dragPriority: DragPriority, block: suspend DragActionScope.() -> Unit)
}
