/*
 * Walks a tree of nodes from a fixed root. push saves the current node on a stack and moves to the
 * new one, up goes back to the last saved node, and clear empties the stack, restores the root and
 * then calls onReset.
 */
package com.jaldavo.sdk.internal

abstract class HistoryStack2<T>(private val root: T) : NodeApplier2<T> {
    private val history: ArrayList<T> = ArrayStack.create()

    private var currentNode: T = this.root

    protected abstract fun onReset()

    override val current: T
        get() = this.currentNode

    final override fun clear() {
        ArrayStack.clear(this.history)
        setCurrent(this.root)
        this.onReset()
    }

    fun getRoot() = this.root

    override fun push(node: T) {
        ArrayStack.push(this.history, this.current)
        setCurrent(node)
    }

    override fun up() {
        // Each up must pair with an earlier push, because it pops whatever the history holds.
        setCurrent(ArrayStack.pop(this.history))
    }

    /**
     * Every change of current goes through here, so a subclass can override it to react to moves.
     */
    protected open fun setCurrent(value: T) {
        this.currentNode = value
    }
}
