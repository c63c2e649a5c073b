/*
 * Keeps at most one pending command per CommandType, because push overwrites an earlier command of
 * the same type. poll removes and returns one command in HashMap iteration order, not push order,
 * or null when empty.
 */
package com.evrito.mopub.sdk.pending

internal class PendingCommandQueueImpl : PendingCommandQueue {

    private val queue by lazy { HashMap<CommandType, PendingCommand>(CommandType.values().size) }

    override fun clean() {
        queue.clear()
    }

    override fun isEmpty(): Boolean = queue.isEmpty()

    override fun poll(): PendingCommand? = queue.values.firstOrNull()?.also {
        removeByType(it.type)
    }

    override fun push(command: PendingCommand) {
        queue[command.type] = command
    }

    override fun removeByType(type: CommandType) {
        queue.remove(type)
    }
}
