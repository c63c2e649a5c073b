/*
 * Walks a file tree lazily as a Sequence, using a stack of per-directory nodes that each hand out
 * their own entries one at a time. The iterator asks the top node for its next file: when the node
 * runs out it is popped, a subdirectory is pushed as a new node, and anything else is yielded.
 * Direction decides whether a directory comes before or after its contents. Optional enter, leave
 * and fail callbacks let a caller prune directories and observe listing failures.
 */
package com.jaldavo.sdk.internal

import java.io.File
import java.io.IOException
import java.util.ArrayDeque
import kotlin.io.AccessDeniedException
import kotlin.io.FileWalkDirection
import kotlin.sequences.Sequence

class FileTreeWalk private constructor(
    private val start: File,
    private val direction: FileWalkDirection = FileWalkDirection.TOP_DOWN,
    private val onEnter: ((File) -> Boolean)?,
    private val onLeave: ((File) -> Unit)?,
    private val onFail: ((File, IOException) -> Unit)?,
    private val maxDepth: Int = Int.MAX_VALUE
) : Sequence<File> {

    /**
     * The public constructor leaves all three callbacks unset and the depth unlimited.
     */
    constructor(start: File, direction: FileWalkDirection) : this(start, direction, null, null, null)

    override fun iterator(): Iterator<File> = WalkIterator()

    private abstract class WalkNode(val root: File) {
        abstract fun nextFile(): File?
    }

    private abstract class DirectoryNode(rootDir: File) : WalkNode(rootDir)

    private inner class WalkIterator : AbstractIterator<File>() {
        private val stack: ArrayDeque<WalkNode> = ArrayDeque()

        init {
            // A start that is neither a directory nor a file, such as a missing path, yields an
            // empty sequence.
            if (start.isDirectory) stack.push(createNode(start)) else if (start.isFile) stack.push(FileNode(start)) else done()
        }

        private fun createNode(root: File): DirectoryNode {
            return when (direction) {
                FileWalkDirection.TOP_DOWN -> TopDownNode(root)
                FileWalkDirection.BOTTOM_UP -> BottomUpNode(root)
            }
        }

        /**
         * For start A holding directory B and file f in TOP_DOWN: A yields A, then B is pushed and
         * yields B, B's empty listing pops it, then A yields f.
         */
        private fun advance(): File? {
            while (true) {
                val topNode = stack.peek() ?: break
                val nextFile = topNode.nextFile()
                if (nextFile == null) {
                    stack.pop()
                } else if (nextFile == topNode.root || !nextFile.isDirectory || stack.size >= maxDepth) {
                    return nextFile
                } else {
                    stack.push(createNode(nextFile))
                }
            }

            return null
        }

        override fun computeNext() {
            val nextFile = advance()
            if (nextFile != null) setNext(nextFile) else done()
        }

        // Yields the directory's children first and the directory itself last.
        private inner class BottomUpNode(rootDir: File) : DirectoryNode(rootDir) {
            private var rootVisited = false
            private var files: Array<File>? = null
            private var index = 0
            private var finished = false

            override fun nextFile(): File? {
                if (!finished && files == null) {
                    val callback = onEnter
                    // A rejected directory yields nothing, not even itself, because returning null
                    // pops its node.
                    if (callback != null && !callback(root)) return null
                    if (root.listFiles().also { files = it } == null) {
                        onFail?.invoke(root, AccessDeniedException(file = root, reason = "Cannot list files in a directory"))
                        // An unlistable directory is still yielded as root, after onFail and
                        // before onLeave.
                        finished = true
                    }
                }
                val files = files
                return if (files != null && index < files.size) {
                    files[index++]
                } else if (!rootVisited) {
                    rootVisited = true
                    root
                } else {
                    onLeave?.invoke(root)
                    null
                }
            }
        }

        private inner class FileNode(rootFile: File) : WalkNode(rootFile) {
            private var visited = false

            override fun nextFile(): File? {
                if (visited) {
                    return null
                }
                visited = true
                // A plain start file is yielded once, then its node is popped.
                return root
            }
        }

        // Yields the directory itself first and then its children.
        private inner class TopDownNode(rootDir: File) : DirectoryNode(rootDir) {
            private var entered = false
            private var files: Array<File>? = null
            private var index = 0

            override fun nextFile(): File? {
                if (!entered) {
                    val callback = onEnter
                    // Rejection here skips the directory and everything under it.
                    if (callback != null && !callback(root)) {
                        return null
                    }
                    entered = true
                    return root
                }
                val files = files
                if (files != null && index >= files.size) {
                    onLeave?.invoke(root)
                    return null
                }
                if (files == null) {
                    val listFiles = root.listFiles()
                    this.files = listFiles
                    if (listFiles == null) {
                        onFail?.invoke(root, AccessDeniedException(file = root, reason = "Cannot list files in a directory"))
                    }
                    if (listFiles != null && listFiles.isNotEmpty()) {
                        return listFiles[index++]
                    }
                    // Reached for an empty or unlistable directory; either way onLeave runs once
                    // here.
                    onLeave?.invoke(root)
                    return null
                }
                return files[index++]
            }
        }
    }
}
